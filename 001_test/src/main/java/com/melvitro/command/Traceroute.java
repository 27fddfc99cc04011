/*
 * Handles a traceroute command typed on a simulated device. The constructor sorts the third
 * command token into IPv6, IPv4 or unrecognized, and then either traces at once or hands over to
 * validate(). validate() drives the extended traceroute dialogue one answer at a time. It keeps
 * its position in the shared topology prompt and in the router's super command and
 * traceroute-command fields, and at the end calls getTraceroute with the stored target.
 * getTraceroute runs a Ping in traceroute mode, then walks the device's interface list backwards
 * and prints one hop line per device with rising made-up timings. It stops early where a router
 * interface's access list blocks the trace, and can end with three starred lines when the target
 * was not reached.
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

/**
 * Relies on the inherited mudActiveDevice and topology fields, which the constructor sets before
 * any other method runs; every method here reads or changes them.
 */
public class Traceroute extends AncestorCommand implements Serializable {

	
	private static final Logger LOGGER = Logger.getLogger(Traceroute.class.getName());
	

	/** Ip Address String **/
	public String ipAddress;
	/**
	 * Result of the IPv6 validation of the third command token.
	 */
	private int validIpv6Address;	//this came from Validate.isValidIPV6Address(mudActiveDevice.getCommand()[2])

	/**
	 * Flag which is set when the third command token is a valid IPv4 address.
	 */
	private boolean validIpv4Address;	//this came from Validate.isABCD(mudActiveDevice.getCommand()[2])

	/**
	 * Address given as the third command token.
	 */
	private String mstrIPV6MstrIpAddress="";
	
	/**
	 * Expects the device's command array to hold the split input, with the target, if any, as its
	 * third token; the whole command is handled during construction.
	 */
	public Traceroute(Device audActiveDevice, Topology audTopology) {
		mudActiveDevice = audActiveDevice;
		topology = audTopology;
		
		// With two or fewer tokens the validation fields keep their defaults (0 and false), so the
		// else-if below sends the input to validate(), which then opens the extended dialogue.
		if(mudActiveDevice.getCommand().length > 2){
			mstrIPV6MstrIpAddress = mudActiveDevice.getCommand()[2];
			// for ipv6 issues: chekingthe ipaddress is it valid or not.
			validIpv6Address = Validate.isValidIPV6Address(mudActiveDevice
					.getCommand()[2]);
			
	// this condition represents the commannd as traceroute ipaddress	only
			validIpv4Address = Validate.isABCD(mudActiveDevice.getCommand()[2]);

		}
		
		// A result of 2 from isValidIPV6Address is taken as valid here; other results fall through
		// to the IPv4 check. A direct IPv6 trace runs only on a router; on other devices nothing
		// is printed.
		if(validIpv6Address==2){
			audTopology.setTracerouteIpv6Flag(true);//for ipv6 issues
			if (mudActiveDevice instanceof com.melvitro.vo.Router) {
				getTraceroute(mstrIPV6MstrIpAddress);
			}
		}else if(validIpv4Address || mudActiveDevice.getCommand().length <= 2){
			// The flag is shared through the topology and decides in getTraceroute whether hop
			// lines show IPv6 or IPv4 addresses.
			audTopology.setTracerouteIpv6Flag(false);	//for ipv6 issues
				/** Validate for CLI. **/
				validate();	
		}else{
			// Reached when a third token exists but is neither a valid IPv6 nor a dotted IPv4
			// address; a host name given directly, such as "traceroute host1", also ends here.
			mudActiveDevice.getCliDesign().createPrompt("% Unrecognized host or address.");
		}
	}

	/**
	 * Method used to validate CLI.
	 * 
	 */
	private void validate() {

		// Records whether the answer to the source address prompt matched one of the router's own
		// addresses.
		boolean blIpExists = false;
		ArrayList<String> arrayListLocalInterfaces = new ArrayList<String>();
		
		IpHostNameTableVO extendedMudIpHostNameTableVO= null;

		
	// Only routers get a response; on any other device the call does nothing.
	if ((mudActiveDevice instanceof com.melvitro.vo.Router)) {

			com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
			// The configuration lines typed in an interface mode with "ip address" give the
			// router's own addresses.
			ArrayList<String> commandList = (ArrayList<String>) mudActiveDevice.ListObject;
			
			for(String str:commandList)	{
				if(str.contains("s_ppp_interface#ip address") || str.contains("s_interface#ip address") || str.contains("g_interface#ip address")){
					String[] arr = str.split(" ");
					String routerIpAddr= arr[arr.length-2];
					arrayListLocalInterfaces.add(routerIpAddr);
				}
			}
			
			// A full "traceroute <address>" traces at once, unless the dialogue is waiting for a
			// source address.
			if(activeRouter.getCommand().length > 2 
					&& !topology.mstrPrompt.equals("Source address: ")){
				ipAddress = activeRouter.getCommand()[2];
				getTraceroute(ipAddress);				/** Check for ip address and setup active device. **/

			} /** End of if sentence **/ else if (activeRouter.getSuperCommand()
					.equalsIgnoreCase("")) {
						
					// With no dialogue in progress, this opens one; the super command "traceroute"
					// marks it as active for the following inputs.
					topology.setExtendedTraceroute(true);
					topology.mstrPrompt="protocol [ip]: ";
					activeRouter.setSuperCommand("traceroute");
					LOGGER.debug("In Extending traceroute");
				} else if (activeRouter.getCommand()[0].equalsIgnoreCase("-")
					&& activeRouter.getCommand().length == 1 || activeRouter.getCommand().length==2) {

				// Because && binds tighter than ||, the outer condition admits either a lone "-"
				// token or any two-token input. A lone "-" advances the dialogue without a value.
				if (activeRouter.getSuperCommand().equalsIgnoreCase("traceroute")&& activeRouter.getCommand().length==1	) {

					// Prompts are matched from last to first and each branch sets the next, so
					// answers move through Target, Source, Numeric display, Timeout, Prob count,
					// both time-to-live prompts, Port and the options prompt, where the trace runs
					// with the stored target.
					if (topology.mstrPrompt.equals("Loose, Strict, Record, Timestamp, Verbose[none]: ")) {
						getTraceroute(topology.getPingTargetIp());
					}else if(topology.mstrPrompt.equals("Port Number [33434]: ")){
						topology.mstrPrompt="Loose, Strict, Record, Timestamp, Verbose[none]: ";
					}else if(topology.mstrPrompt.equals("Minimum Time to Live [30]: ")){
						topology.mstrPrompt="Port Number [33434]: ";
					}else if(topology.mstrPrompt.equals("Minimum Time to Live [1]: ")){
						topology.mstrPrompt="Minimum Time to Live [30]: ";
					}else if(topology.mstrPrompt.equals("Prob count [3]: ")){
						topology.mstrPrompt="Minimum Time to Live [1]: ";
					}else if(topology.mstrPrompt.equals("Timeout in seconds [3]: ")){
						topology.mstrPrompt="Prob count [3]: ";
					}else if(topology.mstrPrompt.equals("Numeric display [n]: ")){
						topology.mstrPrompt="Timeout in seconds [3]: ";
					}else if(activeRouter.isBlConfMsg() || topology.mstrPrompt.equals("Source address: ") || topology.mstrPrompt.equals("Target Ip address: ")){
						if(topology.mstrPrompt.equals("Source address: ")){
							topology.mstrPrompt="Numeric display [n]: ";
							activeRouter.setTraceouteCmd("");
						}else{
						activeRouter.getCliDesign().createPrompt("% Bad Ip address or hostname");
						// Restoring the normal prompt and clearing the super command and
						// traceroute command ends the dialogue, so the next input starts fresh.
						topology.mstrPrompt=mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
						mudActiveDevice.setSuperCommand("");
						activeRouter.setTraceouteCmd("");
						return;
						}
					}else{
						// Any other prompt, such as "protocol [ip]: " shown when the dialogue
						// opens, leads to the target prompt; the traceroute command field mirrors
						// it so the two-token branches can recognise it.
						topology.mstrPrompt="Target Ip address: ";
						activeRouter.setTraceouteCmd("Target Ip address: ");
					}
				}else if(topology.mstrPrompt.equals("Target Ip address: ")|| activeRouter.getTraceouteCmd()!=null && activeRouter.getTraceouteCmd().equalsIgnoreCase("Target Ip address: ")){
					if(Validate.isABCD(activeRouter.getCommand()[1])){
						
						topology.setPingTargetIp(activeRouter.getCommand()[1]);
						topology.mstrPrompt = "Source address: ";
						activeRouter.setTraceouteCmd("Source address: ");
					
					}else if (activeRouter.getHmIpHostNameTableVO().containsKey(
							mudActiveDevice.getCommand()[1]
									.toLowerCase(Locale.ENGLISH))) {

						// Host names are looked up lowercased; the entry's own name must then
						// match the answer ignoring case before its address becomes the target.
						extendedMudIpHostNameTableVO = (IpHostNameTableVO) activeRouter
								.getHmIpHostNameTableVO().get(
										mudActiveDevice.getCommand()[1]
									.toLowerCase(Locale.ENGLISH));
						if (extendedMudIpHostNameTableVO.getMstrHostName()
								.equalsIgnoreCase(
										mudActiveDevice.getCommand()[1])) {
							
							topology.setPingTargetIp(extendedMudIpHostNameTableVO.getMstrIpAddress());
							topology.mstrPrompt = "Source address: ";
							activeRouter.setTraceouteCmd("Source address: ");
						} else {

							activeRouter.getCliDesign().createPrompt(
									"% Bad Ip address or hostname");
							topology.mstrPrompt=mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
							mudActiveDevice.setSuperCommand("");
							activeRouter.setTraceouteCmd("");
							return;
						}
					}else{

						activeRouter.getCliDesign().createPrompt(
								"% Bad Ip address or hostname");
						topology.mstrPrompt = mudActiveDevice.getHostname()
								+ mudActiveDevice.getPrompt();
						mudActiveDevice.setSuperCommand("");
						activeRouter.setTraceouteCmd("");
						return;
					}
				}else if (topology.mstrPrompt.equals("Source address: ") || ((activeRouter.getTraceouteCmd()!=null && activeRouter.getTraceouteCmd().equalsIgnoreCase("Source address: ")))){
					
						// Every local address is compared; a match stores it as the source and
						// moves on to the numeric display prompt. With no interface addresses
						// configured, no answer can match.
						for(int i=0;i<arrayListLocalInterfaces.size();i++){
							activeRouter.setTraceouteCmd("");
							String sourceAddress1 = arrayListLocalInterfaces.get(i).toString();
							if(activeRouter.getCommand()[1].equalsIgnoreCase(sourceAddress1)){
								topology.setSourceAddress(sourceAddress1);
								blIpExists = true;
								topology.mstrPrompt="Numeric display [n]: ";
							}
						}		
						// On a mismatch the prompt stays at source address so the user can answer
						// again.
						if(!blIpExists){
							mudActiveDevice.getCliDesign().createPrompt("% Invalid source address.");
							topology.mstrPrompt="Source address: ";
						}
				}else{
				
					// Two-token answers to the later prompts, such as numeric display or timeout,
					// are not processed.
					activeRouter.getCliDesign().createPrompt("% This feature is not currently supported in simulator.");
				}
			}else{
				// Reached for a single token other than "-", or for three or more tokens while the
				// source prompt is shown.
				activeRouter.getCliDesign().createPrompt("% invalid input detected");
			}
		}
	}
	
	
	/**
	 * Works only on routers, since the cast below fails on any other device; both callers check
	 * this first. The argument may be an address or a host name.
	 */
	private void getTraceroute(String st){
		
		boolean blPinged = false;
		int j = 1;
		int x, y, z;
		com.melvitro.vo.Router activeRouter=null;
		StringBuffer sb;
		int l;
		int nLinesPrinted = 0;
		
		
		activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
		// The prompt and super command are reset first, so the dialogue ends whether or not the
		// trace succeeds.
		topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
		activeRouter.setSuperCommand("");
		sb = new StringBuffer();
		ArrayList<InterfaceVO> arrLst = new ArrayList<InterfaceVO>();
		String protocol = "udp";
		IpHostNameTableVO mudIpHostNameTableVO = null;

		// The Ping in traceroute mode over udp checks the target first; if it flags an error the
		// trace stops here.
		Ping png = new Ping(mudActiveDevice, false, st, protocol, arrLst,
				null, false, null, "traceroute", topology);
		
		if(png.isError){
			return;
		}

		// The device's interface list is read after the Ping and walked from its last entry to its
		// first.
		ArrayList<InterfaceVO> arrlst = mudActiveDevice.getArrInVO();
		activeRouter.getCliDesign().createPrompt("Type escape sequence to abort. ");
		activeRouter.getCliDesign().createPrompt("Tracing the route to " + st+ "");
		activeRouter.getCliDesign().createPrompt("VRF info: (vrf in name/id , vrf out name/id)");
		// Each of the three timings starts at 5 to 9 ms.
		x = 5 + (int) (Math.random() * 5);
		y = 5 + (int) (Math.random() * 5);
		z = 5 + (int) (Math.random() * 5);
		int i;
		j = 1;
		l = arrlst.size();
		String tb = "";
		Device previousDevice = null;
		String strIncomingIp = "";
		InterfaceVO udIncomingPort = null;
		boolean ipv6Address=false;
		// True when the first interface in the list holds an address equal to the target once both
		// are expanded; this uses the target as given, before the host-name lookup below.
		if(l !=0 && arrlst.get(0).getIpv6Info()!=null){
			for(int h=0;h<arrlst.get(0).getIpv6Info().getIpv6AddressList().size();h++){
				if(Validate.getCompleteIPV6Address(((IPV6AddressVO) arrlst.get(0).getIpv6Info().getIpv6AddressList().get(h)).getIpv6Address()).equalsIgnoreCase(Validate.getCompleteIPV6Address(st))){ 
					ipv6Address=true;
				}
				
			}
		}
		
		// A host name from the router's table is replaced by its address for the comparisons
		// below; the header above still shows the name.
		if(activeRouter.getHmIpHostNameTableVO().containsKey(st.toLowerCase(Locale.ENGLISH))){
			mudIpHostNameTableVO = (IpHostNameTableVO) activeRouter.getHmIpHostNameTableVO().get(st.toLowerCase(Locale.ENGLISH));
			st = mudIpHostNameTableVO.getMstrIpAddress();
		}
		
		// The trace counts as reached when the first listed interface carries the target, or when
		// the "v1" port of the switch owning it has the target as its IPv4 address; in IPv4 mode
		// the interface's secondary address also counts.
		if(topology.isTracerouteIpv6Flag()){			//for ipv6 issues
			blPinged = (l !=0 && (arrlst.get(0).getParentDevice() instanceof Switch && ((Switch) arrlst.get(0).getParentDevice())
					.getPorts("v1").getIp().equals(st) ||ipv6Address)); 
		}else{
			blPinged = (l !=0 && (arrlst.get(0).getParentDevice() instanceof Switch && ((Switch) arrlst.get(0).getParentDevice())
					.getPorts("v1").getIp().equals(st) ||arrlst.get(0).getIp().equals(st) || arrlst.get(0).getIpSecondaryAddress().equals(st)));
		}
		for (i = l-1; i >=0; i--) {
			udIncomingPort = arrlst.get(i);
			// Consecutive interfaces of the same device object give a single hop line.
			if(previousDevice != arrlst.get(i).getParentDevice()){
			if((arrlst.get(i).getIp().length()>0) && (2-arrlst.get(i).getIp().length()/8  ==2)) {
				
				tb = "\t\t";
		}
			else if(arrlst.get(i).getIp().length()>0 && (2-arrlst.get(i).getIp().length()/8  ==1)) {
				tb = "\t";
		}
			
			// The incoming address is the switch's "v1" port address when a switch owns the
			// interface, otherwise the interface's own, taking the first IPv6 address in IPv6
			// mode.
			if(previousDevice != arrlst.get(i).getParentDevice())
					if(arrlst.get(i).getParentDevice() instanceof Switch) {
						if(topology.isTracerouteIpv6Flag()){				//for ipv6 issues
							strIncomingIp = ((IPV6AddressVO) ((Switch) arrlst.get(i).getParentDevice()).getPorts("v1").getIpv6Info().getIpv6AddressList().get(0)).getIpv6Address();
						}else{
							strIncomingIp = ((Switch) arrlst.get(i).getParentDevice()).getPorts("v1").getIp();
						}
					}
					else{
						if(topology.isTracerouteIpv6Flag()){			//for ipv6 issues
							strIncomingIp = ((IPV6AddressVO) arrlst.get(i).getIpv6Info().getIpv6AddressList().get(0)).getIpv6Address();
						}else{
							strIncomingIp = arrlst.get(i).getIp();
						}
					}
			
			// Access groups are only checked on interfaces owned by routers.
			if( udIncomingPort != null && !strIncomingIp.equals("") && udIncomingPort.getParentDevice() instanceof com.melvitro.vo.Router ) {
					
					HashMap<String,AccessGroupTblVO> hmAccessGroup = udIncomingPort.getAccsGrpTbl();
					if( hmAccessGroup != null && hmAccessGroup.size() > 0 ) {
						Iterator<String> iterAccessKeys = hmAccessGroup.keySet().iterator();
						// 1 if a udp any any entry on port 23 permits, 0 if it denies, -1 if none found
						int nAllowTelnetStatus = -1;
						// Becomes false for a non-empty access list unless an ip/ipv6 any any entry permits
						boolean blAllowed = true;
						while(iterAccessKeys.hasNext()) {
							
							String strKeyTemp = iterAccessKeys.next();
							// The part before "~" names the access list; numeric names become
							// Integer keys to match the router's access list map, others stay
							// strings after the parse failure is logged.
							String[] strKeyTempArr = strKeyTemp.split("~");
							String strAccessKey = strKeyTempArr[0];
							Object objKey = null;
							try{
								objKey   = new Integer(strAccessKey);
							}catch(Exception e){
								LOGGER.error(e+e.getMessage());
								objKey = strAccessKey;
							}
							
							Map hmAccessList = ((com.melvitro.vo.Router) udIncomingPort.getParentDevice()).getApdAccessList();
							if(hmAccessList != null ) {
							    
							    if(hmAccessList.containsKey(objKey)) {
							
							    	ArrayList<Access_listVO> aalAccessList = (ArrayList<Access_listVO>)hmAccessList.get(objKey);
							    	if(aalAccessList != null && aalAccessList.size() > 0 ) {
							    		// A found, non-empty list starts as blocking; each later
							    		// list resets this, so the last list found decides
							    		// blAllowed.
							    		blAllowed = false;
							    		for(int nLoop = 0; nLoop < aalAccessList.size(); nLoop++) {
							    			Access_listVO udAccessEntry = aalAccessList.get(nLoop);
							    			// Each "ip" or "ipv6" entry with source and
							    			// destination "any" overwrites blAllowed, so the last
							    			// such entry wins; a deny followed by a permit leaves
							    			// it allowed.
							    			if( udAccessEntry.getMaTcp() != null &&  udAccessEntry.getMaTcp().equalsIgnoreCase("ip")) {
							    				if(udAccessEntry.getMstrSource() != null && udAccessEntry.getMstrSource().equalsIgnoreCase("any")
												    	&& udAccessEntry.getMstrDestination() != null && udAccessEntry.getMstrDestination().equalsIgnoreCase("any") ) {
												    
												    if( udAccessEntry.getMstrPermission() != null && udAccessEntry.getMstrPermission().equalsIgnoreCase("permit") ) {
												    	blAllowed = true;
												    } else {
												    	blAllowed = false;
												    }
											    }
							    			}
							    			if( udAccessEntry.getMaTcp() != null &&  udAccessEntry.getMaTcp().equalsIgnoreCase("ipv6")) {
							    				if(udAccessEntry.getMstrSource() != null && udAccessEntry.getMstrSource().equalsIgnoreCase("any")
												    	&& udAccessEntry.getMstrDestination() != null && udAccessEntry.getMstrDestination().equalsIgnoreCase("any") ) {
												    
												    if( udAccessEntry.getMstrPermission() != null && udAccessEntry.getMstrPermission().equalsIgnoreCase("permit") ) {
												    	blAllowed = true;
												    } else {
												    	blAllowed = false;
												    }
											    }
							    			}
											if( udAccessEntry.getMaTcp() != null &&  udAccessEntry.getMaTcp().equalsIgnoreCase("udp")) {
											    if (udAccessEntry.getMstrSource() != null && udAccessEntry.getMstrSource().equalsIgnoreCase("any")
												    	&& udAccessEntry.getMstrDestination() != null && udAccessEntry.getMstrDestination().equalsIgnoreCase("any") ) {
												    // Only a udp any-any entry for destination port 23
												    // sets the status, and again the last such entry
												    // wins.
												    if(udAccessEntry.getMaDestinationPort() == 23){ 
												    
													    if( udAccessEntry.getMstrPermission() != null && udAccessEntry.getMstrPermission().equalsIgnoreCase("permit") ) {
													    	nAllowTelnetStatus = 1;
													    } else {
													    	nAllowTelnetStatus = 0;
													    }
												    }
												    
											    }
											}
							    			
							    		}
							    	
							    	}
						    	}
							}
						
						}
						// A permitting port-23 udp entry overrides everything else. Otherwise a
						// deny on it, or a blocking ip/ipv6 result, marks the target unreached and
						// leaves the hop loop, so no further hops are printed and the starred
						// lines follow.
						if( nAllowTelnetStatus != 1 ) {
							if( nAllowTelnetStatus == 0 ){
								blPinged = false;
								break;
							}
							if( blAllowed == false ) {
								blPinged = false;
								break;
							}						
						}
					
					}
				}
						
				if(arrlst.get(i).getParentDevice() instanceof Switch) {
						
						if(topology.isTracerouteIpv6Flag()){				//for ipv6 issues
							// With several IPv6 addresses on the interface, a line is printed for
							// each one equal to the expanded target, possibly none; otherwise
							// exactly one line. Either way the line shows the switch's first "v1"
							// address.
							if(arrlst.get(i).getIpv6Info().getIpv6AddressList().size() > 1){
								for(int g =0;g<arrlst.get(i).getIpv6Info().getIpv6AddressList().size();g++){
									if(((IPV6AddressVO) arrlst.get(i).getIpv6Info().getIpv6AddressList().get(g)).getIpv6Address().equalsIgnoreCase(Validate.getCompleteIPV6Address(st)) ){
											activeRouter.getCliDesign().createPrompt(
													j + "\t" + ((IPV6AddressVO) ((Switch) arrlst.get(i).getParentDevice())
															.getPorts("v1").getIpv6Info().getIpv6AddressList().get(0)).getIpv6Address() + "\t" + 
															 x + "msec\t" + y + "msec\t" + z + "msec" + "");
									}
								}
							}else{
								activeRouter.getCliDesign().createPrompt(
		
										j + "\t" + ((IPV6AddressVO) ((Switch) arrlst.get(i).getParentDevice())
												.getPorts("v1").getIpv6Info().getIpv6AddressList().get(0)).getIpv6Address() + "\t" + 
												 x + "msec\t" + y + "msec\t" + z + "msec" + "");
							}
							nLinesPrinted++;
						}else{
							activeRouter.getCliDesign().createPrompt(
									
									j + "\t" + ((Switch) arrlst.get(i).getParentDevice())
											.getPorts("v1").getIp() + tb + x + "msec\t" + y + "msec\t" + z + "msec" + "");
							 nLinesPrinted++;
						}
				} else {
				
					if(topology.isTracerouteIpv6Flag()){			//for ipv6 issues
						// the address equal to the target, else the first one
						int g = tracerouteAddressIndex(arrlst.get(i).getIpv6Info().getIpv6AddressList(), st);
						String st1 = com.melvitro.command.show.Ipv6.getSubnetId(((IPV6AddressVO) arrlst.get(i).getIpv6Info().getIpv6AddressList().get(g)).getIpv6Address(),null);
						String tab = TabUtils.getSpacesWithTabs(2, st1);
						activeRouter.getCliDesign().createPrompt(
						
								j + "\t" + st1 + tab + "\t" + 
								 x + "msec\t" + y + "msec\t" + z + "msec" + "");
						nLinesPrinted++;
					}else{
						activeRouter.getCliDesign().createPrompt(
								
								j + "\t" + arrlst.get(i).getIp() + "\t" + x + "msec\t" + y
										+ "msec\t" + z + "msec" + "");
						nLinesPrinted++;
					}
				
		
				}
			
			// Timings grow by another 5 to 9 ms per hop, so they rise down the output: a first hop
			// of 7 ms is followed by 12 to 16 ms.
			x = x + 5 + (int) (Math.random() * 5);
			y = y + 5 + (int) (Math.random() * 5);
			z = z + 5 + (int) (Math.random() * 5);
			j++;
			}
		// Updated for every interface, including those skipped as repeats of the same device.
		previousDevice = arrlst.get(i).getParentDevice();
		}
		
		png.srPingCounter = 0;
		// When the target was not reached and the list handed to Ping holds at most 20 interfaces,
		// three starred lines follow, numbered on from the last hop; after two hops they are 3, 4
		// and 5.
		if (!blPinged && arrLst.size()<=20) {
			LOGGER.debug("In routing loop");
			for (i = 0; i < 3; i++) {
				activeRouter.getCliDesign().createPrompt(
						j + "\t\t*\t*\t*");
				j++;
			}
			
			png.srPingCounter = 0;
			topology.mstrPrompt = (activeRouter).getHostname()
					+ (activeRouter).getPrompt();
			activeRouter.setSuperCommand("");
		}
		
	}
	
	/**
	 * Index of the address equal to the target, both expanded, or 0 when none is equal.
	 */
	private int tracerouteAddressIndex(List<?> addressList, String target){
		// The first equal address wins; the fallback of 0 means the caller reads the first entry,
		// so the list must not be empty.
		for(int g = 0; g < addressList.size(); g++){
			if(Validate.getCompleteIPV6Address(((IPV6AddressVO) addressList.get(g)).getIpv6Address()).equalsIgnoreCase(Validate.getCompleteIPV6Address(target))){
				return g;
			}
		}
		return 0;
	}
	
}
