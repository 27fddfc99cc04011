/*
 * Simulates the switch command that puts the selected interfaces into a numbered port-channel
 * group, or takes them out of it, and prints the log lines the switch would show. The constructor
 * runs validate, which reads the parsed command words: a leading "no" removes ports from group
 * "po"+number, and a leading "-" with a mode word adds them. The static helpers compare a joining
 * port with a bundled member, copy a member's attributes onto the group and link the group to its
 * peer group on the far switch. Each group is an InterfaceVO in the switch's port map whose
 * all-interfaces set holds every configured member and whose active list holds the bundled ones.
 * After a change, validate has the topology re-elect VLAN roots.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.VlanAccessVoicleList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Each instance does all its work in the constructor, and keeps only the device and topology
 * fields it inherits.
 */
public class Channel_group extends AncestorCommand implements Serializable{
  private static final Logger LOGGER = Logger.getLogger(Channel_group.class.getName());
  /**
   * Both fields must be set before validate runs, because validate reads the device as a Switch
   * and later calls electVlanRoot on the topology.
   */
  public Channel_group(Device activeDevice, Topology topology) {
    this.mudActiveDevice = activeDevice;  
    this.topology = topology;
      validate();
  }

  /**
   * Tries to bundle active into the group: it returns true when the port joined or needs no check,
   * and false after suspending it. The port is compared with a reference member, which is the
   * first entry of the active list other than active. For example, with active list [A, B] and
   * active A, the reference is B; with list [A] and active A, the reference is A and the method
   * returns true at once.
   */
  public static boolean addInfActiveList(InterfaceVO active , InterfaceVO udChannelGroup, Switch activeSwitch){
  
	  if (udChannelGroup != null) {
		  InterfaceVO udActiveListInterface = null;

		if (udChannelGroup.getActiveList() != null && 
				udChannelGroup.getActiveList().size()>=1){
			
			// Works on a copy so that removing active to find the reference leaves the group's own
			// list untouched.
			ArrayList<InterfaceVO> alTemp = new ArrayList<InterfaceVO>(udChannelGroup.getActiveList());
			
			if(alTemp.size()>1 && alTemp.contains(active)){
				alTemp.remove(active);
				udActiveListInterface = alTemp.get(0);
			}else{
				udActiveListInterface = udChannelGroup.getActiveList().get(0);
			}
			
		}
		
		// With an empty active list the reference falls back to active itself, so the method
		// returns true without adding the port; callers add the first member themselves.
		if(udActiveListInterface==null)
			udActiveListInterface=active;
		if (udActiveListInterface.equals(active))
			return true;

		boolean blVlan = false;
		boolean blSpeed = false;
		boolean blDuplex = false;
		Set<InterfaceVO> trunkingInterfacesList=null;
		// The trunk set decides which VLAN test applies below. Only the exception is logged, and
		// the method goes on.
		try{
			trunkingInterfacesList = activeSwitch.getTrunkInterfaces();
		}catch (Exception e) {
			LOGGER.error(e+e.getMessage());
			e.printStackTrace();
		}
		boolean blActive=false,blAdded=false;

		// Only when both ports are trunks are their VLAN arrays compared; in every other case,
		// including one trunk and one access port, the access VLAN and switchport mode are
		// compared.
		if(trunkingInterfacesList.contains(active) && trunkingInterfacesList.contains(udActiveListInterface)){
			blActive=true;
			blAdded=true;
		}else{
			if(trunkingInterfacesList.contains(active)){
				blActive=true;
			}

			if(trunkingInterfacesList.contains(udActiveListInterface)){
				blAdded=true;
			}
		}

		if(blActive && blAdded){
			blVlan=true;
			int[] nActiveArr=active.getNArrVlanList();
			int[] nAddedArr=udActiveListInterface.getNArrVlanList();

			// The test runs one way only: a slot that is 0 in active but non-zero in the reference
			// fails. For example, active[10]=0 and ref[10]=1 gives a mismatch, while active[10]=1
			// and ref[10]=0 still passes. The loop runs to active's array length, so the reference
			// array must be at least that long.
			for(int xLoop=0;xLoop<nActiveArr.length;xLoop++){
				if(nActiveArr[xLoop]==0){
					if(nAddedArr[xLoop]!=0){
						blVlan=false;
					}
				}
			}
		}else{
			// Non-trunk case: the access VLAN must be equal and the switchmode must match,
			// ignoring case.
			if(active.getAccessVlan().equals(udActiveListInterface.getAccessVlan())){
				blVlan=true;
				if(!active.getMstrSwitchmode().equalsIgnoreCase(udActiveListInterface.getMstrSwitchmode())){
					blVlan=false;
				}
			}
		}

		if(udActiveListInterface !=null){
			// Duplex is compared ignoring case, but speed is compared with equals, so "Auto" and
			// "auto" count as different speeds.
			if(udActiveListInterface.getDuplex().equalsIgnoreCase(active.getDuplex())){
				blDuplex = true;
			}
			if(udActiveListInterface.getSpeed().equals(active.getSpeed())){
				blSpeed = true;
			}
		}
		if(udActiveListInterface!=null){
			// Only the first failing reason is reported, in the order VLAN, speed, duplex. For
			// example, a port that differs in both speed and duplex is suspended with the speed
			// message only.
			if (blVlan && blDuplex && blSpeed){

				// On success the port is appended to the active list and its suspend flag is
				// cleared before the BUNDLE line is printed.
				udChannelGroup.getActiveList().add(active);
				active.setBlChannelSuspend(false);
				//add output for port-channel
				activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()
						+": %EC-5-BUNDLE: Interface "+active.getLocalInterfaceFullName()+" joined port-channel "
						+udChannelGroup.getMstrLclIntrfcSmllNm());

				// The line-protocol message prints only on a real change, so a port already up
				// joins with just the BUNDLE line.
				if(!active.getProtocolStatus().equalsIgnoreCase("up")){
					active.setProtocolStatus("up");
					activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()
							+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+
							active.getLocalInterfaceFullName()+", changed state to up");
				}
				return true;
			}else if(!blVlan){
				// The UNBUNDLE line prints only for a port that is in neither member collection.
				// validate adds the port to the all-interfaces set before calling here, so on that
				// path only the CANNOT_BUNDLE2 line appears.
				if(!udChannelGroup.getActiveList().contains(active)){
					if(!udChannelGroup.getAllInterfaces().contains(active)){
						activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()
								+": %EC-5-UNBUNDLE: Interface "+active.getMstrLclIntrfcSmllNm()+", left the port-channel "+
								udChannelGroup.getMstrLclIntrfcSmllNm());
					}}

				//add output for port-channel 
				activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()
						+": %EC-5-CANNOT_BUNDLE2: Interface "+active.getLocalInterfaceFullName()+" is not compatible with "+
						udActiveListInterface.getLocalInterfaceFullName()+" \nand will be suspended (trunk mode of "+active.getMstrLclIntrfcSmllNm()+
						" is "+active.getMstrOperationalMode()+", "+udActiveListInterface.getMstrLclIntrfcSmllNm()+
						" is "+udActiveListInterface.getMstrOperationalMode()+")");

				// A suspended port is flagged and forced down. The false return tells validate to
				// leave the group's STP cost unchanged.
				active.setBlChannelSuspend(true);

				if(!active.getProtocolStatus().equalsIgnoreCase("down")){
					active.setProtocolStatus("down");
					activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()
							+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+
							active.getLocalInterfaceFullName()+", changed state to down");
				}
				return false;
			}else if(!blSpeed){
				if(!udChannelGroup.getActiveList().contains(active)){
					if(!udChannelGroup.getAllInterfaces().contains(active)){
						activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()
								+": %EC-5-UNBUNDLE: Interface "+active.getMstrLclIntrfcSmllNm()+", left the port-channel "+
								udChannelGroup.getMstrLclIntrfcSmllNm());
					}}

				//add output for port-channel 
				activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()
						+": %EC-5-CANNOT_BUNDLE2: Interface "+active.getLocalInterfaceFullName()+" is not compatible with "+
						udActiveListInterface.getLocalInterfaceFullName()+" \nand will be suspended (speed of "+active.getMstrLclIntrfcSmllNm()+""
								+ " is "+active.getSpeed()+", "+udActiveListInterface.getMstrLclIntrfcSmllNm()+
						" is "+udActiveListInterface.getSpeed()+")");
				active.setBlChannelSuspend(true);

				if(!active.getProtocolStatus().equalsIgnoreCase("down")){
					active.setProtocolStatus("down");
					activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()
							+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+
							active.getLocalInterfaceFullName()+", changed state to down");
				}
				return false;
			}else if(!blDuplex){
				if(!udChannelGroup.getActiveList().contains(active)){
					if(!udChannelGroup.getAllInterfaces().contains(active)){
						activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()
								+": %EC-5-UNBUNDLE: Interface "+active.getMstrLclIntrfcSmllNm()+", left the port-channel "+
								udChannelGroup.getMstrLclIntrfcSmllNm());
					}}

				//add output for port-channel 
				//*Mar  1 00:06:45.683: %EC-5-CANNOT_BUNDLE2: Gi1/12 is not compatible with Gi5/12 
				//and will be suspended (duplex of Gi1/12 is half, Gi5/12 is full)
				activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()
						+": %EC-5-CANNOT_BUNDLE2: Interface "+active.getLocalInterfaceFullName()+" is not compatible with "+
						udActiveListInterface.getLocalInterfaceFullName()+" \nand will be suspended (duplex of "+active.getMstrLclIntrfcSmllNm()+
						" is "+active.getDuplex()+", "+udActiveListInterface.getMstrLclIntrfcSmllNm()+
						" is "+udActiveListInterface.getDuplex()+")");
				active.setBlChannelSuspend(true);

				if(!active.getProtocolStatus().equalsIgnoreCase("down")){
					active.setProtocolStatus("down");
					activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()
							+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+
							active.getLocalInterfaceFullName()+", changed state to down");
				}
				return false;
			}
		}
	  }
	  // Reached only when udChannelGroup is null, because every branch above returns; a missing
	  // group counts as success.
	  return true;
  }
  
/**
 * Prints the outcome of a compatibility check whose flags the caller supplies, for example from
 * checkInfActiveList, using the same reference-member choice. switchPort adds the trunk or
 * non-trunk log line. Unlike addInfActiveList, it does nothing when the active list is empty or
 * the reference is active itself.
 */
public static void printInfActiveList(InterfaceVO active , InterfaceVO udChannelGroup,
		Switch activeSwitch,boolean blVlan,boolean blDuplex,boolean blSpeed,boolean switchPort){
	
	
	  if (udChannelGroup != null) {
		  InterfaceVO udActiveListInterface = null;

		if (udChannelGroup.getActiveList() != null && 
				udChannelGroup.getActiveList().size()>=1){
			
			ArrayList<InterfaceVO> alTemp = new ArrayList<InterfaceVO>(udChannelGroup.getActiveList());
			
			if(alTemp.size()>1 && alTemp.contains(active)){
				alTemp.remove(active);
				udActiveListInterface = alTemp.get(0);
			}else{
				udActiveListInterface = udChannelGroup.getActiveList().get(0);
			}
			
		}
		
		// An empty active list means no reference member, so nothing is logged.
		if(udActiveListInterface==null)
			return;
		if (udActiveListInterface.equals(active))
			return ;

		
		if(udActiveListInterface !=null){
			
			if (blVlan && blDuplex && blSpeed){

				// Joining is gated on the protocol not yet being up, so a port that is already up
				// is not appended to the active list a second time.
				if(!active.getProtocolStatus().equalsIgnoreCase("up")){
					udChannelGroup.getActiveList().add(active);
					active.setBlChannelSuspend(false);
					//add output for port-channel
					activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()
							+": %EC-5-BUNDLE: Interface "+active.getLocalInterfaceFullName()+" joined port-channel "
							+udChannelGroup.getMstrLclIntrfcSmllNm());
				}
				


				if(!active.getProtocolStatus().equalsIgnoreCase("up")){
					active.setProtocolStatus("up");
					// With switchPort set, the non-trunk line is printed before the
					// line-protocol-up line.
					if(switchPort)
						activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()
								+": %DTP-5-NONTRUNKPORTON: Port "+
								active.getMstrLclIntrfcSmllNm()+" has become non-trunk");
					activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()
							+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+
							active.getLocalInterfaceFullName()+", changed state to up");
				}
			}else if(!blVlan){
				
				// In the VLAN case, UNBUNDLE prints only when the port is in the active list and
				// not already down. The speed and duplex branches below use the opposite
				// membership test.
				if(udChannelGroup.getActiveList().contains(active))
				if(!active.getProtocolStatus().equalsIgnoreCase("down")){
					activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()
								+": %EC-5-UNBUNDLE: Interface "+active.getMstrLclIntrfcSmllNm()+", left the port-channel "+
								udChannelGroup.getMstrLclIntrfcSmllNm());
					}

				//add output for port-channel 
				//*Mar  1 00:06:45.683: %EC-5-CANNOT_BUNDLE2: Gi1/12 is not compatible with Gi5/12 
				//and will be suspended (trunk mode of Gi1/12 is access, Gi5/12 is trunk)

				activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()
						+": %EC-5-CANNOT_BUNDLE2: Interface "+active.getLocalInterfaceFullName()+" is not compatible with "+
						udActiveListInterface.getLocalInterfaceFullName()+" \nand will be suspended (trunk mode of "+active.getMstrLclIntrfcSmllNm()+
						" is "+active.getMstrOperationalMode()+", "+udActiveListInterface.getMstrLclIntrfcSmllNm()+
						" is "+udActiveListInterface.getMstrOperationalMode()+")");

				// The suspend flag is set whether or not any line-protocol change follows.
				active.setBlChannelSuspend(true);
				


				if(!active.getProtocolStatus().equalsIgnoreCase("down")){
					active.setProtocolStatus("down");
					// With switchPort set, the trunk line is printed before the line-protocol-down
					// line.
					if(switchPort)
						activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()
								+": %DTP-5-TRUNKPORTON: Port "+
								active.getMstrLclIntrfcSmllNm()+" has become dot1q trunk");
					activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()
							+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+
							active.getLocalInterfaceFullName()+", changed state to down");
				}
				
			}else if(!blSpeed){
				
				// UNBUNDLE prints here only for a port that is not in the active list and is not
				// already down.
				if(!udChannelGroup.getActiveList().contains(active)) 
			if(!active.getProtocolStatus().equalsIgnoreCase("down")){
					activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()
								+": %EC-5-UNBUNDLE: Interface "+active.getMstrLclIntrfcSmllNm()+", left the port-channel "+
								udChannelGroup.getMstrLclIntrfcSmllNm());
				}

				//add output for port-channel 
				activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()
						+": %EC-5-CANNOT_BUNDLE2: Interface "+active.getLocalInterfaceFullName()+" is not compatible with "+
						udActiveListInterface.getLocalInterfaceFullName()+" \nand will be suspended (speed of "+active.getMstrLclIntrfcSmllNm()+""
								+ " is "+active.getSpeed()+", "+udActiveListInterface.getMstrLclIntrfcSmllNm()+
						" is "+udActiveListInterface.getSpeed()+")");
				active.setBlChannelSuspend(true);
				


				if(!active.getProtocolStatus().equalsIgnoreCase("down")){
					active.setProtocolStatus("down");
					activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()
							+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+
							active.getLocalInterfaceFullName()+", changed state to down");
				}
			
			}else if(!blDuplex){
				
				if(!udChannelGroup.getActiveList().contains(active))
				if(!active.getProtocolStatus().equalsIgnoreCase("down")){
					activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()
								+": %EC-5-UNBUNDLE: Interface "+active.getMstrLclIntrfcSmllNm()+", left the port-channel "+
								udChannelGroup.getMstrLclIntrfcSmllNm());
				}
				//add output for port-channel 
				//*Mar  1 00:06:45.683: %EC-5-CANNOT_BUNDLE2: Gi1/12 is not compatible with Gi5/12 
				//and will be suspended (duplex of Gi1/12 is half, Gi5/12 is full)
				activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()
						+": %EC-5-CANNOT_BUNDLE2: Interface "+active.getLocalInterfaceFullName()+" is not compatible with "+
						udActiveListInterface.getLocalInterfaceFullName()+" \nand will be suspended (duplex of "+active.getMstrLclIntrfcSmllNm()+
						" is "+active.getDuplex()+", "+udActiveListInterface.getMstrLclIntrfcSmllNm()+
						" is "+udActiveListInterface.getDuplex()+")");
				// As in the other failure branches, the port is flagged suspended and the active
				// list is left as it is.
				active.setBlChannelSuspend(true);
				

				if(!active.getProtocolStatus().equalsIgnoreCase("down")){
					active.setProtocolStatus("down");
					activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()
							+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+
							active.getLocalInterfaceFullName()+", changed state to down");
				}
				
			}
		}
	  }
	 
}
  
  // Returns null when compatible, otherwise "v" (vlan), "s" (speed), "d" (duplex) or "u"
  public static String checkInfActiveList(InterfaceVO active , InterfaceVO udChannelGroup, Switch activeSwitch) {
	  // Runs the same tests as addInfActiveList but only reports the result: it changes no state
	  // and prints no log line. For example, equal access VLAN and switchmode with speeds "100"
	  // and "1000" gives "s". It returns null for a null group, an empty active list, or when the
	  // reference member is active itself.
	  if (udChannelGroup != null) {
		  InterfaceVO udActiveListInterface = null;

		if (udChannelGroup.getActiveList() != null && 
				udChannelGroup.getActiveList().size()>=1){
			
			ArrayList<InterfaceVO> alTemp = new ArrayList<InterfaceVO>(udChannelGroup.getActiveList());
			
			if(alTemp.size()>1 && alTemp.contains(active)){
				alTemp.remove(active);
				udActiveListInterface = alTemp.get(0);
			}else{
				udActiveListInterface = udChannelGroup.getActiveList().get(0);
			}
			
		}
		
		if(udActiveListInterface==null)
			return null;
		if (udActiveListInterface.equals(active))
			return null;

		boolean blVlan = false;
		boolean blSpeed = false;
		boolean blDuplex = false;
		
		// As in addInfActiveList, a failing trunk lookup is only logged.
		Set<InterfaceVO> trunkingInterfacesList=null;
		try{
		trunkingInterfacesList = activeSwitch.getTrunkInterfaces();
		}catch (Exception e) {
			LOGGER.error(e+e.getMessage());
			e.printStackTrace();
		}
		boolean blActive=false,blAdded=false;

		if(trunkingInterfacesList.contains(active) && trunkingInterfacesList.contains(udActiveListInterface)){
			blActive=true;
			blAdded=true;
		}else{
			if(trunkingInterfacesList.contains(active)){
				blActive=true;
			}

			if(trunkingInterfacesList.contains(udActiveListInterface)){
				blAdded=true;
			}
		}

		// A both-trunk pair compares VLAN arrays with the same one-way zero test as
		// addInfActiveList.
		if(blActive && blAdded){
			blVlan=true;
			int[] nActiveArr=active.getNArrVlanList();
			int[] nAddedArr=udActiveListInterface.getNArrVlanList();

			for(int xLoop=0;xLoop<nActiveArr.length;xLoop++){
				if(nActiveArr[xLoop]==0){
					if(nAddedArr[xLoop]!=0){
						blVlan=false;
					}
				}
			}
		}else{
			HashMap<String, VlanAccessVoicleList> mapVlanTable = activeSwitch.getHashMapVlanTable();
			Set ii= mapVlanTable.keySet() ;
			Iterator iterVlanTable = ii.iterator();
			// Other pairs need an equal access VLAN and the same switchmode, ignoring case.
			if(active.getAccessVlan().equals(udActiveListInterface.getAccessVlan())){
				blVlan=true;

				if(blVlan){
					if(!active.getMstrSwitchmode().equalsIgnoreCase(udActiveListInterface.getMstrSwitchmode())){
						blVlan=false;
					}
				}
			}

		}


		if(udActiveListInterface !=null){
			if(udActiveListInterface.getDuplex().equalsIgnoreCase(active.getDuplex())){
				blDuplex = true;
			}
			if(udActiveListInterface.getSpeed().equals(active.getSpeed())){
				blSpeed = true;
			}
		}




		if(udActiveListInterface!=null){
			// The order of checks sets which code wins: "v" before "s" before "d".
			if (blVlan && blDuplex && blSpeed){
				return null;
			}else if(!blVlan){
				
				return "v";

				
			}else if(!blSpeed){
				
				return "s";
			}else if(!blDuplex){
				
				return "d";
			}else{
				return "u";
			}
		}else{
			return "u";
		}
	  }
	  return null;
  }
  
  /**
   * Links the group to the peer switch's port-channel that its bundled members connect to, or
   * clears the link. When the active list is empty, any existing link is cleared on both sides.
   * Otherwise the first active member whose peer has a channel-group key decides the peer group,
   * but only if every switch-owned peer has the same hostname.
   */
  public static void setChannelConnected(InterfaceVO udChannelGroup) {
	  
	  if (udChannelGroup != null) {

	  if (udChannelGroup.getActiveList() == null || 
			  udChannelGroup.getActiveList().size() == 0) {
		 if (udChannelGroup.getConnectedInterface() != null ){
			 
			 // Both directions are cleared so that neither group keeps pointing at the other.
			 udChannelGroup.getConnectedInterface().setConnectedInterface(null);
			 udChannelGroup.setConnectedInterface(null);
			 
		 }
		  return;
	  }
  
	  if(udChannelGroup.getActiveList() == null || 
			  udChannelGroup.getActiveList().size() <= 0){
		  return;
	  }
	  
	  boolean blMatch = false;
	  boolean bConnectedToSameSwitch = true;
	  InterfaceVO memberInterface = null;
	  InterfaceVO peerInterface = null;
	  String switchName = null;
	  Device device = null;
	  Switch sw=null;
	  for(int nLoop = 0; nLoop < udChannelGroup.getActiveList().size(); nLoop++){
		  memberInterface = udChannelGroup.getActiveList().get(nLoop);
		  peerInterface = memberInterface.getConnectedInterface();
		  
		  if(peerInterface != null){
			  device = peerInterface.getParentDevice();
			  if(device instanceof Switch){
				  sw = (Switch)device; 
				  // The hostname of the first peer that belongs to a switch becomes the name that
				  // every other switch peer is compared with, ignoring case.
				  if(switchName == null){
					  switchName = sw.getHostname();
				  }
			  }
			  if(device instanceof Switch && !switchName.equalsIgnoreCase(sw.getHostname())){
				  bConnectedToSameSwitch = false;
			  }
		  }
	  }
	  
	  if(bConnectedToSameSwitch){
		  
		  for(int nLoop1 = 0; nLoop1 < udChannelGroup.getActiveList().size(); nLoop1++){
			  // The peer is dereferenced without a null check, and its parent is cast to Switch,
			  // so every active member is expected to have a connected interface on a switch by
			  // this point.
			  InterfaceVO connectedInterface = 
					  (udChannelGroup.getActiveList().get(nLoop1)).getConnectedInterface();
			  String connectedMstrKey = 
					  connectedInterface.getMstrChannelGroup();
			  if(connectedMstrKey != null){
				  InterfaceVO udConnectedChannel = 
						  ((Switch)connectedInterface.getParentDevice()).getPorts().get(connectedMstrKey);
				  udChannelGroup.setConnectedInterface(udConnectedChannel);
				  udConnectedChannel.setConnectedInterface(udChannelGroup);
				  // The operational mode follows the configured modes of both ends, as switchport
				  // mode works it out against a peer.
				  String mode = udChannelGroup.getMstrSwitchmode(), peerMode = udConnectedChannel.getMstrSwitchmode();
				  // Worked cases for (mode, peer mode): (auto, desirable) gives trunk; (auto,
				  // auto) gives access; (desirable, auto) gives trunk; (trunk, access) gives
				  // access because a peer in access mode always gives access; (access, trunk)
				  // gives access.
				  udChannelGroup.setMstrOperationalMode(!"access".equalsIgnoreCase(peerMode) && ("trunk".equalsIgnoreCase(mode)
						  || "auto".equalsIgnoreCase(mode) && !"auto".equalsIgnoreCase(peerMode)
						  || "desirable".equalsIgnoreCase(mode)) ? "trunk" : "access");
				  blMatch = true;
				  // The first match wins, so later members are not checked.
				  break;
			  }
		  }
	  }
	  
	  // No match clears only this group's link; a peer that still points back is not changed here.
	  if(!blMatch){
		  udChannelGroup.setConnectedInterface(null);
	  }
	  }
	  
  }

  /**
   * Applies the command held in the switch's command words: word 0 is "no" or "-", word 2 is the
   * group number and word 4 is the mode. It acts only when the device is a Switch. The target
   * ports are the range set in range_interface mode, and otherwise the single active interface.
   */
  public void validate() {

    if (mudActiveDevice instanceof Switch) {
    	
      Switch activeSwitch = (Switch) mudActiveDevice;
      String[] command = activeSwitch.getCommand();
      HashMap<String, InterfaceVO> port = activeSwitch.getPorts();
      InterfaceVO udChannelGroup = null;

      if (command[0].equals("no")) {
        // For example, command[2] "5" gives the map key "po5".
        String mstrKey = "po" + command[2];
        HashSet<String> hashSet = new HashSet<String>();

        if ("range_interface".equals(activeSwitch.getMode())) {
          // The switch's own range set is used directly; this loop only reads it.
          hashSet = activeSwitch.getRangeSet();
        } else {
          hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
        }

        Iterator<String> iterator = hashSet.iterator();

        while ((iterator != null) && iterator.hasNext()) {
          InterfaceVO infVo = activeSwitch.getPorts(iterator.next());
          // Keys starting with 'v' are skipped, so those interfaces never join or leave a group.
          if(infVo.getMStrKey().charAt(0) == 'v'){
        	  continue;
          }
          
          udChannelGroup = port.get(mstrKey);

          // The && binds before ||: the port is skipped when the group does not exist, or when the
          // port is in neither of its member collections.
          if (udChannelGroup == null || (!udChannelGroup.getAllInterfaces().contains(infVo)) &&
              (!udChannelGroup.getActiveList().contains(infVo))) {
        	continue;
          }

          // The port leaves both collections and loses its group key. updatePortChannel then
          // recomputes the group's attributes from whatever members remain.
          udChannelGroup.getAllInterfaces().remove(infVo);
          udChannelGroup.getActiveList().remove(infVo);
          infVo.setMstrChannelGroup(null);
          
          updatePortChannel(udChannelGroup);

          //add output for port-channel
          activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() +": %EC-5-UNBUNDLE: Interface " +infVo.getLocalInterfaceFullName()+ " left the port-channel Po" +
              command[2] );

          // When the last bundled member leaves, both the protocol and the link go down and each
          // change prints its own line. The group stays in the port map.
          if (udChannelGroup.getActiveList().isEmpty()) {
            udChannelGroup.setProtocolStatus("down");

            //add output for port-channel
            activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() +
                ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Port-channel"+
                command[2] + ", changed state to down");

            udChannelGroup.setStatus("down");

            //add output for port-channel
            activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface Port-channel"+ command[2] + ", changed state to down");
            
          }
        }
      } else if ((command.length > 4) && command[0].equalsIgnoreCase("-")) {
        // The mode word, such as "active" or "on", is checked against the existing group's mode
        // further down.
        String mstrKey = "po" + command[2];
        String etherChannelMode = command[4];
        HashSet<String> hashSet = new HashSet<String>();

        if ("range_interface".equals(activeSwitch.getMode())) {
          hashSet = activeSwitch.getRangeSet();
        } else {
          hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
        }

        Iterator<String> iterator = hashSet.iterator();

        while ((iterator != null) && iterator.hasNext()) {
          InterfaceVO infVo = activeSwitch.getPorts(iterator.next());
          
          if(infVo.getMStrKey().charAt(0) == 'v'){
        	  continue;
          }
          
          InterfaceVO udInterfaceVO = port.get(mstrKey);
          // Membership is tested by identity (==), not by equals.
          boolean blFound = false;
          if(udInterfaceVO != null){
        	  HashSet<InterfaceVO> allInterfaces = udInterfaceVO.getAllInterfaces();
        	  Iterator<InterfaceVO> allInterfacesIterator = allInterfaces.iterator();
        	  while(allInterfacesIterator.hasNext()){
        		  InterfaceVO udInterface = allInterfacesIterator.next();
        		  if(infVo == udInterface){
        			  blFound = true;
        		  }
        	  }
          }
          
        if((port.get(mstrKey) != null) && !blFound){
        	if(port.get(mstrKey) == null){
        		activeSwitch.getCliDesign().createPrompt(
        				"Command rejected ("+port.get(mstrKey).getLocalInterfaceFullName()+", "
        						+ infVo.getMstrLclIntrfcSmllNm()+"): Channel group limit reached");
        		break;
        	} 
        }
         
         // A port moving from another group whose mode accepts it is first taken out of that
         // group's member sets. If that group has no active members left, it goes down and its
         // MACs reset to zeros.
         String mstrPreChannel = infVo.getMstrChannelGroup();
        	  
         // A port that already belongs to a different group leaves it only if the target group
         // does not exist yet or accepts the new mode. The previous group must be present in the
         // port map, since it is used without a null check.
         if(mstrPreChannel != null){
        	  if(!mstrPreChannel.equals(mstrKey) && (port.get(mstrKey) == null ||
        			  checkModeCompatibility(etherChannelMode, port.get(mstrKey).getEtherChannelMode()))){
        		  InterfaceVO udPreChannelGroup = 
        		  activeSwitch.getPorts().get(mstrPreChannel);
        		  HashSet<InterfaceVO> udPreAllInterfaces = udPreChannelGroup.getAllInterfaces();
        	  	  ArrayList<InterfaceVO> udPreActiveList = udPreChannelGroup.getActiveList();
        	  	  
        	  	  if(udPreAllInterfaces != null){
        	  		  if(udPreAllInterfaces.contains(infVo)){
        	  			  udPreAllInterfaces.remove(infVo);
        	  			  
        	  			  if(udPreActiveList != null){
        	  				  if(udPreActiveList.contains(infVo)){
        	  					  udPreActiveList.remove(infVo);
        	  				  }
        	  			  }
        	  		  }
        	  	  }
        	  	// The previous group's active list must not be null here. Going down, that group
        	  	// also takes the new command's mode.
        	  	if(udPreActiveList.size()==0){
        	  			udPreChannelGroup.setStatus("down");
        	  			udPreChannelGroup.setProtocolStatus("down");
        	  			udPreChannelGroup.setEtherChannelMode(etherChannelMode);
        	  			activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "+udPreChannelGroup.getLocalInterfaceFullName()+", changed state to down");                    
        	  			activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+udPreChannelGroup.getLocalInterfaceFullName()+", changed state to down");
        	  			udPreChannelGroup.setMstrMAC("0000.0000.0000");
        	  			udPreChannelGroup.setMstrBurnedInMac("0000.0000.0000");
        	  		}
        	  }
         }
         
         
         	// No group with this key exists yet, so one is created with zero MACs and this port as
         	// its only configured member, stored under the key and registered with the switch.
         	if(port.get(mstrKey) == null){
        	 udChannelGroup = new InterfaceVO(topology);
        	  udChannelGroup.setMStrKey(mstrKey);
        	  udChannelGroup.setMstrMAC("0000.0000.0000");
        	  udChannelGroup.setMstrBurnedInMac("0000.0000.0000");
        	  udChannelGroup.getAllInterfaces().add(infVo);
        	  udChannelGroup.setEtherChannelMode(etherChannelMode);
        	  infVo.setEtherChannelMode(etherChannelMode);
        	  udChannelGroup.setParentDevice(activeSwitch);
        	  infVo.setMstrChannelGroup(mstrKey);
        	  activeSwitch.getPorts().put(mstrKey, udChannelGroup);
        	  activeSwitch.getCliDesign().createPrompt("Creating a port-channel interface Port-channel "+command[2]);

        	  // A port whose link and protocol are both up becomes the first bundled member, and
        	  // the group copies its VLAN array, switchmode and MACs. Otherwise the group just
        	  // mirrors the port's status.
        	  if (infVo.getStatus().equalsIgnoreCase("up") &&
        			  infVo.getProtocolStatus().equalsIgnoreCase("up")) {
        		  udChannelGroup.getActiveList().add(infVo);
        		  udChannelGroup.setStatus("up");
        		  udChannelGroup.setProtocolStatus("up");
        		  udChannelGroup.setNArrVlanList(infVo.getNArrVlanList());
        		  udChannelGroup.setMstrSwitchmode(infVo.getMstrSwitchmode());
        		  udChannelGroup.setMstrMAC(infVo.getMstrMAC());
        		  udChannelGroup.setMstrBurnedInMac(infVo.getMstrBurnedInMac());

        		  //add output for port-channel
        		  activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() +
        				  ": %EC-5-BUNDLE: Interface "+infVo.getLocalInterfaceFullName()+" joined port-channel Po"+ command[2] );

        		  //add output for port-channel
        		  activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() +
        				  ": %LINEPROTO-5-UPDOWN: Line protocol on Interface port-channel"+
        				  command[2] + ", changed state to up");
        	  } 
        	  else {
        		  udChannelGroup.setStatus(infVo.getStatus());
        		  udChannelGroup.setProtocolStatus(infVo.getProtocolStatus());
        		  infVo.setMstrChannelGroup(mstrKey);
        	  }

        	  udChannelGroup.setMstrName(mstrKey);
        	  
        	  // Attributes are recomputed before the new group is added to the switch's
        	  // port-channel collection.
        	  updatePortChannel(udChannelGroup);
        	  
        	  activeSwitch.getPortChannelInterfaces().add(udChannelGroup);
          } 
         else {
           
	          // An existing group whose mode is incompatible rejects the port. The port gets its
	          // previous group key back, and break stops the remaining ranged ports and skips
	          // setChannelConnected for this one.
	          if(port.get(mstrKey) != null && 
	        		  !checkModeCompatibility(etherChannelMode,
	        				  port.get(mstrKey).getEtherChannelMode())) {
	        	  
        	  udChannelGroup = port.get(mstrKey);
        	  infVo.setMstrChannelGroup(mstrPreChannel);
	          
        	  HashSet<InterfaceVO> allInterfaces = udChannelGroup.getAllInterfaces();
	          // The rejected port keeps the group it had, so a member of this group is not removed.
	          InterfaceVO removePort = mstrKey.equals(mstrPreChannel) ? null : infVo;
	          
	          if(removePort != null){
	        	  if(allInterfaces.contains(removePort)){
	        		  allInterfaces.remove(removePort);
	        	  }
	          }
	          activeSwitch.getCliDesign().restrictedCreatePrompt("Command rejected (channel protocol mismatch for interface "+infVo.getMstrLclIntrfcSmllNm()+" in group "+command[2]+" The interface cannot be added to the channel group \n");
	          break;
          }
          
          udChannelGroup = port.get(mstrKey);
          HashSet<InterfaceVO> allInterfaces = udChannelGroup.getAllInterfaces();
          
          // Iterates over a snapshot, because the loop body adds to the same set.
          Iterator<InterfaceVO> allInterfacesIterator = new ArrayList<InterfaceVO>(allInterfaces).iterator();
          boolean blAvailable = false;
          // blAvailable becomes true once the port appears in the active list. Until then the join
          // attempt below repeats for each remaining member in the snapshot, so a port that keeps
          // being suspended is checked again against each member.
          if(!allInterfaces.isEmpty()){
        	  while(allInterfacesIterator.hasNext()){
        		  InterfaceVO udinterface = allInterfacesIterator.next();
        		  infVo.setMstrChannelGroup(mstrKey);
        		  infVo.setEtherChannelMode(etherChannelMode);
        		  if(udinterface == infVo || udChannelGroup.getActiveList().contains(infVo)){
        			  
        			  if(udChannelGroup.getActiveList().contains(infVo)){
        				  blAvailable = true;
        			  }else{
        				  blAvailable = false;
        			  }
        			  
        		  }
        		  
        		  if(!blAvailable){
        			
        		  // The first up/up port in an empty active list is bundled without any
        		  // compatibility check. Its VLAN array and switchmode reach the group through
        		  // updatePortChannel at the end of the loop pass.
        		  if(infVo.getStatus().equalsIgnoreCase("up") &&
        				  infVo.getProtocolStatus().equalsIgnoreCase("up") && 
        				  udChannelGroup.getActiveList().isEmpty()) {
        			  udChannelGroup.getActiveList().add(infVo);
        			  udChannelGroup.getAllInterfaces().add(infVo);
        			  
        			  udChannelGroup.setStatus("up");
        			  udChannelGroup.setProtocolStatus("up");
        			  udChannelGroup.setMstrMAC(infVo.getMstrMAC());
		  			  udChannelGroup.setMstrBurnedInMac(infVo.getMstrBurnedInMac());
        			  
        			  //add output for port-channel
        			  activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() +
        					  ": %EC-5-BUNDLE: Interface "+infVo.getLocalInterfaceFullName()+" joined port-channel Po"+ command[2] );
        			  
        			  //add output for port-channel
        			  activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() +
        					  ": %LINEPROTO-5-UPDOWN: Line protocol on Interface port-channel"+
        					  command[2] + ", changed state to up");
        		  }else if(infVo.getStatus().equalsIgnoreCase("up") &&
        				  infVo.getProtocolStatus().equalsIgnoreCase("up") && 
        				  udChannelGroup.getActiveList() != null) {
        			  
        			  // The port enters the configured set first, then addInfActiveList decides
        			  // whether it joins the active list or is suspended.
        			  udChannelGroup.getAllInterfaces().add(infVo);
        			  if(addInfActiveList(infVo, udChannelGroup, activeSwitch)){
        			  
        			  // The STP cost depends on the first letter of the first bundled member's
        			  // full name and on the member count. For example, two members with the first
        			  // name starting "G" give 3, and one such member gives 4; for "F" the values
        			  // are 12 and 19. Any other letter leaves the cost as it was.
        			  if(udChannelGroup.getActiveList().size()>1){
	        			  if(udChannelGroup.getActiveList().get(0).
	        					  getLocalInterfaceFullName().startsWith("F")){
	        				  udChannelGroup.setStpCost(12L);
	        			  }if(udChannelGroup.getActiveList().get(0).
	        					  getLocalInterfaceFullName().startsWith("G")){
	        				  udChannelGroup.setStpCost(3L);
	        			  } 
	        		  }else if(udChannelGroup.getActiveList().size()==1){
	        			  if(udChannelGroup.getActiveList().get(0).
	        					  getLocalInterfaceFullName().startsWith("F")){
	        				  udChannelGroup.setStpCost(19L);
	        			  }if(udChannelGroup.getActiveList().get(0).
	        					  getLocalInterfaceFullName().startsWith("G")){
	        				  udChannelGroup.setStpCost(4L);
	        			  } 
	        		  }
        			  }
        		  }else{
        			  // A port that is not up/up is only configured, and the group takes on its
        			  // status.
        			  udChannelGroup.setStatus(infVo.getStatus());
        			  udChannelGroup.getAllInterfaces().add(infVo);
        		  }
        		  
        	  }
        		  // The group is recomputed after each pass so the next comparison sees current
        		  // attributes.
        		  updatePortChannel(udChannelGroup);
        	  }
        	  
        	}
          else if(!blAvailable) {
        	  infVo.setEtherChannelMode(etherChannelMode);
        	  udChannelGroup.setMstrMAC("0000.0000.0000");
        	  udChannelGroup.setMstrBurnedInMac("0000.0000.0000");
	          udChannelGroup.getAllInterfaces().add(infVo);
	          udChannelGroup.setParentDevice(activeSwitch);
	          infVo.setMstrChannelGroup(mstrKey);
	          infVo.setEtherChannelMode(etherChannelMode);
	          activeSwitch.getPorts().put(mstrKey, udChannelGroup);
	          activeSwitch.getCliDesign().createPrompt("Creating a port-channel interface Port-channel"+command[2]);
	          
	          if (infVo.getStatus().equalsIgnoreCase("up") && infVo.getProtocolStatus().equalsIgnoreCase("up")) {
	            udChannelGroup.getActiveList().add(infVo);
	            udChannelGroup.setStatus("up");
	            udChannelGroup.setProtocolStatus("up");
	            udChannelGroup.setNArrVlanList(infVo.getNArrVlanList());
	            udChannelGroup.setMstrSwitchmode(infVo.getMstrSwitchmode());
	            udChannelGroup.setMstrMAC(infVo.getMstrMAC());
	            udChannelGroup.setMstrBurnedInMac(infVo.getMstrBurnedInMac());

	            //add output for port-channel
	            activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() +
	                ": %EC-5-BUNDLE: Interface "+infVo.getLocalInterfaceFullName()+" joined port-channel Po"+ command[2] );

	            //add output for port-channel
	            activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() +
	                ": %LINEPROTO-5-UPDOWN: Line protocol on Interface port-channel"+
	                command[2] + ", changed state to up");
	          } else {
	            udChannelGroup.setStatus(infVo.getStatus());
	            udChannelGroup.setProtocolStatus(infVo.getProtocolStatus());
	            infVo.setMstrChannelGroup(mstrKey);
	          }
	          
	          udChannelGroup.setMstrName(mstrKey);
	          
	          updatePortChannel(udChannelGroup);
          }
         }
          
          // The peer link is recomputed after each processed port, using the group this port ended
          // up in.
          setChannelConnected(udChannelGroup);
        }
      }
      
      // udChannelGroup holds the last group looked up. It stays null when the device is not a
      // Switch, the command form matches neither branch, or every port was skipped before any
      // lookup.
      if(udChannelGroup == null)
    	  return;
      int x=udChannelGroup.getActiveList().size();
      
      for(int y=0;y<x;y++){
      }
      
      // Root election runs only when the group has bundled members. A non-trunk first member
      // re-elects only its access VLAN; a trunk member re-elects every VLAN key known to the
      // topology.
      if(udChannelGroup.getActiveList().size()>0){
    	  InterfaceVO intTemp = udChannelGroup.getActiveList().get(0);
        if(!activeSwitch.getTrunkInterfaces().contains(intTemp)){
      	 String strVlanID=intTemp.getAccessVlan();
      	 topology.electVlanRoot(strVlanID);
        }
           else{
        	 String strVlan="";
        		for(Iterator itr =topology.getVlanSwitch().keySet().iterator();itr.hasNext();){
      	          strVlan=(String) itr.next();
      	          topology.electVlanRoot(strVlan);
        		}	 
        	}
        	return;
        }
      }
      
    }
  
  /**
   * Copies speed, duplex, MACs, type, VLAN array and modes onto the group from one source. The
   * source is the first bundled member; if there is none, it is the first member in the configured
   * set's iteration order; if there is none, fixed defaults are used.
   */
  public static void updatePortChannel(InterfaceVO portChannel){
	  InterfaceVO source = null;
	  if(portChannel.getActiveList().isEmpty()){
		  if(!portChannel.getAllInterfaces().isEmpty()){
			  // A HashSet has no fixed order, so which configured member is copied when none is
			  // bundled can vary.
			  List<InterfaceVO> alInt = new ArrayList<InterfaceVO>(portChannel.getAllInterfaces());
			  source = alInt.get(0);
			  portChannel.setSpeed(source.getSpeed());
			  portChannel.setMstrDuplex(source.getMstrDuplex());
			  portChannel.setMstrMAC(source.getMstrMAC());
			  portChannel.setMstrBurnedInMac(source.getMstrBurnedInMac());
			  portChannel.setType(source.getType());
			  portChannel.setNArrVlanList(source.getNArrVlanList());
			  portChannel.setMstrSwitchmode(source.getMstrSwitchmode());
			  portChannel.setMstrOperationalMode(source.getMstrOperationalMode());
		  }else{
			  portChannel.setSpeed("auto");
			  portChannel.setMstrDuplex("auto");
			  portChannel.setMstrMAC("0000.0000.0000");
			  portChannel.setMstrBurnedInMac("0000.0000.0000");
			  portChannel.setType(' ');
			  // The default VLAN array is a new zero-filled array of 1004 slots.
			  portChannel.setNArrVlanList(new int[1004]);
			  portChannel.setMstrSwitchmode("auto");
			  portChannel.setMstrOperationalMode("access");
		  }
	  }else{
		  source = portChannel.getActiveList().get(0);
		  portChannel.setSpeed(source.getSpeed());
		  portChannel.setMstrDuplex(source.getMstrDuplex());
		  portChannel.setMstrMAC(source.getMstrMAC());
		  portChannel.setMstrBurnedInMac(source.getMstrBurnedInMac());
		  portChannel.setType(source.getType());
		  portChannel.setNArrVlanList(source.getNArrVlanList());
		  portChannel.setMstrSwitchmode(source.getMstrSwitchmode());
		  portChannel.setMstrOperationalMode(source.getMstrOperationalMode());
	  }
  }
  
  /**
   * Two modes are compatible when both come from the same family: active/passive, auto/desirable,
   * or on with on, all ignoring case. For example, ("active", "passive") gives true, ("desirable",
   * "auto") gives true and ("on", "active") gives false. Both arguments are dereferenced, so
   * neither may be null.
   */
  private boolean checkModeCompatibility(final String cmdMode,
      final String assignPortMode) {
    if (((cmdMode.equalsIgnoreCase("active")) || 
        (cmdMode.equalsIgnoreCase("passive"))) && 
        ((assignPortMode.equalsIgnoreCase("active"))||
        (assignPortMode.equalsIgnoreCase("passive")))) {
      return true;
    }
    if (((cmdMode.equalsIgnoreCase("auto")) || 
        (cmdMode.equalsIgnoreCase("desirable"))) && 
        ((assignPortMode.equalsIgnoreCase("auto")) || 
        (assignPortMode.equalsIgnoreCase("desirable")))) {
      return true;
    }
    if ((cmdMode.equalsIgnoreCase("on")) && 
        (assignPortMode.equalsIgnoreCase("on"))) {
      return true;
    }
    return false;
  }
  
}
