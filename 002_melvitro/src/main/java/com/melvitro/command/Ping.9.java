package com.melvitro.command;
import com.melvitro.common.ResetAgeState;
import com.melvitro.common.Validate;
import com.melvitro.vo.Device;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;

/**
 * This class is a subclass of {@link AncestorCommand}.<BR><BR>
 * This class is used to perform the ping functionality.</BR>
 * 
 */

public class Ping extends AncestorCommand implements Serializable {
	/**
	 * The method's parameter of the same name shadows this field, so the method fills the caller's
	 * list, not this one.
	 */
	ArrayList<InterfaceVO> arrlst = new ArrayList<InterfaceVO>();
	/**
	 * Set when the target lies in the subnet of a switch VLAN interface.
	 */
	boolean classCheck =false;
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
					if(((IPV6AddressVO)hmports.get("v"+intrfcVO.getAccessVlan()).getIpv6Info().getIpv6AddressList().get(k)).getIpv6Address() != null){
						String interNetId = com.melvitro.command.show.Ipv6.getSubnetId(com.melvitro.common.Validate.getIpv6Subnet(com.melvitro.common.Validate.getCompleteIPV6Address(((IPV6AddressVO)hmports.get("v"+intrfcVO.getAccessVlan()).getIpv6Info().getIpv6AddressList().get(k)).getIpv6Address()), ((IPV6AddressVO)hmports.get("v"+intrfcVO.getAccessVlan()).getIpv6Info().getIpv6AddressList().get(k)).getIpv6Mask()),null);
						String TargetIpv6Net = com.melvitro.command.show.Ipv6.getSubnetId(com.melvitro.common.Validate.getIpv6Subnet(targetIpv6Address, ((IPV6AddressVO)hmports.get("v"+intrfcVO.getAccessVlan()).getIpv6Info().getIpv6AddressList().get(k)).getIpv6Mask()),null);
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
							connintrIp = com.melvitro.common.Validate.getCompleteIPV6Address(((IPV6AddressVO)connintrfcVO.getIpv6Info().getIpv6AddressList().get(l)).getIpv6Address());
							if(connintrIp.equals(targetIpv6Address)){
								break;
							}
						}
					}
					else{
						connintrIp = com.melvitro.common.Validate.getCompleteIPV6Address(((IPV6AddressVO)hmports.get("v"+connintrfcVO.getAccessVlan()).getIpv6Info().getIpv6AddressList().get(J)).getIpv6Address());
					}
					if(mudActiveDevice instanceof Switch){
						// Both ends must be up/up, and the first address on each side must be
						// non-empty with a nonzero mask.
						if(targetIpv6Address.equalsIgnoreCase(connintrIp) && hmports.get("v"+intrfcVO.getAccessVlan()).getIpv6Info() != null && intrfcVO.getStatus().equalsIgnoreCase("up") && intrfcVO.getProtocolStatus().equalsIgnoreCase("up") && connintrfcVO.getStatus().equalsIgnoreCase("up") && connintrfcVO.getProtocolStatus().equalsIgnoreCase("up") && ((IPV6AddressVO)hmports.get("v"+intrfcVO.getAccessVlan()).getIpv6Info().getIpv6AddressList().get(J)).getIpv6Address() != null && !"".equals(((IPV6AddressVO)hmports.get("v"+intrfcVO.getAccessVlan()).getIpv6Info().getIpv6AddressList().get(J)).getIpv6Address().trim()) && ((IPV6AddressVO)hmports.get("v"+intrfcVO.getAccessVlan()).getIpv6Info().getIpv6AddressList().get(J)).getIpv6Mask() != 0 && !"".equals(((IPV6AddressVO)hmports.get("v"+intrfcVO.getAccessVlan()).getIpv6Info().getIpv6AddressList().get(J)).getIpv6Address().trim()) && ((IPV6AddressVO)connintrfcVO.getIpv6Info().getIpv6AddressList().get(J)).getIpv6Address() != null && !"".equals(((IPV6AddressVO)connintrfcVO.getIpv6Info().getIpv6AddressList().get(J)).getIpv6Address().trim()) && ((IPV6AddressVO)connintrfcVO.getIpv6Info().getIpv6AddressList().get(J)).getIpv6Mask() != 0 && !("".equals(connintrfcVO))){
							String interNetId = com.melvitro.command.show.Ipv6.getSubnetId(com.melvitro.common.Validate.getIpv6Subnet(com.melvitro.common.Validate.getCompleteIPV6Address(((IPV6AddressVO)hmports.get("v"+intrfcVO.getAccessVlan()).getIpv6Info().getIpv6AddressList().get(J)).getIpv6Address()), ((IPV6AddressVO)hmports.get("v"+intrfcVO.getAccessVlan()).getIpv6Info().getIpv6AddressList().get(J)).getIpv6Mask()),null);
							String connNetId = "";
							// connNetId is taken from the peer address that equals the target. If
							// none does, it stays "" and cannot match a real subnet id.
							for(int l=0;l<connintrfcVO.getIpv6Info().getIpv6AddressList().size();l++){
								if((com.melvitro.common.Validate.getCompleteIPV6Address((((IPV6AddressVO)connintrfcVO.getIpv6Info().getIpv6AddressList().get(l)).getIpv6Address()))).equalsIgnoreCase(targetIpv6Address)){
									connNetId = com.melvitro.command.show.Ipv6.getSubnetId(com.melvitro.common.Validate.getIpv6Subnet(com.melvitro.common.Validate.getCompleteIPV6Address(((IPV6AddressVO)connintrfcVO.getIpv6Info().getIpv6AddressList().get(l)).getIpv6Address()), ((IPV6AddressVO)connintrfcVO.getIpv6Info().getIpv6AddressList().get(l)).getIpv6Mask()),null);
								}
							}
							if(interNetId.equals(connNetId)){
								if(arrlst.size()>0){
									InterfaceVO intoadd = arrlst.get(arrlst.size()-1);
									if(!(intoadd.getMstrMAC() == null || intoadd.getMstrMAC().equalsIgnoreCase(""))){
										String ip = ((IPV6AddressVO)intoadd.getIpv6Info().getIpv6AddressList().get(J)).getIpv6Address();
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
											if(com.melvitro.common.Validate.getIPV6AddressForGrading(((IPV6AddressVO)activeSwitch.getIpv6Neighbors().get(j)).getIpv6Address()).equalsIgnoreCase(com.melvitro.common.Validate.getIPV6AddressForGrading(((IPV6AddressVO)connintrfcVO.getIpv6Info().getIpv6AddressList().get(k)).getIpv6Address()))){
												neighborCheck = true;
												((IPV6AddressVO)activeSwitch.getIpv6Neighbors().get(j)).setRefreshed(true);
												((IPV6AddressVO)activeSwitch.getIpv6Neighbors().get(j)).setState("REACH");
												((IPV6AddressVO)activeSwitch.getIpv6Neighbors().get(j)).setStartTime(System.currentTimeMillis());
												((IPV6AddressVO)activeSwitch.getIpv6Neighbors().get(j)).setLinkLocalAddress(connintrfcVO.getIpv6Info().getLinkLocalAddress());
											}

										}

										((IPV6AddressVO)connintrfcVO.getIpv6Info().getIpv6AddressList().get(k)).setState("REACH");
										((IPV6AddressVO)connintrfcVO.getIpv6Info().getIpv6AddressList().get(k)).setStartTime(System.currentTimeMillis());
										Timer timer = new Timer();
										// Each reached address gets its own Timer. After 20000 ms
										// (20 s), ResetAgeState runs with the local port on this
										// path and with the peer interface on the router path.
										timer.schedule( new ResetAgeState(intrfcVO,list.get(k)), 20000);
										list.get(k).setReached(true);
										((IPV6AddressVO)connintrfcVO.getIpv6Info().getIpv6AddressList().get(k)).setLinkLocalAddress(connintrfcVO.getIpv6Info().getLinkLocalAddress());
										if(neighborCheck == false){
											activeSwitch.getIpv6Neighbors().add((IPV6AddressVO)connintrfcVO.getIpv6Info().getIpv6AddressList().get(k));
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
						if(targetIpv6Address.equalsIgnoreCase(connintrIp) && intrfcVO.getIpv6Info() != null && intrfcVO.getStatus().equalsIgnoreCase("up") && intrfcVO.getProtocolStatus().equalsIgnoreCase("up") && connintrfcVO.getStatus().equalsIgnoreCase("up") && connintrfcVO.getProtocolStatus().equalsIgnoreCase("up") && ((IPV6AddressVO)intrfcVO.getIpv6Info().getIpv6AddressList().get(J)).getIpv6Address() != null && !"".equals(((IPV6AddressVO)intrfcVO.getIpv6Info().getIpv6AddressList().get(J)).getIpv6Address().trim()) && ((IPV6AddressVO)intrfcVO.getIpv6Info().getIpv6AddressList().get(J)).getIpv6Mask() != 0 && !"".equals(((IPV6AddressVO)intrfcVO.getIpv6Info().getIpv6AddressList().get(J)).getIpv6Address().trim()) && ((IPV6AddressVO)connintrfcVO.getIpv6Info().getIpv6AddressList().get(J)).getIpv6Address() != null && !"".equals(((IPV6AddressVO)connintrfcVO.getIpv6Info().getIpv6AddressList().get(J)).getIpv6Address().trim()) && ((IPV6AddressVO)connintrfcVO.getIpv6Info().getIpv6AddressList().get(J)).getIpv6Mask() != 0 && !("".equals(connintrfcVO))){

							String interNetId = "";
							String connNetId = "";
							for(int l=0;l<connintrfcVO.getIpv6Info().getIpv6AddressList().size();l++){
								if((com.melvitro.common.Validate.getCompleteIPV6Address((((IPV6AddressVO)connintrfcVO.getIpv6Info().getIpv6AddressList().get(l)).getIpv6Address()))).equalsIgnoreCase(targetIpv6Address)){
									connNetId = com.melvitro.command.show.Ipv6.getSubnetId(com.melvitro.common.Validate.getIpv6Subnet(com.melvitro.common.Validate.getCompleteIPV6Address(((IPV6AddressVO)connintrfcVO.getIpv6Info().getIpv6AddressList().get(l)).getIpv6Address()), ((IPV6AddressVO)connintrfcVO.getIpv6Info().getIpv6AddressList().get(l)).getIpv6Mask()),null);
								}
							}

							// Each local address is tried until one shares the target's subnet. If
							// none does, interNetId keeps the last subnet and the check below
							// fails.
							for(int l=0;l<intrfcVO.getIpv6Info().getIpv6AddressList().size();l++){
								interNetId = com.melvitro.command.show.Ipv6.getSubnetId(com.melvitro.common.Validate.getIpv6Subnet(com.melvitro.common.Validate.getCompleteIPV6Address(((IPV6AddressVO)intrfcVO.getIpv6Info().getIpv6AddressList().get(l)).getIpv6Address()), ((IPV6AddressVO)intrfcVO.getIpv6Info().getIpv6AddressList().get(l)).getIpv6Mask()),null);
								if(interNetId.equals(connNetId)){
									break;
								}
							}


							if(interNetId.equals(connNetId)){

								if(arrlst.size()>0){
									InterfaceVO intoadd = arrlst.get(arrlst.size()-1);
									if(!(intoadd.getMstrMAC() == null || intoadd.getMstrMAC().equalsIgnoreCase(""))){
										String ip = ((IPV6AddressVO)intoadd.getIpv6Info().getIpv6AddressList().get(J)).getIpv6Address();
										if(ip == null || ip.equalsIgnoreCase("")){
											ip = "-";
										}
									}
								}
								arrlst.add(connintrfcVO);


								ArrayList<IPV6AddressVO> list = connintrfcVO.getIpv6Info().getIpv6AddressList();
								for(int k=0;k<list.size();k++){
									if(targetIpv6Address.equalsIgnoreCase(com.melvitro.common.Validate.getCompleteIPV6Address(list.get(k).getIpv6Address()))){	

										((IPV6AddressVO)connintrfcVO.getIpv6Info().getIpv6AddressList().get(k)).setState("REACH");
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

}
