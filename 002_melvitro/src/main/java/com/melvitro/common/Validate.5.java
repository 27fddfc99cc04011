package com.melvitro.common;

import com.melvitro.command.Ping;
import com.melvitro.vo.AllocatedPVCDetails;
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
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Validation helpers. Among them are helpers that find the interfaces
 * connected to a given interface across switches, routers and PCs, helpers
 * that pick the highest IP address and router ID, and a lookup of frame relay
 * device information.
 */
public class Validate implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(Validate.class.getName());

	public static ArrayList<InterfaceVO> getAllConnectedDevices(InterfaceVO audInterface, Topology topology) {
		ArrayList<InterfaceVO> alConnectedInterfaces = new ArrayList<InterfaceVO>();
		InterfaceVO PingerInterface = audInterface;
		InterfaceVO udParentInterfaceVO = null;
		if(audInterface.getParentInterfaceVO() != null){
			udParentInterfaceVO = audInterface.getParentInterfaceVO();
		}else{
			udParentInterfaceVO = audInterface;
		}
		boolean frFound = false;
		//Connected devices over frame relay connectivity
		if(udParentInterfaceVO.getMstrTechnology().equalsIgnoreCase("framerelay") && udParentInterfaceVO.isBlFrameRelay() && udParentInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay")
				&& audInterface.getProtocolStatus().equalsIgnoreCase("up")){

			InterfaceVO interfaceVO2 = null;
			// Peers are stored in the physical parent's map, keyed by the interface itself, so a
			// sub-interface finds only its own peers.
			Set<InterfaceVO> setInt = (Set<InterfaceVO>)udParentInterfaceVO.getFRConnectedInterMap().get(audInterface);
			if(setInt != null){
				Iterator<InterfaceVO> itr2 = setInt.iterator();
				while(itr2.hasNext()){
					interfaceVO2 = itr2.next();
					if(interfaceVO2 != null && interfaceVO2.getProtocolStatus().equalsIgnoreCase("up")){
						alConnectedInterfaces.add(interfaceVO2);
						frFound = true;
					}
				}
			}
		}

		//End For Frame Relay//
		if(frFound){
			return alConnectedInterfaces;
		}else{
			InterfaceVO udConnectedInterface =  audInterface.getConnectedInterface();
			if(udConnectedInterface != null && audInterface.getStatus().equalsIgnoreCase("up") && audInterface.getProtocolStatus().equalsIgnoreCase("up")
					&& udConnectedInterface.getStatus().equalsIgnoreCase("up") && udConnectedInterface.getProtocolStatus().equalsIgnoreCase("up")){
				if(udConnectedInterface.getParentDevice() instanceof Router){
					Router parentRouter = (Router)udConnectedInterface.getParentDevice();
					HashMap<String, InterfaceVO> ports = parentRouter.getPorts();
					Iterator<String> itrPorts = ports.keySet().iterator();
					while(itrPorts.hasNext())
					{
						String key = (String)itrPorts.next();
						InterfaceVO infvo = (InterfaceVO)ports.get(key);
						// Router ports whose trimmed key starts with 'l' are added when up/up. An
						// empty key would throw here.
						if(key.trim().charAt(0) == 'l'){
							if("up".equalsIgnoreCase(infvo.getStatus()) && "up".equalsIgnoreCase(infvo.getProtocolStatus()) )
								alConnectedInterfaces.add(infvo);
						}

						HashMap<String, InterfaceVO> subInterfaceMap = infvo.getSubInfMap();
						if(subInterfaceMap.size() != 0){
							Iterator iterKey = subInterfaceMap.keySet().iterator();
							while(iterKey.hasNext())
							{
								InterfaceVO udSubInterface = subInterfaceMap.get(iterKey.next());
								// Sub-interfaces are added based on the status of their parent
								// port.
								if("up".equalsIgnoreCase(infvo.getStatus()) && "up".equalsIgnoreCase(infvo.getProtocolStatus()) )
									alConnectedInterfaces.add(udSubInterface);
							}
						}				
					}
					alConnectedInterfaces.add(udConnectedInterface);
				}
				else if(udConnectedInterface.getParentDevice() instanceof Switch){
					Switch activSwitch = (Switch)udConnectedInterface.getParentDevice();
					// The far switch's VLAN interface is keyed "v" plus the access VLAN, e.g.
					// "v10".
					InterfaceVO interfcvo = ((Switch)udConnectedInterface.getParentDevice()).getPorts("v"+udConnectedInterface.getAccessVlan());
					// The reachable-port map is rebuilt on every call. Keys are hostname, "-",
					// then the port key.
					PingerInterface.getReachableSwitchPort().clear();
					PingerInterface.getReachableSwitchPort().put(udConnectedInterface.getParentDevice().getHostname()+"-"+udConnectedInterface.getMStrKey(),udConnectedInterface);
					if(interfcvo != null)
						alConnectedInterfaces.add(interfcvo);		
					// The traversal VLAN is the access VLAN of the far switch port, or -1 when
					// blank. A positive dot1Q tag on the caller's interface overrides it, so a
					// tagged sub-interface walks its own VLAN.
					int  nVlanId=udConnectedInterface.getAccessVlan()!=null && !udConnectedInterface.getAccessVlan().equals("") ?   Integer.parseInt(udConnectedInterface.getAccessVlan()) : -1;
					if(audInterface.getEncapsulationDot1Q()>0){
						nVlanId = audInterface.getEncapsulationDot1Q();
					}

					if(activSwitch.isRoutingEnabled()){
						HashMap<String, InterfaceVO> port = activSwitch.getPorts();
						for(Iterator<String> itr=port.keySet().iterator();itr.hasNext();){
							String key = itr.next();
							InterfaceVO intrfvo=port.get(key);
							// Keys containing "v" are skipped. For every other up/up port, the "v"
							// port of its access VLAN is added when present.
							if(!key.contains("v")){
								if(("up".equalsIgnoreCase(intrfvo.getStatus()) && ("up".equalsIgnoreCase(intrfvo.getProtocolStatus())) && activSwitch.getPorts("v"+intrfvo.getAccessVlan())!= null)){
									alConnectedInterfaces.add(activSwitch.getPorts("v"+intrfvo.getAccessVlan()));
								}
							}
						}

					}			
					// Each call starts with a fresh visited set, and the walk covers every switch
					// reachable over matching links.
					getAllInterfacesConnectedToSwitch((Switch)udConnectedInterface.getParentDevice(), alConnectedInterfaces, new HashSet<Switch>(),  audInterface,PingerInterface , nVlanId, topology);					
				}
				else if (udConnectedInterface.getParentDevice() instanceof Pc){
					InterfaceVO interfcvo =((Pc)udConnectedInterface.getParentDevice()).getPorts("00");
					if(interfcvo != null)
						alConnectedInterfaces.add(interfcvo);
				}
			}
		}
		// Registers VLANs only for the first collected interface that is neither a trunk nor in
		// access VLAN 1. Every collected MAC is then mapped to that interface's VLAN. If none
		// qualifies, the loop ends with nLoop equal to the list size and nothing is registered.
		int nLoop=0;
		int size=0;
		for ( nLoop=0;nLoop<alConnectedInterfaces.size();nLoop++) {
			if(!(alConnectedInterfaces.get(nLoop).getMstrOperationalMode().equals("trunk")))				
			{
				if(!(alConnectedInterfaces.get(nLoop).getAccessVlan().equals("1")))				
				{	
					size=nLoop;
					break;
				}
			}
		}
		if(nLoop!=alConnectedInterfaces.size()){
			for (int nLoop2 = 0;nLoop2 < alConnectedInterfaces.size();nLoop2++) {
				Ping.addVlanToMap(alConnectedInterfaces.get(size).getAccessVlan(), alConnectedInterfaces.get(nLoop2).getMstrMAC(), topology);
			}
		}

		return alConnectedInterfaces;
	}

	public static void getAllInterfacesConnectedToSwitch(Switch audSwitch, ArrayList<InterfaceVO> aalConnectedInterfaces, HashSet<Switch> aalNavigated, InterfaceVO audCallerInterface,InterfaceVO PingerInterface, int anVlanId, Topology topology) {
		HashMap<String, InterfaceVO> tmpPorts = audSwitch.getPorts();
		Iterator<String> iter = tmpPorts.keySet().iterator();
		while(iter.hasNext()) {
			String strKey = iter.next();
			InterfaceVO audInterface = audSwitch.getPorts(strKey);
			InterfaceVO udConnToInter = audInterface.getConnectedInterface();
			Device udConnToDevice = udConnToInter != null ? udConnToInter.getParentDevice() : null;
			// The port's access VLAN as a number, or -1 when blank. Non-numeric values throw.
			int nVlanId=audInterface!=null && audInterface.getAccessVlan()!=null && !audInterface.getAccessVlan().equals("") ?   Integer.parseInt(audInterface.getAccessVlan()) : -1;					
			if(!audSwitch.isRoutingEnabled())	
			{
				// On a non-routing switch a port is followed when its access VLAN equals the
				// traversed one, or when it is a trunk. In icnd2 labs the trunk must also not
				// block the VLAN on either end, read at index anVlanId-1 of the VLAN list. VLAN 10
				// checks index 9: a negative entry blocks it, and a missing or short list allows
				// it. Both ends must be up/up.
				if(udConnToInter != null && ((!(audInterface.getParentDevice() instanceof Switch)) || (audInterface.getParentDevice() instanceof Switch && (nVlanId == anVlanId 
						||(audInterface.getMstrSwitchmode() != null && audInterface.getMstrOperationalMode().equals("trunk") && 
						((!topology.getMstrLabType().equalsIgnoreCase("icnd2")) || (audInterface.getNArrVlanList() == null || audInterface.getNArrVlanList().length<= anVlanId-1 || audInterface.getNArrVlanList()[anVlanId - 1] >= 0) && ((!topology.getMstrLabType().equalsIgnoreCase("icnd2")) || (udConnToInter.getNArrVlanList() == null || udConnToInter.getNArrVlanList().length<= anVlanId-1 || udConnToInter.getNArrVlanList()[anVlanId - 1] >= 0)))))))
						&& audInterface.getStatus().equalsIgnoreCase("up") && audInterface.getProtocolStatus().equalsIgnoreCase("up") && udConnToInter.getStatus().equalsIgnoreCase("up") && 
						udConnToInter.getProtocolStatus().equalsIgnoreCase("up")) {
					if(udConnToDevice != null && (udConnToDevice instanceof Router)){
						// The interface the walk came from is not added again.
						if(udConnToInter != audCallerInterface)
							aalConnectedInterfaces.add(udConnToInter);
						HashMap<String, InterfaceVO> subInterfaceMap = udConnToInter.getSubInfMap();
						if(subInterfaceMap.size() != 0){
							Iterator iterKey = subInterfaceMap.keySet().iterator();
							while(iterKey.hasNext())
							{	
								InterfaceVO udSubInterface = subInterfaceMap.get(iterKey.next());

								// A native sub-interface whose dot1Q tag matches the current VLAN
								// switches anVlanId to 1. The change holds for the remaining
								// sub-interfaces, for later ports of this switch and for switches
								// recursed into from here.
								if(udSubInterface.getDot1qNative().equals("native")){
									if(anVlanId == udSubInterface.getEncapsulationDot1Q()){
										anVlanId=1;
									}
								}
								if("up".equalsIgnoreCase(udSubInterface.getStatus()) && "up".equalsIgnoreCase(udSubInterface.getProtocolStatus()) 
										&& anVlanId == udSubInterface.getEncapsulationDot1Q())
									aalConnectedInterfaces.add(udSubInterface);
							}
						}
					}else if(udConnToDevice != null && udConnToDevice instanceof Switch) {
						InterfaceVO interfcvo = ((Switch)udConnToInter.getParentDevice()).getPorts("v"+udConnToInter.getAccessVlan());							
						if(!PingerInterface.getReachableSwitchPort().containsKey(udConnToInter.getParentDevice().getHostname()))
							PingerInterface.getReachableSwitchPort().put(udConnToInter.getParentDevice().getHostname()+"-"+udConnToInter.getMStrKey(),udConnToInter );
						if(interfcvo != null)
							aalConnectedInterfaces.add(interfcvo);
						// Set.add returns false for a switch already visited, which stops the
						// recursion from cycling over redundant links.
						if(aalNavigated.add((Switch)udConnToDevice))
						{
							getAllInterfacesConnectedToSwitch((Switch)udConnToDevice, aalConnectedInterfaces, aalNavigated, audInterface,PingerInterface,anVlanId, topology);				
						}							
					}else if (udConnToDevice instanceof Pc){
						InterfaceVO interfcvo = ((Pc)udConnToDevice).getPorts("00");
						if(interfcvo != null)
							aalConnectedInterfaces.add(interfcvo);
					}
				}		
			}		
			else  
			{		
				// Routing-enabled switches also follow any port whose access VLAN has a "v" port
				// with a non-empty IP, besides the VLAN and trunk rules used above.
				if(udConnToInter != null && ((!(audInterface.getParentDevice() instanceof Switch)) || (audInterface.getParentDevice() instanceof Switch && ((audSwitch.isRoutingEnabled() && audSwitch.getPorts("v"+audInterface.getAccessVlan())!= null&& (audSwitch.getPorts("v"+audInterface.getAccessVlan()).getIp()!= null || audSwitch.getPorts("v"+audInterface.getAccessVlan()).getIpv6Info()!= null)&& !audSwitch.getPorts("v"+audInterface.getAccessVlan()).getIp().equals(""))	
						|| nVlanId == anVlanId 
						||(audInterface.getMstrSwitchmode() != null && audInterface.getMstrOperationalMode().equals("trunk") && 
						((!topology.getMstrLabType().equalsIgnoreCase("icnd2")) || (audInterface.getNArrVlanList() == null || audInterface.getNArrVlanList().length<= anVlanId-1 || audInterface.getNArrVlanList()[anVlanId - 1] >= 0) && ((!topology.getMstrLabType().equalsIgnoreCase("icnd2")) || (udConnToInter.getNArrVlanList() == null || udConnToInter.getNArrVlanList().length<= anVlanId-1 || udConnToInter.getNArrVlanList()[anVlanId - 1] >= 0)))))))
						&& audInterface.getStatus().equalsIgnoreCase("up") && audInterface.getProtocolStatus().equalsIgnoreCase("up") && udConnToInter.getStatus().equalsIgnoreCase("up") && 
						udConnToInter.getProtocolStatus().equalsIgnoreCase("up")) {
					if(udConnToDevice != null && (udConnToDevice instanceof Router)){
						if(udConnToInter != audCallerInterface)
							aalConnectedInterfaces.add(udConnToInter);
						HashMap<String, InterfaceVO> subInterfaceMap = udConnToInter.getSubInfMap();
						if(subInterfaceMap.size() != 0){
							Iterator iterKey = subInterfaceMap.keySet().iterator();
							while(iterKey.hasNext())
							{	
								InterfaceVO udSubInterface = (InterfaceVO)subInterfaceMap.get(iterKey.next());
								if("up".equalsIgnoreCase(udSubInterface.getStatus()) && "up".equalsIgnoreCase(udSubInterface.getProtocolStatus()) 
										&& anVlanId == udSubInterface.getEncapsulationDot1Q())
									aalConnectedInterfaces.add(udSubInterface);
							}
						}
					}else if(udConnToDevice != null && udConnToDevice instanceof Switch) {
						InterfaceVO interfcvo = ((Switch)udConnToInter.getParentDevice()).getPorts("v"+udConnToInter.getAccessVlan());							
						PingerInterface.getReachableSwitchPort().put(udConnToInter.getParentDevice().getHostname()+"-"+udConnToInter.getMStrKey(),udConnToInter );
						if(interfcvo != null)
							aalConnectedInterfaces.add(interfcvo);
						if(aalNavigated.add((Switch)udConnToDevice))
						{
							getAllInterfacesConnectedToSwitch((Switch)udConnToDevice, aalConnectedInterfaces, aalNavigated, audInterface,PingerInterface,anVlanId, topology);				
						}							
					}else if (udConnToDevice instanceof Pc){
						InterfaceVO interfcvo = ((Pc)udConnToDevice).getPorts("00");
						if(interfcvo != null)
							aalConnectedInterfaces.add(interfcvo);
					}
				}			
			}
		}
	}

	/**
	 * Returns null unless the admin router ID flag is set and an ID exists for this process.
	 */
	public static String getAdminRouterId(Router musdActiveRouter, String processId) {
		if(musdActiveRouter.isMAdminRouterId()){

			String adminRouterId = (String) musdActiveRouter.getMpdProcessRouterIdMap().get(processId);
			if(adminRouterId != null) {
				return adminRouterId;
			}
		}
		return null;
	}

	public static String getLoopBackId(Router musdActiveRouter, Map pdProcessRouterIdMap) {
		InterfaceVO loopbackInterface;
		String astrRouterId = null;
		HashMap<String,InterfaceVO> loopbackInfTable = musdActiveRouter.getLoopbackInfTable();
		if(loopbackInfTable==null || loopbackInfTable.size()==0){
			return astrRouterId;
		}
		else{			
			Iterator<String> iterator = loopbackInfTable.keySet().iterator();
			int maxKey = 0;
			Set<String> loopbackIpList = new HashSet<String>();
			while(iterator.hasNext())
			{
				String key = (String)iterator.next();
				loopbackInterface = (InterfaceVO)loopbackInfTable.get(key);
				if(loopbackInterface.getIp() != null && !loopbackInterface.getIp().equals("")  && loopbackInterface.getStatus().equalsIgnoreCase("up") && loopbackInterface.getProtocolStatus().equalsIgnoreCase("up")){
					loopbackIpList.add(loopbackInterface.getIp());
				}
			}
			astrRouterId = getMaxIpOfInterfaces(loopbackIpList, pdProcessRouterIdMap);			
		}
			return astrRouterId;
	}

	public static String getMaxRouterId(Set set,Map routerIdMap) {
		Set<String> maxIpAvailableSet = set;		
		String Ip = "0.0.0.0";
		String maxIp = "0.0.0.0";
		try {
			Iterator<String> maxIpIterator1 = maxIpAvailableSet.iterator();
			while (maxIpIterator1.hasNext()) {
				Ip = maxIpIterator1.next();				
				maxIp = getMaxIp(maxIp,Ip);
			}
		} catch (NoSuchElementException e) {
			LOGGER.error(e+e.getMessage());
			return maxIp;
		}			


		return maxIp;
	}
	
	public static String getMaxIpOfInterfaces(Set set,Map routerIdMap) {
		Set<String> maxIpAvailableSet = set;		
		String Ip = "0.0.0.0";
		String maxIp = "0.0.0.0";
		try {
			Iterator<String> maxIpIterator1 = maxIpAvailableSet.iterator();
			while (maxIpIterator1.hasNext()) {
				Ip = maxIpIterator1.next();
				
				maxIp = getMaxIp(maxIp,Ip);
			}
		} catch (NoSuchElementException e) {
			LOGGER.error(e+e.getMessage());
		}
		boolean delete=false;
		for (Object processId : routerIdMap.keySet()) {
			String routerId = "";
			if(routerIdMap.get(processId)!=null)
				routerId=routerIdMap.get(processId).toString();		

			if ((maxIp.trim().equals(routerId)) && (maxIpAvailableSet.size()>1)) {
				maxIpAvailableSet.remove(maxIp);
				delete=true;
				break;
			}
		}
		if (delete) {
			maxIp = getMaxIpOfInterfaces(maxIpAvailableSet, routerIdMap);
		} 
		return maxIp;
	}

	public static String getMaxIp(String astrFstIp, String astrScndIp){
		int aaOctactFst1 = 0;
		int aaOctactFst2 = 0;
		int aaOctactFst3 = 0;
		int aaOctactFst4 = 0;

		int aaOctactSend1 = 0;
		int aaOctactSend2 = 0;
		int aaOctactSend3 = 0;
		int aaOctactSend4 = 0;

		String[] astrIp1 = astrFstIp.split("\\.");

		aaOctactFst1=Integer.parseInt(astrIp1[0]);
		aaOctactFst2=Integer.parseInt(astrIp1[1]);
		aaOctactFst3=Integer.parseInt(astrIp1[2]);
		aaOctactFst4=Integer.parseInt(astrIp1[3]);

		String[] astrIp2 = astrScndIp.split("\\.");

		aaOctactSend1=Integer.parseInt(astrIp2[0]);
		aaOctactSend2=Integer.parseInt(astrIp2[1]);
		aaOctactSend3=Integer.parseInt(astrIp2[2]);
		aaOctactSend4=Integer.parseInt(astrIp2[3]);

		if(aaOctactFst1==aaOctactSend1){
			if(aaOctactFst2==aaOctactSend2){
				if(aaOctactFst3 == aaOctactSend3){
					if(aaOctactFst4==aaOctactSend4){
						return astrFstIp;
					}else if(aaOctactFst4 > aaOctactSend4){
						return astrFstIp;
					}else{
						return astrScndIp;
					}
				}else if(aaOctactFst3 > aaOctactSend3){
					return astrFstIp;
				}else{
					return astrScndIp;
				}
			}else{
				if(aaOctactFst2 > aaOctactSend2){
					return astrFstIp;
				}else{
					return astrScndIp;
				}
			}
		}else{
			if(aaOctactFst1 > aaOctactSend1){
				return astrFstIp;
			}else{
				return astrScndIp;
			}
		}
	}

	/**
	 * Looks up the router named astrDeviceName, ignoring case, and scans its top-level serial
	 * frame relay ports for virtual channels pointing at the active router. Each such channel's
	 * PVC, found by DLCI, contributes its sub-interface when up/up or when isMap is set. Returns
	 * null when no channel points at the active router, and an empty VO when channels match but
	 * none contributes.
	 */
	public static FrameRelayDevicesVO getFrameRelayDevicesInfo(InterfaceVO audInterfaceVO,
			String astrDLCI,
			Router audActiverouter,
			String astrDeviceName,
			boolean isMap,
			Topology topology) {
		FrameRelayDevicesVO udRelayDevicesVO = null;
		Router[] udRouters=topology.getRouters();
		int nLoopCounter=0;
		int size=udRouters.length;
		HashMap ports = null;
		InterfaceVO udInterfaceVO = null;
		while(nLoopCounter<size){
			if(!udRouters[nLoopCounter].getMstrDeviceName().equalsIgnoreCase(astrDeviceName)){
				nLoopCounter++;
				continue;
			}else{
				ports = udRouters[nLoopCounter].getPorts();
				break;
			}
		}
		// nLoopCounter stays below size only when the named router was found
		if(nLoopCounter<size && !ports.isEmpty() && ports.size()>0){
			Iterator itr = ports.keySet().iterator();
			String strPortKey=null;
			while(itr.hasNext()){
				strPortKey=(String)itr.next();
				if(strPortKey!=null){
					udInterfaceVO = (InterfaceVO)ports.get(strPortKey);
					// Throws on an empty interface name.
					String strVal = udInterfaceVO.getMstrName().substring(0, 1);
					if(udInterfaceVO.getMstrTechnology().equalsIgnoreCase("framerelay") && strVal.equalsIgnoreCase("s") && (udInterfaceVO.getParentInterfaceVO()==null) && udInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay")){
						Vchannel[] udVchannels = udInterfaceVO.getMusdVchannel();
						if(udVchannels!=null && udVchannels.length>0){
							
							int size2 = udVchannels.length;
							String strRouterNm= "";
							for(int nLoopCounter2=0;nLoopCounter2<size2;nLoopCounter2++){
								if(udVchannels[nLoopCounter2].getConnected_to_device().equalsIgnoreCase(audActiverouter.getMstrDeviceName())){
									if(udRelayDevicesVO == null){
										udRelayDevicesVO = new FrameRelayDevicesVO();	
									}
									AllocatedPVCDetails allocatedPVCDetails = (AllocatedPVCDetails)udInterfaceVO.getAllocatedPVCMAPDetails().get(udVchannels[nLoopCounter2].getDLCI());
									if(allocatedPVCDetails!=null){
										InterfaceVO interfaceVOSub = allocatedPVCDetails.getInterfaceVO();
										if(interfaceVOSub!=null && ((interfaceVOSub.getStatus().equalsIgnoreCase("up") && interfaceVOSub.getProtocolStatus().equalsIgnoreCase("up")) || isMap)){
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
		return udRelayDevicesVO;
	}
}
