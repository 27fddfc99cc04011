package com.melvitro.vo;
import com.melvitro.command.Shutdown;
import com.melvitro.common.BGPUtil;
import com.melvitro.common.CommonConstants;
import com.melvitro.common.EigrpUtil;
import com.melvitro.common.Validate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Simulated interface whose run() loop advances all per-interface protocol timers, one pass about
 * every second. The counters below count passes, not seconds.
 */
public class InterfaceVO implements Runnable,Serializable,Comparator<InterfaceVO> {
	/**
	 * When set, the next IPv6 RIP step runs ipv6Removal once and clears the flag.
	 */
	boolean blRemoval = false;

	//POJO Variables declarations
	private static final Logger LOGGER = Logger.getLogger(InterfaceVO.class.getName());
	/**
	 * BGP Specific
	 * */
	BGPUtil bgpUtil = new BGPUtil();

	private boolean isPortSecurity=false;
	private InterfaceVO connectedInterface=null;

	/**
	 * nCntSnt and nCntRcvd are keepalive counts that rise once every 10 passes, paced by counter1
	 * and counter2, which cycle from 1 to 10.
	 */
	private int nCntSnt=0;
	private int nCntRcvd=0;
	private int TmRqrd=60;
	private int TmRcvd=0;
	private int counter1=1;
	private int counter2=1;
	double ranNo = 0.0;
	/**
	 * bpduCount counts loop passes between periodic BPDU transfers
	 */
	private int bpduCount =0;
	/** cdp holdtime for each interface connect, when the interface change to down or holdtime expired the CDP entry dead*/
	private ArrayList<CdpVO> mudCpdList = new ArrayList<>();
	/**
	 * Set when a shutdown-mode port security violation err-disables this port.
	 */
	private boolean blnErrDisable=false;
	private Topology topology;
	/**
	 * OSPF timer values
	 */

	private int mnOspfHelloInterval=-1;
	/**
	 * -1 means unset; run() fills these in on the first router pass.
	 */
	private int mnOspfDeadInterval=-1;
	private int mnIpv6OspfHelloInterval=-1;
	private int mnIpv6OspfDeadInterval=-1;

	private int dueTime=0;
	private int dueIpv6Time=0;
	private int stickyCount=0;
	private int nVoilationCount=0;
	/**
	 * Per-interface copies of the shared topology hello and access countdowns, restarted at 30 and
	 * 300.
	 */
	public int count=30;
	public int count2=300;
	public boolean trunkFlag;

    //POJO Objects declarations
	Shutdown mudShutdownVlanInterface=new Shutdown();

	/**
	 *  Periodic simulation loop for this interface; runs about once per second
	 */
	@Override
	public void run(){
		int nIncCntr=0;
		int ospCntr = 0;
		int ospIpv6Cntr = 0;
		while(true)
		{
			topology.isBlPreeConfig();
			// vtpSearchReinvok runs outside the try, so an exception from it leaves run() and ends
			// this loop.
			if(!topology.isBlPreeConfig())
				vtpSearchReinvok();
			try
			{
				/**
				 * stickyCount variable is used to Instantiation check for port security
				 * Once check is performed, count will reset further will wait till next stickyCount variable incrementation
				 * Without incrementing this variable further check will not be happen
				 **/
				stickyCount++;
				bpduCount++;
				// The post-decrement stores the current value before lowering it, so the topology
				// sees 30, 29 and so on, and 300, 299 and so on, from each trunk interface's pass.
				if(trunkFlag&&topology.getHelloTimerExpireCount()<=30){
					topology.setHelloTimerExpireCount(count--);
					topology.setAccessTimerExpireCount(count2--);
				}

				if(getParentDevice() instanceof Switch){
					// Once the shared hello count drops below 2, this interface restores its own
					// counters to 30 and 300 and publishes them again.
					if(topology.getHelloTimerExpireCount()<2){
						count=30;
						count2=300;
						topology.setHelloTimerExpireCount(count);
						topology.setAccessTimerExpireCount(count2);
					}

					/*Add the vlan1 IP address to the topology IP list*/
					if(((Switch) getParentDevice()).getPorts().containsKey("v1")){
						InterfaceVO vlanInfaceVo = (InterfaceVO) ((Switch) getParentDevice()).getPorts().get("v1");
						if(!vlanInfaceVo.getIp().equals("")&&vlanInfaceVo.getIp()!=null){
							// The address is checked first so the shared list holds each address
							// once.
							if(!topology.getTopologyIpList().contains(vlanInfaceVo.getIp()))
							{
								topology.getTopologyIpList().add(vlanInfaceVo.getIp());
							}
						}
					}
					/**
					 * Port security violation handling
					 */
					if(stickyCount>=2){
						stickyCount=0;
						boolean found=false;
						if(isPortSecurity() && !topology.isBlPreeConfig())
						{
							if(getConnectedInterface()!=null){
								String conMacAddress=getConnectedInterface().getMstrMAC();
								//Check for MAC address available in MAC Address table
								for(int i=0;i<getPortMacAddressTable().size();i++)
								{
									if(conMacAddress!=null && ((InterfaceMACAddress)getPortMacAddressTable().get(i)).getMstrMACAddress().equalsIgnoreCase(conMacAddress)){
										found=true;
									}
								}
								//If not in the list store the MAC address while sticky
								if(!found && isPortMacSticky() && !found && getMnportMaxValue()>(getPortMacAddressTable().size()-1)){
									InterfaceMACAddress infMacAddress = new InterfaceMACAddress();
									infMacAddress.setType("Dynamic");
									infMacAddress.setMstrMACAddress(conMacAddress);
									infMacAddress.setInterfaceVo(this);
									getPortMacAddressTable().add(infMacAddress);

									found = true;
								}
								// Violation handling needs both status and protocol to be Up. Once
								// a shutdown violation sets them down, later passes skip this
								// block, so the err-disable messages print once.
								if(getProtocolStatus().equalsIgnoreCase("Up") && getStatus().equalsIgnoreCase("Up"))
								{
									/**
									 * When new violation occurs Violation count increased by 1
									 * */
									if(isPortVoilationflg()){
										// The count rises on each checked pass while the violation
										// flag is set, whether or not the MAC was found.
										nVoilationCount++;
									}

									//If not in list shut the port(when the strVoilation  "Shutdown")
									//or else just drop  (strVoilation "Restrict") or protect(only security violation without any message)
									if(!found && getStrVoilation().trim().equalsIgnoreCase("shutdown") && isPortVoilationflg())
									{
										blnErrDisable=true;
										setStatus("down");
										setProtocolStatus("down");
										mudShutdownVlanInterface.noShutdownSwitch((InterfaceVO) ((Switch)getParentDevice()).getPorts().get("v1"),null,(Switch) getParentDevice(),topology);
										((Switch)getParentDevice()).getCliDesign().restrictedCreatePrompt("*"+getParentDevice().getLogFormattedDate()+": %PM-4-ERR_DISABLE: psecure-violation error detected on "+getMstrName()+", putting "+getMstrName()+" in err-disable state");
										((Switch)getParentDevice()).getCliDesign().restrictedCreatePrompt("*"+getParentDevice().getLogFormattedDate()+": %PORT_SECURITY-2-PSECURE_VIOLATION: Security violation occurred, caused by MAC address "+getConnectedInterface().getMstrMAC()+" on port "+getLocalInterfaceFullName()+".");
										((Switch)getParentDevice()).getCliDesign().restrictedCreatePrompt("*"+getParentDevice().getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+getLocalInterfaceFullName()+" , changed state to down");
										((Switch)getParentDevice()).getCliDesign().restrictedCreatePrompt("*"+getParentDevice().getLogFormattedDate()+": %LINK-3-UPDOWN: Interface "+getLocalInterfaceFullName()+", changed state to down");

										/*** Bring the peer down unless it is a router with keepalive disabled (-1)*/
										if(!(getConnectedInterface().getParentDevice() instanceof Router) || !getConnectedInterface().getMstKeepaliveperiod().equalsIgnoreCase("-1")){
											getConnectedInterface().setProtocolStatus("down");
											if(getConnectedInterface().getParentDevice() instanceof Switch){
												mudShutdownVlanInterface.noShutdownSwitch((InterfaceVO) ((Switch)getConnectedInterface().getParentDevice()).getPorts().get("v1"),null,(Switch) getConnectedInterface().getParentDevice(),topology);
											}
										}

										//Log on the peer device
										if(getConnectedInterface().getParentDevice() instanceof Switch||getConnectedInterface().getParentDevice() instanceof Router)
										{
											getConnectedInterface().getParentDevice().getCliDesign().restrictedCreatePrompt("*"+getConnectedInterface().getParentDevice().getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+getConnectedInterface().getLocalInterfaceFullName()+", changed state to down");
										}
										if(getConnectedInterface().getParentDevice() instanceof Switch)
										{
											getConnectedInterface().setStatus("down");
											getConnectedInterface().getConnectedInterface().getParentDevice().getCliDesign().restrictedCreatePrompt("*"+getConnectedInterface().getConnectedInterface().getParentDevice().getLogFormattedDate()+": %LINK-5-CHANGED: Interface "+getConnectedInterface().getLocalInterfaceFullName()+", changed state to down");
										}
									}
									//If not in list just restrict (Doesn't shutdown port) ie.only drops frames with Un-recognized MAC's
									else if(!found && getStrVoilation().equalsIgnoreCase("restrict") && isPortVoilationflg())
									{
										/*
										 * While running sticky,it won't display violation warn every time
										 * */
										if(!isPortBlocked()){//This means only for 1st time will display warn
											((Switch)getParentDevice()).getCliDesign().restrictedCreatePrompt("*"+getParentDevice().getLogFormattedDate()+": %PORT_SECURITY-2-PSECURE_VIOLATION: Security violation occurred, caused by MAC address "+getConnectedInterface().getMstrMAC()+" on port "+getLocalInterfaceFullName()+".");
										}
										setPortBlocked(true);
									}
									//If in the list
									else if(found){
										// A known MAC unblocks the port again.
										setPortBlocked(false);
									}
								}
							}
						}
						//If port security disabled
						else if(!isPortSecurity() && !topology.isBlPreeConfig())
						{
							//Once we disable protect the MAC address which in the table
							setPortBlocked(false);
						}

						if(!isBpduGaurd()){
							/*
							 * Send BPDU packets in defined intervals
							 * */
							if(bpduCount>10){
								bpduCount=0;
								setBpduSentCounter(getBpduSentCounter()+1);
								// A root bridge holds the received counter at 5, while a non-root
								// bridge adds one per BPDU step.
								if(((Switch) getParentDevice()).getSptTable().get(getAccessVlan())!=null && ((SpanningTreeTable)((Switch)getParentDevice()).getSptTable().get(getAccessVlan())).isRoot())
									setBpduReceivedCounter(5);
								else{
									setBpduReceivedCounter(getBpduReceivedCounter()+1);
								}
							}
						}

						((Switch)getParentDevice()).getPorts().keySet().iterator();
						// setRootFwdInterface is evaluated last. It is called only when the VLAN
						// has a spanning tree entry, this switch is not root, BPDU guard is on and
						// the peer is a switch.
						if(((Switch)getParentDevice()).getSptTable().get(getAccessVlan())!=null && !((SpanningTreeTable)((Switch)getParentDevice()).getSptTable().get(getAccessVlan())).isRoot() &&  isBpduGaurd() && connectedInterface != null && connectedInterface.getParentDevice() instanceof Switch && topology.setRootFwdInterface((Switch) getParentDevice(),this))
						{
							((Switch)getParentDevice()).getCliDesign().restrictedCreatePrompt("*"+((Switch)getParentDevice()).getLogFormattedDate()+" %SPANTREE-2-BLOCK_BPDUGUARD: Received BPDU on port "+getMstrLclIntrfcSmllNm()+" with BPDU Guard enabled. Disabling port.\n"+
									"%PM-4-ERR_DISABLE: bpduguard error detected on "+getMstrLclIntrfcSmllNm()+", putting "+getMstrLclIntrfcSmllNm()+" in err-disable state \n"+
									"%LINEPROTO-5-UPDOWN: Line protocol on Interface Vlan1, changed state to down \n"+
									"%LINEPROTO-5-UPDOWN: Line protocol on Interface "+getLocalInterfaceFullName()+", changed state to down\n"+
									"%LINK-3-UPDOWN: Interface "+getLocalInterfaceFullName()+", changed state to down \n");
						}
					}
				}
				/**
				 * If the Device is router,router dhcp pools will be checked and generate the DHCP offers
				 */
				if(getParentDevice() instanceof Router) {
					Router mudActiveRouter=(Router) getParentDevice();
					// A new DhcpConfig is built on every pass while the router has an active pool.
					if(mudActiveRouter.getActiveDhcpPool()!=null && mudActiveRouter.getActiveDhcpPool().size()>0)
					{
						new DhcpConfig(mudActiveRouter,topology);
					}
					/*EIGRP hello counter*/
					if(getNEigrpCntr()>=(Integer.MAX_VALUE-1)){
						setNEigrpCntr(0);
					}

					setNEigrpCntr(getNEigrpCntr()+1);

					try {
						//Neighbor convergence for the main interface
						HashMap<String, EigrpVO> mapEigrp=mudActiveRouter.getMapEigrp();
						if(this.getIp()!=null&&!(this.getIp().trim()).equals("")){
							Iterator<String> iterEigrpMap=mapEigrp.keySet().iterator();
							String strAsn=null;
							while(iterEigrpMap.hasNext()){
								strAsn=iterEigrpMap.next();

								EigrpVO eigrpVo=mapEigrp.get(strAsn);

								//To check wheather interface ip is enable by network command
								HashMap<String, EigrpNetworkTable> networkTableList = eigrpVo.getNetworkTable();
								Iterator<String> iterNetwork=networkTableList.keySet().iterator();
								while (iterNetwork.hasNext()) {
									String strNetwork=iterNetwork.next();
									// Split network and wildcard
									String[] networkWildcard = strNetwork.split("~");
									String strInterfaceNetwork = null;
									String strMask = null;
									if(networkWildcard.length ==1 ){
										strInterfaceNetwork=Validate.getNetwork(this.getIp(), null);
									}
									else{
										strMask = Validate.getMask(networkWildcard[1]);
										strInterfaceNetwork=Validate.getNetwork(this.getIp(), strMask);
									}
									// Hellos for an ASN go out when the counter is a multiple of
									// that ASN's hello interval; an interval of 5 fires on 5, 10,
									// 15.
									if ((strInterfaceNetwork!=null)&&(strInterfaceNetwork.equals(networkWildcard[0]))&&(getNEigrpCntr()%getHelloInterval(strAsn)==0)) {
										HashMap<InterfaceVO, EigrpTopologyTable> topologyMap = eigrpVo.getTopologyTable();

										EigrpReachable udEigrpReachable=new EigrpReachable(strAsn,this,this,this,this,this,new Date(),0L);
										// There is one topology entry per interface, created on
										// its first hello and reused after that.
										EigrpTopologyTable udEigrpTopologyEntry = topologyMap.get(this);
										if(udEigrpTopologyEntry==null){
											udEigrpTopologyEntry = new EigrpTopologyTable(this);
											topologyMap.put(this,udEigrpTopologyEntry);
										}
										this.setInEigrpNetwork(true);
										udEigrpTopologyEntry.addToReachable(udEigrpReachable);
										try{
											this.eigrpNeighborConverge(strAsn);
										}
										catch(Exception e){
											LOGGER.error("EIGRP: Error occurred in EIGRP Neighbor Converge "+e+e.getMessage());
											e.printStackTrace();
										}
									}
									else if(!strInterfaceNetwork.equals(networkWildcard[0])){
										if(eigrpVo.getTopologyTable().containsKey(this)){
											eigrpVo.getNetworkTable().containsKey(strInterfaceNetwork+"~");
										}
									}
								}

							}
						}


						/*Code added to check for Neighbor converse for subinterface
						for frame relay technology
						 */
						if(getMstrTechnology().equals("framerelay")){
							HashMap<String, InterfaceVO> subInterfaceMap = this.getSubInfMap();
							if(subInterfaceMap!=null&&subInterfaceMap.size()>0){
								Iterator<String> iterSubInfKey=subInterfaceMap.keySet().iterator();
								while(iterSubInfKey.hasNext()){
									InterfaceVO udSubInterface=null;
									String strSubInfKey=iterSubInfKey.next();
									udSubInterface=subInterfaceMap.get(strSubInfKey);

									if((udSubInterface.getIp()!=null)&&(!(udSubInterface.getIp().trim()).equals(""))){
										Iterator<String> iterEigrpMap=mapEigrp.keySet().iterator();
										String strAsn=null;
										while(iterEigrpMap.hasNext()){
											strAsn=iterEigrpMap.next();

											EigrpVO eigrpVo=mapEigrp.get(strAsn);

											//To check wheather subinterface ip is enable by network command
											HashMap<String, EigrpNetworkTable> networkTableList = eigrpVo.getNetworkTable();
											Iterator<String>  iterNetwork=networkTableList.keySet().iterator();
											while(iterNetwork.hasNext()){
												String strNetwork=iterNetwork.next();
												String[] networkWildcard = strNetwork.split("~");

												String strInterfaceNetwork = null;
												String strMask = null;
												if(networkWildcard.length ==1 ){
													strInterfaceNetwork=Validate.getNetwork(udSubInterface.getIp(), null);
												}
												else{
													strMask = Validate.getMask(networkWildcard[1]);
													strInterfaceNetwork=Validate.getNetwork(udSubInterface.getIp(), strMask);

												}

												// The subinterface check uses >= rather than a
												// multiple, so once the counter reaches the hello
												// interval it fires on every pass until the counter
												// wraps.
												if((strInterfaceNetwork!=null)&&(strInterfaceNetwork.equals(networkWildcard[0]))&&(getNEigrpCntr()>=this.getHelloInterval(strAsn))){

													HashMap<InterfaceVO, EigrpTopologyTable> topologyMap = eigrpVo.getTopologyTable();

													EigrpReachable udEigrpReachable=new EigrpReachable(strAsn,udSubInterface,udSubInterface,udSubInterface,udSubInterface,udSubInterface,new Date(),0L);
													EigrpTopologyTable udEigrpTopologyEntry = topologyMap.get(udSubInterface);
													if(udEigrpTopologyEntry==null){
														udEigrpTopologyEntry = new EigrpTopologyTable(udSubInterface);
														topologyMap.put(udSubInterface,udEigrpTopologyEntry);
													}
													udEigrpTopologyEntry.addToReachable(udEigrpReachable);
													try{
														udSubInterface.eigrpNeighborConverge(strAsn);
													}
													catch(Exception e){
														LOGGER.error("EIGRP: Error occurred in EIGRP Neighbor Converge "+e+e.getMessage());
														e.printStackTrace();
													}
												}
											}
										}
									}
								}
							}
						}
						/*
						 * Scheduled IP SLA checks
						 * */

						if (!mudActiveRouter.getSlaDetail().isEmpty()){
							for (Integer slaKey : mudActiveRouter.getSlaDetail().keySet()) {
								SlaVO slaDetail = (SlaVO) mudActiveRouter.getSlaDetail().get(slaKey);
								if (slaDetail.isScheduled()){
									// Each scheduled SLA entry is locked while its connectivity is
									// checked.
									synchronized (slaDetail) {
										checkSlaConnectivityStatus(slaDetail);
									}
								}
							}
						}
					}
					catch(Exception e){
						LOGGER.error("EIGRP : Error occurred in EIGRP Algorithm "+e+e.getMessage());
						e.printStackTrace();
					}

					synchronized (this) {
						createIpv6EigrpProcess(mudActiveRouter);
					}

					/*
					 * EIGRP neighbour hold time expiry check
					 * */
					HashMap<String, EigrpVO> mapEigrp=mudActiveRouter.getMapEigrp();
					Iterator<String> iterEigrpMap=mapEigrp.keySet().iterator();
					String strAsn=null;
					while(iterEigrpMap.hasNext()){
						strAsn=iterEigrpMap.next();
						EigrpVO eigrpVo=mapEigrp.get(strAsn);
						if(eigrpVo!=null){
							// Locks are taken in a fixed order: the EIGRP process first, then this
							// interface's neighbour table.
							synchronized(eigrpVo) {
								HashMap<InterfaceVO, HashMap<InterfaceVO, EigrpNeighbourTable>> upNbrMap=eigrpVo.getNeighbourTable();
								if(upNbrMap!=null){
									HashMap<InterfaceVO, EigrpNeighbourTable> udNbrTbl=upNbrMap.get(this);
									if(udNbrTbl!=null){
										synchronized(udNbrTbl){
											Iterator<InterfaceVO> iterConnected = udNbrTbl.keySet().iterator();
											while (iterConnected.hasNext()) {
												InterfaceVO intVoVia=iterConnected.next();
												EigrpNeighbourTable udNbr=udNbrTbl.get(intVoVia);
												if(udNbr!=null){
													// Age is counted in whole seconds since the
													// neighbour last updated: 16,500 ms gives 16, which
													// is over a hold time of 15 and drops the neighbour.
													// The hold time comes from the neighbour's
													// interface, not from this one.
													long tmpDly=(new Date().getTime()-(udNbr.getMdtUpdated().getTime()));
													int nLastUpdated=(int) (tmpDly/1000);
													if(nLastUpdated>intVoVia.getHoldTime(strAsn)){
														//Removing from the Eigrp Neightbour table
														iterConnected.remove();
														
														// The neighbour's parent is cast to Router.
														Router udNbrRtr=(Router) intVoVia.getParentDevice();
														if(this.getProtocolStatus().equals("up")&&intVoVia.getProtocolStatus().equals("up")&&!isEigrpAuthenticated(strAsn,intVoVia)){
															udNbrRtr.getCliDesign().restrictedCreatePrompt("*"+udNbrRtr.getLogFormattedDate()+": %DUAL-5-NBRCHNGE: IP-EIGRP(0) "+strAsn+": Neighbor "+this.getIp()+" ("+this.getLocalInterfaceFullName()+")"+" is down: Auth failure");
															this.getParentDevice().getCliDesign().restrictedCreatePrompt("*"+this.getParentDevice().getLogFormattedDate()+": %DUAL-5-NBRCHNGE: IP-EIGRP(0) "+strAsn+": Neighbor "+intVoVia.getIp()+" ("+intVoVia.getLocalInterfaceFullName()+")"+" is down: Auth failure");
														}else if(this.getProtocolStatus().equals("up")&&intVoVia.getProtocolStatus().equals("up")){
															ArrayList<InterfaceVO> alPassive=(ArrayList)((Router)getParentDevice()).getEigrpPassiveMap().get(strAsn);
															if(alPassive!=null&&alPassive.contains(this)){
																udNbrRtr.getCliDesign().restrictedCreatePrompt("*"+udNbrRtr.getLogFormattedDate()+": %DUAL-5-NBRCHNGE: IP-EIGRP(0) "+strAsn+": Neighbor "+this.getIp()+" ("+this.getLocalInterfaceFullName()+")"+" is down: Interface Goodbye received");
																this.getParentDevice().getCliDesign().restrictedCreatePrompt("*"+udNbrRtr.getLogFormattedDate()+": %DUAL-5-NBRCHNGE: IP-EIGRP(0) "+strAsn+": Neighbor "+intVoVia.getIp()+" ("+intVoVia.getLocalInterfaceFullName()+")"+" is down: interface passive");
															}
															else{
																udNbrRtr.getCliDesign().restrictedCreatePrompt("*"+udNbrRtr.getLogFormattedDate()+": %DUAL-5-NBRCHNGE: IP-EIGRP(0) "+strAsn+": Neighbor "+this.getIp()+" ("+this.getLocalInterfaceFullName()+")"+" is down: holding time expired");
																this.getParentDevice().getCliDesign().restrictedCreatePrompt("*"+this.getParentDevice().getLogFormattedDate()+": %DUAL-5-NBRCHNGE: IP-EIGRP(0) "+strAsn+": Neighbor "+intVoVia.getIp()+" ("+intVoVia.getLocalInterfaceFullName()+")"+" is down: Interface PEER-TERMINATION  received");
															}


														}else{
															udNbrRtr.getCliDesign().restrictedCreatePrompt("*"+udNbrRtr.getLogFormattedDate()+": %DUAL-5-NBRCHNGE: IP-EIGRP(0) "+strAsn+": Neighbor "+this.getIp()+" ("+intVoVia.getLocalInterfaceFullName()+")"+" is down: interface down");
															// In the web version only the neighbour router logs
															// the interface-down message.
															if(!CommonConstants.isWebVersion){
																this.getParentDevice().getCliDesign().restrictedCreatePrompt("*"+udNbrRtr.getLogFormattedDate()+": %DUAL-5-NBRCHNGE: IP-EIGRP(0) "+strAsn+": Neighbor "+intVoVia.getIp()+" ("+intVoVia.getLocalInterfaceFullName()+")"+" is down: interface down");
															}
														}


														//Remove the adjacency on both routers
														new EigrpUtil();
														try{
															((HashMap)((EigrpVO)udNbrRtr.getMapEigrp().get(strAsn)).getNeighbourTable().get(intVoVia)).remove(this);
														}
														catch(Exception e){
															LOGGER.error("Error occured  while removing the eigrp neighbor"+e+e.getMessage());
															e.printStackTrace();
														}

														try{
															((HashMap)((EigrpVO)((Router)this.getParentDevice()).getMapEigrp().get(strAsn)).getNeighbourTable().get(this)).remove(intVoVia);
														}
														catch(Exception e){
															LOGGER.error("Error occured while removing the eigrp neighbor "+e+e.getMessage());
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

					removeIpv6EigrpRoutes(mudActiveRouter);
				}

				if(getParentDevice() instanceof Pc){
					Pc pc=(Pc) getParentDevice();
					/** Reassign the dhcp ip **/
					InterfaceVO pcIntVO = pc.getPorts("00");
					if(!pcIntVO.getIp().equals("")&&pcIntVO.getIp()!=null){
						if(!topology.getTopologyIpList().contains(pcIntVO.getIp()))
						{
							topology.getTopologyIpList().add(pcIntVO.getIp());
						}
					}
					Boolean isDhcpCmdFound=false;
					ArrayList<String> cmdHist=null;
					// DHCP counts as configured if the exact command is in ListObject or if any
					// history entry contains "dh".
					if(pc.ListObject.contains("usermode#ip address dhcp"))
						isDhcpCmdFound=true;
					if(pc.getCliDesign()!=null&&(History)pc.getCliDesign().getHashHistoryMap().get("history1")!=null)
						cmdHist=((History)pc.getCliDesign().getHashHistoryMap().get("history1")).arrList;
					if(cmdHist!=null&&cmdHist.size()!=0)
						for (int j = 0; j < cmdHist.size(); j++) {
							if(cmdHist.get(j).contains("dh"))
								isDhcpCmdFound=true;
						}

					if(isDhcpCmdFound){
						if(pcIntVO.getIp().equals("")&&pc.getLeaseTime()==null){
							pcIntVO.setIp(topology.getaPIPAList()[topology.aPIPACounter]);
							pc.setLeaseTime(null);
							pcIntVO.setSubnet("255.255.0.0");
							pc.setGateway("");
							pc.setDns("");
							topology.aPIPACounter++;

						}else{
							Date currDate = new Date();
							if(pc.getLeaseTime()!=null){
								if(pc.getLeaseTime().before(currDate)){
									pcIntVO.setIp(topology.getaPIPAList()[topology.aPIPACounter]);
									pc.setLeaseTime(null);
									pcIntVO.setSubnet("255.255.0.0");
									pc.setGateway("");
									pc.setDns("");
									topology.aPIPACounter++;
								}
							}

						}
					}
				}
				/*RIP*/
				setNRipCrt(getNRipCrt()+1);
				// The counter runs from 1 to 31. At 31, 31 % 32 = 31 > 30, so RIP convergence runs
				// on routers and the counter resets, once every 31 passes. The reset happens on
				// every device type.
				if((getNRipCrt()%32)>30){
					 if(getParentDevice() instanceof Router){
					  ripNeighbourConverge(this);
					 }
					 setNRipCrt(0);
				}


				/*IPv6 RIP*/
				setNIpv6RipCrt(getNRipCrt()+1);
				 if((getNIpv6RipCrt()%32)>30){
					if(getParentDevice() instanceof Router){
						if(blRemoval){
						  ipv6Removal();
						  blRemoval = false;
						}
						reGenerateNetworkTable(this);
						ipv6RipNeighbourConverge(this);
						ipv6TopologyConverge(this);
						showTopology(this);
					}
  				  setNIpv6RipCrt(0);
				}

				if(getParentDevice() instanceof Router){
					Router activeRouter=(Router)(getParentDevice());
					/**For Checking Hello interval and Dead interval expired*/

					mnOspfHelloInterval = (mnOspfHelloInterval==-1)?10:mnOspfHelloInterval;
					// The dead interval is set to four times the hello only while it is still -1.
					// With the default hello of 10 it becomes 40, and a later hello change leaves
					// it at 40.
					mnOspfDeadInterval = ((mnOspfDeadInterval == -1)? (4* mnOspfHelloInterval):mnOspfDeadInterval);
					mnIpv6OspfHelloInterval = (mnIpv6OspfHelloInterval==-1)?10:mnIpv6OspfHelloInterval;
					mnIpv6OspfDeadInterval = (mnIpv6OspfDeadInterval==-1)? (4 *mnIpv6OspfHelloInterval):mnIpv6OspfDeadInterval;

					// The counter only climbs in the else branch, so with the default hello of 10
					// the convergence runs on every 11th pass: ten passes take it from 0 to 10,
					// and the eleventh fires and resets it to 0.
					if(ospCntr>=mnOspfHelloInterval){
						synchronized(this){
							if(activeRouter.getMstrOspfProcessId()!=null){

								ospfAdjcentConverse(this);
								ospfTopologyConverse(this);
							}
							  // age rises on every hello step of every interface, even when there
							  // is no OSPF process.
							  activeRouter.age++;
						}
						displayOSPFTopo(this);
						 ospCntr = 0;
						if(activeRouter.getMstrOspfProcessId()!=null)
							dueTime = mnOspfHelloInterval;

					 checkOspfNeighbor();
					}
					else{
						ospCntr++;
						// dueTime counts down between hellos and stops at -2.
						if(dueTime >= -1)
							dueTime--;
					}

					if(ospIpv6Cntr >= mnIpv6OspfHelloInterval){
						synchronized(this){
							if(activeRouter.getMstrOspfIpv6ProcessId()!=null){
								ipv6ospfadjacentconverse(this);
								ipv6OspfTopologyConverse(this);
							}
						}
						displayOSPFTopo(this);
						ospIpv6Cntr = 0;
						if(activeRouter.getMstrOspfIpv6ProcessId()!=null)
							dueIpv6Time = mnIpv6OspfHelloInterval;

					 checkOspfNeighbor();
					}
					else{
						ospIpv6Cntr++;
						dueIpv6Time--;
					}

					HashMap<String, HashMap<String, RouteVO>> udRouteMap = activeRouter.getMudRoutinTablemap();
					HashMap<String, RouteVO> udRoute = null;
					udRouteMap = activeRouter.getMudRoutinTablemap();
					udRoute = null;
					RouteVO route;
					Iterator<String> iterNetId = udRouteMap.keySet().iterator();
					while(iterNetId.hasNext()){
						String strNetId = iterNetId.next();
						udRoute = udRouteMap.get(strNetId);
						Set<String> setSubnetId = udRoute.keySet();
						Iterator<String> iterSubnetId = setSubnetId.iterator();
						while(iterSubnetId.hasNext()){
							String strSubnetId = iterSubnetId.next();
							route = udRoute.get(strSubnetId);
							try{
								//if route is connected interface
								if("C".equals(route.getMstrAlgoUsed())){
									if(!"up".equals(route.getMudOutgoing().getProtocolStatus())){
										iterSubnetId.remove();
									}
									if(udRoute.size()==0){
										iterNetId.remove();
									}
								}

							}catch(Exception e){
								LOGGER.error("Error occured in Thread while removing Routes"+e+e.getMessage());
							}
						}
					}
				}

				/*Keepalive counters; if keep alive period is -1, no keepalive is sent*/
				ranNo = Math.random();
				// A keepalive period that is not a number makes parseInt throw, and the rest of
				// the pass is skipped.
				if(Integer.parseInt(this.getMstKeepaliveperiod())!=-1){

					if(getProtocolStatus().equalsIgnoreCase("up")){
						// counter1 and counter2 cycle from 1 to 10, so each packet count rises
						// once every 10 passes. Sent packets are counted only while keepalive is
						// not -1, and received ones only while the protocol is up.
						if(counter1==10){
							nCntRcvd++;
							counter1=1;
						}else{
							counter1++;
						}

					}
					if(counter2==10){
						nCntSnt++;
						counter2=1;
					}else{
						counter2++;
					}

				}else if(getProtocolStatus().equalsIgnoreCase("up")){
					if(counter1==10){
						nCntRcvd++;
						counter1=1;
					}else{
						counter1++;
					}
				}
				/*
				 * Round trip time counters
				 * */
				//60 is selected arbitrarily. this value will be changed further w.r.t the intermediate
				//electronic devices between source and destination
				if(TmRqrd==0){
					TmRqrd=60;
				}
				TmRqrd--;
				if(TmRcvd==60){
					TmRcvd=0;
				}
				TmRcvd++;
				/**CDP hold time countdown*/
				CdpVO udTmpCdp=null;
				Iterator<CdpVO> iterCdp = mudCpdList.iterator();
				while(iterCdp.hasNext()){
					udTmpCdp=iterCdp.next();
					// Only entries owned by this interface count down, by one per pass.
					if(udTmpCdp.getLocalInterface() == this){
						udTmpCdp.setHoldTime(udTmpCdp.getHoldTime()-1);
						if(udTmpCdp.getHoldTime() <= 0){
							// At zero there are three cases. With both ends up and CDP enabled,
							// the hold time restarts at 180. With both ends up but CDP off, the
							// entry stays at zero or below and is rechecked each pass. With either
							// end down, it is removed from the device table and from this list.
							if(("up".equals(udTmpCdp.getLocalInterface().getProtocolStatus())  && ("up".equals(udTmpCdp.getConnectedInterface().getProtocolStatus())) && "enable".equals(udTmpCdp.getLocalInterface().getMstrCdp()) && "enable".equals(udTmpCdp.getConnectedInterface().getMstrCdp()))){
								udTmpCdp.setHoldTime(180);
								continue;
							}else if("up".equals(udTmpCdp.getLocalInterface().getProtocolStatus())  && ("up".equals(udTmpCdp.getConnectedInterface().getProtocolStatus()))){
								continue;
							}else{
								Device tmpDvc= this.getParentDevice();
								ArrayList<CdpVO> cdpvoTable = null;
								if(tmpDvc instanceof Switch){
									cdpvoTable=((Switch)tmpDvc).getCdpvoTable();
								}else if(tmpDvc instanceof Router){
									cdpvoTable=((Router)tmpDvc).getCdpvoTable();
								}
								cdpvoTable.remove(udTmpCdp);
								iterCdp.remove();
								continue;
							}
						}else if(udTmpCdp.getHoldTime() <= 120 && ("up".equals(udTmpCdp.getLocalInterface().getProtocolStatus())  && ("up".equals(udTmpCdp.getConnectedInterface().getProtocolStatus())) && "enable".equals(udTmpCdp.getLocalInterface().getMstrCdp()) && "enable".equals(udTmpCdp.getConnectedInterface().getMstrCdp()))){
							udTmpCdp.setHoldTime(180);
						}
					}
				}

				/*********HSRP Logic**********/
				//If CCIE or ICND1 do nothing
				if(topology.getProdVersionType().equalsIgnoreCase("ICND2") || topology.getProdVersionType().equalsIgnoreCase("CCNA")){
					setHsrpCntr(getHsrpCntr()+1);
					// HSRP runs every 20 passes, after the version-change message.
					if((getHsrpCntr()%20)==0){
						showHSRPVersionChangedErrMSg();
						executeHSRP();
						setHsrpCntr(0);
					}
					showHSRPStatusChangedLog();
					showGLBPStatusChangedLog();
					showTrackStatusChangedLog();
					/**
					 * Log license datak9 install and removal on routers
					 * */

					if(getParentDevice() instanceof Router){
						Router router = (Router)getParentDevice();
						// Each license flag is cleared after logging, so each message shows once
						// per change.
						if(router.isLicInstalled()){
							String logMsg = "*"+getParentDevice().getLogFormattedDate()+": %LICENSE-6-INSTALL: Feature datak9 1.0 was installed in this device.\n"
								   	+"UDI=CISCO2901/K9:"+router.getMstrSerialNo()+"; StoreIndex=1:Primary License Storage";
							getParentDevice().getCliDesign().restrictedCreatePrompt(logMsg);
							router.setLicInstalled(false);
						}
						if(router.isLicRemoved()){
							String logMsg = "*"+getParentDevice().getLogFormattedDate()+": %LICENSE-6-REMOVE: Feature datak9 1.0 was removed from this device.\n"
								   	+"UDI=CISCO2901/K9:"+router.getMstrSerialNo()+"; StoreIndex=1:Primary License Storage";
							getParentDevice().getCliDesign().restrictedCreatePrompt(logMsg);
							router.setLicRemoved(false);
						}
					}
				}

				/** BGP Changes**/
				if((topology.getProdVersionType().equalsIgnoreCase("ICND2") || topology.getProdVersionType().equalsIgnoreCase("CCNA")) && getParentDevice() instanceof Router && ((Router)getParentDevice()).getBgpNeighborVOList().size() >0){
					bgpUtil.scanBgpNeighbor((Router)getParentDevice());
					if(bgpUtil.isDisplayContiniousBreakMessage((Router) getParentDevice())){
						// This blocks the interface's loop for five seconds on top of the
						// one-second pass sleep.
						Thread.sleep(5000);
						bgpUtil.showBgpNeighborshipBrokenMessage((Router) getParentDevice());
					}
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					LOGGER.error(e+""+e.getMessage());
				}
			}
			catch(Exception e){
				// An exception caught here skips the one-second sleep, so the next pass starts at
				// once.
				e.printStackTrace();
				LOGGER.error("An exception occured in Thread "+e+e.getMessage());
			}
		}
	}
}
