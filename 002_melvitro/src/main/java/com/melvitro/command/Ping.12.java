package com.melvitro.command;
import com.melvitro.common.ResetAgeState;
import com.melvitro.common.Validate;
import com.melvitro.vo.ArpVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Timer;

/**
 * Ping keeps state across calls: strSourceIp is filled once and then kept, and udTrace collects
 * matched IPv6 interfaces unless blGettingReturnPath is set.
 */
public class Ping extends AncestorCommand implements Serializable {

	private String strSourceIp = "";
	private String mstrProtocol = "icmp";

	ArrayList<InterfaceVO> udTrace = new ArrayList<InterfaceVO>();
	boolean blGettingReturnPath = false;
    ArrayList<InterfaceVO> arrlst=new ArrayList<InterfaceVO>();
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
		boolean flag = false;
		// Pick all the interfaces given on the device
		HashMap<String, InterfaceVO> hmports = activeRouter.getPorts();
		Iterator itports = hmports.keySet().iterator();
		while (itports.hasNext()) {
			String key = (String) itports.next();
			InterfaceVO intrfcVO = (InterfaceVO) hmports.get(key);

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
								InterfaceVO intoadd=(InterfaceVO)arrlst.get(arrlst.size()-1);
								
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
	
							flag = true;
							return flag;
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
									InterfaceVO intoadd=(InterfaceVO)arrlst.get(arrlst.size()-1);
									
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
								String interfaceName = "";
								// Name of the interface connected to the parent interface, if any
								interfaceName = searchConnectedInterfaceName(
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

								flag = true;
								return flag;
							}
						}
					}
				}
			}
			}
		}
		return flag;
	}
	/**
	 * Any device that is not a Router is cast to Switch, so other device types throw
	 * ClassCastException. Unlike isReachableSelf, this does not stop at the first match: every
	 * up/up interface holding aip is appended to arrlst.
	 */
	public boolean isIpv6ReachableSelf(Device mudActiveDevice,ArrayList<InterfaceVO> arrlst, String aip) 
	{
		boolean flag = false;
		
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
			InterfaceVO intrfcVO = (InterfaceVO) hmports.get(key);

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
										InterfaceVO intoadd=(InterfaceVO)arrlst.get(arrlst.size()-1);
										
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
				
									flag = true;
								}
							}
						
					}
					}
					
			}
			// Sub-interfaces are searched only while no match has been found. Once flag is true,
			// the sub-interfaces of later ports are skipped.
			if(!flag){
			
			HashMap<String, InterfaceVO> subInfMap = intrfcVO.getSubInfMap();
		
			Iterator subInfports = subInfMap.keySet().iterator();
			while (subInfports.hasNext()) {
				String subInfkey = (String) subInfports.next();
				InterfaceVO subIntrfcVO = (InterfaceVO) subInfMap.get(subInfkey);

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
									flag = true;
								}
							
						}
					}
				}
			}
			}
		}
		return flag;
	}
	
}
