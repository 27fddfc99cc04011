/*
 * Simulates the router traceroute command, either in one step from an address typed on the command
 * line or through an extended dialog that handles one answer per call. The constructor picks the
 * path: an argument that Validate.isValidIPV6Address scores 2 is traced at once in IPv6 mode, an
 * unknown argument is rejected, and everything else goes to validate. Dialog state is shared
 * through Topology (current prompt, target and source address, IPv6 flag) and through the router's
 * super command and traceroute step, so each call acts on the prompt left by the previous one.
 * getTraceroute runs a Ping in traceroute mode, then prints one hop per device from the router's
 * interface list, may stop early at a blocking access list, and may end with rows of stars.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.utility.TabUtils;
import com.melvitro.vo.AccessGroupTblVO;
import com.melvitro.vo.Access_listVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.IpHostNameTableVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;

public class Traceroute extends AncestorCommand implements Serializable
{
    private static final Logger LOGGER = Logger.getLogger(Traceroute.class.getName());
	/**
	 * To get the Ip address on user priviously execute command.
	 */
	public String ipAddress;
	/**
	 * Result of Validate.isValidIPV6Address for the third token; only the value 2 is acted on, and
	 * it stays 0 when the command has two tokens or fewer.
	 */
	private int validIpv6Address;
	/**
	 * True only when the third token passes Validate.isABCD; it stays false for a command of two
	 * tokens or fewer.
	 */
	private boolean validIpv4Address ;
	private String ipv6address = "";
	
	
	
	/**
	 * <p>
	 * Description: Intialize VOs and instance variables.
	 * 
	 * @param audActiveDevice
	 *            Device instance from which command finally executed.
	 * @param topology
	 *            Topoly Instance to get different Device VOs.
	 */

	public Traceroute(Device audActiveDevice, Topology topology) {
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		// Only a command with at least three tokens carries a target, at index 2.
		if(mudActiveDevice.getCommand().length>2){
		    ipv6address = mudActiveDevice.getCommand()[2];
			validIpv6Address = Validate.isValidIPV6Address(mudActiveDevice.getCommand()[2]);
			validIpv4Address = Validate.isABCD(mudActiveDevice.getCommand()[2]);
		}
		// The IPv6 flag is set before tracing because getTraceroute reads it for the blPinged test
		// and for every hop line.
		if(validIpv6Address == 2){
			topology.setTracerouteIpv6Flag(true);
			getTraceroute(ipv6address);
		}
		else if(!validIpv4Address && mudActiveDevice.getCommand().length>2
				&& !(mudActiveDevice instanceof Router && ((Router) mudActiveDevice).getHmIpHostNameTableVO()
						.containsKey(mudActiveDevice.getCommand()[2].toLowerCase(Locale.ENGLISH)))){
			// Reached when the third token is neither a dotted address nor, on a router, a key of
			// the host-name table looked up in lower case; a bare command with no third token
			// falls through to validate instead.
			mudActiveDevice.getCliDesign().createPrompt("% Unrecognized host or address.");
		}
		
		else{
			// The flag is cleared because Topology holds it across calls, and getTraceroute would
			// otherwise print IPv6 hops.
			topology.setTracerouteIpv6Flag(false);
			validate();
		}
	}

	/**
	 * <p>
	 * Description: This method validates the traceroute command or the answer
	 * to the current extended traceroute prompt, and moves on to the next
	 * prompt or runs the traceroute.
	 * 
	 * 
	 */
	public void validate() {
		boolean success=false;
		List ipList = new ArrayList();
		String strInterfaceIp = "";
		IpHostNameTableVO udIpHostNameTableVO = null;
		if (mudActiveDevice instanceof Router) {
			Router activeRouter = (Router) mudActiveDevice;
			// ListObject holds the router's configuration lines; only lines for the three
			// interface kinds below supply addresses that are accepted as a source.
			ArrayList<String> alConfigList = (ArrayList) mudActiveDevice.ListObject;
			for (String string : alConfigList) {
				if ((string.contains("s_ppp_interface#ip address")) || (string.contains("s_interface#ip address")) || (string.contains("g_interface#ip address"))) {
					String[] strRouterIp = string.split(" ");
					String routerIpAddr = strRouterIp[strRouterIp.length - 2]; // Ip address of interface/ppp-interface/Gigabit-Ethernet.
					ipList.add(routerIpAddr);
				}
			}
			// A target on the command line is traced at once, unless the dialog is at the source
			// question, where answers are handled further down.
			if (activeRouter.getCommand().length > 2
					&& !topology.mstrPrompt.equals("Source address: ")) {
				ipAddress = activeRouter.getCommand()[2];
				getTraceroute(ipAddress);
				return;
			}
			else if (activeRouter.getSuperCommand().equalsIgnoreCase("")) {
				topology.setExtendedTraceroute(true);
				topology.mstrPrompt = "protocol [ip]: ";
				activeRouter.setSuperCommand("traceroute");
				LOGGER.debug("In Extending traceroute");
				return;
			} else if ((activeRouter.getCommand()[0].equalsIgnoreCase("-") && activeRouter
					.getCommand().length == 1)
					|| activeRouter.getCommand().length == 2) {
				// Two-token answers, and a lone "-" when the super command is not traceroute, are
				// read as a target or source value at index 1; a lone "-" under the traceroute
				// super command steps through the default prompts further down.
				if (!(activeRouter.getSuperCommand().equalsIgnoreCase("traceroute") && activeRouter
						.getCommand().length == 1)) {
					// The current step is recognised either from the shared prompt or from the
					// router's own traceroute step.
					if (topology.mstrPrompt.equals("Target Ip address: ") || (activeRouter
							.getTraceouteCmd() != null && activeRouter.getTraceouteCmd().equalsIgnoreCase("Target Ip address: "))) {
						// A dotted address is stored as the target and the dialog moves on to the
						// source question.
						if (Validate.isABCD(activeRouter.getCommand()[1])) {

							topology.setPingTargetIp(activeRouter.getCommand()[1]);
							topology.mstrPrompt = "Source address: ";
							activeRouter.setTraceouteCmd("Source address: ");
							return;
						} else if (activeRouter.getHmIpHostNameTableVO()
								.containsKey(mudActiveDevice.getCommand()[1].toLowerCase(Locale.ENGLISH))) {
							// A host name must also equal the entry's stored name, ignoring case;
							// its stored IP then becomes the target.
							udIpHostNameTableVO = activeRouter
									.getHmIpHostNameTableVO().get(
											mudActiveDevice.getCommand()[1].toLowerCase(Locale.ENGLISH));
							if (udIpHostNameTableVO.getMstrHostName()
									.equalsIgnoreCase(
											mudActiveDevice.getCommand()[1])) {
								topology.setPingTargetIp(udIpHostNameTableVO
										.getMstrIpAddress());
								topology.mstrPrompt = "Source address: ";
								activeRouter.setTraceouteCmd("Source address: ");
								return;
							} else {
								// Any rejected target ends the dialog: the prompt returns to
								// hostname plus mode prompt, and both the super command and the
								// step are cleared.
								activeRouter.getCliDesign().createPrompt(
										"% Bad Ip address or hostname");
								topology.mstrPrompt = mudActiveDevice.getHostname()
										+ mudActiveDevice.getPrompt();
								mudActiveDevice.setSuperCommand("");
								activeRouter.setTraceouteCmd("");
								return;
							}
						} else {
							activeRouter.getCliDesign().createPrompt(
									"% Bad Ip address or hostname");
							topology.mstrPrompt = mudActiveDevice.getHostname()
									+ mudActiveDevice.getPrompt();
							mudActiveDevice.setSuperCommand("");
							activeRouter.setTraceouteCmd("");
							return;
						}
					} else if (topology.mstrPrompt.equals("Source address: ") || (activeRouter
							.getTraceouteCmd() != null && activeRouter.getTraceouteCmd().equalsIgnoreCase("Source address: "))) {
						// The answer must equal one of the interface addresses collected above;
						// with an empty list the step is left as it was and the error below is
						// printed.
						for (int i = 0; i < ipList.size(); i++) {
							activeRouter.setTraceouteCmd("");
						    strInterfaceIp = (String) ipList.get(i);
							if (activeRouter.getCommand()[1]
									.equalsIgnoreCase(strInterfaceIp)) {
								topology.setSourceAddress(strInterfaceIp);
								success = true;
								topology.mstrPrompt = "Numeric display [n]: ";
							}
						}
						// On a miss the dialog stays at the source question, so the user can
						// answer again.
						if (!success) {
							mudActiveDevice.getCliDesign().createPrompt(
									"% Invalid source address.");
							topology.mstrPrompt = "Source address: ";
						}
						return;
					} else {
						// A value given at any other prompt is rejected without changing the
						// dialog state.
						activeRouter
								.getCliDesign()
								.createPrompt(
										"% This feature is not currently supported in simulator.");
						return;
					}
				} else if (activeRouter.getSuperCommand().equalsIgnoreCase("traceroute")
						&& activeRouter.getCommand().length == 1) {
					// Each default answer advances one question, read from the innermost check
					// outward: Numeric display, Timeout, Prob count, Minimum Time to Live [1],
					// Minimum Time to Live [30], Port Number, then the Loose/Strict line, whose
					// answer starts the trace.
					if (!topology.mstrPrompt
							.equals("Loose, Strict, Record, Timestamp, Verbose[none]: ")) {
						
						if (!topology.mstrPrompt
								.equals("Port Number [33434]: ")) {
							
							if (!topology.mstrPrompt
									.equals("Minimum Time to Live [30]: ")) {
								
								if (!topology.mstrPrompt
										.equals("Minimum Time to Live [1]: ")) {
									
									if (!topology.mstrPrompt
											.equals("Prob count [3]: ")) {
										
										if (!topology.mstrPrompt
												.equals("Timeout in seconds [3]: ")) {
											
											if (!topology.mstrPrompt
													.equals("Numeric display [n]: ")) {
												
												// Any other prompt, such as the protocol question,
												// leads to the target question, unless the router's
												// conf message flag is set or a source or target
												// question is pending.
												if (!activeRouter.isBlConfMsg()
														&& (!topology.mstrPrompt
																.equals("Source address: "))
														&& (!topology.mstrPrompt
																.equals("Target Ip address: "))) {
													
													topology.mstrPrompt = "Target Ip address: ";
													activeRouter.setTraceouteCmd("Target Ip address: ");
													return;
												} else {
													// A blank answer at the source question skips it and
													// clears the step.
													if (topology.mstrPrompt
															.equals("Source address: ")) {
														
														topology.mstrPrompt = "Numeric display [n]: ";
														 activeRouter.setTraceouteCmd("");
														return;
													} else {
														
														// A blank answer at the target question, or any case
														// with the conf message flag set, ends the dialog.
														activeRouter
																.getCliDesign()
																.createPrompt(
																		"% Bad Ip address or hostname");
														topology.mstrPrompt = mudActiveDevice
																.getHostname()
																+ mudActiveDevice
																		.getPrompt();
														mudActiveDevice
																.setSuperCommand("");
														 activeRouter.setTraceouteCmd("");
														return;
													}
												}
											} else {
												
												topology.mstrPrompt = "Timeout in seconds [3]: ";
												
												return;
											}
										} else {
											
											topology.mstrPrompt = "Prob count [3]: ";
											
											return;
										}
									} else {
										
										topology.mstrPrompt = "Minimum Time to Live [1]: ";
										
										return;
									}
								} else {
									
									topology.mstrPrompt = "Minimum Time to Live [30]: ";
								}
							} else {
								
								topology.mstrPrompt = "Port Number [33434]: ";
							}
						} else {
							
							topology.mstrPrompt = "Loose, Strict, Record, Timestamp, Verbose[none]: ";
							
						}
					} else {
						
						// The last default answer traces to the target stored at the target
						// question.
						getTraceroute(topology.getPingTargetIp());
					
					}
				}

			} else {
				// Reached for a one-token answer other than "-", or for three or more tokens given
				// at the source question.
				activeRouter.getCliDesign().createPrompt("% invalid input detected");
				return;
			}
		}
	}
	
	/**
	 * Prints the hops of the route to the target address.
	 * 
	 * @param targetIpAddress
	 *            IP address or host name to trace the route to.
	 */
	private void getTraceroute(String targetIpAddress){
		boolean blPinged = false;
		int nLinesPrinted = 0;
		int i=0;
		Router activeRouter = (Router) mudActiveDevice;
		// The prompt and super command are reset first, so the dialog is over whether the trace
		// prints or Ping reports an error.
		topology.mstrPrompt = activeRouter.getHostname()+activeRouter.getPrompt();
		activeRouter.setSuperCommand("");
		StringBuffer sbrControllerIp = new StringBuffer();
		ArrayList<InterfaceVO> arrLst = new ArrayList<InterfaceVO>();
		String protocol = "udp";
		IpHostNameTableVO udIpHostNameTableVO = null;
		// Ping runs in traceroute mode with the udp protocol; when it sets isError, nothing
		// further is printed here.
		Ping png = new Ping(mudActiveDevice, false,  
				targetIpAddress, protocol, 
				arrLst, null, false,null,"traceroute",topology);
		if(png.isError){
			return;
		}
		// Hops come from the device's interface list as it stands after the Ping call.
		ArrayList<InterfaceVO> arrlst=mudActiveDevice.getArrInVO();
		activeRouter.getCliDesign().createPrompt("Type escape sequence to abort. ");
		activeRouter.getCliDesign().createPrompt("Tracing the route to " +  targetIpAddress);
		activeRouter.getCliDesign().createPrompt("VRF info: (vrf in name/id , vrf out name/id)");
		
		// Each time starts at 5 to 9 ms: Math.random()*5 lies in [0,5), floor gives 0 to 4, and 5
		// is added.
		int x = (int)(5+Math.floor(Math.random()*5)); // First round trip time a,b,c.
		int y = (int)(5+Math.floor(Math.random()*5)); // Second round trip time a,b,c.
		int z = (int)(5+Math.floor(Math.random()*5)); // Third round trip time a,b,c.
		int j=1;
		int size=arrlst.size();
		String tb="";
		Device objPrevDevice=null;
		String strIncomingIp = "";
		InterfaceVO udIncomingPort = null;
		//To check the IPv6 address of the device.
		boolean ipv6Address = false;

		// True when any IPv6 address of the first interface, fully expanded, equals the expanded
		// target; the target is compared here before the host-name lookup below.
		if(size != 0 &&  arrlst.get(0).getIpv6Info()!=null){
			for(int k=0;k<arrlst.get(0).getIpv6Info().getIpv6AddressList().size();k++){
				if(Validate.getCompleteIPV6Address(arrlst.get(0).getIpv6Info().getIpv6AddressList().get(k).getIpv6Address()).equalsIgnoreCase(Validate.getCompleteIPV6Address(targetIpAddress))){
					ipv6Address = true;
				}
			}
		}



		// A host name is replaced by its table address, so later comparisons use the address while
		// the header above still shows the name.
		if(activeRouter.getHmIpHostNameTableVO().containsKey(targetIpAddress.toLowerCase(Locale.ENGLISH))){
			udIpHostNameTableVO = activeRouter.getHmIpHostNameTableVO().get(targetIpAddress.toLowerCase(Locale.ENGLISH));
			targetIpAddress = udIpHostNameTableVO.getMstrIpAddress();
		}
		
		// blPinged records whether the first interface is the target: in IPv6 mode a switch whose
		// v1 port IP equals it, or ipv6Address; in IPv4 mode the same switch case, or the
		// interface's primary or secondary address.
		if(topology.isTracerouteIpv6Flag()){
			
			blPinged = (size != 0 && (arrlst.get(0).getParentDevice() instanceof Switch && ((Switch)arrlst.get(0).getParentDevice()).getPorts("v1").getIp().equals(targetIpAddress))
    		   || (ipv6Address));
		}else{
		// Also matches the secondary Ip of the first interface.
		blPinged = (size != 0 && (arrlst.get(0).getParentDevice() instanceof Switch && ((Switch)arrlst.get(0).getParentDevice()).getPorts("v1").getIp().equals(targetIpAddress)
    		   || (arrlst.get(0).getIp().equals(targetIpAddress)) || (arrlst.get(0).getIpSecondaryAddress().equals(targetIpAddress))));
		}
		
		// Walks the list from last to first; an entry prints only when its parent device differs
		// from the previous entry's, so consecutive interfaces of one device make a single hop.
		for(i=size-1;i>=0;i--){
			udIncomingPort = arrlst.get(i);
			if(objPrevDevice != arrlst.get(i).getParentDevice()){
				if(arrlst.get(i).getIp().length()>0&&(2-arrlst.get(i).getIp().length()/8==2))
					tb="\t\t";
				else if(arrlst.get(i).getIp().length()>0&&(2-arrlst.get(i).getIp().length()/8==1))
					tb="\t";
				if(objPrevDevice != arrlst.get(i).getParentDevice()){
					// Switch hops are named by their v1 port and router hops by the interface
					// itself; IPv6 mode takes the first address in the list.
					if(arrlst.get(i).getParentDevice() instanceof Switch){
						if(topology.isTracerouteIpv6Flag()){
							strIncomingIp = ((Switch)arrlst.get(i).getParentDevice()).getPorts("v1").getIpv6Info().getIpv6AddressList().get(0).getIpv6Address();
						}else{
							strIncomingIp = ((Switch)arrlst.get(i).getParentDevice()).getPorts("v1").getIp();
						}
						}else{
						if(topology.isTracerouteIpv6Flag()){
							strIncomingIp = arrlst.get(i).getIpv6Info().getIpv6AddressList().get(0).getIpv6Address();
						}else{
						   strIncomingIp = arrlst.get(i).getIp();
						}
					}
				}
				// Access groups are only checked on router interfaces with a non-empty incoming
				// address.
				if(udIncomingPort != null && !strIncomingIp.equals("") && (udIncomingPort.getParentDevice() instanceof Router)){
					HashMap <String, AccessGroupTblVO> hmAccessGroup = udIncomingPort.getAccsGrpTbl();
					if(hmAccessGroup != null && hmAccessGroup.size() > 0){
						Iterator<String> iterAccessKeys = hmAccessGroup.keySet().iterator();
						int nLoop;
						int nAllowTelnetStatus = -1; //Default status, -1. Other status, 1- allowed, 0 -blocked.
						boolean blAllowed = true;
						while(iterAccessKeys.hasNext()){
							String strKeyTemp = iterAccessKeys.next();
							// The part of the group key before "~" names the list; a numeric name
							// is looked up as an Integer and any other as a String, with the
							// failed parse only logged.
							String[] strKeyTempArr = strKeyTemp.split("~");
							String strAccessKey = strKeyTempArr[0];
							Object objKey = null;
							try{
							objKey = new Integer(strAccessKey);
							}catch (Exception e) {
		    LOGGER.error(e+e.getMessage());
								objKey = strAccessKey;
							}
							Map hmAccessList = ((Router)udIncomingPort.getParentDevice()).getApdAccessList();
							if(hmAccessList != null && hmAccessList.containsKey(objKey)){
								ArrayList<Access_listVO> aalAccessList = (ArrayList<Access_listVO>)hmAccessList.get(objKey);
								// A non-empty list starts as denied, and each matching any-to-any
								// entry overrides the one before, so the last ip or ipv6 entry
								// decides blAllowed and the last udp port-23 entry decides
								// nAllowTelnetStatus; blAllowed is reset per list, so the port's
								// last non-empty list decides it.
								if(aalAccessList != null && aalAccessList.size() > 0){
									blAllowed = false;
									for(nLoop=0;nLoop < aalAccessList.size();nLoop++){
										Access_listVO udAccessEntry = aalAccessList.get(nLoop);
										if(udAccessEntry.getMaTcp() != null && udAccessEntry.getMaTcp().equalsIgnoreCase("ip") && udAccessEntry.getMstrSource() != null && udAccessEntry.getMstrSource().equalsIgnoreCase("any")  && udAccessEntry.getMstrDestination() != null && udAccessEntry.getMstrDestination().equalsIgnoreCase("any")){
											if(udAccessEntry.getMstrPermission() != null && udAccessEntry.getMstrPermission().equalsIgnoreCase("permit"))
												blAllowed = true;
											else
												blAllowed = false;
										}
										if(udAccessEntry.getMaTcp() != null && udAccessEntry.getMaTcp().equalsIgnoreCase("ipv6") && udAccessEntry.getMstrSource() != null && udAccessEntry.getMstrSource().equalsIgnoreCase("any")  &&  udAccessEntry.getMstrDestination() != null && udAccessEntry.getMstrDestination().equalsIgnoreCase("any") ){
											if(udAccessEntry.getMstrPermission() != null && udAccessEntry.getMstrPermission().equalsIgnoreCase("permit"))
												blAllowed = true;
											else
												blAllowed = false;
										}
										if(udAccessEntry.getMaTcp() != null && udAccessEntry.getMaTcp().equalsIgnoreCase("udp") && udAccessEntry.getMstrSource() != null && udAccessEntry.getMstrSource().equalsIgnoreCase("any")  && udAccessEntry.getMstrDestination() != null && udAccessEntry.getMstrDestination().equalsIgnoreCase("any")  && udAccessEntry.getMaDestinationPort() == 23){
											if(udAccessEntry.getMstrPermission() != null && udAccessEntry.getMstrPermission().equalsIgnoreCase("permit"))
												nAllowTelnetStatus = 1;
											else
												nAllowTelnetStatus = 0;
										}
									}
								}		
							}
						}
						// A permitting port-23 entry lets the hop pass regardless of blAllowed;
						// otherwise a port-23 deny or a list that ends denied marks the target
						// unreached, and break leaves the hop loop, so no later hops print.
						if(nAllowTelnetStatus != 1){
							if(nAllowTelnetStatus == 0){
								blPinged = false;
								break;
							}else if(!blAllowed){
								blPinged = false;
								break;
							}
						}
					}
				}
				
				if(arrlst.get(i).getParentDevice() instanceof Switch)
				{
					
					if(topology.isTracerouteIpv6Flag()){
						
						// With several IPv6 addresses, the switch prints only when one of them, as
						// stored, equals the expanded target; otherwise it prints.
						if (arrlst.get(i).getIpv6Info().getIpv6AddressList().size()>1){
							for(int k=0;k<arrlst.get(i).getIpv6Info().getIpv6AddressList().size();k++){
								if(arrlst.get(i).getIpv6Info().getIpv6AddressList().get(k).getIpv6Address().equalsIgnoreCase(Validate.getCompleteIPV6Address(targetIpAddress))){
									activeRouter.getCliDesign().createPrompt(j+"\t"+((Switch)arrlst.get(i).getParentDevice()).getPorts("v1").getIpv6Info().getIpv6AddressList().get(0).getIpv6Address()+"\t"+x+"msec"+"\t"+y+"msec"+"\t"+z+"msec");
								}
							}
						}else{
							activeRouter.getCliDesign().createPrompt(j+"\t"+((Switch)arrlst.get(i).getParentDevice()).getPorts("v1").getIpv6Info().getIpv6AddressList().get(0).getIpv6Address()+"\t"+x+"msec"+"\t"+y+"msec"+"\t"+z+"msec");
						}
						nLinesPrinted+=1;
					}else{
						activeRouter.getCliDesign().createPrompt(j+"\t"+((Switch)arrlst.get(i).getParentDevice()).getPorts("v1").getIp()+tb+x+"msec"+"\t"+y+"msec"+"\t"+z+"msec");
						nLinesPrinted+=1;
					}
				}
				else{
					
					if(topology.isTracerouteIpv6Flag()){
						
						// IPv6 router hops print the subnet id rather than the full address, of
						// the address equal to the target, else of the first one.
						int k = tracerouteAddressIndex(arrlst.get(i).getIpv6Info().getIpv6AddressList(), targetIpAddress);
						// The padding after the subnet id is computed by TabUtils from that id's
						// text.
						String networkId = com.melvitro.command.show.Ipv6.getSubnetId(arrlst.get(i).getIpv6Info().getIpv6AddressList().get(k).getIpv6Address(), null);
						String tab = TabUtils.getSpacesWithTabs(2, networkId);
						activeRouter.getCliDesign().createPrompt(j+"\t"+networkId + tab +"\t"+x+"msec"+"\t"+y+"msec"+"\t"+z+"msec");
						nLinesPrinted+=1;
					}else{
						activeRouter.getCliDesign().createPrompt(j+"\t"+arrlst.get(i).getIp()+"\t"+x+"msec"+"\t"+y+"msec"+"\t"+z+"msec");
						nLinesPrinted+=1;
					}
				}
					
				// Times only grow: each hop adds another 5 to 9 ms to every column, so the second
				// hop shows 10 to 18 ms.
				x=x+(int)(5+Math.floor(Math.random()*5));
				y=y+(int)(5+Math.floor(Math.random()*5));
				z=z+(int)(5+Math.floor(Math.random()*5));
				j++;
			}
			// Updated for every entry, including skipped ones, so only a change of device starts a
			// new hop.
			objPrevDevice = arrlst.get(i).getParentDevice();
			
		}
		png.srPingCounter=0;
		// When blPinged is false, three star rows numbered after the last hop follow, e.g. hops 1
		// and 2 printed give rows 3 to 5; the size test is on arrLst, the list passed to Ping, not
		// on the hop list.
		if (!blPinged && arrLst.size() <= 20 ) {
			LOGGER.debug("In routing loop");
			for (i = 0; i < 3; i++) {
				activeRouter.getCliDesign().createPrompt(
						j + "\t\t*\t*\t*");
				j++;
			
			}
			png.srPingCounter=0;
			topology.mstrPrompt = activeRouter.getHostname()+activeRouter.getPrompt();
			activeRouter.setSuperCommand("");
			return;	
		}
		
	}
	/**
	 * Index of the address equal to the target, both expanded, or 0 when none is equal.
	 */
	private int tracerouteAddressIndex(List<?> addressList, String targetIpAddress){
		for(int k = 0; k < addressList.size(); k++){
			if(Validate.getCompleteIPV6Address(((IPV6AddressVO) addressList.get(k)).getIpv6Address()).equalsIgnoreCase(Validate.getCompleteIPV6Address(targetIpAddress))){
				return k;
			}
		}
		return 0;
	}
}
