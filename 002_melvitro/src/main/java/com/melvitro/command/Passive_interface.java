/*
 * Applies a passive-interface command to the active router, choosing the routing protocol from the
 * device's current configuration mode. The constructor stores the device and runs validate at
 * once, which records ipv4 or ipv6 and dispatches to a RIP, EIGRP, OSPF or IPv6 variant. Each path
 * first copies the device and its command tokens into the shared router and deviceCommand fields,
 * which the worker methods then read. RIP and OSPF set flags on the InterfaceVO objects
 * themselves, while EIGRP keeps per-autonomous-system lists and a default flag in maps held by the
 * router. RIP and OSPF report an interface they cannot find through the router's CLI design object
 * and turn logging off.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.vo.Device;
import com.melvitro.vo.EigrpNetworkTable;
import com.melvitro.vo.EigrpVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 *
 * Class which is responsible for the passive interface command
 *
 */
public class Passive_interface extends AncestorCommand implements Serializable
{
	
	
	/**
	 * Sets nothing; mudActiveDevice must be assigned before validate runs, since validate starts
	 * by reading its mode.
	 */
	public Passive_interface()
	{
	}

	/**
	 * Running validate here means constructing the command is what applies it to the device.
	 */
	public Passive_interface(Device audActiveDevice, Topology topology)
	{
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}
	/**
	 * Set by validate to "ipv4" or "ipv6" before dispatch and passed to ospfPasssiveInterface to
	 * pick which flag it sets; it stays empty for a mode that matches no branch, in which case
	 * nothing else runs.
	 */
	private String ipVersion="";
	/**
	 *
	 * This method is responsible to validate the passive interface command
	 *
	 */
	public void validate()
	{
		// Modes are compared ignoring case; a mode matching none of the five branches leaves the
		// device unchanged.
		if (mudActiveDevice.getMode().equalsIgnoreCase("riprouterconfig"))
		{
			this.ipVersion =  "ipv4";
			setRipPassive();
		}
		else if (mudActiveDevice.getMode().equalsIgnoreCase("eigrprouterconfig"))
		{
			this.ipVersion =  "ipv4";
			setEigrpPassive();
		}
		else if(mudActiveDevice.getMode().equalsIgnoreCase("ospfrouterconfig")){
			//this command will be applicable only for ospf
			this.ipVersion =  "ipv4";
			validatePsvInterface();
		}
		else if(mudActiveDevice.getMode().equalsIgnoreCase("ipv6ospfrouterconfig")){
			//this command will be applicable only for ipv6 ospf 
			this.ipVersion =  "ipv6";
			validateIPV6OSPFPsvInterface();
		}
		else if(mudActiveDevice.getMode().equalsIgnoreCase("ipv6eigrprouterconfig")){
			this.ipVersion =  "ipv6";
			validateIPV6EIGRPPsvInterface();
		}
	}
	/**
	 * Shared state: each entry path assigns router and deviceCommand before calling a worker, and
	 * the workers read both without checking them.
	 */
	com.melvitro.vo.Router router = null;
	String[] deviceCommand = null;
	private void validatePsvInterface(){
		// A device that is not a Router is skipped with no error.
		if (mudActiveDevice instanceof com.melvitro.vo.Router)
		{
			router = (com.melvitro.vo.Router) mudActiveDevice;
			mudActiveDevice.getMstrQueryString();
			deviceCommand = mudActiveDevice.getCommand();
			if (mudActiveDevice.getMode().equalsIgnoreCase("ospfrouterconfig") || mudActiveDevice.getMode().equalsIgnoreCase("eigrprouterconfig")|| mudActiveDevice.getMode().equalsIgnoreCase("riprouterconfig")){
				
				// A first token of "-" selects setting the flag; any other first token selects
				// clearing it through noOspfPasssiveInterface.
				if ( deviceCommand[0].equals("-")){
					ospfPasssiveInterface(this.ipVersion);
				}
				else{
					noOspfPasssiveInterface();
				}
			}
		}
	}
	/**
	 * Needs router and deviceCommand to be set first. A three-token command with "default" after the
	 * command word marks every port. A four-token command names one interface by its type and
	 * number.
	 */
	public void ospfPasssiveInterface(String version){
		// Only the exact three-token form counts as default; a command of any other length than
		// three or four changes nothing.
		if (deviceCommand.length == 3 && deviceCommand[2].equalsIgnoreCase("default")){
			HashMap portHTable = router.getPorts();
			Set keys = portHTable.keySet();
			Object[] portKeys = keys.toArray();
			for (  int i = 0 ; i< portKeys.length ; i ++  )
			{
				// Each port is fetched by its key through getPorts(String) and flagged; a router
				// with no ports changes nothing.
				InterfaceVO interfaceVo = router.getPorts( (portKeys[i]).toString());
				//setting passive flag to true for all interfaces.
				if(version.equals("ipv6")){
					interfaceVo.setIpv6Passive(true);
				}
				else{
					interfaceVo.setPassive(true);	
				}				
			}
			
		}
		else if (deviceCommand.length == 4 ){
			 // Maps the typed type name to the key form compared with getMStrKey: "Serial" with
			 // "0/0" gives "s0/0". A type other than Serial, GigabitEthernet or loopback leaves
			 // this null, so when the key check below passes, no port matches and the not-found
			 // error is shown.
			 String interfaceType = null;
			 if(deviceCommand[2].equalsIgnoreCase("Serial")){
				 interfaceType = "s"+deviceCommand[3] ;	
			 }
			 else if (deviceCommand[2].equalsIgnoreCase("GigabitEthernet")){
				 interfaceType = "g"+deviceCommand[3] ;
			 }
			 else if (deviceCommand[2].equalsIgnoreCase("loopback")){
				 interfaceType = "l"+deviceCommand[3] ;
			 }
			 HashMap portHTable = router.getPorts();
			 Set keys = portHTable.keySet();
			 // This check lowercases the first letter as typed, and the loop below compares
			 // with the lowercase key ignoring case.
			 if(keys.contains((deviceCommand[2].substring(0,1).toLowerCase(Locale.ENGLISH)+deviceCommand[3]))){
				Object[] portKeys = keys.toArray();
				boolean flag = false;
				// Scans every port instead of looking the key up, comparing each port's own key
				// ignoring case; every port that matches is flagged.
				for (  int i = 0 ; i< portKeys.length ; i ++  )
				{
					InterfaceVO interfaceVo = router.getPorts( (portKeys[i]).toString());
					if (  interfaceVo.getMStrKey().equalsIgnoreCase(  interfaceType  ) )
					{
						if(version.equals("ipv6")){
							interfaceVo.setIpv6Passive(true);
						}
						else{
							interfaceVo.setPassive(true);
						}
						flag = true;
					}
				}
				// Reached when the port map holds the typed key but no port's getMStrKey equals
				// interfaceType.
				if(flag == false){
					router.getCliDesign().showErrorOnScreen(deviceCommand[3]);
					router.getCliDesign().setLog(false);   						
				}
			}//end of if
			else{
				// The typed key is missing: the port keys and the typed key, with its first letter
				// left as typed, go to Validate.findWrongPosition, and one less than its result is
				// passed as the error position.
				ArrayList<String> portList = new ArrayList<String>(keys);
				int wrongPosition = Validate.findWrongPosition(portList,deviceCommand[2].substring(0,1)+deviceCommand[3]);
				router.getCliDesign().showErrorOnScreenForWrongCommand(deviceCommand[3], (wrongPosition-1));
			}
		}
		
	}
	/**
	 * Mirror of ospfPasssiveInterface that clears only the IPv4 passive flag. It is reached only
	 * from the IPv4 OSPF path, and it has no key check, so an unknown interface goes straight to
	 * the not-found error.
	 */
	public void noOspfPasssiveInterface(){
		if (deviceCommand.length == 3 && deviceCommand[2].equalsIgnoreCase("default")){
			HashMap portHTable = router.getPorts();
			Set keys = portHTable.keySet();
			Object[] portKeys = keys.toArray();
			for (  int i = 0 ; i< portKeys.length ; i ++  )
			{
				InterfaceVO interfaceVo = router.getPorts( (portKeys[i]).toString());
				//setting passive flag to false for all interfaces.
				interfaceVo.setPassive(false);
			}
			
		}
		else if (deviceCommand.length == 4 ){
			 String interfaceType = null;
			 if(deviceCommand[2].equalsIgnoreCase("Serial")){
				 interfaceType = "s"+deviceCommand[3] ;	
			 }
			 else if (deviceCommand[2].equalsIgnoreCase("GigabitEthernet")){
				 interfaceType = "g"+deviceCommand[3] ;
			 }
			 else if (deviceCommand[2].equalsIgnoreCase("loopback")){
				 interfaceType = "l"+deviceCommand[3] ;
			 }
			 HashMap portHTable = router.getPorts();

			 Set keys = portHTable.keySet();
			 Object[] portKeys = keys.toArray();
			 boolean flag = false;
			 for (  int i = 0 ; i< portKeys.length ; i ++  )
			 {
				InterfaceVO interfaceVo = router.getPorts( (portKeys[i]).toString());
				if (  interfaceVo.getMStrKey().equalsIgnoreCase(  interfaceType  ) )
				{
					interfaceVo.setPassive(false);
					flag = true;
				}
			 }
			 if(flag == false){
					router.getCliDesign().showErrorOnScreen(deviceCommand[3]);
					router.getCliDesign().setLog(false);   						
			}	
		}
		
	}
	//---------------RIP - Supporting Methods------------//
	/**
	 * This method is an implementation of withdrawing or enabling rip process
	 * on an active interface
	 * By setting passive flag on the interface
	 *
	 */
	private void setRipPassive()
	{
		deviceCommand = mudActiveDevice.getCommand();
		router = (com.melvitro.vo.Router) mudActiveDevice;
		// The key is the lowercase first letter of the type plus the number, so "Serial" with
		// "0/1" gives "s0/1".
		String strKey = ( deviceCommand[2].toLowerCase( Locale.ENGLISH ).charAt(
		0 ) ) + deviceCommand[3];
		InterfaceVO interfaceVo = router.getPorts( strKey );
		if( interfaceVo != null  )
		{
		// Unlike the OSPF path, which keys on "-", RIP treats only a first token of "no" as the
		// clearing form; anything else sets the RIP passive flag.
		if( "no".equals( deviceCommand[0] )  )
		{
			interfaceVo.setBlRipPassive(false);
		}
		else
		{
		interfaceVo.setBlRipPassive( true );
		}
		}
		else
		{
			// An unknown interface is reported with the typed number and logging is turned off.
			router.getCliDesign().showErrorOnScreen(deviceCommand[3]);
		router.getCliDesign().setLog( false );
		}
	}
	//---------------RIP - Supporting Methods - End ------//
	//---------------EIGRP - Supporting Methods------------//
	/**
	 * This method marks interfaces as passive (or not) for the current
	 * eigrp autonomous system by maintaining the eigrp passive map of the router
	 * 
	 */
	private void setEigrpPassive()
	{
		deviceCommand = mudActiveDevice.getCommand();
		router = (com.melvitro.vo.Router) mudActiveDevice;
		// The passive map holds one list of InterfaceVO per autonomous system number; every read
		// and write below happens while holding its lock.
		HashMap<String, ArrayList< InterfaceVO> > eigrpPassiveMap = router.getEigrpPassiveMap();
		String strAsn = router.getMstrAutonomousNumber();
		synchronized (eigrpPassiveMap) {
			// Compared case-sensitively, unlike the OSPF path; the default form records a per-AS
			// flag and also adds or removes each interface that falls in one of the AS's
			// configured networks.
			if ( "default".equals( deviceCommand[2] )  )
			{
				HashMap<String, Boolean> eigrpPassiveDefaultMap = 
														router.getEigrpPassiveDefaultMap();
				if( "no".equals( deviceCommand[0] )  )
				{
					if ( eigrpPassiveDefaultMap.containsKey(strAsn) )
					{
						eigrpPassiveDefaultMap.remove(strAsn);
					}
					// Leaves the AS mapped to false for the no form and to true otherwise.
					eigrpPassiveDefaultMap.put(strAsn, false);
				}
				else
				{
					if ( eigrpPassiveDefaultMap.containsKey(strAsn) )
					{
						eigrpPassiveDefaultMap.remove(strAsn);
					}
					eigrpPassiveDefaultMap.put(strAsn, true);
				}
				HashMap<String, EigrpVO> mapEigrp = router.getMapEigrp();

				HashMap<String,InterfaceVO> portMap = router.getPorts();
				Iterator<String> iterPortKey = portMap.keySet().iterator();
				String strKey = null;
				InterfaceVO portVo;
				InterfaceVO currentVo;
				EigrpVO eigrpVo ;
				HashMap<String, EigrpNetworkTable> networkTableList;
				Iterator<String> iterNetwork = null;
				String[] networkWildcard;
				String strMask = null , strInterfaceNetwork =null ;
				String strNetwork ;
				
				// The EigrpVO for the current AS supplies the network table whose keys drive the
				// matching.
				eigrpVo = mapEigrp.get( strAsn );
				networkTableList = eigrpVo.getNetworkTable();
				while ( iterPortKey.hasNext() )
				{
					strKey =  iterPortKey.next() ;
					portVo = portMap.get( strKey );
					currentVo = portVo;
					
					//For Loop for Sub Interface
					 Iterator<String> subInfIter = portVo.getSubInfMap().keySet().iterator();
					// Visits the port itself first, then each of its sub-interfaces in turn,
					// stopping when the sub-interface iterator runs out.
					while ( currentVo != null )
					{
						iterNetwork = networkTableList.keySet().iterator();
						while ( iterNetwork.hasNext() )
						{
							strNetwork = iterNetwork.next();
							networkWildcard = strNetwork.split("~");
							strInterfaceNetwork = null;
							if ( networkWildcard.length == 1  )
							{
								strInterfaceNetwork = Validate.getNetwork( currentVo.getIp() , null );
							}else{
								strMask = Validate.getMask( networkWildcard[1] );
								strInterfaceNetwork = Validate.getNetwork( currentVo.getIp() , strMask );
							}
							// An interface with no computable network, or a different one, is
							// skipped for this network entry only.
							if( strInterfaceNetwork == null ||
									!strInterfaceNetwork.equals( networkWildcard[0] )
							) continue;
							
							// The first matching interface for an AS creates that AS's list, empty for
							// the no form. After that, the positive form adds an interface only if it
							// is not already listed, so the list holds no duplicates.
							if ( eigrpPassiveMap == null || !eigrpPassiveMap.containsKey( strAsn )  )
							{
								ArrayList< InterfaceVO> passiveList = new ArrayList< InterfaceVO >();
								if ( !"no".equals( deviceCommand[ 0 ] )  )
									passiveList.add( currentVo );
								eigrpPassiveMap.put( strAsn , passiveList );
							}else{
								ArrayList< InterfaceVO> passiveList = eigrpPassiveMap.get( strAsn );
								if ( "no".equals( deviceCommand[ 0 ] )  )
								{
									passiveList.remove( currentVo );
								}else{
									if ( !passiveList.contains( currentVo )  )
									{
										passiveList.add( currentVo );
									}
								}
							}
						}//Current Network While Loop Ended here
						//Sub Interface while Loop started here
						if(subInfIter.hasNext()){
							currentVo = portVo.getSubInfMap().get(subInfIter.next());
							strKey = currentVo.getMStrKey();
						}else{
							break;
						}
							
					}
					//Sub Interface while loop ended here
				}//Port Map While Loop Ended here
				} else {

						
						// Named-interface form: the key is the lowercase first letter of the type
						// plus the number; if no such port exists nothing changes and no error is
						// shown.
						String strKey = ( deviceCommand[ 2 ].toLowerCase( Locale.ENGLISH ).charAt(
						0 ) ) + deviceCommand[ 3 ];
			    		String strAsNo = router.getMstrAutonomousNumber();
			    		InterfaceVO interfaceVo = router.getPorts( strKey );
			    		if ( interfaceVo != null )
						{
			    		// Same create-or-update rule as in the default form, applied to this one
			    		// interface.
			    		if ( eigrpPassiveMap == null || !eigrpPassiveMap.containsKey( strAsNo )  )
										{
											ArrayList< InterfaceVO> passiveList = new ArrayList< InterfaceVO >();
											if ( !"no".equals( deviceCommand[ 0 ] )  )
												passiveList.add( interfaceVo );
											eigrpPassiveMap.put( strAsNo , passiveList );
										}else{
											ArrayList< InterfaceVO> passiveList = eigrpPassiveMap.get( strAsNo );
											if ( "no".equals( deviceCommand[ 0 ] )  )
											{
												passiveList.remove( interfaceVo );
											}else{
												if ( !passiveList.contains( interfaceVo )  )
												{
													passiveList.add( interfaceVo );
												}
											}
										}
					    		}
					}
		}
		
	}

/**
 * Follows the same steps as setEigrpPassive, but reads and writes the router's IPv6 passive map
 * and IPv6 default map under the IPv6 autonomous number.
 */
private void setEigrpIpv6Passive()
	{
		deviceCommand = mudActiveDevice.getCommand();
		router = (com.melvitro.vo.Router) mudActiveDevice;
		HashMap<String, ArrayList< InterfaceVO> > eigrpPassiveMap = router.getEigrpIpv6PassiveMap();
		String strAsn = router.getMstrIpv6AutonomousNumber();
		synchronized (eigrpPassiveMap) {
			if ( "default".equals( deviceCommand[2] )  )
			{
				HashMap<String, Boolean> eigrpPassiveIpv6DefaultMap = 
														router.getEigrpIpv6PassiveDefaultMap();
				if( "no".equals( deviceCommand[0] )  )
				{
					if ( eigrpPassiveIpv6DefaultMap.containsKey(strAsn) )
					{
						eigrpPassiveIpv6DefaultMap.remove(strAsn);
					}
					eigrpPassiveIpv6DefaultMap.put(strAsn, false);
				}
				else
				{
					if ( eigrpPassiveIpv6DefaultMap.containsKey(strAsn) )
					{
						eigrpPassiveIpv6DefaultMap.remove(strAsn);
					}
					eigrpPassiveIpv6DefaultMap.put(strAsn, true);
				}
				HashMap<String, EigrpVO> mapEigrp = router.getMapEigrp();

				HashMap<String,InterfaceVO> portMap = router.getPorts();
				Iterator<String> iterPortKey = portMap.keySet().iterator();
				String strKey = null;
				InterfaceVO portVo;
				InterfaceVO currentVo;
				EigrpVO eigrpVo ;
				HashMap<String, EigrpNetworkTable> networkTableList;
				Iterator<String> iterNetwork = null;
				String[] networkWildcard;
				String strMask = null , strInterfaceNetwork =null ;
				String strNetwork ;
				
				eigrpVo = mapEigrp.get( strAsn );
				networkTableList = eigrpVo.getNetworkTable();
				while ( iterPortKey.hasNext() )
				{
					strKey =  iterPortKey.next() ;
					portVo = portMap.get( strKey );
					currentVo = portVo;
					
					//For Loop for Sub Interface
					 Iterator<String> subInfIter = portVo.getSubInfMap().keySet().iterator();
					while ( currentVo != null )
					{
						iterNetwork = networkTableList.keySet().iterator();
						while ( iterNetwork.hasNext() )
						{
							strNetwork = iterNetwork.next();
							networkWildcard = strNetwork.split("~");
							strInterfaceNetwork = null;
							if ( networkWildcard.length == 1  )
							{
								strInterfaceNetwork = Validate.getNetwork( currentVo.getIp() , null );
							}else{
								strMask = Validate.getMask( networkWildcard[1] );
								strInterfaceNetwork = Validate.getNetwork( currentVo.getIp() , strMask );
							}
							if( strInterfaceNetwork == null ||
									!strInterfaceNetwork.equals( networkWildcard[0] )
							) continue;
							
							if ( eigrpPassiveMap == null || !eigrpPassiveMap.containsKey( strAsn )  )
							{
								ArrayList< InterfaceVO> passiveList = new ArrayList< InterfaceVO >();
								if ( !"no".equals( deviceCommand[ 0 ] )  )
									passiveList.add( currentVo );
								eigrpPassiveMap.put( strAsn , passiveList );
							}else{
								ArrayList< InterfaceVO> passiveList = eigrpPassiveMap.get( strAsn );
								if ( "no".equals( deviceCommand[ 0 ] )  )
								{
									passiveList.remove( currentVo );
								}else{
									if ( !passiveList.contains( currentVo )  )
									{
										passiveList.add( currentVo );
									}
								}
							}
						}//Current Network While Loop Ended here
						//Sub Interface while Loop started here
						if(subInfIter.hasNext()){
							currentVo = portVo.getSubInfMap().get(subInfIter.next());
							strKey = currentVo.getMStrKey();
						}else{
							break;
						}
							
					}
					//Sub Interface while loop ended here
				}//Port Map While Loop Ended here
				} else {

						
						String strKey = ( deviceCommand[ 2 ].toLowerCase( Locale.ENGLISH ).charAt(
						0 ) ) + deviceCommand[ 3 ];
			    		String strAsNo = router.getMstrIpv6AutonomousNumber();
			    		InterfaceVO interfaceVo = router.getPorts( strKey );
			    		if ( interfaceVo != null )
						{
			    		if ( eigrpPassiveMap == null || !eigrpPassiveMap.containsKey( strAsNo )  )
										{
											ArrayList< InterfaceVO> passiveList = new ArrayList< InterfaceVO >();
											if ( !"no".equals( deviceCommand[ 0 ] )  )
												passiveList.add( interfaceVo );
											eigrpPassiveMap.put( strAsNo , passiveList );
										}else{
											ArrayList< InterfaceVO> passiveList = eigrpPassiveMap.get( strAsNo );
											if ( "no".equals( deviceCommand[ 0 ] )  )
											{
												passiveList.remove( interfaceVo );
											}else{
												if ( !passiveList.contains( interfaceVo )  )
												{
													passiveList.add( interfaceVo );
												}
											}
										}
					    		}
					}
		}
		
	}

	/**
	 *
	 * This method is responsible to validate the passive interface command
	 *for ipv6 ospf 
	 */

	private void validateIPV6OSPFPsvInterface(){
		if (mudActiveDevice instanceof com.melvitro.vo.Router)
		{
			router = (com.melvitro.vo.Router) mudActiveDevice;
			mudActiveDevice.getMstrQueryString();
			deviceCommand = mudActiveDevice.getCommand();
			if (mudActiveDevice.getMode().equalsIgnoreCase("ipv6ospfrouterconfig")){
				
				// Only the "-" form is handled here; any other first token leaves the IPv6 flags
				// unchanged.
				if ( deviceCommand[0].equals("-")){
					ospfPasssiveInterface(this.ipVersion);
				}
			}
		}
	}
	
/**
 * Sets router and deviceCommand for routers only, then hands off to setEigrpIpv6Passive; other
 * devices are ignored.
 */
private void validateIPV6EIGRPPsvInterface(){
	if (mudActiveDevice instanceof com.melvitro.vo.Router)
	{
		 router = (com.melvitro.vo.Router) mudActiveDevice;
		 mudActiveDevice.getMstrQueryString();
		 deviceCommand = mudActiveDevice.getCommand();
		if (mudActiveDevice.getMode().equalsIgnoreCase("ipv6eigrprouterconfig")){
			setEigrpIpv6Passive();
			
		}
			}
	}
}
