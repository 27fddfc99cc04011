package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.vo.Device;
import com.melvitro.vo.EigrpNetworkTable;
import com.melvitro.vo.EigrpVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 * Handles the "passive-interface" command for RIP, EIGRP and OSPF, IPv4 and IPv6, against the
 * active router's interfaces.
 */
public class Passive_interface extends AncestorCommand implements Serializable{

	public Passive_interface() {
	}
	/**
	 * Building the object applies the command at once, based on the device's current mode.
	 */
	public Passive_interface(Device audActiveDevice,Topology topology)
	{
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}
	
	private String ipVersion="";
	/**
	 * ipVersion is set before dispatching because the OSPF handler reads it to choose which
	 * passive flag to change.
	 */
	private void validate(){
		if(mudActiveDevice.getMode().equalsIgnoreCase("riprouterconfig")){
			ipVersion = "ipv4";
			setRipPassive();
		}
		else if(mudActiveDevice.getMode().equalsIgnoreCase("eigrprouterconfig")){
			ipVersion = "ipv4";
			setEigrpPassive();
		}

		else if(mudActiveDevice.getMode().equalsIgnoreCase("ospfrouterconfig")){
			ipVersion = "ipv4";
			validatePsvInterface();		
		}
		else if(mudActiveDevice.getMode().equalsIgnoreCase("ipv6ospfrouterconfig")){
			ipVersion = "ipv6";
			validateIPV6OSPFPsvInterface();
			
		}
		
	else if(mudActiveDevice.getMode().equalsIgnoreCase("ipv6eigrprouterconfig")){
			ipVersion = "ipv6";
			validateIPV6EIGRPPsvInterface();
			
		} 
	}
	
	/**
	 * Both fields are filled by whichever handler runs and are shared by the helper methods.
	 */
	Router musdActiveRouter = null;
	String []astrDeviceCommand = null;
	
	private void validatePsvInterface()
	{
		if(mudActiveDevice instanceof Router)
		{	
			
			musdActiveRouter = (Router) mudActiveDevice;
			mudActiveDevice.getMstrQueryString();
			astrDeviceCommand = mudActiveDevice.getCommand();
			
			if(mudActiveDevice.getMode().equalsIgnoreCase("ospfrouterconfig") || mudActiveDevice.getMode().equalsIgnoreCase("eigrprouterconfig") || mudActiveDevice.getMode().equalsIgnoreCase("riprouterconfig")){
				// A first token of "-" marks the positive form; any other first token is handled
				// as the "no" form.
				if(astrDeviceCommand[0].equals("-")){
					ospfPasssiveInterface(ipVersion);
				}
				else{
					noOspfPasssiveInterface();
				}	
			}
		}
	}
	
	public void ospfPasssiveInterface(String ipVer){
		// The default form marks every port of the router, choosing the IPv6 or IPv4 flag by the
		// version passed in.
		if(astrDeviceCommand.length==3 && astrDeviceCommand[2].equalsIgnoreCase("default")){
			Set adPorts=musdActiveRouter.getPorts().keySet();
			InterfaceVO audInterfaceVo=null;
			Object []ospfKeys=adPorts.toArray();
			for(int i=0;i<ospfKeys.length;i++)
			{
				audInterfaceVo = musdActiveRouter.getPorts(ospfKeys[i].toString());
				if(ipVer.equals("ipv6")){
					audInterfaceVo.setIpv6Passive(true);
				}
				else{
					audInterfaceVo.setPassive(true);
				}	
			}
		}
		else if(astrDeviceCommand.length==4){
			// Interface key: initial of the interface type followed by its number
			String interfaceType=null;
			if(astrDeviceCommand[2].equalsIgnoreCase("Serial")){
				interfaceType="s"+astrDeviceCommand[3];
			}
			else if(astrDeviceCommand[2].equalsIgnoreCase("GigabitEthernet")){
				interfaceType="g"+astrDeviceCommand[3];
			}
			else if(astrDeviceCommand[2].equalsIgnoreCase("loopback")){
				interfaceType="l"+astrDeviceCommand[3];
			}
			Set adPorts=musdActiveRouter.getPorts().keySet();
			// The lookup uses the lowercase first letter, e.g. "Serial" "0/0" gives "s0/0",
			// while the loop below compares the lowercase key case-insensitively; both must agree
			// before any flag is set.
			if(adPorts.contains(astrDeviceCommand[2].toLowerCase(Locale.ENGLISH).substring(0,1)+astrDeviceCommand[3])){
				Object []ospfKeys=adPorts.toArray();
				InterfaceVO audInterfaceVo=null;
				boolean blMatch = false;
				for(int i=0;i<ospfKeys.length;i++)
				{
					audInterfaceVo = musdActiveRouter.getPorts(ospfKeys[i].toString());
					if(audInterfaceVo.getMStrKey().equalsIgnoreCase(interfaceType))
					{
						if(ipVer.equals("ipv6")){
							audInterfaceVo.setIpv6Passive(true);
						}
						else{
							audInterfaceVo.setPassive(true);
						}
						blMatch = true;
					}
				}
					if(!blMatch)
						{
							musdActiveRouter.getCliDesign().showErrorOnScreen(astrDeviceCommand[3]);
							musdActiveRouter.getCliDesign().setLog(false);
						}
			}
			else
				{
					ArrayList<String> arrList=new ArrayList<String>(adPorts);
					int nWrongPos=Validate.findWrongPosition(arrList,astrDeviceCommand[2].substring(0,1)+astrDeviceCommand[3]);
					// The position found in the port list is passed one lower to mark where the
					// typed interface went wrong.
					musdActiveRouter.getCliDesign().showErrorOnScreenForWrongCommand(astrDeviceCommand[3],nWrongPos-1);
				}
		}
	}
	
	
	/**
	 * Only the IPv4 passive flag is cleared here; unlike the positive form there is no pre-check
	 * against the port keys, so an unknown interface reaches the error below.
	 */
	public void noOspfPasssiveInterface(){
		
		if(astrDeviceCommand.length==3 && astrDeviceCommand[2].equalsIgnoreCase("default")){
			Set adPorts=musdActiveRouter.getPorts().keySet();
			InterfaceVO audInterfaceVo=null;
			Object []ospfKeys=adPorts.toArray();
			for(int i=0;i<ospfKeys.length;i++)
			{
				audInterfaceVo = musdActiveRouter.getPorts(ospfKeys[i].toString());
				audInterfaceVo.setPassive(false);
			}
		}
		else if(astrDeviceCommand.length==4){
			// Interface key: initial of the interface type followed by its number
			String interfaceType=null;
			if(astrDeviceCommand[2].equalsIgnoreCase("Serial")){
				interfaceType="s"+astrDeviceCommand[3];
			}
			else if(astrDeviceCommand[2].equalsIgnoreCase("GigabitEthernet")){
				interfaceType="g"+astrDeviceCommand[3];
			}
			else if(astrDeviceCommand[2].equalsIgnoreCase("loopback")){
				interfaceType="l"+astrDeviceCommand[3];
			}
			Set adPorts=musdActiveRouter.getPorts().keySet();
			Object []ospfKeys=adPorts.toArray();
			InterfaceVO audInterfaceVo=null;
			boolean blMatch = false;
			for(int i=0;i<ospfKeys.length;i++)
			{
				audInterfaceVo = musdActiveRouter.getPorts(ospfKeys[i].toString());
				if(audInterfaceVo.getMStrKey().equalsIgnoreCase(interfaceType))
				{
					audInterfaceVo.setPassive(false);
					blMatch = true;
				}
			}
				if(!blMatch)
					{
						musdActiveRouter.getCliDesign().showErrorOnScreen(astrDeviceCommand[3]);
						musdActiveRouter.getCliDesign().setLog(false);
					}
			
		}
	}
	
	
	/**
	 * For this command the named InterfaceVO gets its RIP passive flag
	 * <p> set to true, or to false for the "no" form.</p>
	 */
	private void setRipPassive() {
		astrDeviceCommand = mudActiveDevice.getCommand();
		musdActiveRouter = (Router) mudActiveDevice;

		// The key is the lowercase first letter of the interface type plus its number, e.g.
		// "Serial" "0/0" gives "s0/0"; the command needs at least four tokens.
		String strKey = ((astrDeviceCommand[2].toLowerCase(Locale.ENGLISH)).charAt(0))+astrDeviceCommand[3];
		InterfaceVO audInterfaceVo = musdActiveRouter.getPorts(strKey);
		if(audInterfaceVo!=null)
		{
			// Any first token other than "no" makes the interface passive.
			if("no".equals(astrDeviceCommand[0]))
				audInterfaceVo.setBlRipPassive(false);
			else
				audInterfaceVo.setBlRipPassive(true);
			
		}
		else
		{
			musdActiveRouter.getCliDesign().showErrorOnScreen(astrDeviceCommand[3]);
			musdActiveRouter.getCliDesign().setLog(false);
		}
	}
	

	/**
	 * setEigrpPassive
	 * <p> This method handles the "passive-interface" command in EIGRP router configuration mode.</p>
	 * <ul>
	 * <li>For <b>passive-interface default</b> the default flag of the current AS is stored in
	 * <b>eigrpPassiveDefaultMap</b>, and every interface or sub-interface whose address lies in one of
	 * the AS networks is added to (or, for the "no" form, removed from) <b>eigrpPassiveMap</b>.</li>
	 * <li>For <b>passive-interface interfacename</b> only the named interface, if it exists,
	 * is updated in <b>eigrpPassiveMap</b>.</li>
	 * </ul>
	 */
	
	private void setEigrpPassive() {
		astrDeviceCommand = mudActiveDevice.getCommand();
		musdActiveRouter = (Router) mudActiveDevice;
		HashMap<String,ArrayList<InterfaceVO>> eigrpPassiveMap = musdActiveRouter.getEigrpPassiveMap();
		String strAsn = musdActiveRouter.getMstrAutonomousNumber();
		// Both the default flag and the per-AS lists are changed while holding the lock on the
		// passive map.
		synchronized (eigrpPassiveMap) {
			if("default".equals(astrDeviceCommand[2])){
				HashMap<String,Boolean> EigrpPassiveDefaultMap = musdActiveRouter.getEigrpPassiveDefaultMap();
				if("no".equals(astrDeviceCommand[0])){
					if(EigrpPassiveDefaultMap.containsKey(strAsn)){
						EigrpPassiveDefaultMap.remove(strAsn);
					}
					// The "no" form stores an explicit false for the AS rather than leaving it
					// absent.
					EigrpPassiveDefaultMap.put(strAsn, false);
				}else{
					if(EigrpPassiveDefaultMap.containsKey(strAsn)){
						EigrpPassiveDefaultMap.remove(strAsn);
					}
					EigrpPassiveDefaultMap.put(strAsn, true);
				}
				Router activeRouter = (Router)mudActiveDevice;
				HashMap<String,EigrpVO> mapEigrp = activeRouter.getMapEigrp();
				HashMap<String,InterfaceVO> portMap = activeRouter.getPorts();
				Iterator<String> iterPortKey = portMap.keySet().iterator();
				
				InterfaceVO udIntVO, intVO;
				String strKey;
				
				mapEigrp = activeRouter.getMapEigrp();
				// The AS named by the router's current autonomous number is expected to have an
				// EigrpVO entry here; its network table decides which interfaces the default form
				// touches.
				EigrpVO eigrpVo = mapEigrp.get(strAsn);
				HashMap<String,EigrpNetworkTable> networkTableList = eigrpVo.getNetworkTable();
				while(iterPortKey.hasNext())
				 {
					strKey = iterPortKey.next();
					udIntVO=portMap.get(strKey);
					intVO = udIntVO;
					String strSubInfID =null;
					Iterator<String> iteSubInf = udIntVO.getSubInfMap().keySet().iterator();
					// Each port is handled first by itself and then once per entry of its
					// sub-interface map; the loop ends when that map is exhausted, so a port
					// without sub-interfaces is checked exactly once.
					while( intVO != null )
	 	 			{
						Iterator<String> iterNetwork = networkTableList.keySet().iterator();
						while(iterNetwork.hasNext()){
							String strNetwork = iterNetwork.next();
							String[] networkWildcard = strNetwork.split("~");
							String strInterfaceNetwork = null,strMask = null;
							if(networkWildcard.length==1){
								strInterfaceNetwork = Validate.getNetwork(intVO.getIp(),null);
							}else{
								strMask = Validate.getMask(networkWildcard[1]);
								strInterfaceNetwork = Validate.getNetwork(intVO.getIp(),strMask);
							}
							if(strInterfaceNetwork!=null && strInterfaceNetwork.equals(networkWildcard[0])){
								if(eigrpPassiveMap!=null&&eigrpPassiveMap.containsKey(strAsn))
								{
									ArrayList<InterfaceVO> alPassive = eigrpPassiveMap.get(strAsn);
									if("no".equals(astrDeviceCommand[0]))
									{
										alPassive.remove(intVO);
									}
									else
									{
										// The contains check keeps each interface at most once per
										// AS list, so a repeated command adds no duplicate.
										if(!alPassive.contains(intVO))
											alPassive.add(intVO);
									}
								}
								else// No list for this AS yet: create it, with the interface VO unless this is the "no" form.
								{
									ArrayList<InterfaceVO> alPassive =new ArrayList<InterfaceVO>();
									if(!"no".equals(astrDeviceCommand[0]))
										alPassive.add(intVO);
									eigrpPassiveMap.put(strAsn, alPassive);
								}
							}
						}	
	 	 				
	 	 				if(iteSubInf.hasNext())	 	 				
	 	 					strSubInfID = iteSubInf.next();
	 	 				else
	 	 					break;

						intVO = (InterfaceVO)(udIntVO.getSubInfMap().get(strSubInfID));
						strKey=intVO.getMStrKey();
					}
				 }
			}
			else{
				// Only particular interface is updated in this map
				String strKey = ((astrDeviceCommand[2].toLowerCase(Locale.ENGLISH)).charAt(0))+astrDeviceCommand[3];
				String strAsNo = musdActiveRouter.getMstrAutonomousNumber();
				InterfaceVO audInterfaceVo = musdActiveRouter.getPorts(strKey);
				if(audInterfaceVo!=null)
				{
					if(eigrpPassiveMap!=null&&eigrpPassiveMap.containsKey(strAsNo)){
						ArrayList<InterfaceVO> alPassive = eigrpPassiveMap.get(strAsNo);
						if("no".equals(astrDeviceCommand[0])){
							alPassive.remove(audInterfaceVo);
						}
						else{
							if(!alPassive.contains(audInterfaceVo)){
								alPassive.add(audInterfaceVo);
							}
						}
					}
					else{
						// No list for this AS yet: create it, with the interface VO unless this is the "no" form.
						ArrayList<InterfaceVO> alPassive =new ArrayList<InterfaceVO>();
							if(!"no".equals(astrDeviceCommand[0]))
								alPassive.add(audInterfaceVo);
							eigrpPassiveMap.put(strAsNo, alPassive);
					}
				}
			}
		}
	}
	
	/**
	 * setEigrpIpv6Passive
	 * <p>This method is responsible for setting the information for IPv6 EIGRP router configuration.
	 * Based on whether the command is default Passive interface / specific Interface the map would be Updated. 
	 * 
	 * For DEFAULT Command, AS and Boolean value for the ASN is added to <b>eigrpIpv6PassiveDefaultMap</b>
	 * and matching interfaces are updated in <b>eigrpIpv6PassiveMap</b>.
	 * For Specific Interface the map <b>eigrpIpv6PassiveMap</b> is updated with AS and List of Interface that is passive under the EIGRP Routing Process.
	 */
	
	
	private void setEigrpIpv6Passive(){
		// Mirrors setEigrpPassive, but keys the lists and default flags by the IPv6 autonomous
		// number and uses the IPv6 maps.
		astrDeviceCommand = mudActiveDevice.getCommand();
		musdActiveRouter = (Router) mudActiveDevice;
		HashMap<String,ArrayList<InterfaceVO>> eigrpPassiveMap = musdActiveRouter.getEigrpIpv6PassiveMap();
		String strAsn = musdActiveRouter.getMstrIpv6AutonomousNumber();
		synchronized (eigrpPassiveMap) {
			if("default".equals(astrDeviceCommand[2])){
					HashMap<String,Boolean> eigrpPassiveIpv6DefaultMap = musdActiveRouter.getEigrpIpv6PassiveDefaultMap();
					if("no".equals(astrDeviceCommand[0])){
						if(eigrpPassiveIpv6DefaultMap.containsKey(strAsn)){
							eigrpPassiveIpv6DefaultMap.remove(strAsn);
						}
						eigrpPassiveIpv6DefaultMap.put(strAsn, false);
					}else{
						if(eigrpPassiveIpv6DefaultMap.containsKey(strAsn)){
							eigrpPassiveIpv6DefaultMap.remove(strAsn);
						}
						eigrpPassiveIpv6DefaultMap.put(strAsn, true);
					}
					Router activeRouter = (Router)mudActiveDevice;
					HashMap<String,EigrpVO> mapEigrp = activeRouter.getMapEigrp();
					HashMap<String,InterfaceVO> portMap = activeRouter.getPorts();
					Iterator<String> iterPortKey = portMap.keySet().iterator();
					
					InterfaceVO udIntVO, intVO;
					String strKey;
					
					mapEigrp = activeRouter.getMapEigrp();
					EigrpVO eigrpVo = mapEigrp.get(strAsn);
					HashMap<String,EigrpNetworkTable> networkTableList = eigrpVo.getNetworkTable();
					while(iterPortKey.hasNext())
					 {
						strKey = iterPortKey.next();
						udIntVO=portMap.get(strKey);
						intVO = udIntVO;
						String strSubInfID =null;
						Iterator<String> iteSubInf = udIntVO.getSubInfMap().keySet().iterator();
						while( intVO != null )
		 	 			{
							Iterator<String> iterNetwork = networkTableList.keySet().iterator();
							while(iterNetwork.hasNext()){
								String strNetwork = iterNetwork.next();
								String[] networkWildcard = strNetwork.split("~");
								String strInterfaceNetwork = null,strMask = null;
								if(networkWildcard.length==1){
									strInterfaceNetwork = Validate.getNetwork(intVO.getIp(),null);
								}else{
									strMask = Validate.getMask(networkWildcard[1]);
									strInterfaceNetwork = Validate.getNetwork(intVO.getIp(),strMask);
								}
								if(strInterfaceNetwork!=null && strInterfaceNetwork.equals(networkWildcard[0])){
									if(eigrpPassiveMap!=null&&eigrpPassiveMap.containsKey(strAsn))
									{
										ArrayList<InterfaceVO> alPassive = eigrpPassiveMap.get(strAsn);
										if("no".equals(astrDeviceCommand[0]))
										{
											alPassive.remove(intVO);
										}
										else
										{
											if(!alPassive.contains(intVO))
												alPassive.add(intVO);
										}
									}
									else// No list for this AS yet: create it, with the interface VO unless this is the "no" form.
									{
										ArrayList<InterfaceVO> alPassive =new ArrayList<InterfaceVO>();
										if(!"no".equals(astrDeviceCommand[0]))
											alPassive.add(intVO);
										eigrpPassiveMap.put(strAsn, alPassive);
									}
								}
							}	
		 	 				
		 	 				if(iteSubInf.hasNext())	 	 				
		 	 					strSubInfID = iteSubInf.next();
		 	 				else
		 	 					break;

							intVO = (InterfaceVO)(udIntVO.getSubInfMap().get(strSubInfID));
							strKey=intVO.getMStrKey();
						}
					 }
				}
				else{
					// Only particular interface is updated in this map
					String strKey = ((astrDeviceCommand[2].toLowerCase(Locale.ENGLISH)).charAt(0))+astrDeviceCommand[3];
					String strAsNo = musdActiveRouter.getMstrIpv6AutonomousNumber();
					InterfaceVO audInterfaceVo = musdActiveRouter.getPorts(strKey);
					if(audInterfaceVo!=null)
					{
						if(eigrpPassiveMap!=null&&eigrpPassiveMap.containsKey(strAsNo)){
							ArrayList<InterfaceVO> alPassive = eigrpPassiveMap.get(strAsNo);
							if("no".equals(astrDeviceCommand[0])){
								alPassive.remove(audInterfaceVo);
							}
							else{
								if(!alPassive.contains(audInterfaceVo)){
									alPassive.add(audInterfaceVo);
								}
							}
						}
						else{
							// No list for this AS yet: create it, with the interface VO unless this is the "no" form.
							ArrayList<InterfaceVO> alPassive =new ArrayList<InterfaceVO>();
								if(!"no".equals(astrDeviceCommand[0]))
									alPassive.add(audInterfaceVo);
								eigrpPassiveMap.put(strAsNo, alPassive);
						}
					}
				}
			}
	
	}
	
	/**
	 * Method  to validate Passive Interface for IPv6 OSPF
	 * 
	 * This method is specific to IPv6 OSPF Passive Interface.
	 * In this method the mode is checked whether it is IPv6 OSPF router config and invokes ospfPasssiveInterface method,
	 * which will handle Setting the PassiveInterface for OSPFv3
	 */
	private void validateIPV6OSPFPsvInterface(){
		if(mudActiveDevice instanceof Router)
		{	
			
			musdActiveRouter = (Router) mudActiveDevice;
			mudActiveDevice.getMstrQueryString();
			astrDeviceCommand = mudActiveDevice.getCommand();
			
			if(mudActiveDevice.getMode().equalsIgnoreCase("ipv6ospfrouterconfig")){
				// Only the positive form is handled for OSPFv3; any other first token leaves the
				// flags untouched.
				if(astrDeviceCommand[0].equals("-")){
					ospfPasssiveInterface(ipVersion);
				}
			}
		}
	}
	
	/**
	 * Method to validate Passive Interface for IPv6 EIGRP
	 * <p> Checks the IPv6 EIGRP router configuration mode and invokes setEigrpIpv6Passive.</p>
	 * 
	 */
	private void validateIPV6EIGRPPsvInterface(){
		if(mudActiveDevice instanceof Router)
		{	
			
			musdActiveRouter = (Router) mudActiveDevice;
			mudActiveDevice.getMstrQueryString();
			astrDeviceCommand = mudActiveDevice.getCommand();
			
			if(mudActiveDevice.getMode().equalsIgnoreCase("ipv6eigrprouterconfig")){
				setEigrpIpv6Passive();
			}
		}
	}

}
