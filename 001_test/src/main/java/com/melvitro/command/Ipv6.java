/*
 * Applies one already-tokenised ipv6 configuration command to the device model in the topology;
 * constructing the object runs the command, because the constructor calls validate at once.
 * validate first checks for a leading "no", which it handles only on a router, and then branches
 * on the device type: Router, Switch or Pc. Within each branch it picks an action by comparing
 * tokens at fixed positions: command[2] is the main keyword, command[1] is tested against "ipv6",
 * and later tokens carry process ids, addresses and masks. The action changes shared model state:
 * router protocol maps (OSPF, EIGRP, RIP), interface IPV6Info address lists, static route tables,
 * connected PCs' ports and topology.mstrPrompt. User errors are reported as text through the
 * device's CliDesign.createPrompt, not as exceptions, and the method then returns or falls through
 * with nothing changed.
 */
package com.melvitro.command;

import com.melvitro.common.AccessListUtility;
import com.melvitro.common.EigrpUtil;
import com.melvitro.common.OSPFUtil;
import com.melvitro.common.Validate;
import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.utility.Ipv6Utils;
import com.melvitro.vo.AccessGroupTblVO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.EigrpVO;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.IPV6Info;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.IpHelloIntervalEigrpTableVO;
import com.melvitro.vo.IpHoldTimeEigrpTableVO;
import com.melvitro.vo.Ipv6NetworkTable;
import com.melvitro.vo.Ipv6RipVo;
import com.melvitro.vo.Ipv6RouteVO;
import com.melvitro.vo.Ipv6TopologyTable;
import com.melvitro.vo.OspfNetworkVO;
import com.melvitro.vo.OspfVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.StaticRouteVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Handles the ipv6 configuration commands (address, route, OSPFv3, EIGRP,
 * RIP and their "no" forms) for routers, switches and PCs.
 */
public class Ipv6 extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Ipv6.class
			.getName());

	/**
	 * This Constructor Initializes Device and Topology.
	 * 
	 * @param audActiveDevice
	 * @param topology
	 */
	public Ipv6(Device audActiveDevice, Topology topology) {
		int i=0;
		mudActiveDevice = audActiveDevice;
		this.topology = topology;
		// Runs the command as part of construction, so the device must already hold its parsed
		// command and query string when this object is created; the mode and prompt lookups also
		// read topology's product version type.
		validate();
	}
	/**
	 * Only the "ipv6 access-list" creation branch uses this helper, to check the list name before
	 * the list is registered.
	 */
	AccessListUtility accessListUtility = new AccessListUtility(mudActiveDevice);
	/**
	 * This method validates the command and calls appropriate method to
	 * perform the required action.
	 */
	public void validate() {

		// Tokens of the entered command. Every branch below reads them by position without
		// checking the array length first, so each comparison relies on the tokens that the
		// earlier parse step produced.
		String[] command = mudActiveDevice.getCommand();

		CommandLevels commandLevels = null;

		// Device-type code passed to every getModeAndPrompt lookup in the router branches; the
		// access-list branch passes the same literal directly.
		char mDeviceTp = 'r';

		// A new lookup object is built on each call, keyed by the topology's product version. The
		// branches that enter a sub-mode (OSPF, EIGRP, RIP, access-list) use it to get the next
		// mode and prompt.
		ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());

		ArrayList alIpv6Address = null;

		// Query-string form of the command. The static route removal uses it to detect a trailing
		// "<1-254>" distance slot, and every StaticRouteVO stores it as the command that created
		// the route.
		String[] astrValidateComannd = mudActiveDevice.getMstrQueryString();
		com.melvitro.vo.Router activeRouter = null;
		Switch activeSwitch = null;
		Pc activePc = null;

		// A "no" command changes state only on a router. For a switch or PC nothing in this method
		// runs, because the device-type branches below hang off the else side of this test.
		if ("no".equalsIgnoreCase(command[0])) {
			if(mudActiveDevice instanceof com.melvitro.vo.Router){
				activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
				// "no ipv6 unicast-routing" tears down all IPv6 routing state: the OSPFv3
				// processes, per-interface OSPF command entries and the RIP process.
				if ("unicast-routing".equalsIgnoreCase(command[2])) {

					//Remove OSPF process associated with ipv6
					if(activeRouter.getMpdOspfMap()!=null && !activeRouter.getMpdOspfMap().isEmpty()){
						// IPv6 OSPF processes share the map with IPv4 ones and are told apart by
						// the "_ipv6" key suffix. The keys are copied to an array first, because
						// the command executed below removes entries from this same map (see the
						// process removal branch), which would break a live key-set iteration.
						Set apdOspfProcessKeys = activeRouter.getMpdOspfMap().keySet();
						Object [] processKeys =   apdOspfProcessKeys.toArray();
						for(int i=0; i<processKeys.length; i++){
							if(processKeys[i].toString().contains("_ipv6")){
								// The key "10_ipv6" splits to "10", so this re-enters this class
								// with "no ipv6 router ospf 10" through the CLI and reuses the
								// full per-process cleanup below instead of duplicating it.
								mudActiveDevice.getCliDesign().execute("no ipv6 router ospf " +processKeys[i].toString().split("_")[0], true);
							}
						}
					}
					activeRouter.setIpv6OspfMstrRouterId(null);
					// The router OSPF command map is keyed by interface key (see the puts with
					// getMStrKey below) plus an "ipv4" entry. Every entry except "ipv4" is
					// removed, through an array copy of the keys so the map can change during the
					// loop.
					Set routerOspfKeys = activeRouter.getRouterOspfCommand().keySet();
					Object routerOspfKey [] = routerOspfKeys.toArray();
					for(int i=0; i<routerOspfKey.length; i++){
						if(!routerOspfKey[i].toString().equals("ipv4")){
							activeRouter.getRouterOspfCommand().remove(routerOspfKey[i]);
						}
					}
					activeRouter.setIpv6UnicastRouting(false);

					// Clean RIP started over the device
					activeRouter.setIpv6RipProcess(null);
					// Each RIP-enabled interface is marked disabled and flagged for removal before
					// the set is cleared. The same steps appear in "no ipv6 router rip" below.
					HashSet<InterfaceVO> set = (HashSet<InterfaceVO>) activeRouter.getIpv6EnabledInterface();

					if(set!=null)
					{
						Iterator<InterfaceVO> itr = set.iterator();
						while (itr.hasNext()) {
							InterfaceVO infVo = itr.next();
							infVo.setIpv6RipEnable(false);
							infVo.setBlRemoval(true);
						}
						set.clear();
					}
					// The prompt is rebuilt from the hostname and the router's current prompt, so
					// the displayed prompt stays in step with the router state.
					topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
				}
				else if(command.length == 5 && command[1].equals("ipv6") && command[3].equals("ospf")){
					// Only acts when the process was created, i.e. when "N_ipv6" is a key of the
					// process router-id map; otherwise the command changes nothing and prints
					// nothing. The plain number is recorded as the removed process id.
					if(activeRouter.getMpdProcessRouterIdMap().containsKey(command[4]+"_ipv6")){
						String processId = command[4]+"_ipv6";
						OSPFUtil oSPFUtil = new OSPFUtil();
						activeRouter.setMstrRemovedProcessId(command[4]);
						// Two passes over the ports and their subinterfaces: the first runs the
						// OSPF neighbour reconvergence for every interface carrying this process,
						// and only the second clears their process and area ids. The reconvergence
						// therefore still sees each matching interface with its process id set.
						if(activeRouter.getMpdProcessRouterIdMap().containsKey(processId)) {
							
							//Reconverge the neighbours of all interfaces running this process
							for(Object key : activeRouter.getPorts().keySet()) {
								InterfaceVO audutegoingInterfaceVo = activeRouter.getPorts(key.toString());
								if(audutegoingInterfaceVo.getMstrProcessId() != null && audutegoingInterfaceVo.getMstrProcessId().equals(processId)) {
									oSPFUtil.reconverseOspfNebrAreaConflict(audutegoingInterfaceVo, null, false, false, false, false, false, true,topology);
									activeRouter.setMstrOspfIpv6ProcessId(null);
								}
								
								for(String key2 : audutegoingInterfaceVo.getSubInfMap().keySet()) {
									InterfaceVO subIntrfcVO2 = (InterfaceVO) audutegoingInterfaceVo.getSubInfMap().get(key2);
									if(subIntrfcVO2.getMstrProcessId() != null && subIntrfcVO2.getMstrProcessId().equals(processId) ) {	
										oSPFUtil.reconverseOspfNebrAreaConflict(subIntrfcVO2, null, false, false, false, false, false, true,topology);
										activeRouter.setMstrOspfIpv6ProcessId(null);
									}
								}
							
							}
							
							//Remove Process and area from all interfaces
							for(Object key : activeRouter.getPorts().keySet()) {
								InterfaceVO audutegoingInterfaceVo = activeRouter.getPorts(key.toString());
								if(audutegoingInterfaceVo.getMstrProcessId() != null && audutegoingInterfaceVo.getMstrProcessId().equals(processId)) {
									activeRouter.setMstrOspfIpv6ProcessId(null);
									audutegoingInterfaceVo.setMstrProcessId(null);
									audutegoingInterfaceVo.setMstrAreaId(null);
								}
								
								for(String key2 : audutegoingInterfaceVo.getSubInfMap().keySet()) {
									InterfaceVO subIntrfcVO2 = (InterfaceVO) audutegoingInterfaceVo.getSubInfMap().get(key2);
									if(subIntrfcVO2.getMstrProcessId() != null && subIntrfcVO2.getMstrProcessId().equals(processId) ) {	
										activeRouter.setMstrOspfIpv6ProcessId(null);
										subIntrfcVO2.setMstrProcessId(null);
										subIntrfcVO2.setMstrAreaId(null);
									}
								}
							
							}

							// The process is dropped from the network map, the router-id map, the
							// area map and, below, the creation map, all keyed by the same
							// "N_ipv6" string.
							activeRouter.getOspfNetworkMap().remove(processId);
							activeRouter.getMpdProcessRouterIdMap().remove(processId);
							activeRouter.getMpdOspfMap().remove(processId);
							
														
							if(activeRouter.getMstrOspfIpv6ProcessId() != null && activeRouter.getMstrOspfIpv6ProcessId().equals(processId)) {
								activeRouter.setMstrOspfIpv6ProcessId("");
								activeRouter.setMstrOspfIpv6ProcessId(null);
							}
							activeRouter.getMpdProcessCreationMap().remove(processId);
							Set keys = activeRouter.getPorts().keySet();
							Object  ipv6Keys [] = keys.toArray();
							String mstrInterfaceNetworkId = null;
						}
					}
				}
				else if ("enable".equalsIgnoreCase(mudActiveDevice.getCommand()[2])) {
					// "no ipv6 enable": when IPv6 was enabled but no global address is configured,
					// the link-local address is blanked. The interface's OSPF command entry is set
					// to null rather than removed, so readers that fetch it (such as the area
					// removal branch) see null and skip it. The enable flag is cleared in every
					// case.
					InterfaceVO interfaceVo = activeRouter.getActiveInterface();
					if(interfaceVo.getIpv6Info()!=null && interfaceVo.isIpv6Enable()){
						ArrayList<IPV6AddressVO> ipv6AdressLst = interfaceVo.getIpv6Info().getIpv6AddressList();
						if(ipv6AdressLst==null || ipv6AdressLst.size()==0){
							interfaceVo.getIpv6Info().setLinkLocalAddress("");
						}
						activeRouter.getRouterOspfCommand().put(activeRouter.getActiveInterface().getMStrKey(), null);
					}
					interfaceVo.setIpv6Enable(false);

				} else if ("address".equalsIgnoreCase(mudActiveDevice.getCommand()[2])&& mudActiveDevice.getCommand().length == 3) {
					// "no ipv6 address" with no argument clears every global address. The
					// link-local address and OSPF entry are dropped only when "ipv6 enable" is
					// off, since that command keeps a link-local address on its own.
					if(activeRouter.getActiveInterface().getIpv6Info() != null){
						activeRouter.getActiveInterface().getIpv6Info().getIpv6AddressList().clear();
						if(!activeRouter.getActiveInterface().isIpv6Enable()){
							activeRouter.getActiveInterface().getIpv6Info().setLinkLocalAddress("");
							activeRouter.getRouterOspfCommand().put(activeRouter.getActiveInterface().getMStrKey(), null);
						}
					}

				} 
				else if ("address".equalsIgnoreCase(mudActiveDevice.getCommand()[2]) && !command[3].equalsIgnoreCase("autoconfig")) {

					// Collects every address removed by this command; the PC pass at the end of
					// this branch uses it to drop matching autoconfig addresses.
					ArrayList<IPV6AddressVO> removedIpv6List = new ArrayList<IPV6AddressVO>();
					if(command.length==3){
						activeRouter.getActiveInterface().getIpv6Info().getIpv6AddressList();
						activeRouter.getActiveInterface().getIpv6Info().getIpv6AddressList().clear();
						activeRouter.getActiveInterface().setBlRemoval(true);
						activeRouter.getActiveInterface().setIpv6Info(null);

					} else if(command.length==5&&command[4].equals("eui-64") && !mudActiveDevice.getCommand()[3].equalsIgnoreCase("autoconfig")){
						// EUI-64 removal rebuilds the expanded address exactly as the add path
						// does, so that it can be found in the stored list by string comparison.
						String ipv6Address = command[3].split("/")[0];
						int ipv6Mask = Integer.parseInt(command[3].split("/")[1]);
						// Hex letters are upper-cased one at a time, so "2001:db8::1" becomes
						// "2001:DB8::1"; the stored and generated strings use the same case.
						ipv6Address = ipv6Address.replaceAll("a", "A");
						ipv6Address = ipv6Address.replaceAll("b", "B");
						ipv6Address = ipv6Address.replaceAll("c", "C");
						ipv6Address = ipv6Address.replaceAll("d", "D");
						ipv6Address = ipv6Address.replaceAll("e", "E");
						ipv6Address = ipv6Address.replaceAll("f", "F");

						InterfaceVO mudActiveInterface = activeRouter.getActiveInterface();

						// Only global addresses whose text starts with '2' or '3' are accepted;
						// "FE80::1/64" or "1::/64" print the "is invalid" error and the method
						// returns.
						if(!ipv6Address.startsWith("2")&&!ipv6Address.startsWith("3")){
							activeRouter.getCliDesign().createPrompt("%" + mudActiveInterface.getLocalInterfaceFullName()
									+ ": Error: " + ipv6Address + "/" + ipv6Mask + " is invalid");
							return;
						}
						// Serial interfaces have no MAC of their own, so they borrow the burned-in
						// MAC of port "g0/0"; other interfaces use their own MAC.
						String mudMacAddress=null;
						if(activeRouter.getActiveInterface().getMStrKey().charAt(0)=='s'){
							mudMacAddress = activeRouter.getPorts().get("g0/0").getMstrBurnedInMac(); 
						}else{
							mudMacAddress = activeRouter.getActiveInterface().getMstrMAC();
						}
						mudMacAddress = mudMacAddress.toUpperCase(Locale.ENGLISH);
						// Reads the MAC in dotted groups "XXXX.XXXX.XXXX": characters 0-3, 5-8 and
						// 10-13. For "0001.4321.ABCD" this gives "FE80::" + getFlipbit("0001") +
						// ":43FF:FE21:ABCD", with FF:FE inserted between the middle group's two
						// halves.
						String linkLocal = "FE80::"+Validate.getFlipbit(mudMacAddress.substring(0,4))+":"+mudMacAddress.substring(5, 7)+"FF:"+"FE"+mudMacAddress.substring(7,9)+":"+mudMacAddress.substring(10, 14);
						// The typed mask picks the helper that merges the prefix with the
						// interface id built above: below 64 uses one, 64 and above the other.
						if(ipv6Mask<64){
							ipv6Address = ipv6AddForLessMask(ipv6Address, ipv6Mask, linkLocal);
						}else{
							ipv6Address = ipv6AddForGreaterMask(ipv6Address, ipv6Mask, linkLocal);
						}
						ArrayList<IPV6AddressVO> ipv6List = activeRouter.getActiveInterface().getIpv6Info().getIpv6AddressList(); 

						// The typed "address/mask" is validated only after the expanded address
						// was computed; an input without exactly one "/" reports "% Command
						// Incomplete".
						if(command[3].split("/").length == 2) {
							try {
								if(Validate.isValidIPV6Address(command[3].split("/")[0]) == 2) {

									if(Validate.isValidIPV6Mask(command[3].split("/")[1])) {

										// The first stored address equal (ignoring case) to the
										// expanded EUI string is removed. Unlike the plain-address
										// branch, this comparison is made without normalising
										// either side through getCompleteIPV6Address.
										int nipV6VoPosition = -1;
										boolean bipV6VoFound = false;
										for (int i = 0; ipv6List != null && !ipv6List.isEmpty() && ipv6List.size() != 0  && i < ipv6List.size(); i++) {
											if(ipv6List.get(i).getIpv6Address().equalsIgnoreCase(ipv6Address)){
												nipV6VoPosition = i;
												bipV6VoFound = true;
												break;
											}
										}

										// The removed entry is kept for the PC cleanup below, and
										// setBlRemoval(true) flags the interface.
										if(bipV6VoFound){
											removedIpv6List.add(ipv6List.get(nipV6VoPosition));
											ipv6List.remove(nipV6VoPosition);
											activeRouter.getActiveInterface().setBlRemoval(true);
										}


										// When the last global address goes and "ipv6 enable" is
										// off, the interface loses its link-local address and its
										// OSPF command entry is nulled, matching the "no ipv6
										// enable" path.
										if(ipv6List.size()==0 && !activeRouter.getActiveInterface().isIpv6Enable()){
											activeRouter.getActiveInterface().getIpv6Info().setLinkLocalAddress("");
											activeRouter.getRouterOspfCommand().put(activeRouter.getActiveInterface().getMStrKey(), null);
										}

									} else {
										activeRouter.getCliDesign().createPrompt("% Invalid Mask");
									}
								} else {
									activeRouter.getCliDesign().createPrompt("% Invalid ipv6Address");
								}
							} catch (Exception e) {
								// Any exception inside the validation, such as a non-numeric mask,
								// ends up as "% Invalid Mask"; setLog(false) is called before the
								// prompt, as on every other error path that uses it.
								LOGGER.error(e+e.getMessage());
								//If Invalid Mask of IPV6 Address is entered
								activeRouter.getCliDesign().setLog(false);
								activeRouter.getCliDesign().createPrompt("% Invalid Mask");
							}

						} else {
							//If Invalid Command Pattern is enterd for IPV6 Address
							activeRouter.getCliDesign().setLog(false);
							activeRouter.getCliDesign().createPrompt("% Command Incomplete");
						}

					} else if(!mudActiveDevice.getCommand()[3].equalsIgnoreCase("autoconfig")){
						// Plain address removal: both the stored and the typed address pass
						// through getCompleteIPV6Address before comparison, so different ways of
						// writing the same address can match.
						ArrayList<IPV6AddressVO> ipv6List = activeRouter.getActiveInterface().getIpv6Info().getIpv6AddressList();
						IPV6AddressVO ipv6AddressVo=null;
						String stripV6AddressMask = command[3];
						String[] stripV6AddressMaskArr = stripV6AddressMask.trim().split("/");

						if(stripV6AddressMaskArr.length == 2){
							try{
								// If either the address or the mask check fails, nothing is
								// removed and no message is printed; only a parse exception or a
								// missing "/" produces text.
								if(Validate.isValidIPV6Address(stripV6AddressMaskArr[0]) == 2&& Validate.isValidIPV6Mask(stripV6AddressMaskArr[1])){

									int nipV6VoPosition = -1;
									boolean bipV6VoFound = false;
									// The mask is not compared, so the first stored entry whose
									// normalised address matches is removed whatever its prefix
									// length.
									for(int i = 0; ipv6List != null && ipv6List.size() != 0  && i < ipv6List.size();i++){
										ipv6AddressVo = ipv6List.get(i);
										if(Validate.getCompleteIPV6Address(ipv6AddressVo.getIpv6Address()).equalsIgnoreCase(Validate.getCompleteIPV6Address(stripV6AddressMaskArr[0]))){
											nipV6VoPosition = i;
											bipV6VoFound = true;
											break;
										}
									}

									if(bipV6VoFound){
										removedIpv6List.add(ipv6List.get(nipV6VoPosition));
										ipv6List.remove(nipV6VoPosition);
										activeRouter.getActiveInterface().setBlRemoval(true);
									}

									if(ipv6List.size()==0 && !activeRouter.getActiveInterface().isIpv6Enable()){
										activeRouter.getActiveInterface().getIpv6Info().setLinkLocalAddress("");
										activeRouter.getRouterOspfCommand().put(activeRouter.getActiveInterface().getMStrKey(), null);
									}

								} 

							} catch(Exception e){
								LOGGER.error(e+e.getMessage());
								//If Invalid Mask of IPV6 Address is entered
								activeRouter.getCliDesign().setLog(false);
								activeRouter.getCliDesign().createPrompt("% Invalid Mask");
							}
						}else{
							//If Invalid Command Pattern is enterd for IPV6 Address
							activeRouter.getCliDesign().setLog(false);
							activeRouter.getCliDesign().createPrompt("% Command Incomplete");
						}
					}

					// Drop autoconfig addresses of connected PCs that came from the removed prefixes
					Pc[] pclst = topology.getPcs();
					// Holds, per PC, the positions of autoconfig addresses that came from a
					// removed prefix; it is rebuilt for each PC.
					List lst=null;
					for(int i=0; i<pclst.length; i++){
						Pc pc = pclst[i];
						// Only PCs reachable from this router, and only if their single port "00"
						// already has IPv6 info, are examined.
						if((Validate.checkRouterConnectivity(activeRouter, pc, topology))&& pc.getPorts("00").getIpv6Info() != null){
							ArrayList ipv6AddressLst = pc.getPorts("00").getIpv6Info().getIpv6AddressList();
							lst = new ArrayList(); 
							for(int j=0;j<ipv6AddressLst.size();j++)
							{   

								// Manually configured PC addresses are never touched; only
								// autoconfig ones are compared.
								if(((IPV6AddressVO)ipv6AddressLst.get(j)).isAutoconfigIp()==true)
								{
									String actualPrefix=Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(((IPV6AddressVO)ipv6AddressLst.get(j)).getIpv6Address()), ((IPV6AddressVO)ipv6AddressLst.get(j)).getIpv6Mask());
									int actualMask=((IPV6AddressVO)ipv6AddressLst.get(j)).getIpv6Mask();
									for(int k=0; k<removedIpv6List.size(); k++){
										IPV6AddressVO ipvo = removedIpv6List.get(k);
										String prefix = Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipvo.getIpv6Address()), ipvo.getIpv6Mask());
										// A PC address is dropped when both its subnet and its
										// mask equal a removed router address's subnet and mask.
										// For example, removing 2001:DB8:1::1/64 matches a PC
										// autoconfig address in 2001:DB8:1::/64, but not one
										// stored with a /48 mask.
										if(prefix.equalsIgnoreCase(actualPrefix)&&actualMask==ipvo.getIpv6Mask()){
											lst.add(j);
										}
									}
								}
							}
							// The list is emptied by position and then stored back on the PC's
							// port.
							for(int j=0; j<lst.size();j++){
								// position is an int, so remove(int) removes by position rather than
								// by value.
								int position = (Integer) lst.get(j);
								ipv6AddressLst.remove(position);
							}
							pc.getPorts("00").getIpv6Info().setIpv6AddressList(ipv6AddressLst);
						}
					}

				} else if ((command.length != 5 || "rip".equalsIgnoreCase(command[3]))&&"router".equalsIgnoreCase(mudActiveDevice.getCommand()[2])) {
					// "no ipv6 router rip NAME" is taken here. A five-token router command that is
					// not RIP, such as "no ipv6 router eigrp 10", is excluded by the length test
					// so that it reaches the EIGRP branch further down. "no ipv6 router ospf N"
					// was already caught above.
					activeRouter.setIpv6RipProcess(null);
					HashSet<InterfaceVO> set = (HashSet<InterfaceVO>) activeRouter.getIpv6EnabledInterface();
					if(set!=null)
					{
						Iterator<InterfaceVO> itr = set.iterator();
						while (itr.hasNext()) {
							InterfaceVO infVo = itr.next();
							infVo.setIpv6RipEnable(false);
							infVo.setBlRemoval(true);
						}
						set.clear();
					}

				}  else if (command[2].equalsIgnoreCase("rip")) {
					// "no ipv6 rip NAME enable" on an interface: it stops RIP on that interface
					// only, and the router's RIP process stays.
					activeRouter.getActiveInterface().setIpv6RipEnable(false);
					activeRouter.getActiveInterface().setBlRemoval(true);
					HashSet<InterfaceVO> set = (HashSet<InterfaceVO>) activeRouter.getIpv6EnabledInterface();
					if(set!=null)
					{
						set.remove(activeRouter.getActiveInterface());
					}
				}
				else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("ospf") && mudActiveDevice.getCommand()[3].equalsIgnoreCase("priority")){
					// The OSPF priority returns to "1", the value stored as the default.
					activeRouter.getActiveInterface().setOspfnetwrkpriority("1");
				}
				else if (command[3].equalsIgnoreCase("autoconfig")) {
					// "no ipv6 address autoconfig": only autoconfig addresses are removed. If no
					// global address remains and "ipv6 enable" is off, the whole IPV6Info is
					// dropped, including the link-local address.
					if(activeRouter.getActiveInterface().getIpv6Info()!=null){
						if(activeRouter.getActiveInterface().isIpv6Enable() || activeRouter.getActiveInterface().getIpv6Info().getIpv6AddressList().size()>=1){
							Iterator<IPV6AddressVO> lst = activeRouter.getActiveInterface().getIpv6Info().getIpv6AddressList().iterator();
							while(lst.hasNext())
							{  IPV6AddressVO address = lst.next();
							if(address.isAutoconfigIp()==true)
							{
								lst.remove();

							}
							}

							// An interface that had neither IPv6 enabled nor any address has its
							// IPV6Info dropped directly in the else branch.
							activeRouter.getActiveInterface().getIpv6Info().setAutoconfigIp(false);
							if(activeRouter.getActiveInterface().getIpv6Info().getIpv6AddressList().isEmpty() && !activeRouter.getActiveInterface().isIpv6Enable())
								activeRouter.getActiveInterface().setIpv6Info(null);
						}else{
							activeRouter.getActiveInterface().setIpv6Info(null);
						}
					}
				}


				else if (command.length == 4&&command[2].equalsIgnoreCase("access-list")) {
					// Removing an ipv6 access list deletes both its row list and its type entry.
					// An unknown name prints "% Access list not found".
					if(command[1].equalsIgnoreCase("ipv6")){

						if(activeRouter.getApdAccessList() != null && activeRouter.getApdAccessList().containsKey(command[3])) {
							activeRouter.getApdAccessList().remove(command[3]);
							if(activeRouter.getApdAccessListKeys() != null && activeRouter.getApdAccessListKeys().containsKey(command[3])){
								activeRouter.getApdAccessListKeys().remove(command[3]);
							}
							LOGGER.debug("Removed the Access List with key = "+command[3]);
						} else {
							activeRouter.getCliDesign().createPrompt("% Access list not found");
						}
					}
				}


				else  if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("ospf")) {
					// "no ipv6 ospf N area A": the address used to build the OSPF network key is
					// recomputed the same way for every call, so the key matches the entry the add
					// path stored.
					if((mudActiveDevice.getCommand().length>=5)&&mudActiveDevice.getCommand()[4].equalsIgnoreCase("area")) {
						InterfaceVO mudActiveInterface = activeRouter.getActiveInterface();
						OspfVO musdOspfVO =null;
						String processId = command[3]+"_ipv6";
						// List of area maps for process "N_ipv6"; when it is absent or empty the
						// whole removal is skipped.
						ArrayList ospfAreaArrList = (ArrayList) activeRouter.getMpdOspfMap().get(processId);
						int areListSize = ospfAreaArrList == null ? 0 : ospfAreaArrList.size();
						Map ospfAreaMap = null;
						boolean isExist = false;
						ArrayList<IPV6AddressVO> intfAddrs = new ArrayList<IPV6AddressVO>();
						if(areListSize != 0){
							{
								if(mudActiveInterface.getIpv6Info() != null){
									intfAddrs= mudActiveInterface.getIpv6Info().getIpv6AddressList();
								}

								// The loop keeps only the last address in the list, so an
								// interface with several addresses is keyed by its final one.
								Iterator<IPV6AddressVO> intfItr = intfAddrs.iterator();
								String ipv6Address = "";
								int ipv6Mask =0;
								while(intfItr.hasNext()){
									IPV6AddressVO intfAddr = intfItr.next();
									Validate.getIpv6Subnet(intfAddr.getIpv6Address(), intfAddr.getIpv6Mask());
									ipv6Address = intfAddr.getIpv6Address();
									ipv6Mask = intfAddr.getIpv6Mask();

								}

								// With no global address the link-local address is used instead.
								if(ipv6Address.equals("") ){
									ipv6Address = mudActiveInterface.getIpv6Info().getLinkLocalAddress();
								}


								// A zero mask (no global address) falls back to 16, so a
								// link-local-only interface is keyed by its /16 subnet.
								if(ipv6Mask == 0){
									ipv6Mask =16;
								}
								// Network key part derived from the chosen address and mask; it is
								// reused in the OspfNetworkVO table key below.
								String networkId = Validate.getIpv6Subnet(ipv6Address,ipv6Mask);

								// Each area map of the process is searched in turn.
								for(int i=0;i<areListSize;i++){
									ospfAreaMap = (HashMap)ospfAreaArrList.get(i);

									ArrayList<String> routerOspfcommands = (ArrayList<String>)activeRouter.getRouterOspfCommand().get(mudActiveInterface.getMStrKey());
									if(routerOspfcommands != null){
										for(String routerOspfcommand : routerOspfcommands){
											// Stored commands are the tokens joined with single
											// spaces (see the area add branch), so split(" ")[5]
											// is the area token: for "… ospf 1 area 0 " it is "0".
											// Only commands naming the same area as command[5] are
											// undone.
											if(command[5].equals(routerOspfcommand.split(" ")[5])){
												musdOspfVO =(OspfVO)ospfAreaMap.get(command[5]);


												// Network entries for this area and this interface
												// are gathered first and removed afterwards in one
												// removeAll call, since removing them while
												// iterating the set would disturb the loop.
												Set<OspfNetworkVO> networkList = (Set<OspfNetworkVO>) activeRouter.getOspfNetworkMap().get(processId);
												ArrayList<OspfNetworkVO> ospfNetworkList = new ArrayList<OspfNetworkVO>();
												for(OspfNetworkVO ospfNetworkVO : networkList){
													if(ospfNetworkVO.getNetAreaId().equals(command[5]) && ospfNetworkVO.getInterfaceKey().equalsIgnoreCase(mudActiveInterface.getMStrKey())){
														ospfNetworkList.add(ospfNetworkVO);
													}
												}
												networkList.removeAll(ospfNetworkList);

												// The interface's OSPF command entry is nulled, so
												// re-adding an address no longer re-creates this
												// process on it.
												activeRouter.getRouterOspfCommand().put(mudActiveInterface.getMStrKey(), null);

												if(musdOspfVO !=null){
													String check = (String)musdOspfVO.getMpdOspfNetworkTable().remove(networkId + "*"+ ipv6Mask+"*#"+mudActiveInterface.getMStrKey()); 
													mudActiveInterface.setMstrAreaId(null);
												}
											}
										}
									}
								}
							}
						}
					}if(mudActiveDevice.getCommand()[3].equalsIgnoreCase("hello-interval")){
						// The following checks form their own if chain keyed on command[3],
						// separate from the area test above. "no ipv6 ospf hello-interval"
						// restores 10 s hello and 40 s dead only when the hello is not already 10.
						InterfaceVO mudActiveInterface = activeRouter.getActiveInterface();
						if(mudActiveInterface.getMnIpv6OspfHelloInterval()!=10)
						{	mudActiveInterface.setIpv6OspfHelloIntervalFlag(false);
						mudActiveInterface.setMnIpv6OspfHelloInterval(10);
						mudActiveInterface.setMnIpv6OspfDeadInterval(40);
						}

					} else if(mudActiveDevice.getCommand()[3].equalsIgnoreCase("cost")){

						// "no ipv6 ospf cost" recomputes the default cost as reference bandwidth ×
						// 1000 / interface bandwidth, using integer division.
						int faCost=0;
						InterfaceVO mudActiveInterface = activeRouter.getActiveInterface();
						String mstrInterfaceCost = "0";
						// Gigabit interfaces, or subinterfaces whose parent is gigabit, use the
						// finter bandwidth; serial ones use sinter; anything else falls back to
						// finter. With reference "100" and bandwidth "1000" the cost is 100 × 1000
						// / 1000 = 100.
						if(mudActiveInterface.getType()=='g' || (mudActiveInterface.getParentInterfaceVO()!=null && mudActiveInterface.getParentInterfaceVO().getType()=='g'))
						{
							faCost=Integer.parseInt(mudActiveInterface.getMstrReferenceBandwidth())*1000/ Integer.parseInt(mudActiveInterface.getMstrBandwidth_finter());
							mstrInterfaceCost = String.valueOf(Math.round(Math.floor(faCost)));
						}
						else if(mudActiveInterface.getType()=='s' || (mudActiveInterface.getParentInterfaceVO()!=null && mudActiveInterface.getParentInterfaceVO().getType()=='s'))
						{
							faCost=Integer.parseInt(mudActiveInterface.getMstrReferenceBandwidth())*1000/ Integer.parseInt(mudActiveInterface.getMstrBandwidth_sinter());
							mstrInterfaceCost = String.valueOf(Math.round(Math.floor(faCost)));
						}
						else
						{
							faCost=Integer.parseInt(mudActiveInterface.getMstrReferenceBandwidth())*1000/ Integer.parseInt(mudActiveInterface.getMstrBandwidth_finter());
							mstrInterfaceCost = String.valueOf(Math.round(Math.floor(faCost)));
						}

						// Nothing changes when the computed default already equals the current
						// cost (after trimming).
						String currentInterfaceCost = mudActiveInterface.getMstrInterfaceCostForIpv6();
						if(!mstrInterfaceCost.equals(currentInterfaceCost.trim()))
						{
							mudActiveInterface.setIpv6CostChange(true);
							mudActiveInterface.setManualCostChangeForIpv6(true);
							mudActiveInterface.setMstrInterfaceCostForIpv6(mstrInterfaceCost);
							mudActiveInterface.setOspfCostForIpv6(true);

							// If the cost came from preconfiguration, that state moves to the OSPF
							// preconfig flag; otherwise the old cost is kept as the previous cost.
							if(mudActiveInterface.isInterfaceOspfCostPreconfigForIpv6())
							{
								mudActiveInterface.setOspfCostPreconfigForIpv6(true);
								mudActiveInterface.setInterfaceOspfCostPreconfigForIpv6(false);
							}
							else if(!currentInterfaceCost.equals(mudActiveInterface.getMstrInterfaceCostForIpv6()))
							{
								mudActiveInterface.setOspfCostPreconfigForIpv6(false);
								mudActiveInterface.setPreviousOspfInterfaceCostForIpv6(currentInterfaceCost);
							}
						}

					} else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("ospf") && mudActiveDevice.getCommand()[3].equalsIgnoreCase("dead-interval")) {
						// "no ipv6 ospf dead-interval" restores 40 s only when another value is
						// set; the hello interval is left as it is.
						InterfaceVO mudActiveInterface = activeRouter.getActiveInterface();
						if(mudActiveInterface.getMnIpv6OspfDeadInterval()!=40)
						{
							mudActiveInterface.setMnIpv6OspfDeadInterval(40);
							mudActiveInterface.setIpv6OspfDeadIntervalFlag(false);
						}

					}

				}
				else if ((command.length >= 4)&&command[2].equalsIgnoreCase("route")) {

					// "no ipv6 route PREFIX …": every stored static route whose key contains
					// either the subnet string or the joined tokens is removed, so one command may
					// remove more than one route.
					HashMap<String, Ipv6RouteVO> hmsrt = activeRouter.getIpv6StaticRouteTable();
					String ipv6Address = command[3].split("/")[0];
					int ipv6Mask = Integer.parseInt(command[3].split("/")[1]);
					ipv6Address = ipv6Address.replaceAll("a", "A");
					ipv6Address = ipv6Address.replaceAll("b", "B");
					ipv6Address = ipv6Address.replaceAll("c", "C");
					ipv6Address = ipv6Address.replaceAll("d", "D");
					ipv6Address = ipv6Address.replaceAll("e", "E");
					ipv6Address = ipv6Address.replaceAll("f", "F");
					StringBuffer key = new StringBuffer();
					// The add path stores the distance as part of the key. When the last token
					// fills a "<1-254>" slot, that distance is left out of the search text, so "no
					// ipv6 route P NH 5" yields "P"+"NH", which is contained in the stored key
					// "P"+"NH"+"5".
					int commandLen = command.length;
					if(astrValidateComannd[commandLen-1].equals("<1-254>"))
					{
						commandLen--;	
					}
					for (int i = 3; i <= commandLen-1; i++) {
						key.append(command[i]);
					}

					// netId is the routing-table key for the prefix, built the same way as
					// networkId in the add path.
					String netId = com.melvitro.command.show.Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address), ipv6Mask),null);
					String newKey = Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address), ipv6Mask);

					Iterator<String> iter = hmsrt.keySet().iterator();
					boolean keyFound = false;
					while(iter.hasNext())
					{     
						String staticRouteKey ="";
						staticRouteKey = iter.next(); 
						
						// StringBuffer is a CharSequence, so contains() tests its current text.
						if(staticRouteKey.contains(newKey) || (staticRouteKey.contains(key)))
						{
							iter.remove();
							keyFound = true;
						}

					}
					// Only after a static route key was found is the routing-table entry for netId
					// removed, and only when one of its routes was installed by algorithm "S".
					if (keyFound) {
						try {
							HashMap<String,ArrayList<Ipv6RouteVO>> udRouteMap =activeRouter.getIpv6RoutingTable();
							synchronized (udRouteMap) {

								ArrayList<Ipv6RouteVO> udRoutes= udRouteMap.get(netId);
								for(Ipv6RouteVO udRoute : udRoutes){
									if (udRoute != null && udRoute !=null && "S".equals(udRoute.getMstrAlgoUsed())) {
										udRouteMap.remove(netId);
									}
								}
							}
						} catch (Exception e) {
							LOGGER.error("An Error occurred while removing static route" + e + e.getMessage());
						}

					} else {
						activeRouter.getCliDesign().createPrompt("%No matching route to delete");
					}
				}
				else if(command.length==5 && command[1].equals("ipv6") && command[2].equals("split-horizon")){
					// "no ipv6 split-horizon eigrp AS" acts only on an interface already bound to
					// that autonomous system; otherwise nothing changes and nothing is printed.
					if(activeRouter.isIpv6UnicastRouting()){
						if(activeRouter.getActiveInterface().getMstrIpv6EigrpId().equals(command[4])){
							activeRouter.getActiveInterface().setSplithorizon(false);
							activeRouter.getActiveInterface().commandSplitEntered = true;
							try {
								commandLevels = mudReadFromXmlDAO.getModeAndPrompt(
										activeRouter.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
							} catch (ClassNotFoundException e) {
								LOGGER.error(e + e.getMessage());
								e.printStackTrace();
							}
						}
					}else{
						activeRouter.getCliDesign().createPrompt("%IPv6 routing not enabled");
					}

				}
				else if(command.length == 5&&command[1].equals("ipv6")&&command[3].equals("eigrp")&&command[2].equals("router")){
					// "no ipv6 router eigrp AS" acts only when AS equals the configured instance;
					// a different number changes nothing.
					if(activeRouter.isIpv6UnicastRouting()){
						if(activeRouter.getMstrIpv6AutonomousNumber().equals(command[4])){
							try {
								commandLevels = mudReadFromXmlDAO.getModeAndPrompt(
										activeRouter.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
							} catch (ClassNotFoundException e) {
								LOGGER.error(e + e.getMessage());
								e.printStackTrace();
							}
							// Each routing-table network whose list holds an EIGRP ("D") route
							// with a via interface is removed through the iterator, after which
							// the inner loop stops for that network.
							HashMap<String, ArrayList<Ipv6RouteVO>> udRoutingTableMap = activeRouter.getIpv6RoutingTable();
							ArrayList<Ipv6RouteVO> routeList = null;
							Iterator<String> iterat = null;
							iterat = udRoutingTableMap.keySet().iterator();
							while(iterat.hasNext()){
								String strClassfulNetId = iterat.next();
								routeList = udRoutingTableMap.get(strClassfulNetId);
								if(routeList != null){
									for (Ipv6RouteVO udRoute : routeList) {
										if(udRoute.getMstrAlgoUsed().equalsIgnoreCase("D")){
											InterfaceVO udVia = udRoute.getMudVia();             
											if( udVia != null){
												iterat.remove();
												break;
											}                           
										}                    
									}
								}
							}
							// The instance, its router id, every port's EIGRP binding and the
							// per-port hello and hold-time maps are cleared. An empty autonomous
							// number is the "none configured" value checked when an instance is
							// created.
							activeRouter.getMapIpv6Eigrp().remove(command[4]);
							activeRouter.getMpdProcessRouterIdMap().remove(command[4]);
							Set keys = activeRouter.getPorts().keySet();
							Object  ospfKeys[]=keys.toArray();
							for(int i=0;i<ospfKeys.length;i++){
								InterfaceVO audInterfaceVo =activeRouter.getPorts(ospfKeys[i].toString());
								audInterfaceVo.setMstrIpv6EigrpId("");
								audInterfaceVo.getIpv6HelloIntervalmap().clear();
								audInterfaceVo.getIpv6HoldTimemap().clear();
								
							}
							activeRouter.setMstrEigrpRouterId(null);
							activeRouter.setMstrIpv6AutonomousNumber("");

							// Clearing EIGRP also deletes every loopback interface: its router-id
							// map entries are dropped, "no ip address" is run on its device, and
							// it is removed from the ports and loopback tables.
							boolean found=false;
							HashMap<String,InterfaceVO> loopbackInfTable=activeRouter.getLoopbackInfTable();
							Iterator<String> iterator = loopbackInfTable.keySet().iterator();
							while(iterator.hasNext())
							{
								String key=iterator.next();
								InterfaceVO removedLoopIp=loopbackInfTable.get(key);

								// Router-id entries whose value equals the loopback's IPv4 address
								// are removed, so no process keeps a router id taken from a
								// deleted loopback.
								if(activeRouter.getMpdProcessRouterIdMap().containsValue(removedLoopIp.getIp()))
								{
									Iterator<String> itr=activeRouter.getMpdProcessRouterIdMap().keySet().iterator();
									while(itr.hasNext())
									{
										String loopkey=itr.next();
										if(((String) activeRouter.getMpdProcessRouterIdMap().get(loopkey)).equals(removedLoopIp.getIp()))
											itr.remove();
									}
								}

								if(loopbackInfTable.get(key).getIp()!="")
									loopbackInfTable.get(key).getParentDevice().getCliDesign().execute("no ip address", false);
								// The loopback is removed from both the port map and, through its
								// iterator, the loopback table; the flag clears once the table is
								// empty.
								activeRouter.getPorts().remove(key);

								iterator.remove();

								if (loopbackInfTable.size()==0)
									activeRouter.setLoopbackSet(false);
							}

						}    
					}
					else{
						activeRouter.getCliDesign().createPrompt("% IPv6 routing not enabled");
					}

				} else if(command.length == 4 && command[1].equals("ipv6") && command[2].equals("eigrp")){
					// "no ipv6 eigrp AS" on an interface: unbinds it and removes the interface
					// from that instance's neighbour and topology tables, when the instance
					// exists.
					if(activeRouter.isIpv6UnicastRouting()){
						if(activeRouter.getActiveInterface().getMstrIpv6EigrpId().equals(command[3])){
							try {
								commandLevels = mudReadFromXmlDAO.getModeAndPrompt(
										activeRouter.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
							} catch (ClassNotFoundException e) {
								LOGGER.error(e + e.getMessage());
								e.printStackTrace();
							}
							activeRouter.getActiveInterface().setMstrIpv6EigrpId("");
							EigrpVO eigrpVo = (EigrpVO) activeRouter.getMapIpv6Eigrp().get(command[3]);
							if (activeRouter.getMapIpv6Eigrp().get(command[3]) != null) {
								((EigrpVO)activeRouter.getMapIpv6Eigrp().get(command[3])).getIpv6NeighbourTable().remove(activeRouter.getActiveInterface());
								((EigrpVO)activeRouter.getMapIpv6Eigrp().get(command[3])).getIpv6TopologyTable().remove(activeRouter.getActiveInterface());
							}
						}
					}
					else{
						activeRouter.getCliDesign().createPrompt("% IPv6 routing not enabled");
					}
				}
				else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("hello-interval") && mudActiveDevice.getCommand()[3].equalsIgnoreCase("eigrp")){
					// "no ipv6 hello-interval eigrp AS": removes the per-AS entry; an absent entry
					// ends the method silently.
					HashMap<String,IpHelloIntervalEigrpTableVO> hellointervalmap =activeRouter.getActiveInterface().getIpv6HelloIntervalmap();
					IpHelloIntervalEigrpTableVO mudIpHelloInterval=null;
					if(hellointervalmap.get(command[4])==null){
						return;
					}
					else{
						hellointervalmap.remove(command[4]);
					}

				}else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("hold-time") && mudActiveDevice.getCommand()[3].equalsIgnoreCase("eigrp")){
					// "no ipv6 hold-time eigrp AS": same rule as hello-interval; the map is keyed
					// by the AS token.
					HashMap<String,IpHoldTimeEigrpTableVO> IpHoldTimemap=activeRouter.getActiveInterface().getIpv6HoldTimemap();
					IpHoldTimeEigrpTableVO ipHoldTime=null;
					if(IpHoldTimemap.get(command[4])==null){
						return;
					}
					else{
						IpHoldTimemap.remove(command[4]);
					}
				}
				else if (command.length == 5 && command[2].equalsIgnoreCase("traffic-filter")) {

					// Traffic filters are keyed "NAME~direction", for example "BLOCK~in". Removal
					// requires that exact key; otherwise "% Unknown filter-list NAME" is shown.
					HashMap accGrpTable  = activeRouter.getActiveInterface().getAccsGrpTbl();
					if(command.length == 5)
					{
						String strKey = command[3]+"~"+command[4];
						if(!accGrpTable.isEmpty()){
							if(accGrpTable.containsKey(strKey)){
								Iterator<String> itr = accGrpTable.keySet().iterator(); 
								String strKeyAcc = "";
								boolean bIn = true;
								while(itr.hasNext()){
									strKeyAcc = itr.next();
									String[] strArr = strKeyAcc.split("~");
									if(strArr[1].equalsIgnoreCase(command[4])){
										bIn = false;
										AccessGroupTblVO acvTemp = (AccessGroupTblVO)accGrpTable.get(strKeyAcc);
										accGrpTable.remove(strKeyAcc);
									}
								}}else{
									activeRouter.getCliDesign().createPrompt("% Unknown filter-list "+command[3]);
								}
						}else{
							activeRouter.getCliDesign().createPrompt("% Unknown filter-list "+command[3]);
						}
					}
					else if(command.length == 6)
					{

					}
				}
			}
		}else if(mudActiveDevice instanceof com.melvitro.vo.Router){
			// Router configuration without "no". Most protocol branches first require "ipv6
			// unicast-routing" and otherwise print a "not enabled" message.
			activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
			InterfaceVO mudActiveInterface = activeRouter.getActiveInterface();
			// Sets the flag that the OSPF, EIGRP, RIP and hello/hold-time branches test before
			// doing anything.
			if ("unicast-routing".equalsIgnoreCase(command[2])) {
				activeRouter.setIpv6UnicastRouting(true);
			}

			else if(command.length == 5 && command[1].equals("ipv6") && command[3].equals("ospf")){
				// "ipv6 router ospf N": moves the router into the mode returned by
				// getModeAndPrompt, selects a router id for "N_ipv6" and records it as the
				// topology's current IPv6 OSPF process.
				if(activeRouter.isIpv6UnicastRouting()){
					OSPFUtil ospfUtil = new OSPFUtil();
					try 
					{
						// The lookup uses the router's query string and current mode; the returned
						// levels give the next mode and prompt applied below.
						commandLevels = mudReadFromXmlDAO.getModeAndPrompt(
								activeRouter.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
					} catch (ClassNotFoundException e) {
						LOGGER.error(e + e.getMessage());
						e.printStackTrace();
					}
					activeRouter.setMode(commandLevels.getMstrModeTo());
					activeRouter.setPrompt(commandLevels.getMstrPromptTo());
					topology.mstrPrompt = activeRouter.getHostname() + commandLevels.getMstrPromptTo();

					ospfUtil.algoForSelectIpv6RouterId(activeRouter, command[4]+"_ipv6");
					topology.setIpv6RouterOspfProcess(command[4]+"_ipv6");
					
					// The router-id map gets an empty entry for a new process, so later code finds
					// the key even before an id is set.
					if(activeRouter.getIpv6OspfMstrRouterId().get(command[4]+"_ipv6") == null) {
						activeRouter.getIpv6OspfMstrRouterId().put(command[4]+"_ipv6", "");
					}
				}
				else{
					activeRouter.getCliDesign().createPrompt("%OSPFv3: IPv6 routing not enabled");
				}
			}

			else if(command.length == 5&&command[1].equals("ipv6")&&command[2].equals("router")&&command[3].equals("eigrp")){
				if(activeRouter.isIpv6UnicastRouting()){
					// Only one IPv6 EIGRP instance is allowed: with "10" configured, "ipv6 router
					// eigrp 20" is refused, while "ipv6 router eigrp 10" re-enters the mode.
					if(!activeRouter.getMstrIpv6AutonomousNumber().equals("") && !activeRouter.getMstrIpv6AutonomousNumber().equals(command[4])){
						activeRouter.getCliDesign().createPrompt("%Simulator supports only a single EIGRP instance");
					}else{
						EigrpUtil eigrpUtil = new EigrpUtil();
						eigrpUtil.algoForSelectIpv6RouterId(activeRouter, command[4]);
						// The instance record is created on first entry only, so re-entering the
						// mode keeps its tables.
						if(!activeRouter.getMapIpv6Eigrp().containsKey(command[4])){
							activeRouter.getMapIpv6Eigrp().put(command[4], new EigrpVO());
						}

						try {
							commandLevels = mudReadFromXmlDAO.getModeAndPrompt(
									activeRouter.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
						} catch (ClassNotFoundException e) {
							LOGGER.error(e + e.getMessage());
							e.printStackTrace();
						}
						// The autonomous number is recorded before the mode switch; the removal
						// branch and the single-instance check read it.
						activeRouter.setMstrIpv6AutonomousNumber(command[4]);
						activeRouter.setMode(commandLevels.getMstrModeTo());
						activeRouter.setPrompt(commandLevels.getMstrPromptTo());
						topology.mstrPrompt = activeRouter.getHostname() + commandLevels.getMstrPromptTo();
					}
				}
				else{
					activeRouter.getCliDesign().createPrompt("%IPv6 routing not enabled");
				}
			}
			else if(command.length == 4&& command[1].equals("ipv6")&&command[2].equals("eigrp")){
				// "ipv6 eigrp AS" on an interface: selects the router id and binds the interface
				// to the AS. It does not check that the instance was created with "ipv6 router
				// eigrp".
				if(activeRouter.isIpv6UnicastRouting()){
					EigrpUtil eigrpUtil = new EigrpUtil();
					EigrpVO eigrpVO = new EigrpVO();
					eigrpUtil.algoForSelectIpv6RouterId(activeRouter, command[3]);
					activeRouter.getActiveInterface().setMstrIpv6EigrpId(command[3]);
				}
				else{
					activeRouter.getCliDesign().createPrompt("%IPv6 routing not enabled");
				}
			}

			else if(command.length ==5 && command[1].equals("ipv6") && command[2].equals("split-horizon")){
				// "ipv6 split-horizon eigrp AS" turns split horizon on, only for an interface
				// bound to the same AS.
				if(activeRouter.isIpv6UnicastRouting()){
					if(activeRouter.getActiveInterface().getMstrIpv6EigrpId().equals(command[4])){
						activeRouter.getActiveInterface().setSplithorizon(true);
						activeRouter.getActiveInterface().commandSplitEntered = true;
						try {
							commandLevels = mudReadFromXmlDAO.getModeAndPrompt(
									activeRouter.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
						} catch (ClassNotFoundException e) {
							LOGGER.error(e + e.getMessage());
							e.printStackTrace();
						}
					}
				}else{
					activeRouter.getCliDesign().createPrompt("%IPv6 routing not enabled");
				}
			}
			else if ("router".equalsIgnoreCase(command[2])) {
				// RIP process names must be shorter than 19 characters; longer ones go to
				// showErrorOnScreenForWrongCommand with the value 20.
				if(command[4].length()<19){
					if(activeRouter.isIpv6UnicastRouting()){
						String ripProcess = activeRouter.getIpv6RipProcess();


						// Only one RIP process is allowed: with none set, the name is stored and
						// the mode entered; with the same name (ignoring case), the mode is
						// entered again.
						if (ripProcess == null) {
							ripProcess = command[4];
							activeRouter.setIpv6RipProcess(ripProcess);
							try {
								commandLevels = mudReadFromXmlDAO.getModeAndPrompt(activeRouter.getMstrQueryString(),
										mudActiveDevice.getMode(), mDeviceTp);
							} catch (ClassNotFoundException e) {
								LOGGER.error(e + e.getMessage());
								e.printStackTrace();
							}
							activeRouter.setMode(commandLevels.getMstrModeTo());
							activeRouter.setPrompt(commandLevels.getMstrPromptTo());
							topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
						} else if (ripProcess.equalsIgnoreCase(command[4])) {
							try {
								commandLevels = mudReadFromXmlDAO.getModeAndPrompt(activeRouter.getMstrQueryString(),
										mudActiveDevice.getMode(), mDeviceTp);
							} catch (ClassNotFoundException e) {
								LOGGER.error(e + e.getMessage());
								e.printStackTrace();
							}
							activeRouter.setMode(commandLevels.getMstrModeTo());
							activeRouter.setPrompt(commandLevels.getMstrPromptTo());
							topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
						} else {
							// A different name is refused, and the message shows the configured
							// name upper-cased, e.g. "RIPNG".
							activeRouter
							.getCliDesign()
							.createPrompt(
									"Although Cisco IOS software allows for up to four IPv6 RIP processes, the Simulator allows only one such process. IPv6 RIP process "
											+ ripProcess.toUpperCase(Locale.ENGLISH)
											+ " is already configured on this router.");
						}
					}else{
						activeRouter.getCliDesign().createPrompt("% IPv6 routing not enabled");
					}

				}else{
					activeRouter.getCliDesign().showErrorOnScreenForWrongCommand(command[4], 20);
				}
			} else if (command[2].equalsIgnoreCase("rip")) {
				// "ipv6 rip NAME enable" on an interface: the same one-process rule applies, and
				// it creates the process when none exists yet.
				if(command[3].length()<19){
					if(activeRouter.isIpv6UnicastRouting()){
						String ripProcess = activeRouter.getIpv6RipProcess();

						if ((ripProcess != null)&& (!ripProcess.equalsIgnoreCase(command[3]))) {
							activeRouter
							.getCliDesign()
							.createPrompt(
									"Although Cisco IOS software allows for up to four IPv6 RIP processes, the Simulator allows only one such process. IPv6 RIP process "
											+ ripProcess.toUpperCase(Locale.ENGLISH)
											+ " is already configured on this router.");
						} else {
							// The interface joins the RIP set, and its own addresses are entered
							// into the RIP network and topology tables as directly connected
							// routes.
							InterfaceVO infvo = activeRouter.getActiveInterface();
							if (ripProcess == null) {
								ripProcess = command[3];
								activeRouter.setIpv6RipProcess(ripProcess);
							}
							infvo.setIpv6RipEnable(true);
							activeRouter.getIpv6EnabledInterface().add(infvo);
							Ipv6RipVo ipv6RipVo = activeRouter.getIpv6RipVo();
							Ipv6NetworkTable networkTable = new Ipv6NetworkTable();
							// Network entries are held per interface and topology entries per
							// network id.
							ArrayList<Ipv6NetworkTable> networkTlbLst = (ArrayList<Ipv6NetworkTable>) ipv6RipVo.getNetworkTable().get(infvo);
							ArrayList<IPV6AddressVO> ipv6List = infvo.getIpv6Info().getIpv6AddressList();
							// Each address contributes one network entry and one topology entry
							// whose outgoing, via and reachable interface is this interface, with
							// hop count 0.
							for (int i = 0; ((ipv6List != null)&&(i < ipv6List.size())); i++) {
								IPV6AddressVO ipv6Info = ipv6List.get(i);
								String netId = Validate.getIpv6Subnet(ipv6Info.getIpv6Address(), ipv6Info.getIpv6Mask());
								networkTable = new Ipv6NetworkTable();
								networkTable.setIpv6Address(ipv6Info.getIpv6Address());
								networkTable.setIpv6Mask(ipv6Info.getIpv6Mask());
								networkTable.setStrNetId(netId);
								ArrayList<Ipv6TopologyTable> topologyTalbLst = (ArrayList<Ipv6TopologyTable>) ipv6RipVo.getTopologyTable().get(netId);
								Ipv6TopologyTable topologyTable = new Ipv6TopologyTable();
								topologyTable.setUdOutgoing(infvo);
								topologyTable.setUdOutgoingIpv6Address(ipv6Info.getIpv6Address());
								topologyTable.setUdOutgoingMask(ipv6Info.getIpv6Mask());
								topologyTable.setUdVia(infvo);
								topologyTable.setUdViaIpv6Address(ipv6Info.getIpv6Address());
								topologyTable.setUdViaMask(ipv6Info.getIpv6Mask());
								topologyTable.setUdReachable(infvo);
								topologyTable.setUdReachableIpv6Address(ipv6Info.getIpv6Address());
								topologyTable.setUdReachableMask(ipv6Info.getIpv6Mask());
								topologyTable.setHobCount(0);
								// networkTlbLst is null only for the first address of an interface
								// without previous entries. After that it holds the new list, so
								// later addresses take the else branch, which skips duplicates by
								// the VOs' equals.
								if (networkTlbLst == null) {
									networkTlbLst = new ArrayList<Ipv6NetworkTable>();
									topologyTalbLst = new ArrayList<Ipv6TopologyTable>();
									if(infvo.getConnectedInterface().getParentDevice() instanceof Switch){
										topologyTalbLst.add(topologyTable);
									}
									networkTlbLst.add(networkTable);
								} else {
									// Duplicates are detected with the VOs' equals, so entering
									// the same command twice adds nothing new.
									boolean blFound = false;
									for (int x = 0; x < networkTlbLst.size(); x++) {
										if (networkTlbLst.get(x).equals(networkTable)) {
											blFound = true;
										}
									}
									if (!blFound) {
										networkTlbLst.add(networkTable);
									}
									boolean isExist = false;
									if (topologyTalbLst == null) {
										topologyTalbLst = new ArrayList<Ipv6TopologyTable>();
									}
									for (int x = 0; x < topologyTalbLst.size(); x++) {
										if (topologyTalbLst.get(x).equals(topologyTable)) {
											isExist = true;
										}
									}
									if (!isExist) {
										topologyTalbLst.add(topologyTable);
									}
								}
								// The topology list is written back for each address, since a new
								// list may have been created above.
								ipv6RipVo.getTopologyTable().put(netId, topologyTalbLst);
							}
							// The network list is stored after all addresses, and the interface
							// then converges with its RIP neighbours.
							ipv6RipVo.getNetworkTable().put(infvo, networkTlbLst);
							infvo.ipv6RipNeighbourConverge(infvo);
						}
					}else{
						activeRouter.getCliDesign().createPrompt("% IPv6 routing not enabled");
					}

				}else{
					activeRouter.getCliDesign().showErrorOnScreenForWrongCommand(command[3], 20);
				}

			}else if(command[2].equalsIgnoreCase("host")){
				// "ipv6 host NAME ADDR…": a name that parses as an integer, such as "123", is
				// refused with "% IPv6: Bad hostname format". A parse failure is what lets a name
				// like "srv" through, and that failure is also logged.
				String HostName = null;
				try 
				{
					Integer.parseInt(command[3]);
					activeRouter.getCliDesign().createPrompt("% IPv6: Bad hostname format");
				}catch(Exception e){

					LOGGER.error(e+e.getMessage());
					HostName = command[3];
				}

				if(HostName != null)
				{
					// Names shorter than 256 characters are accepted; longer ones go to
					// showErrorOnScreenForWrongCommand with 255.
					if(command[3].length()<256){
						HashMap<String, ArrayList<String>> mudIpv6Host = activeRouter.getMudIpv6HostTable();
						// One to four addresses follow the name (7 and 8 tokens for three and
						// four). Every address must pass isValidIPV6Address with a result of 2, or
						// "%Command invalid%" is printed and nothing is stored.
						if(command.length==5)
						{
							if(Validate.isValidIPV6Address(command[4]) == 2)
							{
								alIpv6Address= new ArrayList();
								alIpv6Address.add(command[4]);
								// put replaces any earlier address list for the same host name.
								mudIpv6Host.put(HostName, alIpv6Address);
								activeRouter.setMudIpv6HostTable(mudIpv6Host);
							}else{
								activeRouter.getCliDesign().createPrompt("%Command invalid%");
							}
						}
						else if(command.length==6)
						{
							if(Validate.isValidIPV6Address(command[4]) == 2 && Validate.isValidIPV6Address(command[5]) == 2)
							{
								alIpv6Address= new ArrayList();
								alIpv6Address.add(command[4]);
								alIpv6Address.add(command[5]);
								mudIpv6Host.put(HostName, alIpv6Address);
								activeRouter.setMudIpv6HostTable(mudIpv6Host);
							}else{
								activeRouter.getCliDesign().createPrompt("%Command invalid%");
							}
						}
						else if(command.length==7)
						{
							if(Validate.isValidIPV6Address(command[4]) == 2 && Validate.isValidIPV6Address(command[5]) == 2 &&
									Validate.isValidIPV6Address(command[6]) == 2)
							{
								alIpv6Address= new ArrayList();
								alIpv6Address.add(command[4]);
								alIpv6Address.add(command[5]);
								alIpv6Address.add(command[6]);
								mudIpv6Host.put(HostName, alIpv6Address);
								activeRouter.setMudIpv6HostTable(mudIpv6Host);
							}else{
								activeRouter.getCliDesign().createPrompt("%Command invalid%");
							}
						}
						else if(command.length==8)
						{
							if(Validate.isValidIPV6Address(command[4]) == 2 && Validate.isValidIPV6Address(command[5]) == 2
									&& Validate.isValidIPV6Address(command[6]) == 2 &&
									Validate.isValidIPV6Address(command[7]) == 2)
							{
								alIpv6Address= new ArrayList();
								alIpv6Address.add(command[4]);
								alIpv6Address.add(command[5]);
								alIpv6Address.add(command[6]);
								alIpv6Address.add(command[7]);
								mudIpv6Host.put(HostName, alIpv6Address);
								activeRouter.setMudIpv6HostTable(mudIpv6Host);
							}else{
								activeRouter.getCliDesign().createPrompt("%Command invalid%");
							}
						}
					}else{
						activeRouter.getCliDesign().showErrorOnScreenForWrongCommand(command[3], 255);
					}
				}
			}else if ("address".equalsIgnoreCase(mudActiveDevice.getCommand()[2])  && command.length>=3 && "link-local".equals(mudActiveDevice.getCommand()[command.length-1])) {

				// "ipv6 address X link-local": the value is upper-cased, then stored only when it
				// starts with "FE80"; other values are ignored without a message.
				String linkLocalAddress = command[3];
				linkLocalAddress = linkLocalAddress.replaceAll("a", "A");
				linkLocalAddress = linkLocalAddress.replaceAll("b", "B");
				linkLocalAddress = linkLocalAddress.replaceAll("c", "C");
				linkLocalAddress = linkLocalAddress.replaceAll("d", "D");
				linkLocalAddress = linkLocalAddress.replaceAll("e", "E");
				linkLocalAddress = linkLocalAddress.replaceAll("f", "F");
				if(linkLocalAddress.startsWith("FE80")){
					mudActiveInterface.getIpv6Info().setLinkLocalAddress(linkLocalAddress);
				}

			}else if ("address".equalsIgnoreCase(mudActiveDevice.getCommand()[2]) && !"autoconfig".equalsIgnoreCase(mudActiveDevice.getCommand()[3])) {
				// "ipv6 address X/len [eui-64]" on a router interface.
				String ipv6Address = command[3].split("/")[0];
				int ipv6Mask = Integer.parseInt(command[3].split("/")[1]);
				ipv6Address = ipv6Address.replaceAll("a", "A");
				ipv6Address = ipv6Address.replaceAll("b", "B");
				ipv6Address = ipv6Address.replaceAll("c", "C");
				ipv6Address = ipv6Address.replaceAll("d", "D");
				ipv6Address = ipv6Address.replaceAll("e", "E");
				ipv6Address = ipv6Address.replaceAll("f", "F");
				// A numeric first character other than '2' or '3' is refused ("1::1/64"), as is
				// any address starting with "FE" ("FE80::1/64"); a value such as "2001:DB8::1/64"
				// passes.
				if((ipv6Address.charAt(0)>='0'&&ipv6Address.charAt(0)<='9')&&!ipv6Address.startsWith("2")&&!ipv6Address.startsWith("3") 
						|| (ipv6Address.startsWith("FE")||ipv6Address.startsWith("Fe"))){

					activeRouter.getCliDesign().createPrompt("%" + mudActiveInterface.getLocalInterfaceFullName()
							+ ": Error: " + ipv6Address + "/" + ipv6Mask + " is invalid");
					return;
				}
				// Tracks the shortest prefix length configured on the router, with 0 meaning none
				// yet. A stored 64 and a new /48 give 48; a new /96 leaves 64. Overlap checks and
				// link-local derivation below use this value, not the new mask.
				int ipv6SmallPrefix = activeRouter.getIpv6SmallPrefix();
				if(ipv6SmallPrefix==0){
					ipv6SmallPrefix = ipv6Mask;
				} else if(ipv6SmallPrefix>ipv6Mask){

					ipv6SmallPrefix = ipv6Mask;				
				}
				// Serial interfaces take g0/0's burned-in MAC, gigabit interfaces their own MAC,
				// and any other key g0/0's burned-in MAC again.
				String mudMacAddress=null;
				if(activeRouter.getActiveInterface().getMStrKey().charAt(0)=='s'){
					mudMacAddress = activeRouter.getPorts().get("g0/0").getMstrBurnedInMac(); 
				}else if(activeRouter.getActiveInterface().getMStrKey().charAt(0)=='g'){
					mudMacAddress = activeRouter.getActiveInterface().getMstrMAC();
				}else{
					mudMacAddress = activeRouter.getPorts().get("g0/0").getMstrBurnedInMac();
				}
				mudMacAddress = mudMacAddress.toUpperCase(Locale.ENGLISH);
				// Only a valid address with a mask from 1 to 128 is processed; otherwise "%
				// Command Incomplete" is printed.
				if((Validate.isValidIPV6Address(ipv6Address) == 2) && (ipv6Mask>=1)&&(!(ipv6Mask>128))){
					// The typed (upper-cased, possibly shortened) form is what gets stored for
					// non-EUI addresses; the completed form is used for the comparisons below.
					String usrIpv6Address = ipv6Address;
					ipv6Address = Validate.getCompleteIPV6Address(ipv6Address);
					boolean blEui = false;
					// For eui-64 the interface id is built from the MAC as in the removal path,
					// and the expanded address is stored with the typed one kept as its EUI
					// source.
					if(command.length==5&&command[4].equals("eui-64")){
						String linkLocal = "FE80::"+Validate.getFlipbit(mudMacAddress.substring(0,4))+":"+mudMacAddress.substring(5, 7)+"FF:"+"FE"+mudMacAddress.substring(7,9)+":"+mudMacAddress.substring(10, 14);
						if(ipv6Mask<64){
							ipv6Address = ipv6AddForLessMask(ipv6Address, ipv6Mask, linkLocal);
						}else{
							ipv6Address = ipv6AddForGreaterMask(ipv6Address, ipv6Mask, linkLocal);
						}
						blEui=true;
					}

					boolean blOverlap = false;
					boolean blWarn=false;
					boolean blAlready=false;
					boolean blInfo=false;
					// An address equal to its own subnet, such as 2001:DB8:1::/64, is the
					// subnet-router anycast address. It produces a warning and nothing is stored;
					// eui-64 addresses skip this check.
					if(!blEui && !blOverlap && Ipv6Utils.manageColon(Validate.getIpv6Subnet(ipv6Address, ipv6Mask)).equals(Ipv6Utils.manageColon(ipv6Address))){
						activeRouter.getCliDesign().createPrompt("%" + mudActiveInterface.getLocalInterfaceFullName()
								+ ": Warning: " + Ipv6Utils.manageColon(Validate.getIpv6Subnet(ipv6Address, ipv6Mask)) + "/" + ipv6Mask + " is a Subnet Router Anycast");
						blWarn = true;
						return;
					}

					InterfaceVO infVo= mudActiveInterface;
					ArrayList<IPV6AddressVO> ipv6AdressLst = null;
					// Checks the new address against those already on this interface: an identical
					// address and mask sets blAlready, so nothing is added.
					if(mudActiveInterface.getIpv6Info() != null && infVo.getIpv6Info().getIpv6AddressList() != null && infVo.getIpv6Info().getIpv6AddressList().isEmpty()==false){
						ipv6AdressLst = infVo.getIpv6Info().getIpv6AddressList();
						for(int i=0;i<ipv6AdressLst.size();i++){
							IPV6AddressVO ipv6info = ipv6AdressLst.get(i);
							String infIpv6Address = ipv6info.getIpv6Address();
							infIpv6Address = Validate.getCompleteIPV6Address(infIpv6Address);

							if(ipv6Address.equals(infIpv6Address)&&ipv6Mask==ipv6info.getIpv6Mask()){
								blAlready = true;
							}
							// Overlap uses the router's smallest prefix, not the new mask: with
							// /48 stored and a new /64, two addresses in the same /48 overlap.
							if(Validate.isOverlap(infIpv6Address,ipv6Address,ipv6SmallPrefix) && !blWarn && !blInfo && !blAlready) {
								if(!mudActiveInterface.getProtocolStatus().equalsIgnoreCase("up") && !mudActiveInterface.getStatus().equalsIgnoreCase("up") && !blAlready || mudActiveInterface.getProtocolStatus().equalsIgnoreCase("up") && !infVo.getProtocolStatus().equals("up") && !blAlready){
									blInfo = true;
									if(mudActiveInterface ==infVo && ipv6Mask!=activeRouter.getIpv6SmallPrefix()){
										activeRouter.getCliDesign().createPrompt("%" + mudActiveInterface.getLocalInterfaceFullName()
												+ ": Informational: " + Ipv6Utils.manageColon(Validate.getIpv6Subnet(ipv6Address, ipv6Mask)) + "/" + ipv6Mask + " is overlapping ");
										break;

									}else if((mudActiveInterface !=infVo)){
										activeRouter.getCliDesign().createPrompt("%" + mudActiveInterface.getLocalInterfaceFullName()
												+ ": Informational: " + Ipv6Utils.manageColon(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6info.getIpv6Address()), ipv6info.getIpv6Mask())) + "/" + ipv6info.getIpv6Mask() + " is overlapping on shutdown " + infVo.getLocalInterfaceFullName());
									}
								}else{
									if(infVo.getProtocolStatus().equalsIgnoreCase("up") && infVo.getStatus().equalsIgnoreCase("up") && !blAlready){


									}	

								} 


							}else {

								// Addresses that do not overlap update the interface's global
								// unicast address, and a missing link-local address is generated
								// from the MAC.
								if(!infVo.getIpv6Info().getLinkLocalAddress().isEmpty()){
									String globalUnicastAddress = Ipv6Utils.getGlobalUnicastAddress(ipv6Address);
									if(globalUnicastAddress.equalsIgnoreCase(infIpv6Address)){
										activeRouter.getCliDesign().createPrompt(activeRouter.getCliDesign().getPrevPrompt());

									}else{
										infVo.getIpv6Info().setGlobalUnicastAddress(ipv6Address);

									}

								}else{
									infVo.getIpv6Info().setLinkLocalAddress(Ipv6Utils.getLinkLocalAddress(mudMacAddress, ipv6SmallPrefix));
									infVo.getIpv6Info().setGlobalUnicastAddress(infIpv6Address);

								}
							}

						}
					}

					// Every other port of the router is also checked. An overlap there prints an
					// informational message with the typed address, sets blOverlap, and the
					// address is then not stored.
					HashMap ports = activeRouter.getPorts();
					Iterator<String> iterat = null;
					iterat = ports.keySet().iterator();
					while (iterat.hasNext()) {
						String key = iterat.next();
						InterfaceVO udIntVO = (InterfaceVO) ports.get(key);
						if(!mudActiveInterface.getLocalInterfaceFullName().equals(udIntVO.getLocalInterfaceFullName()) && !blOverlap){
							if(udIntVO.getIpv6Info()!= null && udIntVO.getIpv6Info().getIpv6AddressList()!=null&&udIntVO.getIpv6Info().getIpv6AddressList().isEmpty()==false){ 
								for(IPV6AddressVO ipv6AddressList : udIntVO.getIpv6Info().getIpv6AddressList()){
									// The loop ends at the first overlapping address, and
									// blOverlap stops later ports from being checked.
									if(Validate.isOverlap(ipv6AddressList.getIpv6Address(),ipv6Address,ipv6SmallPrefix)){
										activeRouter.getCliDesign().createPrompt("%" + mudActiveInterface.getLocalInterfaceFullName()
												+ ": Informational: " + mudActiveDevice.getCommand()[3] + " is overlapping on " +udIntVO.getLocalInterfaceFullName());
										blOverlap = true;	
										break;
									}
								}
							}

						}
					}
					if(mudActiveInterface.getIpv6Info() != null){
						ipv6AdressLst = infVo.getIpv6Info().getIpv6AddressList();

					}


					// Informational messages from the same-interface check do not set blOverlap,
					// so such an address is still stored below.
					if((ipv6AdressLst == null || ipv6AdressLst.isEmpty())) {
						if(!blOverlap){
							// For the first address a new IPV6Info replaces the interface's
							// current one, and the link-local address is regenerated from the MAC.
							IPV6Info ipv6Info = new IPV6Info();
							IPV6AddressVO addressInfo = new IPV6AddressVO();
							ipv6AdressLst = new ArrayList<IPV6AddressVO>();
							ipv6Info.setLinkLocalAddress(Ipv6Utils.getLinkLocalAddress(mudMacAddress, ipv6SmallPrefix));
							ipv6Info.setGlobalUnicastAddress(ipv6Address);
							if(blEui){
								ipv6Info.setEUI(true);
								addressInfo.setIpv6Address(ipv6Address);
								addressInfo.setIpv6AddressEui(usrIpv6Address);
							}else{
								addressInfo.setIpv6Address(usrIpv6Address);
							}
							// The router's smallest prefix is set to this address's mask here,
							// while the append path below stores the minimum computed above.
							activeRouter.setIpv6SmallPrefix(ipv6Mask);
							addressInfo.setIpv6Mask(ipv6Mask);
							ipv6AdressLst.add(addressInfo);
							ipv6Info.setIpv6AddressList(ipv6AdressLst);
							mudActiveInterface.setIpv6Info(ipv6Info);

						}



					}else if (!blAlready && !blOverlap){


						// A fifth address on one interface is refused with a message, and the
						// method returns.
						if(ipv6AdressLst.size()>=4)
						{
							mudActiveDevice.getCliDesign().createPrompt("% Simulator does not support more than 4 ipv6 addresses on Router");
							return;					
						}

						IPV6AddressVO addressInfo = new IPV6AddressVO();
						if(blEui){
							mudActiveInterface.getIpv6Info().setEUI(true);

						}
						if(blEui){
							addressInfo.setIpv6Address(ipv6Address);
							addressInfo.setIpv6AddressEui(usrIpv6Address);
						}else{
							addressInfo.setIpv6Address(usrIpv6Address);
						}
						addressInfo.setIpv6Mask(ipv6Mask);
						activeRouter.setIpv6SmallPrefix(ipv6SmallPrefix);
						ipv6AdressLst.add(addressInfo);
						mudActiveInterface.getIpv6Info().setIpv6AddressList(ipv6AdressLst);
						// Re-run autoconfig on connected PCs that use autoconfig addresses
						Pc[] pclst = topology.getPcs();
						for(int i=0; i<pclst.length; i++){
							Pc pc = pclst[i];
							if((Validate.checkRouterConnectivity(activeRouter, pc, topology))&& pc.getPorts("00").getIpv6Info() != null){
								ArrayList ipv6AddressLst = pc.getPorts("00").getIpv6Info().getIpv6AddressList();
								for(int j=0;j<ipv6AddressLst.size();j++)
								{   
									if(((IPV6AddressVO)ipv6AddressLst.get(j)).isAutoconfigIp()==true)
									{
										pc.getCliDesign().execute("ipv6 address autoconfig", true);
										break;
									}
								}
							}
						}

						// After an address is appended the super command is cleared and the prompt
						// rebuilt.
						activeRouter.setSuperCommand("");
						topology.mstrPrompt ="";
						topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
					}

					// ARP reconvergence runs for every valid address, including ones not stored
					// because they were duplicates or overlaps.
					topology.reConvergeInARP();

					OSPFUtil oSPFUtil = new OSPFUtil();

					// Stored "ipv6 ospf N area A" commands for this interface are replayed, so
					// OSPFv3 picks up the new address.
					ArrayList<String> routerOspfcommands = (ArrayList<String>)activeRouter.getRouterOspfCommand().get(mudActiveInterface.getMStrKey());

					if(routerOspfcommands != null){
						for(String routerOspfcommand : routerOspfcommands ){
							oSPFUtil.createIpv6OspfProcess(activeRouter, routerOspfcommand,(InterfaceVO) activeRouter.getPorts().get(mudActiveInterface.getMStrKey()), topology);
						}
					}
				}else{
					activeRouter.getCliDesign().setLog(false);
					activeRouter.getCliDesign().createPrompt("% Command Incomplete");


				}
			} else if ("passive_interface".equalsIgnoreCase(command[2])&&command.length==5){

				// The passive-interface handler is chosen by the router's current mode: RIP, then
				// EIGRP, with validatePsvInterface for any other mode.
				if(mudActiveDevice.getMode().equalsIgnoreCase("riprouterconfig")){
					setRipPassive();
				}
				else if(mudActiveDevice.getMode().equalsIgnoreCase("eigrprouterconfig")){
					setEigrpPassive();
				}else
					validatePsvInterface();


			} 
			else if(command.length==6 && mudActiveDevice.getCommand()[2].equalsIgnoreCase("ospf") && mudActiveDevice.getCommand()[4].equalsIgnoreCase("area"))
			{
				// "ipv6 ospf N area A" on an interface: the tokens joined with spaces, with a
				// trailing space, become the interface's only stored OSPF command, replacing any
				// earlier one.
				String commandSrt="";
				if(activeRouter.isIpv6UnicastRouting()){

					String processId="";
					ArrayList<String> ipv6RouterOspf = new ArrayList<String>();
					for(String srt : mudActiveDevice.getCommand()) {
						commandSrt = commandSrt + srt + " ";
					}
					ipv6RouterOspf.add(commandSrt);

					// Without IPv6 info a message is shown, but the command is still stored and
					// the process created.
					if(activeRouter.getActiveInterface().getIpv6Info() == null) {
						activeRouter.getCliDesign().createPrompt("% OSPFv3: IPV6 is not enabled on this interface");
					}
					processId = activeRouter.getMstrOspfIpv6ProcessId();
					processId = activeRouter.getCommand()[3] + "_ipv6";
					OSPFUtil  ospfUtil = new OSPFUtil();
					// Process key "N_ipv6" comes from token 3; the router id is selected and
					// seeded with "" as in "ipv6 router ospf".
					activeRouter.getRouterOspfCommand().put(activeRouter.getActiveInterface().getMStrKey(), ipv6RouterOspf);
					ospfUtil.algoForSelectIpv6RouterId(activeRouter, processId );

					if(activeRouter.getIpv6OspfMstrRouterId().get(processId) == null) {
						activeRouter.getIpv6OspfMstrRouterId().put(processId, "");
					}

					OSPFUtil ospfUtils = new OSPFUtil();
					activeRouter.getRouterOspfCommand().put(activeRouter.getActiveInterface().getMStrKey(), ipv6RouterOspf);
					// The process is created right away for the active interface; later address
					// changes replay the stored command (see the address branch).
					ospfUtils.createIpv6OspfProcess(activeRouter,commandSrt,activeRouter.getActiveInterface(),topology);

					commandSrt="";
				}

				else{
					activeRouter.getCliDesign().createPrompt("% OSPFv3: IPv6 routing not enabled");
				}

			}else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("ospf") && mudActiveDevice.getCommand()[3].equalsIgnoreCase("priority")){
				// The new priority is stored. When the interface is currently DR or BDR, DR/BDR
				// election is rerun on every router in the topology, using each router's own
				// active interface.
				mudActiveInterface.setOspfnetwrkpriority(mudActiveDevice.getCommand()[4]);
				if(mudActiveInterface.getMstrState().equalsIgnoreCase("DR") || mudActiveInterface.getMstrState().equalsIgnoreCase("BDR")){
					OSPFUtil ospfUtil = new OSPFUtil();
					for (com.melvitro.vo.Router router : topology.getRouters()) {
						ospfUtil.getInterfaceForDRBDRAlgo(router.getActiveInterface(), router, topology);
						ospfUtil.setDrBdr(router);
					}
				}
			} 
			else if ("enable".equalsIgnoreCase(mudActiveDevice.getCommand()[2])) {
				// "ipv6 enable" sets the flag and creates IPV6Info when missing.
				InterfaceVO interfaceVo = activeRouter.getActiveInterface();
				interfaceVo.setIpv6Enable(true);
				IPV6Info infovo = null;
				int prefixLength =0;
				if(interfaceVo.getIpv6Info()!=null){
					infovo = interfaceVo.getIpv6Info();
				}else{
					infovo = new IPV6Info();
				}
				String mudMacAddress=null;
				if(activeRouter.getActiveInterface().getMStrKey().charAt(0)=='s'){
					mudMacAddress = activeRouter.getPorts().get("g0/0").getMstrBurnedInMac(); 
				}else if(activeRouter.getActiveInterface().getMStrKey().charAt(0)=='g'){
					mudMacAddress = activeRouter.getActiveInterface().getMstrMAC();
				}else{
					mudMacAddress = activeRouter.getPorts().get("g0/0").getMstrBurnedInMac();
				}
				mudMacAddress = mudMacAddress.toUpperCase(Locale.ENGLISH);
				// An existing link-local address is kept; only a missing or empty one is generated
				// from the MAC, chosen with the same port rules as the address branch.
				if(infovo.getLinkLocalAddress()==null || infovo.getLinkLocalAddress().isEmpty()){
					infovo.setLinkLocalAddress(Ipv6Utils.getLinkLocalAddress(mudMacAddress, 10));
				}
				
				activeRouter.getActiveInterface().setIpv6Info(infovo);
				
			}

			else{
				// "ipv6 address autoconfig" on a router interface: it derives addresses from a
				// neighbouring router that runs IPv6 unicast routing.
				if("autoconfig".equalsIgnoreCase(mudActiveDevice.getCommand()[3])) {
					com.melvitro.vo.Router[] routerlst = topology.getRouters();
					InterfaceVO connectedInterface = null;
					int autoconfigIndex =0;
					InterfaceVO interfaceVo = activeRouter.getActiveInterface();
					IPV6Info infovo = null;
					int prefixLength =0;
					if(interfaceVo.getIpv6Info()!=null){
						infovo = interfaceVo.getIpv6Info();
					}else{
						infovo = new IPV6Info();
					}
					// The link-local address is created only when missing, and only then is the
					// autoconfig flag set here; serial and loopback keys take g0/0's burned-in
					// MAC.
					if(infovo.getLinkLocalAddress()==null || infovo.getLinkLocalAddress().isEmpty()){

						String mudMacAddress = null;
						if(interfaceVo.getMStrKey().charAt(0)=='s'||interfaceVo.getMStrKey().charAt(0)=='l'){
							mudMacAddress = activeRouter.getPorts().get("g0/0").getMstrBurnedInMac(); 
						}else{
							mudMacAddress = interfaceVo.getMstrMAC();
						}

						infovo.setLinkLocalAddress(Ipv6Utils.getLinkLocalAddress(mudMacAddress, 10));
						infovo.setAutoconfigIp(true);

					}
					ArrayList temp= new ArrayList();

					// connectedInterface is reset on every pass, so without a break it holds only
					// the last router's result. The condition after the loop therefore tests
					// unicast routing again.
					for(int i=0; i<routerlst.length; i++){
						com.melvitro.vo.Router temp2 = routerlst[i];
						if(temp2==activeRouter){
							continue;
						}else{
							connectedInterface=null; 
							connectedInterface = checkRouterConnectivityForIpv6(interfaceVo, temp2, topology);
							if(connectedInterface!=null){
								com.melvitro.vo.Router neighbour = (com.melvitro.vo.Router)connectedInterface.getParentDevice();
								if(neighbour.isIpv6UnicastRouting()){
									break;
								}
							}

						}
					}

					if(connectedInterface!=null && ((com.melvitro.vo.Router)connectedInterface.getParentDevice()).isIpv6UnicastRouting() && connectedInterface.getIpv6Info()!=null)
					{
						// Prefix length is 64 when the neighbour interface uses EUI, otherwise
						// that neighbour router's smallest prefix.
						if(connectedInterface.getIpv6Info().isEUI()){
							prefixLength=64;
						}else{
							prefixLength = ((com.melvitro.vo.Router)connectedInterface.getParentDevice()).getIpv6SmallPrefix();	
						}
						// One autoconfig address is generated for each address on the neighbour
						// interface.
						ArrayList<IPV6AddressVO> list= connectedInterface.getIpv6Info().getIpv6AddressList();
						for(int i=0;i<list.size();i++)
						{
							String mudMacAddress = "";
							if(interfaceVo.getMStrKey().charAt(0)=='s'){
								mudMacAddress = activeRouter.getPorts().get("g0/0").getMstrBurnedInMac().toUpperCase(Locale.ENGLISH); 
							}else{
								mudMacAddress = activeRouter.getActiveInterface().getMstrMAC();
							}
							mudMacAddress = mudMacAddress.toUpperCase(Locale.ENGLISH);
							// prefix is the neighbour address's subnet as a string; its length
							// decides how much of the completed EUI link-local string is kept.
							String prefix = Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(list.get(i).getIpv6Address()), prefixLength);
							String str = "FE80::"+Validate.getFlipbit(mudMacAddress.substring(0, 4))+":"+mudMacAddress.substring(5, 7)+"FF:"+"FE"+mudMacAddress.substring(7, 9)+":"+mudMacAddress.substring(10, 14);
							str = Validate.getCompleteIPV6Address(str);
							String suffix = "";
							String[] arr= str.split(":");

							StringBuffer buffers = new StringBuffer();
							// The two strings are joined by character count, not bits: if prefix
							// is n characters long, the result is those n characters followed by
							// the link-local string from position n on.
							buffers.append(Validate.getCompleteIPV6Address(str).substring(prefix.length()));
							suffix = buffers.toString();
							String ipaddress = prefix + suffix;
							IPV6AddressVO vo= new IPV6AddressVO();
							vo.setIpv6Address(ipaddress);
							// Router autoconfig addresses are always stored with mask 64, whatever
							// prefix length built them.
							vo.setIpv6Mask(64);
							vo.setAutoconfigIp(true);
							infovo.setAutoconfigIp(true);
							infovo.getIpv6AddressList().add(vo);
						}
					}
					activeRouter.getActiveInterface().setIpv6Info(infovo);

				}else if (mudActiveDevice.getCommand()[2]
						.equalsIgnoreCase("access-list")) {

					String[] astrDevicecommands = mudActiveDevice.getCommand();
					String type = null;

					// Access-list names longer than 20 characters are refused.
					if(astrDevicecommands[3].length()>20)
					{
						mudActiveDevice.getCliDesign().createPrompt("Simulator does not support more than 20 character access-list name");
						return;
					}

					// An existing list of type "extended" or "standard" with the same name is a
					// type conflict, and the method returns.
					if(activeRouter.getApdAccessList() != null && activeRouter.getApdAccessList().containsKey(astrDevicecommands[3])){
						type = (String)activeRouter.getApdAccessListKeys().get(mudActiveDevice.getCommand()[3]);
						if((type.equalsIgnoreCase("extended") || type.equalsIgnoreCase("standard")) && mudActiveDevice.getCommand()[1].equalsIgnoreCase("ipv6")){
							mudActiveDevice.getCliDesign().createPrompt("Access-list type conflicts with prior definition \n% A named "+type + " IP access list with this name already exists");
							return;
						}
						if((type.equalsIgnoreCase("extended") || type.equalsIgnoreCase("standard")) && mudActiveDevice.getCommand()[1].equalsIgnoreCase("IPV6")){
							mudActiveDevice.getCliDesign().createPrompt("Access-list type conflicts with prior definition \n% A named "+type + " IP access list with this name already exists");
							return;
						}

					}
					// getValidateACLName returns null for an unacceptable name, which prints "%
					// Invalid access list name."
					String validateACLName = accessListUtility.getValidateACLName(astrDevicecommands[3], mudActiveDevice.getCommand()[1]);
					if(validateACLName!=null){
						String[] commands = mudActiveDevice.getCommand();
						ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());
						try {
							commandLevels = audReadFromXmlDAO.getModeAndPrompt(astrValidateComannd,mudActiveDevice.getMode(), 'r');
						} catch (Exception e) {
							LOGGER.error(e + e.getMessage());
							e.printStackTrace();
						}
						mudActiveDevice.setMode(commandLevels.getMstrModeTo());
						mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
						topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
						// An existing list only becomes current again; a new one registers its
						// type under the validated name and an empty row list under the typed
						// name.
						if(activeRouter.getApdAccessList() != null && activeRouter.getApdAccessList().containsKey(astrDevicecommands[3])){
							if(type.equalsIgnoreCase(mudActiveDevice.getCommand()[1])){
								activeRouter.setMstrAccessListType("ipv6");
								activeRouter.setMstrAccessListName(astrDevicecommands[3]);
							}
						}else{
							ArrayList mpdAccessRowList = new ArrayList();
							activeRouter.setMstrAccessListType("ipv6");
							activeRouter.setMstrAccessListName(astrDevicecommands[3]);
							activeRouter.getApdAccessListKeys().put(validateACLName, "ipv6");
							activeRouter.getApdAccessList().put(astrDevicecommands[3], mpdAccessRowList);
						}
					}else{
						activeRouter.getCliDesign().createPrompt("% Invalid access list name.");
					}


				}else if(command.length==5&&mudActiveDevice.getCommand()[2].equalsIgnoreCase("ospf")&&mudActiveDevice.getCommand()[3].equalsIgnoreCase("cost")){


					// "ipv6 ospf cost N" stores N and marks the change as manual; the preconfig
					// and previous-cost bookkeeping matches the "no" form.
					String currentInterfaceCost = mudActiveInterface.getMstrInterfaceCostForIpv6();
					mudActiveInterface.setIpv6CostChange(true);
					mudActiveInterface.setManualCostChangeForIpv6(true);
					mudActiveInterface.setMstrInterfaceCostForIpv6(mudActiveDevice.getCommand()[4]);
					mudActiveInterface.setOspfCostForIpv6(true);

					if(mudActiveInterface.isInterfaceOspfCostPreconfigForIpv6())
					{
						mudActiveInterface.setOspfCostPreconfigForIpv6(true);
						mudActiveInterface.setInterfaceOspfCostPreconfigForIpv6(false);
					}
					else if(!currentInterfaceCost.equals(mudActiveInterface.getMstrInterfaceCostForIpv6()))
					{
						mudActiveInterface.setOspfCostPreconfigForIpv6(false);
						mudActiveInterface.setPreviousOspfInterfaceCostForIpv6(currentInterfaceCost);
					}


				} else if(command.length == 5 && mudActiveDevice.getCommand()[2].equalsIgnoreCase("ospf") && mudActiveDevice.getCommand()[3].equalsIgnoreCase("hello-interval")){
					// "ipv6 ospf hello-interval H" also sets the dead interval to four times H, so
					// 5 gives 20.
					mudActiveInterface.setDueIpv6Time(Integer.parseInt(mudActiveDevice.getCommand()[4]));
					mudActiveInterface.setIpv6OspfHelloIntervalFlag(true);
					mudActiveInterface.setMnIpv6OspfHelloInterval(Integer.parseInt(mudActiveDevice.getCommand()[4]));
					mudActiveInterface.setMnIpv6OspfDeadInterval(4*Integer.parseInt(mudActiveDevice.getCommand()[4]));

				} else if(command.length == 5  && mudActiveDevice.getCommand()[2].equalsIgnoreCase("ospf") && mudActiveDevice.getCommand()[3].equalsIgnoreCase("dead-interval")) {
					// An explicit dead interval overrides the derived one and sets its flag.
					mudActiveInterface.setMnIpv6OspfDeadInterval(Integer.parseInt(mudActiveDevice.getCommand()[4]));
					mudActiveInterface.setIpv6OspfDeadIntervalFlag(true);	
				}
				else if ((command.length>=5)&&"route".equalsIgnoreCase(command[2])) {
					// "ipv6 route PREFIX/len {NEXTHOP | TYPE NUM [LINKLOCAL|DIST] [DIST]}".
					String ipv6Address = command[3].split("/")[0];
					int ipv6Mask = Integer.parseInt(command[3].split("/")[1]);
					ipv6Address = ipv6Address.replaceAll("a", "A");
					ipv6Address = ipv6Address.replaceAll("b", "B");
					ipv6Address = ipv6Address.replaceAll("c", "C");
					ipv6Address = ipv6Address.replaceAll("d", "D");
					ipv6Address = ipv6Address.replaceAll("e", "E");
					ipv6Address = ipv6Address.replaceAll("f", "F");
					// "::" (the default route ::/0) bypasses the '2'/'3' first-character check
					// below.
					boolean bypass=false;
					if(ipv6Address.equals("::"))
						bypass=true;
					StringBuffer key = new StringBuffer();
					key.append(command[3]);
					String networkId = com.melvitro.command.show.Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address), ipv6Mask),null);
					LOGGER.debug("networkId = " + networkId);
					HashMap ports = activeRouter.getPorts();
					Iterator<String> iterat = null;
					iterat = ports.keySet().iterator();

					// A next hop equal to any of the router's own addresses, compared in completed
					// form, is refused.
					if(Validate.isValidIPV6Address(command[4]) == 2 ){
						String nextHopAddress = Validate.getCompleteIPV6Address(command[4]); 
						while (iterat.hasNext()) {
							String key1 = iterat.next();
							InterfaceVO udIntVO = (InterfaceVO) ports.get(key1);
							if(udIntVO.getIpv6Info()!= null && udIntVO.getIpv6Info().getIpv6AddressList()!=null && udIntVO.getIpv6Info().getIpv6AddressList().isEmpty()==false){
								for(IPV6AddressVO ipv6AddressVO : udIntVO.getIpv6Info().getIpv6AddressList()){
									String ipv6InterfaceAddress = Validate.getCompleteIPV6Address(ipv6AddressVO.getIpv6Address());

									if(nextHopAddress.equalsIgnoreCase(ipv6InterfaceAddress)){
										((com.melvitro.vo.Router)mudActiveDevice).getCliDesign().createPrompt("% Not allowed to point static routes through yourself");
										return;
									}
								}
							}
						}
					}
					if(command.length>=7){
						// Interface key = lower-cased first letter of the type + number:
						// "GigabitEthernet" "0/0" gives "g0/0". A link-local next hop equal to
						// that port's own link-local address is refused.
						String str = new Character(command[4].charAt(0)).toString().toLowerCase(Locale.ENGLISH)+command[5];
						InterfaceVO udIntVO = (InterfaceVO) ports.get(str);
						if(udIntVO.getIpv6Info()!= null && !(udIntVO.getIpv6Info().getLinkLocalAddress()=="")){
							if(command[6].equalsIgnoreCase(udIntVO.getIpv6Info().getLinkLocalAddress())){
								((com.melvitro.vo.Router)mudActiveDevice).getCliDesign().createPrompt("% Not allowed to point static routes through yourself");
								return;
							}
						}
					}
					if(!(bypass)){
						if(!ipv6Address.startsWith("2") && !ipv6Address.startsWith("3") ){
							activeRouter.getCliDesign().createPrompt("%" + mudActiveInterface.getLocalInterfaceFullName()
									+ ": Error: " + ipv6Address + "/" + ipv6Mask + " is invalid");
							return;
						}
					}
					// Mask 0 is allowed here, unlike in interface addresses, so default routes are
					// accepted.
					if(bypass||(Validate.isValidIPV6Address(ipv6Address) == 2 && (ipv6Mask >= 0 && ipv6Mask <= 128))){
						HashMap routeTable = activeRouter.getIpv6StaticRouteTable();

						// A first token not starting with s, g, l or v is treated as a next-hop
						// address; otherwise it names an outgoing interface.
						if ((!"s".equalsIgnoreCase(new Character(command[4].charAt(0))
								.toString())) && (!"g".equalsIgnoreCase(new Character(command[4].charAt(0))
										.toString())) && (!"l".equalsIgnoreCase(new Character(command[4].charAt(0))
												.toString())) && (!"g".equalsIgnoreCase(new Character(command[4].charAt(0))
														.toString()))&& (!"v".equalsIgnoreCase(new Character(command[4].charAt(0))
																.toString()))) {
							// The key is the typed prefix plus the tokens: "ipv6 route
							// 2001:DB8:2::/64 2001:DB8:1::2" is stored under
							// "2001:DB8:2::/642001:DB8:1::2". An existing key is updated in place.
							if(command.length == 5){
								key.append(command[4]);
								if (!routeTable.containsKey(key.toString())) {
									StaticRouteVO srv = new StaticRouteVO();
									srv.setMstrPrefix(networkId);
									srv.setMstrMask(ipv6Mask+"");
									srv.setMstrIpAddress(command[4]);
									srv.setMstrCommand(astrValidateComannd);
									routeTable.put(key.toString(), srv);
									LOGGER.debug("routeTable = " + routeTable);
								} else {

									StaticRouteVO srv = (StaticRouteVO) routeTable.get(key.toString());
									srv.setMstrPrefix(networkId);
									srv.setMstrMask(ipv6Mask+"");
									srv.setMstrIpAddress(command[4]); 
									srv.setMstrCommand(astrValidateComannd);
									LOGGER.debug("routeTable = " + routeTable);
								}
								// A default route runs Default_information when the router's
								// getTypeOfDIO() is non-zero. This happens only in the plain
								// next-hop form and the plain interface form.
								if(command[3].equalsIgnoreCase("::/0") && ((com.melvitro.vo.Router)mudActiveDevice).getTypeOfDIO()!=0){
									LOGGER.debug("routeTable = " + routeTable);
									new Default_information(mudActiveDevice, topology).validate();
								}
							}

							// With a distance the key grows by it, so the same route with another
							// distance gets a separate entry.
							if(command.length == 6){
								key.append(command[5]);
								if (!routeTable.containsKey(key.toString())) {
									StaticRouteVO srv = new StaticRouteVO();
									srv.setMstrPrefix(networkId);
									srv.setMstrMask(ipv6Mask+"");
									srv.setMstrIpAddress(command[4]);
									srv.setMstrDistance(command[5]);
									srv.setMstrCommand(astrValidateComannd);
									routeTable.put(key.toString(), srv);
									LOGGER.debug("routeTable = " + routeTable);
								} else {
									StaticRouteVO srv = (StaticRouteVO) routeTable.get(key.toString());
									srv.setMstrPrefix(networkId);
									srv.setMstrMask(ipv6Mask+"");
									srv.setMstrIpAddress(command[4]);
									srv.setMstrDistance(command[5]);
									srv.setMstrCommand(astrValidateComannd);
									LOGGER.debug("routeTable = " + routeTable);
								}

							}
						} else {
							// Interface routes key on type and number as typed, and store the
							// lower-case port key as the interface.
							String str = new Character(command[4].charAt(0)).toString().toLowerCase(Locale.ENGLISH)+command[5];
							key.append(command[4] + command[5]);

							if(command.length == 6){

								if (!routeTable.containsKey(key.toString())) {
									StaticRouteVO srv = new StaticRouteVO();
									srv.setMstrPrefix(networkId);
									srv.setMstrMask(ipv6Mask+"");
									srv.setMstrInterTypeNmbr(str);
									srv.setMstrCommand(astrValidateComannd);
									routeTable.put(key.toString(), srv);
									LOGGER.debug("routeTable = " + routeTable);
								} else {
									StaticRouteVO srv = (StaticRouteVO) routeTable.get(key.toString());
									srv.setMstrPrefix(networkId);
									srv.setMstrMask(ipv6Mask+"");
									srv.setMstrInterTypeNmbr(str);
									srv.setMstrCommand(astrValidateComannd);
									LOGGER.debug("routeTable = " + routeTable);
								}
								if(command[3].equalsIgnoreCase("::/0") && ((com.melvitro.vo.Router)mudActiveDevice).getTypeOfDIO()!=0){
									LOGGER.debug("routeTable = " + routeTable);
									new Default_information(mudActiveDevice, topology).validate();
								}
							}
							// With seven tokens the last one is a link-local next hop when it
							// validates as an IPv6 address, otherwise a distance.
							if(command.length == 7){
								key.append(command[6]);

								if(Validate.isValidIPV6Address(command[6]) == 2){
									if (!routeTable.containsKey(key.toString())) {
										StaticRouteVO srv = new StaticRouteVO();
										srv.setMstrPrefix(networkId);
										srv.setMstrMask(ipv6Mask+"");
										srv.setMstrInterTypeNmbr(str);
										srv.setMstrIpv6Address(command[6]);
										srv.setMstrCommand(astrValidateComannd);
										routeTable.put(key.toString(), srv);
										LOGGER.debug("routeTable = " + routeTable);
									} else {
										StaticRouteVO srv = (StaticRouteVO) routeTable.get(key.toString());
										srv.setMstrPrefix(networkId);
										srv.setMstrMask(ipv6Mask+"");
										srv.setMstrInterTypeNmbr(str);
										srv.setMstrIpv6Address(command[6]);
										srv.setMstrCommand(astrValidateComannd);
										LOGGER.debug("routeTable = " + routeTable);
									}
								}
								else{
									if (!routeTable.containsKey(key.toString())) {
										StaticRouteVO srv = new StaticRouteVO();
										srv.setMstrPrefix(networkId);
										srv.setMstrMask(ipv6Mask+"");
										srv.setMstrInterTypeNmbr(str);
										srv.setMstrDistance(command[6]);
										srv.setMstrCommand(astrValidateComannd);
										routeTable.put(key.toString(), srv);
										LOGGER.debug("routeTable = " + routeTable);
									}else {
										StaticRouteVO srv = (StaticRouteVO) routeTable.get(key.toString());
										srv.setMstrPrefix(networkId);
										srv.setMstrMask(ipv6Mask+"");
										srv.setMstrInterTypeNmbr(str);
										srv.setMstrDistance(command[6]);
										srv.setMstrCommand(astrValidateComannd);
										LOGGER.debug("routeTable = " + routeTable);
									}

								}
							}
							// Eight tokens give interface, next hop and distance.
							if(command.length == 8){
								key.append(command[6]+command[7]);

								if (!routeTable.containsKey(key.toString())) {
									StaticRouteVO srv = new StaticRouteVO();
									srv.setMstrPrefix(networkId);
									srv.setMstrMask(ipv6Mask+"");
									srv.setMstrInterTypeNmbr(str);
									srv.setMstrIpv6Address(command[6]);
									srv.setMstrDistance(command[7]);
									srv.setMstrCommand(astrValidateComannd);
									routeTable.put(key.toString(), srv);
									LOGGER.debug("routeTable = " + routeTable);
								} else {
									StaticRouteVO srv = (StaticRouteVO) routeTable.get(key.toString());
									srv.setMstrPrefix(networkId);
									srv.setMstrMask(ipv6Mask+"");
									srv.setMstrInterTypeNmbr(str);
									srv.setMstrIpv6Address(command[6]);
									srv.setMstrDistance(command[7]);
									srv.setMstrCommand(astrValidateComannd);
									LOGGER.debug("routeTable = " + routeTable);
								}
							}
						}
					} else {
						((com.melvitro.vo.Router)mudActiveDevice).getCliDesign().createPrompt(command[4] + "% Not a valid mask.");
					}
				} 
				else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("hello-interval") && mudActiveDevice.getCommand()[3].equalsIgnoreCase("eigrp")){

					// "ipv6 hello-interval eigrp AS T" creates or updates the entry keyed by AS on
					// the active interface.
					if (activeRouter.isIpv6UnicastRouting()) {
						HashMap<String,IpHelloIntervalEigrpTableVO> hellointervalmap =activeRouter.getActiveInterface().getIpv6HelloIntervalmap();
						IpHelloIntervalEigrpTableVO mudIpHelloInterval=null;
						if(hellointervalmap.get(command[4])==null){
							mudIpHelloInterval = new IpHelloIntervalEigrpTableVO();
						}
						else{
							mudIpHelloInterval = hellointervalmap.get(command[4]);
						}
						int nTimer = Integer.parseInt(command[5]);
						mudIpHelloInterval.setNTimer(nTimer);
						hellointervalmap.put(command[4], mudIpHelloInterval);
						activeRouter.getActiveInterface().setIpv6HelloIntervalmap(hellointervalmap);
					}
					else{
						activeRouter.getCliDesign().createPrompt("%IPv6 routing not enabled");
					}
				}
				else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("hold-time") && mudActiveDevice.getCommand()[3].equalsIgnoreCase("eigrp")){
					// "ipv6 hold-time eigrp AS T" follows the same pattern for hold time.
					if (activeRouter.isIpv6UnicastRouting()) {
						HashMap<String,IpHoldTimeEigrpTableVO> IpHoldTimemap=activeRouter.getActiveInterface().getIpv6HoldTimemap();
						IpHoldTimeEigrpTableVO ipHoldTime=null;
						if(IpHoldTimemap.get(command[4])==null){
							ipHoldTime = new IpHoldTimeEigrpTableVO();
						}
						else{
							ipHoldTime = IpHoldTimemap.get(command[4]);
						}
						ipHoldTime.setNHoldTime(Integer.parseInt(command[5]));
						IpHoldTimemap.put(command[4], ipHoldTime);
						activeRouter.getActiveInterface().setIpv6HoldTimemap(IpHoldTimemap);
					}
					else{
						activeRouter.getCliDesign().createPrompt("%IPv6 routing not enabled");
					}
				}
				else if (command.length == 5 && command[2].equalsIgnoreCase("traffic-filter")) {

					// "ipv6 traffic-filter NAME DIR" keys entries as "NAME~DIR".
					HashMap accGrpTable  = activeRouter.getActiveInterface().getAccsGrpTbl();
					if(command.length == 5)
					{
						String strKey = command[3]+"~"+command[4];
						// An empty table simply gets a new entry.
						if(!accGrpTable.isEmpty()){
							// When the exact key is absent, an entry with the same direction is
							// renamed to NAME and re-keyed; when the exact key already exists,
							// nothing changes.
							if(!accGrpTable.containsKey(strKey)){
								Iterator<String> itr = accGrpTable.keySet().iterator(); 
								String strKeyAcc = "";
								boolean bIn = true;
								while(itr.hasNext()){
									strKeyAcc = itr.next();
									String[] strArr = strKeyAcc.split("~");
									if(strArr[1].equalsIgnoreCase(command[4])){
										bIn = false;
										AccessGroupTblVO acvTemp = (AccessGroupTblVO)accGrpTable.get(strKeyAcc);
										acvTemp.setMstrKey(command[3]);
										accGrpTable.remove(strKeyAcc);
										accGrpTable.put(strKey,acvTemp);
									}
								}
								// If no entry had that direction, a new one is added.
								if(bIn){
									AccessGroupTblVO agvTemp = new AccessGroupTblVO();
									agvTemp.setMstrIn("in");
									agvTemp.setMstrOut("out");
									agvTemp.setMstrKey(command[3]);
									if(!accGrpTable.containsKey(strKey)){
										accGrpTable.put(strKey, agvTemp);
									}
								}}
						}else{
							AccessGroupTblVO agvTemp = new AccessGroupTblVO();
							agvTemp.setMstrIn("in");
							agvTemp.setMstrOut("out");
							agvTemp.setMstrKey(command[3]);
							accGrpTable.put(strKey, agvTemp);
						}
					}
					else if(command.length == 6)
					{

					}
				}
			}

		}else if(mudActiveDevice instanceof Switch){
			// Switch configuration: every ipv6 command requires the active SDM template
			// "dual-ipv4-and-ipv6 default", otherwise showErrorOnScreen receives command[1].
			activeSwitch = (Switch) mudActiveDevice;
			// Only unicast-routing, address and route are handled; any other keyword prints "%IPv6
			// routing not enabled".
			if(activeSwitch.getSdmActiveTemplateName().equals("dual-ipv4-and-ipv6 default")){
				InterfaceVO mudActiveInterface = activeSwitch.getActiveInterface();
				if ("unicast-routing".equalsIgnoreCase(command[2]) && "dual-ipv4-and-ipv6 default".equalsIgnoreCase(activeSwitch.getSdmActiveTemplateName())) {
					activeSwitch.setIpv6UnicastRouting(true);
				}else if ("address".equalsIgnoreCase(mudActiveDevice.getCommand()[2])&&!"autoconfig".equalsIgnoreCase(mudActiveDevice.getCommand()[3])) {
					String ipv6Address = command[3].split("/")[0];
					int ipv6Mask = Integer.parseInt(command[3].split("/")[1]);
					ipv6Address = ipv6Address.replaceAll("a", "A");
					ipv6Address = ipv6Address.replaceAll("b", "B");
					ipv6Address = ipv6Address.replaceAll("c", "C");
					ipv6Address = ipv6Address.replaceAll("d", "D");
					ipv6Address = ipv6Address.replaceAll("e", "E");
					ipv6Address = ipv6Address.replaceAll("f", "F");
					if((ipv6Address.charAt(0)>='0'&&ipv6Address.charAt(0)<='9')&&!ipv6Address.startsWith("2")&&!ipv6Address.startsWith("3") 
							|| (ipv6Address.startsWith("FE")||ipv6Address.startsWith("Fe"))){

						activeSwitch.getCliDesign().createPrompt("%" + mudActiveInterface.getLocalInterfaceFullName()
								+ ": Error: " + ipv6Address + "/" + ipv6Mask + " is invalid");
						return;
					}
					int ipv6SmallPrefix = activeSwitch.getIpv6SmallPrefix();
					if(ipv6SmallPrefix==0){
						ipv6SmallPrefix = ipv6Mask;
					} else if(ipv6SmallPrefix>ipv6Mask){

						ipv6SmallPrefix = ipv6Mask;				
					}
					// Serial keys take f0/0's burned-in MAC, 'f' ports their own MAC, and any
					// other key the switch base MAC.
					String mudMacAddress=null;
					if(activeSwitch.getActiveInterface().getMStrKey().charAt(0)=='s'){
						mudMacAddress = activeSwitch.getPorts().get("f0/0").getMstrBurnedInMac(); 
					}else if(activeSwitch.getActiveInterface().getMStrKey().charAt(0)=='f'){
						mudMacAddress = activeSwitch.getActiveInterface().getMstrMAC();
					}else{
						mudMacAddress = activeSwitch.getMstrBaseMac();
					}
					mudMacAddress = mudMacAddress.toUpperCase(Locale.ENGLISH);
					if((Validate.isValidIPV6Address(ipv6Address) == 2) && (ipv6Mask>=1)&&(!(ipv6Mask>128))){
						String usrIpv6Address = ipv6Address;
						ipv6Address = Validate.getCompleteIPV6Address(ipv6Address);
						boolean blEui = false;
						// The typed mask picks the EUI helper, but the helper is given the
						// smallest prefix rather than the typed mask, unlike the router branch.
						if(command.length==5&&command[4].equals("eui-64")){
							String linkLocal = "FE80::"+Validate.getFlipbit(mudMacAddress.substring(0,4))+":"+mudMacAddress.substring(5, 7)+"FF:"+"FE"+mudMacAddress.substring(7,9)+":"+mudMacAddress.substring(10, 14);
							if(ipv6Mask<64){
								ipv6Address = ipv6AddForLessMask(ipv6Address, ipv6SmallPrefix, linkLocal);
							}else{
								ipv6Address = ipv6AddForGreaterMask(ipv6Address, ipv6SmallPrefix, linkLocal);
							}
							blEui=true;
						}

						boolean blOverlap = false;
						boolean blWarn=false;
						boolean blAlready=false;
						boolean blInfo=false;
						if(!blEui && !blOverlap && Ipv6Utils.manageColon(Validate.getIpv6Subnet(ipv6Address, ipv6Mask)).equals(Ipv6Utils.manageColon(ipv6Address))){
							activeSwitch.getCliDesign().createPrompt("%" + mudActiveInterface.getLocalInterfaceFullName()
									+ ": Warning: " + Ipv6Utils.manageColon(Validate.getIpv6Subnet(ipv6Address, ipv6Mask)) + "/" + ipv6Mask + " is a Subnet Router Anycast");
							blWarn = true;
							return;
						}

						InterfaceVO infVo= mudActiveInterface;
						ArrayList<IPV6AddressVO> ipv6AdressLst = null;
						if(mudActiveInterface.getIpv6Info() != null && infVo.getIpv6Info().getIpv6AddressList() != null && infVo.getIpv6Info().getIpv6AddressList().isEmpty()==false){
							ipv6AdressLst = infVo.getIpv6Info().getIpv6AddressList();
							for(int i=0;i<ipv6AdressLst.size();i++){
								IPV6AddressVO ipv6info = ipv6AdressLst.get(i);
								String infIpv6Address = ipv6info.getIpv6Address();
								infIpv6Address = Validate.getCompleteIPV6Address(infIpv6Address);

								if(ipv6Address.equals(infIpv6Address)&&ipv6Mask==ipv6info.getIpv6Mask()){
									blAlready = true;
								}
								if(Validate.isOverlap(infIpv6Address,ipv6Address,ipv6SmallPrefix) && !blWarn && !blInfo && !blAlready) {
									if(!mudActiveInterface.getProtocolStatus().equalsIgnoreCase("up") && !mudActiveInterface.getStatus().equalsIgnoreCase("up") && !blAlready || mudActiveInterface.getProtocolStatus().equalsIgnoreCase("up") && !infVo.getProtocolStatus().equals("up") && !blAlready){
										blInfo = true;
										if(mudActiveInterface ==infVo && ipv6Mask!=activeSwitch.getIpv6SmallPrefix()){
											activeSwitch.getCliDesign().createPrompt("%" + mudActiveInterface.getLocalInterfaceFullName()
													+ ": Informational: " + Ipv6Utils.manageColon(Validate.getIpv6Subnet(ipv6Address, ipv6Mask)) + "/" + ipv6Mask + " is overlapping ");
											break;

										}else if((mudActiveInterface !=infVo)){
											activeSwitch.getCliDesign().createPrompt("%" + mudActiveInterface.getLocalInterfaceFullName()
													+ ": Informational: " + Ipv6Utils.manageColon(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6info.getIpv6Address()), ipv6info.getIpv6Mask())) + "/" + ipv6info.getIpv6Mask() + " is overlapping on shutdown " + infVo.getLocalInterfaceFullName());
										}
									}else{
										if(infVo.getProtocolStatus().equalsIgnoreCase("up") && infVo.getStatus().equalsIgnoreCase("up") && !blAlready){


										}	

									} 


								}else {

									if(!infVo.getIpv6Info().getLinkLocalAddress().isEmpty()){
										String globalUnicastAddress = Ipv6Utils.getGlobalUnicastAddress(ipv6Address);
										if(globalUnicastAddress.equalsIgnoreCase(infIpv6Address)){
											activeSwitch.getCliDesign().createPrompt(activeSwitch.getCliDesign().getPrevPrompt());

										}else{
											infVo.getIpv6Info().setGlobalUnicastAddress(ipv6Address);

										}

									}else{
										infVo.getIpv6Info().setLinkLocalAddress(Ipv6Utils.getLinkLocalAddress(mudMacAddress, ipv6SmallPrefix));
										infVo.getIpv6Info().setGlobalUnicastAddress(infIpv6Address);

									}
								}

							}
						}

						// The rest mirrors the router address path: same-interface duplicates and
						// overlaps, other-port overlap rejection, a four-address limit and ARP
						// reconvergence.
						HashMap ports = activeSwitch.getPorts();
						Iterator<String> iterat = null;
						iterat = ports.keySet().iterator();
						while (iterat.hasNext()) {
							String key = iterat.next();
							InterfaceVO udIntVO = (InterfaceVO) ports.get(key);
							if(!mudActiveInterface.getLocalInterfaceFullName().equals(udIntVO.getLocalInterfaceFullName()) && !blOverlap){
								if(udIntVO.getIpv6Info()!= null && udIntVO.getIpv6Info().getIpv6AddressList()!=null&&udIntVO.getIpv6Info().getIpv6AddressList().isEmpty()==false){ 
									for(IPV6AddressVO ipv6AddressList : udIntVO.getIpv6Info().getIpv6AddressList()){
										if(Validate.isOverlap(ipv6AddressList.getIpv6Address(),ipv6Address,ipv6SmallPrefix)){
											activeSwitch.getCliDesign().createPrompt("%" + mudActiveInterface.getLocalInterfaceFullName()
													+ ": Informational: " + mudActiveDevice.getCommand()[3] + " is overlapping on " +udIntVO.getLocalInterfaceFullName());
											blOverlap = true;	
											break;
										}
									}
								}

							}
						}
						if(mudActiveInterface.getIpv6Info() != null){
							ipv6AdressLst = infVo.getIpv6Info().getIpv6AddressList();

						}


						if((ipv6AdressLst == null || ipv6AdressLst.isEmpty())) {
							if(!blOverlap){
								IPV6Info ipv6Info = new IPV6Info();
								IPV6AddressVO addressInfo = new IPV6AddressVO();
								ipv6AdressLst = new ArrayList<IPV6AddressVO>();
								ipv6Info.setLinkLocalAddress(Ipv6Utils.getLinkLocalAddress(mudMacAddress, ipv6SmallPrefix));
								ipv6Info.setGlobalUnicastAddress(ipv6Address);
								if(blEui){
									ipv6Info.setEUI(true);
									addressInfo.setIpv6Address(ipv6Address);
									addressInfo.setIpv6AddressEui(usrIpv6Address);
								}else{
									addressInfo.setIpv6Address(usrIpv6Address);
								}
								activeSwitch.setIpv6SmallPrefix(ipv6Mask);
								addressInfo.setIpv6Mask(ipv6Mask);
								ipv6AdressLst.add(addressInfo);
								ipv6Info.setIpv6AddressList(ipv6AdressLst);
								mudActiveInterface.setIpv6Info(ipv6Info);

							}



						}else if (!blAlready && !blOverlap){


							if(ipv6AdressLst.size()>=4)
							{
								mudActiveDevice.getCliDesign().createPrompt("% Simulator does not support more than 4 ipv6 addresses on Router");
								return;					
							}

							IPV6AddressVO addressInfo = new IPV6AddressVO();
							if(blEui){
								mudActiveInterface.getIpv6Info().setEUI(true);

							}
							if(blEui){
								addressInfo.setIpv6Address(ipv6Address);
								addressInfo.setIpv6AddressEui(usrIpv6Address);
							}else{
								addressInfo.setIpv6Address(usrIpv6Address);
							}
							addressInfo.setIpv6Mask(ipv6Mask);
							activeSwitch.setIpv6SmallPrefix(ipv6SmallPrefix);
							ipv6AdressLst.add(addressInfo);
							mudActiveInterface.getIpv6Info().setIpv6AddressList(ipv6AdressLst);
							// Re-run autoconfig on connected PCs that use autoconfig addresses. PCs take
							// their prefix from routers only, and activeRouter is null on a switch, so a
							// switch re-runs none.
							Pc[] pclst = topology.getPcs();
							for(int i=0; i<pclst.length; i++){
								Pc pc = pclst[i];
								if(activeRouter != null && (Validate.checkRouterConnectivity(activeRouter, pc, topology))&& pc.getPorts("00").getIpv6Info() != null){
									ArrayList ipv6AddressLst = pc.getPorts("00").getIpv6Info().getIpv6AddressList();
									for(int j=0;j<ipv6AddressLst.size();j++)
									{   
										if(((IPV6AddressVO)ipv6AddressLst.get(j)).isAutoconfigIp()==true)
										{
											pc.getCliDesign().execute("ipv6 address autoconfig", true);
											break;
										}
									}
								}
							}

							activeSwitch.setSuperCommand("");
							topology.mstrPrompt ="";
							topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
						}

						topology.reConvergeInARP();

						new OSPFUtil();
					}

				}else if ((command.length>=5)&&"route".equalsIgnoreCase(command[2])) {
					// Switch static routes follow the router rules; an 'f' prefix also counts as
					// an interface, and Default_information runs only for a Router instance.
					String ipv6Address = command[3].split("/")[0];
					int ipv6Mask = Integer.parseInt(command[3].split("/")[1]);
					ipv6Address = ipv6Address.replaceAll("a", "A");
					ipv6Address = ipv6Address.replaceAll("b", "B");
					ipv6Address = ipv6Address.replaceAll("c", "C");
					ipv6Address = ipv6Address.replaceAll("d", "D");
					ipv6Address = ipv6Address.replaceAll("e", "E");
					ipv6Address = ipv6Address.replaceAll("f", "F");
					boolean bypass=false;
					if(ipv6Address.equals("::"))
						bypass=true;
					StringBuffer key = new StringBuffer();
					key.append(command[3]);
					String networkId = com.melvitro.command.show.Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address), ipv6Mask),null);
					LOGGER.info("networkId = " + networkId);
					HashMap ports = activeSwitch.getPorts();
					Iterator<String> iterat = null;
					iterat = ports.keySet().iterator();

					if(Validate.isValidIPV6Address(command[4]) == 2 ){
						String nextHopAddress = Validate.getCompleteIPV6Address(command[4]); 
						while (iterat.hasNext()) {
							String key1 = iterat.next();
							InterfaceVO udIntVO = (InterfaceVO) ports.get(key1);
							if(udIntVO.getIpv6Info()!= null && udIntVO.getIpv6Info().getIpv6AddressList()!=null && udIntVO.getIpv6Info().getIpv6AddressList().isEmpty()==false){
								for(IPV6AddressVO ipv6AddressVO : udIntVO.getIpv6Info().getIpv6AddressList()){
									String ipv6InterfaceAddress = Validate.getCompleteIPV6Address(ipv6AddressVO.getIpv6Address());

									if(nextHopAddress.equalsIgnoreCase(ipv6InterfaceAddress)){
										activeSwitch.getCliDesign().createPrompt("% Not allowed to point static routes through yourself");
										return;
									}
								}
							}
						}
					}
					if(command.length>=7){
						String str = new Character(command[4].charAt(0)).toString().toLowerCase(Locale.ENGLISH)+command[5];
						InterfaceVO udIntVO = (InterfaceVO) ports.get(str);
						if(udIntVO.getIpv6Info()!= null && !(udIntVO.getIpv6Info().getLinkLocalAddress()=="")){
							if(command[6].equalsIgnoreCase(udIntVO.getIpv6Info().getLinkLocalAddress())){
								activeSwitch.getCliDesign().createPrompt("% Not allowed to point static routes through yourself");
								return;
							}
						}
					}
					if(!(bypass)){
						if(!ipv6Address.startsWith("2") && !ipv6Address.startsWith("3") ){
							activeSwitch.getCliDesign().createPrompt("%" + mudActiveInterface.getLocalInterfaceFullName()
									+ ": Error: " + ipv6Address + "/" + ipv6Mask + " is invalid");
							return;
						}
					}
					if(bypass||(Validate.isValidIPV6Address(ipv6Address) == 2 && (ipv6Mask >= 0 && ipv6Mask <= 128))){
						HashMap routeTable = activeSwitch.getIpv6StaticRouteTable();

						if ((!"s".equalsIgnoreCase(new Character(command[4].charAt(0))
								.toString())) && (!"f".equalsIgnoreCase(new Character(command[4].charAt(0))
										.toString())) && (!"l".equalsIgnoreCase(new Character(command[4].charAt(0))
												.toString())) && (!"g".equalsIgnoreCase(new Character(command[4].charAt(0))
														.toString()))&& (!"v".equalsIgnoreCase(new Character(command[4].charAt(0))
																.toString()))) {
							if(command.length == 5){
								key.append(command[4]);
								if (!routeTable.containsKey(key.toString())) {
									StaticRouteVO srv = new StaticRouteVO();
									srv.setMstrPrefix(networkId);
									srv.setMstrMask(ipv6Mask+"");
									srv.setMstrIpAddress(command[4]);
									srv.setMstrCommand(astrValidateComannd);
									routeTable.put(key.toString(), srv);
									LOGGER.info("routeTable = " + routeTable);
								} else {

									StaticRouteVO srv = (StaticRouteVO) routeTable.get(key.toString());
									srv.setMstrPrefix(networkId);
									srv.setMstrMask(ipv6Mask+"");
									srv.setMstrIpAddress(command[4]); 
									srv.setMstrCommand(astrValidateComannd);
									LOGGER.info("routeTable = " + routeTable);
								}
								if(command[3].equalsIgnoreCase("::/0") && mudActiveDevice instanceof com.melvitro.vo.Router && ((com.melvitro.vo.Router)mudActiveDevice).getTypeOfDIO()!=0){
									LOGGER.info("routeTable = " + routeTable);
									new Default_information(mudActiveDevice, topology).validate();
								}
							}

							if(command.length == 6){
								key.append(command[5]);
								if (!routeTable.containsKey(key.toString())) {
									StaticRouteVO srv = new StaticRouteVO();
									srv.setMstrPrefix(networkId);
									srv.setMstrMask(ipv6Mask+"");
									srv.setMstrIpAddress(command[4]);
									srv.setMstrDistance(command[5]);
									srv.setMstrCommand(astrValidateComannd);
									routeTable.put(key.toString(), srv);
									LOGGER.info("routeTable = " + routeTable);
								} else {
									StaticRouteVO srv = (StaticRouteVO) routeTable.get(key.toString());
									srv.setMstrPrefix(networkId);
									srv.setMstrMask(ipv6Mask+"");
									srv.setMstrIpAddress(command[4]);
									srv.setMstrDistance(command[5]);
									srv.setMstrCommand(astrValidateComannd);
									LOGGER.info("routeTable = " + routeTable);
								}

							}
						} else {
							String str = new Character(command[4].charAt(0)).toString().toLowerCase(Locale.ENGLISH)+command[5];
							key.append(command[4] + command[5]);

							if(command.length == 6){

								if (!routeTable.containsKey(key.toString())) {
									StaticRouteVO srv = new StaticRouteVO();
									srv.setMstrPrefix(networkId);
									srv.setMstrMask(ipv6Mask+"");
									srv.setMstrInterTypeNmbr(str);
									srv.setMstrCommand(astrValidateComannd);
									routeTable.put(key.toString(), srv);
									LOGGER.info("routeTable = " + routeTable);
								} else {
									StaticRouteVO srv = (StaticRouteVO) routeTable.get(key.toString());
									srv.setMstrPrefix(networkId);
									srv.setMstrMask(ipv6Mask+"");
									srv.setMstrInterTypeNmbr(str);
									srv.setMstrCommand(astrValidateComannd);
									LOGGER.info("routeTable = " + routeTable);
								}
								if(command[3].equalsIgnoreCase("::/0") && mudActiveDevice instanceof com.melvitro.vo.Router && ((com.melvitro.vo.Router)mudActiveDevice).getTypeOfDIO()!=0){
									LOGGER.info("routeTable = " + routeTable);
									new Default_information(mudActiveDevice, topology).validate();
								}
							}
							if(command.length == 7){
								key.append(command[6]);

								if(Validate.isValidIPV6Address(command[6]) == 2){
									if (!routeTable.containsKey(key.toString())) {
										StaticRouteVO srv = new StaticRouteVO();
										srv.setMstrPrefix(networkId);
										srv.setMstrMask(ipv6Mask+"");
										srv.setMstrInterTypeNmbr(str);
										srv.setMstrIpv6Address(command[6]);
										srv.setMstrCommand(astrValidateComannd);
										routeTable.put(key.toString(), srv);
										LOGGER.info("routeTable = " + routeTable);
									} else {
										StaticRouteVO srv = (StaticRouteVO) routeTable.get(key.toString());
										srv.setMstrPrefix(networkId);
										srv.setMstrMask(ipv6Mask+"");
										srv.setMstrInterTypeNmbr(str);
										srv.setMstrIpv6Address(command[6]);
										srv.setMstrCommand(astrValidateComannd);
										LOGGER.info("routeTable = " + routeTable);
									}
								}
								else{
									if (!routeTable.containsKey(key.toString())) {
										StaticRouteVO srv = new StaticRouteVO();
										srv.setMstrPrefix(networkId);
										srv.setMstrMask(ipv6Mask+"");
										srv.setMstrInterTypeNmbr(str);
										srv.setMstrDistance(command[6]);
										srv.setMstrCommand(astrValidateComannd);
										routeTable.put(key.toString(), srv);
										LOGGER.info("routeTable = " + routeTable);
									}else {
										StaticRouteVO srv = (StaticRouteVO) routeTable.get(key.toString());
										srv.setMstrPrefix(networkId);
										srv.setMstrMask(ipv6Mask+"");
										srv.setMstrInterTypeNmbr(str);
										srv.setMstrDistance(command[6]);
										srv.setMstrCommand(astrValidateComannd);
										LOGGER.info("routeTable = " + routeTable);
									}

								}
							}
							if(command.length == 8){
								key.append(command[6]+command[7]);

								if (!routeTable.containsKey(key.toString())) {
									StaticRouteVO srv = new StaticRouteVO();
									srv.setMstrPrefix(networkId);
									srv.setMstrMask(ipv6Mask+"");
									srv.setMstrInterTypeNmbr(str);
									srv.setMstrIpv6Address(command[6]);
									srv.setMstrDistance(command[7]);
									srv.setMstrCommand(astrValidateComannd);
									routeTable.put(key.toString(), srv);
									LOGGER.info("routeTable = " + routeTable);
								} else {
									StaticRouteVO srv = (StaticRouteVO) routeTable.get(key.toString());
									srv.setMstrPrefix(networkId);
									srv.setMstrMask(ipv6Mask+"");
									srv.setMstrInterTypeNmbr(str);
									srv.setMstrIpv6Address(command[6]);
									srv.setMstrDistance(command[7]);
									srv.setMstrCommand(astrValidateComannd);
									LOGGER.info("routeTable = " + routeTable);
								}
							}
						}
					} else {
						activeSwitch.getCliDesign().createPrompt(command[4] + "% Not a valid mask.");
					}
				} else{
					// Switch keywords other than unicast-routing, address and route land here.
					activeSwitch.getCliDesign().createPrompt("%IPv6 routing not enabled");
				}
			}else{
				activeSwitch.getCliDesign().showErrorOnScreen(mudActiveDevice.getCommand()[1]);
			}

		}else if(mudActiveDevice instanceof Pc){
			// PCs have a single port, "00", which every PC command uses.
			activePc = (Pc) mudActiveDevice;
			InterfaceVO mudActiveInterface = activePc.getPorts("00");
			if ("address".equalsIgnoreCase(command[2])&&!"autoconfig".equalsIgnoreCase(command[3])) {

				String ipv6Address = command[3].split("/")[0];
				int ipv6Mask = Integer.parseInt(command[3].split("/")[1]);
				ipv6Address = ipv6Address.replaceAll("a", "A");
				ipv6Address = ipv6Address.replaceAll("b", "B");
				ipv6Address = ipv6Address.replaceAll("c", "C");
				ipv6Address = ipv6Address.replaceAll("d", "D");
				ipv6Address = ipv6Address.replaceAll("e", "E");
				ipv6Address = ipv6Address.replaceAll("f", "F");
				// PCs accept only addresses whose text starts with '2' or '3'; anything else is
				// refused.
				if(!ipv6Address.startsWith("2")&&!ipv6Address.startsWith("3")){
					activePc.getCliDesign().createPrompt("%" + mudActiveInterface.getLocalInterfaceFullName()
							+ ": Error: " + ipv6Address + "/" + ipv6Mask + " is invalid");
					return;
				}
				// A PC without a stored smallest prefix starts from 10, then takes the smaller of
				// that and the mask: /64 stays 10, /8 becomes 8.
				int ipv6SmallPrefix;
				if(activePc.getIpv6SmallPrefix()==0){
					ipv6SmallPrefix = 10;
				}else{
					ipv6SmallPrefix = activePc.getIpv6SmallPrefix();					
				}

				if(ipv6SmallPrefix==0){
					ipv6SmallPrefix = ipv6Mask;
				} else if(ipv6SmallPrefix>ipv6Mask){
					ipv6SmallPrefix = ipv6Mask;				
				}
				// The link-local address is always built from port "00"'s own MAC; PCs have no
				// eui-64 form, so blEui stays false.
				String mudMacAddress = activePc.getPorts("00").getMstrMAC();
				mudMacAddress = mudMacAddress.toUpperCase(Locale.ENGLISH);

				if((Validate.isValidIPV6Address(ipv6Address) == 2) && (ipv6Mask>=1)&&(!(ipv6Mask>128))){
					String usrIpv6Address = ipv6Address;
					ipv6Address = Validate.getCompleteIPV6Address(ipv6Address);
					boolean blEui = false;
					boolean blOverlap = false;
					boolean blWarn=false;
					boolean blAlready=false;
					boolean blInfo=false;
					// The subnet-router anycast check matches the router one.
					if(!blEui && !blOverlap && Ipv6Utils.manageColon(Validate.getIpv6Subnet(ipv6Address, ipv6Mask)).equals(Ipv6Utils.manageColon(ipv6Address))){
						activePc.getCliDesign().createPrompt("%" + mudActiveInterface.getLocalInterfaceFullName()
								+ ": Warning: " + Ipv6Utils.manageColon(Validate.getIpv6Subnet(ipv6Address, ipv6Mask)) + "/" + ipv6Mask + " is a Subnet Router Anycast");
						blWarn = true;
						return;
					}

					if(mudActiveInterface.getIpv6Info() != null ){
						ArrayList<IPV6AddressVO> ipv6AdressLst = mudActiveInterface.getIpv6Info().getIpv6AddressList();
						// A PC port with IPV6Info but no list, or with four addresses, is refused
						// with the four-address message.
						if( ipv6AdressLst == null  || ipv6AdressLst.size() >= 4){
							activePc.getCliDesign().createPrompt("% Simulator does not support more than 4 ipv6 addresses on a PC");
							return;
						}
						for(int i=0;((ipv6AdressLst!=null)&&(i<ipv6AdressLst.size()));i++){
							IPV6AddressVO ipv6info = ipv6AdressLst.get(i);
							String infIpv6Address = ipv6info.getIpv6Address();
							infIpv6Address = Validate.getCompleteIPV6Address(infIpv6Address);

							if(ipv6Address.equals(infIpv6Address)&&ipv6Mask==ipv6info.getIpv6Mask()){
								blAlready = true;

							}


							if(Validate.isOverlap(infIpv6Address,ipv6Address,ipv6SmallPrefix) && !blWarn && !blInfo && !blAlready) {
								// When the port is down an informational overlap message is
								// printed if the mask differs from the stored smallest prefix.
								if(!mudActiveInterface.getProtocolStatus().equalsIgnoreCase("up") && !mudActiveInterface.getStatus().equalsIgnoreCase("up") && !blAlready || mudActiveInterface.getProtocolStatus().equalsIgnoreCase("up") && !mudActiveInterface.getProtocolStatus().equals("up") && !blAlready){
									blInfo = true;
									if(ipv6Mask!=activePc.getIpv6SmallPrefix()){
										activePc.getCliDesign().createPrompt("%" + mudActiveInterface.getLocalInterfaceFullName()
												+ ": Informational: " + Ipv6Utils.manageColon(Validate.getIpv6Subnet(ipv6Address, ipv6Mask)) + "/" + ipv6Mask + " is overlapping ");
										break;

									}
								}else{
									// In the else case an overlapping, non-duplicate address sets
									// blOverlap and is not stored, with no message.
									if( !blAlready){
										blOverlap = true;
									} 
								} 
							}

							// Each existing address updates the global unicast address, or creates
							// a missing link-local address, as on routers.
							if(!mudActiveInterface.getIpv6Info().getLinkLocalAddress().isEmpty()){
								String globalUnicastAddress = Ipv6Utils.getGlobalUnicastAddress(ipv6Address);
								if(globalUnicastAddress.equalsIgnoreCase(infIpv6Address))
								{
									activePc.getCliDesign().createPrompt(activePc.getCliDesign().getPrevPrompt());
								}else{
									mudActiveInterface.getIpv6Info().setGlobalUnicastAddress(ipv6Address);
								}
							}else{
								mudActiveInterface.getIpv6Info().setLinkLocalAddress(Ipv6Utils.getLinkLocalAddress(mudMacAddress, ipv6SmallPrefix));
								mudActiveInterface.getIpv6Info().setGlobalUnicastAddress(infIpv6Address);
							}

						}
					}
					// The first-address path runs only when the port has no IPV6Info at all, and
					// stores the completed address. The append path below stores the typed form.
					if((mudActiveInterface.getIpv6Info() == null) && !blOverlap ){
						IPV6Info info= new IPV6Info();
						IPV6AddressVO ipv6AddressInfo = new IPV6AddressVO();
						ArrayList<IPV6AddressVO> ipv6AdressLst = new ArrayList<IPV6AddressVO>();
						info.setLinkLocalAddress(Ipv6Utils.getLinkLocalAddress(mudMacAddress, ipv6SmallPrefix));
						info.setGlobalUnicastAddress(ipv6Address);
						if(blEui){
							info.setEUI(true);
							ipv6AddressInfo.setIpv6Address(ipv6Address);
							ipv6AddressInfo.setIpv6AddressEui(usrIpv6Address);
						}else{
							ipv6AddressInfo.setIpv6Address(ipv6Address);
						}
						activePc.setIpv6SmallPrefix(ipv6Mask);
						ipv6AddressInfo.setIpv6Mask(ipv6Mask);
						ipv6AddressInfo.setAutoconfigIp(false);
						ipv6AdressLst.add(ipv6AddressInfo);
						info.setIpv6AddressList(ipv6AdressLst);
						mudActiveInterface.setIpv6Info(info);
					}else if(mudActiveInterface.getIpv6Info() != null && !blAlready && !blOverlap) {
						// A port whose IPV6Info already exists, for instance one created by "ipv6
						// gateway", takes this append path even when its list is empty.
						ArrayList<IPV6AddressVO> ipv6AdressLst = mudActiveInterface.getIpv6Info().getIpv6AddressList();
						IPV6AddressVO ipv6Info = new IPV6AddressVO();
						if(blEui){
							mudActiveInterface.getIpv6Info().setEUI(true);
						}
						if(blEui){
							ipv6Info.setIpv6Address(ipv6Address);
							ipv6Info.setIpv6AddressEui(usrIpv6Address);
						}else{
							ipv6Info.setIpv6Address(usrIpv6Address);
						}
						ipv6Info.setIpv6Mask(ipv6Mask);
						activePc.setIpv6SmallPrefix(ipv6SmallPrefix);
						ipv6AdressLst.add(ipv6Info);
						mudActiveInterface.getIpv6Info().setIpv6AddressList(ipv6AdressLst);
					}
				}else{
					activePc.getCliDesign().setLog(false);
					activePc.getCliDesign().createPrompt("% Command Incomplete");


				}
			} else if("autoconfig".equalsIgnoreCase(command[3])){
				// "ipv6 address autoconfig" on a PC takes its prefix from a connected router.
				com.melvitro.vo.Router[] routerlst = topology.getRouters();
				InterfaceVO interfaceVo = activePc.getPorts("00");
				IPV6Info infovo = null;
				int prefixLength =0;

				InterfaceVO connectedInterface=null;


				// Routers are scanned in topology order. For each connected one, ports g0/0, g0/1,
				// s0/0/0 and s0/0/1 are tried in turn, and the first port with IPv6 info is used.
				for(int i=0; i<routerlst.length; i++){
					com.melvitro.vo.Router router = routerlst[i];
					if(Validate.checkRouterConnectivity(router, activePc, topology)){
						if(router.getPorts("g0/0").getIpv6Info() != null){
							connectedInterface = router.getPorts("g0/0");
							break;
						}
						else if(router.getPorts("g0/1").getIpv6Info() != null){
							connectedInterface = router.getPorts("g0/1");
							break;
						}
						else if(router.getPorts("s0/0/0").getIpv6Info() != null){
							connectedInterface = router.getPorts("s0/0/0");
							break;
						}
						else if(router.getPorts("s0/0/1").getIpv6Info() != null){
							connectedInterface = router.getPorts("s0/0/1");
							break;
						}

					}
				}

				// A port already holding four addresses is refused before any change.
				if(interfaceVo.getIpv6Info()!=null){
					infovo = interfaceVo.getIpv6Info();
					if(infovo.getIpv6AddressList().size()==4){
						activePc.getCliDesign().createPrompt("%: Error: Maximum IPV6 addresses supported are crossed.");
						return;
					}
				}else{
					infovo = new IPV6Info();
				}
				String mudMacAddress;
				// A missing link-local address is created from port "00"'s MAC.
				if(infovo.getLinkLocalAddress()== null || infovo.getLinkLocalAddress().isEmpty()){
					mudMacAddress = activePc.getPorts("00").getMstrMAC().toUpperCase(Locale.ENGLISH);
					infovo.setLinkLocalAddress(Ipv6Utils.getLinkLocalAddress(mudMacAddress, 10));
				}else{
					mudMacAddress = activePc.getPorts("00").getMstrMAC().toUpperCase(Locale.ENGLISH);
				}

				if(connectedInterface!=null){
					// only when ipv6 unicast-routing is enabled on the connected router
					boolean unicasting =((com.melvitro.vo.Router)connectedInterface.getParentDevice()).isIpv6UnicastRouting();
					if(unicasting){
						if(connectedInterface.getIpv6Info()!=null)
						{
							// Prefix length is 64 for an EUI router interface, otherwise the
							// router's smallest prefix; unlike router autoconfig, the PC stores
							// that length as the mask.
							if(connectedInterface.getIpv6Info().isEUI()){
								prefixLength=64;
							}else{
								prefixLength = ((com.melvitro.vo.Router)connectedInterface.getParentDevice()).getIpv6SmallPrefix();	
							}
							boolean f =true;
							ArrayList<IPV6AddressVO> list= connectedInterface.getIpv6Info().getIpv6AddressList();
							for(int i=0;i<list.size();i++)
							{
								// Prefix and link-local strings are joined by character count, as
								// in router autoconfig.
								String prefix = Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(list.get(i).getIpv6Address()), prefixLength);
								String linkLocal = "FE80::"+Validate.getFlipbit(mudMacAddress.substring(0, 4))+":"+mudMacAddress.substring(5, 7)+"FF:"+"FE"+mudMacAddress.substring(7, 9)+":"+mudMacAddress.substring(10, 14);
								linkLocal = Validate.getCompleteIPV6Address(linkLocal);
								String suffix = "";
								String ipaddress = "";
								String[] arr= linkLocal.split(":");

								StringBuffer buffers = new StringBuffer();
								buffers.append(Validate.getCompleteIPV6Address(linkLocal).substring(prefix.length()));
								suffix = buffers.toString();
								ipaddress = prefix + suffix;

								IPV6AddressVO vo= new IPV6AddressVO();
								vo.setIpv6Address(ipaddress);
								vo.setIpv6Mask(prefixLength);
								vo.setAutoconfigIp(true);
								infovo.setAutoconfigIp(true);
								boolean already=false;
								ArrayList<IPV6AddressVO> temp1=new ArrayList<IPV6AddressVO>(); 
								// Exact duplicates are skipped. If adding pushes the list past
								// four, every autoconfig address is removed: with three manual
								// addresses and two router prefixes, the second addition makes
								// five and the list falls back to the three manual ones.
								if(infovo.getIpv6AddressList().size()<5)
								{
									if(infovo.getIpv6AddressList().size()>0){
										for(int j=0; j<infovo.getIpv6AddressList().size();j++){
											if(infovo.getIpv6AddressList().get(j).getIpv6Address().equalsIgnoreCase(ipaddress)){
												already=true;
											}
										}
									}
									if(already==false)							 
										infovo.getIpv6AddressList().add(vo);

									if(infovo.getIpv6AddressList().size()>4)
									{
										Iterator iter=infovo.getIpv6AddressList().iterator();
										while(iter.hasNext())
										{
											if(((IPV6AddressVO)iter.next()).isAutoconfigIp()==true)
											{
												iter.remove();
											}
										}
									}   

								}
							}
						}
					} 
				}
				// The IPV6Info is stored even when no router supplied a prefix, so a link-local
				// address is still set up.
				activePc.getPorts("00").setIpv6Info(infovo);



			}else if("gateway".equalsIgnoreCase(command[2])){
				// "ipv6 gateway ADDR": the upper-cased text must start with '2' or '3'.
				String ipv6Address = command[3];
				ipv6Address = ipv6Address.replaceAll("a", "A");
				ipv6Address = ipv6Address.replaceAll("b", "B");
				ipv6Address = ipv6Address.replaceAll("c", "C");
				ipv6Address = ipv6Address.replaceAll("d", "D");
				ipv6Address = ipv6Address.replaceAll("e", "E");
				ipv6Address = ipv6Address.replaceAll("f", "F");
				if(!ipv6Address.startsWith("2")&&!ipv6Address.startsWith("3")){
					activePc.getCliDesign().createPrompt("%" + mudActiveInterface.getLocalInterfaceFullName()
							+ ": Error: " + ipv6Address + " is invalid");
					return;
				}
				// The gateway is stored as typed, not upper-cased; an address rejected by
				// isValidIPV6Address is ignored without a message.
				if(Validate.isValidIPV6Address(command[3]) == 2){
					if(activePc.getPorts("00").getIpv6Info() != null){
						// A port without IPV6Info gets one with a MAC-derived link-local address,
						// so the gateway has somewhere to be stored.
						activePc.getPorts("00").getIpv6Info().setGatewayAddress(command[3]);
					}else{
						IPV6Info info = new IPV6Info();
						info.setLinkLocalAddress(Ipv6Utils.getLinkLocalAddress(activePc.getPorts("00").getMstrMAC().toUpperCase(Locale.ENGLISH), 10));
						info.setGatewayAddress(command[3]);
						activePc.getPorts("00").setIpv6Info(info);
					}
				} 
			}


		}
	}
}
