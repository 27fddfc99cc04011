/*
 * Static helpers over a Topology of Router, Switch and Pc devices and their InterfaceVO ports: a
 * frame-relay lookup of sub-interfaces that lead to one router, ARP-table propagation, and IPv4
 * address and mask arithmetic. setARPVOtb builds an ArpVO for each qualifying port of a device,
 * stores it in the neighbouring device's ARP map and hands it to converge. converge then spreads
 * copies across linked interfaces whose protocol is up, using a shared visited set and work list.
 * The ARP maps from getHmArpVO on each device are the shared state; entries are keyed by MAC plus
 * "_" plus VLAN id, and converge updates an existing entry in place rather than replacing it. The
 * IP helpers take dotted-quad strings.
 */
package com.melvitro.common;

import com.melvitro.command.Ping;
import com.melvitro.vo.AllocatedPVCDetails;
import com.melvitro.vo.ArpVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.FrameRelayDevicesVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.Vchannel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class Validate implements Serializable {
	/**
	 * Finds the router named astrDeviceName (case-insensitive) and collects the sub-interfaces
	 * behind its frame-relay serial ports whose virtual channels lead to audActiverouter. It
	 * returns null when no router matches or no channel of that router points at audActiverouter.
	 * Once one channel matches, a FrameRelayDevicesVO is returned even if its interface list stays
	 * empty.
	 */
	public static FrameRelayDevicesVO getFrameRelayDevicesInfo(InterfaceVO audInterfaceVO, String astrDLCI, Router audActiverouter,String astrDeviceName,boolean isMap,Topology audTopology)
	{
		FrameRelayDevicesVO udRelayDevicesVO = null;
		Router[] udRouters = audTopology.getRouters();
		for(int nLoopCounter=0,size=udRouters.length;nLoopCounter < size;nLoopCounter++)
		{
			if(udRouters[nLoopCounter].getMstrDeviceName().equalsIgnoreCase(astrDeviceName))
			{
				HashMap ports = udRouters[nLoopCounter].getPorts();
				if(ports.isEmpty()==false && ports.size()>0) {
					Iterator itr = ports.keySet().iterator();
					String	strPortKey	=	null;
					while(itr.hasNext()){
						strPortKey	=	(String)itr.next();
						if(strPortKey!=null){
							InterfaceVO udInterfaceVO = (InterfaceVO)ports.get(strPortKey);
							// Takes the first character of the port name; names starting with s or
							// S count as serial ports. An empty name makes substring throw.
							String	strVal	=	udInterfaceVO.getMstrName().substring(0, 1);;
							// Only physical frame-relay ports qualify: technology and data-link
							// protocol must both name frame relay, and a port that has a parent
							// interface is a sub-interface and is skipped.
							if(udInterfaceVO.getMstrTechnology().equalsIgnoreCase("framerelay") && strVal.equalsIgnoreCase("s") &&
									udInterfaceVO.getParentInterfaceVO() == null && udInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay")){
								Vchannel[] udVchannels = udInterfaceVO.getMusdVchannel();
								if(udVchannels!=null && udVchannels.length>0) {
									int		size2	=	udVchannels.length;
									for(int nLoopCounter2=0;nLoopCounter2 < size2;nLoopCounter2++)
									{
										if(udVchannels[nLoopCounter2].getConnected_to_device().equalsIgnoreCase(audActiverouter.getMstrDeviceName()))
										{
											// Created on the first matching channel, so a null
											// result means no channel on the named router reached
											// the active router.
											if(udRelayDevicesVO == null)
												udRelayDevicesVO = new FrameRelayDevicesVO();
											// The channel's DLCI selects the PVC allocation on
											// this port; a DLCI with no allocation adds nothing to
											// the list.
											AllocatedPVCDetails allocatedPVCDetails = (AllocatedPVCDetails)udInterfaceVO.getAllocatedPVCMAPDetails().get(udVchannels[nLoopCounter2].getDLCI());
											if(allocatedPVCDetails!=null)
											{
												
												InterfaceVO	interfaceVOSub	=	allocatedPVCDetails.getInterfaceVO();
												// A sub-interface is added when it is up/up; isMap
												// set to true lifts that check, so sub-interfaces
												// that are down are listed too.
												if(interfaceVOSub!=null && ((interfaceVOSub.getStatus().equalsIgnoreCase("up") && interfaceVOSub.getProtocolStatus().equalsIgnoreCase("up")) || isMap))
												{
													udRelayDevicesVO.getInterfaceVOs().add(interfaceVOSub);
												}
											}
										}									
									}
								}
							}
						}
					}
				}
				// The search stops after the first router with the requested name, whether or not
				// anything was found on it.
				break;
			}
		}
		return udRelayDevicesVO;
	}
	
	/**
	 * For each port of adevice that has a non-empty MAC and a connected interface whose protocol
	 * is "up", builds an ArpVO, stores it in the neighbour device's ARP map and starts converge
	 * from it with a new visited set and work list. A missing or empty IP is recorded as "-".
	 * Devices other than Switch, Router and Pc are ignored.
	 */
	public static void setARPVOtb(Device adevice,Topology aobtopology){
		ArpVO arpvo=null;
		String asrcip="";
		if(adevice instanceof Switch){			/**Switch type of Device*/
			HashMap<String,InterfaceVO>	hmports=((Switch)adevice).getPorts();
			for(Iterator itports=hmports.keySet().iterator();itports.hasNext();){
				String key=(String)itports.next();
				InterfaceVO intrfcVO=(InterfaceVO)hmports.get(key);
				asrcip=intrfcVO.getIp();
				if(asrcip==null || asrcip.equalsIgnoreCase("")){
					asrcip="-";
				}
				InterfaceVO connintrfcVO=intrfcVO.getConnectedInterface();	
				if(connintrfcVO!=null && "up".equals(connintrfcVO.getProtocolStatus()) && intrfcVO.getMstrMAC()!=null && !intrfcVO.getMstrMAC().equalsIgnoreCase("")){
					String intrname="";
					if(intrfcVO.getMstrName()!=null && !intrfcVO.getMstrName().equalsIgnoreCase("")){
					    // Abbreviates the switch's own port name, e.g. f0/1 becomes Fa0/1 and s0/0
					    // becomes Se0/0; each letter is replaced everywhere in the name, not only
					    // at the start.
					    intrname=intrfcVO.getMstrName().replace("f", "Fa").replace("g","Gi").replace("s", "Se");
					
					}
					// Switch entries take their VLAN from the switch port's own access VLAN.
					arpvo=new ArpVO(intrfcVO.getMstrMAC(),intrname,asrcip,"tcp","dynamic",intrfcVO.getAccessVlan(),intrfcVO,connintrfcVO);
					// Stored on the neighbour's device under MAC_vlan, so one MAC can hold
					// separate entries per VLAN; a later entry with the same key overwrites this
					// one.
					connintrfcVO.getParentDevice().getHmArpVO().put(intrfcVO.getMstrMAC()+"_"+arpvo.getVlanid(),arpvo);
					converge(arpvo,new HashSet<Device>(),new ArrayList<ArpVO>(),aobtopology,null);
				}
			}
		}
		else if(adevice instanceof Router){		/**Router type of Device*/
			HashMap<String,InterfaceVO>	hmports=((Router)adevice).getPorts();
			for(Iterator itports=hmports.keySet().iterator();itports.hasNext();){
				String key=(String)itports.next();
				InterfaceVO intrfcVO=(InterfaceVO)hmports.get(key);
				asrcip=intrfcVO.getIp();
				if(asrcip==null || asrcip.equalsIgnoreCase("")){
					asrcip="-";
				}
				InterfaceVO connintrfcVO=intrfcVO.getConnectedInterface();
				if(connintrfcVO!=null && "up".equals(connintrfcVO.getProtocolStatus()) && intrfcVO.getMstrMAC()!=null && !intrfcVO.getMstrMAC().equalsIgnoreCase("")){
					String intrname="";
					if(intrfcVO.getMstrName()!=null && !intrfcVO.getMstrName().equalsIgnoreCase("")){
					    // Unlike the switch case, the displayed name comes from the neighbour's
					    // interface, although the emptiness check is made on the router's own port
					    // name.
					    intrname=connintrfcVO.getMstrName().replace("f", "Fa").replace("g","Gi").replace("s", "Se");
					}
					// The VLAN starts as the neighbour port's access VLAN; when the neighbour's
					// switch mode is "trunk", the router port's own access VLAN replaces it.
					arpvo=new ArpVO(intrfcVO.getMstrMAC(),intrname,asrcip,"tcp","dynamic",connintrfcVO.getAccessVlan(),intrfcVO,connintrfcVO);
					if(connintrfcVO.getMstrSwitchmode().equals("trunk")){
						arpvo.setVlanid(intrfcVO.getAccessVlan());
					}
					// Storing also requires isDefaultVlan1Up and a non-empty MAC, but converge
					// runs whether or not the entry was stored.
					if(isDefaultVlan1Up(arpvo, connintrfcVO) && !arpvo.getMacaddress().equals(""))
						connintrfcVO.getParentDevice().getHmArpVO().put(intrfcVO.getMstrMAC()+"_"+arpvo.getVlanid(),arpvo);
					converge(arpvo,new HashSet<Device>(),new ArrayList<ArpVO>(),aobtopology,null);
				}
			}
		}
		else if(adevice instanceof Pc){				/**PC type of device*/
			// A Pc is read through its single port keyed "00"; if that lookup returns null, getIp
			// throws.
			InterfaceVO intrfcVO=(InterfaceVO)((Pc)adevice).getPorts("00");
		    asrcip=intrfcVO.getIp();
		    if(asrcip==null || asrcip.equalsIgnoreCase("")){
		    	asrcip="-";
		    }/**Relate the above to ARPVO*/
		    InterfaceVO connintrfcVO=intrfcVO.getConnectedInterface();
		    if(connintrfcVO!=null && "up".equals(connintrfcVO.getProtocolStatus()) && intrfcVO.getMstrMAC()!=null && !intrfcVO.getMstrMAC().equalsIgnoreCase("")){
		    	String intrname="";
				if(connintrfcVO.getMstrName()!=null && !connintrfcVO.getMstrName().equalsIgnoreCase("")){
				    intrname=connintrfcVO.getMstrName().replace("f", "Fa").replace("g","Gi").replace("s", "Se");
				}
		    	// As for routers, name and VLAN come from the neighbour's interface, with no trunk
		    	// adjustment.
		    	arpvo=new ArpVO(intrfcVO.getMstrMAC(),intrname,asrcip,"tcp","dynamic",connintrfcVO.getAccessVlan(),intrfcVO,connintrfcVO);
		    	connintrfcVO.getParentDevice().getHmArpVO().put(intrfcVO.getMstrMAC()+"_"+arpvo.getVlanid(),arpvo);
		    	converge(arpvo,new HashSet<Device>(),new ArrayList<ArpVO>(),aobtopology,null);
		    }
		}
	}	
	/**
	 * Spreads audArpVo to the devices reachable from the device that owns its interface.
	 * aMapDevice holds the devices already handled in this walk and arrLstToVisit is the shared
	 * work list; both are passed into every recursive call. Callers in this class pass a null
	 * mstrProtocol, and the guard compares it with "arp" by reference.
	 */
	public static void converge(ArpVO audArpVo,HashSet<Device> aMapDevice,ArrayList<ArpVO> arrLstToVisit,Topology aobTopology,String mstrProtocol){
		if(audArpVo!=null && mstrProtocol!="arp"){
			ArpVO udArpVo	=	null,udTmpArpVO	=	null;
			Device adevice=audArpVo.getMudInterface().getParentDevice();
			// A device is expanded only the first time it enters the set, which is what ends the
			// recursion.
			if(aMapDevice.add(audArpVo.getMudInterface().getParentDevice())){
				if(adevice instanceof Switch){		/**Checks at the sourcedevice if of type switch*/
				   	HashMap<String,InterfaceVO>	hmports=((Switch)adevice).getPorts();
				    hmports.keySet().iterator();
				    // A switch forwards on every port that is linked, up at both ends, and either
				    // faces a trunk or has the entry's VLAN as its access VLAN.
				    for(Map.Entry<String, InterfaceVO> data : hmports.entrySet()){
				    	String key=(String)data.getKey();
				    	InterfaceVO	intrfcVO=(InterfaceVO)hmports.get(key);				  	/**InterfaceVO comprising necessary details*/
				    	InterfaceVO connintrfcVO=intrfcVO.getConnectedInterface();			/**ConnectedInterface object*/
						 	if(connintrfcVO!=null && "up".equals(connintrfcVO.getProtocolStatus()) && "up".equals(intrfcVO.getProtocolStatus()) && (connintrfcVO.getMstrOperationalMode().equals("trunk") ||audArpVo.getVlanid().equals(intrfcVO.getAccessVlan()))){ /**Retrieves only the dest device connected to it*/
						 		udArpVo=new ArpVO(audArpVo);
						 		udTmpArpVO=null;
						 		// When this MAC_vlan key first reaches the neighbour, the copy is
						 		// pointed at the neighbour's port, with this switch port as its
						 		// connected interface, and stored. If isDefaultVlan1Up fails, the
						 		// copy is not stored but is still queued.
						 		if(!connintrfcVO.getParentDevice().getHmArpVO().containsKey(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid())){
						 			if(isDefaultVlan1Up(audArpVo, connintrfcVO) && !audArpVo.getMacaddress().equals(""))
						 			{
						 				udArpVo.setInterfaceNm(connintrfcVO.getMstrName().replace("f", "Fa").replace("g","Gi").replace("s", "Se"));
							 			udArpVo.setMudInterface(connintrfcVO);
							 			udArpVo.setMudConnectedInterface(intrfcVO);
							 			connintrfcVO.getParentDevice().getHmArpVO().put(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid(),udArpVo);
						 			}
						 		}else{
							 		// The key is already present, so the stored entry is kept.
							 		// Only when its VLAN differs from the incoming one is it given
							 		// the incoming VLAN and, if its IP is empty or "-", the
							 		// incoming IP.
							 		udTmpArpVO=(ArpVO)connintrfcVO.getParentDevice().getHmArpVO().get(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid());
							 		if(!udTmpArpVO.getVlanid().equals(udArpVo.getVlanid())){
							 			udArpVo.setInterfaceNm(connintrfcVO.getMstrName().replace("f", "Fa").replace("g","Gi").replace("s", "Se"));
							 			udArpVo.setMudInterface(connintrfcVO);
							 			udArpVo.setMudConnectedInterface(intrfcVO);
							 			udArpVo.getVlanid();
							 			udTmpArpVO.setVlanid(udArpVo.getVlanid());
							 			if(udTmpArpVO!=null && ("".equals(udTmpArpVO.getIp()) || "-".equals(udTmpArpVO.getIp()))){
							 				udTmpArpVO.setIp(audArpVo.getIp());
							 			}
							 		}
						 				
						 		}
						 		// Ping.addToArp gets the key, the neighbour's ARP map, the
						 		// incoming IP and the topology after either branch.
						 		Ping.addToArp(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid(),connintrfcVO.getParentDevice().getHmArpVO(),audArpVo.getIp(),aobTopology);
						 		// When the key already existed, the stored entry is queued instead
						 		// of the new copy, so the walk continues from the object held in
						 		// the neighbour's map.
						 		if(udTmpArpVO==null){
						 			arrLstToVisit.add(udArpVo);
						 		}else{
						 			arrLstToVisit.add(udTmpArpVO);
						 		}
						 	}
				    }
				}
				else if(adevice instanceof Router){	
					((Router)adevice).getPorts();
					// A router does not flood its ports; it follows only the link of the interface
					// the entry sits on, and needs both ends up.
					InterfaceVO	connintrfcVO=audArpVo.getMudInterface().getConnectedInterface();					
					if(connintrfcVO!=null && "up".equals(connintrfcVO.getProtocolStatus()) && "up".equals(audArpVo.getMudInterface().getProtocolStatus())){
				 		udArpVo=new ArpVO(audArpVo);
				 		if(!connintrfcVO.getParentDevice().getHmArpVO().containsKey(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid())){
				 			// Routers store only when the MAC is non-null and non-empty; unlike
				 			// the switch branch there is no isDefaultVlan1Up check.
				 			if(audArpVo.getMacaddress()!=null){
				 				if(!audArpVo.getMacaddress().isEmpty()){
				 					udArpVo.setInterfaceNm(connintrfcVO.getMstrName().replace("f", "Fa").replace("g","Gi").replace("s", "Se"));
				 					udArpVo.setMudInterface(connintrfcVO);
				 					udArpVo.setMudConnectedInterface(audArpVo.getMudInterface());
				 					connintrfcVO.getParentDevice().getHmArpVO().put(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid(),udArpVo);
				 				}	
				 			}
				 		}
				 		else{
				 			udTmpArpVO=(ArpVO)connintrfcVO.getParentDevice().getHmArpVO().get(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid());
					 		// Here a missing stored entry is tolerated and only the VLAN is
					 		// synchronised; the IP is not filled in.
					 		if(udTmpArpVO!=null && !udTmpArpVO.getVlanid().equals(udArpVo.getVlanid()) ){
					 			udArpVo.setInterfaceNm(connintrfcVO.getMstrName().replace("f", "Fa").replace("g","Gi").replace("s", "Se"));
					 			udArpVo.setMudInterface(connintrfcVO);
								udArpVo.setMudConnectedInterface(audArpVo.getMudInterface());
					 			udTmpArpVO.setVlanid(udArpVo.getVlanid());
					 		}
				 		}
						// This addToArp call passes no IP.
						Ping.addToArp(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid(),connintrfcVO.getParentDevice().getHmArpVO(),aobTopology);
				 		arrLstToVisit.add(udArpVo);
					}
				}
				else if(adevice instanceof Pc){
					InterfaceVO	intrfcVO=(InterfaceVO)((Pc)adevice).getPorts("00");
					InterfaceVO	connintrfcVO=intrfcVO.getConnectedInterface();
					if(intrfcVO!=audArpVo.getMudInterface()){/*skip the interface the entry arrived on*/ 
						// A Pc also requires that the device behind the entry's connected
						// interface be new to the visited set; adding it marks that device handled
						// for the rest of the walk.
						if(connintrfcVO!=null && "up".equals(connintrfcVO.getProtocolStatus()) && "up".equals(intrfcVO.getProtocolStatus()) && aMapDevice.add(audArpVo.getMudConnectedInterface().getParentDevice())){
					 		udArpVo=new ArpVO(audArpVo);
					 		if(!connintrfcVO.getParentDevice().getHmArpVO().containsKey(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid())){
					 			udArpVo.setInterfaceNm(connintrfcVO.getMstrName().replace("f", "Fa").replace("g","Gi").replace("s", "Se"));
					 			udArpVo.setMudInterface(connintrfcVO);
					 			udArpVo.setMudConnectedInterface(intrfcVO);
					 			connintrfcVO.getParentDevice().getHmArpVO().put(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid(),udArpVo);
					 		}
					 		else{
						 		udTmpArpVO=(ArpVO)connintrfcVO.getParentDevice().getHmArpVO().get(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid());
						 		if(!udTmpArpVO.getVlanid().equals(udArpVo.getVlanid())){
						 			udArpVo.setInterfaceNm(connintrfcVO.getMstrName().replace("f", "Fa").replace("g","Gi").replace("s", "Se"));
						 			udArpVo.setMudInterface(connintrfcVO);
						 			udArpVo.setMudConnectedInterface(intrfcVO);
						 			udTmpArpVO.setVlanid(udArpVo.getVlanid());
						 		}
					 		}
					 		Ping.addToArp(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid(),connintrfcVO.getParentDevice().getHmArpVO(),aobTopology);
					 		arrLstToVisit.add(udArpVo);
						}
					}
				}
				/**Visits the queued entries one after another*/
				while(arrLstToVisit.size()>0){
					// The entry stays at index 0 while its own call runs, so that call's loop
					// picks it up once more, finds its device already in aMapDevice and returns at
					// once. Only then is it removed. Nested calls drain the same list, so when
					// this loop resumes the list may already be empty.
					udArpVo=(ArpVO)arrLstToVisit.get(0);
					converge(udArpVo,aMapDevice,arrLstToVisit,aobTopology,mstrProtocol);
					arrLstToVisit.remove(udArpVo);
				}	
			}
		 }
	}
	
	public static boolean isZeroSubnet(String aStrIp, String aStrMask)
	{
		
		String[] strIpArr 		= aStrIp.split("\\.");
		String[] strMaskArr 		= aStrMask.split("\\.");
		String	strNetId		= Validate.getNetwork(aStrIp, null);
		String	strSummarizedMask	= Validate.getClassFullMaskPrefix(strNetId);
		int	nMask			= 0;
		int	nIp			= 0;
		// getClassFullMaskPrefix yields a prefix length as text; the four lengths handled here
		// become dotted masks so they can be compared octet by octet with aStrMask.
		if("8".equals(strSummarizedMask))
			strSummarizedMask	= "255.0.0.0";
		else if("16".equals(Validate.getClassFullMaskPrefix(strNetId)))
			strSummarizedMask	= "255.255.0.0";
		else if("24".equals(Validate.getClassFullMaskPrefix(strNetId)))
			strSummarizedMask	= "255.255.255.0";
		else if("32".equals(Validate.getClassFullMaskPrefix(strNetId)))
			strSummarizedMask	= "255.255.255.255";
		String[] strSummarizedMaskArr 	= strSummarizedMask.split("\\.");
		if(strSummarizedMask.equals(aStrMask))
			return false;
		// Only the first differing octet is tested; the loop returns on it either way.
		for (int i=0; i<strMaskArr.length; i++)
		{
			if(!strMaskArr[i].equalsIgnoreCase(strSummarizedMaskArr[i]))
			{
				nMask = Integer.parseInt(strMaskArr[i]);
				nIp = Integer.parseInt(strIpArr[i]);
				if ((nMask & nIp) == 0)
				{
					return true;
				}
				return false;
			}
		}
		
		return false;
	}
	
	/** Formats a mask as decimal, prefix/bitcount or hexadecimal text. */
	public static String getFormattedMask(String subnet,String format){
        // Any format other than decimal, prefix or bitcount falls through to hexadecimal; a null
        // format throws.
        if(format.equals("decimal")){
        	return " "+subnet;
        }else if(format.equals("prefix") || format.equals("bitcount")){
        	return "/"+ipPrefix(subnet);
        }else{
        	return " "+ipHexadecimal(subnet);
        }
    }
	/*********************************************************
	 *
	 * Description: Parsing for generate IP range by start and end IP.
	 * 				To find the range of IP address from input result.
	 *********************************************************/
	public static List<String> getPoolIPList(String astrStartIP, String astrEndIP)
	{
		List<String> alPoolIPrange	= new ArrayList<String>();
		// Each address may have at most four dot-separated parts; a fifth would run past the
		// array.
		String arrStartIP[]		= new String[4];
		StringTokenizer pdTokenizer	= new StringTokenizer(astrStartIP,".");
       		int x = 0;
        	while (pdTokenizer.hasMoreTokens()) 
		{
			arrStartIP[x++] = pdTokenizer.nextToken();      
		}
		String arrEndIP[] = new String[4];
		pdTokenizer 	= new StringTokenizer(astrEndIP,".");
		x 		= 0;
        	while (pdTokenizer.hasMoreTokens()) 
		{
			arrEndIP[x++] = pdTokenizer.nextToken();
		}
		if(!astrStartIP.equalsIgnoreCase(astrEndIP))
		{
			int a1 		= Integer.parseInt(arrStartIP[0]);
			int b1 		= Integer.parseInt(arrStartIP[1]);
			int c1 		= Integer.parseInt(arrStartIP[2]);
			int d1 		= Integer.parseInt(arrStartIP[3]);
			int a2 		= Integer.parseInt(arrEndIP[0]);
			int b2 		= Integer.parseInt(arrEndIP[1]);
			int c2 		= Integer.parseInt(arrEndIP[2]);
			int d2 		= Integer.parseInt(arrEndIP[3]);
			boolean bLoopFlag 	= true;

			// A start ending in .0 moves to .1.
			if(d1 == 0)
				d1++;
			if(d2 == 255)
				d2 = 254;
			else if(d2 == 0)
			{
				if(c2 < 255)
				{
					c2++;
					d2 = 254;
				}
				else if(b2 < 255)
				{
					b2++;
					c2 = 0;
					d2 = 254;
				}
				else if(a2 < 255)
				{
					a2++;
					b2 = 0;
					c2 = 0;
					d2 = 254;
				}
				else
					bLoopFlag = false;
			}

			while(bLoopFlag)
			{
				if(d1 == 255)
				{
					if(c1 < 255)
					{
						c1++;
						d1 = 1;
					}
					else if(b1 < 255)
					{
						b1++;
						c1 = 0;
						d1 = 1;
					}
					else if(a1 < 255)
					{
						a1++;
						b1 = 0;
						c1 = 0;
						d1 = 1;
					}
					else
						return alPoolIPrange;
				}
				if(a1 <= a2 || b1 <= b2 || c1 <= c2 || d1 <= d2)
				{
					// The walk ends early only on an exact match with the end address, so the end
					// must lie at or after the start for the loop to stop there.
					if((a1 == a2 && b1 == b2 && c1 == c2 && d1 == d2))
					{
						alPoolIPrange.add(new String(a1+"."+b1+"."+c1+"."+d1));
						bLoopFlag = false;
					}
					else
						alPoolIPrange.add(new String(a1+"."+b1+"."+c1+"."+d1));
				}
			d1++;
			}
		}
		return alPoolIPrange;
	}
	
	
}
