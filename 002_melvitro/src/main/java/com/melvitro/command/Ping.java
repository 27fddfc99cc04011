package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.vo.ArpVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.IpHostNameTableVO;
import com.melvitro.vo.NatTranslations;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import org.apache.log4j.Logger;
import com.melvitro.common.CommonConstants;
import com.melvitro.common.GLBPUtil;
import com.melvitro.common.HSRPUtil;
import com.melvitro.common.PingUtil;
import com.melvitro.common.ResetAgeState;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.IPV6Info;
import com.melvitro.vo.Ipv6RouteVO;
import com.melvitro.vo.NatVO;
import com.melvitro.vo.OspfAdjacentTable;
import com.melvitro.vo.OspfVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.RouteVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.StaticRouteVO;
import com.melvitro.vo.Switch;
import java.util.Map;
import java.util.Timer;

public class Ping extends AncestorCommand implements Serializable {
        
	private  String pingIpAddress= "";
	
	/**
	 * When false, the closing output blocks print nothing. Branches that print their own result
	 * clear it.
	 */
	private boolean showflag = true;
        
        public boolean showOutput = true;
	/**
	 * Destination of the ping; also used to find the VLAN of the destination network.
	 */
	private String topingip = "";
	
	/**
	 * Filled by the first successful reachability check when it is still empty.
	 */
	private String strSourceIp = "";
	
	/**
	 * Receives the switch-side hop when the target is an interface on a neighbouring switch.
	 */
	ArrayList <InterfaceVO>alPath = new ArrayList<InterfaceVO>();
	ArrayList <InterfaceVO>alReturnPath = new ArrayList<InterfaceVO>();

	private String mstrProtocol = "icmp";
	/**
	 * Interfaces passed on the way out.
	 *
	 * Neighbour interfaces met on the outward path, in visiting order.
	 */
	ArrayList <InterfaceVO>udTrace = new ArrayList<InterfaceVO>();
	/**
	 * udReturnTrace is the path checked against the ACLs in the return direction.
	 *
	 * Interfaces passed on the way back.
	 *
	 * Filled instead of udTrace while blGettingReturnPath is true.
	 */
	ArrayList <InterfaceVO>udReturnTrace = new ArrayList<InterfaceVO>();
	
	/**
	 * Chooses the trace that a 'D' route hop is written to: false puts it in udTrace, true puts it
	 * in udReturnTrace.
	 *
	 * Chooses which of the two trace lists gets the first hop.
	 *
	 * When true, hops are appended to udReturnTrace instead of udTrace.
	 */
	boolean blGettingReturnPath = false;
	// flag for network not found
	/**
	 * Cached result of the network lookup, shared by all calls on this instance.
	 */
	boolean blNetworkFound = false;
        public HashMap<String,ArrayList<ArpVO>> arpVoMap = null;
	int nStatus = -1;
        public boolean isReachable = false;
	
	boolean blGatewayFound = false;
	

	private String mstrTransIP = "";
	private String insideLocal = "";
	
	private  String pingType="ping";

	private boolean isNatPing = false;

	private boolean isBack = false;
	private boolean isRoundOneNatTrans =false;
	
	com.melvitro.vo.Router natEnabledRouter = null;
        NatTranslations natTranslations = null;
	private boolean isInsideFound = false;
	
	private boolean isExtended = false;
	
	
	private boolean isStartedRouter = false;

	private boolean lastPromptsReached = false;
	private boolean extendedDialogHandled = false;
	private ArrayList alpath2 = new ArrayList();

	/**
	 * arrlst holds the forward path and is not cleared in this method.
	 *
	 * The method's parameter of the same name shadows this field, so the method fills the caller's
	 * list, not this one.
	 *
	 * isReachableSR takes a parameter of the same name, so this field is not used there.
	 */
	ArrayList<InterfaceVO> arrlst = new ArrayList<InterfaceVO>();
	private boolean sourceReachableFromTarget=true;
	
	private boolean isLoop=false;
	private boolean blConnectedFound = false;
	
	ArrayList<InterfaceVO> blockedInterface = new ArrayList<InterfaceVO>();
	
	/**
	 * This counter is shared by all the recursive calls made on one instance.
	 */
	public int srPingCounter = 0;
	
	/**
	 * Stays true unless the target is neither in the routing map nor has a known prefix length. It
	 * selects between the echo output and "No valid route".
	 *
	 * Starts true. Each router that has a route to the target sets it to true again, and a router
	 * with no route sets it to false. After a walk it therefore describes the last router reached.
	 *
	 * Cleared when the target has no prefix length.
	 */
	private boolean isInRoutingTable = true;
	
	boolean isHsrp = false;
        boolean isGlbp = false;
	
	boolean isError = false;
	
	private static final Logger LOGGER = Logger.getLogger(Ping.class.getName());
	
	/**
	 * This is the TTL reported for a reply. It starts at 255, and isTargetAddressOfPcIntf lowers
	 * it to 64 when an IPv4 target equals a PC's address. Nothing in this class sets it back to
	 * 255.
	 */
	private int ttlValue = 255;

	/**
	 * Load-balanced alternates are considered only while this equals 1.
	 */
	private int isRechableSRCall = 0;
	
        /**
         * Set when the target lies in the subnet of a switch VLAN interface.
         */
        boolean classCheck = false;
	boolean nativeFlag = false;
	
        /**
         * VLAN of the destination network; it persists across calls and is only overwritten when a
         * match is found.
         */
        String topingipVlan="";
	
	/**
	 * Compared, ignoring case, with each port's full local interface name when the typed output
	 * interface is resolved.
	 */
	private StringBuffer linkLocalInterface = new StringBuffer();

    public StringBuffer getLinkLocalInterface() {
            return linkLocalInterface;
    }

    public void setLinkLocalInterface(StringBuffer linkLocalInterface) {
            this.linkLocalInterface = linkLocalInterface;
    }
        
	//Constructor for a ping entered at the prompt, including extended ping
	public Ping(Device audActiveDevice,Topology topology) {
		// The device and topology must be set before anything else, because every later step reads
		// the device's command tokens and the topology prompt.
		this.mudActiveDevice = audActiveDevice;
                this.topology = topology;
		// pingType still holds its initial "ping" here, so a ping typed at the prompt always
		// clears the traceroute flag.
		if(pingType.equals("ping"))
		topology.setTracertFlag(false);
		
		if(mudActiveDevice.isLinkLocalPrompt()){
                	// A link-local ping needs at least one token after the command word. Otherwise
                	// the previous prompt is restored and the link-local state is dropped.
                	if(mudActiveDevice.getCommand().length < 2)
                	{
                		mudActiveDevice.getCliDesign().createPrompt("% Interface required");
                		topology.mstrPrompt=topology.prevPrompt;
                		mudActiveDevice.setSuperCommand("");
                		mudActiveDevice.setLinkLocalPrompt(false);
                		return;
                	}
                	for(String a : mudActiveDevice.getCommand())
                	{
                		// "-" tokens are skipped, so only the interface words are joined into
                		// linkLocalInterface.
                		if(!a.equals("-")){
	                		linkLocalInterface.append(a);
                		}
                	}
                	// The command is rebuilt from the link-local string, so the splitting and
                	// validation below run on that string and not on the interface words.
                	mudActiveDevice.setCommand("ping "+mudActiveDevice.getLinkLocalString());
                }
		
		
		// Join the remaining words of a non-IPv6 command into the second token
		if( mudActiveDevice.getCommand().length > 2 && !mudActiveDevice.getCommand()[1].equalsIgnoreCase("ping") 
				&& mudActiveDevice.getCommand()[2].indexOf(":") == -1 )
		{
			for(int i=1;i<(mudActiveDevice.getCommand().length)-1;i++)
			{
				mudActiveDevice.getCommand()[1] = mudActiveDevice.getCommand()[1].concat(mudActiveDevice.getCommand()[i+1]);			
			}
		
			mudActiveDevice.setCommand(Arrays.copyOf(mudActiveDevice.getCommand(), 2));
			
		}
		
		// A one- or two-token command is validated as an IPv4 or extended ping. The IPv6 test
		// below needs more than two tokens, so these commands are never validated twice.
		if(mudActiveDevice.getCommand().length == 2 || mudActiveDevice.getCommand().length == 1)
		{
			isExtended =  true;
			validate();
		}
	        // For IPv6 validation
		
		if((mudActiveDevice.getCommand().length > 2 && mudActiveDevice.getCommand()[2].indexOf(":") != -1) ||
			((mudActiveDevice.getCommand().length > 3) && mudActiveDevice.getCommand()[3].indexOf(":") != -1))
			{	
			// Reached when token 2 or token 3 contains a colon, which is treated as an IPv6
			// address.
			validateIpv6();
				
        	}else if(mudActiveDevice.getCommand().length > 2)
					{

					/* Match the host name case-insensitively against the IPv6 host table */
					if(mudActiveDevice instanceof com.melvitro.vo.Router && ((com.melvitro.vo.Router)mudActiveDevice).getMudIpv6HostTable() != null)  
					{		
						// HashMap lookups are case-sensitive, so a host name typed in any case is
						// replaced by the stored key. The exact get below can then find it.
						for(Iterator <String>itr=((com.melvitro.vo.Router)mudActiveDevice).getMudIpv6HostTable().keySet().iterator();itr.hasNext();)
						{		
							String strkey = itr.next();
					
							if(strkey.equalsIgnoreCase(mudActiveDevice.getCommand()[2]))
					 		{
								mudActiveDevice.getCommand()[2] = strkey;
					
							}
							
						}
				
					}
					
					// A name found in the IPv6 host table goes to IPv6 validation. Any other
					// target goes to IPv4 validation.
					if(mudActiveDevice instanceof com.melvitro.vo.Router 
							&& ((com.melvitro.vo.Router)mudActiveDevice).getMudIpv6HostTable()!= null
								&& ((com.melvitro.vo.Router)mudActiveDevice).getMudIpv6HostTable().get(mudActiveDevice.getCommand()[2].trim()) != null){
							
							validateIpv6();
					}else	
					{
						validate();	
					}
				}
			
	}
	
	private void getExtended()
	{
		com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router)mudActiveDevice;
		List interfacefullnameList =  new  ArrayList();
		HashMap  <String,InterfaceVO> ports = null;
		IpHostNameTableVO extendedMudIpHostNameTableVO = null;
		InterfaceVO interfaceVo;
		com.melvitro.vo.Router audActiveDevice = ((com.melvitro.vo.Router)mudActiveDevice);
		ports = ((com.melvitro.vo.Router)mudActiveDevice).getPorts();
		Iterator<String> iterate = ports.keySet().iterator();
		// Port names are copied into a TreeSet so the interface list is always in sorted name
		// order.
		TreeSet<String> strPortSet = new TreeSet<String>();
				while (iterate.hasNext()) {
					strPortSet.add(iterate.next());
				}
		Iterator<String> iter = strPortSet.iterator();
		
		while (iter.hasNext()) {
			String portname = iter.next();
		interfaceVo= ports.get(portname);
		interfacefullnameList.add(interfaceVo);
		}
		List list  = new  ArrayList();
				
		ArrayList<String> commandList = (ArrayList)mudActiveDevice.ListObject;
		for(String str : commandList)
		{
		if(str.contains("s_ppp_interface#ip address") || str.contains("s_interface#ip address") || str.contains("g_interface#ip address"))
		{
		String routerIpAddr = "";
		String [] arr = str.split(" ");
		routerIpAddr = arr[arr.length-2];
		
		list.add(routerIpAddr);
				}
		}
		
		
		// These prompt checks run in reverse dialogue order: Loose, Data Pattern, Validate, DF,
		// Type of service, then Source. Each block moves the prompt one step forward, so one
		// answer advances only one prompt. Putting them in forward order would let a single input
		// pass through several prompts.
		if(topology.mstrPrompt.equals("Loose, Strict, Record, Timestamp, Verbose[none]: "))
		{
			// Only an empty answer (a single token) is accepted for these optional prompts. Any
			// other answer prints the not-supported message and leaves the prompt unchanged.
			if(mudActiveDevice.getCommand().length != 1)
			{
				mudActiveDevice.getCliDesign().createPrompt("% This feature is not currently supported in simulator.");
			}else{
				topology.mstrPrompt = "Sweep range of sizes[n]: ";
				lastPromptsReached = true;
			}
			
		}
		if(topology.mstrPrompt.equals("Data Pattern [0XABCD]: "))
		{
			if(mudActiveDevice.getCommand().length != 1)
			{
				mudActiveDevice.getCliDesign().createPrompt("% This feature is not currently supported in simulator.");
			}else{
				topology.mstrPrompt = "Loose, Strict, Record, Timestamp, Verbose[none]: ";
			}
		}
		
		if(topology.mstrPrompt.equals("Validate reply data? [no]: "))
		{
			if(mudActiveDevice.getCommand().length != 1)
			{
				mudActiveDevice.getCliDesign().createPrompt("% This feature is not currently supported in simulator.");
			}else{
				topology.mstrPrompt = "Data Pattern [0XABCD]: ";
			} 
		}
		if(topology.mstrPrompt.equals("Set DF bit in IP header? [no]: "))
		{
			if(mudActiveDevice.getCommand().length != 1)
			{
				mudActiveDevice.getCliDesign().createPrompt("% This feature is not currently supported in simulator.");
			}else{
				topology.mstrPrompt = "Validate reply data? [no]: ";
			} 
		}
		
		if(topology.mstrPrompt.equals("Type of service [0]: "))
		{
			if(mudActiveDevice.getCommand().length != 1)
			{
				mudActiveDevice.getCliDesign().createPrompt("% This feature is not currently supported in simulator.");
			}else{
				topology.mstrPrompt = "Set DF bit in IP header? [no]: ";
			} 
		}
		// An empty answer at Source skips to Type of service. A dotted address is accepted only if
		// it equals one of the configured interface addresses.
		if(topology.mstrPrompt.equals("Source address or interface: ") && mudActiveDevice.getCommand().length == 1)
		{
			topology.mstrPrompt = "Type of service [0]: ";
		}else if(mudActiveDevice.getCommand().length > 1 && Validate.isABCD(mudActiveDevice.getCommand()[1])){
				
				  // traceouteCmd mirrors the pending Source or Target question, so the answer is
				  // recognised even when mstrPrompt alone does not show it. It is cleared once the
				  // answer is accepted.
				  if(topology.mstrPrompt.equals("Source address or interface: ") || (activeRouter.getTraceouteCmd() != null && activeRouter.getTraceouteCmd().equalsIgnoreCase("Source address or interface: ")))
				    {
				    for(int i=0;i<list.size();i++)
				    {
					if(mudActiveDevice.getCommand()[1].equals(list.get(i).toString()))
					{
					topology.setSourceIp(mudActiveDevice.getCommand()[1]);
					activeRouter.setValidSource(true);
					
					topology.mstrPrompt = "Type of service [0]: ";
					activeRouter.setTraceouteCmd("");
					}
					

				     }
				
				}

			}else{
			     	if(topology.mstrPrompt.equals("Source address or interface: ") || (activeRouter.getTraceouteCmd() != null && activeRouter.getTraceouteCmd().equalsIgnoreCase("Source address or interface: ")))
			     	{
				     // A non-address source must match a full interface name, ignoring case. The
				     // source IP is then taken from that interface.
				     for(int i=0;i<interfacefullnameList.size();i++)
				     {
				     interfaceVo = (InterfaceVO)interfacefullnameList.get(i);
				     if(mudActiveDevice.getCommand().length > 1 && mudActiveDevice.getCommand()[1].equalsIgnoreCase(interfaceVo.getLocalInterfaceFullName()))
				     {
				     topology.setSourceIp(interfaceVo.getIp());
				     activeRouter.setValidSource(true);
				     topology.mstrPrompt = "Type of service [0]: ";
				     activeRouter.setTraceouteCmd("");
					}
					 
				  }
				}
	
			} 
			
		// Only "y", "ye" or "yes" opens the Source prompt. "no", a lone "-", "n" and any other
		// answer jump straight to the sweep prompt.
		if(topology.mstrPrompt.equals("Extended commands [n]: "))
		{
			if(mudActiveDevice.getCommand()[0].equalsIgnoreCase("no"))
			{
				topology.mstrPrompt = "Sweep range of sizes[n]: ";
				// lastPromptsReached marks that the dialogue has reached its last prompts, so the
				// chain below generates no further prompt.
				lastPromptsReached = true;
			}else if(mudActiveDevice.getCommand().length == 1 && mudActiveDevice.getCommand()[0].equalsIgnoreCase("-"))
			{
				 topology.mstrPrompt = "Sweep range of sizes[n]: ";
				lastPromptsReached = true;
			}else if(mudActiveDevice.getCommand()[1].equalsIgnoreCase("n")){
				topology.mstrPrompt = "Sweep range of sizes[n]: ";
				lastPromptsReached = true;
			}else if(mudActiveDevice.getCommand()[1].equalsIgnoreCase("y") || mudActiveDevice.getCommand()[1].equalsIgnoreCase("ye") || mudActiveDevice.getCommand()[1].equalsIgnoreCase("yes")){
				topology.mstrPrompt = "Source address or interface: ";
				activeRouter.setTraceouteCmd("Source address or interface: ");
			}else{
				topology.mstrPrompt = "Sweep range of sizes[n]: ";
				lastPromptsReached = true;
			}
		
	     }else if(((mudActiveDevice.getCommand().length==2)&&(mudActiveDevice.getSuperCommand().equalsIgnoreCase("")))||((mudActiveDevice.getCommand().length==2)&&(mudActiveDevice.getCommand()[1].equalsIgnoreCase("ping"))&&(mudActiveDevice.getCommand().length==1))){
		     		    // A bare two-token command with no pending super command starts the
		     		    // dialogue at the protocol prompt. It also marks "ping" as the super
		     		    // command for the following inputs.
		     		    topology.mstrPrompt="protocol [ip]: ";
		     		    mudActiveDevice.setSuperCommand("ping");
	     		
		     		    }else if(topology.mstrPrompt.equals("Type of service [0]: ") || topology.mstrPrompt.equals("Set DF bit in IP header? [no]: ") || topology.mstrPrompt.equals("Validate reply data? [no]: ") || topology.mstrPrompt.equals("Validate reply data? [no]: ") || topology.mstrPrompt.equals("Data Pattern [0XABCD]: ") || topology.mstrPrompt.equals("Loose, Strict, Record, Timestamp, Verbose[none]: ") || lastPromptsReached || topology.mstrPrompt.equals("Sweep range of sizes[n]: ")) {
		       	  //nothing to generate prompt	
		         }else if((mudActiveDevice.getCommand()[0].equalsIgnoreCase("-") && mudActiveDevice.getCommand().length == 1) || mudActiveDevice.getCommand().length == 2){
		     		  // An empty answer ("-") while the ping dialogue is active accepts the
		     		  // default and advances Repeat count, then Datagram size, then Timeout, then
		     		  // Extended commands. An empty target instead aborts to the device prompt.
		     		  if(mudActiveDevice.getSuperCommand().equalsIgnoreCase("ping") && mudActiveDevice.getCommand().length == 1)
		     		  {
		     			  
		     				  // EXTENDED PING -- PROMPT
		     				  if(topology.mstrPrompt.equals("Timeout in seconds [2]: ")){
		     					  
		     					topology.mstrPrompt="Extended commands [n]: ";
		     					lastPromptsReached = true;
		     					 
		     				  }
		     				  else if(topology.mstrPrompt.equals("Datagram size [100]: ")){
		     					  topology.mstrPrompt="Timeout in seconds [2]: ";
		     				  }else if(topology.mstrPrompt.equals("Repeat count [5]: ")){
		     					  topology.mstrPrompt="Datagram size [100]: ";
		     				  }else if(topology.mstrPrompt.equals("Target Ip address: ")){
		     					  mudActiveDevice.getCliDesign().createPrompt("% Bad Ip address or hostname");
		     					  topology.mstrPrompt = mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
		     					  mudActiveDevice.setSuperCommand("");
		     					  activeRouter.setTraceouteCmd("");
		     					  return;
		     				  }else{
		     					  topology.mstrPrompt = "Target Ip address: ";
		     					  activeRouter.setTraceouteCmd("Target Ip address: ");
		     				  }
		     		  }else if(topology.mstrPrompt.equals("Target Ip address: ") || (activeRouter.getTraceouteCmd() != null && activeRouter.getTraceouteCmd().equalsIgnoreCase("Target Ip address: "))){
			     					  // A dotted target is taken as is. Otherwise the lowercased
			     					  // name must be in the host table, and the stored host name
			     					  // must match it ignoring case, before its address becomes
			     					  // the target.
			     					  if(Validate.isABCD(mudActiveDevice.getCommand()[1]))
				                           {
				                              topology.setPingTargetIp(mudActiveDevice.getCommand()[1]);
				                              
				                              topology.mstrPrompt = "Repeat count [5]: ";
				                              activeRouter.setTraceouteCmd("");
				                           }else{
				          					  
				          					 if(activeRouter.getHmIpHostNameTableVO().containsKey(mudActiveDevice.getCommand()[1].toLowerCase(Locale.ENGLISH)))
					 						{
				          						 extendedMudIpHostNameTableVO = activeRouter.getHmIpHostNameTableVO().get(mudActiveDevice.getCommand()[1].toLowerCase(Locale.ENGLISH));
				          						 
				          						 if(extendedMudIpHostNameTableVO.getMstrHostName().equalsIgnoreCase(mudActiveDevice.getCommand()[1])){
				          							 topology.setPingTargetIp(extendedMudIpHostNameTableVO.getMstrIpAddress());
				          							 topology.mstrPrompt = "Repeat count [5]: ";
				          							 activeRouter.setTraceouteCmd("");
				          						 }else{
				          							 mudActiveDevice.getCliDesign().createPrompt("% Bad Ip address or hostname");
						          						 topology.mstrPrompt = mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
						          						 mudActiveDevice.setSuperCommand("");
						          						 activeRouter.setTraceouteCmd("");
				          							 return;
				          						 }
					 						     
					 						}else{
					 						mudActiveDevice.getCliDesign().createPrompt("% Bad Ip address or hostname");
					 						 topology.mstrPrompt = mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
					 						 mudActiveDevice.setSuperCommand("");
					 						 activeRouter.setTraceouteCmd("");
				          					 return;
					 						}
				          				}
		     					  }else if((topology.mstrPrompt.equals("Source address or interface: ")) || (activeRouter.getTraceouteCmd() != null && activeRouter.getTraceouteCmd().equalsIgnoreCase("Source address or interface: ")))
		     					  		  {
		     						  // Reached when a Source answer matched no configured address
		     						  // or interface. The Source prompt is kept so the user can
		     						  // try again.
		     						  mudActiveDevice.getCliDesign().createPrompt("% % Invalid source. Must use same-VRF IP address or full interface name without spaces (e.g. Serial0/0/1)");
		     						  topology.mstrPrompt = "Source address or interface: ";
		     						  activeRouter.setTraceouteCmd("");
			     					  }else if((topology.mstrPrompt.equals("protocol [ip]: "))){		     					  
			     						 if(mudActiveDevice.getCommand()[1].trim().equalsIgnoreCase("ip"))
		     					  		 {		     						
		     						 		mudActiveDevice.getCliDesign().createPrompt("% This feature is not currently supported in simulator. ");		     						
		     					  		 }else{
		     					  			mudActiveDevice.getCliDesign().createPrompt("% Unknown protocol - \""+mudActiveDevice.getCommand()[1]+"\"");
		     					  		 }
		     				}else{
		     					  mudActiveDevice.getCliDesign().createPrompt("% This feature is not currently supported in simulator. ");
		     				}
		         }else{
		        	  mudActiveDevice.getCliDesign().createPrompt("% invalid input detected");
		         }
	}
        
    // Egress/Ingress filtering through ACLs
    public Set<Boolean> isACLSet = new HashSet<Boolean>();
    public Ping(Device audActiveDevice, boolean aflag,String atopingip, String aprotocol,ArrayList retArrLst, String astrTransIP, boolean abNat,NatTranslations audNatTranslations, String astrPingType,Topology topology )
	{
    	this.mudActiveDevice = audActiveDevice;
    	this.topology = topology;
        // The caller's command is saved here and restored at the end. This is needed because the
        // command is overwritten with "ping <target>" for validation.
        String arrCommand[] = mudActiveDevice.getCommand();
		mudActiveDevice.setCommand("ping "+atopingip);
		showflag = aflag;
		topingip = atopingip;
		mstrProtocol = aprotocol;
		mstrTransIP = astrTransIP;
		isNatPing = abNat;
		natTranslations = audNatTranslations;
		if(astrPingType != null)
		{
			pingType = astrPingType;
			
		}	
		
		// For IPv6 validation
		
		if(topology.isTracerouteIpv6Flag() || topology.isTracertFlag() || (astrPingType != null && astrPingType.equals("ipv6Telnet")))
		{
			// For traceroute or IPv6 telnet, the caller's command is put back before validation,
			// so validateIpv6 reads the original tokens.
			mudActiveDevice.setCommand(arrCommand);
			validateIpv6();
		}else{
			validate();
		}
        
                if ( retArrLst != null )
                {
                    // retArrLst is cleared first, so it only ever holds the path from this ping.
                    // For IPv6 and traceroute that is arrlst; otherwise it is alPath.
                    retArrLst.clear(); // make sure there are no residual IntVO's in array
                    if(topology.isTracerouteIpv6Flag() || topology.isTracertFlag() || (astrPingType != null && astrPingType.equals("ipv6Telnet"))) {    
                        retArrLst.addAll(arrlst);
                        mudActiveDevice.setArrInVO(retArrLst);
                    }else{
                    
                        // When sourceReachableFromTarget is false, the list stays empty and the
                        // empty list is stored on the device.
                        if ( !sourceReachableFromTarget )
                        {
                                retArrLst.clear();
                                mudActiveDevice.setArrInVO(retArrLst);
    
                        }
                        else
                        {
                            retArrLst.addAll( alPath );
                        }
                    }
                    
                }
		
                // Restoring the command here leaves the device's command unchanged for the caller
                // whichever branch ran.
                mudActiveDevice.setCommand(arrCommand);
		
	}
    
    
    public Ping( Device device, boolean connectivityCheck, Topology topology )
    {
    }
  

	/**
	 * Looks through the connected ("C") and local ("L") IPv6 routes of the router
	 * behind the given interface for the destination address. Returns false when
	 * the destination is found (or, in both-way mode, the result of the reverse check),
	 * true otherwise.
	 */
	public boolean RipRoute(InterfaceVO mudVia,String mstrDestIpv6,boolean blBothway,String sourceIpv6){
		
		// A null interface, or one whose parent is not a Router, falls through to return true, the
		// same as not finding the destination.
		if(mudVia !=null && mudVia.getParentDevice() instanceof com.melvitro.vo.Router){
			
			com.melvitro.vo.Router udRouter = (com.melvitro.vo.Router) mudVia.getParentDevice();
			// Called before the routing table is read, so anything it adds is part of the
			// iteration below. The same call is repeated for each outgoing router before that
			// router's addresses are read.
			com.melvitro.command.show.Ipv6.addConnectedLocal(udRouter,this.topology);
			HashMap<String,ArrayList<Ipv6RouteVO>> udRoutingMap=udRouter.getIpv6RoutingTable();
			Iterator<String> udRouteItr=udRoutingMap.keySet().iterator();
			while(udRouteItr.hasNext()){
				String netId=udRouteItr.next();
				// Uses the mask of the first route stored under this key, so every list in the
				// table must be non-empty or get(0) throws.
				int mask=udRoutingMap.get(netId).get(0).getIpv6Mask();
				String strSubnetId = Validate.getIpv6Subnet(mstrDestIpv6, mask);
				String[] splitArr = strSubnetId.split(":");
				StringBuffer buffer = new StringBuffer();
				String collapsedLongRun = null;
				// strip leading zeros from every group
				for(int g=0;g<splitArr.length;g++){
					// Drops leading zeros group by group. For example, "0db8" becomes "db8",
					// "000a" becomes "a", and "0000" becomes "0".
					splitArr[g] = splitArr[g].replaceAll("0000", "0");
					if(splitArr[g].startsWith("000")){
						splitArr[g] = splitArr[g].replaceAll("000", "0");
					}
					if(splitArr[g].startsWith("00")){
						splitArr[g] = splitArr[g].replaceAll("00", "0");
					}
					if(splitArr[g].startsWith("0") && splitArr[g].length()>1){
						splitArr[g] = splitArr[g].substring(1,splitArr[g].length());
					}
					// Every group gets a trailing ":", so the regexes below can match a zero run
					// at the very end. For example, "2001:db8:0:0:0:0:0:0:" collapses to
					// "2001:db8::".
					buffer.append(splitArr[g]+":");
				}
				strSubnetId = buffer.toString();
				
				// Compression runs only when neither the subnet text nor the destination already
				// has "::". Otherwise only the trailing colon is removed.
				if(strSubnetId.indexOf("::")==-1 && mstrDestIpv6.indexOf("::")==-1){
					// Runs of four to six ":0" groups are tried first. Runs of three and then two
					// are tried only when no longer run matched, so a longer run takes the "::"
					// ahead of a shorter one.
					collapsedLongRun = strSubnetId.replaceAll("(:0){4,6}:", "::");
					String collapsedTwoRun = null;
					String collapsedThreeRun= null;
					if(collapsedLongRun.equals(strSubnetId)){
						collapsedThreeRun = strSubnetId.replaceAll("(:0){3}:", "::");
						if(collapsedThreeRun.equals(strSubnetId)){
							collapsedTwoRun = strSubnetId.replaceAll("(:0){2}:", "::");
							// A single "::" is kept as is. If the two-zero pass made more than
							// one, every "::" before the last is spelled back out as ":0:0:".
							if(collapsedTwoRun.lastIndexOf("::")==collapsedTwoRun.indexOf("::")){
								strSubnetId = collapsedTwoRun;
							}
							else{
								int lastIndex =  collapsedTwoRun.lastIndexOf("::");
								strSubnetId = collapsedTwoRun.substring(0, lastIndex).replaceAll("::", ":0:0:")+collapsedTwoRun.substring(lastIndex, collapsedTwoRun.length());
							}
						}
						else{
							if(collapsedThreeRun.lastIndexOf("::")==collapsedThreeRun.indexOf("::")){
								strSubnetId = collapsedThreeRun;
							}
							else{
								int lastIndex = collapsedThreeRun.lastIndexOf("::");
								strSubnetId = collapsedThreeRun.substring(0, lastIndex).replaceAll("::", ":0:0:0:")+collapsedThreeRun.substring(lastIndex, collapsedThreeRun.length());
							}
						}
					}else{
						strSubnetId = collapsedLongRun;
					}
					// A result ending in "::" keeps both colons; otherwise only the trailing ":"
					// added during stripping is cut.
					if(strSubnetId.endsWith("::")){
						//No character needs to be replaced at the end
					}
					else{
						strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);
					}
				}
				else{
					strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);
				}
				
				// Keys may carry a "CON" tag, which is removed before the match. The match is
				// exact string equality, so the zero stripping and "::" handling above must
				// produce the same text the table uses for its keys.
				if(netId.replaceAll("CON", "").equals(strSubnetId))
				{
					ArrayList<Ipv6RouteVO> udRoutes=udRoutingMap.get(netId);
					for(Ipv6RouteVO udRoute:udRoutes)
					{
						if(udRoute.getMstrAlgoUsed().equals("C")){
							if(udRoute.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("Up") && udRoute.getMudOutgoing().getStatus().equalsIgnoreCase("Up")){
								// Assumes the outgoing interface belongs to a Router; any other
								// parent device makes this cast throw.
								com.melvitro.vo.Router udRouteRouter=(com.melvitro.vo.Router) udRoute.getMudOutgoing().getParentDevice();
								com.melvitro.command.show.Ipv6.addConnectedLocal(udRouteRouter,this.topology);
								if(udRoute.getMudOutgoing().getIpv6Info()!= null){
									ArrayList<IPV6AddressVO> ipv6List=udRoute.getMudOutgoing().getIpv6Info().getIpv6AddressList();
									// A null address list is treated like an empty one.
									for(int x=0;ipv6List!=null && x<ipv6List.size();x++){
										String listIpv6Addrss = ipv6List.get(x).getIpv6Address();
										splitArr = listIpv6Addrss.split(":");
										buffer = new StringBuffer();
										for(int g=0;g<splitArr.length;g++){
											splitArr[g] = splitArr[g].replaceAll("0000", "0");
											if(splitArr[g].startsWith("000")){
												splitArr[g] = splitArr[g].replaceAll("000", "0");
											}
											if(splitArr[g].startsWith("00")){
												splitArr[g] = splitArr[g].replaceAll("00", "0");
											}
											if(splitArr[g].startsWith("0") && splitArr[g].length()>1){
												splitArr[g] = splitArr[g].substring(1,splitArr[g].length());
											}
											buffer.append(splitArr[g]+":");
										}
										// Keeps the zero-stripped, uncompressed form without its
										// trailing colon. Both sides of the comparison below go
										// through getCompleteIPV6Address, so the written form of
										// either address does not decide the match.
										listIpv6Addrss = buffer.substring(0, buffer.length()-1);
										strSubnetId = buffer.toString();
										if(strSubnetId.indexOf("::")==-1){
											collapsedLongRun = strSubnetId.replaceAll("(:0){4,6}:", "::");
											String collapsedTwoRun = null;
											String collapsedThreeRun= null;
											if(collapsedLongRun.equals(strSubnetId)){
												collapsedThreeRun = strSubnetId.replaceAll("(:0){3}:", "::");
												if(collapsedThreeRun.equals(strSubnetId)){
													collapsedTwoRun = strSubnetId.replaceAll("(:0){2}:", "::");
													if(collapsedTwoRun.lastIndexOf("::")==collapsedTwoRun.indexOf("::")){
														strSubnetId = collapsedTwoRun;
													}
													else{
														int lastIndex =  collapsedTwoRun.lastIndexOf("::");
														strSubnetId = collapsedTwoRun.substring(0, lastIndex).replaceAll("::", ":0:0:")+collapsedTwoRun.substring(lastIndex, collapsedTwoRun.length());
													}
												}
												else{
													if(collapsedThreeRun.lastIndexOf("::")==collapsedThreeRun.indexOf("::")){
														strSubnetId = collapsedThreeRun;
													}
													else{
														int lastIndex = collapsedThreeRun.lastIndexOf("::");
														strSubnetId = collapsedThreeRun.substring(0, lastIndex).replaceAll("::", ":0:0:0:")+collapsedThreeRun.substring(lastIndex, collapsedThreeRun.length());
													}
												}
											}else{
												strSubnetId = collapsedLongRun;
											}
											if(strSubnetId.endsWith("::")){
												//No character needs to be replaced at the end
											}
											else{
												strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);
											}
										}
										else{
											strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);
										}
										
										if(Validate.getCompleteIPV6Address(listIpv6Addrss).equals(Validate.getCompleteIPV6Address(mstrDestIpv6))){
											// In both-way mode, the search is repeated from the
											// interface that owns the matched address, with source
											// and destination swapped. The flag is passed as
											// false, so recursion stops after one reverse check,
											// and that check's result is returned.
											if(blBothway)
												return(RipRoute(udRoute.getMudOutgoing(),sourceIpv6,false,mstrDestIpv6));
											else
												return false;
										}
									}
								}
							}
							else{
								// When the outgoing interface is not up/up, each up/up device
								// connected to it is checked. The addresses compared are still the
								// outgoing interface's own, once per such device.
								ArrayList<InterfaceVO> udAllConnected=Validate.getAllConnectedDevices(udRoute.getMudOutgoing(), this.topology);
								for(int y=0;udAllConnected!=null && y<udAllConnected.size();y++){
									InterfaceVO udConnected = udAllConnected.get(y);
									if(udConnected.getProtocolStatus().equalsIgnoreCase("Up") && udConnected.getStatus().equalsIgnoreCase("Up")){
										com.melvitro.vo.Router udRouteRouter=(com.melvitro.vo.Router) udRoute.getMudOutgoing().getParentDevice();
										com.melvitro.command.show.Ipv6.addConnectedLocal(udRouteRouter,this.topology);
										if(udRoute.getMudOutgoing().getIpv6Info()!= null){
											ArrayList<IPV6AddressVO> ipv6List=udRoute.getMudOutgoing().getIpv6Info().getIpv6AddressList();
											for(int x=0;ipv6List!=null && x<ipv6List.size();x++){
												String listIpv6Addrss = ipv6List.get(x).getIpv6Address();
												splitArr = listIpv6Addrss.split(":");
												buffer = new StringBuffer();
												for(int g=0;g<splitArr.length;g++){
													splitArr[g] = splitArr[g].replaceAll("0000", "0");
													if(splitArr[g].startsWith("000")){
														splitArr[g] = splitArr[g].replaceAll("000", "0");
													}
													if(splitArr[g].startsWith("00")){
														splitArr[g] = splitArr[g].replaceAll("00", "0");
													}
													if(splitArr[g].startsWith("0") && splitArr[g].length()>1){
														splitArr[g] = splitArr[g].substring(1,splitArr[g].length());
													}
													buffer.append(splitArr[g]+":");
												}
												strSubnetId = buffer.toString();
												if(strSubnetId.indexOf("::")==-1){
													collapsedLongRun = strSubnetId.replaceAll("(:0){4,6}:", "::");
													String collapsedTwoRun = null;
													String collapsedThreeRun= null;
													if(collapsedLongRun.equals(strSubnetId)){
														collapsedThreeRun = strSubnetId.replaceAll("(:0){3}:", "::");
														if(collapsedThreeRun.equals(strSubnetId)){
															collapsedTwoRun = strSubnetId.replaceAll("(:0){2}:", "::");
															if(collapsedTwoRun.lastIndexOf("::")==collapsedTwoRun.indexOf("::")){
																strSubnetId = collapsedTwoRun;
															}
															else{
																int lastIndex =  collapsedTwoRun.lastIndexOf("::");
																strSubnetId = collapsedTwoRun.substring(0, lastIndex).replaceAll("::", ":0:0:")+collapsedTwoRun.substring(lastIndex, collapsedTwoRun.length());
															}
														}
														else{
															if(collapsedThreeRun.lastIndexOf("::")==collapsedThreeRun.indexOf("::")){
																strSubnetId = collapsedThreeRun;
															}
															else{
																int lastIndex = collapsedThreeRun.lastIndexOf("::");
																strSubnetId = collapsedThreeRun.substring(0, lastIndex).replaceAll("::", ":0:0:0:")+collapsedThreeRun.substring(lastIndex, collapsedThreeRun.length());
															}
														}
													}else{
														strSubnetId = collapsedLongRun;
													}
													if(strSubnetId.endsWith("::")){
														//No character needs to be replaced at the end
													}
													else{
														strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);
													}
												}
												else{
													strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);
												}
												
												if(Validate.getCompleteIPV6Address(listIpv6Addrss).equals(Validate.getCompleteIPV6Address(mstrDestIpv6))){
													if(blBothway)
														return(RipRoute(udRoute.getMudOutgoing(),sourceIpv6,false,mstrDestIpv6));
													else
														return false;
												}
											}
										}
									}
								}
							}
						}
						else if(udRoute.getMstrAlgoUsed().equals("L")){
							// Local routes are checked exactly like connected routes, on the
							// interface's own addresses.
							if(udRoute.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("Up") && udRoute.getMudOutgoing().getStatus().equalsIgnoreCase("Up")){
								com.melvitro.vo.Router udRouteRouter=(com.melvitro.vo.Router) udRoute.getMudOutgoing().getParentDevice();
								com.melvitro.command.show.Ipv6.addConnectedLocal(udRouteRouter,this.topology);
								if(udRoute.getMudOutgoing().getIpv6Info()!= null){
									ArrayList<IPV6AddressVO> ipv6List=udRoute.getMudOutgoing().getIpv6Info().getIpv6AddressList();
									for(int x=0;ipv6List!=null && x<ipv6List.size();x++){
										String listIpv6Addrss = ipv6List.get(x).getIpv6Address();
										splitArr = listIpv6Addrss.split(":");
										buffer = new StringBuffer();
										for(int g=0;g<splitArr.length;g++){
											splitArr[g] = splitArr[g].replaceAll("0000", "0");
											if(splitArr[g].startsWith("000")){
												splitArr[g] = splitArr[g].replaceAll("000", "0");
											}
											if(splitArr[g].startsWith("00")){
												splitArr[g] = splitArr[g].replaceAll("00", "0");
											}
											if(splitArr[g].startsWith("0") && splitArr[g].length()>1){
												splitArr[g] = splitArr[g].substring(1,splitArr[g].length());
											}
											buffer.append(splitArr[g]+":");
										}
										listIpv6Addrss = buffer.substring(0, buffer.length()-1);
										strSubnetId = buffer.toString();
										if(strSubnetId.indexOf("::")==-1){
											collapsedLongRun = strSubnetId.replaceAll("(:0){4,6}:", "::");
											String collapsedTwoRun = null;
											String collapsedThreeRun= null;
											if(collapsedLongRun.equals(strSubnetId)){
												collapsedThreeRun = strSubnetId.replaceAll("(:0){3}:", "::");
												if(collapsedThreeRun.equals(strSubnetId)){
													collapsedTwoRun = strSubnetId.replaceAll("(:0){2}:", "::");
													if(collapsedTwoRun.lastIndexOf("::")==collapsedTwoRun.indexOf("::")){
														strSubnetId = collapsedTwoRun;
													}
													else{
														int lastIndex =  collapsedTwoRun.lastIndexOf("::");
														strSubnetId = collapsedTwoRun.substring(0, lastIndex).replaceAll("::", ":0:0:")+collapsedTwoRun.substring(lastIndex, collapsedTwoRun.length());
													}
												}
												else{
													if(collapsedThreeRun.lastIndexOf("::")==collapsedThreeRun.indexOf("::")){
														strSubnetId = collapsedThreeRun;
													}
													else{
														int lastIndex = collapsedThreeRun.lastIndexOf("::");
														strSubnetId = collapsedThreeRun.substring(0, lastIndex).replaceAll("::", ":0:0:0:")+collapsedThreeRun.substring(lastIndex, collapsedThreeRun.length());
													}
												}
											}else{
												strSubnetId = collapsedLongRun;
											}
											if(strSubnetId.endsWith("::")){
												//No character needs to be replaced at the end
											}
											else{
												strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);
											}
										}
										else{
											strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);
										}
										
										if(Validate.getCompleteIPV6Address(listIpv6Addrss).equals(Validate.getCompleteIPV6Address(mstrDestIpv6))){
											if(blBothway)
												return(RipRoute(udRoute.getMudOutgoing(),sourceIpv6,false,mstrDestIpv6));
											else
												return false;
										}
									}
								}
							}
							else{
								// As with connected routes, a down outgoing interface still has
								// its own addresses compared, once for each up/up connected
								// device.
								ArrayList<InterfaceVO> udAllConnected=Validate.getAllConnectedDevices(udRoute.getMudOutgoing(), this.topology);
								for(int y=0;udAllConnected!=null && y<udAllConnected.size();y++){
									InterfaceVO udConnected = udAllConnected.get(y);
									if(udConnected.getProtocolStatus().equalsIgnoreCase("Up") && udConnected.getStatus().equalsIgnoreCase("Up")){
										com.melvitro.vo.Router udRouteRouter=(com.melvitro.vo.Router) udRoute.getMudOutgoing().getParentDevice();
										com.melvitro.command.show.Ipv6.addConnectedLocal(udRouteRouter,this.topology);
										if(udRoute.getMudOutgoing().getIpv6Info()!= null){
											ArrayList<IPV6AddressVO> ipv6List=udRoute.getMudOutgoing().getIpv6Info().getIpv6AddressList();
											for(int x=0;ipv6List!=null && x<ipv6List.size();x++){
												String listIpv6Addrss = ipv6List.get(x).getIpv6Address();
												splitArr = listIpv6Addrss.split(":");
												buffer = new StringBuffer();
												for(int g=0;g<splitArr.length;g++){
													splitArr[g] = splitArr[g].replaceAll("0000", "0");
													if(splitArr[g].startsWith("000")){
														splitArr[g] = splitArr[g].replaceAll("000", "0");
													}
													if(splitArr[g].startsWith("00")){
														splitArr[g] = splitArr[g].replaceAll("00", "0");
													}
													if(splitArr[g].startsWith("0") && splitArr[g].length()>1){
														splitArr[g] = splitArr[g].substring(1,splitArr[g].length());
													}
													buffer.append(splitArr[g]+":");
												}
												strSubnetId = buffer.toString();
												if(strSubnetId.indexOf("::")==-1){
													collapsedLongRun = strSubnetId.replaceAll("(:0){4,6}:", "::");
													String collapsedTwoRun = null;
													String collapsedThreeRun= null;
													if(collapsedLongRun.equals(strSubnetId)){
														collapsedThreeRun = strSubnetId.replaceAll("(:0){3}:", "::");
														if(collapsedThreeRun.equals(strSubnetId)){
															collapsedTwoRun = strSubnetId.replaceAll("(:0){2}:", "::");
															if(collapsedTwoRun.lastIndexOf("::")==collapsedTwoRun.indexOf("::")){
																strSubnetId = collapsedTwoRun;
															}
															else{
																int lastIndex =  collapsedTwoRun.lastIndexOf("::");
																strSubnetId = collapsedTwoRun.substring(0, lastIndex).replaceAll("::", ":0:0:")+collapsedTwoRun.substring(lastIndex, collapsedTwoRun.length());
															}
														}
														else{
															if(collapsedThreeRun.lastIndexOf("::")==collapsedThreeRun.indexOf("::")){
																strSubnetId = collapsedThreeRun;
															}
															else{
																int lastIndex = collapsedThreeRun.lastIndexOf("::");
																strSubnetId = collapsedThreeRun.substring(0, lastIndex).replaceAll("::", ":0:0:0:")+collapsedThreeRun.substring(lastIndex, collapsedThreeRun.length());
															}
														}
													}else{
														strSubnetId = collapsedLongRun;
													}
													if(strSubnetId.endsWith("::")){
														//No character needs to be replaced at the end
													}
													else{
														strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);
													}
												}
												else{
													strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);
												}
												
												if(Validate.getCompleteIPV6Address(listIpv6Addrss).equals(Validate.getCompleteIPV6Address(mstrDestIpv6))){
													if(blBothway)
														return(RipRoute(udRoute.getMudOutgoing(),sourceIpv6,false,mstrDestIpv6));
													else
														return false;
												}
											}
										}
									}
								}
							}
						}

					}
				}
			}
		}
		// Reached only when no connected or local route led to an address equal to the
		// destination.
		return true;
	}

	/**
	 * Method to check valid source and destination Ipv6 address.
	 */

	private void validateIpv6()
	{
		// IPv6 ping runs in two parts: a PC path that prints four 32-byte replies, and a router or
		// switch path that prints five 100-byte echoes. Both paths run the result through the ACL
		// checks in each direction before printing.
		boolean flag = false;

		if (mudActiveDevice instanceof Pc)
		{
			// "ping ipv6 <address>" is rewritten in place so that index 2 holds the address; every
			// later read of getCommand()[2] relies on this. Index 3 must exist or the copy throws.
			if (mudActiveDevice.getCommand()[2].equals("ipv6"))
			{
				mudActiveDevice.getCommand()[2] = mudActiveDevice.getCommand()[3];
			}

			// topingip is only filled when it is empty, so a target this instance already holds is
			// kept.
			if (topingip.isEmpty())
			{
				topingip = mudActiveDevice.getCommand()[2];
			}

			String[] command = mudActiveDevice.getCommand();
			boolean pingSuccess = true;
			if (Validate.isIpv6AddressInValidRange(command[2]))
			{
				InterfaceVO intrfcVO = ((Pc) mudActiveDevice).getPorts("00");
				Pc activePc = ((Pc) mudActiveDevice);
				int mask = 0;
				boolean checkConn = false;
				com.melvitro.vo.Router parentRouter = null;
				Switch parentSwitch = null;

				if (Validate.isIpv6AddressInValidRange(command[2]))
				{
					InterfaceVO pcIntf = ((Pc) mudActiveDevice).getPorts("00");
					if (pcIntf.getConnectedInterface().getParentDevice() instanceof Switch)
					{
						parentSwitch = (Switch) pcIntf.getConnectedInterface().getParentDevice();
						Iterator<String> swPortItr = parentSwitch.getPorts().keySet().iterator();
						while (swPortItr.hasNext())
						{
							String key = swPortItr.next();
							if (parentSwitch.getPorts(key).getConnectedInterface() != null && parentSwitch.getPorts(key).getConnectedInterface().getParentDevice() instanceof com.melvitro.vo.Router)
								parentRouter = (com.melvitro.vo.Router) parentSwitch.getPorts(key).getConnectedInterface().getParentDevice();
						}
					}
					if (parentRouter == null && parentSwitch != null)
					{
						parentSwitch = Validate.getConnectedSwitch((Pc) mudActiveDevice);
					}
					else
					{
						parentRouter = Validate.getConnectedRouter((Pc) mudActiveDevice, topology);
					}
					// pingIpv6ForPc receives arrlst, which is checked against the ACLs afterwards
					// as the forward path.
					checkConn = pingIpv6ForPc(command[2], activePc, arrlst);
					// The first address on port "00" is the source. An empty address list makes
					// get(0) throw.
					String strSrcIp = intrfcVO.getIpv6Info().getIpv6AddressList().get(0).getIpv6Address();
					strSourceIp = strSrcIp;
					if (checkConn == true)
					{
						// blGettingReturnPath is set before the trace from the target back to this
						// PC's source address.
						blGettingReturnPath = true;
						InterfaceVO pcTargetIntf = isTargetAddressOfPcIntf(command[2]);
						InterfaceVO rtrTargetIntf = isTargetAddressOfRouterIntf(command[2]);
						// A router interface that owns the target takes precedence over a PC
						// interface that owns it.
						if (rtrTargetIntf != null)
						{
							mask = rtrTargetIntf.getIpv6Info().getIpv6AddressList().get(0).getIpv6Mask();
							isIpv6ReachableRouter((com.melvitro.vo.Router) rtrTargetIntf.getParentDevice(), strSourceIp, new ArrayList<InterfaceVO>(), topology);
						}
						else if (pcTargetIntf != null)
						{
							Pc sourcePc = (Pc) pcTargetIntf.getParentDevice();
							mask = pcTargetIntf.getIpv6Info().getIpv6AddressList().get(0).getIpv6Mask();
							pingIpv6ForPc(strSourceIp, sourcePc, new ArrayList<InterfaceVO>());
						}
					}
				}

				// Egress/Ingress filtering through ACLs
				boolean forwardPingSuccess = true;
				// The ACL helper takes IPV6Info objects, so source and target are wrapped as
				// one-address lists. On this path the mask is passed separately and stays 0 when
				// the target is neither a router interface nor a PC interface.
				IPV6Info localIpv6Info = new IPV6Info();
				IPV6AddressVO localIpAddress = new IPV6AddressVO();
				localIpAddress.setIpv6Address(strSourceIp);
				ArrayList<IPV6AddressVO> localIpv6AddressList = new ArrayList<IPV6AddressVO>();
				localIpv6AddressList.add(localIpAddress);
				localIpv6Info.setIpv6AddressList(localIpv6AddressList);

				IPV6Info topingIpv6Info = new IPV6Info();
				IPV6AddressVO topingIpv6Address = new IPV6AddressVO();
				topingIpv6Address.setIpv6Address(topingip);
				ArrayList<IPV6AddressVO> topingIpv6AddressList = new ArrayList<IPV6AddressVO>();
				topingIpv6AddressList.add(topingIpv6Address);
				topingIpv6Info.setIpv6AddressList(topingIpv6AddressList);

				forwardPingSuccess = PingUtil.blockIpv6PingThroughACL(arrlst, localIpv6Info, topingIpv6Info, mask, mstrProtocol, isACLSet, blockedInterface, topology);
				// isACLSet holds at most two values, true and false. If the element examined here
				// is true, the forward verdict stands. Otherwise the set is cleared and the return
				// leg, from the target back to the source, decides.
				if (isACLSet.size() > 0 && (Boolean) isACLSet.toArray()[isACLSet.size() - 1])
				{

					pingSuccess = forwardPingSuccess;
				}
				else
				{
					boolean returnPingSuccess = true;
					// The set is cleared so the return leg starts empty.
					isACLSet.clear();
					returnPingSuccess = PingUtil.blockIpv6PingThroughACL(udReturnTrace, topingIpv6Info, localIpv6Info, intrfcVO.getIpv6Info().getIpv6AddressList().get(0).getIpv6Mask(), mstrProtocol, isACLSet, blockedInterface, topology);
					pingSuccess = returnPingSuccess;
				}

				// isReachable is public and holds the outcome after both ACL checks.
				isReachable = pingSuccess;
				if (showflag)
				{
					if (!isInRoutingTable)
					{
						if (!checkConn)
						{
							mudActiveDevice.getCliDesign().createPrompt("\nPinging " + topingip + " with 32 bytes of data:\n\n" + "Request timed out.\n" + "Request timed out.\n" + "Request timed out.\n" + "Request timed out.\n\n" + "Ping statistics for " + topingip + "\n" + "\n    Packets: Sent = 4, Received = 0, Lost = 4 (100% loss),\n");
						}
					}
					else if (showflag == true)
					{
						if (checkConn == true && pingSuccess)
						{

							String destinationIPv6Add = mudActiveDevice.getCommand()[2];
							int destinationIpv6addMask = getPrefixLength(mudActiveDevice.getCommand()[2]).getIpv6Mask();
							Validate.getIpv6Subnet(destinationIPv6Add, destinationIpv6addMask);

							InterfaceVO intv = ((Pc) mudActiveDevice).getPorts("00");

							if (intv.getIpv6Info() != null)
							{
								ArrayList<IPV6AddressVO> pcIpv6AddList = intv.getIpv6Info().getIpv6AddressList();
								for (IPV6AddressVO item : pcIpv6AddList)
								{
									// After a successful ping, every address on this PC's port is
									// marked reached.
									item.setReached(true);
								}
							}
							// Each reply time is 3 to 7 ms, because (int) (Math.random() * 5)
							// gives 0 to 4. The summary line is fixed text.
							mudActiveDevice.getCliDesign().createPrompt("\nPinging " + topingip + " with 32 bytes of data:\n\n" + "Reply from " + topingip + ": bytes=32 time=" + (3 + (int) (Math.random() * 5)) + "ms TTL=126\n" + "Reply from " + topingip + ": bytes=32 time=" + (3 + (int) (Math.random() * 5)) + "ms TTL=126\n" + "Reply from " + topingip + ": bytes=32 time=" + (3 + (int) (Math.random() * 5)) + "ms TTL=126\n" + "Reply from " + topingip + ": bytes=32 time=" + (3 + (int) (Math.random() * 5)) + "ms TTL=126\n\n" + "Ping statistics for " + topingip + "\n" + "\n    Packets: Sent = 4, Received = 4, Lost = 0 (0% loss),\n" + "Approximate round trip times in milli-seconds:\n" + "    Minimum = 1ms, Maximum =  1ms, Average =  1ms\n");

						}
						else if (showflag == true)
						{
							mudActiveDevice.getCliDesign().createPrompt("\nPinging " + topingip + " with 32 bytes of data:\n\n" + "Request timed out.\n" + "Request timed out.\n" + "Request timed out.\n" + "Request timed out.\n\n" + "Ping statistics for " + topingip + "\n" + "\n    Packets: Sent = 4, Received = 0, Lost = 4 (100% loss),\n");
						}
					}
				}
			}
			else if (topingip.startsWith("FE80"))
			{

				Pc pc = (Pc) mudActiveDevice;
				pc.getPorts("00").getIpv6Info().getGatewayAddress();
				if ((isTargetAddressOfRouterIntf(pc.getPorts("00").getIpv6Info().getGatewayAddress()).getIpv6Info().getLinkLocalAddress()).equalsIgnoreCase(topingip) && showflag && pingSuccess)
				{

					mudActiveDevice.getCliDesign().createPrompt("\nPinging " + topingip + " with 32 bytes of data:\n\n" + "Reply from " + topingip + ": bytes=32 time=" + (3 + (int) (Math.random() * 5)) + "ms TTL=126\n" + "Reply from " + topingip + ": bytes=32 time=" + (3 + (int) (Math.random() * 5)) + "ms TTL=126\n" + "Reply from " + topingip + ": bytes=32 time=" + (3 + (int) (Math.random() * 5)) + "ms TTL=126\n" + "Reply from " + topingip + ": bytes=32 time=" + (3 + (int) (Math.random() * 5)) + "ms TTL=126\n\n" + "Ping statistics for " + topingip + "\n" + "\n    Packets: Sent = 4, Received = 4, Lost = 0 (0% loss),\n" + "Approximate round trip times in milli-seconds:\n" + "    Minimum = 1ms, Maximum =  1ms, Average =  1ms\n");
				}
				else if (showflag)
				{
					mudActiveDevice.getCliDesign().createPrompt("\nPinging " + topingip + " with 32 bytes of data:\n\n" + "Request timed out.\n" + "Request timed out.\n" + "Request timed out.\n" + "Request timed out.\n\n" + "Ping statistics for " + topingip + "\n" + "\n    Packets: Sent = 4, Received = 0, Lost = 4 (100% loss),\n");
				}
			}
			else
			{
				mudActiveDevice.getCliDesign().createPrompt("% Unrecognized host or address, or protocol not running.");
			}
		}
		// Outside tracert, a router replaces a host name found in its IPv6 host table with the
		// first address listed for it, before the address is read below.
		if (!topology.isTracertFlag() && mudActiveDevice.getCommand().length > 2 && mudActiveDevice instanceof com.melvitro.vo.Router)
		{
			if (((com.melvitro.vo.Router) mudActiveDevice).getMudIpv6HostTable().get(mudActiveDevice.getCommand()[2].trim()) != null)
			{
				HashMap<String, ArrayList<String>> mudIpv6HostTlb = ((com.melvitro.vo.Router) mudActiveDevice).getMudIpv6HostTable();
				ArrayList<String> ipv6Address = mudIpv6HostTlb.get(mudActiveDevice.getCommand()[2].trim());
				mudActiveDevice.getCommand()[2] = ipv6Address.get(0);
			}

		}

		// This part runs for routers and switches, and reads the tables of the active interface's
		// parent device.
		if (mudActiveDevice.getActiveInterface() != null && !(mudActiveDevice.getActiveInterface().getParentDevice() instanceof Pc))
		{
			if (mudActiveDevice.getCommand().length > 2)
			{
				if (mudActiveDevice.getCommand()[2].equals("ipv6"))
				{
					mudActiveDevice.getCommand()[2] = mudActiveDevice.getCommand()[3];
				}
			}

			if (topingip.isEmpty())
			{
				topingip = mudActiveDevice.getCommand()[2];
			}

			com.melvitro.vo.Router udRouter = null;
			Switch udSwitch = null;
			// addConnectedLocal runs on the active device before any of its routing tables are
			// read below.
			if (mudActiveDevice instanceof Switch)
			{
				udSwitch = (Switch) mudActiveDevice.getActiveInterface().getParentDevice();
				com.melvitro.command.show.Ipv6.addConnectedLocal(udSwitch, topology);
			}
			else
			{
				udRouter = (com.melvitro.vo.Router) mudActiveDevice.getActiveInterface().getParentDevice();
				com.melvitro.command.show.Ipv6.addConnectedLocal(udRouter, topology);
			}

			// The device itself is checked first, then its directly connected networks.
			flag = isIpv6ReachableSelf(mudActiveDevice, arrlst, topingip);

			if (flag == false)
			{
				flag = Ipv6ReachableDC(mudActiveDevice, arrlst, topingip);
			}

			String[] command = null;

			if (mudActiveDevice instanceof com.melvitro.vo.Router)
			{
				command = udRouter.getCommand();
			}
			else if (mudActiveDevice instanceof Switch)
			{
				command = udSwitch.getCommand();
			}

			String ipv6Address = "";

			// A three-word command takes its target from index 2, a five-word command from index
			// 4, and any other length falls back to topingip. For "ping ipv6 <address>", the
			// address was already copied to index 2 above.
			if ((mudActiveDevice.getCommand().length == 3))
				ipv6Address = command[2];
			else if ((mudActiveDevice.getCommand().length == 5))
				ipv6Address = command[4];
			else
				ipv6Address = topingip;

			// Only a result of 2 goes on; any other result prints the unrecognized-host message.
			if (Validate.isValidIPV6Address(ipv6Address) == 2)
			{
				HashMap<String, ArrayList<Ipv6RouteVO>> udRoutingMap = null;

				if (mudActiveDevice instanceof com.melvitro.vo.Router)
				{
					udRoutingMap = udRouter.getIpv6RoutingTable();
				}
				else if (mudActiveDevice instanceof Switch)
				{
					udRoutingMap = udSwitch.getIpv6RoutingTable();
				}

				// The loop walks a copy of the keys, so it stays valid if addConnectedLocal,
				// called inside the loop, changes the routing map.
				Object[] keys = udRoutingMap.keySet().toArray();
				ArrayList<String> routeMapKeys = new ArrayList<String>();

				for (int i = 0; i < keys.length; i++)
				{
					routeMapKeys.add((String) keys[i]);

				}

				Iterator<String> udRouteItr = routeMapKeys.iterator();
				boolean blFail = true;
				boolean isInDifferentVlan = false;

				if (mudActiveDevice instanceof com.melvitro.vo.Router)
				{
					// isInRoutingTable turns false only when the target is missing from the
					// routing map and no prefix length is known for command[2].
					if ((isIpv6AddrInRoutingMap(udRouter, topingip) == null) && (command.length > 2))
					{

						if ((getPrefixLength(command[2])) == null)
						{
							isInRoutingTable = false;

						}
					}
				}
				else if (mudActiveDevice instanceof Switch)
				{
					if ((isIpv6AddrInRoutingMap(udSwitch, topingip) == null) && (command.length > 2))
					{

						if ((getPrefixLength(command[2])) == null)
						{
							isInRoutingTable = false;

						}
					}
				}
				// A /64 prefix is assumed when no prefix length is known for the target.
				int targetIpMask = 64;
				if (getPrefixLength(ipv6Address) != null)
					targetIpMask = getPrefixLength(ipv6Address).getIpv6Mask();

				// g0/1 is checked only when g0/0 is not up towards a switch. An interface in a
				// different VLAN sets both flag and isInDifferentVlan; that skips the route search
				// and the PC fallback below and leaves blFail true.
				if (mudActiveDevice instanceof com.melvitro.vo.Router && isTargetAddressOfRouterIntf(topingip) == null)
				{
					if (((com.melvitro.vo.Router) mudActiveDevice).getPorts("g0/0").getConnectedInterface() != null && ((com.melvitro.vo.Router) mudActiveDevice).getPorts("g0/0").getConnectedInterface().getParentDevice() instanceof Switch
							&& ((com.melvitro.vo.Router) mudActiveDevice).getPorts("g0/0").getStatus().equalsIgnoreCase("up"))
					{
						if (isIntfInDifferentVlan(((com.melvitro.vo.Router) mudActiveDevice).getPorts("g0/0")))
						{
							flag = true;
							isInDifferentVlan = true;
						}
					}
					else if (((com.melvitro.vo.Router) mudActiveDevice).getPorts("g0/1").getConnectedInterface() != null && ((com.melvitro.vo.Router) mudActiveDevice).getPorts("g0/1").getConnectedInterface().getParentDevice() instanceof Switch
							&& ((com.melvitro.vo.Router) mudActiveDevice).getPorts("g0/1").getStatus().equalsIgnoreCase("up"))
					{
						if (isIntfInDifferentVlan(((com.melvitro.vo.Router) mudActiveDevice).getPorts("g0/1")))
						{
							flag = true;
							isInDifferentVlan = true;
						}
					}
				}

				// A target found on this device or a directly connected network needs no route
				// search.
				if (flag && !isInDifferentVlan)
				{
					blFail = false;

				}
				else if (!flag)
				{
					while (udRouteItr.hasNext() && blFail)
					{
						String netId = udRouteItr.next();
						String routeKey = netId;
						// The mask is taken from the first route in the entry. Keys starting with
						// "CON" have that marker removed before the network part is compared.
						int mask = udRoutingMap.get(netId).get(0).getIpv6Mask();
						if (netId.startsWith("CON"))
							netId = netId.split("CON")[1];

						// The smaller of the route prefix and the target prefix is used, so both
						// addresses are cut at the same length. A /64 route checked against a /48
						// target compares only the first 48 bits.
						mask = (mask <= targetIpMask) ? mask : targetIpMask;
						String strSubnetId = com.melvitro.command.show.Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address), mask), null);
						String netIdSubnet = com.melvitro.command.show.Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(netId), mask), null);
						ipv6Address = ipv6Address.toUpperCase(Locale.ENGLISH);
						String[] splitArr = strSubnetId.split(":");

						StringBuffer buffer = new StringBuffer();

						// Only entries in the same subnet as the target, at that length, are
						// inspected. "C" and "L" routes are handled here; all other codes are left
						// to isIpv6ReachableRouter below.
						if (Validate.equalIPV6Subnets(netIdSubnet, strSubnetId))
						{
							ArrayList<Ipv6RouteVO> udRoutes = udRoutingMap.get(routeKey);

							for (Ipv6RouteVO udRoute: udRoutes)
							{
								if (udRoute.getMstrAlgoUsed().equals("C"))
								{
									// Both the protocol status and the line status must read "Up",
									// ignoring case.
									if (udRoute.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("Up") && udRoute.getMudOutgoing().getStatus().equalsIgnoreCase("Up"))
									{
										com.melvitro.vo.Router udRouteRouter = null;
										Switch udRouteSwitch = null;
										Iterator ipv6ListItr = null;
										if (mudActiveDevice instanceof com.melvitro.vo.Router)
										{
											udRouteRouter = (com.melvitro.vo.Router) udRoute.getMudOutgoing().getParentDevice();
											com.melvitro.command.show.Ipv6.addConnectedLocal(udRouteRouter, topology);

											ipv6ListItr = udRouteRouter.getPorts().values().iterator();
										}
										else if (mudActiveDevice instanceof Switch)
										{
											udRouteSwitch = (Switch) udRoute.getMudOutgoing().getParentDevice();
											com.melvitro.command.show.Ipv6.addConnectedLocal(udRouteSwitch, topology);

											ipv6ListItr = udRouteSwitch.getPorts().values().iterator();
										}

										// Every port of the device that owns the outgoing
										// interface is scanned, not just the outgoing interface
										// itself.
										while (ipv6ListItr.hasNext())
										{
											InterfaceVO outgoing = (InterfaceVO) ipv6ListItr.next();
											if (outgoing.getIpv6Info() != null)
											{
												ArrayList<IPV6AddressVO> ipv6List = outgoing.getIpv6Info().getIpv6AddressList();

												for (int x = 0; ipv6List != null && x < ipv6List.size(); x++)
												{
													String listIpv6Addrss = ipv6List.get(x).getIpv6Address();

													splitArr = listIpv6Addrss.split(":");
													buffer = new StringBuffer();

													// Each group loses its leading zeros so the stored
													// address can be compressed below. For example,
													// "2001:0DB8:0000:0001" becomes "2001:DB8:0:1:",
													// with a colon appended after every group.
													for (int g = 0; g < splitArr.length; g++)
													{
														splitArr[g] = splitArr[g].replaceAll("0000", "0");
														if (splitArr[g].startsWith("000"))
															splitArr[g] = splitArr[g].replaceAll("000", "0");
														if (splitArr[g].startsWith("00"))
															splitArr[g] = splitArr[g].replaceAll("00", "0");

														if (splitArr[g].startsWith("0") && splitArr[g].length() > 1)
														{
															splitArr[g] = splitArr[g].substring(1, splitArr[g].length());
														}
														buffer.append(splitArr[g] + ":");
													}

													listIpv6Addrss = buffer.toString();

													String shortenedFour, shortenedThree = null, shortenedTwo = null;

													// An address that already holds "::" only loses its
													// trailing colon. Otherwise a run of four to six "0"
													// groups is collapsed to "::" first, and runs of
													// three and then two groups are tried only when the
													// longer pattern matched nothing. For example,
													// "2001:DB8:0:0:0:0:0:1:" becomes "2001:DB8::1".
													if (listIpv6Addrss.indexOf("::") == -1)
													{
														shortenedFour = listIpv6Addrss.replaceAll("(:0){4,6}:", "::");

														if (shortenedFour.equals(listIpv6Addrss))
														{
															shortenedThree = listIpv6Addrss.replaceAll("(:0){3}:", "::");
															if (shortenedThree.equals(listIpv6Addrss))
															{
																shortenedTwo = listIpv6Addrss.replaceAll("(:0){2}:", "::");
																if (shortenedTwo.lastIndexOf("::") == shortenedTwo.indexOf("::"))
																	listIpv6Addrss = shortenedTwo;
																else
																{
																	int lastIndex = shortenedTwo.lastIndexOf("::");
																	listIpv6Addrss = shortenedTwo.substring(0, lastIndex).replaceAll("::", ":0:0:") + shortenedTwo.substring(lastIndex, shortenedTwo.length());
																}
															}
															else
															{
																if (shortenedThree.lastIndexOf("::") == shortenedThree.indexOf("::"))
																	listIpv6Addrss = shortenedThree;
																else
																{
																	int lastIndex = shortenedThree.lastIndexOf("::");
																	listIpv6Addrss = shortenedThree.substring(0, lastIndex).replaceAll("::", ":0:0:0:") + shortenedThree.substring(lastIndex, shortenedThree.length());
																}
															}

														}
														else
														{
															listIpv6Addrss = shortenedFour;
														}

														if (!listIpv6Addrss.endsWith("::"))
															listIpv6Addrss = listIpv6Addrss.substring(0, listIpv6Addrss.length() - 1);

													}
													else
														listIpv6Addrss = listIpv6Addrss.substring(0, listIpv6Addrss.length() - 1);

													// Both sides are expanded again by
													// getCompleteIPV6Address, so the match holds
													// whichever spelling the target was typed in.
													if (Validate.getCompleteIPV6Address(listIpv6Addrss).equals(Validate.getCompleteIPV6Address(ipv6Address)))
													{
														blFail = false;
														ipv6List.get(x).setState("REACH");
														// ResetAgeState clears REACH again 20000 ms (20 s)
														// later. Each match starts its own java.util.Timer,
														// which runs on its own background thread.
														new Timer().schedule(new ResetAgeState(outgoing, ipv6List.get(x)), 20000);
													}

													// While nothing has matched, each address in the
													// list also triggers a directly connected check from
													// the active device.
													if (blFail)
													{
														if (mudActiveDevice instanceof com.melvitro.vo.Router)
														{
															blFail = !Ipv6ReachableDC(udRouter, arrlst, ipv6Address);
														}
														else if (mudActiveDevice instanceof Switch)
														{
															blFail = !Ipv6ReachableDC(udSwitch, arrlst, ipv6Address);
														}
													}
												}
											}
											// Addresses of devices reached through subinterfaces
											// also count, and the first match ends both loops.
											if (!outgoing.getSubInfMap().isEmpty())
											{
												Iterator<String> subIntfKeys = outgoing.getSubInfMap().keySet().iterator();

												while (subIntfKeys.hasNext())
												{
													InterfaceVO rtrSubIntf = outgoing.getSubInfMap().get(subIntfKeys.next());
													if (rtrSubIntf.getIpv6Info() != null)
													{
														ArrayList<InterfaceVO> arrconnintrfcVO = Validate.getAllConnectedDevices(rtrSubIntf, topology);

														for (int i = 0; i < arrconnintrfcVO.size(); i++)
														{
															InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);
															if (connintrfcVO != null && connintrfcVO.getIpv6Info() != null)
															{
																for (int addrIdx = 0, size = connintrfcVO.getIpv6Info().getIpv6AddressList().size(); addrIdx < size; addrIdx++)
																{
																	String connintrIp = Validate.getCompleteIPV6Address(connintrfcVO.getIpv6Info().getIpv6AddressList().get(addrIdx).getIpv6Address());
																	if (Validate.getCompleteIPV6Address(connintrIp).equalsIgnoreCase(Validate.getCompleteIPV6Address(ipv6Address)))
																	{
																		blFail = false;
																		flag = true;
																		(connintrfcVO.getIpv6Info().getIpv6AddressList().get(addrIdx)).setState("REACH");
																		new Timer().schedule(new ResetAgeState(outgoing, connintrfcVO.getIpv6Info().getIpv6AddressList().get(addrIdx)), 20000);
																		break;
																	}
																}

																if (blFail == false)
																{
																	break;
																}
															}
														}
													}
													if (blFail == false)
													{
														break;
													}
												}
											}
										}
									}
									else
									{
										// A connected route whose own interface is down still
										// counts if any interface reached through it is up. In
										// that case the owning router's ports are scanned as
										// above.
										ArrayList<InterfaceVO> udAllConnected = Validate.getAllConnectedDevices(udRoute.getMudOutgoing(), topology);
										for (int y = 0; udAllConnected != null && y < udAllConnected.size(); y++)
										{
											InterfaceVO udConnected = udAllConnected.get(y);
											if (udConnected.getProtocolStatus().equalsIgnoreCase("Up") && udConnected.getStatus().equalsIgnoreCase("Up"))
											{
												com.melvitro.vo.Router udRouteRouter = (com.melvitro.vo.Router) udRoute.getMudOutgoing().getParentDevice();
												com.melvitro.command.show.Ipv6.addConnectedLocal(udRouteRouter, topology);

												Iterator ipv6ListItr = udRouteRouter.getPorts().values().iterator();

												while (ipv6ListItr.hasNext())
												{
													InterfaceVO outgoing = (InterfaceVO) ipv6ListItr.next();
													if (outgoing.getIpv6Info() != null)
													{

														ArrayList<IPV6AddressVO> ipv6List = outgoing.getIpv6Info().getIpv6AddressList();

														for (int x = 0; ipv6List != null && x < ipv6List.size(); x++)
														{
															String listIpv6Addrss = ipv6List.get(x).getIpv6Address();

															splitArr = listIpv6Addrss.split(":");
															buffer = new StringBuffer();

															for (int g = 0; g < splitArr.length; g++)
															{
																splitArr[g] = splitArr[g].replaceAll("0000", "0");
																if (splitArr[g].startsWith("000"))
																	splitArr[g] = splitArr[g].replaceAll("000", "0");
																if (splitArr[g].startsWith("00"))
																	splitArr[g] = splitArr[g].replaceAll("00", "0");

																if (splitArr[g].startsWith("0") && splitArr[g].length() > 1)
																{
																	splitArr[g] = splitArr[g].substring(1, splitArr[g].length());
																}
																buffer.append(splitArr[g] + ":");
															}

															listIpv6Addrss = buffer.toString();

															String shortenedFour, shortenedThree = null, shortenedTwo = null;

															if (listIpv6Addrss.indexOf("::") == -1)
															{
																shortenedFour = listIpv6Addrss.replaceAll("(:0){4,6}:", "::");

																if (shortenedFour.equals(listIpv6Addrss))
																{
																	shortenedThree = listIpv6Addrss.replaceAll("(:0){3}:", "::");
																	if (shortenedThree.equals(listIpv6Addrss))
																	{
																		shortenedTwo = listIpv6Addrss.replaceAll("(:0){2}:", "::");
																		if (shortenedTwo.lastIndexOf("::") == shortenedTwo.indexOf("::"))
																			listIpv6Addrss = shortenedTwo;
																		else
																		{
																			int lastIndex = shortenedTwo.lastIndexOf("::");
																			listIpv6Addrss = shortenedTwo.substring(0, lastIndex).replaceAll("::", ":0:0:") + shortenedTwo.substring(lastIndex, shortenedTwo.length());
																		}
																	}
																	else
																	{
																		if (shortenedThree.lastIndexOf("::") == shortenedThree.indexOf("::"))
																			listIpv6Addrss = shortenedThree;
																		else
																		{
																			int lastIndex = shortenedThree.lastIndexOf("::");
																			listIpv6Addrss = shortenedThree.substring(0, lastIndex).replaceAll("::", ":0:0:0:") + shortenedThree.substring(lastIndex, shortenedThree.length());
																		}
																	}

																}
																else
																{
																	listIpv6Addrss = shortenedFour;
																}

																if (!listIpv6Addrss.endsWith("::"))
																	listIpv6Addrss = listIpv6Addrss.substring(0, listIpv6Addrss.length() - 1);

															}
															else
																listIpv6Addrss = listIpv6Addrss.substring(0, listIpv6Addrss.length() - 1);

															if (Validate.getCompleteIPV6Address(listIpv6Addrss).equals(Validate.getCompleteIPV6Address(ipv6Address)))
															{
																blFail = false;
																ipv6List.get(x).setState("REACH");
																new Timer().schedule(new ResetAgeState(outgoing, ipv6List.get(x)), 20000);
															}
														}
													}
												}
											}
										}
									}
								}
								else if (udRoute.getMstrAlgoUsed().equals("L"))
								{
									if (udRoute.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("Up") && udRoute.getMudOutgoing().getStatus().equalsIgnoreCase("Up"))
									{
										com.melvitro.vo.Router udRouteRouter = null;
										Switch udRouteSwitch = null;
										Iterator ipv6ListItr = null;
										if (mudActiveDevice instanceof com.melvitro.vo.Router)
										{
											udRouteRouter = (com.melvitro.vo.Router) udRoute.getMudOutgoing().getParentDevice();
											com.melvitro.command.show.Ipv6.addConnectedLocal(udRouteRouter, topology);

											ipv6ListItr = udRouteRouter.getPorts().values().iterator();
										}
										else if (mudActiveDevice instanceof Switch)
										{
											udRouteSwitch = (Switch) udRoute.getMudOutgoing().getParentDevice();
											com.melvitro.command.show.Ipv6.addConnectedLocal(udRouteSwitch, topology);

											ipv6ListItr = udRouteSwitch.getPorts().values().iterator();
										}
										while (ipv6ListItr.hasNext())
										{
											InterfaceVO outgoing = (InterfaceVO) ipv6ListItr.next();
											if (outgoing.getIpv6Info() != null)
											{

												ArrayList<IPV6AddressVO> ipv6List = outgoing.getIpv6Info().getIpv6AddressList();

												for (int x = 0; ipv6List != null && x < ipv6List.size(); x++)
												{
													String listIpv6Addrss = ipv6List.get(x).getIpv6Address();

													splitArr = listIpv6Addrss.split(":");
													buffer = new StringBuffer();

													for (int g = 0; g < splitArr.length; g++)
													{
														splitArr[g] = splitArr[g].replaceAll("0000", "0");
														if (splitArr[g].startsWith("000"))
															splitArr[g] = splitArr[g].replaceAll("000", "0");
														if (splitArr[g].startsWith("00"))
															splitArr[g] = splitArr[g].replaceAll("00", "0");

														if (splitArr[g].startsWith("0") && splitArr[g].length() > 1)
														{
															splitArr[g] = splitArr[g].substring(1, splitArr[g].length());
														}
														buffer.append(splitArr[g] + ":");
													}

													listIpv6Addrss = buffer.toString();

													String shortenedFour, shortenedThree = null, shortenedTwo = null;

													if (listIpv6Addrss.indexOf("::") == -1)
													{
														shortenedFour = listIpv6Addrss.replaceAll("(:0){4,6}:", "::");

														if (shortenedFour.equals(listIpv6Addrss))
														{
															shortenedThree = listIpv6Addrss.replaceAll("(:0){3}:", "::");
															if (shortenedThree.equals(listIpv6Addrss))
															{
																shortenedTwo = listIpv6Addrss.replaceAll("(:0){2}:", "::");
																if (shortenedTwo.lastIndexOf("::") == shortenedTwo.indexOf("::"))
																	listIpv6Addrss = shortenedTwo;
																else
																{
																	int lastIndex = shortenedTwo.lastIndexOf("::");
																	listIpv6Addrss = shortenedTwo.substring(0, lastIndex).replaceAll("::", ":0:0:") + shortenedTwo.substring(lastIndex, shortenedTwo.length());
																}
															}
															else
															{
																if (shortenedThree.lastIndexOf("::") == shortenedThree.indexOf("::"))
																	listIpv6Addrss = shortenedThree;
																else
																{
																	int lastIndex = shortenedThree.lastIndexOf("::");
																	listIpv6Addrss = shortenedThree.substring(0, lastIndex).replaceAll("::", ":0:0:0:") + shortenedThree.substring(lastIndex, shortenedThree.length());
																}
															}

														}
														else
														{
															listIpv6Addrss = shortenedFour;
														}

														if (!listIpv6Addrss.endsWith("::"))
															listIpv6Addrss = listIpv6Addrss.substring(0, listIpv6Addrss.length() - 1);

													}
													else
														listIpv6Addrss = listIpv6Addrss.substring(0, listIpv6Addrss.length() - 1);

													if (Validate.getCompleteIPV6Address(listIpv6Addrss).equals(Validate.getCompleteIPV6Address(ipv6Address)))
													{
														blFail = false;
														ipv6List.get(x).setState("REACH");
														new Timer().schedule(new ResetAgeState(outgoing, ipv6List.get(x)), 20000);
													}
												}
											}

										}
									}
								}

							}
						}
					}

					// The full routing-table walk runs unless a subinterface neighbour has already
					// matched. It receives arrlst, which is read afterwards as the forward path.
					if (blFail || !flag)
					{

						blFail = !isIpv6ReachableRouter(mudActiveDevice, ipv6Address, arrlst, topology);

					}

					arrlst.size();
					String asrcip = getSrcIpv6(arrlst);

					// The return trace from the target back to the source runs only when a forward
					// path with a non-empty source address exists. The target router's route back to
					// the source, or the target PC's ping back, then decides the result.
					if (!blFail && arrlst.size() > 0 && asrcip != null && asrcip.equalsIgnoreCase("") == false)
					{
						blGettingReturnPath = true;
						InterfaceVO pcTargetIntf = !ipv6Address.equals("") ? isTargetAddressOfPcIntf(ipv6Address) : null;
						InterfaceVO rtrTargetIntf = !ipv6Address.equals("") ? isTargetAddressOfRouterIntf(ipv6Address) : null;

						if (rtrTargetIntf != null)
						{
							isIpv6ReachableRouter((com.melvitro.vo.Router) rtrTargetIntf.getParentDevice(), strSourceIp, new ArrayList<InterfaceVO>(), topology);
							blFail = isIpv6AddrInRoutingMap(rtrTargetIntf.getParentDevice(), strSourceIp) == null;
						}
						else if (pcTargetIntf != null)
						{
							Pc sourcePc = (Pc) pcTargetIntf.getParentDevice();
							blFail = !pingIpv6ForPc(strSourceIp, sourcePc, new ArrayList<InterfaceVO>());
						}

					}

				}

				// This fallback applies only to routers, because udRouter is null on a switch. A
				// PC counts as reachable when the first address on its port "00" equals the target
				// in full form and checkRouterConnectivity confirms the path.
				if (blFail == true && isInDifferentVlan == false)
				{
					Pc[] pcs = topology.getPcs();
					for (Pc pc: pcs)
					{
						if (pc.getPorts("00").getIpv6Info() != null)
						{
							ArrayList<IPV6AddressVO> pcIntfIpv6Addresses = pc.getPorts("00").getIpv6Info().getIpv6AddressList();
							if (pcIntfIpv6Addresses.iterator().next().getIpv6Address() != null && pcIntfIpv6Addresses.iterator().next().getIpv6Address().equalsIgnoreCase(Validate.getCompleteIPV6Address(ipv6Address)))
							{
								if (udRouter != null && pc != null && Validate.checkRouterConnectivity(udRouter, pc, topology))
								{
									blFail = false;
									break;
								}
							}
						}
					}
				}

				// Egress/Ingress filtering through ACLs
				boolean pingSuccess = true;

				boolean forwardPingSuccess = true;
				IPV6Info localIpv6Info = new IPV6Info();
				IPV6AddressVO localIpAddress = new IPV6AddressVO();
				localIpAddress.setIpv6Address(strSourceIp);
				localIpAddress.setIpv6Mask(targetIpMask);
				ArrayList<IPV6AddressVO> localIpv6AddressList = new ArrayList<IPV6AddressVO>();
				localIpv6AddressList.add(localIpAddress);
				localIpv6Info.setIpv6AddressList(localIpv6AddressList);

				IPV6Info topingIpv6Info = new IPV6Info();
				IPV6AddressVO topingIpv6Address = new IPV6AddressVO();
				topingIpv6Address.setIpv6Address(topingip);
				ArrayList<IPV6AddressVO> topingIpv6AddressList = new ArrayList<IPV6AddressVO>();
				topingIpv6AddressList.add(topingIpv6Address);
				topingIpv6Info.setIpv6AddressList(topingIpv6AddressList);

				forwardPingSuccess = PingUtil.blockIpv6PingThroughACL(arrlst, localIpv6Info, topingIpv6Info, localIpv6Info.getIpv6AddressList().get(0).getIpv6Mask(), mstrProtocol, isACLSet, blockedInterface, topology);
				// The same rule as on the PC path applies, but here the first element of the array
				// is examined.
				if (isACLSet.size() > 0 && (Boolean) isACLSet.toArray()[0])
				{
					pingSuccess = forwardPingSuccess;
				}
				else
				{
					boolean returnPingSuccess = true;
					isACLSet.clear();
					returnPingSuccess = PingUtil.blockIpv6PingThroughACL(udReturnTrace, topingIpv6Info, localIpv6Info, localIpv6Info.getIpv6AddressList().get(0).getIpv6Mask(), mstrProtocol, isACLSet, blockedInterface, topology);
					pingSuccess = returnPingSuccess;
				}

				isReachable = pingSuccess;

				// A link-local target with no route is answered over two calls. The first call
				// saves the prompt, switches it to "Output Interface: " and returns without
				// output. The next call, with the link-local prompt flag set, restores the prompt
				// and matches linkLocalInterface against this router's ports.
				if (blFail && topingip.startsWith("FE80") && pingSuccess)
				{
					if (mudActiveDevice.isLinkLocalPrompt() == false)
					{
						topology.prevPrompt = topology.mstrPrompt;
						topology.mstrPrompt = "Output Interface: ";
						udRouter.setSuperCommand("ping");
						mudActiveDevice.setLinkLocalPrompt(true);
						mudActiveDevice.setLinkLocalString(topingip);

						return;
					}
					else
					{
						topology.mstrPrompt = topology.prevPrompt;
						udRouter.setSuperCommand("");

						Iterator intfItr = udRouter.getPorts().values().iterator();
						while (intfItr.hasNext())
						{
							InterfaceVO activeIntf = (InterfaceVO) intfItr.next();
							if (activeIntf.getConnectedInterface() != null)
							{
								InterfaceVO connIntf = activeIntf.getConnectedInterface();

								if (connIntf.getParentDevice() instanceof com.melvitro.vo.Router)
								{
									if (connIntf.getIpv6Info() != null)
									{
										if (connIntf.getIpv6Info().getLinkLocalAddress().equalsIgnoreCase(topingip))
										{
											// The typed name must equal this port's full local
											// interface name, ignoring case.
											if (linkLocalInterface.toString().equalsIgnoreCase(activeIntf.getLocalInterfaceFullName()))
											{
												if (connIntf.getStatus().equalsIgnoreCase("up"))
												{
													if (mudActiveDevice.isLinkLocalIntSpace() == false)
													{
														// Clearing showflag makes the closing output block
														// print nothing, because this branch has already
														// printed its own result.
														showflag = false;
														mudActiveDevice.getCliDesign().createPrompt("");
														mudActiveDevice.getCliDesign().createPrompt("Type escape sequence to abort.");
														mudActiveDevice.getCliDesign().createPrompt("Sending 5, 100-byte ICMP Echos to " + command[2] + ", timeout is 2 seconds:");
														mudActiveDevice.getCliDesign().createPrompt("Packet sent with a source address of " + activeIntf.getIpv6Info().getLinkLocalAddress() + "%" + activeIntf.getLocalInterfaceFullName());
														mudActiveDevice.getCliDesign().createPrompt("!!!!!");
														mudActiveDevice.getCliDesign().createPrompt("Success rate is 100 percent (5/5), round-trip min/avg/max = 0/0/4 ms");
														mudActiveDevice.setLinkLocalPrompt(false);
														break;
													}
													else
													{
														// Every rejection puts back the "Output Interface: "
														// prompt and the "ping" super command and leaves the
														// link-local prompt flag set, so the next input is
														// again read as an interface name.
														mudActiveDevice.getCliDesign().createPrompt("% Invalid interface. Use full interface name without spaces (e.g. Serial0/1)");
														topology.mstrPrompt = "Output Interface: ";
														udRouter.setSuperCommand("ping");
														return;

													}

												}
												else
												{

													if (mudActiveDevice.isLinkLocalIntSpace() == true)
													{
														mudActiveDevice.getCliDesign().createPrompt("% Invalid interface. Use full interface name without spaces (e.g. Serial0/1)");
														topology.mstrPrompt = "Output Interface: ";
														udRouter.setSuperCommand("ping");
														return;
													}
													else
													{
														mudActiveDevice.getCliDesign().createPrompt("% IPv6 isn't enabled on this interface");
														topology.mstrPrompt = "Output Interface: ";
														udRouter.setSuperCommand("ping");
														return;
													}
												}
											}
											else
											{
												isInRoutingTable = true;
												showflag = true;
												// The test is case-sensitive and checks containment,
												// not a prefix. A name starting with "s" or "g"
												// passes, and so does a name starting with any
												// letter found in either word. "Serial0/0" fails on
												// its capital S. An empty name makes substring(0, 1)
												// throw StringIndexOutOfBoundsException.
												if (("serial".contains(linkLocalInterface.substring(0, 1)) || "gigabitethernet".contains(linkLocalInterface.substring(0, 1))) && mudActiveDevice.isLinkLocalIntSpace() == false)
												{
													// a recognised interface name prefix means the interface exists but has no IPv6
													if ((linkLocalInterface.length() > 4) && "serial".contains(linkLocalInterface.substring(0, 5)) || (linkLocalInterface.length() > 14) && "gigabitethernet".contains(linkLocalInterface.substring(0, 14)) && mudActiveDevice.isLinkLocalIntSpace() == false)
													{
														mudActiveDevice.getCliDesign().createPrompt("% IPv6 isn't enabled on this interface");
														topology.mstrPrompt = "Output Interface: ";
														udRouter.setSuperCommand("ping");
														return;
													}
													else
													{
														mudActiveDevice.getCliDesign().createPrompt("% Invalid interface. Use full interface name without spaces (e.g. Serial0/1)");
														topology.mstrPrompt = "Output Interface: ";
														udRouter.setSuperCommand("ping");
														return;
													}
												}
												else if (mudActiveDevice.isLinkLocalIntSpace() == true)
												{
													mudActiveDevice.getCliDesign().createPrompt("% Invalid interface. Use full interface name without spaces (e.g. Serial0/1)");
													topology.mstrPrompt = "Output Interface: ";
													udRouter.setSuperCommand("ping");
													return;

												}
												else
												{
													mudActiveDevice.getCliDesign().createPrompt("% IPv6 isn't enabled on this interface");
													topology.mstrPrompt = "Output Interface: ";
													udRouter.setSuperCommand("ping");
													return;
												}
											}

										}
										else
										{
											// The neighbour router has a different link-local
											// address. If the typed name is this port, the ping is
											// reported as 0/5 and the prompt is restored.
											if ((linkLocalInterface.toString().equalsIgnoreCase(activeIntf.getLocalInterfaceFullName())) && mudActiveDevice.isLinkLocalIntSpace() == false)
											{
												mudActiveDevice.getCliDesign().createPrompt("");
												mudActiveDevice.getCliDesign().createPrompt("Type escape sequence to abort.");
												mudActiveDevice.getCliDesign().createPrompt("Sending 5, 100-byte ICMP Echos to " + command[2] + ", timeout is 2 seconds:");
												mudActiveDevice.getCliDesign().createPrompt("Packet sent with a source address of " + activeIntf.getIpv6Info().getLinkLocalAddress() + "%" + activeIntf.getLocalInterfaceFullName());
												mudActiveDevice.getCliDesign().createPrompt(".....");
												mudActiveDevice.getCliDesign().createPrompt("Success rate is 0 percent (0/5)");
												topology.mstrPrompt = topology.prevPrompt;
												udRouter.setSuperCommand("");
												mudActiveDevice.setLinkLocalPrompt(false);
												break;
											}
											else
											{
												if (mudActiveDevice.isLinkLocalIntSpace() == true)
												{
													mudActiveDevice.getCliDesign().createPrompt("% Invalid interface. Use full interface name without spaces (e.g. Serial0/1)");
													topology.mstrPrompt = "Output Interface: ";
													udRouter.setSuperCommand("ping");
													return;
												}
												else if ((connIntf.getIpv6Info().getLinkLocalAddress().equalsIgnoreCase(topingip)) && (linkLocalInterface.toString().equalsIgnoreCase(activeIntf.getLocalInterfaceFullName())))
												{
													continue;
												}
												else
												{
													mudActiveDevice.getCliDesign().createPrompt("% IPv6 isn't enabled on this interface");
													topology.mstrPrompt = "Output Interface: ";
													udRouter.setSuperCommand("ping");
													return;
												}
											}

										}

									}
								}
								else if (connIntf.getParentDevice() instanceof Switch)
								{
									// A neighbouring switch is resolved by searching every router
									// for an interface that has the target link-local address and
									// is attached to a switch with the same hostname.
									for (com.melvitro.vo.Router router: topology.getRouters())
									{
										Iterator Itr = router.getPorts().values().iterator();
										while (Itr.hasNext())
										{
											InterfaceVO routerIntf = (InterfaceVO) Itr.next();
											if (routerIntf.getIpv6Info() != null && routerIntf.getIpv6Info().getLinkLocalAddress().equalsIgnoreCase(topingip) && routerIntf.getConnectedInterface() != null && routerIntf.getConnectedInterface().getParentDevice() instanceof Switch)
											{
												if (routerIntf.getConnectedInterface().getParentDevice().getHostname().equalsIgnoreCase(connIntf.getParentDevice().getHostname()))
												{
													if (routerIntf.getStatus().equalsIgnoreCase("up") && connIntf.getStatus().equalsIgnoreCase("up"))
													{
														showflag = false;
														mudActiveDevice.getCliDesign().createPrompt("");
														mudActiveDevice.getCliDesign().createPrompt("Type escape sequence to abort.");
														mudActiveDevice.getCliDesign().createPrompt("Sending 5, 100-byte ICMP Echos to " + command[2] + ", timeout is 2 seconds:");
														mudActiveDevice.getCliDesign().createPrompt("!!!!!");
														mudActiveDevice.getCliDesign().createPrompt("Success rate is 100 percent (5/5), round-trip min/avg/max = 0/0/4 ms");
														mudActiveDevice.setLinkLocalPrompt(false);
													}
													else
													{

														// When the link is down, both flags are set back to
														// true so the generic output at the end is printed
														// instead.
														isInRoutingTable = true;
														showflag = true;
													}
													break;
												}
											}
										}
										if (blFail == false)
										{
											break;
										}
									}
								}
							}

							else if (!activeIntf.getSubInfMap().isEmpty())
							{
								Iterator<String> subIntfKeys = activeIntf.getSubInfMap().keySet().iterator();

								while (subIntfKeys.hasNext())
								{
									InterfaceVO rtrSubIntf = activeIntf.getSubInfMap().get(subIntfKeys.next());
									if (rtrSubIntf.getIpv6Info() != null)
									{
										ArrayList<InterfaceVO> arrconnintrfcVO = Validate.getAllConnectedDevices(rtrSubIntf, topology);

										for (int i = 0; i < arrconnintrfcVO.size(); i++)
										{
											InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);
											if (connintrfcVO != null && connintrfcVO.getIpv6Info() != null)
											{
												// showflag is cleared as soon as any neighbour with
												// IPv6 is seen, even when its link-local address
												// does not match, and that silences the generic
												// output at the end.
												showflag = false;
												if (topingip.equalsIgnoreCase(connintrfcVO.getIpv6Info().getLinkLocalAddress()))
												{
													if (connintrfcVO.getStatus().equalsIgnoreCase("up"))
													{

														showflag = false;

														mudActiveDevice.getCliDesign().createPrompt("");
														mudActiveDevice.getCliDesign().createPrompt("Type escape sequence to abort.");
														mudActiveDevice.getCliDesign().createPrompt("Sending 5, 100-byte ICMP Echos to " + command[2] + ", timeout is 2 seconds:");
														mudActiveDevice.getCliDesign().createPrompt("!!!!!");
														mudActiveDevice.getCliDesign().createPrompt("Success rate is 100 percent (5/5), round-trip min/avg/max = 0/0/4 ms");
														mudActiveDevice.setLinkLocalPrompt(false);
														break;
													}
													else
													{
														isInRoutingTable = true;
														showflag = true;
														break;

													}

												}
											}

										}
										if (blFail == false)
										{
											break;
										}
									}
								}
							}

						}
					}
				}

				// This block is entered when the target is in the routing table and either it was
				// found directly or a link-local branch has already printed its result. With
				// showflag false, nothing further is printed.
				if (isInRoutingTable && (flag || showflag == false))
				{
					// srPingCounter is reset every time this block runs.
					srPingCounter = 0;
					if (blFail == false && showflag && pingSuccess)
					{
						String destinationIPv6Add = mudActiveDevice.getCommand()[2];
						int destinationIpv6addMask = getPrefixLength(mudActiveDevice.getCommand()[2]).getIpv6Mask();
						com.melvitro.command.show.Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(destinationIPv6Add), destinationIpv6addMask), null);

						if (mudActiveDevice instanceof com.melvitro.vo.Router)
						{
							Iterator<String> rtrSerItr = ((com.melvitro.vo.Router) mudActiveDevice).getPorts().keySet().iterator();
							while (rtrSerItr.hasNext())
							{
								String key = rtrSerItr.next();
								// Only ports whose key starts with "g" or "G" on a router, or with
								// "v" on a switch, have their addresses marked reached.
								if (key.startsWith("g") || key.startsWith("G"))
								{
									InterfaceVO sourceIntVo = ((com.melvitro.vo.Router) mudActiveDevice).getPorts(key);
									if (sourceIntVo.getIpv6Info() != null)
									{
										ArrayList<IPV6AddressVO> sourceIpv6AddList = sourceIntVo.getIpv6Info().getIpv6AddressList();
										for (IPV6AddressVO item : sourceIpv6AddList)
										{
											com.melvitro.command.show.Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(item.getIpv6Address()), item.getIpv6Mask()), null);
											item.setReached(true);
										}
									}
								}
							}
						}
						else if (mudActiveDevice instanceof Switch)
						{
							Iterator<String> rtrSerItr = ((Switch) mudActiveDevice).getPorts().keySet().iterator();
							while (rtrSerItr.hasNext())
							{
								String key = rtrSerItr.next();
								if (key.startsWith("v"))
								{
									InterfaceVO sourceIntVo = ((Switch) mudActiveDevice).getPorts(key);
									if (sourceIntVo.getIpv6Info() != null)
									{
										ArrayList<IPV6AddressVO> sourceIpv6AddList = sourceIntVo.getIpv6Info().getIpv6AddressList();
										for (IPV6AddressVO item : sourceIpv6AddList)
										{
											com.melvitro.command.show.Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(item.getIpv6Address()), item.getIpv6Mask()), null);
											item.setReached(true);
										}
									}
								}
							}
						}

						mudActiveDevice.getCliDesign().createPrompt("");
						mudActiveDevice.getCliDesign().createPrompt("Type escape sequence to abort.");
						mudActiveDevice.getCliDesign().createPrompt("Sending 5, 100-byte ICMP Echos to " + command[2] + ", timeout is 2 seconds:");
						mudActiveDevice.getCliDesign().createPrompt("!!!!!");
						mudActiveDevice.getCliDesign().createPrompt("Success rate is 100 percent (5/5), round-trip min/avg/max = 0/0/4 ms");
						mudActiveDevice.setLinkLocalPrompt(false);

					}
					else if (showflag)
					{
						mudActiveDevice.getCliDesign().createPrompt("");
						mudActiveDevice.getCliDesign().createPrompt("Type escape sequence to abort.");
						mudActiveDevice.getCliDesign().createPrompt("Sending 5, 100-byte ICMP Echos to " + command[2] + ", timeout is 2 seconds:");
						mudActiveDevice.getCliDesign().createPrompt(".....");
						mudActiveDevice.getCliDesign().createPrompt("Success rate is 0 percent (0/5)");
					}
					else if (showflag)
					{
						mudActiveDevice.getCliDesign().setLog(false);
						mudActiveDevice.getCliDesign().createPrompt("% Command Incomplete");

					}
				}
				else
				{
					if (blFail == false && pingSuccess)
					{
						// A successful ping to a target outside the routing table prints "No valid
						// route" instead of replies.
						if (isInRoutingTable && (showflag && pingSuccess))
						{
							mudActiveDevice.getCliDesign().createPrompt("");
							mudActiveDevice.getCliDesign().createPrompt("Type escape sequence to abort.");
							mudActiveDevice.getCliDesign().createPrompt("Sending 5, 100-byte ICMP Echos to " + command[2] + ", timeout is 2 seconds:");
							mudActiveDevice.getCliDesign().createPrompt("!!!!!");
							mudActiveDevice.getCliDesign().createPrompt("Success rate is 100 percent (5/5), round-trip min/avg/max = 0/0/4 ms");
							mudActiveDevice.setLinkLocalPrompt(false);
						}
						else
						{
							mudActiveDevice.getCliDesign().createPrompt("% No valid route for destination");
						}

					}
					else
					{
						if (classCheck)
						{
							mudActiveDevice.getCliDesign().createPrompt("");
							mudActiveDevice.getCliDesign().createPrompt("Type escape sequence to abort.");
							mudActiveDevice.getCliDesign().createPrompt("Sending 5, 100-byte ICMP Echos to " + command[2] + ", timeout is 2 seconds:");
							mudActiveDevice.getCliDesign().createPrompt(".....");
							mudActiveDevice.getCliDesign().createPrompt("Success rate is 0 percent (0/5)");

						}
						else if (pingSuccess && flag == true)
						{
							// nothing to print
						}
						else
						{
							mudActiveDevice.getCliDesign().createPrompt("");
							mudActiveDevice.getCliDesign().createPrompt("Type escape sequence to abort.");
							mudActiveDevice.getCliDesign().createPrompt("Sending 5, 100-byte ICMP Echos to " + command[2] + ", timeout is 2 seconds:");
							mudActiveDevice.getCliDesign().createPrompt("% No valid source for destination");

							mudActiveDevice.getCliDesign().createPrompt("Success rate is 0 percent (0/1)");

						}
					}

				}

			}
			else
			{

				mudActiveDevice.getCliDesign().createPrompt("% Unrecognized host or address, or protocol not running.");

			}
		}
	}

    /**
     * This returns true when nothing is connected to intf, or when the peer port belongs to a
     * Switch and has its port-violation flag set. All other cases return false.
     */
    private boolean isIntfInDifferentVlan(InterfaceVO intf) {

        ArrayList<InterfaceVO> connectedInterfaces = Validate.getAllConnectedDevices(intf, topology);

        if (connectedInterfaces.size() == 0) {
            return true;
        } else if (intf.getConnectedInterface() != null && intf.getConnectedInterface().getParentDevice() instanceof Switch) {
            if (intf.getConnectedInterface().isPortVoilationflg()) {
                return true;
            }
        } else if (mudActiveDevice instanceof Pc) {
            return false;
        }
        return false;
    }

    /**
     * This searches every router port, then that port's sub-interfaces, for addressToPing. It
     * returns the first matching port or sub-interface, or null. The flag carries the match out
     * through each nested loop.
     */
    private InterfaceVO isTargetAddressOfRouterIntf(String addressToPing) {

        boolean isTargetAddrOfRouterIntf = false;
        InterfaceVO rtrTargetIntf = null;
        com.melvitro.vo.Router[] routers = topology.getRouters();

        for (com.melvitro.vo.Router router : routers) {
            Iterator<String> rtrIntfItr = router.getPorts().keySet().iterator();
            while (rtrIntfItr.hasNext()) {
                InterfaceVO rtrIntf = router.getPorts(rtrIntfItr.next());

                if (rtrIntf.getIpv6Info() != null) {
                    ArrayList<IPV6AddressVO> rtrIntfIpv6Addrs = rtrIntf.getIpv6Info().getIpv6AddressList();
                    if (rtrIntfIpv6Addrs.size() > 0) {
                        Iterator<IPV6AddressVO> addrItr = rtrIntfIpv6Addrs.iterator();
                        while (addrItr.hasNext()) {
                            String rtrIntfIpv6Addr = addrItr.next().getIpv6Address();
                            // Both sides go through getCompleteIPV6Address and are compared
                            // ignoring case, so differing hex letter case still matches.
                            if (Validate.getCompleteIPV6Address(rtrIntfIpv6Addr).equalsIgnoreCase(Validate.getCompleteIPV6Address(addressToPing))) {
                                isTargetAddrOfRouterIntf = true;
                                rtrTargetIntf = rtrIntf;
                                break;
                            }
                        }

                    }
                }

                if (isTargetAddrOfRouterIntf) {
                    break;
                }

                if (!rtrIntf.getSubInfMap().isEmpty()) {

                    Iterator<String> subIntfKeys = rtrIntf.getSubInfMap().keySet().iterator();
                    while (subIntfKeys.hasNext()) {
                        InterfaceVO rtrSubIntf = rtrIntf.getSubInfMap().get(subIntfKeys.next());

                        if (rtrSubIntf.getIpv6Info() != null) {
                            ArrayList<IPV6AddressVO> rtrSubIntfIpv6Addrs = rtrSubIntf.getIpv6Info().getIpv6AddressList();
                            if (rtrSubIntfIpv6Addrs.size() > 0) {
                                Iterator<IPV6AddressVO> addrItr = rtrSubIntfIpv6Addrs.iterator();
                                while (addrItr.hasNext()) {
                                    String rtrIntfIpv6Addr = addrItr.next().getIpv6Address();
                                    if (Validate.getCompleteIPV6Address(rtrIntfIpv6Addr).equalsIgnoreCase(Validate.getCompleteIPV6Address(addressToPing))) {
                                        isTargetAddrOfRouterIntf = true;
                                        rtrTargetIntf = rtrSubIntf;
                                        break;
                                    }
                                }

                            }
                        }

                        if (isTargetAddrOfRouterIntf) {
                            break;
                        }

                    }
                }

                if (isTargetAddrOfRouterIntf) {
                    break;
                }
            }

            if (isTargetAddrOfRouterIntf) {
                break;
            }
        }
        return rtrTargetIntf;
    }

    /**
     * Only each PC's port "00" is examined. A dotted IPv4 target only adjusts ttlValue and never
     * yields an interface. An IPv6 target returns the first PC port holding it, or null.
     */
    private InterfaceVO isTargetAddressOfPcIntf(String addressToPing) {
        boolean isTargetAddrOfPcIntf = false;
        InterfaceVO pcTargetIntf = null;
        Pc[] pcs = topology.getPcs();
        for (Pc pc : pcs) {
            InterfaceVO pcIntf = pc.getPorts("00");

            if (Validate.isABCD(addressToPing)) {
                if (pcIntf.getIp().equals(addressToPing)) {
                    ttlValue = 64;
                }
            } else {

                if (pcIntf.getIpv6Info() != null) {
                    ArrayList<IPV6AddressVO> pcIntfIpv6Addrs = pcIntf.getIpv6Info().getIpv6AddressList();
                    if (pcIntfIpv6Addrs.size() > 0) {
                        Iterator<IPV6AddressVO> addrItr = pcIntfIpv6Addrs.iterator();
                        while (addrItr.hasNext()) {
                            String pcIntfIpv6Addr = addrItr.next().getIpv6Address();
                            if (Validate.getCompleteIPV6Address(pcIntfIpv6Addr).equalsIgnoreCase(Validate.getCompleteIPV6Address(addressToPing))) {
                                isTargetAddrOfPcIntf = true;
                                pcTargetIntf = pcIntf;

                                break;
                            }
                        }

                    }

                }
            }

            if (isTargetAddrOfPcIntf) {
                break;
            }
        }
        return pcTargetIntf;

    }

    /**
     * This is the same search over switch ports. Switch sub-interfaces are not examined.
     */
    private InterfaceVO isTargetAddressOfSwitchIntf(String addressToPing) {
        boolean isTargetAddrOfSwitchIntf = false;
        InterfaceVO SwitchTargetIntf = null;
        Switch[] switches = topology.getSwitches();
        for (Switch actswitch : switches) {
            Iterator<String> switchIntfItr = actswitch.getPorts().keySet().iterator();
            while (switchIntfItr.hasNext()) {
                InterfaceVO switchIntf = actswitch.getPorts(switchIntfItr.next());

                if (switchIntf.getIpv6Info() != null) {
                    ArrayList<IPV6AddressVO> switchIntfIpv6Addrs = switchIntf.getIpv6Info().getIpv6AddressList();
                    if (switchIntfIpv6Addrs.size() > 0) {
                        Iterator<IPV6AddressVO> addrItr = switchIntfIpv6Addrs.iterator();
                        while (addrItr.hasNext()) {
                            String switchIntfIpv6Addr = addrItr.next().getIpv6Address();
                            if (Validate.getCompleteIPV6Address(switchIntfIpv6Addr).equalsIgnoreCase(Validate.getCompleteIPV6Address(addressToPing))) {
                                isTargetAddrOfSwitchIntf = true;
                                SwitchTargetIntf = switchIntf;
                                break;
                            }
                        }

                    }

                }

                if (isTargetAddrOfSwitchIntf) {
                    break;
                }

            }
        }
        return SwitchTargetIntf;
    }

    /**
     * The owning interface is looked up in order: router, then PC, then switch. The method returns
     * the IPV6AddressVO on it equal to addressToPing, or null when no device holds the address.
     */
    private IPV6AddressVO getPrefixLength(String addressToPing) {
        IPV6AddressVO addrVO = null;

        InterfaceVO intf = isTargetAddressOfRouterIntf(addressToPing);
        if (intf == null) {
            intf = isTargetAddressOfPcIntf(addressToPing);
        }

        if (intf == null) {
            intf = isTargetAddressOfSwitchIntf(addressToPing);
        }

        if (intf != null) {
            if (intf.getIpv6Info() != null) {
                ArrayList<IPV6AddressVO> ipv6Addrs = intf.getIpv6Info().getIpv6AddressList();
                if (ipv6Addrs.size() > 0) {
                    Iterator<IPV6AddressVO> addrItr = ipv6Addrs.iterator();
                    while (addrItr.hasNext()) {
                        addrVO = addrItr.next();
                        String intfIpv6Addr = addrVO.getIpv6Address();
                        if (Validate.getCompleteIPV6Address(intfIpv6Addr).equals(Validate.getCompleteIPV6Address(addressToPing))) {
                            break;
                        }
                    }

                }
            }

        }

        return addrVO;
    }

// This method checks whether given ipv6 address is in provided mud active device routing table or not.
    private Ipv6RouteVO isIpv6AddrInRoutingMap(Device mudActiveDevice, String addressToPing) {

        // The prefix defaults to 64 when no router, PC or switch interface owns the target.
        // Otherwise it is the mask configured on the owning address, so subnets are compared at
        // the target's own length. At 64, 2001:db8:1::5 and a route address 2001:db8:1::1 share a
        // subnet, but 2001:db8:2::5 does not.
        int prefixLength = 64;

        if (getPrefixLength(addressToPing) != null) {
            prefixLength = getPrefixLength(addressToPing).getIpv6Mask(); // getting the prefixlength from VO
        }

        com.melvitro.vo.Router udRouter = null;
        Switch udSwitch = null;
        HashMap<String, ArrayList<Ipv6RouteVO>> udRouteMap = null;
        if (mudActiveDevice instanceof com.melvitro.vo.Router) {
            udRouter = (com.melvitro.vo.Router) mudActiveDevice;
            // This runs before the table is read, so the lookup sees whatever entries
            // addConnectedLocal places in it.
            com.melvitro.command.show.Ipv6.addConnectedLocal(mudActiveDevice, topology);
            udRouteMap = udRouter.getIpv6RoutingTable();
        } else if (mudActiveDevice instanceof Switch) {
            udSwitch = (Switch) mudActiveDevice;
            com.melvitro.command.show.Ipv6.addConnectedLocal(mudActiveDevice, topology);
            udRouteMap = udSwitch.getIpv6RoutingTable();

        }
        // The device must be a Router or a Switch, since only those two supply udRouteMap.
        ArrayList<ArrayList<Ipv6RouteVO>> udRouteVoLists = new ArrayList<ArrayList<Ipv6RouteVO>>(udRouteMap.values());
        // A route whose own prefix holds the address, such as the default route ::/0, is kept for
        // when no route matches at the target's length.
        Ipv6RouteVO routeOfOwnPrefix = null;


        for (ArrayList<Ipv6RouteVO> udRouteVoList : udRouteVoLists) {
            Ipv6RouteVO[] ipv6RouteVo = new Ipv6RouteVO[udRouteVoList.size()];
            udRouteVoList.toArray(ipv6RouteVo);

            boolean targetInRouteMap = false;
            ArrayList<Ipv6RouteVO> routes = null;
            Ipv6RouteVO ipv6Routes = null;
            for (int nLoop = 0; nLoop < ipv6RouteVo.length; nLoop++) {
                String strSubnetId1 = ipv6RouteVo[nLoop].getMstrNetId();
                // Each route's MstrNetId is used as a key back into the same map, and the routes
                // stored under that key are the ones scanned.
                routes = udRouteMap.get(strSubnetId1);
                // Connected routes are kept under "CON" plus their subnet id.
                if (routes == null) {
                    routes = udRouteMap.get("CON" + strSubnetId1);
                }
                Iterator<Ipv6RouteVO> itr = routes.iterator();
                while (itr.hasNext()) {
                    Ipv6RouteVO route = itr.next();
                    ipv6Routes = route;
                    if (routeOfOwnPrefix == null && Validate.isOverlap(addressToPing, route.getIpv6Address(), route.getIpv6Mask())) {
                        routeOfOwnPrefix = route;
                    }
                    // Both the route address and the target are expanded and cut to prefixLength
                    // before comparison, so any address inside the route's subnet counts, not only
                    // an exact match.
                    if (Validate.equalIPV6Subnets(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(route.getIpv6Address()), prefixLength),
                            Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(addressToPing), prefixLength))) {
                        targetInRouteMap = true; // when match break the inner loop
                        break;
                    }
                }
            }
            // The method returns as soon as any list produced a subnet match, and otherwise
            // returns the route whose own prefix holds the address, or null.
            if (targetInRouteMap) {
                return ipv6Routes;
            }
        }
        return routeOfOwnPrefix;
    }

    // True when the router port is the one the PC is cabled to, or its neighbour is the PC's switch
    // or a switch linked to it.
    private boolean isRouterPortFacingPc(InterfaceVO routerPort, Pc pc) {
        InterfaceVO pcPeer = pc.getPorts("00").getConnectedInterface();
        return routerPort == pcPeer || routerPort.getConnectedInterface() != null
                && routerPort.getConnectedInterface().getParentDevice() instanceof Switch
                && pcPeer.getParentDevice() instanceof Switch
                && Validate.checkSwitchConnectivityForIpv6((Switch) pcPeer.getParentDevice(),
                        (Switch) routerPort.getConnectedInterface().getParentDevice(), topology);
    }

    // Checks whether the given ipv6 address is assigned to an interface or sub-interface of the given router
    private boolean isTargetAddrOnGivenRouter(com.melvitro.vo.Router router, String addressToPing) {
        getPrefixLength(addressToPing).getIpv6Mask();
        IPV6AddressVO intfIpv6AddrVo = null;
        boolean addrOnRtr = false;
        Iterator<String> Itr = router.getPorts().keySet().iterator();
        for (Iterator<String> inPort = Itr; inPort.hasNext();) {
            InterfaceVO intf = router.getPorts().get(Itr.next());
            if (intf.getIpv6Info() != null) {
                ArrayList<IPV6AddressVO> intfIpv6Addrs = intf.getIpv6Info().getIpv6AddressList();

                if (intfIpv6Addrs.size() > 0) {
                    Iterator<IPV6AddressVO> intfaddrItr = intfIpv6Addrs.iterator();
                    while (intfaddrItr.hasNext()) {
                        intfIpv6AddrVo = intfaddrItr.next();
                        if (Validate.getCompleteIPV6Address(addressToPing).equalsIgnoreCase(Validate.getCompleteIPV6Address(intfIpv6AddrVo.getIpv6Address()))) {
                            return true;
                        }
                    }
                }
            }


            // Sub-interfaces of every port are searched too, so an address configured only on a
            // sub-interface still counts as on this router.
            if (!addrOnRtr) {
                Iterator<String> subIntfKeys = intf.getSubInfMap().keySet().iterator();
                while (subIntfKeys.hasNext()) {
                    InterfaceVO rtrSubIntf = intf.getSubInfMap().get(subIntfKeys.next());
                    if (rtrSubIntf.getIpv6Info() != null) {
                        ArrayList<IPV6AddressVO> intfIpv6Addrs = rtrSubIntf.getIpv6Info().getIpv6AddressList();
                        if (intfIpv6Addrs.size() > 0) {
                            Iterator<IPV6AddressVO> intfaddrItr = intfIpv6Addrs.iterator();
                            while (intfaddrItr.hasNext()) {
                                intfIpv6AddrVo = intfaddrItr.next();
                                if (Validate.getCompleteIPV6Address(addressToPing).equalsIgnoreCase(Validate.getCompleteIPV6Address(intfIpv6AddrVo.getIpv6Address()))) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }

        return addrOnRtr;
    }

    /**
     * This method decides whether an IPv6 ping over this route succeeds. There are three cases:
     * the target is on ParentRouter itself, the target is on another router, or the target is a PC
     * whose connected router is ParentRouter. On success it marks the first IPv6 address of the
     * outgoing interface (or the PC port) as REACH and reached.
     */
    private boolean ipv6DirectConnection(Ipv6RouteVO route, com.melvitro.vo.Router ParentRouter, String ip, String sourceIpAddr, boolean isTargetAddrOfRouterIntf, boolean targetInRouteMap) {
        // Both the admin status and the protocol status of the route's outgoing interface must
        // read "up", ignoring case. Otherwise the method ends with false.
        if (route.getMudOutgoing().getStatus().equalsIgnoreCase("up") && route.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("up")) {
            if (isTargetAddrOfRouterIntf) {
                if (isTargetAddrOnGivenRouter(ParentRouter, ip)) {
                    boolean sourceInRouteMap = false;

                    // The reply path must exist as well. ParentRouter needs a route covering the
                    // source address, judged at the source's own prefix length.
                    Ipv6RouteVO reverseRoute = isIpv6AddrInRoutingMap(ParentRouter, sourceIpAddr);
                    if (reverseRoute != null) {
                        sourceInRouteMap = true;
                    }

                    if (targetInRouteMap && sourceInRouteMap) {
                        (route.getMudOutgoing().getIpv6Info().getIpv6AddressList().get(0)).setState("REACH");
                        // Each success creates its own Timer. ResetAgeState runs on that interface
                        // and its first IPv6 address 20000 ms (20 s) later.
                        Timer timer2ForRest = new Timer();
                        timer2ForRest.schedule(new ResetAgeState(route.getMudOutgoing(), route.getMudOutgoing().getIpv6Info().getIpv6AddressList().get(0)), 20000);
                        (route.getMudOutgoing().getIpv6Info().getIpv6AddressList().get(0)).setReached(true);
                        return true;
                    }
                } else {

                    // The target is on another router. That router's owning interface must be
                    // up/up, and that router must hold a route back to the source.
                    InterfaceVO connectedIntf = isTargetAddressOfRouterIntf(ip);
                    if (connectedIntf != null && connectedIntf.getParentDevice() instanceof com.melvitro.vo.Router) {
                        com.melvitro.vo.Router connectedRouter = (com.melvitro.vo.Router) connectedIntf.getParentDevice();
                        if (isTargetAddrOnGivenRouter(connectedRouter, ip)) {
                            if (connectedIntf.getStatus().equalsIgnoreCase("up") && connectedIntf.getProtocolStatus().equalsIgnoreCase("up")) {
                                boolean sourceInRouteMap = false;
                                Ipv6RouteVO reverseRoute = isIpv6AddrInRoutingMap(connectedRouter, sourceIpAddr);
                                if (reverseRoute != null) {
                                    sourceInRouteMap = true;
                                }

                                if (targetInRouteMap && sourceInRouteMap) {
                                    (route.getMudOutgoing().getIpv6Info().getIpv6AddressList().get(0)).setState("REACH");
                                    Timer timer2ForRest = new Timer();
                                    timer2ForRest.schedule(new ResetAgeState(route.getMudOutgoing(), route.getMudOutgoing().getIpv6Info().getIpv6AddressList().get(0)), 20000);
                                    (route.getMudOutgoing().getIpv6Info().getIpv6AddressList().get(0)).setReached(true);
                                    return true;
                                } else {
                                    return false;
                                }

                            }
                        }
                    }

                }
            } else {

                // The target is a PC. ParentRouter must be the router Validate.getConnectedRouter
                // reports for that PC, and checkRouterConnectivity must pass.
                InterfaceVO targetPcIntf = isTargetAddressOfPcIntf(ip);
                if (targetPcIntf != null && targetPcIntf.getParentDevice() instanceof Pc) {
                    Pc targetPc = (Pc) targetPcIntf.getParentDevice();
                    if (ParentRouter == Validate.getConnectedRouter(targetPc, topology)) {
                        if (Validate.checkRouterConnectivity(ParentRouter, targetPc, topology)) {
                            if (targetPc.getMstrDeviceName() != null && targetPc.getPorts("00").getIpv6Info().getIpv6AddressList().contains(sourceIpAddr)) { // target pc's address list holds the source address
                                (targetPc.getPorts("00").getIpv6Info().getIpv6AddressList().get(0)).setState("REACH");
                                (targetPc.getPorts("00").getIpv6Info().getIpv6AddressList().get(0)).setReached(true);
                                Timer timer2ForRest = new Timer();
                                timer2ForRest.schedule(new ResetAgeState(targetPc.getPorts("00"), targetPc.getPorts("00").getIpv6Info().getIpv6AddressList().get(0)), 20000);
                                return true;
                            }

                            // The gateway is expanded, then cut at the first "::" and only the
                            // text before it is kept. For example, "2001:db8:1::1" becomes
                            // "2001:db8:1". A string without "::" passes through whole.
                            String targetPcGatewayAddr = Validate.getCompleteIPV6Address(targetPc.getPorts("00").getIpv6Info().getGatewayAddress()).split("::")[0];

                            Iterator<String> rtrIntfItrForPcPing = ParentRouter.getPorts().keySet().iterator();
                            InterfaceVO rtrToTargetPcIntf = null;
                            while (rtrIntfItrForPcPing.hasNext()) {

                                String key = rtrIntfItrForPcPing.next();
                                if (ParentRouter.getPorts().get(key).getConnectedInterface() != null) {
                                    // The first router port that faces the PC wins.
                                    if (isRouterPortFacingPc(ParentRouter.getPorts().get(key), targetPc)) {
                                        rtrToTargetPcIntf = (ParentRouter.getPorts().get(key));
                                        break;
                                    }
                                }

                            }
                            if (rtrToTargetPcIntf.getStatus().equalsIgnoreCase("up") && rtrToTargetPcIntf.getProtocolStatus().equalsIgnoreCase("up")) {
                                ArrayList<IPV6AddressVO> rtrIntfItrForPcPingIpv6Addrs = rtrToTargetPcIntf.getIpv6Info().getIpv6AddressList();
                                if (rtrIntfItrForPcPingIpv6Addrs.size() > 0) {
                                    Iterator<IPV6AddressVO> rtrIntfForPcPingIpv6AddrItr = rtrIntfItrForPcPingIpv6Addrs.iterator();
                                    while (rtrIntfForPcPingIpv6AddrItr.hasNext()) {
                                        IPV6AddressVO rtrIntfForPcPingIpv6AddrVo = rtrIntfForPcPingIpv6AddrItr.next();
                                        String rtrIntfForPcPingIpv6Addr = rtrIntfForPcPingIpv6AddrVo.getIpv6Address();
                                        // The outgoing interface is marked REACH and gets its
                                        // reset timer before the reverse route is checked, so this
                                        // state change happens even when the method then returns
                                        // false because ParentRouter has no route back to the
                                        // source.
                                        if (Validate.getCompleteIPV6Address(targetPcGatewayAddr).equalsIgnoreCase(Validate.getCompleteIPV6Address(rtrIntfForPcPingIpv6Addr))) {
                                            (route.getMudOutgoing().getIpv6Info().getIpv6AddressList().get(0)).setState("REACH");
                                            Timer timer2ForRest = new Timer();
                                            timer2ForRest.schedule(new ResetAgeState(route.getMudOutgoing(), route.getMudOutgoing().getIpv6Info().getIpv6AddressList().get(0)), 20000);
                                            (route.getMudOutgoing().getIpv6Info().getIpv6AddressList().get(0)).setReached(true);
                                            if (isIpv6AddrInRoutingMap(ParentRouter, sourceIpAddr) != null) {
                                                return true;
                                            } else {
                                                return false;
                                            }

                                        }
                                    }
                                }
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        }
        // The result is false when the outgoing interface is not up/up or when no branch confirmed
        // reachability.
        return false;

    }

    // Follows the IPv6 routing entries hop by hop toward ip; true when the target is reached.
    private boolean ipv6PingRoute(com.melvitro.vo.Router router, String ip, String sourceIpAddr, boolean isTargetAddrOfRouterIntf,
                                  ArrayList<InterfaceVO> arrlst) {
        boolean targetInRouteMap = false;
        Ipv6RouteVO route = this.isIpv6AddrInRoutingMap(router, ip);
        if (route != null) targetInRouteMap = true;
        if (targetInRouteMap && route != null) {
            isInRoutingTable = true;
            // Route codes are compared ignoring case. "C" and "L" end the walk in
            // ipv6DirectConnection. "S", "O" and "D" move on to a neighbouring router. Any other
            // code falls through to the final false.
            if (route.getMstrAlgoUsed().equalsIgnoreCase("C") || route.getMstrAlgoUsed().equalsIgnoreCase("L")) {
                return this.ipv6DirectConnection(route, router, ip, sourceIpAddr, isTargetAddrOfRouterIntf, targetInRouteMap);
            } else if (route.getMstrAlgoUsed().equalsIgnoreCase("S")) {
                InterfaceVO serIntf = null;
                InterfaceVO connSerIntf = null;
                com.melvitro.vo.Router nextHopRouter = null;
                // A static route either names a next-hop address or names only an outgoing
                // interface. The two forms are resolved in different ways.
                if (route.getOutIpv6Address() != null) {
                    boolean isNextHopAddrInRange = false;
                    // Only ports whose key starts with "s" or "S" are scanned. A next hop that is
                    // reachable only through some other port type ends in false.
                    Iterator<String> rtrSerItr = router.getPorts().keySet().iterator();
                    while (rtrSerItr.hasNext()) {
                        String key = rtrSerItr.next();
                        if ((key.startsWith("s") || key.startsWith("S"))) {
                            serIntf = router.getPorts(key);
                            if (serIntf.getIpv6Info() != null) {
                                ArrayList<IPV6AddressVO> serIntfIpv6Addrs = serIntf.getIpv6Info().getIpv6AddressList();
                                if (serIntfIpv6Addrs.size() > 0) {
                                    Iterator<IPV6AddressVO> rtrSerIntfaddrItr = serIntfIpv6Addrs.iterator();
                                    while (rtrSerIntfaddrItr.hasNext()) {
                                        IPV6AddressVO rtrSerIntfIpv6AddrVo = rtrSerIntfaddrItr.next();
                                        // Both sides are reduced to a prefix before comparing. The
                                        // next hop uses the route's mask and each interface
                                        // address uses its own mask.
                                        if ((Validate.equalIPV6Subnets(
                                                Validate.getIpv6Subnet(route.getOutIpv6Address(), route.getIpv6Mask()),
                                                Validate.getIpv6Subnet(rtrSerIntfIpv6AddrVo.getIpv6Address(), rtrSerIntfIpv6AddrVo.getIpv6Mask())))) {
                                            isNextHopAddrInRange = true;
                                            break;
                                        }
                                    }
                                }
                            } else {
                                // A serial port with no IPv6 info is searched through its
                                // subinterfaces. A matching subinterface only adds its connected
                                // peer to arrlst, and the outer port scan carries on.
                                if (!serIntf.getSubInfMap().isEmpty()) {
                                    Iterator<String> subInfMapItr = serIntf.getSubInfMap().keySet().iterator();
                                    while (subInfMapItr.hasNext()) {
                                        String subInfKey = subInfMapItr.next();
                                        InterfaceVO subInf = serIntf.getSubInfMap().get(subInfKey);
                                        if (subInf.getIpv6Info() != null) {
                                            ArrayList<IPV6AddressVO> subInfIpv6Addrs = subInf.getIpv6Info().getIpv6AddressList();
                                            if (subInfIpv6Addrs.size() > 0) {
                                                Iterator<IPV6AddressVO> subIntfAddrs = subInfIpv6Addrs.iterator();
                                                while (subIntfAddrs.hasNext()) {
                                                    IPV6AddressVO subIntfAddr = subIntfAddrs.next();
                                                    if ((Validate.equalIPV6Subnets(
                                                            Validate.getIpv6Subnet(route.getOutIpv6Address(), route.getIpv6Mask()),
                                                            Validate.getIpv6Subnet(subIntfAddr.getIpv6Address(), subIntfAddr.getIpv6Mask())))) {
                                                        // The peer is recorded only when exactly one device
                                                        // is connected. With zero or several, arrlst is left
                                                        // as it is.
                                                        if (Validate.getAllConnectedDevices(subInf, topology).size() == 1) {
                                                            arrlst.add(Validate.getAllConnectedDevices(subInf, topology).get(0));
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Stop at the first matching port so that serIntf still refers to it after
                        // the loop.
                        if (isNextHopAddrInRange) break;
                    }
                    if (isNextHopAddrInRange) {
                        if (serIntf != null) {
                            // Every hop type requires both the admin status and the protocol
                            // status to be "up", on the local end and on the far end.
                            if (serIntf.getStatus().equalsIgnoreCase("up") && serIntf.getProtocolStatus().equalsIgnoreCase("up")) {
                                boolean nextHopAddrOnConnIntf = false;
                                connSerIntf = serIntf.getConnectedInterface();
                                ArrayList<IPV6AddressVO> connserIntfIpv6Addrs = connSerIntf.getIpv6Info().getIpv6AddressList();
                                if (connserIntfIpv6Addrs.size() > 0) {
                                    Iterator<IPV6AddressVO> connSerIntfaddrItr = connserIntfIpv6Addrs.iterator();
                                    while (connSerIntfaddrItr.hasNext()) {
                                        IPV6AddressVO connSerIntfIpv6AddrVo = connSerIntfaddrItr.next();
                                        // Both addresses go through getCompleteIPV6Address and are
                                        // compared ignoring case, so they are matched in the same
                                        // form. Sharing a subnet is not enough here; the next hop
                                        // must be one of the peer's own addresses.
                                        if ((Validate.getCompleteIPV6Address(route.getOutIpv6Address()).equalsIgnoreCase(Validate.getCompleteIPV6Address(connSerIntfIpv6AddrVo.getIpv6Address())))) {
                                            nextHopAddrOnConnIntf = true;
                                            break;
                                        }
                                    }
                                } else {
                                    if (!connSerIntf.getSubInfMap().isEmpty()) {
                                        Iterator<String> subInfMapItr = serIntf.getSubInfMap().keySet().iterator();
                                        while (subInfMapItr.hasNext()) {
                                            String subInfKey = subInfMapItr.next();
                                            InterfaceVO subInf = serIntf.getSubInfMap().get(subInfKey);
                                            if (subInf.getIpv6Info() != null) {
                                                ArrayList<IPV6AddressVO> subInfIpv6Addrs = subInf.getIpv6Info().getIpv6AddressList();
                                                if (subInfIpv6Addrs.size() > 0) {
                                                    Iterator<IPV6AddressVO> subIntfAddrs = subInfIpv6Addrs.iterator();
                                                    while (subIntfAddrs.hasNext()) {
                                                        IPV6AddressVO subIntfAddr = subIntfAddrs.next();
                                                        if ((Validate.equalIPV6Subnets(
                                                                Validate.getIpv6Subnet(route.getOutIpv6Address(), route.getIpv6Mask()),
                                                                Validate.getIpv6Subnet(subIntfAddr.getIpv6Address(), subIntfAddr.getIpv6Mask())))) {
                                                            nextHopAddrOnConnIntf = true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                if (nextHopAddrOnConnIntf) {
                                    if (connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
                                        nextHopRouter = (com.melvitro.vo.Router) connSerIntf.getParentDevice();
                                        // The peer is appended before recursing, so arrlst lists
                                        // the hops in the order they were taken.
                                        arrlst.add(connSerIntf);
                                        // Each hop costs one level of recursion, so the depth
                                        // equals the number of routers passed through.
                                        return this.ipv6PingRoute(nextHopRouter, ip, sourceIpAddr, isTargetAddrOfRouterIntf, arrlst);
                                    } else return false;
                                } else return false;
                            } else return false;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    // For an interface-only static route, the cases split on whether the outgoing
                    // interface has a link-local address.
                    if (route.getMudOutgoing().getLocalInterfaceFullName() != null && route.getMudOutgoing().getIpv6Info().getLinkLocalAddress() == null) {
                        serIntf = route.getMudOutgoing();
                        // In this case only a serial outgoing interface is followed; any other
                        // type gives false.
                        if (serIntf.getType() == 's') {
                            if (serIntf.getStatus().equalsIgnoreCase("up") && serIntf.getProtocolStatus().equalsIgnoreCase("up")) {
                                connSerIntf = serIntf.getConnectedInterface();
                                if (connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
                                    if (serIntf.getIpv6Info().getLinkLocalAddress() != null && connSerIntf.getIpv6Info().getLinkLocalAddress() != null) {
                                        nextHopRouter = (com.melvitro.vo.Router) connSerIntf.getParentDevice();
                                        return this.ipv6PingRoute(nextHopRouter, ip, sourceIpAddr, isTargetAddrOfRouterIntf, arrlst);
                                    } else return false;
                                } else return false;
                            } else return false;
                        } else return false;
                    } else if (route.getMudOutgoing().getLocalInterfaceFullName() != null && route.getMudOutgoing().getIpv6Info().getLinkLocalAddress() != null) {
                        serIntf = route.getMudOutgoing();
                        if (serIntf.getType() == 's') {
                            if (serIntf.getStatus().equalsIgnoreCase("up") && serIntf.getProtocolStatus().equalsIgnoreCase("up")) {
                                connSerIntf = serIntf.getConnectedInterface();
                                if (connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
                                    if (serIntf.getIpv6Info().getLinkLocalAddress() != null && connSerIntf.getIpv6Info().getLinkLocalAddress() != null) {
                                        nextHopRouter = (com.melvitro.vo.Router) connSerIntf.getParentDevice();
                                        return this.ipv6PingRoute(nextHopRouter, ip, sourceIpAddr, isTargetAddrOfRouterIntf, arrlst);
                                    } else return false;
                                } else return false;
                            } else return false;
                        } else if (serIntf.getType() == 'g') {
                            if (serIntf.getStatus().equalsIgnoreCase("up") && serIntf.getProtocolStatus().equalsIgnoreCase("up")) {
                                connSerIntf = serIntf.getConnectedInterface();
                                if (serIntf.getIpv6Info().getLinkLocalAddress() != null) {
                                    if (serIntf.getIpv6Info().getLinkLocalAddress().equalsIgnoreCase(connSerIntf.getIpv6Info().getLinkLocalAddress())) {
                                        if (connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
                                            nextHopRouter = (com.melvitro.vo.Router) connSerIntf.getParentDevice();
                                            return this.ipv6PingRoute(nextHopRouter, ip, sourceIpAddr, isTargetAddrOfRouterIntf, arrlst);
                                        } else return false;
                                    } else return false;
                                } else return false;
                            } else return false;
                        }
                    }
                }
            } else if (route.getMstrAlgoUsed().equalsIgnoreCase("O")) {
                InterfaceVO serIntf = null;
                InterfaceVO connSerIntf = null;
                com.melvitro.vo.Router nextHopRouter = null;
                // For OSPF, the outgoing interface named by the route must be up/up before its
                // type is examined.
                if (route.getMudOutgoing().getStatus().equalsIgnoreCase("up") && route.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("up")) {
                    serIntf = route.getMudOutgoing();
                    if (serIntf.getType() == 's') {
                        connSerIntf = serIntf.getConnectedInterface();
                        if (connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
                            if (serIntf.getIpv6Info().getLinkLocalAddress() != null && connSerIntf.getIpv6Info().getLinkLocalAddress() != null) {
                                nextHopRouter = (com.melvitro.vo.Router) connSerIntf.getParentDevice();
                                // If the next router already reaches ip, the walk ends with true
                                // and does not recurse. On this branch the peer is not added to
                                // arrlst.
                                boolean reachableIp = this.isIpv6ReachableSR(nextHopRouter, ip, arrlst);
                                if (reachableIp) {
                                    return true;
                                } else {
                                    return this.ipv6PingRoute(nextHopRouter, ip, sourceIpAddr, isTargetAddrOfRouterIntf, arrlst);
                                }
                            } else return false;
                        } else return false;
                    } else if (serIntf.getType() == 'g') {
                        if (serIntf.getIpv6Info().getLinkLocalAddress() != null) {
                            // For gigabit links the peer is not taken from getConnectedInterface.
                            // It is found by matching the route's via link-local address against
                            // the OSPF adjacency table.
                            String linkLocalAddr = route.getMudVia().getIpv6Info().getLinkLocalAddress();
                            Map ougoingOspfProcessMap = ((com.melvitro.vo.Router) serIntf.getParentDevice()).getMpdOspfMap();
                            // Area maps are looked up by the router's IPv6 OSPF process id. The
                            // first map that holds the outgoing interface's area id supplies the
                            // adjacency table.
                            ArrayList ougoingOspfAreaArrList = (ArrayList) ougoingOspfProcessMap.get(((com.melvitro.vo.Router) serIntf.getParentDevice()).getMstrOspfIpv6ProcessId());
                            Map outgoingAreaMap = null;
                            OspfVO ausdActiveOspfVO = null;
                            boolean isExist = false;
                            boolean isLinkAddrMatched = false;
                            if (ougoingOspfAreaArrList != null && ougoingOspfAreaArrList.size() != 0) {
                                for (int l = 0; l < ougoingOspfAreaArrList.size(); l++) {
                                    outgoingAreaMap = (HashMap) ougoingOspfAreaArrList.get(l);
                                    ausdActiveOspfVO = (OspfVO) outgoingAreaMap.get(serIntf.getMstrAreaId());
                                    if (ausdActiveOspfVO != null) {
                                        isExist = true;
                                        break;
                                    }
                                }
                            }
                            if (isExist) {
                                ArrayList<OspfAdjacentTable> outNeighborList = ausdActiveOspfVO.getMalOspfAdjacentTable();
                                // The first neighbour whose connected interface has the via
                                // link-local address is taken as the next hop.
                                for (int k = 0; k < outNeighborList.size(); k++) {
                                    if ((linkLocalAddr.equalsIgnoreCase(outNeighborList.get(k).getConnectedInterface().getIpv6Info().getLinkLocalAddress()))) {
                                        isLinkAddrMatched = true;
                                        connSerIntf = outNeighborList.get(k).getConnectedInterface();
                                        break;
                                    }
                                }
                            }
                            // no matching OSPF neighbour leaves connSerIntf unset
                            if (connSerIntf != null && connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
                                nextHopRouter = (com.melvitro.vo.Router) connSerIntf.getParentDevice();
                                return this.ipv6PingRoute(nextHopRouter, ip, sourceIpAddr, isTargetAddrOfRouterIntf, arrlst);
                            } else return false;
                        } else return false;
                    }
                } else return false;
            } else if (route.getMstrAlgoUsed().equalsIgnoreCase("D")) {
                InterfaceVO serIntf = null;
                InterfaceVO connSerIntf = null;
                com.melvitro.vo.Router nextHopRouter = null;
                if (route.getMudOutgoing().getStatus().equalsIgnoreCase("up") && route.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("up")) {
                    serIntf = route.getMudOutgoing();
                    // An EIGRP serial hop is recognised either by type 's' or by a key starting
                    // with "s" or "S", so subinterface keys qualify too.
                    if (serIntf.getType() == 's' || serIntf.getMStrKey().startsWith("s") || serIntf.getMStrKey().startsWith("S")) {
                        connSerIntf = serIntf.getConnectedInterface();
                        if (connSerIntf == null) {
                            // When getConnectedInterface gives nothing for a key containing ".",
                            // the peer comes from the topology instead. This happens only if
                            // exactly one device is attached.
                            if (serIntf.getMStrKey().contains(".")) {
                                if (Validate.getAllConnectedDevices(serIntf, this.topology).size() == 1)
                                    connSerIntf = Validate.getAllConnectedDevices(serIntf, this.topology).get(0);
                            }
                        }
                        if (connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
                            if (serIntf.getIpv6Info().getLinkLocalAddress() != null && connSerIntf.getIpv6Info().getLinkLocalAddress() != null) {
                                nextHopRouter = (com.melvitro.vo.Router) connSerIntf.getParentDevice();
                                // The hop goes to the forward trace or the return trace depending
                                // on blGettingReturnPath.
                                if (blGettingReturnPath == false) {
                                    this.udTrace.add(connSerIntf);
                                } else {
                                    this.udReturnTrace.add(connSerIntf);
                                }
                                // Reachability is checked before this hop is appended, so the list
                                // passed to isIpv6ReachableSR does not yet contain connSerIntf.
                                boolean reachableIp = this.isIpv6ReachableSR(nextHopRouter, ip, arrlst);
                                arrlst.add(connSerIntf);
                                if (reachableIp) {
                                    // Even when ip is reachable, the walk fails if the next router
                                    // owns sourceIpAddr. arrlst is cleared only when it holds more
                                    // than one hop: for example [A, B] becomes empty, while [A] is
                                    // kept.
                                    Iterator<String> nxtRtrPortItr = nextHopRouter.getPorts().keySet().iterator();
                                    while (nxtRtrPortItr.hasNext()) {
                                        InterfaceVO nxtRtrIntf = nextHopRouter.getPorts().get(nxtRtrPortItr.next());
                                        if (nxtRtrIntf.getIpv6Info() != null) {
                                            for (IPV6AddressVO nxtRtrIpv6AddrVo : nxtRtrIntf.getIpv6Info().getIpv6AddressList()) {
                                                // Each interface address and the source address both
                                                // go through getCompleteIPV6Address and are compared
                                                // ignoring case.
                                                if ((Validate.getCompleteIPV6Address(nxtRtrIpv6AddrVo.getIpv6Address())).equalsIgnoreCase(Validate.getCompleteIPV6Address(sourceIpAddr))) {
                                                    if (arrlst.size() > 1) {
                                                        InterfaceVO tempIntf = arrlst.get(0);
                                                        arrlst.clear();
                                                    }
                                                    return false;
                                                }
                                            }
                                        }

                                    }
                                    // True only when the next router reaches ip and none of its
                                    // interfaces carries the source address.
                                    return true;
                                } else {
                                    return this.ipv6PingRoute(nextHopRouter, ip, sourceIpAddr, isTargetAddrOfRouterIntf, arrlst);
                                }

                            } else return false;
                        } else return false;
                    } else if (serIntf.getType() == 'g') {
                        if (serIntf.getIpv6Info().getLinkLocalAddress() != null) {
                            // This gigabit branch finds the next hop in the same way as the OSPF
                            // gigabit branch, through the adjacency table of the matching area.
                            String linkLocalAddr = route.getMudVia().getIpv6Info().getLinkLocalAddress();
                            Map ougoingOspfProcessMap = ((com.melvitro.vo.Router) serIntf.getParentDevice()).getMpdOspfMap();
                            ArrayList ougoingOspfAreaArrList = (ArrayList) ougoingOspfProcessMap.get(((com.melvitro.vo.Router) serIntf.getParentDevice()).getMstrOspfIpv6ProcessId());
                            Map outgoingAreaMap = null;
                            OspfVO ausdActiveOspfVO = null;
                            boolean isExist = false;
                            boolean isLinkAddrMatched = false;
                            if (ougoingOspfAreaArrList != null && ougoingOspfAreaArrList.size() != 0) {
                                for (int l = 0; l < ougoingOspfAreaArrList.size(); l++) {
                                    outgoingAreaMap = (HashMap) ougoingOspfAreaArrList.get(l);
                                    ausdActiveOspfVO = (OspfVO) outgoingAreaMap.get(serIntf.getMstrAreaId());
                                    if (ausdActiveOspfVO != null) {
                                        isExist = true;
                                        break;
                                    }
                                }
                            }
                            if (isExist) {
                                ArrayList<OspfAdjacentTable> outNeighborList = ausdActiveOspfVO.getMalOspfAdjacentTable();
                                for (int k = 0; k < outNeighborList.size(); k++) {
                                    if ((linkLocalAddr.equalsIgnoreCase(outNeighborList.get(k).getConnectedInterface().getIpv6Info().getLinkLocalAddress()))) {
                                        isLinkAddrMatched = true;
                                        connSerIntf = outNeighborList.get(k).getConnectedInterface();
                                        break;
                                    }
                                }
                            }
                            // no matching OSPF neighbour leaves connSerIntf unset
                            if (connSerIntf != null && connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
                                nextHopRouter = (com.melvitro.vo.Router) connSerIntf.getParentDevice();
                                return this.ipv6PingRoute(nextHopRouter, ip, sourceIpAddr, isTargetAddrOfRouterIntf, arrlst);
                            } else return false;
                        } else return false;
                    }
                } else return false;
            }
        } else {
            // This is the only place that clears isInRoutingTable. Every other false leaves it
            // true for this router.
            this.isInRoutingTable = false;
        }
        // This is also reached for an unknown route code and for an interface type that no branch
        // handles.
        return false;
    }

	private boolean pingIpv6ForPc(String ip, Pc sourcePc, ArrayList<InterfaceVO> arrlst) {

		// In lab 409 some PC and prefix pairs fail while R1's first route for 2001:DB8:4444:4 is
		// of kind S. Both the zero-padded and short forms are listed because the target is matched
		// as a raw string prefix. R1 must hold that key with at least one route, or get(0) throws.
		if (topology.getLabSequence().equals("409")) {
			String deviceName = sourcePc.getMstrDeviceName();

			if (deviceName.equalsIgnoreCase("PC4")
					&& (ip.toUpperCase(Locale.ENGLISH).startsWith("2001:0DB8:2222")
							|| ip.toUpperCase(Locale.ENGLISH).startsWith("2001:0DB8:1111")
							|| ip.toUpperCase(Locale.ENGLISH).startsWith("2001:DB8:2222")
							|| ip.toUpperCase(Locale.ENGLISH).startsWith("2001:DB8:1111"))) {

				for (com.melvitro.vo.Router router : topology.getRouters()) {
					if (router.getHostname().equalsIgnoreCase("R1")) {

						Ipv6RouteVO route = router.getIpv6RoutingTable().get("2001:DB8:4444:4").get(0);
						if (route.getMstrAlgoUsed().equalsIgnoreCase("S")) {
							return false;
						}
					}
				}
			}

			if (deviceName.equalsIgnoreCase("PC2")
					&& (ip.toUpperCase(Locale.ENGLISH).startsWith("2001:DB8:4444")
							|| ip.toUpperCase(Locale.ENGLISH).startsWith("2001:0DB8:4444"))) {

				for (com.melvitro.vo.Router router : topology.getRouters()) {
					if (router.getHostname().equalsIgnoreCase("R1")) {

						Ipv6RouteVO route = router.getIpv6RoutingTable().get("2001:DB8:4444:4").get(0);
						if (route.getMstrAlgoUsed().equalsIgnoreCase("S")) {
							return false;
						}
					}
				}
			}

			if (deviceName.equalsIgnoreCase("PC1")
					&& (ip.toUpperCase(Locale.ENGLISH).startsWith("2001:DB8:4444")
							|| ip.toUpperCase(Locale.ENGLISH).startsWith("2001:0DB8:4444"))) {

				for (com.melvitro.vo.Router router : topology.getRouters()) {
					if (router.getHostname().equalsIgnoreCase("R1")) {

						Ipv6RouteVO route = router.getIpv6RoutingTable().get("2001:DB8:4444:4").get(0);
						if (route.getMstrAlgoUsed().equalsIgnoreCase("S")) {

							// Fills the trace with fifteen pairs of the serial peer and g0/0, then
							// one reversed pair, 32 entries in all, and still reports failure.
							for (int i = 0; i < 15; i++) {
								arrlst.add(router.getPorts("s0/0/0").getConnectedInterface());
								arrlst.add(router.getPorts("g0/0"));
							}
							arrlst.add(router.getPorts("g0/0"));
							arrlst.add(router.getPorts("s0/0/0").getConnectedInterface());
							return false;
						}
					}
				}
			}

		}

		String targetAddrPrefix = ip.split("::")[0];
		int targetAddrPrefixLength = 0;

		// A null prefix length makes the ping fail and marks the target as absent from the routing
		// table.
		if (getPrefixLength(ip) != null) {

			targetAddrPrefixLength = getPrefixLength(ip).getIpv6Mask();
			InterfaceVO sourcePcIntf = sourcePc.getPorts("00");

			// A source port in a different VLAN fails before any target lookup.
			if (isIntfInDifferentVlan(sourcePcIntf)) {
				return false;
			}

			String sourceIpAddr = "";

			boolean isTargetAddrOfRouterIntf = false;
			InterfaceVO rtrTargetIntf = isTargetAddressOfRouterIntf(ip);
			if (rtrTargetIntf != null) {
				isTargetAddrOfRouterIntf = true;
			}

			boolean isTargetAddrOfPcIntf = false;
			InterfaceVO pcTargetIntf = isTargetAddressOfPcIntf(ip);
			if (pcTargetIntf != null) {
				isTargetAddrOfPcIntf = true;
			}

			boolean isTargetAddrOfSwitchIntf = false;
			InterfaceVO switchTargetIntf = isTargetAddressOfSwitchIntf(ip);
			if (switchTargetIntf != null) {
				isTargetAddrOfSwitchIntf = true;
			}

			ArrayList<IPV6AddressVO> pcIpv6Addrs = new ArrayList<IPV6AddressVO>();
			// With no IPv6 info on the PC port the address list stays empty and the ping falls
			// through to false.
			if (sourcePc.getPorts("00").getIpv6Info() != null) {
				pcIpv6Addrs = sourcePc.getPorts("00").getIpv6Info().getIpv6AddressList();
			}
			if (pcIpv6Addrs.size() > 0) {
				// A target router or switch interface must be up at both layers, whichever PC
				// address is tried.
				if (isTargetAddrOfRouterIntf) {

					if (!rtrTargetIntf.getStatus().equalsIgnoreCase("up")
							|| !rtrTargetIntf.getProtocolStatus().equalsIgnoreCase("up")) {
						return false;
					}
				}
				if (isTargetAddrOfSwitchIntf) {
					if (!switchTargetIntf.getStatus().equalsIgnoreCase("up")
							|| !switchTargetIntf.getProtocolStatus().equalsIgnoreCase("up")) {
						return false;
					}
				}

				Iterator<IPV6AddressVO> addrItr = pcIpv6Addrs.iterator();
				while (addrItr.hasNext()) {

					IPV6AddressVO pcIpv6AddrVo = addrItr.next();

					String pcIpv6Addr = pcIpv6AddrVo.getIpv6Address();
					int pcIpv6AddrMask = pcIpv6AddrVo.getIpv6Mask();

					// The expanded target is compared with the PC's stored address, so pinging
					// one's own address succeeds at once.
					if (pcIpv6Addr.equalsIgnoreCase(Validate.getCompleteIPV6Address(ip)) == true) {
						return true;
					}

					// A target that is no known router, PC or switch address never matches here,
					// and the ping ends false.
					if (isTargetAddrOfPcIntf || isTargetAddrOfRouterIntf || isTargetAddrOfSwitchIntf) {
						// Each side uses its own prefix length; with /64 on both, 2001:DB8:1::10
						// and 2001:DB8:1::1 share a subnet while 2001:DB8:2::1 does not.
						String pcIpv6Prefix = Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(pcIpv6Addr),
								pcIpv6AddrMask);
						String targetIpv6Prefix = Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ip),
								targetAddrPrefixLength);

						if (Validate.equalIPV6Subnets(pcIpv6Prefix, targetIpv6Prefix)) {

							if (isTargetAddrOfRouterIntf) {
								// A router address in the same subnet is reachable only on the
								// router this PC connects to.
								if (rtrTargetIntf.getParentDevice() == Validate.getConnectedRouter(sourcePc, topology)) {
									if (rtrTargetIntf.getStatus().equalsIgnoreCase("up")
											&& rtrTargetIntf.getProtocolStatus().equalsIgnoreCase("up")) {
										(rtrTargetIntf.getIpv6Info().getIpv6AddressList().get(0))
												.setState("REACH");
										(rtrTargetIntf.getIpv6Info().getIpv6AddressList().get(0))
												.setReached(true);
										// Marks the router address reachable and schedules
										// ResetAgeState 20000 ms (20 s) later. Each new Timer
										// starts its own background thread.
										new Timer().schedule(
												new ResetAgeState(rtrTargetIntf,
														rtrTargetIntf.getIpv6Info().getIpv6AddressList().get(0)),
												20000);
										(sourcePc.getPorts("00").getIpv6Info().getIpv6AddressList()
												.get(0)).setState("REACH");
										(sourcePc.getPorts("00").getIpv6Info().getIpv6AddressList()
												.get(0)).setReached(true);
										new Timer().schedule(
												new ResetAgeState(sourcePc.getPorts("00"),
														sourcePc.getPorts("00").getIpv6Info().getIpv6AddressList()
																.get(0)),
												20000);

										arrlst.add(rtrTargetIntf);
										return true;
									} else {
										return false;
									}

								} else {
									return false;
								}
							}

							else if (isTargetAddrOfPcIntf) {
								Pc targetPc = (Pc) pcTargetIntf.getParentDevice();
								// Two PCs reach each other directly when their ports land on the
								// same device in the same access VLAN.
								if (targetPc.getPorts("00").getConnectedInterface().getParentDevice()
										.equals(sourcePc.getPorts("00").getConnectedInterface().getParentDevice())
										&& targetPc.getPorts("00").getConnectedInterface().getAccessVlan()
												.equals(sourcePc.getPorts("00").getConnectedInterface()
														.getAccessVlan()))

								{
									(targetPc.getPorts("00").getIpv6Info().getIpv6AddressList()
											.get(0)).setState("REACH");
									(targetPc.getPorts("00").getIpv6Info().getIpv6AddressList()
											.get(0)).setReached(true);
									(sourcePc.getPorts("00").getIpv6Info().getIpv6AddressList()
											.get(0)).setState("REACH");
									(sourcePc.getPorts("00").getIpv6Info().getIpv6AddressList()
											.get(0)).setReached(true);
									new Timer().schedule(
											new ResetAgeState(sourcePc.getPorts("00"),
													sourcePc.getPorts("00").getIpv6Info().getIpv6AddressList()
															.get(0)),
											20000);

									return true;
								} else
								if (Validate.getConnectedRouter(sourcePc, topology).getHostname()
										.equalsIgnoreCase(
												Validate.getConnectedRouter(targetPc, topology).getHostname()) == true) {
									if (Validate.checkRouterConnectivity(
											Validate.getConnectedRouter(sourcePc, topology), sourcePc, topology)
											&& Validate
													.checkRouterConnectivity(
															Validate.getConnectedRouter(sourcePc, topology),
															targetPc, topology)) {

										(targetPc.getPorts("00").getIpv6Info().getIpv6AddressList()
												.get(0)).setState("REACH");
										(targetPc.getPorts("00").getIpv6Info().getIpv6AddressList()
												.get(0)).setReached(true);
										(sourcePc.getPorts("00").getIpv6Info().getIpv6AddressList()
												.get(0)).setState("REACH");
										(sourcePc.getPorts("00").getIpv6Info().getIpv6AddressList()
												.get(0)).setReached(true);
										new Timer().schedule(
												new ResetAgeState(sourcePc.getPorts("00"),
														sourcePc.getPorts("00").getIpv6Info().getIpv6AddressList()
																.get(0)),
												20000);
										return true;
									} else {
										return false;
									}
								} else {
									return false;
								}
							} else if (isTargetAddrOfSwitchIntf) {
								Switch activeSwitch = (Switch) switchTargetIntf.getParentDevice();
								// A switch address is reachable only on the switch this PC
								// connects to.
								if (((Switch) switchTargetIntf.getParentDevice()).getHostname().equalsIgnoreCase(
										Validate.getConnectedSwitch(sourcePc).getHostname()) == true) {
									if (switchTargetIntf.getStatus().equalsIgnoreCase("up")
											&& switchTargetIntf.getProtocolStatus().equalsIgnoreCase("up")) {

										InterfaceVO pcIntf = sourcePc.getPorts("00");// source pc interface

										InterfaceVO connintrfcVO;

										if (pcIntf.getIpv6Info() != null) {
											ArrayList<InterfaceVO> arrconnintrfcVO = Validate
													.getAllConnectedDevices(pcIntf, topology);
											for (int i = 0; i < arrconnintrfcVO.size(); i++) // iterate through
																								// connected
																								// interfaces.
											{
												connintrfcVO = arrconnintrfcVO.get(i); // connected interface.
												if (connintrfcVO != null && connintrfcVO.getIpv6Info() != null) {
													for (IPV6AddressVO ipv6add : connintrfcVO.getIpv6Info()
															.getIpv6AddressList()) {
														// Matches the raw target string exactly, unlike the
														// expanded comparisons elsewhere. If no connected
														// interface holds it, the loops end and the ping
														// returns false.
														if (ipv6add.getIpv6Address().equals(ip)) {

															(switchTargetIntf.getIpv6Info()
																	.getIpv6AddressList().get(0)).setState("REACH");
															(switchTargetIntf.getIpv6Info()
																	.getIpv6AddressList().get(0))
																			.setReached(true);
															new Timer().schedule(new ResetAgeState(
																	switchTargetIntf, switchTargetIntf
																			.getIpv6Info().getIpv6AddressList()
																			.get(0)), 20000);

															(sourcePc.getPorts("00").getIpv6Info()
																	.getIpv6AddressList().get(0)).setState("REACH");
															(sourcePc.getPorts("00").getIpv6Info()
																	.getIpv6AddressList().get(0))
																			.setReached(true);
															new Timer().schedule(
																	new ResetAgeState(sourcePc.getPorts("00"),
																			sourcePc.getPorts("00").getIpv6Info()
																					.getIpv6AddressList().get(0)),
																	20000);

															arrlst.add(switchTargetIntf);
															ArrayList<IPV6AddressVO> list = connintrfcVO
																	.getIpv6Info().getIpv6AddressList();
															String targetIpv6Address = Validate
																	.getCompleteIPV6Address(ip);
															boolean neighborCheck = false;
															for (int k = 0; k < list.size(); k++) {
																if (targetIpv6Address.equalsIgnoreCase(
																		Validate.getCompleteIPV6Address(
																				list.get(k).getIpv6Address()))) {
																	// Refreshes every switch neighbor entry that matches
																	// the PC's first address.
																	for (int j = 0; j < activeSwitch
																			.getIpv6Neighbors().size(); j++) {

																		if (Validate
																				.getIPV6AddressForGrading(activeSwitch
																						.getIpv6Neighbors().get(j)
																						.getIpv6Address())
																				.equalsIgnoreCase(Validate
																						.getIPV6AddressForGrading(
																								sourcePc.getPorts("00")
																										.getIpv6Info()
																										.getIpv6AddressList()
																										.get(0)
																										.getIpv6Address()))) {

																			neighborCheck = true;
																			activeSwitch.getIpv6Neighbors().get(j)
																					.setRefreshed(true);
																			activeSwitch.getIpv6Neighbors().get(j)
																					.setState("REACH");
																			activeSwitch.getIpv6Neighbors().get(j)
																					.setStartTime(System
																							.currentTimeMillis());

																		}

																	}

																	// Adds a neighbor entry for the PC when none
																	// matched. It starts at age 0 with the PC's mask and
																	// link-local address.
																	if (neighborCheck == false) {

																		neighborCheck = true;

																		IPV6AddressVO ipv6addvo = new IPV6AddressVO();

																		ipv6addvo.setIpv6Address(
																				Validate.getIPV6AddressForGrading(
																						sourcePc.getPorts("00")
																								.getIpv6Info()
																								.getIpv6AddressList()
																								.get(0)
																								.getIpv6Address()));

																		// Ages the matched address on the connected
																		// interface, not the new neighbor entry.
																		new Timer().schedule(new ResetAgeState(
																				connintrfcVO, list.get(k)), 20000);

																		ipv6addvo.setLinkLocalAddress(
																				sourcePc.getPorts("00").getIpv6Info()
																						.getLinkLocalAddress());

																		ipv6addvo.setStartTime(
																				System.currentTimeMillis());
																		ipv6addvo.setState("REACH");
																		ipv6addvo.setRefreshed(true);
																		ipv6addvo.setAge(0);
																		ipv6addvo.setIpv6Mask(
																				sourcePc.getPorts("00").getIpv6Info()
																						.getIpv6AddressList().get(0)
																						.getIpv6Mask());
																		activeSwitch.getIpv6Neighbors()
																				.add(ipv6addvo);

																	}

																}
															}
															return true;
														}
													}
												}
											}
										}
									} else {
										return false;
									}
								} else {
									return false;
								}
							}

						} else {
							// target lies in another subnet: forward through the gateway router
							String givenGateway = sourcePc.getPorts("00").getIpv6Info().getGatewayAddress();
							int gatewayPrefixLength = 0;
							if (givenGateway != null) {
								gatewayPrefixLength = getPrefixLength(givenGateway).getIpv6Mask();
							}
							if (givenGateway != null) {
								String gatewayIpv6Prefix = Validate
										.getIpv6Subnet(Validate.getCompleteIPV6Address(givenGateway), gatewayPrefixLength);

								// The configured gateway must sit in the PC's own subnet.
								if (Validate.equalIPV6Subnets(pcIpv6Prefix, gatewayIpv6Prefix)) {
									InterfaceVO rtrToPcIntf = null;
									com.melvitro.vo.Router ParentRouter = Validate.getConnectedRouter(sourcePc, topology);
									if (ParentRouter == null) {
										return false;
									}
									Iterator<String> rtrIntfItr = ParentRouter.getPorts().keySet().iterator();
									while (rtrIntfItr.hasNext()) {
										String key = rtrIntfItr.next();

										// Picks the first router port that faces the PC. Order follows
										// the port map's key set.
										if (isRouterPortFacingPc(ParentRouter.getPorts().get(key), sourcePc)) {
											rtrToPcIntf = ParentRouter.getPorts().get(key);
											break;
										}
									}

									if (rtrToPcIntf != null && rtrToPcIntf.getStatus().equalsIgnoreCase("up")
											&& rtrToPcIntf.getProtocolStatus().equalsIgnoreCase("up")) {

										ArrayList<IPV6AddressVO> rtrIntfIpv6Addrs = rtrToPcIntf.getIpv6Info()
												.getIpv6AddressList();

										boolean isCorrectGateway = false;
										if (rtrIntfIpv6Addrs.size() > 0) {
											Iterator<IPV6AddressVO> rtrIntfaddrItr = rtrIntfIpv6Addrs.iterator();
											while (rtrIntfaddrItr.hasNext()) {
												IPV6AddressVO rtrIntfIpv6AddrVo = rtrIntfaddrItr.next();
												String rtrIntfIpv6Addr = rtrIntfIpv6AddrVo.getIpv6Address();

												// The gateway must equal one of that router port's
												// addresses once both are expanded.
												if (Validate.getCompleteIPV6Address(givenGateway)
														.equalsIgnoreCase(Validate
																.getCompleteIPV6Address(rtrIntfIpv6Addr))) {
													isCorrectGateway = true;
													break;
												}
											}
										}
										if (isCorrectGateway) {
											sourceIpAddr = pcIpv6Addr;
											// Only the first source address chosen is kept, so
											// nested calls during the same command do not
											// overwrite it.
											if (strSourceIp == null || "".equals(strSourceIp)) {
												strSourceIp = sourceIpAddr;
											}

											// The first hop goes to the return trace instead of
											// the forward trace while the return path is being
											// built.
											if (blGettingReturnPath == false) {
												udTrace.add(rtrToPcIntf);
											} else {
												udReturnTrace.add(rtrToPcIntf);
											}

											boolean retFlag = ipv6PingRoute(ParentRouter, ip, sourceIpAddr,
													isTargetAddrOfRouterIntf, arrlst);

											// The router port is appended after the recursive call
											// returns, so hops found deeper in the route land in
											// arrlst before the first hop.
											arrlst.add(rtrToPcIntf);
											// Returns on the first PC address whose gateway check
											// passes; later addresses on the port are never tried.
											return retFlag;
										}
									}
								}
							}
						}
					}
				}
			}

		}

		else {
			isInRoutingTable = false;
		}

		return false;
	}

    /**
     * Validates the "ping" command used on the command line interface. It determines the viability of network connectivity between source and destination nodes
     */
    public void validate() {
        // This method does more than validate. It sets isReachable and isError, rewrites the ARP
        // tables of every device on the path, and hands alPath to the active device. Both topology
        // maps are replaced with empty ones first, so entries from an earlier ping cannot reach
        // the vlan-to-MAC pass at the end.
        topology.setArpVoMap(new HashMap<>());
        topology.setVlanToMacMap(new HashMap<>());
        String deviceNameOfHmArpVO = "";
        boolean retflag = false;
        ArrayList<String> unknownHost = new ArrayList<String>();
        String[] command = mudActiveDevice.getCommand();
        HashMap<String, ArpVO> hmArp = mudActiveDevice.getHmArpVO();
        // Only a router with isExtended set takes part in the extended ping dialog. Every other
        // device reads its target straight from the third command word.
        if (mudActiveDevice instanceof com.melvitro.vo.Router && isExtended == true) {
            // extended ping from a router
            if (!topology.mstrPrompt.equals("Sweep range of sizes[n]: ") && isExtended == true) {
                getExtended();
                extendedDialogHandled = true;
            } else if (topology.mstrPrompt.equals("Sweep range of sizes[n]: ")) {
                topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
                mudActiveDevice.setSuperCommand("");
                if (command.length == 1 && showflag == true) {
                    topingip = topology.getPingTargetIp();
                }
                pingIpAddress = topology.getPingTargetIp();
            } else {
                topingip = command[2];
                pingIpAddress = mudActiveDevice.getCommand()[2];
            }
        } else {
            // plain ping with the target address in the command
            if (command.length == 3 && showflag == true) {
                topingip = command[2];
                pingIpAddress = mudActiveDevice.getCommand()[2];
            }
        }
        // A silent run always takes the target from the third command word and overrides whatever
        // was set above. Such a run therefore needs a command of at least three words.
        if (showflag == false) {
            pingIpAddress = mudActiveDevice.getCommand()[2];
        }


        // Reachability is only worked out for a three-word "ping X", or for a bare "ping" that has
        // finished the extended dialog.
        if (extendedDialogHandled == false && (command.length == 3 || command.length == 1)) {

            if (mudActiveDevice instanceof com.melvitro.vo.Router) {
                com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
                HashMap<String, InterfaceVO> ports = null;
                Iterator itports = null;
                String key = "";
                int firstOctet = 0;
                IpHostNameTableVO mudIpHostNameTableVO = null;
                // A target with no dot that is missing from the host table is treated as an
                // unresolved host name. It never reaches the path search.
                if (pingIpAddress.indexOf(".") == -1
                        && activeRouter.getHmIpHostNameTableVO().containsKey(pingIpAddress.toLowerCase(Locale.ENGLISH)) == false
                        && showOutput == true) {
                    // With domain lookup off the failure is shown at once. With it on, the thread
                    // waits up to 2 seconds on this object's monitor to imitate a broadcast name
                    // query. An interrupt is only logged.
                    if (activeRouter.isIpDomainLookup() == false) {
                        if (showflag == true) {
                            activeRouter.getCliDesign().createPrompt("Translating " + pingIpAddress + "\n% Unrecognized host or address, or protocol not running.");
                        }
                    } else {
                        activeRouter.getCliDesign().createPrompt("Translating " + pingIpAddress + "...domain server<255.255.255.255>");
                        try {
                            synchronized (this) {
                                this.wait(2000);
                            }
                        } catch (InterruptedException ex) {
                            LOGGER.error(ex + ex.getMessage());
                        }
                        if (showflag == true) {
                            activeRouter.getCliDesign().createPrompt("\n% Unrecognized host or address, or protocol not running.");
                        }
                    }

                } else {

                    // The host table is keyed by lower-case names, so the lookup lowercases with
                    // Locale.ENGLISH. A hit replaces topingip with the mapped address.
                    if (activeRouter.getHmIpHostNameTableVO().containsKey(pingIpAddress.toLowerCase(Locale.ENGLISH)) == true) {
                        mudIpHostNameTableVO = activeRouter.getHmIpHostNameTableVO().get(pingIpAddress.toLowerCase(Locale.ENGLISH));
                        topingip = mudIpHostNameTableVO.getMstrIpAddress();
                    } else if (pingIpAddress.indexOf(".") != -1 && showOutput == true) {
                        ports = activeRouter.getPorts();
                        itports = ports.keySet().iterator();
                        while (itports.hasNext()) {
                            key = (String) itports.next();
                            InterfaceVO intrfcVO = ports.get(key);
                            if (intrfcVO.getIp() != "" && intrfcVO.getSubnet() != "") {
                                unknownHost.add(intrfcVO.getIp());
                            }
                            if (intrfcVO.getSubInfMap().size() > 0) {
                                Iterator<String> subIntfItr = intrfcVO.getSubInfMap().keySet().iterator();
                                while (subIntfItr.hasNext()) {
                                    String subIntfKey = subIntfItr.next();
                                    InterfaceVO subIntf = intrfcVO.getSubInfMap().get(subIntfKey);
                                    unknownHost.add(subIntf.getIp());
                                }
                            }
                        }
                        if (unknownHost.size() == 0) {
                            showflag = false;
                            activeRouter.getCliDesign().createPrompt("\n% Unrecognized host or address, or protocol not running.");
                        }
                    }



                    boolean blValidIp = Validate.isABCD(topingip);
                    if (blValidIp) {
                        firstOctet = Integer.parseInt(topingip.split("\\.")[0]);
                    }

                    if (blValidIp && firstOctet >= 224 && firstOctet <= 239) {

                        activeRouter.getCliDesign().createPrompt("\nType escape sequence to abort.\nSending 1, 100-byte ICMP Echos to " + topingip + ", timeout is 2 seconds:\n.");

                    } else if (blValidIp) {
                        isStartedRouter = true;
                        // The port-security check runs before any path search. If it fails,
                        // retflag stays false and only the direct-connection fallback below can
                        // set it.
                        if (Validate.checkPortSecurityForRouterToPcPing(activeRouter, topingip, topology)) {
                            // The forward search appends the hops it crosses to alPath. The return
                            // checks below read the first and last entries from that list.
                            retflag = isreachableRouter(activeRouter, topingip, alPath, hmArp, null, false, mudActiveDevice.getHostname(), topology);
                            int nPathSize = alPath.size();
                            if (retflag) {
                                blGettingReturnPath = true;
                                // After this copy through alpath2, alPath keeps the same list
                                // object and the same contents. alpath2 is left empty.
                                alpath2.addAll(alPath);
                                alPath.clear();
                                alPath.addAll(alpath2);
                                alpath2.clear();
                                // A path of at least two entries also needs a return route. The
                                // search starts at the first hop's device and aims at the last
                                // hop's address, or at mstrTransIP for a NAT ping. The return
                                // result replaces the forward one.
                                if (nPathSize >= 2) {
                                    if (alPath.get(0).getParentDevice() instanceof com.melvitro.vo.Router) {
                                        if (isNatPing) {
                                            retflag = isreachableRouter((com.melvitro.vo.Router) alPath.get(0).getParentDevice(), mstrTransIP, new ArrayList<InterfaceVO>(), hmArp, mstrTransIP, true, mudActiveDevice.getHostname(), topology);
                                        } else {
                                            retflag = isreachableRouter((com.melvitro.vo.Router) alPath.get(0).getParentDevice(), alPath.get(nPathSize - 1).getIp(), new ArrayList<InterfaceVO>(), hmArp, null, true, mudActiveDevice.getHostname(), topology);
                                        }

                                    } else if (alPath.get(0).getParentDevice() instanceof Switch) {
                                        if (isNatPing) {
                                            retflag = isReachableSwitch((Switch) alPath.get(0).getParentDevice(), mstrTransIP, new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, mudActiveDevice.getHostname());
                                        } else {
                                            retflag = isReachableSwitch((Switch) alPath.get(0).getParentDevice(), alPath.get(nPathSize - 1).getIp(), new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, mudActiveDevice.getHostname());
                                        }
                                    } else if (alPath.get(0).getParentDevice() instanceof Pc) {
                                        if (isNatPing) {
                                            retflag = isreachablePc((Pc) alPath.get(0).getParentDevice(), mstrTransIP, new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, mudActiveDevice.getHostname(), topology);
                                        } else {
                                            retflag = isreachablePc((Pc) alPath.get(0).getParentDevice(), alPath.get(nPathSize - 1).getIp(), new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, mudActiveDevice.getHostname(), topology);
                                        }
                                    }
                                }
                            }
                            // This fallback runs when the searches failed. It accepts a non-router
                            // device plugged straight into a router port if its address equals the
                            // target, its protocol is up, and it shares a network with both the
                            // target and the router port.
                            if (retflag == false) {
                                // check the devices directly connected to the router's interfaces
                                HashMap<String, InterfaceVO> hmports = activeRouter.getPorts();
                                Iterator itports1 = hmports.keySet().iterator();
                                String strIntName = "";
                                ArrayList<InterfaceVO> arrconnintrfcVO = null;
                                while (itports1.hasNext()) {
                                    key = (String) itports1.next();
                                    InterfaceVO intrfcVO = hmports.get(key);
                                    strIntName = intrfcVO.getLocalInterfaceFullName();
                                    // insideLocal is overwritten for every port. It ends up
                                    // holding the address of the last port in the map's iteration
                                    // order.
                                    insideLocal = intrfcVO.getIp();
                                    arrconnintrfcVO = Validate.getAllConnectedDevices(intrfcVO, topology);
                                    if (arrconnintrfcVO.size() != 0) {
                                        for (int i = 0; i < arrconnintrfcVO.size(); i++) {
                                            LOGGER.debug("Ping is ReachableDC size " + arrconnintrfcVO.get(i).getParentDevice().getHostname());
                                            InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);
                                            if (connintrfcVO != null && !(connintrfcVO.getParentDevice() instanceof com.melvitro.vo.Router)) {
                                                LOGGER.debug("Parent Device = " + connintrfcVO.getParentDevice());
                                                String connintrIp = connintrfcVO.getIp();
                                                if (intrfcVO.getSubnet() != "" && intrfcVO.getIp() != "" && "up".equalsIgnoreCase(connintrfcVO.getProtocolStatus())) {
                                                    if (topingip.equalsIgnoreCase(connintrIp)
                                                            && Validate.getNetwork(connintrIp, connintrfcVO.getSubnet()).equals(Validate.getNetwork(topingip, connintrfcVO.getSubnet()))
                                                            && Validate.getNetwork(connintrIp, intrfcVO.getSubnet()).equals(Validate.getNetwork(intrfcVO.getIp(), intrfcVO.getSubnet()))) {
                                                        retflag = true;
                                                    }
                                                }
                                            }
                                        }
                                    } else if (strIntName.startsWith("S") && topology.getMstrLabType().equalsIgnoreCase("icnd2")) {
                                        // the connected interface may be a subinterface
                                        InterfaceVO intrfcVO2 = null;
                                        Iterator itportsSUB = intrfcVO.getSubInfMap().keySet().iterator();
                                        while (itportsSUB.hasNext()) {
                                            intrfcVO2 = intrfcVO.getSubInfMap().get(itportsSUB.next());
                                            arrconnintrfcVO = Validate.getAllConnectedDevices(intrfcVO2, topology);
                                            for (int i = 0; i < arrconnintrfcVO.size(); i++) {
                                                LOGGER.debug("Ping is ReachableDC size " + arrconnintrfcVO.get(i).getParentDevice().getHostname());
                                                InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);
                                                if (connintrfcVO != null && connintrfcVO.getParentDevice() instanceof com.melvitro.vo.Router) {
                                                    LOGGER.debug("Parent Device = " + connintrfcVO.getParentDevice());
                                                    String connintrIp = connintrfcVO.getIp();
                                                    if (topingip.equalsIgnoreCase(connintrIp) && Validate.getNetwork(connintrIp, connintrfcVO.getSubnet()).equals(Validate.getNetwork(topingip, connintrfcVO.getSubnet()))) {
                                                        retflag = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            //Code For Validating Extended Ping
                            if (alPath.size() != 0) {
                                if (topology.isExtendedTraceroute() && topology.getSourceAddress() != null) {
                                    if (alPath.get(nPathSize - 1).getParentDevice() instanceof com.melvitro.vo.Router) {
                                        sourceReachableFromTarget = isreachableRouter((com.melvitro.vo.Router) alPath.get(nPathSize - 1).getParentDevice(), topology.getSourceAddress(), new ArrayList<InterfaceVO>(), hmArp, null, false, mudActiveDevice.getHostname(), topology);
                                    } else if (alPath.get(0).getParentDevice() instanceof Switch) {
                                        sourceReachableFromTarget = isReachableSwitch((Switch) alPath.get(nPathSize - 1).getParentDevice(), topology.getSourceAddress(), new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, mudActiveDevice.getHostname());
                                    } else if (alPath.get(0).getParentDevice() instanceof Pc) {
                                        sourceReachableFromTarget = isreachablePc((Pc) alPath.get(nPathSize - 1).getParentDevice(), topology.getSourceAddress(), new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, mudActiveDevice.getHostname(), topology);
                                    }
                                }
                                // For an extended ping with a source address, the result becomes
                                // whether the far end can reach back to that source. This replaces
                                // every earlier result.
                                if (isExtended == true && topology.getSourceIp() != null && topology.getSourceIp().equalsIgnoreCase("") == false) {
                                    if (alPath.get(nPathSize - 1).getParentDevice() instanceof com.melvitro.vo.Router) {
                                        retflag = isreachableRouter((com.melvitro.vo.Router) alPath.get(nPathSize - 1).getParentDevice(), topology.getSourceIp(), new ArrayList<InterfaceVO>(), hmArp, null, false, mudActiveDevice.getHostname(), topology);
                                    } else if (alPath.get(0).getParentDevice() instanceof Switch) {
                                        retflag = isReachableSwitch((Switch) alPath.get(nPathSize - 1).getParentDevice(), topology.getSourceIp(), new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, mudActiveDevice.getHostname());
                                    } else if (alPath.get(0).getParentDevice() instanceof Pc) {
                                        retflag = isreachablePc((Pc) alPath.get(nPathSize - 1).getParentDevice(), topology.getSourceIp(), new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, mudActiveDevice.getHostname(), topology);
                                    }
                                } else if (activeRouter.isValidSource() == true && (topology.getSourceIp() == null || topology.getSourceIp().equalsIgnoreCase(""))) {
                                    retflag = false;
                                }
                            }
                        }
                        isReachable = retflag;
                        boolean pingSuccess = true;
                        // The ACL check on the forward path runs even when no route was found. Its
                        // outcome only decides the output together with retflag.
                        boolean forwardPingSuccess = PingUtil.blockPingThroughACL(alPath, strSourceIp, topingip, mstrProtocol, isACLSet, blockedInterface, topology);
                        // The set's first element is read. If it is true, only the forward ACL
                        // result counts. Otherwise the set is cleared and the return trace is
                        // checked with source and target swapped.
                        if (isACLSet.size() > 0 && (Boolean) isACLSet.toArray()[0]) {
                            pingSuccess = forwardPingSuccess;
                        } else {
                            boolean returnPingSuccess = true;
                            isACLSet.clear();
                            returnPingSuccess = PingUtil.blockPingThroughACL(udReturnTrace, topingip, strSourceIp, mstrProtocol, isACLSet, blockedInterface, topology);
                            pingSuccess = returnPingSuccess;
                        }
                        // Success needs a route, showOutput and a passing ACL check. After
                        // printing, the valid-source mark is cleared, so the next ping does not
                        // inherit it.
                        if (showflag == true) {
                            if (retflag && showOutput == true && pingSuccess) {
                                activeRouter.getCliDesign().createPrompt("Type escape sequence to abort.\nSending 5, 100-byte ICMP Echos to " + topingip + ", timeout is 2 seconds:\n"
                                        + "!!!!!\n" + "Success rate is 100 percent (5/5), round-trip min/avg/max = 1/5/16 ms");

                            } else {
                                LOGGER.debug("Ping UnSucessful");
                                activeRouter.getCliDesign().createPrompt("Type escape sequence to abort.\nSending 5, 100-byte ICMP Echos to " + topingip + ", timeout is 2 seconds:\n" + ".....\n" + "Success rate is 0 percent (0/5)");
                            }
                            activeRouter.setValidSource(false);
                        } else if (!pingSuccess) {
                            retflag = false;
                            isReachable = false;
                        }
                    } else {
                        boolean blDisplayMarker = true;
                        try {
                            String[] strCmd = command[2].split("\\.");
                            for (int loop = 0; loop < strCmd.length; loop++) {
                                int eachOctet = Integer.parseInt(strCmd[loop]);
                                if (eachOctet < 0 || eachOctet > 255) {
                                    blDisplayMarker = false;
                                }
                            }
                        } catch (Exception e) {
                            LOGGER.error(e + e.getMessage());
                            blDisplayMarker = true;
                        }
                        if (blDisplayMarker) {
                            activeRouter.getCliDesign().showErrorOnScreenForIpAdd(command[2]);
                            isError = true;
                        } else {
                            activeRouter.getCliDesign().createPrompt("% Unrecognized host or address, or protocol not running.");
                            isError = true;
                        }
                    }
                }
            }
            if (mudActiveDevice instanceof Switch) {
                Switch activeSwitch = (Switch) mudActiveDevice;
                HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();

                InterfaceVO intrfcVO = null;

                String key = "";

                // A switch only handles the three-word form. Any other length prints nothing.
                if (command.length == 3) {
                    String ip = "";

                    boolean blValidIp = Validate.isABCD(command[2]);
                    int firstOctet = 0;
                    if (blValidIp) {
                        firstOctet = Integer.parseInt(command[2].split("\\.")[0]);
                    }

                    // This uses the same 224-239 multicast rule as the router. The switch shows
                    // the raw command word, not topingip.
                    if (blValidIp && firstOctet >= 224 && firstOctet <= 239) {

                        activeSwitch.getCliDesign().createPrompt("\nType escape sequence to abort.\nSending 1, 100-byte ICMP Echos to " + command[2] + ", timeout is 2 seconds:\n.");

                    } else if (blValidIp) {
                        // The switch takes the first addressed interface whose network holds the
                        // target or the default gateway. If nothing matches, ip stays empty: the
                        // search below is skipped and "Unrecognized host" is printed.
                        Iterator itIp = ports.keySet().iterator();
                        while (itIp.hasNext()) {
                            key = (String) itIp.next();
                            intrfcVO = ports.get(key);
                            if (intrfcVO.getIp() != null && intrfcVO.getIp() != "") {
                                String interNetId = Validate.getNetwork(intrfcVO.getIp(), intrfcVO.getSubnet());
                                String conntrId = Validate.getNetwork(command[2], intrfcVO.getSubnet());

                                if (interNetId.equals(conntrId)) {
                                    intrfcVO = ports.get(key);
                                    ip = intrfcVO.getIp();
                                    break;
                                }

                                if (activeSwitch.getMstrDfltgtwy() != null && activeSwitch.getMstrDfltgtwy() != "") {
                                    conntrId = Validate.getNetwork(activeSwitch.getMstrDfltgtwy(), intrfcVO.getSubnet());
                                    if (interNetId.equals(conntrId)) {
                                        intrfcVO = ports.get(key);
                                        ip = intrfcVO.getIp();
                                        break;
                                    }
                                }

                            }
                        }
                        // insideLocal is only filled here when nothing earlier set it.
                        if (insideLocal == null || insideLocal.equalsIgnoreCase("")) {
                            insideLocal = ip;
                        }
                        strSourceIp = ip;
                        // The search starts only when a source interface was found and its
                        // protocol is up.
                        if (retflag == false && !"".equals(ip) && intrfcVO != null && "up".equals(intrfcVO.getProtocolStatus())) {
                            retflag = isReachableSwitch(activeSwitch, command[2], new HashSet<>(), alPath, hmArp, mudActiveDevice.getHostname());
                            if (retflag) {
                                blGettingReturnPath = true;
                                alpath2.addAll(alPath);
                                alPath.clear();
                                alPath.addAll(alpath2);
                                alpath2.clear();
                                int nPathSize = alPath.size();
                                // The switch checks the return route only for paths longer than
                                // two entries, while the router checks from two entries up. isBack
                                // decides whether the return search starts at the last hop or the
                                // first.
                                if (nPathSize > 2) {
                                    if (isBack && !isNatPing) {
                                        if (alPath.get(alPath.size() - 1).getParentDevice() instanceof com.melvitro.vo.Router) {
                                            retflag = isreachableRouter((com.melvitro.vo.Router) alPath.get(alPath.size() - 1).getParentDevice(), strSourceIp, new ArrayList<InterfaceVO>(), hmArp, null, true, mudActiveDevice.getHostname(), topology);
                                        } else if (alPath.get(alPath.size() - 1).getParentDevice() instanceof Switch) {
                                            retflag = isReachableSwitch((Switch) alPath.get(alPath.size() - 1).getParentDevice(), strSourceIp, new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, mudActiveDevice.getHostname());
                                        } else if (alPath.get(alPath.size() - 1).getParentDevice() instanceof Pc) {
                                            retflag = isreachablePc((Pc) alPath.get(alPath.size() - 1).getParentDevice(), strSourceIp, new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, mudActiveDevice.getHostname(), topology);
                                        }
                                    } else {
                                        if (alPath.get(0).getParentDevice() instanceof com.melvitro.vo.Router) {
                                            retflag = isreachableRouter((com.melvitro.vo.Router) alPath.get(0).getParentDevice(), strSourceIp, new ArrayList<InterfaceVO>(), hmArp, null, true, mudActiveDevice.getHostname(), topology);
                                        } else if (alPath.get(0).getParentDevice() instanceof Switch) {
                                            retflag = isReachableSwitch((Switch) alPath.get(0).getParentDevice(), strSourceIp, new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, mudActiveDevice.getHostname());
                                        } else if (alPath.get(0).getParentDevice() instanceof Pc) {
                                            retflag = isreachablePc((Pc) alPath.get(0).getParentDevice(), strSourceIp, new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, mudActiveDevice.getHostname(), topology);
                                        }
                                    }
                                }
                            }
                        }
                        isReachable = retflag;
                        boolean forwardPingSuccess = PingUtil.blockPingThroughACL(alPath, strSourceIp, topingip, mstrProtocol, isACLSet, blockedInterface, topology);
                        // There are three outcomes: a route gives success, a source with no route
                        // gives five dots, and no source address gives "Unrecognized host".
                        if (showflag == true && showOutput == true) {
                            if (retflag && !"".equals(ip)) {
                                LOGGER.debug("Ping Sucessful");
                                activeSwitch.getCliDesign().createPrompt("Type escape sequence to abort.\nSending 5, 100-byte ICMP Echos to " + command[2] + ", timeout is 2 seconds:\n" + "!!!!!\n" + "Success rate is 100 percent (5/5), round-trip min/avg/max = 1/5/16 ms");
                            } else if (!"".equals(ip)) {
                                LOGGER.debug("Ping UnSucessful");
                                activeSwitch.getCliDesign().createPrompt("Type escape sequence to abort.\nSending 5, 100-byte ICMP Echos to " + command[2] + ", timeout is 2 seconds:\n" + ".....\n" + "Success rate is 0 percent (0/5)");
                            } else {
                                activeSwitch.getCliDesign().createPrompt("% Unrecognized host or address, or protocol not running.");
                            }
                        }
                    } else {
                        boolean blDisplayMarker = true;
                        try {
                            String[] strCmd = command[2].split("\\.");
                            for (int loop = 0; loop < strCmd.length; loop++) {
                                int eachOctet = Integer.parseInt(strCmd[loop]);
                                if (eachOctet < 0 || eachOctet > 255) {
                                    blDisplayMarker = false;
                                }
                            }
                        } catch (Exception e) {
                            LOGGER.error(e + e.getMessage());
                            blDisplayMarker = true;
                        }
                        if (blDisplayMarker) {
                            activeSwitch.getCliDesign().showErrorOnScreenForIpAdd(command[2]);
                        } else {
                            activeSwitch.getCliDesign().createPrompt("% Unrecognized host or address, or protocol not running.");
                        }
                    }
                }
            }

            if (mudActiveDevice instanceof Pc) {
                Pc activePc = (Pc) mudActiveDevice;
                boolean blValidIp = Validate.isABCD(command[2]);
                int firstOctet = 0;
                if (blValidIp) {
                    firstOctet = Integer.parseInt(command[2].split("\\.")[0]);
                }

                if (blValidIp && (firstOctet == 0 || firstOctet > 239)) {

                    mudActiveDevice.
                            getCliDesign().
                            createPrompt("\nPinging " + command[2] + ", with 32 bytes of data:\n"
                            + "PING: transmit failed. General failure.\n"
                            + "PING: transmit failed. General failure.\n"
                            + "PING: transmit failed. General failure.\n"
                            + "PING: transmit failed. General failure.\n"
                            + "\nPing statistics for " + command[2] + ":"
                            + "\n    Packets: Sent = 4, Received = 0, Lost = 4 (100% loss),\n");
                } else if (blValidIp) {
                    // Port "00" is the PC's only interface. Its own ARP entry uses the key
                    // "MAC_vlan". An existing entry only gets its address refreshed, and only when
                    // the PC has one.
                    InterfaceVO intrfcVO = ((Pc) mudActiveDevice).getPorts("00");
                    insideLocal = intrfcVO.getIp();
                    hmArp = intrfcVO.getParentDevice().getHmArpVO();
                    deviceNameOfHmArpVO = intrfcVO.getParentDevice().getHostname();
                    ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO.getIp(), mstrProtocol, "dynamic", intrfcVO.getAccessVlan(), null, intrfcVO);
                    if (!hmArp.containsKey(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan())) {
                        hmArp.put(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), arpvo);
                    } else if (!"".equals(intrfcVO.getIp())) {
                        hmArp.get(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan()).setIp(intrfcVO.getIp());
                    }
                    addToArp(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), hmArp, topology);
                    // The peer is set on the PC's own entry before copying. The copy then swaps
                    // the interface roles and takes the peer's access vlan, so it describes the PC
                    // as seen from the attached device. An existing entry there only gets its vlan
                    // updated.
                    if (intrfcVO.getConnectedInterface() != null) {
                        arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
                        arpvo = new ArpVO(arpvo);
                        arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
                        arpvo.setMudConnectedInterface(intrfcVO);
                        arpvo.setMudInterface(intrfcVO.getConnectedInterface());
                        arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
                        if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress() + "_" + arpvo.getVlanid())) {
                            intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress() + "_" + arpvo.getVlanid(), arpvo);
                        } else {
                            ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress() + "_" + arpvo.getVlanid());
                            udTmpArp.setVlanid(arpvo.getVlanid());
                        }
                        addToArp(arpvo.getMacaddress() + "_" + arpvo.getVlanid(), intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO(), topology);
                        Validate.converge(arpvo, new HashSet<>(), new ArrayList<ArpVO>(), topology, mstrProtocol);
                    }
                    retflag = isreachablePc(activePc, topingip, new HashSet<>(), alPath, hmArp, deviceNameOfHmArpVO, topology);
                    String strSrcIp = activePc.getPorts("00").getIp();
                    strSourceIp = strSrcIp;
                    int nPathSize = alPath.size();
                    if (retflag) {
                        blGettingReturnPath = true;
                        // blGatewayFound is cleared for the return search and restored afterwards.
                        // The failure message below depends on the value left by the forward
                        // search.
                        boolean blTmpGateway = blGatewayFound;
                        blGatewayFound = false;
                        alpath2.addAll(alPath);
                        alPath.clear();
                        alPath.addAll(alpath2);
                        alpath2.clear();
                        if (intrfcVO != null && intrfcVO.getParentDevice() != null) {
                            deviceNameOfHmArpVO = intrfcVO.getParentDevice().getHostname();
                        }
                        if (isBack && !isNatPing) {
                            if (alPath.get(alPath.size() - 1).getParentDevice() instanceof com.melvitro.vo.Router) {
                                retflag = isreachableRouter((com.melvitro.vo.Router) alPath.get(alPath.size() - 1).getParentDevice(), strSrcIp, new ArrayList<InterfaceVO>(), hmArp, null, true, deviceNameOfHmArpVO, topology);
                            } else if (alPath.get(alPath.size() - 1).getParentDevice() instanceof Switch) {
                                retflag = isReachableSwitch((Switch) alPath.get(alPath.size() - 1).getParentDevice(), strSrcIp, new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, deviceNameOfHmArpVO);
                            } else if (alPath.get(alPath.size() - 1).getParentDevice() instanceof Pc && !"127.0.0.1".equals(topingip)) {
                                retflag = isreachablePc((Pc) alPath.get(alPath.size() - 1).getParentDevice(), strSrcIp, new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, deviceNameOfHmArpVO, topology);
                            }
                        } else if (isBack && isNatPing) {
                            if (alPath.get(alPath.size() - 1).getParentDevice() instanceof com.melvitro.vo.Router) {
                                retflag = isreachableRouter((com.melvitro.vo.Router) alPath.get(alPath.size() - 1).getParentDevice(), mstrTransIP, new ArrayList<InterfaceVO>(), hmArp, mstrTransIP, true, deviceNameOfHmArpVO, topology);
                            } else if (alPath.get(alPath.size() - 1).getParentDevice() instanceof Switch) {
                                retflag = isReachableSwitch((Switch) alPath.get(alPath.size() - 1).getParentDevice(), strSrcIp, new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, deviceNameOfHmArpVO);
                            } else if (alPath.get(alPath.size() - 1).getParentDevice() instanceof Pc && !"127.0.0.1".equals(topingip)) {
                                retflag = isreachablePc((Pc) alPath.get(alPath.size() - 1).getParentDevice(), strSrcIp, new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, deviceNameOfHmArpVO, topology);
                            }
                        } else {
                            if (alPath.get(0).getParentDevice() instanceof com.melvitro.vo.Router) {
                                retflag = isreachableRouter((com.melvitro.vo.Router) alPath.get(0).getParentDevice(), strSrcIp, new ArrayList<InterfaceVO>(), hmArp, null, true, deviceNameOfHmArpVO, topology);
                            } else if (alPath.get(0).getParentDevice() instanceof Switch) {
                                retflag = isReachableSwitch((Switch) alPath.get(0).getParentDevice(), strSrcIp, new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, deviceNameOfHmArpVO);
                            } else if (alPath.get(0).getParentDevice() instanceof Pc && !"127.0.0.1".equals(topingip)) {
                                retflag = isreachablePc((Pc) alPath.get(0).getParentDevice(), strSrcIp, new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, deviceNameOfHmArpVO, topology);
                            }
                        }
                        blGatewayFound = blTmpGateway;
                    }
                    isReachable = retflag;
                    boolean pingSuccess = true;
                    boolean forwardPingSuccess = true;
                    // The set is emptied first, so only this ping's ACL results are read below.
                    isACLSet.clear();
                    forwardPingSuccess = PingUtil.blockPingThroughACL(alPath, strSourceIp, topingip, mstrProtocol, isACLSet, blockedInterface, topology);
                    if (isACLSet.size() > 0 && (Boolean) isACLSet.toArray()[0]) {
                        pingSuccess = forwardPingSuccess;
                        // An incoming-ACL block clears blNetworkFound. This moves the output away
                        // from the gateway-specific failure branch.
                        if (!pingSuccess && topology.isBlIncomingAcl()) {
                            blNetworkFound = false;
                        }
                    } else {
                        boolean returnPingSuccess = true;
                        isACLSet.clear();
                        returnPingSuccess = PingUtil.blockPingThroughACL(udReturnTrace, topingip, strSourceIp, mstrProtocol, isACLSet, blockedInterface, topology);
                        pingSuccess = returnPingSuccess;
                        if (!pingSuccess && topology.isBlIncomingAcl()) {
                            blNetworkFound = false;
                        }
                    }
                    if (showflag == true && showOutput == true) {
                        if (retflag && pingSuccess) {
                            InterfaceVO isPingTargetAddrOfSrcNode = isTargetAddressOfPcIntf(topingip);
                            // Hops are distinct host names on the path, and the TTL shown is
                            // ttlValue - hops + 1. For example, PC1, SW1, R1 and PC2 are four
                            // names, giving 255 - 4 + 1 = 252. Each reply time is 3 + (int)(random
                            // * 5), so it falls between 3 and 7 ms.
                            ArrayList<String> hopesCount = new ArrayList<String>();
                            for (InterfaceVO intVO : alPath) {
                                if (!hopesCount.contains(intVO.getParentDevice().getHostname())) {
                                    hopesCount.add(intVO.getParentDevice().getHostname());
                                }
                            }
                            // lab sequence 93 records this ping
                            if ("93".equals(topology.getStrLabSeq()) && (intrfcVO.getIp().equals("172.16.10.1") && topingip.equals("172.16.100.1"))) {
                                topology.setPing93Executed(true);
                            }
                            activePc.
                                    getCliDesign().
                                    createPrompt("\nPinging " + topingip + " with 32 bytes of data:\n\n"
                                    + "Reply from " + topingip + ": bytes=32 time=" + (3 + (int) (Math.random() * 5)) + "ms TTL=" + (ttlValue - hopesCount.size() + 1) + "\n"
                                    + "Reply from " + topingip + ": bytes=32 time=" + (3 + (int) (Math.random() * 5)) + "ms TTL=" + (ttlValue - hopesCount.size() + 1) + "\n"
                                    + "Reply from " + topingip + ": bytes=32 time=" + (3 + (int) (Math.random() * 5)) + "ms TTL=" + (ttlValue - hopesCount.size() + 1) + "\n"
                                    + "Reply from " + topingip + ": bytes=32 time=" + (3 + (int) (Math.random() * 5)) + "ms TTL=" + (ttlValue - hopesCount.size() + 1) + "\n\n"
                                    + "Ping statistics for " + topingip + "\n"
                                    + "\n    Packets: Sent = 4, Received = 4, Lost = 0 (0% loss),\n"
                                    + "Approximate round trip times in milli-seconds:\n"
                                    + "    Minimum = 1ms, Maximum =  1ms, Average =  1ms\n");

                        } else if (!blNetworkFound && blGatewayFound) {
                            if (!intrfcVO.getIp().equals("") && Validate.getNetwork(intrfcVO.getIp(), intrfcVO.getSubnet()).equals(Validate.getNetwork(topingip, intrfcVO.getSubnet()))) {
                                LOGGER.debug("Ping UnSucessful");
                                activePc.getCliDesign().createPrompt("\nPinging " + topingip + " with 32 bytes of data:\n\n"
                                        + "Request timed out.\n"
                                        + "Request timed out.\n"
                                        + "Request timed out.\n"
                                        + "Request timed out.\n\n"
                                        + "Ping statistics for " + topingip + "\n"
                                        + "\n    Packets: Sent = 4, Received = 0, Lost = 4 (100% loss),\n");
                            } else {
                                LOGGER.debug("Ping UnSucessful");
                                if (topology.getLabSequence().equals("138") && activePc.getMstrDeviceName().equals("PC1")) {
                                    activePc.getCliDesign().createPrompt("\nPinging " + topingip + " with 32 bytes of data:\n\n"
                                            + "Request timed out.\n"
                                            + "Request timed out.\n"
                                            + "Request timed out.\n"
                                            + "Request timed out.\n\n"
                                            + "Ping statistics for " + topingip + "\n"
                                            + "\n    Packets: Sent = 4, Received = 0, Lost = 4 (100% loss),\n");
                                } else {
                                    activePc.getCliDesign().createPrompt("\nPinging " + topingip + " with 32 bytes of data:\n\n"
                                            + "Request timed out.\n"
                                            + "Request timed out.\n"
                                            + "Request timed out.\n"
                                            + "Request timed out.\n\n"
                                            + "Ping statistics for " + topingip + "\n"
                                            + "\n    Packets: Sent = 4, Received = 0, Lost = 4 (100% loss),\n");
                                }
                            }
                        } else {
                            LOGGER.debug("Ping UnSucessful");
                            activePc.getCliDesign().createPrompt("\nPinging " + topingip + " with 32 bytes of data:\n\n"
                                    + "Request timed out.\n"
                                    + "Request timed out.\n"
                                    + "Request timed out.\n"
                                    + "Request timed out.\n\n"
                                    + "Ping statistics for " + topingip + "\n"
                                    + "\n    Packets: Sent = 4, Received = 0, Lost = 4 (100% loss),\n");
                        }
                    } else {
                        // A silent run only clears retflag here. isReachable was already assigned
                        // above.
                        if (!pingSuccess) {
                            retflag = false;
                        }
                    }
                } else {
                    boolean blDisplayMarker = true;
                    try {
                        String[] strCmd = command[2].split("\\.");
                        for (int loop = 0; loop < strCmd.length; loop++) {
                            int eachOctet = Integer.parseInt(strCmd[loop]);
                            if (eachOctet < 0 || eachOctet > 255) {
                                blDisplayMarker = false;
                            }
                        }
                    } catch (Exception e) {
                        LOGGER.error(e + e.getMessage());
                        blDisplayMarker = true;
                    }
                    if (blDisplayMarker) {
                        activePc.getCliDesign().showErrorOnScreenForIpAdd(command[2]);
                    } else {
                        activePc.getCliDesign().createPrompt("% Unrecognized host or address, or protocol not running.");
                    }
                }
            }
            // On a PC, hmArp now points to the PC interface's own table, so that table is what
            // gets stored on the active device.
            mudActiveDevice.setHmArpVO(hmArp);
            int nLoopEnd = alPath.size();
            InterfaceVO intrfcVO = null;
            // Every hop is written into its own device's ARP table and mirrored into its peer's.
            // New entries are only added when Validate.isDefaultVlan1Up accepts them.
            for (int nLoop = 0; nLoop < nLoopEnd; nLoop++) {
                intrfcVO = alPath.get(nLoop);
                // register each interface on the path in the ARP tables
                hmArp = intrfcVO.getParentDevice().getHmArpVO();
                deviceNameOfHmArpVO = intrfcVO.getParentDevice().getHostname();
                ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO.getIp(), mstrProtocol, "dynamic", intrfcVO.getAccessVlan(), null, intrfcVO);
                if (!hmArp.containsKey(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan())) {
                    if (Validate.isDefaultVlan1Up(arpvo, intrfcVO)) {
                        hmArp.put(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), arpvo);
                    }
                } else if (!"".equals(intrfcVO.getIp())) {
                    hmArp.get(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan()).setIp(intrfcVO.getIp());
                }
                addToArp(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), hmArp, topology);
                if (intrfcVO.getConnectedInterface() != null) {
                    arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
                    arpvo = new ArpVO(arpvo);
                    arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
                    arpvo.setMudConnectedInterface(intrfcVO);
                    arpvo.setMudInterface(intrfcVO.getConnectedInterface());
                    // The peer's access vlan replaces the entry's vlan only when the hop is not on
                    // a switch, the peer vlan is not "1", and the hop interface is not a trunk.
                    if (!(intrfcVO.getParentDevice() instanceof Switch) && !intrfcVO.getConnectedInterface().getAccessVlan().equals("1") && !intrfcVO.getMstrOperationalMode().equalsIgnoreCase("trunk")) {
                        arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
                    }
                    // topingipVlan is a field. It keeps the vlan of the last router interface or
                    // subinterface found on the target's network, and it carries that value
                    // through later hops that are not routers.
                    if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress() + "_" + arpvo.getVlanid())) {
                        // find the vlan of the target network on the router
                        if (intrfcVO.getParentDevice() instanceof com.melvitro.vo.Router) {
                            HashMap<String, InterfaceVO> ports = ((com.melvitro.vo.Router) intrfcVO.getParentDevice()).getPorts();
                            String key1 = "";
                            InterfaceVO interfaceVO = null;
                            InterfaceVO subInterfaceVO = null;
                            String netId = "";
                            String subnet = retriveSubnet(topingip, (com.melvitro.vo.Router) intrfcVO.getParentDevice(), topology);
                            String netIdtoPing = "";
                            Iterator iterat = ports.keySet().iterator();
                            while (iterat.hasNext()) {
                                key1 = (String) iterat.next();
                                interfaceVO = ports.get(key1);
                                // Each candidate network comes from the interface's own mask,
                                // while the target's network uses the subnet retriveSubnet returns
                                // for this router.
                                netIdtoPing = Validate.getNetwork(topingip, subnet);
                                netId = Validate.getNetwork(interfaceVO.getIp(), interfaceVO.getSubnet());
                                if (netId.equals(netIdtoPing)) {
                                    topingipVlan = interfaceVO.getAccessVlan();
                                }
                                // a subinterface may hold the target network
                                Map<String, InterfaceVO> subInterfaceMap = interfaceVO.getSubInfMap();
                                if (subInterfaceMap != null) {
                                    Iterator<String> subItr = subInterfaceMap.keySet().iterator();
                                    while (subItr.hasNext()) {
                                        String subItfKey = subItr.next();
                                        subInterfaceVO = subInterfaceMap.get(subItfKey);
                                        netIdtoPing = Validate.getNetwork(topingip, subnet);
                                        netId = Validate.getNetwork(subInterfaceVO.getIp(), subInterfaceVO.getSubnet());
                                        if (netId.equals(netIdtoPing)) {
                                            topingipVlan = subInterfaceVO.getAccessVlan();
                                        }
                                    }
                                }
                            }
                        }

                        // The mirrored entry is only stored when it belongs to the target's vlan
                        // and passes the vlan 1 check.
                        if (Validate.isDefaultVlan1Up(arpvo, intrfcVO.getConnectedInterface()) && topingipVlan.equals(arpvo.getVlanid())) {
                            intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress() + "_" + arpvo.getVlanid(), arpvo);
                        }
                    } else {
                        ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress() + "_" + arpvo.getVlanid());
                        udTmpArp.setVlanid(arpvo.getVlanid());
                    }
                    addToArp(arpvo.getMacaddress() + "_" + intrfcVO.getAccessVlan(), intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO(), topology);
                    // Convergence only spreads entries that are in the target's vlan.
                    if (topingipVlan.equals(arpvo.getVlanid())) {
                        Validate.converge(arpvo, new HashSet<>(), new ArrayList<ArpVO>(), topology, mstrProtocol);
                    }
                }
            }
            // A failed silent run rebuilds alPath from udTrace, so the caller gets the partial
            // route that was actually walked.
            if (!retflag && showflag == false) {
                alPath.clear();
                // For a switch or PC, entries before the first trace entry whose address equals
                // the gateway are dropped. If no entry matches, the trace is kept whole.
                if (mudActiveDevice instanceof Switch || mudActiveDevice instanceof Pc) {
                    int nLoop = 0;
                    for (nLoop = 0; nLoop < udTrace.size(); nLoop++) {
                        InterfaceVO udNextHopInterface = udTrace.get(nLoop);
                        if (mudActiveDevice instanceof Pc ? ((Pc) mudActiveDevice).getGateway().equals(udNextHopInterface.getIp()) : mudActiveDevice instanceof Switch ? ((Switch) mudActiveDevice).getMstrDfltgtwy().equals(udNextHopInterface.getIp()) : false) {
                            break;
                        }
                    }
                    if (nLoop != udTrace.size()) {
                        for (int nLoop2 = 0; nLoop2 < nLoop; nLoop2++) {
                            udTrace.remove(0);
                        }
                    }
                }
                // The trace is read newest first. Back-to-back entries from the same device
                // collapse into one, and the older one is kept. For example, [A1, B1, B2, C1] with
                // B1 and B2 on one device becomes [C1, B1, A1]. An empty trace gives an empty
                // path.
                int nLoopFrom = udTrace.size();

                if (!isLoop) {
                    for (int i = nLoopFrom; i > 0; i--) {
                        if (i == nLoopFrom) {
                            alPath.add(udTrace.get(i - 1));
                        } else {
                            if (alPath.get(alPath.size() - 1).getParentDevice() == udTrace.get(i - 1).getParentDevice()) {
                                alPath.remove(alPath.size() - 1);
                                alPath.add(udTrace.get(i - 1));
                            } else {
                                alPath.add(udTrace.get(i - 1));
                            }
                        }
                    }
                } else {
                    for (int k = 15; k > 0; k--) {
                        for (int i = nLoopFrom; i > 0; i--) {
                            if (i == nLoopFrom) {
                                alPath.add(udTrace.get(i - 1));
                            } else {
                                if (alPath.get(alPath.size() - 1).getParentDevice() == udTrace.get(i - 1).getParentDevice()) {
                                    alPath.remove(alPath.size() - 1);
                                    alPath.add(udTrace.get(i - 1));
                                } else {
                                    alPath.add(udTrace.get(i - 1));
                                }
                            }
                        }
                    }
                }

                // Everything up to and including the last entry on the blocked device is removed.
                // For example, a 5-entry path blocked at index 2 loses 3 entries. If no entry is
                // on that device, nothing is removed.
                if (blockedInterface.size() > 0) {
                    int nLoop = 0;
                    InterfaceVO udIntVo = null;
                    for (nLoop = alPath.size() - 1; nLoop >= 0; nLoop--) {
                        udIntVo = alPath.get(nLoop);
                        if (udIntVo.getParentDevice() == blockedInterface.get(0).getParentDevice()) {
                            break;
                        }
                    }
                    for (int nLoop2 = 0; nLoop2 <= nLoop; nLoop2++) {
                        alPath.remove(0);
                    }
                }

                // The path is cut right after the first hop that cannot reach the source address.
                // Each probe uses a fresh ARP map and an empty host name.
                String asrcip = getSrcIp(alPath);
                if (alPath.size() > 0 && asrcip != null && !asrcip.equalsIgnoreCase("")) {
                    for (int i = 0; i < alPath.size(); i++) {
                        boolean hopReachesSource = true;
                        if (alPath.get(i).getParentDevice() instanceof com.melvitro.vo.Router) {
                            hopReachesSource = isreachableRouter((com.melvitro.vo.Router) alPath.get(i).getParentDevice(), asrcip, new ArrayList<InterfaceVO>(), new HashMap<String, ArpVO>(), null, false, "", topology);
                        } else if (alPath.get(i).getParentDevice() instanceof Switch) {
                            hopReachesSource = isReachableSwitch((Switch) alPath.get(i).getParentDevice(), asrcip, new HashSet<>(), new ArrayList<InterfaceVO>(), new HashMap<String, ArpVO>(), "");
                        } else if (alPath.get(i).getParentDevice() instanceof Pc) {
                            hopReachesSource = isreachablePc((Pc) alPath.get(i).getParentDevice(), asrcip, new HashSet<>(), new ArrayList<InterfaceVO>(), new HashMap<String, ArpVO>(), "", topology);
                        }
                        if (!hopReachesSource) {
                            // drop every hop after the unreachable one
                            while (alPath.size() > i + 1) {
                                alPath.remove(i + 1);
                            }
                            break;

                        }
                    }
                }
            }

            // prepare the return path
            try {
                alReturnPath.clear();
                int nLoopFrom = udReturnTrace.size();
                for (int i = nLoopFrom; i > 0; i--) {
                    if (i == nLoopFrom) {
                        alReturnPath.add(udReturnTrace.get(i - 1));
                    } else {
                        if (alReturnPath.get(alReturnPath.size() - 1).getParentDevice() == udReturnTrace.get(i - 1).getParentDevice()) {
                            alReturnPath.remove(alReturnPath.size() - 1);
                            alReturnPath.add(udReturnTrace.get(i - 1));
                        } else {
                            alReturnPath.add(udReturnTrace.get(i - 1));
                        }
                    }
                }

                getSrcIp(alReturnPath);
            } catch (Exception e) {
                LOGGER.error("Error occurred while preparing the return path " + e + e.getMessage());
                e.printStackTrace();
            }
            mudActiveDevice.setArrInVO(alPath);
        }

        String strSubIfMac = null;
        String strInterfaceName = null;
        // populate the vlan-mac database of all devices
        ArrayList<String> alStrMac = null;
        ArrayList<ArpVO> alArpVo = null;
        // For each vlan's MAC list, this looks for entries whose own interface has that MAC,
        // belongs to a router, and faces a trunk through a subinterface. It records each sibling
        // subinterface's key and access vlan. An empty vlan id is skipped.
        for (String strVlanid : topology.getVlanToMacMap().keySet()) {
            alStrMac = topology.getVlanToMacMap().get(strVlanid);
            strInterfaceName = null;
            HashMap<String, String> tmpMap = new HashMap<String, String>();
            for (int nLoop = 0; nLoop < alStrMac.size(); nLoop++) {
                if (topology.getArpVoMap().containsKey(alStrMac.get(nLoop) + "_" + strVlanid) && !strVlanid.equals("")) {
                    alArpVo = topology.getArpVoMap().get(alStrMac.get(nLoop) + "_" + strVlanid);
                    for (int nLoop2 = 0; nLoop2 < alArpVo.size(); nLoop2++) {
                        if (alArpVo.get(nLoop2) != null && alArpVo.get(nLoop2).getMudInterface() != null && alArpVo.get(nLoop2).getMudInterface().getMstrMAC() != null && alArpVo.get(nLoop2).getMudInterface().getMstrMAC().equals(alStrMac.get(nLoop)) && alArpVo.get(nLoop2).getMudInterface().getParentDevice() instanceof com.melvitro.vo.Router) {
                            if (alArpVo.get(nLoop2).getMudConnectedInterface() != null) {
                                if (alArpVo.get(nLoop2).getMudConnectedInterface().getMstrOperationalMode().equals("trunk") && alArpVo.get(nLoop2).getMudInterface().getParentInterfaceVO() != null) {
                                    Iterator<String> iterSubIfKey = alArpVo.get(nLoop2).getMudInterface().getParentInterfaceVO().getSubInfMap().keySet().iterator();
                                    while (iterSubIfKey.hasNext()) {
                                        // collect the vlan of each subinterface
                                        InterfaceVO ufTmpSubInterface = alArpVo.get(nLoop2).getMudInterface().getParentInterfaceVO().getSubInfMap().get(iterSubIfKey.next());
                                        strSubIfMac = alArpVo.get(nLoop2).getMudInterface().getMstrMAC();
                                        strInterfaceName = ufTmpSubInterface.getMStrKey();
                                        tmpMap.put(strInterfaceName, ufTmpSubInterface.getAccessVlan());
                                    }
                                }
                            }
                        }
                    }
                }
            }
            for (int nLoop = 0; nLoop < alStrMac.size(); nLoop++) {
                String mac = "";
                if (alStrMac.get(nLoop) != null && !alStrMac.get(nLoop).equals("")) {
                    mac = alStrMac.get(nLoop);
                }
                for (Map.Entry<String, ArrayList<ArpVO>> data : topology.getArpVoMap().entrySet()) {
                    if (data.getKey().indexOf(alStrMac.get(nLoop)) != -1) {
                        alArpVo = topology.getArpVoMap().get(data.getKey());
                        for (int nLoop2 = 0; nLoop2 < alArpVo.size(); nLoop2++) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks whether the given ip is directly reachable from an interface or sub-interface of the router.
     * @param activeRouter the router
     * @param aip the aip
     * @param isSR the is sr
     * @param hset the hset
     * @param arrlst the arrlst
     * @param hmArp the hm arp
     * @param astrNatSource the astr nat source
     * @param abNatCheck the ab nat check
     * @param deviceNameOfHmArp the device name of hm arp
     * @param topology the topology
     * @return true, if is reachable DC
     */
    public boolean isReachableDC(com.melvitro.vo.Router activeRouter, String aip, boolean isSR, HashSet hset, ArrayList<InterfaceVO> arrlst, HashMap<String, ArpVO> hmArp, String astrNatSource, boolean abNatCheck, String deviceNameOfHmArp,
                                 Topology topology) {
        boolean reachable = false;

        blConnectedFound = false;
        // The network lookup runs only once per Ping object and is kept across calls;
        // blConnectedFound is recomputed on every call.
        if (!blNetworkFound) {

            blNetworkFound = isInNetwork(aip, activeRouter, topology);
        }
        HashMap<String, InterfaceVO> hmports = activeRouter.getPorts();
        Iterator itports = hmports.keySet().iterator();
        while (itports.hasNext()) {
            // Ports are visited in map order, so when several could reach aip, the first one found
            // decides the hop and source address.
            String key = (String) itports.next();

            InterfaceVO intrfcVO = hmports.get(key);

            // With the NAT check on and a non-empty NAT source, only interfaces marked "outside"
            // are considered.
            if (abNatCheck && !intrfcVO.getIPNatInOutStatus().equalsIgnoreCase("outside") && !astrNatSource.equalsIgnoreCase("")) {
                continue;
            }


            ArrayList<InterfaceVO> arrconnintrfcVO = Validate.getAllConnectedDevices(intrfcVO, topology);
            if (!blConnectedFound) {

                blConnectedFound = (intrfcVO != null && intrfcVO.getIp() != null && !"".equals(intrfcVO.getIp()) && Validate.getNetwork(intrfcVO.getIp(), intrfcVO.getSubnet()).equals(Validate.getNetwork(aip, intrfcVO.getSubnet())));
            }
            for (int i = 0; i < arrconnintrfcVO.size(); i++) {
                LOGGER.debug("Ping is ReachableDC size " + arrconnintrfcVO.get(i).getParentDevice().getHostname());
                InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);

                if (connintrfcVO != null && !"".equals(connintrfcVO.getIp())) {
                    LOGGER.debug("Parent Device = " + connintrfcVO.getParentDevice());


                    String connintrIp = connintrfcVO.getIp();
                    Device dvc = connintrfcVO.getParentDevice();
                    if (dvc instanceof com.melvitro.vo.Router) {
                        com.melvitro.vo.Router r = (com.melvitro.vo.Router) dvc;
                        String interNetId1 = Validate.getNetwork(connintrfcVO.getIp(), connintrfcVO.getSubnet());
                        String interNetId2 = "";
                        if (!"".equals(intrfcVO.getSubnet()))
                            interNetId2 = Validate.getNetwork(aip, intrfcVO.getSubnet());

                        // When the neighbour router does NAT with aip as its source, its outside
                        // interface on aip's network stands in for aip. The match below then
                        // succeeds on the translated address.
                        if (r.getNatSource().equalsIgnoreCase(aip) && r.isNatEnabled() && connintrfcVO.getIPNatInOutStatus().equalsIgnoreCase("outside") && interNetId1.equalsIgnoreCase(interNetId2))
                            connintrIp = aip;
                    }


                    // A native sub-interface facing a PC whose switch access VLAN differs from the
                    // dot1q tag makes aip unreachable. This returns at once, and no other
                    // interface is tried.
                    HashMap<String, InterfaceVO> subInterfaceMap = intrfcVO.getSubInfMap();
                    if (subInterfaceMap.size() != 0) {
                        InterfaceVO udSubInterface;
                        Iterator iterKey = subInterfaceMap.keySet().iterator();
                        while ((iterKey).hasNext()) {
                            udSubInterface = subInterfaceMap.get(iterKey.next());
                            if (udSubInterface.getDot1qNative().equals("native") && connintrfcVO.getParentDevice() instanceof Pc) {
                                InterfaceVO interVoo = ((Pc) (connintrfcVO.getParentDevice())).getPorts("00");
                                InterfaceVO interconn = interVoo.getConnectedInterface();
                                // The access VLAN of the PC's switch port must be numeric, or
                                // parseInt throws NumberFormatException.
                                int vlanId = Integer.parseInt(interconn.getAccessVlan());
                                if (udSubInterface.getEncapsulationDot1Q() != vlanId) {
                                    if (interVoo.getIp().equals(aip)) {
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                    // Both ends must be up at line and protocol level, and both must carry a
                    // non-blank IP and subnet, before the networks are compared.
                    if ((aip.equalsIgnoreCase(connintrIp)) && (intrfcVO.getStatus().equalsIgnoreCase("up")) && (intrfcVO.getProtocolStatus().equalsIgnoreCase("up")) && (connintrfcVO.getStatus().equalsIgnoreCase("up")) && (connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")) && (intrfcVO.getIp() != null) && !("").equals(intrfcVO.getIp().trim()) && (intrfcVO.getSubnet() != null) && !("").equals(intrfcVO.getSubnet().trim()) && (connintrfcVO.getIp() != null) && !("").equals(connintrfcVO.getIp().trim()) && (connintrfcVO.getSubnet() != null) && !("").equals(connintrfcVO.getSubnet().trim())) {
                        String interNetId = Validate.getNetwork(intrfcVO.getIp(), intrfcVO.getSubnet());
                        String connNetId = Validate.getNetwork(connintrfcVO.getIp(), connintrfcVO.getSubnet());
                        // Each end's network is taken under its own mask, so the two ends match
                        // only when both give the same network id.
                        if (interNetId.equals(connNetId)) {


                            if (arrlst.size() > 0) {
                                InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                    String ip = intoadd.getIp();
                                    if (ip == null || ip.equalsIgnoreCase("")) {
                                        ip = "-";
                                    }
                                }
                            }

                            // The parameter is replaced by the local device's own ARP table, so
                            // entries land there and not in the map the caller passed.
                            hmArp = intrfcVO.getParentDevice().getHmArpVO();
                            deviceNameOfHmArp = intrfcVO.getParentDevice().getHostname();
                            ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO.getIp(), mstrProtocol, "dynamic", intrfcVO.getAccessVlan(), null, intrfcVO);
                            // The key is MAC plus "_" plus access VLAN. An existing entry keeps
                            // its object; only its IP is refreshed, and only when the interface IP
                            // is non-empty.
                            if (!hmArp.containsKey(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan())) {
                                hmArp.put(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), arpvo);
                            } else {
                                if (!"".equals(intrfcVO.getIp())) {
                                    hmArp.get(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan()).setIp(intrfcVO.getIp());
                                }

                            }

                            addToArp(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), hmArp, topology);

                            if (intrfcVO.getConnectedInterface() != null) {
                                // This sets the far side on the local entry, but only changes the
                                // stored entry when it was put just above.
                                arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());

                                // The neighbour's entry is a new ArpVO built from the local one,
                                // so swapping the interface fields below leaves the locally stored
                                // entry untouched.
                                arpvo = new ArpVO(arpvo);
                                arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());

                                arpvo.setMudConnectedInterface(intrfcVO);
                                arpvo.setMudInterface(intrfcVO.getConnectedInterface());

                                // On a switch the entry keeps the local access VLAN; otherwise it
                                // takes the neighbour port's access VLAN.
                                if (!(intrfcVO.getParentDevice() instanceof Switch)) // determining the vlan for the ARP entry
                                {
                                    arpvo.setVlanid((intrfcVO.getConnectedInterface()).getAccessVlan());
                                }


                                // If the neighbour already has this key, only its VLAN id is
                                // refreshed.
                                if (!(intrfcVO.getConnectedInterface()).getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress() + "_" + arpvo.getVlanid())) {
                                    (intrfcVO.getConnectedInterface()).getParentDevice().getHmArpVO().put(arpvo.getMacaddress() + "_" + arpvo.getVlanid(), arpvo);
                                } else {
                                    ArpVO udTmpArp = (intrfcVO.getConnectedInterface()).getParentDevice().getHmArpVO().get(arpvo.getMacaddress() + "_" + arpvo.getVlanid());
                                    udTmpArp.setVlanid(arpvo.getVlanid());
                                }


                                addToArp(arpvo.getMacaddress() + "_" + intrfcVO.getAccessVlan(), (intrfcVO.getConnectedInterface()).getParentDevice().getHmArpVO(), topology);

                                // A fresh visited set and list are passed, so each convergence
                                // starts with nothing marked as seen.
                                Validate.converge(arpvo, new HashSet<>(), new ArrayList<>(), topology, mstrProtocol);

                            }


                            // arrlst records the neighbour interface as the hop reached.
                            arrlst.add(connintrfcVO);
                            // strSourceIp is set only once, by the first local interface that
                            // reaches aip, and later successful calls keep it.
                            if (strSourceIp == null || "".equals(strSourceIp)) {
                                strSourceIp = intrfcVO.getIp();
                            }
                            return true;
                        }
                    }
                }
            }

            // Sub-interfaces are searched only after no neighbour of the physical interface
            // matched.
            HashMap<String, InterfaceVO> subInterfaceMap = intrfcVO.getSubInfMap();
            if (subInterfaceMap.size() != 0) {
                InterfaceVO udSubInterface;
                Iterator iterKey = subInterfaceMap.keySet().iterator();
                while ((iterKey).hasNext()) {
                    udSubInterface = subInterfaceMap.get(iterKey.next());


                    arrconnintrfcVO = Validate.getAllConnectedDevices(udSubInterface, topology);
                    for (int i = 0; i < arrconnintrfcVO.size(); i++) {
                        LOGGER.debug("Ping is ReachableDC size " + arrconnintrfcVO.get(i).getParentDevice().getHostname());
                        InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);

                        if (connintrfcVO != null) {
                            LOGGER.debug("Parent Device = " + connintrfcVO.getParentDevice());

                            String connintrIp = connintrfcVO.getIp();

                            if ((aip.equalsIgnoreCase(connintrIp)) && (udSubInterface.getStatus().equalsIgnoreCase("up")) && (udSubInterface.getProtocolStatus().equalsIgnoreCase("up")) && (connintrfcVO.getStatus().equalsIgnoreCase("up")) && (connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")) && (udSubInterface.getIp() != null) && !("").equals(udSubInterface.getIp().trim()) && (udSubInterface.getSubnet() != null) && !("").equals(udSubInterface.getSubnet().trim()) && (connintrfcVO.getIp() != null) && !("").equals(connintrfcVO.getIp().trim()) && (connintrfcVO.getSubnet() != null) && !("").equals(connintrfcVO.getSubnet().trim())) {

                                String interNetId = Validate.getNetwork(udSubInterface.getIp(), udSubInterface.getSubnet());
                                String connNetId = Validate.getNetwork(connintrfcVO.getIp(), connintrfcVO.getSubnet());


                                // On sub-interfaces the masks must also be equal, unless either
                                // end is a PC.
                                if ((interNetId.equalsIgnoreCase(connNetId)) && ((udSubInterface.getParentDevice() instanceof Pc) || (connintrfcVO.getParentDevice() instanceof Pc) || udSubInterface.getSubnet().equalsIgnoreCase(connintrfcVO.getSubnet()))) {


                                    if (arrlst.size() > 0) {
                                        InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                        if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                            String ip = intoadd.getIp();
                                            if (ip == null || ip.equalsIgnoreCase("")) {
                                                ip = "-";
                                            }
                                            // NAT records are updated only when the last recorded
                                            // hop has a non-empty MAC.
                                            updateNatVOList(intoadd, connintrfcVO, udSubInterface, activeRouter, mstrProtocol);
                                        }

                                    }

                                    // The ARP entry is built for the sub-interface itself, keyed
                                    // the same way as for physical interfaces.
                                    hmArp = udSubInterface.getParentDevice().getHmArpVO();
                                    ArpVO arpvo = new ArpVO(udSubInterface.getMstrMAC(), udSubInterface.getMstrName(), udSubInterface.getIp(), mstrProtocol, "dynamic", udSubInterface.getAccessVlan(), null, udSubInterface);
                                    if (!hmArp.containsKey(udSubInterface.getMstrMAC() + "_" + udSubInterface.getAccessVlan())) {
                                        hmArp.put(udSubInterface.getMstrMAC() + "_" + udSubInterface.getAccessVlan(), arpvo);
                                    } else {
                                        if (!"".equals(udSubInterface.getIp())) {
                                            hmArp.get(udSubInterface.getMstrMAC() + "_" + udSubInterface.getAccessVlan()).setIp(udSubInterface.getIp());
                                        }

                                    }


                                    addToArp(udSubInterface.getMstrMAC() + "_" + udSubInterface.getAccessVlan(), hmArp, topology);


                                    if (udSubInterface.getConnectedInterface() != null) {
                                        arpvo.setMudConnectedInterface(udSubInterface.getConnectedInterface());

                                        arpvo = new ArpVO(arpvo);
                                        arpvo.setInterfaceNm(udSubInterface.getConnectedInterface().getLocalInterfaceFullName());
                                        arpvo.setMudConnectedInterface(udSubInterface);
                                        arpvo.setMudInterface(udSubInterface.getConnectedInterface());

                                        // find the vlan of the router interface that lies in the network of the ip to ping
                                        if (intrfcVO.getParentDevice() instanceof com.melvitro.vo.Router) {
                                            HashMap<String, InterfaceVO> ports = ((com.melvitro.vo.Router) intrfcVO.getParentDevice()).getPorts();
                                            Iterator<String> iterat = ports.keySet().iterator();
                                            String key1 = null;
                                            InterfaceVO interfaceVO;
                                            InterfaceVO subInterfaceVO1;
                                            // The mask used comes from topingip, the ping target,
                                            // and not from aip.
                                            String subnet = retriveSubnet(topingip, (com.melvitro.vo.Router) intrfcVO.getParentDevice(), topology);
                                            String netIdtoPing;
                                            Map<String, InterfaceVO> subInterfaceMap1;
                                            new HashSet<>();

                                            while (iterat.hasNext()) {
                                                key1 = iterat.next();
                                                interfaceVO = ports.get(key1);
                                                netIdtoPing = Validate.getNetwork(topingip, subnet);
                                                String netId = Validate.getNetwork(interfaceVO.getIp(), interfaceVO.getSubnet());
                                                if (netId.equals(netIdtoPing)) {
                                                    topingipVlan = interfaceVO.getAccessVlan();
                                                }

                                                subInterfaceMap1 = interfaceVO.getSubInfMap();
                                                if (subInterfaceMap1 != null) {
                                                    Iterator<String> subItr = subInterfaceMap1.keySet().iterator();
                                                    while (subItr.hasNext()) {
                                                        subInterfaceVO1 = subInterfaceMap1.get(subItr.next());
                                                        netIdtoPing = Validate.getNetwork(topingip, subnet);
                                                        netId = Validate.getNetwork(subInterfaceVO1.getIp(), subInterfaceVO1.getSubnet());
                                                        if (netId.equals(netIdtoPing)) {
                                                            topingipVlan = subInterfaceVO1.getAccessVlan();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        if (!udSubInterface.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress() + "_" + arpvo.getVlanid())) {
                                            // The entry goes into the neighbour's table only when
                                            // its VLAN matches the VLAN of the destination. A
                                            // mismatched VLAN leaves the neighbour's table
                                            // unchanged.
                                            if (topingipVlan.equals(arpvo.getVlanid())) {
                                                (udSubInterface.getConnectedInterface()).getParentDevice().getHmArpVO().put(arpvo.getMacaddress() + "_" + arpvo.getVlanid(), arpvo);
                                            }
                                        } else {
                                            ArpVO udTmpArp = (intrfcVO.getConnectedInterface()).getParentDevice().getHmArpVO().get(arpvo.getMacaddress() + "_" + arpvo.getVlanid());
                                            udTmpArp.setVlanid(arpvo.getVlanid());
                                        }

                                        addToArp(arpvo.getMacaddress() + "_" + intrfcVO.getAccessVlan(), (intrfcVO.getConnectedInterface()).getParentDevice().getHmArpVO(), topology);

                                        // Convergence is held back on the same VLAN test, so
                                        // mismatched VLANs spread nothing.
                                        if (topingipVlan.equals(arpvo.getVlanid())) {
                                            Validate.converge(arpvo, new HashSet<>(), new ArrayList<>(), topology, mstrProtocol);
                                        }
                                    }
                                    arrlst.add(connintrfcVO);

                                    if (strSourceIp == null || "".equals(strSourceIp)) {
                                        strSourceIp = udSubInterface.getIp();
                                    }
                                    // A PC behind a blocked switch port still counts as found: the
                                    // hop and source address are recorded above, but the method
                                    // reports it unreachable.
                                    if (connintrfcVO.getParentDevice() instanceof Pc && connintrfcVO.getConnectedInterface().getParentDevice() instanceof Switch && connintrfcVO.getConnectedInterface().isPortBlocked() == true) {
                                        return false;
                                    } else
                                        return true;
                                }
                            }

                        }
                    }

                }
            }

        }
        // Reached only when no interface or sub-interface reached aip; reachable is never set
        // true, so this returns false.
        return reachable;
    }

	/**
	 * Checks whether the given IPv6 address is reachable over a directly connected interface
	 * of the given device, and marks the matching addresses and neighbors as reached.
	 * @param mudActiveDevice the device the ping is executed from
	 * @param arrlst the list the reached interfaces are added to
	 * @param aip the target IPv6 address
	 * @return boolean 
	 */
	public boolean Ipv6ReachableDC(Device mudActiveDevice, ArrayList<InterfaceVO> arrlst, String aip){

		boolean isDirectLink = false;
		com.melvitro.vo.Router activeRouter = null;
		Switch activeSwitch = null;
		HashMap<String, InterfaceVO> hmports = null;

		/**
		 * Checks if the activeDevice i.e. the source from where the ping is executed is a router or switch
		 */

		if(mudActiveDevice instanceof com.melvitro.vo.Router){
			activeRouter = (com.melvitro.vo.Router)mudActiveDevice;
			hmports = activeRouter.getPorts();
		}
		else if(mudActiveDevice instanceof Switch){
			activeSwitch = (Switch)mudActiveDevice;
			hmports = activeSwitch.getPorts();
		}

		// Only a Router or a Switch yields a port map, so the device must be one of the two before
		// the ports are walked.
		Iterator<String> itports = hmports.keySet().iterator();

		String connintrIp = "";
		// The target is expanded to its complete form so string comparisons match stored addresses
		// however they were abbreviated.
		String targetIpv6Address = Validate.getCompleteIPV6Address(aip);
		while(itports.hasNext()) {
			String key = itports.next();
			InterfaceVO intrfcVO = hmports.get(key);
			ArrayList<InterfaceVO> arrconnintrfcVO = com.melvitro.common.Validate.getAllConnectedDevices(intrfcVO, topology);
			InterfaceVO connintrfcVO;	
			if(intrfcVO.getIpv6Info() != null && mudActiveDevice instanceof Switch){
				for(int k=0;k<intrfcVO.getIpv6Info().getIpv6AddressList().size();k++){
					// On a switch, addresses are read from the VLAN interface keyed "v" plus the
					// port's access VLAN (VLAN 10 gives "v10"), not from the port itself. That
					// entry must exist in the same port map.
					if(hmports.get("v"+intrfcVO.getAccessVlan()).getIpv6Info().getIpv6AddressList().get(k).getIpv6Address() != null){
						String interNetId = com.melvitro.command.show.Ipv6.getSubnetId(com.melvitro.common.Validate.getIpv6Subnet(com.melvitro.common.Validate.getCompleteIPV6Address(hmports.get("v"+intrfcVO.getAccessVlan()).getIpv6Info().getIpv6AddressList().get(k).getIpv6Address()), hmports.get("v"+intrfcVO.getAccessVlan()).getIpv6Info().getIpv6AddressList().get(k).getIpv6Mask()),null);
						String TargetIpv6Net = com.melvitro.command.show.Ipv6.getSubnetId(com.melvitro.common.Validate.getIpv6Subnet(targetIpv6Address, hmports.get("v"+intrfcVO.getAccessVlan()).getIpv6Info().getIpv6AddressList().get(k).getIpv6Mask()),null);
						if(interNetId.equals(TargetIpv6Net)){
							// classCheck is a field and is never cleared here, so once set it
							// stays true for later calls on this object.
							classCheck = true;
							break;
						}
					}

				}
			}
			for(int i=0;i<arrconnintrfcVO.size();i++){
				connintrfcVO = arrconnintrfcVO.get(i);
				if(connintrfcVO == null || connintrfcVO.getIpv6Info() == null)
					continue;
				// only the first address of each interface is checked
				for(int J=0;J<1;J++){	
					if(connintrfcVO.getIpv6Info() != null || connintrfcVO.getIpv6Info().equals("")){
						connintrIp = "";
						// The loop stops at the address equal to the target. If none matches,
						// connintrIp keeps the last address and the target test below fails.
						for(int l=0;l<connintrfcVO.getIpv6Info().getIpv6AddressList().size();l++){
							connintrIp = com.melvitro.common.Validate.getCompleteIPV6Address(connintrfcVO.getIpv6Info().getIpv6AddressList().get(l).getIpv6Address());
							if(connintrIp.equalsIgnoreCase(targetIpv6Address)){
								break;
							}
						}
					}
					else{
						connintrIp = com.melvitro.common.Validate.getCompleteIPV6Address(hmports.get("v"+connintrfcVO.getAccessVlan()).getIpv6Info().getIpv6AddressList().get(J).getIpv6Address());
					}
					if(mudActiveDevice instanceof Switch){
						// Both ends must be up/up, and the first address on each side must be
						// non-empty with a nonzero mask.
						if(targetIpv6Address.equalsIgnoreCase(connintrIp) && hmports.get("v"+intrfcVO.getAccessVlan()).getIpv6Info() != null && intrfcVO.getStatus().equalsIgnoreCase("up") && intrfcVO.getProtocolStatus().equalsIgnoreCase("up") && connintrfcVO.getStatus().equalsIgnoreCase("up") && connintrfcVO.getProtocolStatus().equalsIgnoreCase("up") && hmports.get("v"+intrfcVO.getAccessVlan()).getIpv6Info().getIpv6AddressList().get(J).getIpv6Address() != null && !"".equals(hmports.get("v"+intrfcVO.getAccessVlan()).getIpv6Info().getIpv6AddressList().get(J).getIpv6Address().trim()) && hmports.get("v"+intrfcVO.getAccessVlan()).getIpv6Info().getIpv6AddressList().get(J).getIpv6Mask() != 0 && !"".equals(hmports.get("v"+intrfcVO.getAccessVlan()).getIpv6Info().getIpv6AddressList().get(J).getIpv6Address().trim()) && connintrfcVO.getIpv6Info().getIpv6AddressList().get(J).getIpv6Address() != null && !"".equals(connintrfcVO.getIpv6Info().getIpv6AddressList().get(J).getIpv6Address().trim()) && connintrfcVO.getIpv6Info().getIpv6AddressList().get(J).getIpv6Mask() != 0 && !("".equals(connintrfcVO))){
							String interNetId = com.melvitro.command.show.Ipv6.getSubnetId(com.melvitro.common.Validate.getIpv6Subnet(com.melvitro.common.Validate.getCompleteIPV6Address(hmports.get("v"+intrfcVO.getAccessVlan()).getIpv6Info().getIpv6AddressList().get(J).getIpv6Address()), hmports.get("v"+intrfcVO.getAccessVlan()).getIpv6Info().getIpv6AddressList().get(J).getIpv6Mask()),null);
							String connNetId = "";
							// connNetId is taken from the peer address that equals the target. If
							// none does, it stays "" and cannot match a real subnet id.
							for(int l=0;l<connintrfcVO.getIpv6Info().getIpv6AddressList().size();l++){
								if((com.melvitro.common.Validate.getCompleteIPV6Address((connintrfcVO.getIpv6Info().getIpv6AddressList().get(l).getIpv6Address()))).equalsIgnoreCase(targetIpv6Address)){
									connNetId = com.melvitro.command.show.Ipv6.getSubnetId(com.melvitro.common.Validate.getIpv6Subnet(com.melvitro.common.Validate.getCompleteIPV6Address(connintrfcVO.getIpv6Info().getIpv6AddressList().get(l).getIpv6Address()), connintrfcVO.getIpv6Info().getIpv6AddressList().get(l).getIpv6Mask()),null);
								}
							}
							if(interNetId.equals(connNetId)){
								if(arrlst.size()>0){
									InterfaceVO intoadd = arrlst.get(arrlst.size()-1);
									if(!(intoadd.getMstrMAC() == null || intoadd.getMstrMAC().equalsIgnoreCase(""))){
										String ip = intoadd.getIpv6Info().getIpv6AddressList().get(J).getIpv6Address();
										if(ip == null || ip.equalsIgnoreCase("")){
											ip = "-";
										}
									}
								}
								// One entry is appended for every connected interface found
								// holding the target on a shared subnet.
								arrlst.add(connintrfcVO);


								ArrayList<IPV6AddressVO> list = connintrfcVO.getIpv6Info().getIpv6AddressList();
								boolean neighborCheck = false;
								for(int k=0;k<list.size();k++){
									if(targetIpv6Address.equalsIgnoreCase(com.melvitro.common.Validate.getCompleteIPV6Address(list.get(k).getIpv6Address()))){	
										// An existing neighbor entry for the target is refreshed
										// in place; only when none is found is the peer address
										// appended below. This keeps one entry per address.
										for(int j=0;j<activeSwitch.getIpv6Neighbors().size();j++){
											if(com.melvitro.common.Validate.getIPV6AddressForGrading(activeSwitch.getIpv6Neighbors().get(j).getIpv6Address()).equalsIgnoreCase(com.melvitro.common.Validate.getIPV6AddressForGrading(connintrfcVO.getIpv6Info().getIpv6AddressList().get(k).getIpv6Address()))){
												neighborCheck = true;
												(activeSwitch.getIpv6Neighbors().get(j)).setRefreshed(true);
												(activeSwitch.getIpv6Neighbors().get(j)).setState("REACH");
												(activeSwitch.getIpv6Neighbors().get(j)).setStartTime(System.currentTimeMillis());
												(activeSwitch.getIpv6Neighbors().get(j)).setLinkLocalAddress(connintrfcVO.getIpv6Info().getLinkLocalAddress());
											}

										}

										(connintrfcVO.getIpv6Info().getIpv6AddressList().get(k)).setState("REACH");
										(connintrfcVO.getIpv6Info().getIpv6AddressList().get(k)).setStartTime(System.currentTimeMillis());
										Timer timer = new Timer();
										// Each reached address gets its own Timer. After 20000 ms
										// (20 s), ResetAgeState runs with the local port on this
										// path and with the peer interface on the router path.
										timer.schedule( new ResetAgeState(intrfcVO,list.get(k)), 20000);
										list.get(k).setReached(true);
										(connintrfcVO.getIpv6Info().getIpv6AddressList().get(k)).setLinkLocalAddress(connintrfcVO.getIpv6Info().getLinkLocalAddress());
										if(neighborCheck == false){
											activeSwitch.getIpv6Neighbors().add(connintrfcVO.getIpv6Info().getIpv6AddressList().get(k));
										}
									}

								}
								isDirectLink=true;
								// This break leaves only the single-pass J loop. The remaining
								// connected interfaces and ports are still scanned and can add
								// more entries.
								break;

							}
						}

					}
					else{
						if(targetIpv6Address.equalsIgnoreCase(connintrIp) && intrfcVO.getIpv6Info() != null && !intrfcVO.getIpv6Info().getIpv6AddressList().isEmpty() && intrfcVO.getStatus().equalsIgnoreCase("up") && intrfcVO.getProtocolStatus().equalsIgnoreCase("up") && connintrfcVO.getStatus().equalsIgnoreCase("up") && connintrfcVO.getProtocolStatus().equalsIgnoreCase("up") && intrfcVO.getIpv6Info().getIpv6AddressList().get(J).getIpv6Address() != null && !"".equals(intrfcVO.getIpv6Info().getIpv6AddressList().get(J).getIpv6Address().trim()) && intrfcVO.getIpv6Info().getIpv6AddressList().get(J).getIpv6Mask() != 0 && !"".equals(intrfcVO.getIpv6Info().getIpv6AddressList().get(J).getIpv6Address().trim()) && connintrfcVO.getIpv6Info().getIpv6AddressList().get(J).getIpv6Address() != null && !"".equals(connintrfcVO.getIpv6Info().getIpv6AddressList().get(J).getIpv6Address().trim()) && connintrfcVO.getIpv6Info().getIpv6AddressList().get(J).getIpv6Mask() != 0 && !("".equals(connintrfcVO))){

							String interNetId = "";
							String connNetId = "";
							for(int l=0;l<connintrfcVO.getIpv6Info().getIpv6AddressList().size();l++){
								if((com.melvitro.common.Validate.getCompleteIPV6Address((connintrfcVO.getIpv6Info().getIpv6AddressList().get(l).getIpv6Address()))).equalsIgnoreCase(targetIpv6Address)){
									connNetId = com.melvitro.command.show.Ipv6.getSubnetId(com.melvitro.common.Validate.getIpv6Subnet(com.melvitro.common.Validate.getCompleteIPV6Address(connintrfcVO.getIpv6Info().getIpv6AddressList().get(l).getIpv6Address()), connintrfcVO.getIpv6Info().getIpv6AddressList().get(l).getIpv6Mask()),null);
								}
							}

							// Each local address is tried until one shares the target's subnet. If
							// none does, interNetId keeps the last subnet and the check below
							// fails.
							for(int l=0;l<intrfcVO.getIpv6Info().getIpv6AddressList().size();l++){
								interNetId = com.melvitro.command.show.Ipv6.getSubnetId(com.melvitro.common.Validate.getIpv6Subnet(com.melvitro.common.Validate.getCompleteIPV6Address(intrfcVO.getIpv6Info().getIpv6AddressList().get(l).getIpv6Address()), intrfcVO.getIpv6Info().getIpv6AddressList().get(l).getIpv6Mask()),null);
								if(interNetId.equals(connNetId)){
									break;
								}
							}


							if(interNetId.equals(connNetId)){

								if(arrlst.size()>0){
									InterfaceVO intoadd = arrlst.get(arrlst.size()-1);
									if(!(intoadd.getMstrMAC() == null || intoadd.getMstrMAC().equalsIgnoreCase(""))){
										String ip = intoadd.getIpv6Info().getIpv6AddressList().get(J).getIpv6Address();
										if(ip == null || ip.equalsIgnoreCase("")){
											ip = "-";
										}
									}
								}
								arrlst.add(connintrfcVO);


								ArrayList<IPV6AddressVO> list = connintrfcVO.getIpv6Info().getIpv6AddressList();
								for(int k=0;k<list.size();k++){
									if(targetIpv6Address.equalsIgnoreCase(com.melvitro.common.Validate.getCompleteIPV6Address(list.get(k).getIpv6Address()))){	

										(connintrfcVO.getIpv6Info().getIpv6AddressList().get(k)).setState("REACH");
										Timer timer = new Timer();
										timer.schedule( new ResetAgeState(connintrfcVO,list.get(k)), 20000);
										list.get(k).setReached(true);
									}

								}

								isDirectLink=true;
								break;

							}
						}
					}
				}
			}
		}
		// True when at least one up/up directly connected peer holds the target on a subnet shared
		// with the local interface.
		return isDirectLink;
	}

    /**
     * Checks whether the given ip is reachable from the router through its static and dynamic routes.
     *
     * @param activeRouter the active router
     * @param aip the aip
     * @param hset the hset
     * @return true if the ip is reachable
     */
    public boolean isReachableSR(com.melvitro.vo.Router activeRouter, String aip,
            HashSet<Device> hset, ArrayList<InterfaceVO> arrlst, HashMap<String, ArpVO> hmArp, String deviceNameOfHmArp, Topology topology) {
        // This runs on every call, including calls that then stop as a revisit.
        com.melvitro.command.show.Ip.addConnectedStatic(activeRouter, topology);
        // The count includes recursive calls and revisits, because it is taken before the loop
        // check.
        isRechableSRCall++;
        // A router already in hset has been visited during this search, so isLoop is set and the
        // search stops. This is what keeps recursion finite in cyclic topologies. Routers are only
        // added to hset, never removed, so no router is expanded twice, even across different
        // branches.
        if (!hset.add(activeRouter)) {
            isLoop = true;
            return false;
        }

        //to get the static  Route table info
        HashMap<String, StaticRouteVO> hmsroutertb = new HashMap<String, StaticRouteVO>(activeRouter.getStaticRouteTable());
        HashMap<String, HashMap<String, RouteVO>> udRouteMap = activeRouter.getMudRoutinTablemap();
        HashMap<String, RouteVO> udRoute = null;
        String strNetId = "";
        String strSubnetId = "";
        // Dynamic routes are merged into the copy under their subnet key. A dynamic route with the
        // same key as a static one replaces it.
        Iterator<String> iterNetId = udRouteMap.keySet().iterator();
        while (iterNetId.hasNext()) {
            strNetId = iterNetId.next();
            udRoute = udRouteMap.get(strNetId);
            Iterator<String> iterSubnetId = udRoute.keySet().iterator();
            while (iterSubnetId.hasNext()) {
                strSubnetId = iterSubnetId.next();
                RouteVO route = udRoute.get(strSubnetId);
                Boolean loadBalance = false;
                // Only routes with these algorithm codes are merged. All other dynamic entries are
                // ignored.
                if ("R".equals(route.getMstrAlgoUsed()) || "D".equals(route.getMstrAlgoUsed()) || "O".equals(route.getMstrAlgoUsed()) || "B".equals(route.getMstrAlgoUsed())) {
                    // If the first branch below applies, nothing is set on this entry, yet it is
                    // still stored under strSubnetId further down.
                    StaticRouteVO staticRoutes = new StaticRouteVO();

                    //if 770 avoid default 
                    if (("D".equals(route.getMstrAlgoUsed()) && route.getMudOutgoing() == null) || ("770".equals(topology.getStrLabSeq()) && route.isMblEigrpAutosummarized())) {

                    } else if ("D".equals(route.getMstrAlgoUsed()) && route.isMblEigrpAutosummarized()) {
                        // set next hop to ping
                        staticRoutes.setMstrIpAddress(route.getMudVia().getIp());
                        //set prefix and mask to ping (classful mask of the summarized network)
                        String strMask = route.getMstrSubnet();
                        int aaOctact1 = 0;
                        try {
                            aaOctact1 = Integer.parseInt(strSubnetId.split("\\.")[0]);
                            if (aaOctact1 >= 1 && aaOctact1 <= 127) {
                                strMask = "255.0.0.0";
                            } else if (aaOctact1 >= 128 && aaOctact1 <= 191) {
                                strMask = "255.255.0.0";
                            } else if (aaOctact1 >= 192 && aaOctact1 <= 223) {
                                strMask = "255.255.255.0";
                            } else {
                                strMask = "255.255.255.0";
                            }

                        } catch (Exception e) {
                            LOGGER.error(e + e.getMessage());
                        }
                        staticRoutes.setMstrMask(strMask);
                        staticRoutes.setMstrPrefix(Validate.getNetwork(strSubnetId, null));
                    } else {
                        // set next hop to ping
                        staticRoutes.setMstrIpAddress(route.getMudVia().getIp());
                        //set prefix and mask to ping
                        staticRoutes.setMstrMask(route.getMstrSubnet());
                        staticRoutes.setMstrPrefix(strSubnetId);

                        ArrayList<RouteVO> alLoadBalanced = route.getAlLoadBalanced();
                        Boolean showLoadBalanced = true;
                        // Load balancing is skipped when the number of alternates reaches the
                        // router's OSPF max-paths and max-paths is below 4. For example, max-paths
                        // 2 with two alternates keeps only the primary. With max-paths 4 this
                        // check never skips.
                        if (alLoadBalanced.size() >= activeRouter.getNOspfMaxPaths() && activeRouter.getNOspfMaxPaths() < 4) {
                            showLoadBalanced = false;
                        }
                        // Alternate paths are considered only on the first call of this instance,
                        // which is the starting router. Recursive calls into later hops always use
                        // the primary next hop.
                        if (isRechableSRCall == 1 && showLoadBalanced) {
                            // alternate between the load-balanced paths on successive calls
                            for (RouteVO udLoadBalanced : alLoadBalanced) {
                                // CommonConstants.isLoadBalance is a static flag shared by every
                                // Ping, and it flips once per alternate path. With one alternate,
                                // a ping that starts with the flag false uses the alternate and
                                // leaves it true, so the next ping uses the primary. Pings
                                // therefore alternate between the two paths.
                                if (CommonConstants.isLoadBalance) {
                                    CommonConstants.isLoadBalance = false;
                                } else {
                                    CommonConstants.isLoadBalance = true;
                                }
                                if (CommonConstants.isLoadBalance) {
                                    loadBalance = true;
                                    StaticRouteVO staticRoutes1 = new StaticRouteVO();
                                    staticRoutes1.setMstrIpAddress(udLoadBalanced.getMudVia().getIp());
                                    staticRoutes1.setMstrMask(udLoadBalanced.getMstrSubnet());
                                    staticRoutes1.setMstrPrefix(strSubnetId);
                                    hmsroutertb.put(strSubnetId, staticRoutes1);
                                }
                            }
                        }
                    }
                    // When an alternate was stored under this prefix, the primary must not
                    // overwrite it. Otherwise the entry built above, even an empty one from the
                    // first branch, replaces any static route with the same prefix key.
                    if (!loadBalance) {
                        hmsroutertb.put(strSubnetId, staticRoutes);
                    } else {
                        loadBalance = false;
                    }
                }
            }
        }

        // walk the route prefixes in descending order
        ArrayList<String> alTmpSet = new ArrayList<String>();
        TreeSet TmpTreeSet = new TreeSet(hmsroutertb.keySet());
        Iterator<String> itTmp = TmpTreeSet.iterator();
        while (itTmp.hasNext()) {
            alTmpSet.add(0, itTmp.next());
        }

        Iterator<String> itsroutertb = alTmpSet.iterator();
        HashMap<String, HashMap<String, RouteVO>> udRouteMap1 = activeRouter.getMudRoutinTablemap();
        while (itsroutertb.hasNext()) {
            String keysrt = itsroutertb.next();
            StaticRouteVO srouteVO = hmsroutertb.get(keysrt);


            String netIdping = "";
            if (!"".equals(aip) && !"".equals(srouteVO.getMstrMask())) {
                netIdping = Validate.getNetwork(aip, srouteVO.getMstrMask());
            }
            String srtbnetId = Validate.getNetwork(srouteVO.getMstrPrefix(), srouteVO.getMstrMask());
            // A route applies when the target and the route's prefix give the same network under
            // the route's mask. It also needs one of the following: the router is classless, the
            // route network is empty, or the dynamic table has no entry for the target's network
            // computed with no mask.
            if ((activeRouter.isIpClassless() || ("".equals(srtbnetId)) || (udRouteMap1 == null || (udRouteMap1 != null && !udRouteMap1.containsKey(Validate.getNetwork(aip, null))))) && netIdping.equalsIgnoreCase(srtbnetId)) {
                // Once any route matches the target, the flag stays true on this instance, even if
                // the ping later fails.
                if (!blNetworkFound) {
                    blNetworkFound = true;
                }
                HashMap<String, InterfaceVO> hmports = activeRouter.getPorts();
                Iterator itports = hmports.keySet().iterator();
                String ipadd = "";
                // The next hop is the route's IP when set. Otherwise it is the IP of whatever is
                // connected to the route's exit port. That port must exist in getPorts() and have
                // a connected interface.
                if (srouteVO.getMstrIpAddress() != null && !srouteVO.getMstrIpAddress().equals("")) {
                    ipadd = srouteVO.getMstrIpAddress();
                } else {
                    String key = srouteVO.getMstrInterTypeNmbr();
                    InterfaceVO intrfcVO = hmports.get(key);
                    intrfcVO.getParentDevice();
                    ipadd = intrfcVO.getConnectedInterface().getIp();
                }
                while (itports.hasNext()) {
                    Device srcDevice = null;
                    String key = (String) itports.next();
                    InterfaceVO intrfcVO = hmports.get(key);
                    intrfcVO.getParentDevice();
                    // apply NAT to router
                    if (activeRouter.isNatEnabled()) {
                        // get intrfcVOs connected to activeRouter
                        if (intrfcVO.getIPNatInOutStatus().equalsIgnoreCase("outside")) {
                            ArrayList<InterfaceVO> arrconnintrfcVO = Validate.getAllConnectedDevices(intrfcVO, topology);
                            int arrsize = arrconnintrfcVO.size();

                            for (int i = 0; i < arrsize; i++) {
                                InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);

                                // The next hop must be this neighbour's IP, and both ends must be
                                // up/up.
                                if (connintrfcVO != null && ipadd.equalsIgnoreCase(connintrfcVO.getIp())
                                        && intrfcVO.getStatus().equalsIgnoreCase("up")
                                        && intrfcVO.getProtocolStatus().equalsIgnoreCase("up")
                                        && connintrfcVO.getStatus().equalsIgnoreCase("up")
                                        && connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {
                                    String interNetId = Validate.getNetwork(intrfcVO.getIp(), intrfcVO.getSubnet());
                                    String connNetId = Validate.getNetwork(connintrfcVO.getIp(), connintrfcVO.getSubnet());
                                    // Both ends must also be on the same network with an identical
                                    // mask, and the neighbour must be a router.
                                    if (connintrfcVO.getParentDevice() instanceof com.melvitro.vo.Router && interNetId.equalsIgnoreCase(connNetId) && intrfcVO.getSubnet().equalsIgnoreCase(connintrfcVO.getSubnet())) {

                                        // Only the first exit interface found sets the source
                                        // address. Later hops and calls on this instance keep it.
                                        if (strSourceIp == null || "".equals(strSourceIp)) {
                                            strSourceIp = intrfcVO.getIp();
                                        }
                                        // The trace entry is added before the neighbour is tested
                                        // and is kept even if that neighbour leads nowhere.
                                        if (!blGettingReturnPath) {//non return path                                     
                                            udTrace.add(connintrfcVO);
                                        } else {
                                            udReturnTrace.add(connintrfcVO);
                                        }
                                        if (connintrfcVO.getParentDevice() instanceof com.melvitro.vo.Router) {
                                            // The target equals this router's own exit interface,
                                            // so the local interface is recorded rather than the
                                            // neighbour's.
                                            if (aip.equalsIgnoreCase(intrfcVO.getIp())) {
                                                // A NAT entry is recorded only when the previous hop
                                                // in arrlst has a non-empty MAC. An empty arrlst
                                                // records nothing.
                                                if (arrlst.size() > 0) {
                                                    InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                    if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                        String ip = intoadd.getIp();
                                                        if (ip == null || ip.equalsIgnoreCase("")) {
                                                            ip = "-";
                                                        }
                                                        updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter, mstrProtocol);
                                                    }
                                                }
                                                arrlst.add(intrfcVO);
                                                return true;
                                            } else if (isReachableSelf((com.melvitro.vo.Router) connintrfcVO.getParentDevice(), aip, arrlst, srcDevice, hmArp, deviceNameOfHmArp, topology)) {
                                                if (arrlst.size() > 0) {
                                                    InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                    if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                        String ip = intoadd.getIp();
                                                        if (ip == null || ip.equalsIgnoreCase("")) {
                                                            ip = "-";
                                                        }
                                                        updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter, mstrProtocol);
                                                    }
                                                }
                                                arrlst.add(connintrfcVO);
                                                return true;
                                            } else if (isReachableDC((com.melvitro.vo.Router) connintrfcVO.getParentDevice(), aip, true, hset, arrlst, hmArp, null, false, deviceNameOfHmArp, topology)) {
                                                if (arrlst.size() > 0) {
                                                    InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                    if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                        String ip = intoadd.getIp();
                                                        if (ip == null || ip.equalsIgnoreCase("")) {
                                                            ip = "-";
                                                        }
                                                        updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter, mstrProtocol);
                                                    }
                                                }

                                                arrlst.add(connintrfcVO);
                                                return true;
                                            } else if (isReachableSR((com.melvitro.vo.Router) connintrfcVO.getParentDevice(), aip, hset, arrlst, hmArp, deviceNameOfHmArp, topology)) {
                                                // updateNatVOList is tied to the last entry of
                                                // arrlst. After the recursive call succeeds, that
                                                // entry is the one the deeper call just added.
                                                if (arrlst.size() > 0) {
                                                    InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                    if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                        String ip = intoadd.getIp();
                                                        if (ip == null || ip.equalsIgnoreCase("")) {
                                                            ip = "-";
                                                        }
                                                        updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter, mstrProtocol);
                                                    }
                                                }

                                                // The recursive call appends its own hops first, and
                                                // this caller appends its neighbour afterwards.
                                                // arrlst therefore ends up ordered from the
                                                // destination side back towards the start.
                                                arrlst.add(connintrfcVO);
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                            //check for subinterfaces
                            HashMap<String, InterfaceVO> subInterfaceMap = intrfcVO.getSubInfMap();
                            // Subinterfaces are tried only after the port itself yields no
                            // success. Their own status is checked in place of the parent's.
                            if (subInterfaceMap != null) {
                                Iterator<String> iterSubInterfaceKey = subInterfaceMap.keySet().iterator();
                                String subInterfaceKey = "";
                                while (iterSubInterfaceKey.hasNext()) {
                                    subInterfaceKey = iterSubInterfaceKey.next();

                                    InterfaceVO subInterface = subInterfaceMap.get(subInterfaceKey);
                                    arrconnintrfcVO = Validate.getAllConnectedDevices(subInterface, topology);
                                    int arrCnnctdsize = arrconnintrfcVO.size();
                                    for (int i = 0; i < arrCnnctdsize; i++) {
                                        InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);
                                        if (connintrfcVO != null && ipadd.equalsIgnoreCase(connintrfcVO.getIp())
                                                && subInterface.getStatus().equalsIgnoreCase("up")
                                                && subInterface.getProtocolStatus().equalsIgnoreCase("up")
                                                && connintrfcVO.getStatus().equalsIgnoreCase("up")
                                                && connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {
                                            String interNetId = Validate.getNetwork(subInterface.getIp(), subInterface.getSubnet());
                                            String connNetId = Validate.getNetwork(connintrfcVO.getIp(), connintrfcVO.getSubnet());
                                            if (connintrfcVO.getParentDevice() instanceof com.melvitro.vo.Router && interNetId.equalsIgnoreCase(connNetId) && subInterface.getSubnet().equalsIgnoreCase(connintrfcVO.getSubnet())) {
                                                if (!blGettingReturnPath) {//non return path                                     
                                                    udTrace.add(connintrfcVO);
                                                } else {
                                                    udReturnTrace.add(connintrfcVO);
                                                }
                                                if (connintrfcVO.getParentDevice() instanceof com.melvitro.vo.Router) {
                                                    if (aip.equalsIgnoreCase(subInterface.getIp())) {
                                                        if (arrlst.size() > 0) {
                                                            InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                            if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                                String ip = intoadd.getIp();
                                                                if (ip == null || ip.equalsIgnoreCase("")) {
                                                                    ip = "-";
                                                                }
                                                                updateNatVOList(intoadd, connintrfcVO, subInterface, activeRouter, mstrProtocol);
                                                            }
                                                        }
                                                        arrlst.add(subInterface);
                                                        return true;
                                                    } else if (isReachableSelf((com.melvitro.vo.Router) connintrfcVO.getParentDevice(), aip, arrlst, srcDevice, hmArp, deviceNameOfHmArp, topology)) {
                                                        if (arrlst.size() > 0) {
                                                            InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                            if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                                String ip = intoadd.getIp();
                                                                if (ip == null || ip.equalsIgnoreCase("")) {
                                                                    ip = "-";
                                                                }
                                                                updateNatVOList(intoadd, connintrfcVO, subInterface, activeRouter, mstrProtocol);
                                                            }
                                                        }
                                                        arrlst.add(connintrfcVO);
                                                        return true;
                                                    } else if (isReachableDC((com.melvitro.vo.Router) connintrfcVO.getParentDevice(), aip, true, hset, arrlst, hmArp, null, false, deviceNameOfHmArp, topology)) {
                                                        if (arrlst.size() > 0) {
                                                            InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                            if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                                String ip = intoadd.getIp();
                                                                if (ip == null || ip.equalsIgnoreCase("")) {
                                                                    ip = "-";
                                                                }
                                                                updateNatVOList(intoadd, connintrfcVO, subInterface, activeRouter, mstrProtocol);
                                                            }
                                                        }
                                                        arrlst.add(connintrfcVO);
                                                        return true;
                                                    } else if (isReachableSR((com.melvitro.vo.Router) connintrfcVO.getParentDevice(), aip, hset, arrlst, hmArp, deviceNameOfHmArp, topology)) {
                                                        if (arrlst.size() > 0) {
                                                            InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                            if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                                String ip = intoadd.getIp();
                                                                if (ip == null || ip.equalsIgnoreCase("")) {
                                                                    ip = "-";
                                                                }
                                                                updateNatVOList(intoadd, connintrfcVO, subInterface, activeRouter, mstrProtocol);
                                                            }
                                                        }
                                                        arrlst.add(connintrfcVO);
                                                        return true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // get intrfcVOs connected to activeRouter
                        ArrayList<InterfaceVO> arrconnintrfcVO = Validate.getAllConnectedDevices(intrfcVO, topology);
                        int arrsize = arrconnintrfcVO.size();
                        for (int i = 0; i < arrsize; i++) {
                            InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);
                            if (connintrfcVO != null) {
                                Device dvc1 = connintrfcVO.getParentDevice();
                                if (ipadd.equalsIgnoreCase(connintrfcVO.getIp())
                                        && intrfcVO.getStatus().equalsIgnoreCase("up")
                                        && intrfcVO.getProtocolStatus().equalsIgnoreCase("up")
                                        && connintrfcVO.getStatus().equalsIgnoreCase("up")
                                        && connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {
                                    String interNetId = Validate.getNetwork(intrfcVO.getIp(), intrfcVO.getSubnet());
                                    String connNetId = Validate.getNetwork(connintrfcVO.getIp(), connintrfcVO.getSubnet());
                                    if (connintrfcVO.getParentDevice() instanceof com.melvitro.vo.Router && interNetId.equalsIgnoreCase(connNetId) && intrfcVO.getSubnet().equalsIgnoreCase(connintrfcVO.getSubnet())) {
                                        if (!blGettingReturnPath) {//non return path                                     
                                            udTrace.add(connintrfcVO);
                                        } else {
                                            udReturnTrace.add(connintrfcVO);
                                        }
                                        if (connintrfcVO.getParentDevice() instanceof com.melvitro.vo.Router) {
                                            String connintrIp = connintrfcVO.getIp();
                                            // a target matching the neighbour's NAT source counts as reached on its outside or loopback interface
                                            if (dvc1 instanceof com.melvitro.vo.Router) {
                                                com.melvitro.vo.Router r = (com.melvitro.vo.Router) dvc1;
                                                Validate.getNetwork(connintrfcVO.getIp(), connintrfcVO.getSubnet());
                                                Validate.getNetwork(aip, intrfcVO.getSubnet());
                                                // The NAT source must be non-null. A neighbour's
                                                // outside or loopback interface stands in for the
                                                // target when the target is that neighbour's NAT
                                                // source.
                                                if (r.getNatSource().equalsIgnoreCase(aip) && r.isNatEnabled()) {
                                                    if (connintrfcVO.getIPNatInOutStatus().equalsIgnoreCase("outside") || connintrfcVO.getLocalInterfaceFullName().startsWith("Loop")) {
                                                        connintrIp = aip;
                                                    }
                                                }

                                            }

                                            if (aip.equalsIgnoreCase(connintrIp)) {

                                                if (arrlst.size() > 0) {
                                                    InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                    if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                        String ip = intoadd.getIp();
                                                        if (ip == null || ip.equalsIgnoreCase("")) {
                                                            ip = "-";
                                                        }
                                                        updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter, mstrProtocol);
                                                    }
                                                }
                                                // As in the NAT branch, a direct hit records the
                                                // local exit interface, even though the match was on
                                                // the neighbour's IP.
                                                arrlst.add(intrfcVO);
                                                return true;
                                            } else if (isReachableSelf((com.melvitro.vo.Router) connintrfcVO.getParentDevice(), aip, arrlst, srcDevice, hmArp, deviceNameOfHmArp, topology)) {
                                                if (arrlst.size() > 0) {
                                                    InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                    if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                        String ip = intoadd.getIp();
                                                        if (ip == null || ip.equalsIgnoreCase("")) {
                                                            ip = "-";
                                                        }
                                                        updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter, mstrProtocol);
                                                    }
                                                }
                                                arrlst.add(connintrfcVO);
                                                return true;

                                            } else if (isReachableDC((com.melvitro.vo.Router) connintrfcVO.getParentDevice(), aip, true, hset, arrlst, hmArp, null, false, deviceNameOfHmArp, topology)) {
                                                if (arrlst.size() > 0) {
                                                    InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                    if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                        String ip = intoadd.getIp();
                                                        if (ip == null || ip.equalsIgnoreCase("")) {
                                                            ip = "-";
                                                        }
                                                        updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter, mstrProtocol);
                                                    }
                                                }
                                                arrlst.add(connintrfcVO);
                                                return true;

                                            } else if (isReachableSR((com.melvitro.vo.Router) connintrfcVO.getParentDevice(), aip, hset, arrlst, hmArp, deviceNameOfHmArp, topology)) {
                                                if (arrlst.size() > 0) {
                                                    InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                    if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                        String ip = intoadd.getIp();
                                                        if (ip == null || ip.equalsIgnoreCase("")) {
                                                            ip = "-";
                                                        }
                                                        updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter, mstrProtocol);
                                                    }
                                                }
                                                arrlst.add(connintrfcVO);
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        //check for subinterfaces
                        HashMap<String, InterfaceVO> subInterfaceMap = intrfcVO.getSubInfMap();
                        if (subInterfaceMap != null) {
                            Iterator<String> iterSubInterfaceKey = subInterfaceMap.keySet().iterator();
                            String subInterfaceKey = "";
                            while (iterSubInterfaceKey.hasNext()) {
                                subInterfaceKey = iterSubInterfaceKey.next();

                                InterfaceVO subInterface = subInterfaceMap.get(subInterfaceKey);
                                arrconnintrfcVO = Validate.getAllConnectedDevices(subInterface, topology);
                                int arrCnnctdsize = arrconnintrfcVO.size();
                                for (int i = 0; i < arrCnnctdsize; i++) {
                                    InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);
                                    if (connintrfcVO != null && ipadd.equalsIgnoreCase(connintrfcVO.getIp())
                                            && subInterface.getStatus().equalsIgnoreCase("up")
                                            && subInterface.getProtocolStatus().equalsIgnoreCase("up")
                                            && connintrfcVO.getStatus().equalsIgnoreCase("up")
                                            && connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {
                                        String interNetId = Validate.getNetwork(subInterface.getIp(), subInterface.getSubnet());
                                        String connNetId = Validate.getNetwork(connintrfcVO.getIp(), connintrfcVO.getSubnet());
                                        if (connintrfcVO.getParentDevice() instanceof com.melvitro.vo.Router && interNetId.equalsIgnoreCase(connNetId) && subInterface.getSubnet().equalsIgnoreCase(connintrfcVO.getSubnet())) {
                                            //following code is added for avoiding loop
                                            if (!blGettingReturnPath) {//non return path                                     
                                                // Only in this subinterface branch, a hop that would
                                                // return to the device two entries back in udTrace
                                                // ends the whole search with false. The remaining
                                                // ports and routes are not tried. For example, a
                                                // trace of [on R2, on R3] with the next neighbour on
                                                // R2 stops here.
                                                int nTraceSize = udTrace.size();
                                                if (nTraceSize > 1) {
                                                    if (udTrace.get(nTraceSize - 2).getParentDevice() == connintrfcVO.getParentDevice()) {
                                                        return false;
                                                    }
                                                }
                                                udTrace.add(connintrfcVO);
                                            } else {
                                                udReturnTrace.add(connintrfcVO);
                                            }
                                            if (connintrfcVO.getParentDevice() instanceof com.melvitro.vo.Router) {
                                                if (aip.equalsIgnoreCase(subInterface.getIp())) {
                                                    if (arrlst.size() > 0) {
                                                        InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                        if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                            String ip = intoadd.getIp();
                                                            if (ip == null || ip.equalsIgnoreCase("")) {
                                                                ip = "-";
                                                            }
                                                            updateNatVOList(intoadd, connintrfcVO, subInterface, activeRouter, mstrProtocol);
                                                        }
                                                    }
                                                    arrlst.add(subInterface);
                                                    return true;
                                                } else if (isReachableSelf((com.melvitro.vo.Router) connintrfcVO.getParentDevice(), aip, arrlst, srcDevice, hmArp, deviceNameOfHmArp, topology)) {
                                                    if (arrlst.size() > 0) {
                                                        InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                        if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                            String ip = intoadd.getIp();
                                                            if (ip == null || ip.equalsIgnoreCase("")) {
                                                                ip = "-";
                                                            }
                                                            updateNatVOList(intoadd, connintrfcVO, subInterface, activeRouter, mstrProtocol);
                                                        }
                                                    }
                                                    arrlst.add(connintrfcVO);
                                                    return true;
                                                } else if (isReachableDC((com.melvitro.vo.Router) connintrfcVO.getParentDevice(), aip, true, hset, arrlst, hmArp, null, false, deviceNameOfHmArp, topology)) {
                                                    if (arrlst.size() > 0) {
                                                        InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                        if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                            String ip = intoadd.getIp();
                                                            if (ip == null || ip.equalsIgnoreCase("")) {
                                                                ip = "-";
                                                            }
                                                            updateNatVOList(intoadd, connintrfcVO, subInterface, activeRouter, mstrProtocol);
                                                        }
                                                    }
                                                    arrlst.add(connintrfcVO);
                                                    return true;
                                                } else if (isReachableSR((com.melvitro.vo.Router) connintrfcVO.getParentDevice(), aip, hset, arrlst, hmArp, deviceNameOfHmArp, topology)) {
                                                    if (arrlst.size() > 0) {
                                                        InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                        if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                            String ip = intoadd.getIp();
                                                            if (ip == null || ip.equalsIgnoreCase("")) {
                                                                ip = "-";
                                                            }
                                                            updateNatVOList(intoadd, connintrfcVO, subInterface, activeRouter, mstrProtocol);
                                                        }
                                                    }
                                                    arrlst.add(connintrfcVO);
                                                    return true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // No route led to the target. hset, the traces and arrlst keep everything added along the
        // way.
        return false;
    }

	/**
	 * Marks the destination's network as found, if it is not found already, and then runs the
	 * route-based reachability search.
	 */
	public boolean isIpv6ReachableRouter(Device mudDevice, String aip, ArrayList<InterfaceVO> arrlst,
			Topology topology) {

		// Once set, blNetworkFound stays true, and the network check is skipped on later calls.
		if (!blNetworkFound)
			blNetworkFound = isInIpv6Network(mudDevice, aip, topology);

		return isIpv6ReachableSR(mudDevice, aip, arrlst);

	}

	/**
	 * Returns true when aip can be reached from mudDevice, appending the interfaces along the way
	 * to arrlst. A hop is appended only after its recursive call succeeds, so interfaces farther
	 * along the path come before nearer ones. For A to B to C, B's entries are added before A adds
	 * its neighbour on B. mudDevice must be a Router or a Switch, or no route table is read.
	 */
	public boolean isIpv6ReachableSR(Device mudDevice, String aip, ArrayList<InterfaceVO> arrlst) {
		boolean isStatic = false;
		boolean isOspf = false;
		boolean isipv6configured = false;
		String targetIp ="";
		HashMap<String, StaticRouteVO> hmsroutertb = null;
		Switch activeSwitch = null;
		Router activeRouter =null;
		if(mudDevice instanceof Router) {
			activeRouter = (Router) mudDevice;
			// The table is copied, so the OSPF and EIGRP entries put in below never change the
			// device's own static route table.
			hmsroutertb = new HashMap<String, StaticRouteVO>(activeRouter.getStaticRouteTable());
		} else if(mudDevice instanceof Switch) {
			activeSwitch = (Switch) mudDevice;
			hmsroutertb = new HashMap<String, StaticRouteVO>(activeSwitch.getStaticRouteTable());
		}
		
		ArrayList<String> alTmpSet = new ArrayList<String>();
		ArrayList<InterfaceVO> viaInterface = new ArrayList<>();
		ArrayList<String> destinationPrefix = new ArrayList<>();
		ArrayList<Integer> destinationMask = new ArrayList<>();

		// Connected and local routes are added first so they are in the routing table read below.
		com.melvitro.command.show.Ipv6.addConnectedLocal(mudDevice, topology);

		HashMap<String, ArrayList<Ipv6RouteVO>> udRouteMap = null;

		if (mudDevice instanceof Router) {
			udRouteMap = activeRouter.getIpv6RoutingTable();
		} else if (mudDevice instanceof Switch) {
			udRouteMap = activeSwitch.getIpv6RoutingTable();
		}

		Iterator<String> iter = udRouteMap.keySet().iterator();

		String staticIpv6Address = "";
		// Every call, including each recursive call into a next router, uses one of 20 steps on
		// this instance. Once the count reaches 20 the search reports the destination as
		// unreachable. This bounds the search when routers point at each other.
		if(this.srPingCounter<20) {
			this.srPingCounter++;
			
			while(iter.hasNext()) {
				for (Ipv6RouteVO ipv6RouteVo : udRouteMap.get(iter.next())) {
					// "O" and "D" routes are turned into static-style entries keyed by network id.
					// The next hop is the first address of the via interface, or an empty string
					// when the via interface has no address and belongs to a router.
					if(ipv6RouteVo.getMstrAlgoUsed().equals("O")) {
						isOspf = true;
						if(ipv6RouteVo.getMudReachable()!=null){
							StaticRouteVO staticRoutes = new StaticRouteVO();
							viaInterface.add(ipv6RouteVo.getMudReachable());
							String subnet = ipv6RouteVo.getMstrNetId();
							if (ipv6RouteVo.getMudVia().getIpv6Info().getIpv6AddressList().size() == 0) {
								if (ipv6RouteVo.getMudVia().getParentDevice() instanceof Router) {
									staticRoutes.setMstrIpAddress("");
								}
							} else {
								Iterator iterator = ipv6RouteVo.getMudVia().getIpv6Info().getIpv6AddressList().iterator();
								if (iterator.hasNext()) {
									IPV6AddressVO ipv6AddressVO = (IPV6AddressVO) iterator.next();
									staticRoutes.setMstrIpAddress(ipv6AddressVO.getIpv6Address());
								}
							}
							staticRoutes.setIpv6rMask(ipv6RouteVo.getIpv6Mask());
							staticRoutes.setMstrPrefix(subnet);

							hmsroutertb.put(subnet, staticRoutes);
						}
						
						// The prefix is recorded even when the route has no reachable interface.
						destinationPrefix.add(ipv6RouteVo.getIpv6Address());
					}
					else if(ipv6RouteVo.getMstrAlgoUsed().equals("D") || ipv6RouteVo.getMstrAlgoUsed().equals("R")) {
						isOspf = true;
						if(ipv6RouteVo.getMudReachable()!=null){
							StaticRouteVO staticRoutes = new StaticRouteVO();
							viaInterface.add(ipv6RouteVo.getMudReachable());
							String subnet = ipv6RouteVo.getMstrNetId();
							if (ipv6RouteVo.getMudVia().getIpv6Info().getIpv6AddressList().size() == 0) {
								if (ipv6RouteVo.getMudVia().getParentDevice() instanceof Router) {
									staticRoutes.setMstrIpAddress("");
								}
							} else {
								Iterator iterator = ipv6RouteVo.getMudVia().getIpv6Info().getIpv6AddressList().iterator();
								if (iterator.hasNext()) {
									IPV6AddressVO ipv6AddressVO = (IPV6AddressVO) iterator.next();
									staticRoutes.setMstrIpAddress(ipv6AddressVO.getIpv6Address());
								}
							}
							staticRoutes.setIpv6rMask(ipv6RouteVo.getIpv6Mask());
							staticRoutes.setMstrPrefix(subnet);

							hmsroutertb.put(subnet, staticRoutes);
						}
						
						destinationPrefix.add(ipv6RouteVo.getIpv6Address());
					}
					else if(ipv6RouteVo.getMstrAlgoUsed().equals("S") && Validate.isOverlap(aip, ipv6RouteVo.getIpv6Address(), ipv6RouteVo.getIpv6Mask())){
						// Only an "S" route whose prefix holds the destination gives the next hop.
						isStatic=true;
						if(ipv6RouteVo.getMudVia()!=null){
							targetIp = ipv6RouteVo.getOutIpv6Address();
							viaInterface.add(ipv6RouteVo.getMudVia());
							staticIpv6Address = ipv6RouteVo.getOutIpv6Address();	
						}
						destinationPrefix.add(ipv6RouteVo.getIpv6Address());
						destinationMask.add(ipv6RouteVo.getIpv6Mask());
					}
				}
			}

				if(isOspf) {
					// Keys are sorted ascending, then each is inserted at index 0, so the routes
					// are tried in descending string order. For example, "2001:B::" is tried
					// before "2001:A::". The order is by string, not by numeric address.
					TreeSet TmpTreeSet = new TreeSet(hmsroutertb.keySet());
				    Iterator<String> itTmp =  TmpTreeSet.iterator();
				    while (itTmp.hasNext())	{
				    	alTmpSet.add(0, itTmp.next());
				    }
				    
				    Iterator<String> itsroutertb = alTmpSet.iterator();
		
				    while(itsroutertb.hasNext()){
				     
				    	String keysrt = itsroutertb.next();
						StaticRouteVO srouteVO = hmsroutertb.get(keysrt);
						String networkId = srouteVO.getMstrPrefix(); 
						 
						
						String netIdping = "";
						String srtbnetId = ""; 
		
						// netIdping stays empty when aip is empty or the mask is 0, and then it
						// can only match an empty network id.
						if(!"".equals(aip) && srouteVO.getIpv6rMask()!=0 ) {
							netIdping = Validate.getIpv6Network(Validate.getCompleteIPV6Address(aip), String.valueOf(srouteVO.getIpv6rMask()));
						}
		
						srtbnetId = Validate.getIpv6Network(Validate.getCompleteIPV6Address(srouteVO.getMstrPrefix()),  String.valueOf(srouteVO.getIpv6rMask()));
		
						if(netIdping.equalsIgnoreCase(srtbnetId)){
		
							if(!blNetworkFound)
								blNetworkFound = true;

							HashMap<String,InterfaceVO>  hmports = activeRouter.getPorts();
							Iterator itports = hmports.keySet().iterator();
							String ipadd = Validate.getCompleteIPV6Address(srouteVO.getMstrIpAddress());
		
							while(itports.hasNext()){
								Device srcDevice = null;
								String ipv6Address = "";
								
				                  String key = (String) itports.next();
				                  InterfaceVO intrfcVO = hmports.get(key);
				                  srcDevice = intrfcVO.getParentDevice();
				                  ArrayList<InterfaceVO>arrconnintrfcVO = Validate.getAllConnectedDevices(intrfcVO, topology);
						          int arrsize = arrconnintrfcVO.size();
						          for(int i =0;i<arrsize;i++){
						        	  InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);
						        	  if(connintrfcVO.getIpv6Info() == null || connintrfcVO.getIpv6Info().getIpv6AddressList() == null || connintrfcVO.getIpv6Info().getIpv6AddressList().isEmpty())
						        		  continue;
						        	  for (IPV6AddressVO ipv6AddressVO : connintrfcVO.getIpv6Info().getIpv6AddressList()) {
						        		  
						        		  if(connintrfcVO==null) 
						        			continue;
						        		
						        		  ipv6Address = Validate.getCompleteIPV6Address(ipv6AddressVO.getIpv6Address());
						        		  
						        		  // The neighbour whose address equals the route's next
						        		  // hop is the next router. Both addresses are in full
						        		  // form, so they compare equal no matter how they were
						        		  // written.
						        		  if(ipadd.equalsIgnoreCase(ipv6Address)){
					        			  isipv6configured = true;
				        				  // A link counts only when both ends are up both
				        				  // administratively and at the protocol level.
				        				  if(intrfcVO.getStatus().equalsIgnoreCase("up")&&
				        				    	 intrfcVO.getProtocolStatus().equalsIgnoreCase("up")&&
				        				         connintrfcVO.getStatus().equalsIgnoreCase("up")&&
				        				         connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {
				        					   if(connintrfcVO.getIpv6Info() == null || connintrfcVO.getIpv6Info().getIpv6AddressList() == null || connintrfcVO.getIpv6Info().getIpv6AddressList().isEmpty())
								        		  continue;
				        					   
				        					   for (IPV6AddressVO ipv6AddressVO1 : connintrfcVO.getIpv6Info().getIpv6AddressList()) {
				        						   
						        				  String interNetId = Validate.getIpv6Network(ipv6AddressVO1.getIpv6Address(), String.valueOf(ipv6AddressVO1.getIpv6Mask()));
						        				  String connNetId = Validate.getIpv6Network(ipv6AddressVO.getIpv6Address(), String.valueOf(ipv6AddressVO.getIpv6Mask()));
				        						   
				        					   if(connintrfcVO.getParentDevice() instanceof Router){
								        				  if(interNetId.equalsIgnoreCase(connNetId) && String.valueOf(ipv6AddressVO1.getIpv6Mask()).equalsIgnoreCase(String.valueOf(ipv6AddressVO.getIpv6Mask()))){
								        				  }
		
								        					  // blGettingReturnPath decides whether this hop is
								        					  // added to the forward trace or the return trace.
								        					  if(!blGettingReturnPath)
								        						  udTrace.add(connintrfcVO);
								        					  else
								        						  udReturnTrace.add(connintrfcVO);
		
								        					  String connintrIp = ipv6AddressVO.getIpv6Address();
								        					  
								        					  // When the destination is the neighbour's own
								        					  // address, the local interface is recorded and the
								        					  // search stops for this address.
								        					  if(Validate.getCompleteIPV6Address(aip).equalsIgnoreCase((Validate.getCompleteIPV6Address(connintrIp)))) {
									      						 arrlst.add(intrfcVO);
									      						 continue;
									      					  }
								        					  else{
											        			  				// The checks go in order: the neighbour itself, then
											        			  				// its directly connected networks, then a recursive
											        			  				// route lookup on the neighbour. The first one that
											        			  				// succeeds adds the neighbour interface.
											        			  				boolean reachedSelf = isIpv6ReachableSelf((Router) connintrfcVO.getParentDevice(), arrlst, Validate.getCompleteIPV6Address(aip));
													      						if(reachedSelf) {
													      							arrlst.add(connintrfcVO);
													      							continue;
													      						}else{
													      							boolean reachedConnected = Ipv6ReachableDC((Router) connintrfcVO.getParentDevice(), arrlst, Validate.getCompleteIPV6Address(aip));
													      							
													      							
													      							if(reachedConnected) {
														      							arrlst.add(connintrfcVO);
														      							continue;
													      							}else{
													      								boolean reachedConnectedAgain = Ipv6ReachableDC((Router) connintrfcVO.getParentDevice(), arrlst, Validate.getCompleteIPV6Address(aip));
													      								if(reachedConnectedAgain) {
															      							arrlst.add(connintrfcVO);
															      							continue;
														      							}else{
														      								boolean reachedStatic = isIpv6ReachableSR((Router) connintrfcVO.getParentDevice(), Validate.getCompleteIPV6Address(aip), arrlst);
														      								if(reachedStatic) {
																      								
																      								if(arrlst.size()>0) {
																      									InterfaceVO vo = arrlst.get(arrlst.size()-1);
																      									
																      								}
																      							
																      								arrlst.add(connintrfcVO);
														      								}
														      							}
													      							
													      							}
													      						}
								        					  }
						        			  }
					        			  }
					        			  }
						        		  }
						        	  }	  
						          }
							}
						}
				
						
				    }
				}
				// The static walk matches neighbour addresses against the static route's next hop
				// instead of the routed prefix; a route with no next hop follows the neighbour on
				// its exit interface.
				if(isStatic) {
				
				HashMap<String, InterfaceVO> hmports = activeRouter.getPorts();
				Iterator itports = hmports.keySet().iterator();
	
				while (itports.hasNext()) {
	
					String key = (String) itports.next();
					InterfaceVO intrfcVO = hmports.get(key);
					ArrayList<InterfaceVO> arrconnintrfcVO = Validate.getAllConnectedDevices(intrfcVO, topology);
					int arrsize = arrconnintrfcVO.size();
	
					for (int i = 0; i < arrsize; i++) {
						
						InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);
						if(connintrfcVO.getIpv6Info() == null || connintrfcVO.getIpv6Info().getIpv6AddressList() == null || connintrfcVO.getIpv6Info().getIpv6AddressList().isEmpty())
							continue;
						for (IPV6AddressVO ipv6AddressVO : connintrfcVO.getIpv6Info().getIpv6AddressList()) {
							if ("".equals(targetIp) ? viaInterface.contains(intrfcVO) : Validate.getCompleteIPV6Address(targetIp).equalsIgnoreCase(Validate.getCompleteIPV6Address(ipv6AddressVO.getIpv6Address()))) {
								if (intrfcVO.getStatus().equalsIgnoreCase("up") 
										&& intrfcVO.getProtocolStatus().equalsIgnoreCase("up")
										&& connintrfcVO.getStatus().equalsIgnoreCase("up") 
										&& connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {
	
									
									if(connintrfcVO.getParentDevice() instanceof Router){
	
										if(!blGettingReturnPath)
											udTrace.add(connintrfcVO);
										else
											udReturnTrace.add(connintrfcVO);
	
										String connintrIp = ipv6AddressVO.getIpv6Address();
	
										/*
										 * The destination is reachable when it is the address of the connected
										 * interface.
										 */
	
										if (Validate.getCompleteIPV6Address(aip).equalsIgnoreCase((Validate.getCompleteIPV6Address(connintrIp)))) {
											arrlst.add(intrfcVO);
											return true;
										} else {
											boolean reachedSelf = isIpv6ReachableSelf((Router) connintrfcVO.getParentDevice(), arrlst, aip);
											if (reachedSelf) {
												arrlst.add(connintrfcVO);
												return true;
											} else {
												boolean reachedConnected = Ipv6ReachableDC(
														(Router) connintrfcVO.getParentDevice(),
														arrlst, aip);
												if (reachedConnected) {
													arrlst.add(connintrfcVO);
													return true;
												} else {
													boolean reachedStatic = isIpv6ReachableSR(
															(Router) connintrfcVO.getParentDevice(),
															aip, arrlst);
													if (reachedStatic) {
														arrlst.add(connintrfcVO);
														return true;
													}
												}
											}
	
										}
									}
								}
							}
						}
					}
				}
			}
			// This router is still the fresh one when no via interface leads to a router, and the
			// recursion below then starts from it.
			com.melvitro.vo.Router connectedRouter = new com.melvitro.vo.Router();
			com.melvitro.vo.Router nextConnectedRouter = null;
				Integer i = 0;
				// For each destination prefix, every port and subinterface of each via router is
				// checked, and the first reachable one ends the search. Otherwise the search
				// continues from a via router that has a port linked back to the active router. If
				// there is none, it continues from the last via router seen.
				if (isOspf) {
	
					for (int j = 0; j < destinationPrefix.size(); j++) {
						
						for (InterfaceVO viaInterfaceVO : viaInterface) {
							
							if (viaInterfaceVO.getParentDevice() instanceof Router) {
								connectedRouter = (Router) viaInterfaceVO.getParentDevice();
								
								Map<String, InterfaceVO> interfaceMap = connectedRouter.getPorts();
								for (String interfaceKey : interfaceMap.keySet()) {
									
									InterfaceVO interfaceVO = interfaceMap.get(interfaceKey);
									boolean isRechableInterface = checkRechableInterfaceForIPV6(interfaceVO, destinationPrefix.get(j), aip, isipv6configured, activeRouter, connectedRouter, arrlst);
									if (interfaceVO.getConnectedInterface() != null && interfaceVO.getConnectedInterface().getIpv6Info() != null && interfaceVO.getConnectedInterface().getParentDevice() instanceof Router && activeRouter == (Router) interfaceVO.getConnectedInterface().getParentDevice()) {
										if (nextConnectedRouter == null) {
											nextConnectedRouter = connectedRouter;
										}
									}
									if (isRechableInterface) {
										return isRechableInterface;
									} else {
										if (!isRechableInterface) {
											Iterator<String> subIntfKeys = interfaceVO.getSubInfMap().keySet().iterator();
											while (subIntfKeys.hasNext()) {
												String subIntfKey = subIntfKeys.next();
												InterfaceVO rtrSubIntf = interfaceVO.getSubInfMap().get(subIntfKey);
												if (rtrSubIntf.getIpv6Info() != null) {
													isRechableInterface = checkRechableInterfaceForIPV6(rtrSubIntf, destinationPrefix.get(j), aip, isipv6configured, activeRouter, connectedRouter, arrlst);
													if (rtrSubIntf.getConnectedInterface() != null && rtrSubIntf.getConnectedInterface().getIpv6Info() != null && rtrSubIntf.getConnectedInterface().getParentDevice() instanceof Router && activeRouter == (Router) rtrSubIntf.getConnectedInterface().getParentDevice()){
														if (nextConnectedRouter == null) {
															nextConnectedRouter = connectedRouter;
														}
													}
													if (isRechableInterface) {
														return isRechableInterface;
													} 
												}
											}
										}
									}
								}
							}
						}
						// In the OSPF branch i is only counted. In the static branch it pairs the
						// k-th via interface with the k-th destination prefix.
						i++;
					}
					if (nextConnectedRouter == null) {
						nextConnectedRouter = connectedRouter;
					}
					return isIpv6ReachableSR(nextConnectedRouter, aip, arrlst);
					
				}else if(isStatic) {
				for (InterfaceVO viaInterfaceVO : viaInterface) {
					if (viaInterfaceVO.getConnectedInterface().getParentDevice() instanceof Router) {
						connectedRouter = (Router) viaInterfaceVO.getConnectedInterface().getParentDevice();
						
						// Any address on the far interface other than the static next hop makes
						// this route unusable.
						if(viaInterfaceVO.getMStrKey().contains("g") && viaInterfaceVO.getConnectedInterface().getIpv6Info() != null && !viaInterfaceVO.getConnectedInterface().getIpv6Info().equals(staticIpv6Address)) {
							for (IPV6AddressVO ipv6AddressVO : viaInterfaceVO.getConnectedInterface().getIpv6Info().getIpv6AddressList()) {
								if (!Validate.getCompleteIPV6Address(staticIpv6Address).equalsIgnoreCase(Validate.getCompleteIPV6Address(ipv6AddressVO.getIpv6Address()))) {
									return false;
								}
							}
						}
						
						if(staticIpv6Address != "" && viaInterfaceVO.getConnectedInterface().getIpv6Info() != null && !viaInterfaceVO.getConnectedInterface().getIpv6Info().equals(staticIpv6Address)) {
							for (IPV6AddressVO ipv6AddressVO : viaInterfaceVO.getConnectedInterface().getIpv6Info().getIpv6AddressList()) {
								if (!Validate.getCompleteIPV6Address(staticIpv6Address).equalsIgnoreCase(Validate.getCompleteIPV6Address(ipv6AddressVO.getIpv6Address()))) {
									return false;
								}
							}
						}
						
						Map<String, InterfaceVO> interfaceMap = connectedRouter.getPorts();
						for (String interfaceKey : interfaceMap.keySet()) {
							InterfaceVO interfaceVO = interfaceMap.get(interfaceKey);
							
							if(interfaceVO.getIpv6Info() == null || interfaceVO.getIpv6Info().getIpv6AddressList() == null || interfaceVO.getIpv6Info().getIpv6AddressList().isEmpty()) 
								continue;
							
							for (IPV6AddressVO ipv6AddressVO : interfaceVO.getIpv6Info().getIpv6AddressList()) {
								// The port's address lies inside the destination prefix. It is
								// reachable when it is the destination itself, or when a PC with
								// that address is connected to this router.
								if(Validate.isOverlap(ipv6AddressVO.getIpv6Address(), destinationPrefix.get(i), destinationMask.get(i))) {
									if (Validate.getCompleteIPV6Address(aip).equalsIgnoreCase(Validate.getCompleteIPV6Address(ipv6AddressVO.getIpv6Address()))) {
										return true;
									} else {
										Pc[] pcs = topology.getPcs();
										for (Pc pc : pcs) {
											if (pc.getPorts("00").getIpv6Info() != null) {
												ArrayList<IPV6AddressVO> pcIntfIpv6Addresses = pc.getPorts("00").getIpv6Info().getIpv6AddressList();
												// Only the first address on a PC's port "00" is
												// compared.
												if (pcIntfIpv6Addresses.iterator().next().getIpv6Address() != null) {
													if (pcIntfIpv6Addresses.iterator().next().getIpv6Address().equalsIgnoreCase(Validate.getCompleteIPV6Address(aip))) {
														if(Validate.checkRouterConnectivity(connectedRouter, pc, topology)) {
															return true;
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
					i++;
				}
				// Nothing matched on this router, so the search continues from the last router
				// reached through a static via interface.
				return isIpv6ReachableSR(connectedRouter, aip, arrlst);
				}
				return false;
		
			}
			return false;
	}

	/**
	 * Returns true when aip is one of interfaceVO's IPv6 addresses inside destinationPrefix, or is
	 * the first address on port "00" of a PC reachable from connectedRouter. The arrlst parameter
	 * hides the field of the same name, and isipv6configured is passed by value, so setting it has
	 * no effect on the caller.
	 */
	public boolean checkRechableInterfaceForIPV6(InterfaceVO interfaceVO,String destinationPrefix,String aip,boolean 
			isipv6configured,com.melvitro.vo.Router activeRouter,com.melvitro.vo.Router connectedRouter,ArrayList<InterfaceVO> arrlst){
			if(interfaceVO.getIpv6Info()!=null){
				if(interfaceVO.getIpv6Info().getIpv6AddressList()!=null && !interfaceVO.getIpv6Info().getIpv6AddressList().isEmpty()){
							Iterator<IPV6AddressVO> iterator=interfaceVO.getIpv6Info().getIpv6AddressList().iterator();
							while(iterator.hasNext()){
								IPV6AddressVO ipv6AddressVO =iterator.next();
								if(Validate.isOverlap(ipv6AddressVO.getIpv6Address(), destinationPrefix, ipv6AddressVO.getIpv6Mask())){
									// Both sides are expanded to the complete IPv6 form and
									// compared ignoring case, so abbreviated and full spellings of
									// the same address match.
									if(Validate.getCompleteIPV6Address(aip).equalsIgnoreCase(Validate.getCompleteIPV6Address(ipv6AddressVO.getIpv6Address()))){
										if(!isipv6configured){ 
											isipv6configured=true;
											arrlst.add(interfaceVO);
										}
										ArrayList<IPV6AddressVO> list=interfaceVO.getIpv6Info().getIpv6AddressList();
										int size=list.size();
										for(int k=0;k<size;k++){
											if(Validate.getCompleteIPV6Address(aip).equalsIgnoreCase(Validate.getCompleteIPV6Address(list.get(k).getIpv6Address()))){
												interfaceVO.getIpv6Info().getIpv6AddressList().get(k).setState("REACH");
										        // Every matching address gets its own new Timer,
										        // which runs ResetAgeState after 20000 ms (20 s) to
										        // age the REACH state.
										        new Timer().schedule(new ResetAgeState(interfaceVO,list.get(k)),20000);
												
											list.get(k).setReached(true);
											}
										}
										if(!activeRouter.getHostname().equalsIgnoreCase(connectedRouter.getHostname())){
											HashMap<String,InterfaceVO> hmSourceRouterInf=activeRouter.getPorts();
											Iterator itSourceRouterInf=hmSourceRouterInf.keySet().iterator();
											while(itSourceRouterInf.hasNext()){
												String key_SourceRouterInf=(String)itSourceRouterInf.next();
												InterfaceVO srcRtrIntf=hmSourceRouterInf.get(key_SourceRouterInf);
												if(srcRtrIntf.getIpv6Info()!=null){
													ArrayList<IPV6AddressVO> srcRtrIntfAddrs=srcRtrIntf.getIpv6Info().getIpv6AddressList();
													for(IPV6AddressVO addr:srcRtrIntfAddrs){
														String addrStr=addr.getIpv6Address();
														if(isIpv6AddrInRoutingMap(connectedRouter, addrStr)!=null){
															
															return true;
														}
													}
												}
											
											}
											return true;
										}
										return true;
								}else{
								// When no address of interfaceVO matches aip, PCs in the topology
								// are tried instead. Only the first IPv6 address on each PC's port
								// "00" is compared, and an empty list there makes next() throw.
								Pc[] pcs=topology.getPcs();
								for(Pc pc:pcs){
									if(pc.getPorts("00").getIpv6Info()!=null){
										ArrayList<IPV6AddressVO> pcIntfIpv6Addresses=pc.getPorts("00").getIpv6Info().getIpv6AddressList();
										if(pcIntfIpv6Addresses.iterator().next().getIpv6Address()!=null){
											if((pcIntfIpv6Addresses.iterator().next().getIpv6Address()).equalsIgnoreCase(Validate.getCompleteIPV6Address(aip))){
												if(Validate.checkRouterConnectivity(connectedRouter, pc, topology)){
													if(!isipv6configured){
														arrlst.add(pc.getPorts("00"));
													}
													ArrayList<IPV6AddressVO> list=interfaceVO.getIpv6Info().getIpv6AddressList();
													int size=list.size();
													for(int k=0;k<size;k++){
														// Unlike the matching step above, this compares the
														// raw text of aip with each address, ignoring case
														// only, without expanding either side.
														if(aip.equalsIgnoreCase(list.get(k).getIpv6Address())){
															interfaceVO.getIpv6Info().getIpv6AddressList().get(k).setState("REACH");
													        new Timer().schedule(new ResetAgeState(interfaceVO,list.get(k)),20000);
														list.get(k).setReached(true);
														}
													}
													if(!activeRouter.getHostname().equalsIgnoreCase(connectedRouter.getHostname())){
														HashMap<String,InterfaceVO> hmSourceRouterInf=activeRouter.getPorts();
														Iterator itSourceRouterInf=hmSourceRouterInf.keySet().iterator();
														while(itSourceRouterInf.hasNext()){
															String key_SourceRouterInf=(String)itSourceRouterInf.next();
															InterfaceVO srcRtrIntf=hmSourceRouterInf.get(key_SourceRouterInf);
															if(srcRtrIntf.getIpv6Info()!=null){
																ArrayList<IPV6AddressVO> srcRtrIntfAddrs=srcRtrIntf.getIpv6Info().getIpv6AddressList();
																for(IPV6AddressVO addr:srcRtrIntfAddrs){
																	String addrStr=addr.getIpv6Address();
																	if(isIpv6AddrInRoutingMap(connectedRouter, addrStr)!=null){
																		return true;
																	}
																}
															}
														}
														return true;
													}
													return true;
												}
										}	
										}
									}	
									}	
								}
						}
				}
			}
			}
			return false;
	}

	/**
	 * Scans activeRouter's ports for an up/up interface whose primary or secondary IPv4 address
	 * equals aip. On the first match it records ARP entries on both ends of the link, converges,
	 * appends the interface to arrlst and returns true. Sub-interfaces are searched only for ports
	 * whose own addresses do not match.
	 */
	public boolean isReachableSelf(com.melvitro.vo.Router activeRouter, String aip,
			ArrayList<InterfaceVO> arrlst, Device srcDevice,
			HashMap<String, ArpVO> hmArp, String deviceNameOfHmArp,
			Topology topology) {
		boolean reachable = false;
		// Pick all the interfaces given on the device
		HashMap<String, InterfaceVO> hmports = activeRouter.getPorts();
		Iterator itports = hmports.keySet().iterator();
		while (itports.hasNext()) {
			String key = (String) itports.next();
			InterfaceVO intrfcVO = hmports.get(key);

			String ip = intrfcVO.getIp();
			String ipSec=  intrfcVO.getIpSecondaryAddress();
			if(intrfcVO.getParentDevice()instanceof com.melvitro.vo.Router && intrfcVO.getConnectedInterface()!=null
					&& intrfcVO.getConnectedInterface().getParentDevice()instanceof com.melvitro.vo.Router ){
				// strSourceIp takes the address of the first router-to-router interface visited.
				// Ports come from a HashMap, so which interface that is does not follow insertion
				// order.
				if(strSourceIp==null || "".equals(strSourceIp)){
					strSourceIp = ip;
				}
			}
			// ip and ipSec are dereferenced here, so every port needs both addresses non-null.
			if(ip.equalsIgnoreCase(aip)||ipSec.equalsIgnoreCase(aip)){
		
					if (intrfcVO.getStatus().equalsIgnoreCase("up")
							&& intrfcVO.getProtocolStatus().equalsIgnoreCase(
									"up")) {
						boolean isnetwrksame = true;
						if (isnetwrksame) {
							srcDevice = activeRouter;
							
							// The last entry of arrlst is the previous hop; the NAT list is
							// updated only when that hop has a non-empty MAC.
							if(arrlst.size()>0){
								InterfaceVO intoadd=arrlst.get(arrlst.size()-1);
								
								if(intoadd.getMstrMAC()!=null && !intoadd.getMstrMAC().equalsIgnoreCase("")){
									String ipint=intoadd.getIp();
									if(ipint==null || ipint.equalsIgnoreCase(""))
										ipint="-";
									
									updateNatVOList(intoadd,null,intrfcVO,activeRouter,mstrProtocol);
								}
								
							}
							
							ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(),
									intrfcVO.getMstrName(), intrfcVO.getIp(),
									mstrProtocol, "dynamic",
									intrfcVO.getAccessVlan(), null, intrfcVO);
	
							// ARP entries are keyed as MAC + "_" + access VLAN. An existing entry
							// keeps its object and has only its IP refreshed.
							if (!hmArp.containsKey(intrfcVO.getMstrMAC()
											+ "_"
											+ intrfcVO.getAccessVlan())
									&& intrfcVO.getMstrMAC() != null) {
								hmArp.put(
										intrfcVO.getMstrMAC()
												+ "_"
												+ intrfcVO.getAccessVlan(),
										arpvo);
							} else {
								if (!"".equals(intrfcVO.getIp())
										&& intrfcVO.getMstrMAC() != null) {
									hmArp.get(
											intrfcVO.getMstrMAC()
													+ "_"
													+ intrfcVO.getAccessVlan())
											.setIp(intrfcVO.getIp());
								}
							}
							
							Ping.addToArp(
									intrfcVO.getMstrMAC()
											+ "_"
											+ intrfcVO.getAccessVlan(), hmArp, topology);
	
							// For computing outbound interface
							// directly connect to devices
							if (intrfcVO.getConnectedInterface() != null) {
								arpvo.setMudConnectedInterface(intrfcVO
										.getConnectedInterface());
								// arpvo now refers to a new entry for the neighbour's table, so
								// the setters below change that entry and not the one stored in
								// hmArp.
								arpvo = new ArpVO(arpvo);
								arpvo.setInterfaceNm(intrfcVO
										.getConnectedInterface()
										.getLocalInterfaceFullName());
								arpvo.setMudConnectedInterface(intrfcVO);
								arpvo.setMudInterface(intrfcVO
										.getConnectedInterface());
								// The neighbour's entry takes the neighbour's access VLAN unless
								// this interface belongs to a Switch.
								if (!(intrfcVO.getParentDevice() instanceof Switch)) {
									arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
								}
								if (!intrfcVO
										.getConnectedInterface()
										.getParentDevice()
										.getHmArpVO()
										.containsKey(
												arpvo.getMacaddress()
														+ "_"
														+ arpvo.getVlanid())) {
									intrfcVO.getConnectedInterface()
											.getParentDevice().getHmArpVO()
											.put(arpvo.getMacaddress()
													+ "_"
													+ arpvo.getVlanid(), arpvo);
								} else{
									// An entry already in the neighbour's table is kept and has
									// only its VLAN overwritten.
									ArpVO udTmpArp = intrfcVO.getConnectedInterface().
											getParentDevice().getHmArpVO().get(arpvo.getMacaddress()
													+ "_"
													+ arpvo.getVlanid());
									udTmpArp.setVlanid(arpvo.getVlanid());
								}
								Ping.addToArp(
										arpvo.getMacaddress()
												+ "_"
												+ intrfcVO.getAccessVlan(),
										intrfcVO.getConnectedInterface()
												.getParentDevice().getHmArpVO(), topology);
	
								// Each call starts convergence with a fresh empty set and list.
								Validate.converge(arpvo,
										new HashSet<>(),
										new ArrayList<>(), topology, mstrProtocol);
							}
	
							arrlst.add(intrfcVO);
	
							reachable = true;
							return reachable;
						}
					}
				
			} else {
			
			HashMap<String, InterfaceVO> subInterfaceMap = intrfcVO.getSubInfMap();
			if( subInterfaceMap.size() != 0){
				Iterator iterKey = subInterfaceMap.keySet().iterator();
				while(iterKey.hasNext()){
					InterfaceVO udSubInterface = subInterfaceMap.get(iterKey.next());
					ip = udSubInterface.getIp();
					if(strSourceIp==null || "".equals(strSourceIp)){
						strSourceIp = ip;
					}
					if(ip.equalsIgnoreCase(aip)){
						if (udSubInterface.getStatus().equalsIgnoreCase("up")
								&& udSubInterface.getProtocolStatus().equalsIgnoreCase(
										"up")) {
							boolean isnetwrksame = true;
							if (isnetwrksame) {
								srcDevice = activeRouter;
								if(arrlst.size()>0){
									InterfaceVO intoadd=arrlst.get(arrlst.size()-1);
									
									if(intoadd.getMstrMAC()!=null && !intoadd.getMstrMAC().equalsIgnoreCase("")){
										String ipint=intoadd.getIp();
										if(ipint==null || ipint.equalsIgnoreCase(""))
											ipint="-";
										
										updateNatVOList(intoadd,null,udSubInterface,activeRouter,mstrProtocol);
									}
									
								}
								
								// The ARP interface name comes from whatever is connected to the
								// parent interface, falling back to the sub-interface's own name
								// when that search returns an empty string.
								// Name of the interface connected to the parent interface, if any
								String interfaceName = searchConnectedInterfaceName(
										udSubInterface.getParentInterfaceVO(), deviceNameOfHmArp);
								if(interfaceName.equals("")){
									interfaceName = udSubInterface.getMstrName();
								}
								ArpVO arpvo = new ArpVO(udSubInterface.getMstrMAC(),
										interfaceName, udSubInterface.getIp(),
										mstrProtocol, "dynamic",
										udSubInterface.getAccessVlan(), null, udSubInterface);
								
								if (!hmArp.containsKey(udSubInterface.getMstrMAC()
												+ "_"
												+ udSubInterface.getAccessVlan())) {
									hmArp.put(
											udSubInterface.getMstrMAC()
													+ "_"
													+ udSubInterface.getAccessVlan(),
											arpvo);
								} else {
									if (!"".equals(udSubInterface.getIp())) {
										hmArp.get(
												udSubInterface.getMstrMAC()
														+ "_"
														+ udSubInterface.getAccessVlan()).setIp(
												udSubInterface.getIp());
									}
								}
								

								Ping.addToArp(
										udSubInterface.getMstrMAC()
												+ "_"
												+ udSubInterface.getAccessVlan(), hmArp, topology);

								// For computing outbound interface
								// directly connect to devices
								if (udSubInterface.getConnectedInterface() != null) {
									arpvo.setMudConnectedInterface(udSubInterface
											.getConnectedInterface());
									arpvo = new ArpVO(arpvo);
									arpvo.setInterfaceNm(udSubInterface
											.getConnectedInterface()
											.getLocalInterfaceFullName());
									arpvo.setMudConnectedInterface(udSubInterface);
									arpvo.setMudInterface(udSubInterface
											.getConnectedInterface());
									if (!udSubInterface
											.getConnectedInterface()
											.getParentDevice()
											.getHmArpVO()
											.containsKey(
													arpvo.getMacaddress()
															+ "_"
															+ arpvo.getVlanid())) {
										udSubInterface.getConnectedInterface()
												.getParentDevice().getHmArpVO()
												.put(arpvo.getMacaddress()
														+ "_"
														+ arpvo.getVlanid(), arpvo);
									} else{
										ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice()
												.getHmArpVO().get(arpvo.getMacaddress()
														+ "_"
														+ arpvo.getVlanid());
										udTmpArp.setVlanid(arpvo.getVlanid());
									}
									Ping.addToArp(
											arpvo.getMacaddress()
													+ "_"
													+ udSubInterface.getAccessVlan(),
											intrfcVO.getConnectedInterface()
													.getParentDevice().getHmArpVO(), topology);

									Validate.converge(arpvo,
											new HashSet<>(),
											new ArrayList<>(), topology, mstrProtocol);
								}

								arrlst.add(udSubInterface);

								reachable = true;
								return reachable;
							}
						}
					}
				}
			}
			}
		}
		return reachable;
	}

	/**
	 * Any device that is not a Router is cast to Switch, so other device types throw
	 * ClassCastException. Unlike isReachableSelf, this does not stop at the first match: every
	 * up/up interface holding aip is appended to arrlst.
	 */
	public boolean isIpv6ReachableSelf(Device mudActiveDevice,ArrayList<InterfaceVO> arrlst, String aip) 
	{
		boolean reachable = false;
		
		// aip is expanded once so that each interface address, expanded the same way, can be
		// compared against it.
		String TargetIpv6Address=Validate.getCompleteIPV6Address(aip);
		
		com.melvitro.vo.Router activeRouter = null;
		Switch activeSwitch = null;
		
		HashMap<String,InterfaceVO> hmports;
		// Pick all the interfaces given on the device
		if(mudActiveDevice instanceof com.melvitro.vo.Router){
			activeRouter = (com.melvitro.vo.Router)mudActiveDevice;
			hmports = activeRouter.getPorts();
		}
		else{
			activeSwitch = (Switch)mudActiveDevice;
			hmports = activeSwitch.getPorts();
		}
		
		Iterator itports = hmports.keySet().iterator();
		while (itports.hasNext()) {
			String key = (String) itports.next();
			InterfaceVO intrfcVO = hmports.get(key);

			if(intrfcVO.getIpv6Info()!=null){
				int size=intrfcVO.getIpv6Info().getIpv6AddressList().size();
		
				for(int i=0;i<size;i++){
					String ip = intrfcVO.getIpv6Info().getIpv6AddressList().get(i).getIpv6Address();
					if(intrfcVO.getParentDevice()instanceof com.melvitro.vo.Router && intrfcVO.getConnectedInterface()!=null
							&& intrfcVO.getConnectedInterface().getParentDevice()instanceof com.melvitro.vo.Router ){
						// On this path strSourceIp can receive an IPv6 address.
						if(strSourceIp==null || "".equals(strSourceIp)){
							strSourceIp = ip;
						}
					}
					if(Validate.getCompleteIPV6Address(ip).equalsIgnoreCase(TargetIpv6Address)){
		
							if (intrfcVO.getStatus().equalsIgnoreCase("up")
									&& intrfcVO.getProtocolStatus().equalsIgnoreCase(
											"up")) {
								boolean isnetwrksame = true;
								if (isnetwrksame) {
									if(arrlst.size()>0){
										InterfaceVO intoadd=arrlst.get(arrlst.size()-1);
										
										if(intoadd.getMstrMAC()!=null && !intoadd.getMstrMAC().equalsIgnoreCase("")){
											String ipint=intoadd.getIpv6Info().getIpv6AddressList().get(i).getIpv6Address();
											if(ipint==null || ipint.equalsIgnoreCase(""))
												ipint="-";
											
										}
										
									}
									
									// for computing return path
									if (!blGettingReturnPath) {
										udTrace.add(intrfcVO);
									}
				
									arrlst.add(intrfcVO);
				
									reachable = true;
								}
							}
						
					}
					}
					
			}
			// Sub-interfaces are searched only while no match has been found. Once reachable is
			// true, the sub-interfaces of later ports are skipped.
			if(!reachable){
			
			HashMap<String, InterfaceVO> subInfMap = intrfcVO.getSubInfMap();
		
			Iterator subInfports = subInfMap.keySet().iterator();
			while (subInfports.hasNext()) {
				String subInfkey = (String) subInfports.next();
				InterfaceVO subIntrfcVO = subInfMap.get(subInfkey);

				if(subIntrfcVO.getIpv6Info()!=null){
					int size=subIntrfcVO.getIpv6Info().getIpv6AddressList().size();
			
					for(int i=0;i<size;i++){
						String ip = subIntrfcVO.getIpv6Info().getIpv6AddressList().get(i).getIpv6Address();
						
						if(Validate.getCompleteIPV6Address(ip).equalsIgnoreCase(TargetIpv6Address)){
							
								if (subIntrfcVO.getStatus().equalsIgnoreCase("up")
										&& subIntrfcVO.getProtocolStatus().equalsIgnoreCase(
												"up")) {
									
									// A match on a sub-interface appends the parent interface, not
									// the sub-interface.
									arrlst.add(intrfcVO);
									reachable = true;
								}
							
						}
					}
				}
			}
			}
		}
		return reachable;
	}

	/**
	 * Checks whether there is any physical path with in the Switch to reach the
	 * destination (Implementation of Depth First Search).
	 */
	public boolean isReachableSwitch(Switch atrSwitch, String astrMstrIp, HashSet<Device> ahsetIncluded,
			ArrayList<InterfaceVO> aalPCInterface, HashMap<String, ArpVO> ahmArp, String aDeviceNameOfHmArp) {

		// The visited set is shared with every recursive call, so each switch is searched at most
		// once per lookup. This stops endless recursion when switches are cabled in a loop, and a
		// switch seen before returns false at once.
		if (!ahsetIncluded.add(atrSwitch)) {
			return false;
		}
		HashMap<String, InterfaceVO> hmports = atrSwitch.getPorts();
		Iterator itports = hmports.keySet().iterator();
		String dfltgatway = atrSwitch.getMstrDfltgtwy();
		LOGGER.debug(new StringBuilder("Value of Default Gateway Ip = ").append(dfltgatway).toString());

		/* Logic will be executed for all ports of the device */
		while (itports.hasNext()) {
			String key;
			ArrayList<InterfaceVO> arrconnintrfcVO;
			LOGGER.debug("In Direct connection");

			key = (String) itports.next();
			InterfaceVO sintrfcVO = hmports.get(key);
			arrconnintrfcVO = Validate.getAllConnectedDevices(sintrfcVO, topology);
			int arrsize = arrconnintrfcVO.size();

			for (int i = 0; i < arrsize; i++) {

				InterfaceVO arrconnintrfcVO2 = arrconnintrfcVO.get(i);

				Device dvc = arrconnintrfcVO2.getParentDevice();
				if (dvc instanceof com.melvitro.vo.Router) {
					com.melvitro.vo.Router rtr = (com.melvitro.vo.Router) dvc;
					// NAT state is only recorded here. isInsideFound is set but never cleared in
					// this method, so it stays true for the rest of this object's use.
					if (rtr.isNatEnabled() && !arrconnintrfcVO2.getIPNatInOutStatus().equalsIgnoreCase("inside")) {
					} else if (rtr.isNatEnabled() && arrconnintrfcVO2.getIPNatInOutStatus().equalsIgnoreCase("inside")) {
						isInsideFound = true;
					}

					if (arrconnintrfcVO2.getIp().equalsIgnoreCase(astrMstrIp)) {
						String switchIp = "";
						String switchSubnet = "";
						// Switch VLAN interfaces are stored under "v" plus the VLAN number, for
						// example "v10". The router's access VLAN picks the switch's address for
						// the same-network check.
						if ((hmports.get("v" + arrconnintrfcVO2.getAccessVlan())) != null) {
							switchIp = hmports.get("v" + arrconnintrfcVO2.getAccessVlan()).getIp();
							switchSubnet = hmports.get("v" + arrconnintrfcVO2.getAccessVlan()).getSubnet();
						} else if (arrconnintrfcVO2.getIp() != "" && arrconnintrfcVO2.getIp() != null
								&& hmports.get("v" + arrconnintrfcVO2.getAccessVlan()) == null
								&& arrconnintrfcVO2.getParentInterfaceVO() != null) {
							switchIp = arrconnintrfcVO2.getIp();
							switchSubnet = arrconnintrfcVO2.getSubnet();

						}

						String interNetId = Validate.getNetwork(switchIp, switchSubnet);
						String connNetId = Validate.getNetwork(arrconnintrfcVO2.getIp(), arrconnintrfcVO2.getSubnet());

						if (interNetId.equals(connNetId)) {
							if (aalPCInterface.size() > 0) {
								InterfaceVO intoadd = aalPCInterface.get(aalPCInterface.size() - 1);
								if (intoadd.getMstrMAC() != null) {
									if (!intoadd.getMstrMAC().equalsIgnoreCase("")) {
										String ip = intoadd.getIp();
										if (ip == null || ip.equalsIgnoreCase("")) {
											ip = "-";
										}
									}
								}
							}
							InterfaceVO intrfcVO = arrconnintrfcVO.get(i);
							// These reassignments change only the local parameter copies. The
							// caller's map and hostname are left as they were, and later recursive
							// calls get whatever values this frame holds at that point.
							ahmArp = intrfcVO.getParentDevice().getHmArpVO();
							aDeviceNameOfHmArp = intrfcVO.getParentDevice().getHostname();
							ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO.getIp(),
									mstrProtocol, "dynamic", intrfcVO.getAccessVlan(), null, intrfcVO);
							// ARP entries are keyed by MAC, then "_", then VLAN, for example
							// "aa:bb_10". An existing entry is never replaced; only its IP is
							// refreshed, and only when the interface has a non-empty one.
							if (!ahmArp.containsKey(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan())) {
								ahmArp.put(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), arpvo);

							} else if (!"".equals(intrfcVO.getIp())) {
								ahmArp.get(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan())
										.setIp(intrfcVO.getIp());
							}

							this.addToArp(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), ahmArp, this.topology);
							if (intrfcVO.getConnectedInterface() != null) {
								arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
								// The entry already stored on this device keeps the connected
								// interface set just above. A new object is built for the
								// neighbour's table so that the setters below do not change the
								// stored entry.
								arpvo = new ArpVO(arpvo);
								arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
								arpvo.setMudConnectedInterface(intrfcVO);

								arpvo.setMudInterface(intrfcVO.getConnectedInterface());

								// A reverse entry made for a switch interface keeps that switch's
								// own access VLAN. Any other device takes the peer interface's
								// VLAN, so the key used on the neighbour can differ from the one
								// used here.
								if (!(intrfcVO.getParentDevice() instanceof Switch)) {
									arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
								}
								if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO()
										.containsKey(arpvo.getMacaddress() + "_" + arpvo.getVlanid())) {
									intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO()
											.put(arpvo.getMacaddress() + "_" + arpvo.getVlanid(), arpvo);

								} else {
									ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO()
											.get(arpvo.getMacaddress() + "_" + arpvo.getVlanid());
									udTmpArp.setVlanid(arpvo.getVlanid());
								}

								this.addToArp(arpvo.getMacaddress() + "_" + intrfcVO.getAccessVlan(),
										intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO(), this.topology);
								// Convergence starts from a fresh visited set and path list, so it
								// does not share state with this search.
								Validate.converge(arpvo, new HashSet<>(), new ArrayList<>(), topology, mstrProtocol);
							}
							// The first match ends the search, and ports not yet examined are
							// skipped.
							aalPCInterface.add(arrconnintrfcVO.get(i));
							return true;
						}
					} else if (dfltgatway != null && !dfltgatway.equalsIgnoreCase("")
							&& dfltgatway.equalsIgnoreCase(arrconnintrfcVO.get(i).getIp())) {
						// blGettingReturnPath chooses the trace list: udTrace for the outbound
						// path, udReturnTrace for the return path.
						if (!blGettingReturnPath) {
							this.udTrace.add(arrconnintrfcVO.get(i));
						} else {
							this.udReturnTrace.add(arrconnintrfcVO.get(i));
						}
						// The switch must hold a "v"-prefixed VLAN interface for the router's
						// access VLAN, or this lookup yields null.
						String switchIp = hmports.get("v" + arrconnintrfcVO2.getAccessVlan()).getIp();
						String switchSubnet = hmports.get("v" + arrconnintrfcVO2.getAccessVlan()).getSubnet();

						String interNetId = Validate.getNetwork(switchIp, switchSubnet);
						String connNetId = Validate.getNetwork(arrconnintrfcVO2.getIp(), arrconnintrfcVO2.getSubnet());

						// Thanks to the short-circuit, the router is searched only when its
						// interface shares a network with the switch VLAN interface.
						boolean blStpresult = interNetId.equals(connNetId)
								&& this.isreachableRouter(rtr, astrMstrIp, aalPCInterface, ahmArp,
								null, !true, aDeviceNameOfHmArp, topology);
						if (blStpresult == true) {
							if (aalPCInterface.size() > 0) {
								InterfaceVO intoadd = aalPCInterface.get(aalPCInterface.size() - 1);
								if (intoadd.getMstrMAC() != null) {
									if (!intoadd.getMstrMAC().equalsIgnoreCase("")) {
										String ip = intoadd.getIp();
										if (ip == null || ip.equalsIgnoreCase("")) {
											ip = "-";
										}
									}
								}
							}
							InterfaceVO intrfcVO = arrconnintrfcVO.get(i);
							ahmArp = intrfcVO.getParentDevice().getHmArpVO();
							aDeviceNameOfHmArp = intrfcVO.getParentDevice().getHostname();
							ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO.getIp(),
									mstrProtocol, "dynamic", intrfcVO.getAccessVlan(), null, intrfcVO);
							if (!ahmArp.containsKey(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan())) {
								ahmArp.put(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), arpvo);

							} else if (!"".equals(intrfcVO.getIp())) {
								ahmArp.get(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan())
										.setIp(intrfcVO.getIp());
							}

							this.addToArp(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), ahmArp, this.topology);
							if (intrfcVO.getConnectedInterface() != null) {
								arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
								arpvo = new ArpVO(arpvo);
								arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
								arpvo.setMudConnectedInterface(intrfcVO);

								arpvo.setMudInterface(intrfcVO.getConnectedInterface());

								if (!(intrfcVO.getParentDevice() instanceof Switch)) {
									arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
								}

								if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO()
										.containsKey(arpvo.getMacaddress() + "_" + arpvo.getVlanid())) {
									intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO()
											.put(arpvo.getMacaddress() + "_" + arpvo.getVlanid(), arpvo);

								} else {
									ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO()
											.get(arpvo.getMacaddress() + "_" + arpvo.getVlanid());
									udTmpArp.setVlanid(arpvo.getVlanid());
								}

								this.addToArp(arpvo.getMacaddress() + "_" + intrfcVO.getAccessVlan(),
										intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO(), this.topology);
								Validate.converge(arpvo, new HashSet<>(), new ArrayList<>(), topology, mstrProtocol);
							}
							aalPCInterface.add(arrconnintrfcVO.get(i));
							return true;
						}

					}
				}
				if (dvc instanceof Switch) {
					// The neighbour switch goes into the trace before it is known to lead
					// anywhere. Dead-end branches therefore stay in udTrace or udReturnTrace.
					if (!blGettingReturnPath) {
						this.udTrace.add(arrconnintrfcVO.get(i));
					} else {
						this.udReturnTrace.add(arrconnintrfcVO.get(i));
					}
					if ("up".equalsIgnoreCase(arrconnintrfcVO2.getProtocolStatus())
							&& arrconnintrfcVO2.getIp().equalsIgnoreCase(astrMstrIp)) {
						// A target found on a neighbour switch counts only if this switch's VLAN
						// interface for the local port has an IP. That match goes into alPath, not
						// aalPCInterface.
						if (hmports.get("v" + sintrfcVO.getAccessVlan()).getIp() != null
								&& !hmports.get("v" + sintrfcVO.getAccessVlan()).getIp().equals("")) {
							this.alPath.add(arrconnintrfcVO.get(i));
							return true;
						} else {
							return false;
						}
					} else {
						// RECURSIVE CALL
						boolean blSwResult = this.isReachableSwitch((Switch) dvc, astrMstrIp, ahsetIncluded,
								aalPCInterface, ahmArp, aDeviceNameOfHmArp);
						if (blSwResult) {

							if (aalPCInterface.size() > 0) {
								InterfaceVO intoadd = aalPCInterface.get(aalPCInterface.size() - 1);
								if (intoadd.getMstrMAC() != null) {
									if (!intoadd.getMstrMAC().equalsIgnoreCase("")) {
										String ip = intoadd.getIp();
										if (ip == null || ip.equalsIgnoreCase("")) {
											ip = "-";
										}
									}
								}
							}
							InterfaceVO intrfcVO = arrconnintrfcVO.get(i);
							ahmArp = intrfcVO.getParentDevice().getHmArpVO();
							aDeviceNameOfHmArp = intrfcVO.getParentDevice().getHostname();
							ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO.getIp(),
									mstrProtocol, "dynamic", intrfcVO.getAccessVlan(), null, intrfcVO);
							if (!ahmArp.containsKey(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan())) {
								ahmArp.put(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), arpvo);

							} else if (!"".equals(intrfcVO.getIp())) {
								ahmArp.get(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan())
										.setIp(intrfcVO.getIp());
							}

							this.addToArp(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), ahmArp, this.topology);
							if (intrfcVO.getConnectedInterface() != null) {
								arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
								arpvo = new ArpVO(arpvo);
								arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
								arpvo.setMudConnectedInterface(intrfcVO);

								arpvo.setMudInterface(intrfcVO.getConnectedInterface());

								if (!(intrfcVO.getParentDevice() instanceof Switch)) {
									arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
								}

								if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO()
										.containsKey(arpvo.getMacaddress() + "_" + arpvo.getVlanid())) {
									intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO()
											.put(arpvo.getMacaddress() + "_" + arpvo.getVlanid(), arpvo);

								} else {
									ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO()
											.get(arpvo.getMacaddress() + "_" + arpvo.getVlanid());
									udTmpArp.setVlanid(arpvo.getVlanid());
								}

								this.addToArp(arpvo.getMacaddress() + "_" + intrfcVO.getAccessVlan(),
										intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO(), this.topology);
								Validate.converge(arpvo, new HashSet<>(), new ArrayList<>(), topology, mstrProtocol);
							}

							// Unlike the other branches, the interface is added to the path only
							// when it is up and has an IP.
							if ("up".equals(arrconnintrfcVO.get(i).getProtocolStatus())
									&& !("".equals(arrconnintrfcVO.get(i).getIp()))) {
								aalPCInterface.add(arrconnintrfcVO.get(i));
							}

							return true;
						}
					}
				} else if (dvc instanceof Pc) {

					InterfaceVO interfaceVO = null;
					if (arrconnintrfcVO2.getIp().equals(astrMstrIp)) {

						boolean blIsLocalIp = false;
						// The target is treated as local only when it and the switch VLAN
						// interface give the same network id under that interface's mask.
						interfaceVO = hmports.get("v" + sintrfcVO.getAccessVlan());
						/** ******Logic for Checking whether same Network or not******* */
						if (interfaceVO != null && !interfaceVO.getIp().equals("") && !interfaceVO.getSubnet().equals("")) {
							String strPcSubnet = interfaceVO.getSubnet();
							blIsLocalIp = (interfaceVO != null && !"".equals(interfaceVO.getIp())
									&& Validate.getNetwork(astrMstrIp, strPcSubnet)
											.equals(Validate.getNetwork(interfaceVO.getIp(), strPcSubnet)));
						}

						if (!blGettingReturnPath) {
							this.udTrace.add(arrconnintrfcVO.get(i));
						} else {
							this.udReturnTrace.add(arrconnintrfcVO.get(i));
						}

						// A PC's single port is stored under the key "00".
						InterfaceVO udPcInterface = ((Pc) dvc).getPorts("00");
						if (!udPcInterface.getIp().equals("") && udPcInterface.getIp().equals(astrMstrIp) && blIsLocalIp) {

							// The PC port is appended to udTrace whichever direction is being
							// traced. The PC port is then followed in aalPCInterface by the local
							// switch port added at the end of this branch.
							aalPCInterface.add(udPcInterface);
							this.udTrace.add(udPcInterface);
							if (aalPCInterface.size() > 0) {
								InterfaceVO intoadd = aalPCInterface.get(aalPCInterface.size() - 1);
								if (intoadd.getMstrMAC() != null) {
									if (!intoadd.getMstrMAC().equalsIgnoreCase("")) {
										String ip = intoadd.getIp();
										if (ip == null || ip.equalsIgnoreCase("")) {
											ip = "-";
										}
									}
								}
							}
							InterfaceVO intrfcVO = arrconnintrfcVO.get(i);
							ahmArp = intrfcVO.getParentDevice().getHmArpVO();
							aDeviceNameOfHmArp = intrfcVO.getParentDevice().getHostname();
							ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO.getIp(),
									mstrProtocol, "dynamic", intrfcVO.getAccessVlan(), null, intrfcVO);
							if (!ahmArp.containsKey(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan())) {
								ahmArp.put(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), arpvo);

							} else if (!"".equals(intrfcVO.getIp())) {
								ahmArp.get(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan())
										.setIp(intrfcVO.getIp());
							}

							this.addToArp(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), ahmArp, this.topology);
							if (intrfcVO.getConnectedInterface() != null) {
								arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
								arpvo = new ArpVO(arpvo);
								arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
								arpvo.setMudConnectedInterface(intrfcVO);

								arpvo.setMudInterface(intrfcVO.getConnectedInterface());

								if (!(intrfcVO.getParentDevice() instanceof Switch)) {
									arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
								}

								if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO()
										.containsKey(arpvo.getMacaddress() + "_" + arpvo.getVlanid())) {
									intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO()
											.put(arpvo.getMacaddress() + "_" + arpvo.getVlanid(), arpvo);

								} else {
									ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO()
											.get(arpvo.getMacaddress() + "_" + arpvo.getVlanid());
									udTmpArp.setVlanid(arpvo.getVlanid());
								}

								this.addToArp(arpvo.getMacaddress() + "_" + intrfcVO.getAccessVlan(),
										intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO(), this.topology);
								Validate.converge(arpvo, new HashSet<>(), new ArrayList<>(), topology, mstrProtocol);
							}
							aalPCInterface.add(sintrfcVO);
							return true;
						}

					}
				}
			}
		}

		// This is reached when no port of this switch, or of any switch beyond it, leads to the
		// target.
		return false;

	}

	 public boolean isreachableRouter(com.melvitro.vo.Router activeRouter,String aip, ArrayList<InterfaceVO> aalPath,HashMap<String,ArpVO> hmArp, String astrTransIP, boolean isBack, String deviceNameOfHmArp, Topology topology)
		{
		 
		 // The network check runs only until it first succeeds and then stays true for this Ping's
		 // lifetime.
		 if(!blNetworkFound)
			 blNetworkFound=isInNetwork(aip,activeRouter, topology);
		boolean reachable=false;
			Device srcDevice = null;
		reachable=isReachableSelf(activeRouter,aip,aalPath,srcDevice,hmArp, deviceNameOfHmArp, topology); 
				
					// The NAT branch runs only on a router not already visited and only on the
					// outbound leg; the nested ping below relies on this to avoid re-entering it.
					if(!reachable && activeRouter.isNatEnabled() && !activeRouter.isVisited() && !isBack)
					{
						// With no inside-local address yet, the first NAT outside interface's IP
						// is used as the source for the translation lookup.
						if(insideLocal.equalsIgnoreCase("") && !activeRouter.getNatOutsideList().isEmpty())
						{
							List alOut=new ArrayList(activeRouter.getNatOutsideList());
							insideLocal=((InterfaceVO)(alOut.get(0))).getIp();
						}
						// The translation is looked up at most once per Ping, and only after the
						// inside side was found or the ping started on this router.
						if(natTranslations == null && !isRoundOneNatTrans &&(isInsideFound||isStartedRouter))
						{
							natTranslations = activeRouter.getTranslation(insideLocal, aip,pingType,topology);
							isRoundOneNatTrans = true;
						}
						
					  if(natTranslations != null )
					   {
						  astrTransIP=natTranslations.getInsideGlobal();
					  
						// The router is marked visited before the nested ping so that ping skips
						// the NAT branch, and is cleared again afterwards.
						activeRouter.setVisited(true);
						activeRouter.setCommand("ping "+aip);
					       activeRouter.setNatSource(astrTransIP);
					   this.isNatPing = false;
						 this.mstrTransIP=astrTransIP;
						
							// ping again from this router using the translated source address
							Ping ping=new Ping(activeRouter,false,aip,"icmp", alpath2, astrTransIP, true, natTranslations, pingType, topology);
							
							if(ping.isReachable)
							{
								  this.isBack=true;
								 reachable=true;
							}else{
								reachable=false;
								// A failed translated ping takes 5 off the router's translation
								// hit count.
								activeRouter.setHitsTranslations(activeRouter.getHitsTranslations()-5);
							}
							
							activeRouter.setVisited(false);
							if(!this.isBack)
							  reachable=isReachableDC(activeRouter,aip,false, new HashSet<String>(), aalPath,hmArp,mstrTransIP,false, deviceNameOfHmArp, topology);
						}
					  else
					   {
						  // Without a translation, connected routes are tried with the last flag
						  // set, then static routes.
						  reachable=isReachableDC(activeRouter,aip,false,new HashSet<String>(),aalPath,hmArp,mstrTransIP,true, deviceNameOfHmArp, topology); 
						  if(!reachable)
						  {
							  reachable=isReachableSR(activeRouter,aip,new HashSet<Device>(),aalPath,hmArp, deviceNameOfHmArp, topology);
						  }
					   } 
					} 
					else
					{  
						reachable=isReachableSelf(activeRouter,aip,aalPath,srcDevice,hmArp, deviceNameOfHmArp, topology);

						if(!reachable)
						{
							if(activeRouter.isNatEnabled() && this.isBack)
							{
								reachable =isReachableDC(activeRouter,aip,false,new HashSet<String>(),aalPath,hmArp,mstrTransIP, false, deviceNameOfHmArp, topology); 
							}
							else if(activeRouter.isNatEnabled() && !this.isBack)
							{
								reachable =isReachableDC(activeRouter,aip,false,new HashSet<String>(), aalPath,hmArp,mstrTransIP,true, deviceNameOfHmArp, topology); 
							}
							else
							reachable=isReachableDC(activeRouter,aip,false,new HashSet<String>(), aalPath,hmArp,mstrTransIP,false, deviceNameOfHmArp, topology);
						
						}if(!reachable && !blConnectedFound)
						{
							if(activeRouter.isNatEnabled())
							{
								reachable=isReachableSR(activeRouter,aip,new HashSet<Device>(),aalPath,hmArp,deviceNameOfHmArp, topology);
							}else
							reachable=isReachableSR(activeRouter,aip,new HashSet<Device>(),aalPath,hmArp, deviceNameOfHmArp,topology);
						
						}
					
					}
			
			return reachable;
		}

	public boolean isInNetwork(String Ip1,com.melvitro.vo.Router activeRouter, Topology topology)
		{
			HashMap<String,RouteVO> udClasslessRoutes;
			HashMap<String,HashMap<String,RouteVO>> udRouteMap;
			if("".equals(Ip1))
				return false;
			// Connected and static routes are added first so the lookup also sees directly
			// attached networks.
			com.melvitro.command.show.Ip.addConnectedStatic(activeRouter, topology);

			udRouteMap=activeRouter.getMudRoutinTablemap();
		
			// Routes are grouped by classful network; a destination whose classful network has no
			// group is never in the network.
			String classfulNetId=Validate.getNetwork(Ip1,null);
			if(udRouteMap.containsKey(classfulNetId))
			{
				udClasslessRoutes=udRouteMap.get(classfulNetId);
				Iterator<String> iterate=udClasslessRoutes.keySet().iterator();
				String strSubnetId=null;
				while(iterate.hasNext())
				{
					strSubnetId=iterate.next();
					RouteVO tmpRoute=udClasslessRoutes.get(strSubnetId);
					if(tmpRoute.getMudOutgoing()!=null && (strSubnetId.equalsIgnoreCase(Validate.getNetwork(Ip1,tmpRoute.getMudOutgoing().getSubnet()))))
					{
						return true;
					}
					if(!"".equals(Ip1) && !"".equals(tmpRoute.getMstrSubnet()) && tmpRoute.getMstrIp()!=null)
					{String netIdping=Validate.getNetwork(Ip1,tmpRoute.getMstrSubnet());
				String srtbnetId=Validate.getNetwork(tmpRoute.getMstrIp(),tmpRoute.getMstrSubnet());
				if(netIdping.equalsIgnoreCase(srtbnetId))
				   {
					return true;
					 
				   }
					}
						
				}    
				return false;
			}else
			{
				
				return false;
			}
			
		}

		public boolean isInIpv6Network(Device mudDevice,String ipv6Address, Topology topology)
		{
		boolean blFail=true;boolean blBothway=true;
		if("".equals(ipv6Address))
			return false;
		com.melvitro.vo.Router activeRouter=null; Switch activeSwitch=null;
		HashMap<String, ArrayList<Ipv6RouteVO>> udRoutingMap=null;
		if (mudDevice instanceof com.melvitro.vo.Router)
		{
			activeRouter = (com.melvitro.vo.Router) mudDevice;
			// Connected and local IPv6 entries are added before the table is read.
			com.melvitro.command.show.Ipv6.addConnectedLocal(mudDevice, topology);
			udRoutingMap=activeRouter.getIpv6RoutingTable();
		}else if(mudDevice instanceof Switch)
		{
			activeSwitch = (Switch) mudDevice;
			com.melvitro.command.show.Ipv6.addConnectedLocal(mudDevice, topology);
			udRoutingMap=activeSwitch.getIpv6RoutingTable();
		}	
		Iterator<String> udRouteItr=udRoutingMap.keySet().iterator();
		String netId=null,strSubnetId=null;
		int mask;
		while(udRouteItr.hasNext() && blFail)
		{
			 netId=udRouteItr.next();
			 // The prefix length comes from the first route stored under each key.
			 mask=udRoutingMap.get(netId).get(0).getIpv6Mask();
			strSubnetId=com.melvitro.command.show.Ipv6.getSubnetId(Validate.getIpv6Subnet((Validate.getCompleteIPV6Address(ipv6Address)),mask),null);
			
			// Keys may carry a "CON" marker, which is stripped before comparing.
			if(Validate.equalIPV6Subnets(netId.replaceAll("CON", ""),strSubnetId))
			return true;
		}
		return false;
		}

	/**
	 * Returns true when aip is reached from activePc's port "00", appending the answering
	 * interface to arrLst and writing ARP entries on both ends of each hop. hmArp and
	 * deviceNameOfHmArp are reassigned only locally, so the caller's references never change.
	 * Instance fields such as blGatewayFound, isHsrp and isGlbp are set here but never cleared, so
	 * they carry over between calls on the same Ping.
	 */
	public boolean isreachablePc(Pc activePc, String aip,
			HashSet<Device> hset, ArrayList<InterfaceVO> arrLst,
			HashMap<String, ArpVO> hmArp, String deviceNameOfHmArp,
			Topology topology) {
		boolean retflag = false;
		InterfaceVO intrfcVO = activePc.getPorts("00");
		ArrayList<InterfaceVO> arrconnintrfc = null;
		Device conndvc = null;
		InterfaceVO arrconnintrfcVO = null;
		InterfaceVO udTmpRouterInterface = null;
		int arrsize = 0;
		activePc.getPorts("00");

		String strPcSubnet = intrfcVO.getSubnet();
		String gatewayip = activePc.getGateway();

		// This is true when aip falls in the PC's own network under the PC's mask. Only then is
		// the gateway bypassed. An empty PC IP makes it false.
		boolean blIsLocalIp = intrfcVO != null
				&& !"".equals(intrfcVO.getIp())

				&& Validate.getNetwork(aip, strPcSubnet).equals(
						Validate.getNetwork(intrfcVO.getIp(), strPcSubnet));

		LOGGER.debug("Gateway Id = " + gatewayip);
		// Source IP is the destination IP (or loopback).
		if (intrfcVO.getIp().equalsIgnoreCase(aip) || "127.0.0.1".equals(aip)) {
			if (arrLst.size() > 0) {
				InterfaceVO intoadd = arrLst.get(arrLst.size() - 1);
				if (intoadd.getMstrMAC() != null
						&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
					String ip = intoadd.getIp();
					if (ip == null || ip.equalsIgnoreCase(""))
					{
						ip = "-";
					}

				}
			}

			hmArp = intrfcVO.getParentDevice()
					.getHmArpVO();
			deviceNameOfHmArp = intrfcVO.getParentDevice().getHostname();

			ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO
					.getMstrName(), intrfcVO.getIp(), mstrProtocol, "dynamic",
					intrfcVO.getAccessVlan(), null, intrfcVO);

			// ARP keys are MAC + "_" + VLAN, for example "0011.2233.4455_10". When the key already
			// exists, only a non-empty IP is refreshed.
			if (!hmArp.containsKey(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan())) {
				hmArp.put(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), arpvo);

			} else {
				if (!"".equals(intrfcVO.getIp())) {
					hmArp.get(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan()).setIp(intrfcVO.getIp());
				}

			}

			addToArp(intrfcVO.getMstrMAC() + "_"
					+ intrfcVO.getAccessVlan(), hmArp, topology);

			if (intrfcVO.getConnectedInterface() != null) {
				arpvo
						.setMudConnectedInterface(intrfcVO
								.getConnectedInterface());

				// The setters below act on this new object, so the entry just stored in hmArp
				// keeps its own interface name and VLAN.
				arpvo = new ArpVO(arpvo);

				arpvo
						.setInterfaceNm(intrfcVO.getConnectedInterface()
								.getLocalInterfaceFullName());
				arpvo.setMudConnectedInterface(intrfcVO);
				arpvo.setMudInterface(intrfcVO.getConnectedInterface());
				// A switch port keeps its own access VLAN in the key. Any other device uses the
				// peer's access VLAN.
				if (!(intrfcVO.getParentDevice() instanceof Switch)) {
					arpvo.setVlanid(intrfcVO.getConnectedInterface()
							.getAccessVlan());
				}

				if (!intrfcVO.getConnectedInterface().getParentDevice()
						.getHmArpVO().containsKey(
								arpvo.getMacaddress() + "_"
										+ arpvo.getVlanid())) {
					intrfcVO.getConnectedInterface().getParentDevice()
							.getHmArpVO().put(
									arpvo.getMacaddress() + "_"
											+ arpvo.getVlanid(), arpvo);
				} else {
					ArpVO udTmpArp = intrfcVO.getConnectedInterface()
							.getParentDevice().getHmArpVO().get(
									arpvo.getMacaddress() + "_"
											+ arpvo.getVlanid());
					// An existing peer entry only has its VLAN updated, and its IP is left as it
					// was.
					udTmpArp.setVlanid(arpvo.getVlanid());
				}

				addToArp(arpvo.getMacaddress() + "_"
						+ intrfcVO.getAccessVlan(), intrfcVO.getConnectedInterface()
						.getParentDevice().getHmArpVO(), topology);

				// A fresh visited set and path list keep this propagation apart from the ping's
				// own traversal.
				Validate.converge(arpvo, new HashSet<Device>(),
						new ArrayList<ArpVO>(), topology,mstrProtocol);
			}
			arrLst.add(intrfcVO);
			retflag = true;
			return retflag;
		}

		// With no link, a blocked peer port, or a failed port-security check, the result is false
		// and no ARP entry is written.
		if (intrfcVO.getConnectedInterface() == null
				|| intrfcVO.getConnectedInterface().isPortBlocked()
				|| !Validate.isPortSecurityChecked(intrfcVO
						.getConnectedInterface())) {
			return retflag;
		} else {

			// The first candidate that succeeds returns, so the order of this list decides which
			// path gets recorded.
			arrconnintrfc = Validate.getAllConnectedDevices(intrfcVO, topology);
			arrsize = arrconnintrfc.size();

			for (int i = 0; i < arrsize; i++) {
				arrconnintrfcVO = arrconnintrfc.get(i);
				conndvc = arrconnintrfcVO.getParentDevice();
				if (conndvc instanceof Switch) {
					Switch connswtch = (Switch) conndvc;

					String strSwitchIp = "";


					HashMap<String, InterfaceVO> hmports = connswtch.getPorts();

					intrfcVO = arrconnintrfcVO;

					strSwitchIp = intrfcVO.getIp();

					LOGGER.debug("In ping Switch instance "
							+ connswtch.getMstrDfltgtwy());
					// The target is this switch interface's own IP. It succeeds only if the
					// protocol is "up". Otherwise the gateway check below still runs.
					if (strSwitchIp.equalsIgnoreCase(aip)) {
						hmArp = intrfcVO
								.getParentDevice().getHmArpVO();
						deviceNameOfHmArp = intrfcVO.getParentDevice()
								.getHostname();

						ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(),
								intrfcVO.getMstrName(), intrfcVO.getIp(),
								mstrProtocol, "dynamic", intrfcVO
										.getAccessVlan(), null, intrfcVO);

						if (!hmArp.containsKey(intrfcVO.getMstrMAC() + "_"
								+ intrfcVO.getAccessVlan())) {
							hmArp.put(intrfcVO.getMstrMAC() + "_"
									+ intrfcVO.getAccessVlan(), arpvo);

						} else {
							if (!"".equals(intrfcVO.getIp())) {
								hmArp.get(
										intrfcVO.getMstrMAC() + "_"
												+ intrfcVO.getAccessVlan()).setIp(
										intrfcVO.getIp());
							}

						}
						addToArp(intrfcVO.getMstrMAC() + "_"
								+ intrfcVO.getAccessVlan(), hmArp,
								topology);

						if (intrfcVO.getConnectedInterface() != null) {
							arpvo.setMudConnectedInterface(intrfcVO
									.getConnectedInterface());

							arpvo = new ArpVO(arpvo);

							arpvo.setInterfaceNm(intrfcVO
									.getConnectedInterface()
									.getLocalInterfaceFullName());
							arpvo.setMudConnectedInterface(intrfcVO);
							arpvo.setMudInterface(intrfcVO
									.getConnectedInterface());
							if (!(intrfcVO.getParentDevice() instanceof Switch)) 
							{

								arpvo
										.setVlanid(intrfcVO
												.getConnectedInterface()
												.getAccessVlan());
							}

							if (!intrfcVO.getConnectedInterface()
									.getParentDevice().getHmArpVO()
									.containsKey(
											arpvo.getMacaddress() + "_"
													+ arpvo.getVlanid())) {
								intrfcVO.getConnectedInterface()
										.getParentDevice().getHmArpVO().put(
												arpvo.getMacaddress() + "_"
														+ arpvo.getVlanid(),
												arpvo);
							} else {
								ArpVO udTmpArp = intrfcVO.getConnectedInterface()
										.getParentDevice().getHmArpVO().get(
												arpvo.getMacaddress() + "_"
														+ arpvo.getVlanid());
								udTmpArp.setVlanid(arpvo.getVlanid());
							}

							addToArp(arpvo.getMacaddress() + "_"
									+ intrfcVO.getAccessVlan(), intrfcVO
									.getConnectedInterface()
									.getParentDevice().getHmArpVO(), topology);

							Validate.converge(arpvo,
									new HashSet<Device>(),
									new ArrayList<ArpVO>(), topology,mstrProtocol);
						}

						if ("up".equals(intrfcVO.getProtocolStatus())) {
							arrLst.add(intrfcVO);
							return true;
						}
					}
					// The switch acts as the gateway only when its IP equals the PC's gateway and
					// the target is outside the PC's network.
					if (!gatewayip.equals("")
							&& gatewayip.equalsIgnoreCase(strSwitchIp)
							&& !blIsLocalIp) {
						blGatewayFound = true;

						if (!blGettingReturnPath) {
							udTrace.add(arrconnintrfcVO);
							
						} else {
							udReturnTrace.add(arrconnintrfcVO);
						}
						LOGGER.debug("In calling switch connected ping Switch instance "
								+ connswtch.getMstrDfltgtwy());
						// The PC is put into the visited set before the switch search starts.
						hset.add(activePc);
						retflag = isReachableSwitch(
								(Switch) conndvc, aip, hset, arrLst, hmArp,
								deviceNameOfHmArp);
					}

					if (retflag) {
						if (arrLst.size() > 0) {
							InterfaceVO intoadd = arrLst
									.get(arrLst.size() - 1);

							if (intoadd.getMstrMAC() != null
									&& !intoadd.getMstrMAC().equalsIgnoreCase(
											"")) {
								String ip = intoadd.getIp();
								if (ip == null || ip.equalsIgnoreCase(""))
								{
									ip = "-";
								}

							}
						}

						intrfcVO = arrconnintrfcVO;

						hmArp = intrfcVO
								.getParentDevice().getHmArpVO();
						deviceNameOfHmArp = intrfcVO.getParentDevice()
								.getHostname();

						ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(),
								intrfcVO.getMstrName(), intrfcVO.getIp(),
								mstrProtocol, "dynamic", intrfcVO
										.getAccessVlan(), null, intrfcVO);

						if (!hmArp.containsKey(intrfcVO.getMstrMAC() + "_"
								+ intrfcVO.getAccessVlan())) {
							hmArp.put(intrfcVO.getMstrMAC() + "_"
									+ intrfcVO.getAccessVlan(), arpvo);

						} else {
							if (!"".equals(intrfcVO.getIp())) {
								hmArp.get(
										intrfcVO.getMstrMAC() + "_"
												+ intrfcVO.getAccessVlan()).setIp(
										intrfcVO.getIp());
							}

						}

						addToArp(intrfcVO.getMstrMAC() + "_"
								+ intrfcVO.getAccessVlan(), hmArp, topology);

						if (intrfcVO.getConnectedInterface() != null) {
							arpvo.setMudConnectedInterface(intrfcVO
									.getConnectedInterface());

							arpvo = new ArpVO(arpvo);

							arpvo.setInterfaceNm(intrfcVO
									.getConnectedInterface()
									.getLocalInterfaceFullName());
							arpvo.setMudConnectedInterface(intrfcVO);
							arpvo.setMudInterface(intrfcVO
									.getConnectedInterface());
							if (!(intrfcVO.getParentDevice() instanceof Switch)) {

								arpvo
										.setVlanid(intrfcVO
												.getConnectedInterface()
												.getAccessVlan());
							}

							if (!intrfcVO.getConnectedInterface()
									.getParentDevice().getHmArpVO()
									.containsKey(
											arpvo.getMacaddress() + "_"
													+ arpvo.getVlanid())) {
								intrfcVO.getConnectedInterface()
										.getParentDevice().getHmArpVO().put(
												arpvo.getMacaddress() + "_"
														+ arpvo.getVlanid(),
												arpvo);
							} else {
								ArpVO udTmpArp = intrfcVO.getConnectedInterface()
										.getParentDevice().getHmArpVO().get(
												arpvo.getMacaddress() + "_"
														+ arpvo.getVlanid());
								udTmpArp.setVlanid(arpvo.getVlanid());
							}

							addToArp(arpvo.getMacaddress() + "_"
									+ intrfcVO.getAccessVlan(), intrfcVO
									.getConnectedInterface()
									.getParentDevice().getHmArpVO(), topology);

							Validate.converge(arpvo,
									new HashSet<Device>(),
									new ArrayList<ArpVO>(), topology,mstrProtocol);
						}

						// The interface is appended only when "up", but the result is true either
						// way.
						if (arrconnintrfcVO.getProtocolStatus()
								.equals("up")) {
							arrLst.add(arrconnintrfcVO);
						}

						return true;
					}
				} else if (conndvc instanceof com.melvitro.vo.Router) {

					// A router reached through a switch port with a port-security violation fails
					// the whole ping, not just this candidate.
					if (arrconnintrfcVO.getConnectedInterface() != null
							&& arrconnintrfcVO.getConnectedInterface()
							.getParentDevice() instanceof Switch
							&& arrconnintrfcVO.getConnectedInterface()
									.isPortVoilationflg()) {
						return false;
					}

					// Both branches set flag1 and flag2 to 1, so the block below always runs. The
					// NAT test only decides whether isInsideFound is set, which happens when the
					// packet enters on an "inside" interface.
					int flag1 = 0;
					int flag2 = 0;

					com.melvitro.vo.Router connrtr = (com.melvitro.vo.Router) conndvc;
					if (connrtr.isNatEnabled()
							&& !arrconnintrfcVO.getIPNatInOutStatus()
									.equalsIgnoreCase("inside")) {
						flag1 = 1;
						flag2 = 1;
					} else {
						if (connrtr.isNatEnabled()
								&& arrconnintrfcVO.getIPNatInOutStatus()
										.equalsIgnoreCase("inside")) {
							isInsideFound = true;
						}
						flag1 = 1;
						flag2 = 1;
					}

					if (flag1 == 1 && flag2 == 1) {
						com.melvitro.command.show.Ip.addConnectedStatic(
								(com.melvitro.vo.Router) conndvc, topology);

						connrtr.getPorts();
						InterfaceVO retInterfaceVO = null;
						String virtualMacAddress = "";
						udTmpRouterInterface = arrconnintrfcVO;

						String strPortIp = udTmpRouterInterface.getIp();
						
						// The gateway is found only once and only for off-network targets. After
						// that it stays set for later candidates.
						if (!blIsLocalIp && !blGatewayFound && strPortIp != null
								&& !strPortIp.equals("")
								&& strPortIp.equals(gatewayip))
						{
							blGatewayFound = true;
						}
						InterfaceVO inVo = null;
						String macAddress = "";
						String macip;

						// HSRP: an active router for the gateway IP acts as the gateway
						if (HSRPUtil.isActiveRouter(connrtr, gatewayip) != null) {
							blGatewayFound = true;
							inVo = HSRPUtil
									.isActiveRouter(connrtr, gatewayip);
							if (gatewayip.equalsIgnoreCase(aip)) {
								isHsrp = true;
								aip = inVo.getIp();
							}
						}

						// GLBP
						boolean isMacPresent = false;
						String glbpMacAddress = "";
						macip = null;
						hmArp = intrfcVO.getParentDevice().getHmArpVO();
						deviceNameOfHmArp = intrfcVO.getParentDevice()
								.getHostname();

		
						// intrfcVO is still the PC's port unless an earlier switch candidate in
						// this loop replaced it, so this scans that device's ARP table. It looks
						// for a MAC already learned for the gateway IP, and glbpMacAddress stays
						// "" when none is found.
						for (Map.Entry<String, ArpVO> entry : hmArp.entrySet()) {
							ArpVO vo = entry.getValue();
							if (gatewayip.equals(vo.getIp())) {
								isMacPresent = true;
								glbpMacAddress = vo.getMacaddress();
								break;
							}
						}
						if (!isMacPresent) {
							Map<String,InterfaceVO> inVo1 = GLBPUtil.getActiveRouter(connrtr,gatewayip, glbpMacAddress,topology);
							
							if (inVo1.size() != 0) {

								
								hmArp = intrfcVO.getParentDevice().getHmArpVO();
								deviceNameOfHmArp = intrfcVO.getParentDevice().getHostname();
								
								// If the map holds several forwarders, the last entry iterated
								// decides the virtual MAC, the router and the interface used from
								// here on.
								for (Map.Entry<String, InterfaceVO> glbpEntry : inVo1
										.entrySet())
								{
									virtualMacAddress = glbpEntry.getKey();
									retInterfaceVO = glbpEntry.getValue();
									blGatewayFound = true;
									isGlbp=true;
									connrtr=(com.melvitro.vo.Router) retInterfaceVO.getParentDevice();
									arrconnintrfcVO =retInterfaceVO;
								}
								// Target is the GLBP virtual IP: use the forwarding router's interface
								if (aip.equalsIgnoreCase(gatewayip)) {									
									aip = retInterfaceVO.getIp();									
									udTmpRouterInterface = arrconnintrfcVO;
									strPortIp = udTmpRouterInterface.getIp();
								}
							}
						}else{
							Map<String,InterfaceVO> inVo1 = GLBPUtil.getActiveRouter(connrtr,gatewayip, glbpMacAddress,topology);
							
							if (inVo1.size() != 0) {

								for (Map.Entry<String, InterfaceVO> glbpEntry : inVo1
										.entrySet())
								{
									virtualMacAddress = glbpEntry.getKey();
									retInterfaceVO = glbpEntry.getValue();
									blGatewayFound = true;
									isGlbp=true;
									connrtr=(com.melvitro.vo.Router) retInterfaceVO.getParentDevice();
									arrconnintrfcVO =retInterfaceVO;
								}
								// Target is the GLBP virtual IP: use the forwarding router's interface
								if (aip.equalsIgnoreCase(gatewayip)) {									
									aip = retInterfaceVO.getIp();									
									udTmpRouterInterface = arrconnintrfcVO;
									strPortIp = udTmpRouterInterface.getIp();
								}
							}
						}
						// A trace entry is recorded only once a gateway has been found.
						if (blGatewayFound && !blGettingReturnPath) {
							udTrace.add(arrconnintrfcVO);
						} else if (blGatewayFound) {
							udReturnTrace.add(arrconnintrfcVO);
						}
						
						// This local hides the field of the same name, so the field nativeFlag is
						// never changed by this method.
						boolean nativeFlag = false;
						HashMap<String, InterfaceVO> subInterfaceMap = udTmpRouterInterface
								.getSubInfMap();

						if (subInterfaceMap.size() != 0) {
							Iterator iterKey = subInterfaceMap.keySet()
									.iterator();
							while (iterKey.hasNext()) {
								InterfaceVO udSubInterface = subInterfaceMap
										.get(iterKey.next());
								// This applies only when the PC sits in VLAN "1" and a
								// sub-interface is marked native. If that sub-interface's dot1Q
								// tag is not 1 and the PC port's IP is the target, the ping fails
								// at once. parseInt below always sees "1".
								if (udSubInterface.getDot1qNative().equals(
										"native")
										&& intrfcVO.getAccessVlan().equals("1")) {
									int vlanId=Integer.parseInt(intrfcVO.getAccessVlan());
									if (udSubInterface
											.getEncapsulationDot1Q() != vlanId && intrfcVO.getIp().equals(aip)) {

										nativeFlag = true;

										retflag = false;

										return false;
									}
								}
							}
						}
						
						
						// The router port answers directly when it owns the target IP and its mask
						// string equals the PC's mask. Only the mask strings are compared, not the
						// networks.
						if (aip.equals(strPortIp)
								&& strPcSubnet.equals(udTmpRouterInterface
										.getSubnet())) {
							// nativeFlag is only set true just before the return in the
							// sub-interface loop, so at this point it is always false and retflag
							// becomes true.
							if (nativeFlag == false) {

								retflag = true;
							} else {
								retflag = false;
							}
							arrLst.add(udTmpRouterInterface);

							if (arrLst.size() > 0) {
								InterfaceVO intoadd = arrLst
										.get(arrLst.size() - 1);

								if (intoadd.getMstrMAC() != null
										&& !intoadd.getMstrMAC()
												.equalsIgnoreCase("")) {
									String ip = intoadd.getIp();
									if (ip == null
											|| ip.equalsIgnoreCase(""))
									{
										ip = "-";
									}

								}
							}

							
							if(isGlbp){
								macAddress = virtualMacAddress;
								macip = gatewayip;
								
								}else {
									macAddress = intrfcVO.getMstrMAC();
									macip = intrfcVO.getIp();
								}
							intrfcVO = udTmpRouterInterface;

							hmArp = intrfcVO
									.getParentDevice().getHmArpVO();
							deviceNameOfHmArp = intrfcVO.getParentDevice()
									.getHostname();

							String vlanToSet = "";

							// An existing entry keeps its stored VLAN. A new entry takes the
							// router port's access VLAN.
							if (hmArp.containsKey(macAddress + "_"
									+ intrfcVO.getAccessVlan())) {
								vlanToSet = hmArp.get(
										macAddress + "_"
												+ intrfcVO.getAccessVlan())
										.getVlanid();
							} else {
								vlanToSet = intrfcVO.getAccessVlan();
							}

							ArpVO arpvo = new ArpVO(macAddress, intrfcVO
									.getMstrName(), macip, mstrProtocol,
									"dynamic", vlanToSet, null, intrfcVO);

							if (!hmArp.containsKey(macAddress + "_"
									+ intrfcVO.getAccessVlan())) {
								LOGGER.debug("SDevice "
										+ intrfcVO.getParentDevice()
												.getHostname()
										+ "mac_id" + macAddress + "_"
										+ intrfcVO.getAccessVlan() + "  interface name " + arpvo.getInterfaceNm());
								hmArp.put(macAddress + "_"
										+ intrfcVO.getAccessVlan(), arpvo);

							} else {
								{
									if (!"".equals(macip)) {
										hmArp
												.get(
														macAddress + "_"
																+ intrfcVO.getAccessVlan())
												.setIp(macip);
									}

								}
							}

							addToArp(macAddress + "_"
									+ intrfcVO.getAccessVlan(), hmArp,
									topology);

							if (intrfcVO.getConnectedInterface() != null) {
								
								arpvo
										.setMudConnectedInterface(intrfcVO
												.getConnectedInterface());

								arpvo = new ArpVO(arpvo);

								arpvo.setInterfaceNm(intrfcVO
										.getConnectedInterface()
										.getLocalInterfaceFullName());
								arpvo.setMudConnectedInterface(intrfcVO);

								arpvo.setMudInterface(intrfcVO
										.getConnectedInterface());

								if (!(intrfcVO.getParentDevice() instanceof Switch)) {
									// sub-interface keys contain a '.'
									if (!intrfcVO.getMStrKey().contains(".")) {
										if (arpvo.getVlanid().isEmpty())
										{
											arpvo.setVlanid(intrfcVO
													.getConnectedInterface()
													.getAccessVlan());
										}
									}
								}

								if (!intrfcVO.getConnectedInterface()
										.getParentDevice().getHmArpVO()
										.containsKey(
												arpvo.getMacaddress() + "_"
														+ arpvo.getVlanid())) {
									intrfcVO.getConnectedInterface()
											.getParentDevice().getHmArpVO()
											.put(
													arpvo.getMacaddress() + "_"
															+ arpvo.getVlanid(),
													arpvo);
								}
								
								else {
									ArpVO udTmpArp = intrfcVO.getConnectedInterface()
											.getParentDevice().getHmArpVO().get(
													arpvo.getMacaddress() + "_"
															+ arpvo.getVlanid());
									udTmpArp.setVlanid(arpvo.getVlanid());
									// An existing peer entry only gets an IP when its current one
									// is blank or the "-" placeholder.
									if (udTmpArp != null
											&& ("".equals(udTmpArp.getIp()) || "-".equals(udTmpArp.getIp()))) {
										udTmpArp.setIp(arpvo.getIp());
									}
								}

								addToArp(arpvo.getMacaddress() + "_"
										+ intrfcVO.getAccessVlan(), intrfcVO
										.getConnectedInterface()
										.getParentDevice().getHmArpVO(), topology);
								// Convergence is skipped when a GLBP forwarder answered.
								if(!isGlbp)
								Validate.converge(arpvo, new HashSet<Device>(),
										new ArrayList<ArpVO>(), topology,mstrProtocol);
								return retflag;
							}
							return retflag;
						}

						else if (retflag == false && blGatewayFound) 
						{
							final String STROUTERPORTFULLNM = null;

							// The router search runs only when this port was not the target and a
							// gateway has been found, possibly by an earlier candidate, since
							// blGatewayFound is a field.
							retflag = isreachableRouter(connrtr, aip, arrLst,
									hmArp, STROUTERPORTFULLNM, false,
									deviceNameOfHmArp, topology);
							
							if (retflag) {

								if (arrLst.size() > 0) {
									InterfaceVO intoadd = arrLst
											.get(arrLst.size() - 1);

									if (intoadd.getMstrMAC() != null
											&& !intoadd.getMstrMAC()
													.equalsIgnoreCase("")) {
										String ip = intoadd.getIp();
										if (ip == null
												|| ip.equalsIgnoreCase(""))
										{
											ip = "-";
										}

									}
								}

								String macAddress1="";
								String macip1="";
							// For GLBP, intrfcVO is not moved to the router port, so the entry
							// below goes into the table of the interface held before this step.
							// Otherwise the PC-side MAC and IP are captured first, because
							// intrfcVO is then replaced by the router interface.
							if(isGlbp){
								macAddress1 = virtualMacAddress;
								macip1 = gatewayip;
								
								}else {
									macAddress1 = intrfcVO.getMstrMAC();
									macip1 = intrfcVO.getIp();
									intrfcVO = arrconnintrfcVO;
								}
								
								
								hmArp = intrfcVO
										.getParentDevice().getHmArpVO();
								deviceNameOfHmArp = intrfcVO.getParentDevice()
										.getHostname();

								ArpVO arpvo = new ArpVO(macAddress1, intrfcVO
										.getMstrName(), macip1, mstrProtocol,
										"dynamic", intrfcVO.getAccessVlan(),
										null, intrfcVO);

								if (!hmArp.containsKey(macAddress1 + "_"
										+ intrfcVO.getAccessVlan())) {
									hmArp
											.put(
													macAddress1 + "_"
															+ intrfcVO.getAccessVlan(),
													arpvo);

								} else {

									if (!"".equals(macip1)) {
										hmArp
												.get(
														macAddress1 + "_"
																+ intrfcVO.getAccessVlan())
												.setIp(macip1);
									}
								}

								addToArp(macAddress1 + "_"
										+ intrfcVO.getAccessVlan(), hmArp,
										topology);

								if (intrfcVO.getConnectedInterface() != null) {
									arpvo
											.setMudConnectedInterface(intrfcVO
													.getConnectedInterface());
									arpvo = new ArpVO(arpvo);

									arpvo.setInterfaceNm(intrfcVO
											.getConnectedInterface()
											.getLocalInterfaceFullName());
									arpvo.setMudConnectedInterface(intrfcVO);

									arpvo.setMudInterface(intrfcVO
											.getConnectedInterface());

									if (!(intrfcVO.getParentDevice() instanceof Switch)) {

										// The VLAN is reused from the existing local entry unless
										// that entry is missing or in VLAN "1". In those cases the
										// peer port's access VLAN is used.
										if (hmArp.get(macAddress1 + "_"
												+ intrfcVO.getAccessVlan()) != null
												&& !"1".equals(hmArp.get(
														macAddress1 + "_"
																+ intrfcVO
																		.getAccessVlan())
														.getVlanid())) {
											arpvo.setVlanid(hmArp
													.get(
															macAddress1 + "_"
																	+ intrfcVO
																			.getAccessVlan())
													.getVlanid());
										} else {
											arpvo
													.setVlanid(intrfcVO
															.getConnectedInterface()
															.getAccessVlan());
										}
									}

									if (!intrfcVO.getConnectedInterface()
											.getParentDevice().getHmArpVO()
											.containsKey(
													arpvo.getMacaddress()
															+ "_"
															+ arpvo
																	.getVlanid())) {

										// A new peer entry is added only if isDefaultVlan1Up
										// accepts it and the MAC is not empty.
										if (Validate
												.isDefaultVlan1Up(
														arpvo,
														intrfcVO
																.getConnectedInterface())
												&& !arpvo.getMacaddress()
														.equals("")) {
											intrfcVO.getConnectedInterface()
													.getParentDevice()
													.getHmArpVO()
													.put(
															arpvo.getMacaddress()
																	+ "_"
																	+ arpvo
																			.getVlanid(),
															arpvo);
										}
									}

									else {
										ArpVO udTmpArp = intrfcVO.getConnectedInterface()
												.getParentDevice().getHmArpVO().get(
														arpvo.getMacaddress() + "_"
																+ arpvo.getVlanid());
										udTmpArp.setVlanid(arpvo.getVlanid());
									}

									addToArp(arpvo.getMacaddress() + "_"
											+ intrfcVO.getAccessVlan(),
											intrfcVO.getConnectedInterface()
													.getParentDevice()
													.getHmArpVO(), topology);
									if(!isGlbp)
									Validate.converge(arpvo,
											new HashSet<Device>(),
											new ArrayList<ArpVO>(),
											topology,mstrProtocol);

								}

								// Unlike the direct-port case, the forwarding interface is
								// appended only when "up", yet true is returned regardless.
								if (arrconnintrfcVO.getProtocolStatus()
										.equals("up")) {
									arrLst.add(arrconnintrfcVO);
								}

								return true;
							}
						}
					}
				} else if (conndvc instanceof Pc) {
					// This is a PC on the same link that owns the target IP.
					if (aip.equalsIgnoreCase(arrconnintrfc.get(i).getIp())) {

						if (!blGettingReturnPath) {
							udTrace.add(arrconnintrfcVO);
						} else {
							udReturnTrace.add(arrconnintrfcVO);
						}
						if (arrLst.size() > 0) {
							InterfaceVO intoadd = arrLst
									.get(arrLst.size() - 1);

							if (intoadd.getMstrMAC() != null
									&& !intoadd.getMstrMAC().equalsIgnoreCase(
											"")) {
								String ip = intoadd.getIp();
								if (ip == null || ip.equalsIgnoreCase(""))
								{
									ip = "-";
								}

							}
						}

						intrfcVO = arrconnintrfcVO;

						hmArp = intrfcVO
								.getParentDevice().getHmArpVO();
						deviceNameOfHmArp = intrfcVO.getParentDevice()
								.getHostname();

						ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(),
								intrfcVO.getMstrName(), intrfcVO.getIp(),
								mstrProtocol, "dynamic", intrfcVO
										.getAccessVlan(), null, intrfcVO);

						if (!hmArp.containsKey(intrfcVO.getMstrMAC() + "_"
								+ intrfcVO.getAccessVlan())) {
							hmArp.put(intrfcVO.getMstrMAC() + "_"
									+ intrfcVO.getAccessVlan(), arpvo);

						} else {
							if (!"".equals(intrfcVO.getIp())) {
								hmArp.get(
										intrfcVO.getMstrMAC() + "_"
												+ intrfcVO.getAccessVlan()).setIp(
										intrfcVO.getIp());
							}

						}

						addToArp(intrfcVO.getMstrMAC() + "_"
								+ intrfcVO.getAccessVlan(), hmArp, topology);

						if (intrfcVO.getConnectedInterface() != null) {
							arpvo.setMudConnectedInterface(intrfcVO
									.getConnectedInterface());
							arpvo = new ArpVO(arpvo);

							arpvo.setInterfaceNm(intrfcVO
									.getConnectedInterface()
									.getLocalInterfaceFullName());
							arpvo.setMudConnectedInterface(intrfcVO);
							arpvo.setMudInterface(intrfcVO
									.getConnectedInterface());
							if (!(intrfcVO.getParentDevice() instanceof Switch)) {
								arpvo.setVlanid(intrfcVO
										.getConnectedInterface()
										.getAccessVlan());
							}

							if (!intrfcVO.getConnectedInterface()
									.getParentDevice().getHmArpVO()
									.containsKey(
											arpvo.getMacaddress() + "_"
													+ arpvo.getVlanid())) {
								intrfcVO.getConnectedInterface()
										.getParentDevice().getHmArpVO().put(
												arpvo.getMacaddress() + "_"
														+ arpvo.getVlanid(),
												arpvo);
							} else {
								ArpVO udTmpArp = intrfcVO.getConnectedInterface()
										.getParentDevice().getHmArpVO().get(
												arpvo.getMacaddress() + "_"
														+ arpvo.getVlanid());
								udTmpArp.setVlanid(arpvo.getVlanid());
							}

							addToArp(arpvo.getMacaddress() + "_"
									+ intrfcVO.getAccessVlan(), intrfcVO
									.getConnectedInterface()
									.getParentDevice().getHmArpVO(), topology);

							Validate.converge(arpvo, new HashSet<Device>(),
									new ArrayList<ArpVO>(), topology,mstrProtocol);
						}

						// Unlike the switch and router cases, this is appended without checking
						// protocol status.
						arrLst.add(arrconnintrfcVO);

						return true;
					}
				}

			}

		}
		// The result is false when no candidate matched.
		return retflag;
	}

    public void setShowflag(boolean showflag)
    {
        this.showflag = showflag;
    }

    public void setTopingip(String topingip)
    {
        this.topingip = topingip;
    }

    /**
     * Walks the NAT entries of the given router and compares each entry's incoming interface
     * with the given one; the result of the comparison is not used.
     */
    public void updateNatVOList(InterfaceVO audIncomingInterface, InterfaceVO audNextHopInterface, InterfaceVO audOutGoingInterface, com.melvitro.vo.Router audRouter, String astrProtocol)
    {
        List<NatVO> alList = audRouter.getNatVO();
        NatVO udNatVO = null;
        Iterator<NatVO> itr = alList.iterator();
        while (itr.hasNext())
        {
            udNatVO = itr.next();
            udNatVO.getIncomingInterface().equals(audIncomingInterface);
        }
    }

    private String getSrcIp(ArrayList arr)
    {
        String srcip = "";
        if (arr.size() > 0 && mudActiveDevice instanceof com.melvitro.vo.Router)
        {
            HashMap<String, InterfaceVO> hm = ((com.melvitro.vo.Router) mudActiveDevice).getPorts();
            Iterator it = hm.keySet().iterator();
            while (it.hasNext())
            {

                InterfaceVO intrfcvo = hm.get(it.next());
                ArrayList arrconnIntfcvo = Validate.getAllConnectedDevices(intrfcvo, topology);
                int arrsize = arrconnIntfcvo.size();
                for (int i = 0; i < arrsize; i++)
                {

                    if (arrconnIntfcvo.get(i) == arr.get(0))
                    {

                        return srcip;
                    }
                }
            }
        }

        return srcip;
    }

    /**
     * Returns the first IPv6 address of the active router's port whose connected devices include
     * any element of arr, compared by identity (==), not equals. Returns "" if arr is empty, the
     * active device is not a Router, or no port matches. The search also stops with "" at the
     * first matching port when that port has no IPv6 address, and does not go on to other ports.
     * Ports are visited in HashMap order.
     */
    private String getSrcIpv6(ArrayList arr)
    {
        String srcipv6 = "";
        if (arr.size() > 0 && mudActiveDevice instanceof com.melvitro.vo.Router)
        {
            HashMap<String, InterfaceVO> hm = ((com.melvitro.vo.Router) mudActiveDevice).getPorts();
            Iterator it = hm.keySet().iterator();
            while (it.hasNext())
            {

                InterfaceVO intrfcvo = hm.get(it.next());
                ArrayList arrconnIntfcvo = Validate.getAllConnectedDevices(intrfcvo, topology);
                int arrsize = arrconnIntfcvo.size();
                for (int i = 0; i < arrsize; i++)
                {
                    for (int k = 0; k < arr.size(); k++)
                    {
                        if (arrconnIntfcvo.get(i) == arr.get(k))
                        {
                            if (intrfcvo.getIpv6Info().getIpv6AddressList().size() != 0)
                                srcipv6 = intrfcvo.getIpv6Info().getIpv6AddressList().get(0).getIpv6Address();
                            return srcipv6;
                        }
                    }
                }
            }
        }

        return srcipv6;
    }

    /**
     * This method adds the mac address to a HashMap where the key is the MAC address and the value an ArrayList
     * of ARP entries for that MAC.
     * <p>
     * This method has to also work properly if there are multiple ARP entries for the same MAC (in
     * different VLAN's).
     *
     * @param astrMac - Mac address to add.
     */
    public static void addToArp(String astrMac, HashMap<String, ArpVO> ahmArp, Topology topology)
    {
        // If the MAC is the same, then we want to add the ARP entry to the same HashMap.
        if (topology.getArpVoMap() != null)
        {
            // Every call appends, so repeated calls for one MAC leave repeated entries; this is
            // how one MAC can carry entries for several VLANs. If ahmArp has no entry for astrMac,
            // null is appended. Nothing happens when the topology's ARP map is null.
            if (!topology.getArpVoMap().containsKey(astrMac))
            {
                //If the mac address does not exist in the map, add it.
                topology.getArpVoMap().put(astrMac, new ArrayList<>());
            }
            ((ArrayList) topology.getArpVoMap().get(astrMac)).add(ahmArp.get(astrMac));
        }
    }

    /**
     * This is an overloaded method for adding to the ARP HashMap; existing entries for the MAC that
     * have no IP yet get the given IP.<br><br>
     *
     * @param astrMac - String value containing MAC address
     * @param ahmArp  - HashMap of User Defined ArpVO
     * @param astrIp  - String value containing IP address
     * @param topology
     */
    public static void addToArp(String astrMac, HashMap<String, ArpVO> ahmArp, String astrIp, Topology topology)
    {
        // Nothing happens when the topology's ARP map is null. A MAC seen for the first time gets
        // a new list and no backfill.
        if (topology.getArpVoMap() != null)
        {
            if (!topology.getArpVoMap().containsKey(astrMac))
            {
                //If the mac address does not exist in the map, add it.
                topology.getArpVoMap().put(astrMac, new ArrayList<ArpVO>());
            }
            else
            {
                // The backfill runs only when the MAC was already listed and astrIp is a real
                // value, not null, "" or "-". Existing entries whose IP is "" or "-" take astrIp.
                // Entries with a null IP keep it, because "".equals(null) is false. The backfill
                // runs before the new entry is appended, so the new entry itself is never
                // rewritten.
                if (((ArrayList) topology.getArpVoMap().get(astrMac)).size() > 0)
                {
                    if (astrIp != null && !"".equals(astrIp) && !"-".equals(astrIp))
                    {
                        ArrayList<ArpVO> arr = (ArrayList<ArpVO>) (ArrayList) topology.getArpVoMap().get(astrMac);
                        for (ArpVO udLastArp : arr)
                        {
                            if (udLastArp != null)
                            {
                                if ("".equals(udLastArp.getIp()) || "-".equals(udLastArp.getIp()))
                                {
                                    udLastArp.setIp(astrIp);
                                }
                            }
                        }
                    }
                }
            }
            ((ArrayList) topology.getArpVoMap().get(astrMac)).add(ahmArp.get(astrMac));
        }
    }

    /**
     * This method adds the mac address to a HashMap where the key is the Vlan ID and the value an ArrayList
     * of MAC entries for that Vlan.
     *
     * @param vlanId
     */
    public static void addVlanToMap(String vlanId, String strMac, Topology topology)
    {
        // Nothing happens when the topology's VLAN-to-MAC map is null.
        if (topology.getVlanToMacMap() != null)
        {
            if (!topology.getVlanToMacMap().containsKey(vlanId))
            {
                //If the vlan id does not exist in the map, add it.
                topology.getVlanToMacMap().put(vlanId, new ArrayList<String>());
            }
            // The VLAN key is created even when strMac is null or empty, so an empty list records
            // a VLAN with no MACs.
            if (strMac != null && !"".equals(strMac))
            {
                // Each MAC is kept once per VLAN. contains is a linear scan over that VLAN's list.
                if (!((ArrayList) topology.getVlanToMacMap().get(vlanId)).contains(strMac))
                {
                    ((ArrayList) topology.getVlanToMacMap().get(vlanId)).add(strMac);
                }
            }
        }
    }

    public ArrayList<InterfaceVO> getAlReturnPath()
    {
        return alReturnPath;
    }

    public com.melvitro.vo.Router getNatEnabledRouter()
    {
        return natEnabledRouter;
    }

    public void setNatEnabledRouter(com.melvitro.vo.Router natEnabledRouter)
    {
        this.natEnabledRouter = natEnabledRouter;
    }

    /**
     * Returns the key, rewritten to a long form, of the interface on the device named
     * deviceNameOfHrmVO that links into this path. It looks at the device directly across
     * parentInterfaceVO, then at that device's neighbours, then at theirs. Returns "" when
     * parentInterfaceVO has no connected interface or nothing matches. Any exception during the
     * search is printed and the name found so far, normally "", is returned.
     */
    public String searchConnectedInterfaceName(InterfaceVO parentInterfaceVO, String deviceNameOfHrmVO)
    {
        InterfaceVO connectedInterfaceVO = null;
        com.melvitro.vo.Router connectedRouter = null;
        Switch connectedSwitch = null;
        InterfaceVO routerInterfaceVO = null;
        Switch level3ConnectedSwitch = null;
        com.melvitro.vo.Router level3ConnectedRouter = null;
        InterfaceVO switchInterfaceVO = null;
        InterfaceVO level2connectedInterfaceVO = null;
        ArrayList<Device> connectedDeviceList = null;
        InterfaceVO routerConnectedInterfaceVO = null;
        InterfaceVO switchconnectedInterfaceVO = null;

        String interfaceName = "";

        try
        {
            connectedDeviceList = new ArrayList<>();
            connectedInterfaceVO = parentInterfaceVO.getConnectedInterface();
            if (connectedInterfaceVO != null && connectedInterfaceVO.getParentDevice() instanceof com.melvitro.vo.Router)
            {
                connectedRouter = (com.melvitro.vo.Router) connectedInterfaceVO.getParentDevice();

                // Here the hostname is matched case-sensitively. The matches on the later hops use
                // equalsIgnoreCase, so a name that differs only in case is not matched at this
                // step.
                if (connectedRouter.getHostname().equals(deviceNameOfHrmVO))
                {
                    // replaceAll replaces every occurrence of each letter, not only the leading
                    // one, so "f0/1" becomes "Fa0/1". None of "Fa", "Gi" or "Et" contains f, g or
                    // e, so the three replacements never rework each other's output.
                    interfaceName = connectedInterfaceVO.getMStrKey().replaceAll("f", "Fa").replaceAll("g", "Gi").replaceAll("e", "Et");
                }
                else
                {
                    Set routerKeys = connectedRouter.getPorts().keySet();
                    Object[] activeRouterKeys = routerKeys.toArray();

                    for (int j = 0; j < activeRouterKeys.length; j++)
                    {
                        routerInterfaceVO = connectedRouter.getPorts(activeRouterKeys[j].toString());
                        routerConnectedInterfaceVO = routerInterfaceVO.getConnectedInterface();

                        if (routerConnectedInterfaceVO != null && routerConnectedInterfaceVO.getParentDevice() != null && routerConnectedInterfaceVO.getParentDevice().getHostname().equalsIgnoreCase(deviceNameOfHrmVO))
                        {
                            interfaceName = routerConnectedInterfaceVO.getMStrKey().replaceAll("f", "Fa").replaceAll("g", "Gi").replaceAll("e", "Et");
                            return interfaceName;
                        }
                        else
                        {
                            // A neighbour is not queued when its far end is parentInterfaceVO
                            // itself, so the search does not step back onto the starting link.
                            if (routerConnectedInterfaceVO != null && routerConnectedInterfaceVO.getParentDevice() != null && routerConnectedInterfaceVO != parentInterfaceVO)
                                connectedDeviceList.add(routerConnectedInterfaceVO.getParentDevice());
                        }


                    }

                    // The second stage runs only when the first stage found nothing. The first
                    // match wins, and the visiting order follows the HashMap key order of each
                    // device's ports.
                    if (interfaceName.equals("") && connectedDeviceList.size() > 0)
                    {
                        for (Device device : connectedDeviceList)
                        {
                            if (device instanceof com.melvitro.vo.Router)
                            {
                                level3ConnectedRouter = (com.melvitro.vo.Router) device;

                                Set level2ConnectedRouterKeys = level3ConnectedRouter.getPorts().keySet();
                                Object[] activeLevel2ConnectedRouterKeys = level2ConnectedRouterKeys.toArray();

                                for (int j = 0; j < activeLevel2ConnectedRouterKeys.length; j++)
                                {
                                    level2connectedInterfaceVO = level3ConnectedRouter.getPorts(activeLevel2ConnectedRouterKeys[j].toString());
                                    routerConnectedInterfaceVO = level2connectedInterfaceVO.getConnectedInterface();

                                    if (routerConnectedInterfaceVO != null && routerConnectedInterfaceVO.getParentDevice() != null && routerConnectedInterfaceVO.getParentDevice().getHostname().equalsIgnoreCase(deviceNameOfHrmVO))
                                    {
                                        interfaceName = routerConnectedInterfaceVO.getMStrKey().replaceAll("f", "Fa").replaceAll("g", "Gi").replaceAll("e", "Et");
                                        return interfaceName;
                                    }
                                    else
                                    {
                                        if (routerConnectedInterfaceVO != null && routerConnectedInterfaceVO.getParentDevice() != null && !connectedRouter.getPorts().containsKey(routerConnectedInterfaceVO))
                                            connectedDeviceList.add(routerConnectedInterfaceVO.getParentDevice());
                                    }
                                }

                            }
                            else if (device instanceof Switch)
                            {
                                level3ConnectedSwitch = (Switch) device;
                                Set level2ConnectedSwitchKeys = level3ConnectedSwitch.getPorts().keySet();

                                Object[] activeLevel2ConnectedSwitchKeys = level2ConnectedSwitchKeys.toArray();

                                for (int j = 0; j < activeLevel2ConnectedSwitchKeys.length; j++)
                                {
                                    switchInterfaceVO = level3ConnectedSwitch.getPorts(activeLevel2ConnectedSwitchKeys[j].toString());

                                    switchconnectedInterfaceVO = switchInterfaceVO.getConnectedInterface();

                                    if (switchconnectedInterfaceVO != null && switchconnectedInterfaceVO.getParentDevice() != null && switchconnectedInterfaceVO.getParentDevice().getHostname().equalsIgnoreCase(deviceNameOfHrmVO))
                                    {

                                        interfaceName = switchconnectedInterfaceVO.getMStrKey().replaceAll("f", "Fa").replaceAll("g", "Gi").replaceAll("e", "Et");
                                        return interfaceName;
                                    }
                                    else
                                    {
                                        if (switchconnectedInterfaceVO != null && switchconnectedInterfaceVO.getParentDevice() != null && !connectedRouter.getPorts().containsKey(switchconnectedInterfaceVO))
                                            connectedDeviceList.add(switchconnectedInterfaceVO.getParentDevice());
                                    }
                                }
                            }

                        }
                    }
                }
            }
            else if (connectedInterfaceVO != null && connectedInterfaceVO.getParentDevice() instanceof Switch)
            {

                connectedSwitch = (Switch) connectedInterfaceVO.getParentDevice();

                if (connectedSwitch.getHostname().equals(deviceNameOfHrmVO))
                {
                    interfaceName = connectedInterfaceVO.getMStrKey().replaceAll("f", "Fa").replaceAll("g", "Gi").replaceAll("e", "Et");
                }
                else
                {

                    Set switchKeys = connectedSwitch.getPorts().keySet();
                    Object[] activeSwitchKeys = switchKeys.toArray();
                    for (int j = 0; j < activeSwitchKeys.length; j++)
                    {
                        switchInterfaceVO = connectedSwitch.getPorts(activeSwitchKeys[j].toString());
                        switchconnectedInterfaceVO = switchInterfaceVO.getConnectedInterface();

                        if (switchconnectedInterfaceVO != null && switchconnectedInterfaceVO.getParentDevice() != null && switchconnectedInterfaceVO.getParentDevice().getHostname().equalsIgnoreCase(deviceNameOfHrmVO))
                        {
                            interfaceName = switchconnectedInterfaceVO.getMStrKey().replaceAll("f", "Fa").replaceAll("g", "Gi").replaceAll("e", "Et");
                            return interfaceName;
                        }
                        else
                        {
                            if (switchconnectedInterfaceVO != null && switchconnectedInterfaceVO.getParentDevice() != null && switchconnectedInterfaceVO != parentInterfaceVO)
                                connectedDeviceList.add(switchconnectedInterfaceVO.getParentDevice());
                        }


                    }

                    if (interfaceName.equals("") && connectedDeviceList.size() > 0)
                    {
                        for (Device device : connectedDeviceList)
                        {
                            if (device instanceof com.melvitro.vo.Router)
                            {

                                level3ConnectedRouter = (com.melvitro.vo.Router) device;

                                Set level2ConnectedRouterKeys = level3ConnectedRouter.getPorts().keySet();
                                Object[] activeLevel2ConnectedRouterKeys = level2ConnectedRouterKeys.toArray();

                                for (int j = 0; j < activeLevel2ConnectedRouterKeys.length; j++)
                                {
                                    level2connectedInterfaceVO = level3ConnectedRouter.getPorts(activeLevel2ConnectedRouterKeys[j].toString());
                                    routerConnectedInterfaceVO = level2connectedInterfaceVO.getConnectedInterface();

                                    if (routerConnectedInterfaceVO != null && routerConnectedInterfaceVO.getParentDevice() != null && routerConnectedInterfaceVO.getParentDevice().getHostname().equalsIgnoreCase(deviceNameOfHrmVO))
                                    {
                                        interfaceName = routerConnectedInterfaceVO.getMStrKey().replaceAll("f", "Fa").replaceAll("g", "Gi").replaceAll("e", "Et");
                                        return interfaceName;
                                    }
                                    else
                                    {
                                        if (routerConnectedInterfaceVO != null && routerConnectedInterfaceVO.getParentDevice() != null && !connectedSwitch.getPorts().containsKey(routerConnectedInterfaceVO))
                                            connectedDeviceList.add(routerConnectedInterfaceVO.getParentDevice());
                                    }
                                }

                            }
                            else if (device instanceof Switch)
                            {

                                level3ConnectedSwitch = (Switch) device;
                                Set level2ConnectedSwitchKeys = level3ConnectedSwitch.getPorts().keySet();
                                Object[] activeLevel2ConnectedSwitchKeys = level2ConnectedSwitchKeys.toArray();

                                for (int j = 0; j < activeLevel2ConnectedSwitchKeys.length; j++)
                                {
                                    switchInterfaceVO = level3ConnectedSwitch.getPorts(activeLevel2ConnectedSwitchKeys[j].toString());
                                    switchconnectedInterfaceVO = switchInterfaceVO.getConnectedInterface();

                                    if (switchconnectedInterfaceVO != null && switchconnectedInterfaceVO.getParentDevice() != null && switchconnectedInterfaceVO.getParentDevice().getHostname().equalsIgnoreCase(deviceNameOfHrmVO))
                                    {

                                        interfaceName = switchconnectedInterfaceVO.getMStrKey().replaceAll("f", "Fa").replaceAll("g", "Gi").replaceAll("e", "Et");
                                        return interfaceName;
                                    }
                                    else
                                    {
                                        if (switchconnectedInterfaceVO != null && switchconnectedInterfaceVO.getParentDevice() != null && !connectedSwitch.getPorts().containsKey(switchconnectedInterfaceVO))
                                            connectedDeviceList.add(switchconnectedInterfaceVO.getParentDevice());
                                    }
                                }
                            }

                        }
                    }
                }

            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return interfaceName;

    }

    /**
     * Returns the routing-table key, under Ip1's network bucket, of the first route that covers
     * Ip1. Returns "" for an empty Ip1, a missing bucket or no covering route. Routes are visited
     * in HashMap order, so when several routes cover Ip1, prefix length does not decide which key
     * is returned.
     */
    public String retriveSubnet(String Ip1, com.melvitro.vo.Router activeRouter, Topology topology)
    {
        if ("".equals(Ip1))
            return "";

        String classfulNetId = "";
        com.melvitro.command.show.Ip.addConnectedStatic(activeRouter, topology);  //Ping needs a fresh routing table
        RouteVO tmpRoute = null;
        HashMap<String, HashMap<String, RouteVO>> udRouteMap = null;
        HashMap<String, RouteVO> udClasslessRoutes = null;
        udRouteMap = activeRouter.getMudRoutinTablemap();
        String strSubnetId = "";
        String netIdping = "";
        String srtbnetId = "";

        // Validate.getNetwork with a null mask gives the outer map key. Only routes inside that
        // one bucket are examined.
        classfulNetId = Validate.getNetwork(Ip1, null);
        if (udRouteMap.containsKey(classfulNetId))
        {
            udClasslessRoutes = udRouteMap.get(classfulNetId);
            Iterator<String> iterate = udClasslessRoutes.keySet().iterator();
            while (iterate.hasNext())
            {
                strSubnetId = iterate.next();
                tmpRoute = udClasslessRoutes.get(strSubnetId);
                // First test, for routes with an outgoing interface: Ip1 is reduced with that
                // interface's subnet, and the result must equal the route key, ignoring case.
                if (tmpRoute.getMudOutgoing() != null)
                {
                    if (strSubnetId.equalsIgnoreCase(Validate.getNetwork(Ip1, tmpRoute.getMudOutgoing().getSubnet())))
                        return strSubnetId;
                }
                if (!"".equals(Ip1) && !"".equals(tmpRoute.getMstrSubnet()) && tmpRoute.getMstrIp() != null)
                {
                    netIdping = Validate.getNetwork(Ip1, tmpRoute.getMstrSubnet());
                    srtbnetId = Validate.getNetwork(tmpRoute.getMstrIp(), tmpRoute.getMstrSubnet());
                    if (netIdping.equalsIgnoreCase(srtbnetId))
                        return strSubnetId;
                }
            }
        }
        return "";
    }
}
