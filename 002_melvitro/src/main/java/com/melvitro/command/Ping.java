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

public class Ping extends AncestorCommand implements Serializable {
        
	private  String pingIpAddress= "";
	
	private boolean showflag = true;
        
        public boolean showOutput = true;
	private String topingip = "";
	
	private String strSourceIp = "";
	
	ArrayList <InterfaceVO>alPath = new ArrayList<InterfaceVO>();
	ArrayList <InterfaceVO>alReturnPath = new ArrayList<InterfaceVO>();

	private String mstrProtocol = "icmp";
	ArrayList <InterfaceVO>udTrace = new ArrayList<InterfaceVO>();
	ArrayList <InterfaceVO>udReturnTrace = new ArrayList<InterfaceVO>();
	
	boolean blGettingReturnPath = false;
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

	private boolean temp = false;
	private boolean node = false;
	private ArrayList alpath2 = new ArrayList();

	ArrayList<InterfaceVO> arrlst = new ArrayList<InterfaceVO>();
	private boolean retflag2=true;
	
	private boolean isLoop=false;
	private boolean blConnectedFound = false;
	
	ArrayList<InterfaceVO> blockedInterface = new ArrayList<InterfaceVO>();
	
	public int srPingCounter = 0;
	
	private boolean isInRoutingTable = true;
	
	boolean isHsrp = false;
        boolean isGlbp = false;
	
	boolean isError = false;
	
	private static final Logger LOGGER = Logger.getLogger(Ping.class.getName());
	
	private int ttlValue = 255;

	private int isRechableSRCall = 0;
	
        boolean classCheck = false;
	boolean nativeFlag = false;
	
        String topingipVlan="";
	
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
		interfaceVo= (InterfaceVO) ports.get(portname);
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
				temp = true;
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
				     interfaceVo = null; 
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
				// temp marks that the dialogue has reached its last prompts, so the chain below
				// generates no further prompt.
				temp = true;
			}else if(mudActiveDevice.getCommand().length == 1 && mudActiveDevice.getCommand()[0].equalsIgnoreCase("-"))
			{
				 topology.mstrPrompt = "Sweep range of sizes[n]: ";
				temp = true;
			}else if(mudActiveDevice.getCommand()[1].equalsIgnoreCase("n")){
				topology.mstrPrompt = "Sweep range of sizes[n]: ";
				temp = true;
			}else if(mudActiveDevice.getCommand()[1].equalsIgnoreCase("y") || mudActiveDevice.getCommand()[1].equalsIgnoreCase("ye") || mudActiveDevice.getCommand()[1].equalsIgnoreCase("yes")){
				topology.mstrPrompt = "Source address or interface: ";
				activeRouter.setTraceouteCmd("Source address or interface: ");
			}else{
				topology.mstrPrompt = "Sweep range of sizes[n]: ";
				temp = true;
			}
		
	     }else if(((mudActiveDevice.getCommand().length==2)&&(mudActiveDevice.getSuperCommand().equalsIgnoreCase("")))||((mudActiveDevice.getCommand().length==2)&&(mudActiveDevice.getCommand()[1].equalsIgnoreCase("ping"))&&(mudActiveDevice.getCommand().length==1))){
		     		    // A bare two-token command with no pending super command starts the
		     		    // dialogue at the protocol prompt. It also marks "ping" as the super
		     		    // command for the following inputs.
		     		    topology.mstrPrompt="protocol [ip]: ";
		     		    mudActiveDevice.setSuperCommand("ping");
	     		
		     		    }else if(topology.mstrPrompt.equals("Type of service [0]: ") || topology.mstrPrompt.equals("Set DF bit in IP header? [no]: ") || topology.mstrPrompt.equals("Validate reply data? [no]: ") || topology.mstrPrompt.equals("Validate reply data? [no]: ") || topology.mstrPrompt.equals("Data Pattern [0XABCD]: ") || topology.mstrPrompt.equals("Loose, Strict, Record, Timestamp, Verbose[none]: ") || temp || topology.mstrPrompt.equals("Sweep range of sizes[n]: ")) {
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
		     					temp = true;
		     					 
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
				          						 extendedMudIpHostNameTableVO = (IpHostNameTableVO)activeRouter.getHmIpHostNameTableVO().get(mudActiveDevice.getCommand()[1].toLowerCase(Locale.ENGLISH));
				          						 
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
                    
                        // When retflag2 is false, the list stays empty and the empty list is
                        // stored on the device.
                        if ( !retflag2 )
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
  
}
