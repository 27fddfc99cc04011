package com.melvitro.vo;
import com.melvitro.common.OSPFUtil;
import com.melvitro.common.PingUtil;
import com.melvitro.common.Validate;
import com.melvitro.utility.OspfDebugOutput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/*
 * Main class  has all the interface realted attribute and status
 */
public class InterfaceVO implements Runnable,Serializable,Comparator<InterfaceVO> {

	private String mstrState = null;
	/**
	 * Read directly from both ends in ospfAdjcentConverse; a passive end on either router blocks
	 * the adjacency.
	 */
	private boolean isPassive=false;
	/**
	 * Passed to every neighbor lookup and access-list check in ospfAdjcentConverse.
	 */
	private Topology topology;

	private OSPFUtil oSPFUtil = new OSPFUtil();
	OspfVO ausdActiveOspfVO = null;
	OspfVO ausdConnectedOspfVO = null;
	boolean isExist = false;
	/**
	 * Walks every interface connected to outgoingInterfaceVO and forms OSPFv2 adjacencies in both
	 * directions when reachability, area, network statements, timers, passive state and
	 * authentication agree. Each failed check goes to reconverseOspfNebrAreaConflict with one flag
	 * marking its kind. Outgoing interfaces on non-router devices do nothing.
	 */
	public void ospfAdjcentConverse(InterfaceVO outgoingInterfaceVO)
	{
	boolean isOutgoingAdvertised = false;
	String astrOutgoingAreaId=outgoingInterfaceVO.getMstrAreaId();

	  if(outgoingInterfaceVO.getParentDevice() instanceof Router)
	  {
		// Locks only the outgoing interface, so two runs for the same interface never interleave.
		// The neighbor interface and both routers' OSPF tables are still updated without holding
		// that neighbor's lock.
		synchronized(outgoingInterfaceVO){
		Router activeRouter=(Router)outgoingInterfaceVO.getParentDevice();
		String astrOutgoinProcessId=activeRouter.getMstrOspfProcessId();
		ArrayList ausdConnectedList=null;
		Map ougoingOspfProcessMap=null;
		ArrayList ougoingOspfAreaArrList=null;
		Map connectedProcessMap=null;

		ausdConnectedList=Validate.getAllConnectedDevices(outgoingInterfaceVO, topology);

		if(outgoingInterfaceVO.getMstrName().equals("Tunnel0")){
			ausdConnectedList=Validate.getAllConnectedDevices(outgoingInterfaceVO, topology);
		}

		boolean isRechableNeighbor = false;
		// Both the administrative and the protocol status must be "up", compared
		// case-insensitively.
		if( outgoingInterfaceVO.getStatus().equalsIgnoreCase("up") && outgoingInterfaceVO.getProtocolStatus().equalsIgnoreCase("up"))
		{

			// A null or empty neighbor list reports nothing for this interface.
			if( ( ausdConnectedList != null ) && ( ausdConnectedList.size() != 0 ) )
			for(int i=0;i<ausdConnectedList.size();i++)
			{
				InterfaceVO ausdConnectedInterface=(InterfaceVO) ausdConnectedList.get(i);

				// Each neighbor starts reachable; only the access-list checks below can clear it.
				isRechableNeighbor = true;

				// An inbound access list on either side may block the OSPF hellos
				if( !"".equals(ausdConnectedInterface.getIp()) ) {
				// The neighbor's router is checked when it has a non-IPv6 access list. Otherwise,
				// including when the neighbor is not a router, the outgoing router's lists are
				// checked instead.
				if ( ausdConnectedInterface.getParentDevice() instanceof Router && ( (Router)ausdConnectedInterface.getParentDevice() ).getApdAccessList() != null && !((Router)ausdConnectedInterface.getParentDevice() ).getApdAccessList().isEmpty() && !((Router)ausdConnectedInterface.getParentDevice() ).getMstrAccessListType().equalsIgnoreCase("IPV6") ) {

					ArrayList<InterfaceVO> arrLst=new ArrayList<InterfaceVO>();
					arrLst.add(ausdConnectedInterface);
					Iterator itr=((Router) ausdConnectedInterface.getParentDevice()).getApdAccessList().keySet().iterator();
					String key=null;
					ArrayList aalAccessList=null;
					Access_listVO ausdAccess_listVO=null;

					boolean bIn = false;
					boolean bOut = false;

					AccessGroupTblVO acvIn = null;
					AccessGroupTblVO acvOut = null;

					HashMap<String, AccessGroupTblVO> accGrpTable = ausdConnectedInterface.getAccsGrpTbl();
					if(accGrpTable.size() > 0){
						if (!accGrpTable.isEmpty()) {

							Iterator<String> itr1 = accGrpTable.keySet().iterator();
							String strKey = "";

							while(itr1.hasNext()){
								strKey = itr1.next();
								// Access-group keys carry the direction after "~", as in
								// "<group>~in"; a key without "~" throws
								// ArrayIndexOutOfBoundsException.
								String[] strArr = strKey.split("~");

								if(strArr[1].equalsIgnoreCase("in")){
									bIn = true;
									acvIn = accGrpTable.get(strKey);
								}

								if(strArr[1].equalsIgnoreCase("out")){
									bOut = true;
									acvOut = accGrpTable.get(strKey);
								}
							}
						}
					}

					// Only an inbound group triggers the check, and then every entry of every
					// access list on that router is tested. Each call overwrites the flag, so the
					// last entry tested decides reachability.
					if(bIn){
						while(itr.hasNext())
						{
							key=itr.next().toString();
							aalAccessList=(ArrayList) ((Router) ausdConnectedInterface.getParentDevice()).getApdAccessList().get(key);
							for( int k = 0; k < aalAccessList.size(); k++  )
							{
								ausdAccess_listVO=(Access_listVO) aalAccessList.get(k);

								// Source is the neighbor's IP and destination the outgoing IP; the
								// check on the outgoing router below swaps them.
								isRechableNeighbor = PingUtil.blockPingThroughACL( arrLst, ausdConnectedInterface.getIp(), outgoingInterfaceVO.getIp(), ausdAccess_listVO.getMaTcp(), new HashSet<>(), new ArrayList<>(), topology );
							}
						}
					}
				}
				else
				{
					if ( ((Router)outgoingInterfaceVO.getParentDevice() ).getApdAccessList() != null && !((Router)outgoingInterfaceVO.getParentDevice() ).getApdAccessList().isEmpty()  ) {
						if(!((Router)outgoingInterfaceVO.getParentDevice() ).getMstrAccessListType().equalsIgnoreCase("IPV6")){

							ArrayList<InterfaceVO> arrLst=new ArrayList<InterfaceVO>();
							arrLst.add(outgoingInterfaceVO);
							Iterator itr=((Router) outgoingInterfaceVO.getParentDevice()).getApdAccessList().keySet().iterator();
							String key=null;
							ArrayList aalAccessList=null;
							Access_listVO ausdAccess_listVO=null;

							boolean bIn = false;
							boolean bOut = false;

							AccessGroupTblVO acvIn = null;
							AccessGroupTblVO acvOut = null;

							HashMap<String, AccessGroupTblVO> accGrpTable = outgoingInterfaceVO.getAccsGrpTbl();
							if(accGrpTable.size() > 0){
								if (!accGrpTable.isEmpty()) {

									Iterator<String> itr1 = accGrpTable.keySet().iterator();
									String strKey = "";

									while(itr1.hasNext()){
										strKey = itr1.next();
										String[] strArr = strKey.split("~");

										if(strArr[1].equalsIgnoreCase("in")){
											bIn = true;
											acvIn = accGrpTable.get(strKey);
										}

										if(strArr[1].equalsIgnoreCase("out")){
											bOut = true;
											acvOut = accGrpTable.get(strKey);
										}
									}
								}
							}

							if(bIn){
								while(itr.hasNext())
								{
									key=itr.next().toString();
									aalAccessList=(ArrayList) ((Router) outgoingInterfaceVO.getParentDevice()).getApdAccessList().get(key);
									for( int k = 0; k < aalAccessList.size(); k++  )
									{
										ausdAccess_listVO=(Access_listVO) aalAccessList.get(k);

										isRechableNeighbor = PingUtil.blockPingThroughACL( arrLst, outgoingInterfaceVO.getIp(), ausdConnectedInterface.getIp(), ausdAccess_listVO.getMaTcp(), new HashSet<>(), new ArrayList<>(), topology );
									}
								}
							}

						}
					}
				}

				}


				// If true only then we can go for OSPF adjacency
				if( isRechableNeighbor )
				  {

					// A passive interface on either router blocks the adjacency; the pair is
					// reported with the fourth flag and nothing is recorded.
					if((outgoingInterfaceVO.isPassive|| ausdConnectedInterface.isPassive)&& (ausdConnectedInterface.getParentDevice()instanceof Router)&& (outgoingInterfaceVO.getParentDevice() instanceof Router))
					 {
						oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface,false, false, false,true, false, false,topology);
					 }


					else
				if(ausdConnectedInterface.getParentDevice() instanceof Router
						&& !ausdConnectedInterface.getParentDevice().getHostname().equalsIgnoreCase(outgoingInterfaceVO.getParentDevice().getHostname())
						&&ausdConnectedInterface.getSubnet().equals(outgoingInterfaceVO.getSubnet()))
				{
				 // The neighbor must be in the same area as the outgoing interface. Otherwise only
				 // a neighbor whose area equals this interface's previous area is reported, with
				 // the first flag.
				 if(ausdConnectedInterface.getMstrAreaId()!=null&&ausdConnectedInterface.getMstrAreaId().equals(astrOutgoingAreaId))
				 {
					Router connectedRouter=(Router)ausdConnectedInterface.getParentDevice();
					connectedProcessMap=connectedRouter.getMpdOspfMap();
					Set connectedProcessKeys=connectedProcessMap.keySet();
					Object[] connectedProcessKeysArray=connectedProcessKeys.toArray();
					for(int j=0;j<connectedProcessKeysArray.length;j++)
					{
					String connectedProcessId=connectedProcessKeysArray[j].toString();
					// Process keys containing "_ipv6" are skipped, so only IPv4 processes are
					// matched. Every such process of the neighbor that has the area is examined,
					// while the outgoing side uses only activeRouter's process id.
					if(!connectedProcessId.contains("_ipv6")){
					ArrayList connectedOspfAreaArrList=(ArrayList) connectedProcessMap.get(connectedProcessId);
					if( connectedOspfAreaArrList != null && connectedOspfAreaArrList.size() != 0 )
					for(int k=0;k<connectedOspfAreaArrList.size();k++)
					{
						Map connectedOspfAreaMap=(HashMap) connectedOspfAreaArrList.get(k);

						OspfVO ausdConnectedOspfVO=(OspfVO) connectedOspfAreaMap.get(astrOutgoingAreaId);
						if(ausdConnectedOspfVO!=null && ausdConnectedInterface.getParentDevice() instanceof Router)
						{
							ougoingOspfProcessMap=activeRouter.getMpdOspfMap();
							ougoingOspfAreaArrList= (ArrayList) ougoingOspfProcessMap.get(astrOutgoinProcessId);
							Map outgoingAreaMap=null;
							OspfVO ausdActiveOspfVO=null;

							boolean isExist = false;
							if(ougoingOspfAreaArrList!=null && ougoingOspfAreaArrList.size()!=0)
							{
								for(int l=0;l<ougoingOspfAreaArrList.size();l++)
								{
									outgoingAreaMap=(HashMap) ougoingOspfAreaArrList.get(l);
									ausdActiveOspfVO=(OspfVO) outgoingAreaMap.get(astrOutgoingAreaId);
									if(ausdActiveOspfVO!=null)
									{
										isExist = true;
										break;
									}
								}
							}
							// Holds when the outgoing process has this area; ausdActiveOspfVO then
							// refers to that area's entry.
							if(isExist)
							{
								String mstrActiveIp=null;
								String mstrConnectedIp=null;
								boolean networkIdExist=false;
								// The outgoing interface must be covered by a network statement of its area
								if(ausdActiveOspfVO.getMpdOspfNetworkTable().size()!=0){
									for(Object outNetKey:ausdActiveOspfVO.getMpdOspfNetworkTable().keySet()){
										String outgoingNetId=ausdActiveOspfVO.getMpdOspfNetworkTable().get(outNetKey).toString();
										if(outgoingNetId!=null){

											// Network table keys are split on "*". The second
											// field is used with the interface IP to compute a
											// network id, which must equal the stored value. A key
											// without "*" throws ArrayIndexOutOfBoundsException.
											String[] outgoingNetIdArr = outNetKey.toString().split("\\*");

											mstrActiveIp=Validate.getNetwork(outgoingInterfaceVO.getIp(),outgoingNetIdArr[1]);
											if(outgoingNetId.equalsIgnoreCase(mstrActiveIp)){
												networkIdExist=true;
											}
										}
									}

								}
								else{
									// An area with no network statements is passed on with the
									// third flag, as is an interface that no statement covers.
									oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface,false, false, true,false,false, false,topology);
								}
								if(networkIdExist){
								for(Object outNetKey:ausdActiveOspfVO.getMpdOspfNetworkTable().keySet()){
									String outgoingNetId=ausdActiveOspfVO.getMpdOspfNetworkTable().get(outNetKey).toString();
									if(outgoingNetId!=null){

										String[] outgoingNetIdArr = outNetKey.toString().split("\\*");

										mstrActiveIp=Validate.getNetwork(outgoingInterfaceVO.getIp(),outgoingNetIdArr[1]);
										if(outgoingNetId.equalsIgnoreCase(mstrActiveIp)){

											for(Object conNetKey:ausdConnectedOspfVO.getMpdOspfNetworkTable().keySet()){
												String conNetId=ausdConnectedOspfVO.getMpdOspfNetworkTable().get(conNetKey).toString();
												if(conNetId!=null){

													String[] conNetIdArr = conNetKey.toString().split("\\*");

													mstrConnectedIp=Validate.getNetwork(ausdConnectedInterface.getIp(),conNetIdArr[1]);
													if(mstrConnectedIp.equals(conNetId.toString())){

											  String outSubNet=Validate.getNetwork(outgoingInterfaceVO.getIp(), outgoingInterfaceVO.getSubnet());
											  String conSubNet=Validate.getNetwork(ausdConnectedInterface.getIp(), ausdConnectedInterface.getSubnet());
												if(mstrConnectedIp!=null&&mstrActiveIp!=null
														&&(outSubNet.equals(conSubNet)||mstrActiveIp.equals("0.0.0.0")||mstrConnectedIp.equals("0.0.0.0"))
														&&ausdConnectedInterface.getMnOspfDeadInterval()==outgoingInterfaceVO.getMnOspfDeadInterval()
														&&ausdConnectedInterface.getMnOspfHelloInterval()==outgoingInterfaceVO.getMnOspfHelloInterval()
														&& !ausdConnectedInterface.isPassive
														&& !outgoingInterfaceVO.isPassive)
												{

														String authOutgoingType=outgoingInterfaceVO.getOspfAuthentication();
														String authConnType;
														authConnType=ausdConnectedInterface.getOspfAuthentication();
														boolean aNeighbor=false;

														if(activeRouter.getHostname().equalsIgnoreCase("r1")){

															if(connectedRouter.getHostname().equalsIgnoreCase("r4")){

															}
														}

													// Both sides need the same authentication type and matching keys
													if(!"null".equalsIgnoreCase(authOutgoingType)&&!"null".equalsIgnoreCase(authConnType)){
														// With the same empty type on both sides, the plain
														// keys must match, compared case-insensitively. The
														// literal type "null" means no authentication.
														if(authOutgoingType.equals(authConnType)&&"".equals(authOutgoingType)){
												           String authOutgoingKey=outgoingInterfaceVO.getOspfAuthenticationkey();
												           String authConKey=ausdConnectedInterface.getOspfAuthenticationkey();
												           if(authOutgoingKey.equalsIgnoreCase(authConKey)){

												        	   aNeighbor=true;
												           }
														}
														else if(authOutgoingType.equals(authConnType)&&authOutgoingType.equalsIgnoreCase("message-digest"))
														{
															// Message-digest passes when any key id present on
															// both interfaces maps to equal, non-null keys;
															// other ids may differ.
															Map outMdKeys=outgoingInterfaceVO.getOspfMssDgstKyTbl();
															Set outSet=outMdKeys.keySet();
															Iterator out=outSet.iterator();

															Map conMdKeys=ausdConnectedInterface.getOspfMssDgstKyTbl();
															Set conSet=conMdKeys.keySet();
															String outKey="";
															String conKey="";
															Iterator con=null;
															while(out.hasNext())
															{
																outKey=out.next().toString();
																con=conSet.iterator();

																while(con.hasNext())
																{
																	conKey=con.next().toString();
																	if(outKey.equals(conKey))
																	{
																		if(outMdKeys.get(outKey)!=null&&(outMdKeys.get(outKey).equals(conMdKeys.get(conKey))))
																		{
																			aNeighbor=true;
																		}
																	}
																}

															}

														}

													}
													else if("null".equalsIgnoreCase(authOutgoingType)&&"null".equalsIgnoreCase(authConnType))
													{

														// One side set to "null" and the other not leaves
														// aNeighbor false, which is reported as an
														// authentication mismatch below.
														aNeighbor=true;

													}
												 String localInterfaceType=null;
												 // Only serial and tunnel interfaces run
												 // validateOspfNetwork; gigabit interfaces keep these
												 // flags true.
												 boolean framerelay1=true;
												 boolean framerelay2=true;
											 	if(outgoingInterfaceVO.getType()=='g'|| (outgoingInterfaceVO.getParentInterfaceVO()!=null && outgoingInterfaceVO.getParentInterfaceVO().getType()=='g'))
										 			{
										 				// The name drops the first character of the key, so
										 				// a key such as "g0/0" gives "GigabitEthernet0/0".
										 				// Subinterfaces take the type of their parent.
										 				localInterfaceType="GigabitEthernet"+outgoingInterfaceVO.getMStrKey().substring(1);
										 			}
										 		else{

										 			if(outgoingInterfaceVO.getType()=='s'|| ( outgoingInterfaceVO.getParentInterfaceVO()!=null && outgoingInterfaceVO.getParentInterfaceVO().getType()=='s'))
										 			{
										 				localInterfaceType="Serial"+outgoingInterfaceVO.getMStrKey().substring(1);
										 				framerelay1=Validate.validateOspfNetwork(outgoingInterfaceVO, ausdConnectedInterface);

										 			}
										 			else
											 			if(outgoingInterfaceVO.getType()=='t'||( outgoingInterfaceVO.getParentInterfaceVO()!=null && outgoingInterfaceVO.getParentInterfaceVO().getType()=='t')){

											 				// Tunnels are named by tunnel process number, not by
											 				// key.
											 				localInterfaceType="Tunnel"+outgoingInterfaceVO.getTunnelVO().getTunnelProcessNumber();
											 				framerelay1=Validate.validateOspfNetwork(outgoingInterfaceVO, ausdConnectedInterface);

											 			}
											 	 	}
										 		String connInterfaceType=null;
											 	if(ausdConnectedInterface.getType()=='g' || (ausdConnectedInterface.getParentInterfaceVO()!=null && ausdConnectedInterface.getParentInterfaceVO().getType()=='g'))
												 			{
											 					connInterfaceType="GigabitEthernet"+ausdConnectedInterface.getMStrKey().substring(1);
												 			}
											 		else{

											 			if(ausdConnectedInterface.getType()=='s'|| ( ausdConnectedInterface.getParentInterfaceVO()!=null && ausdConnectedInterface.getParentInterfaceVO().getType()=='s'))
												 			{
												 				connInterfaceType="Serial"+ausdConnectedInterface.getMStrKey().substring(1);
												 				framerelay2=Validate.validateOspfNetwork(ausdConnectedInterface, outgoingInterfaceVO);
												 			}
											 			else
												 			if(ausdConnectedInterface.getType()=='t'||( ausdConnectedInterface.getParentInterfaceVO()!=null && ausdConnectedInterface.getParentInterfaceVO().getType()=='s')){

													 			connInterfaceType="Tunnel"+ausdConnectedInterface.getTunnelVO().getTunnelProcessNumber();
													 			framerelay2=Validate.validateOspfNetwork(ausdConnectedInterface, outgoingInterfaceVO);
													 		}
												 	 	}
											 		if(aNeighbor)
													  {
											 			if(framerelay1&&framerelay2)
											 			{

														// Router ids must both be set and differ. Equal ids
														// print DUP_RTRID_NBR on both routers; if either id
														// is null, neither branch runs and nothing is
														// recorded or printed.
														if( ausdActiveOspfVO.getMstrRouterId()!=null && ausdConnectedOspfVO.getMstrRouterId() != null && !ausdActiveOspfVO.getMstrRouterId().equals( ausdConnectedOspfVO.getMstrRouterId())  )
													 {
													 	  // Each side is recorded independently. This router's
													 	  // tables get an entry only when isExist returns true
													 	  // for the pair in this order; the neighbor side is
													 	  // decided the same way below with the pair reversed.
													 	  boolean aAdd = isExist( ausdActiveOspfVO.getMalOspfAdjacentTable(), outgoingInterfaceVO, ausdConnectedInterface );

													 	  if( aAdd )
													 	  {

													 		  // Rechecks that both interfaces share a network and
													 		  // that both are up; this is the first check of the
													 		  // neighbor's own status.
													 		  if( Validate.getNetwork(outgoingInterfaceVO.getIp(), outgoingInterfaceVO.getSubnet() ).equals( Validate.getNetwork( ausdConnectedInterface.getIp(), ausdConnectedInterface.getSubnet() )  ) && outgoingInterfaceVO.getStatus().equalsIgnoreCase("up") && outgoingInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") && ausdConnectedInterface.getStatus().equalsIgnoreCase("up") && ausdConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") )
													 		  {
													 			 outgoingInterfaceVO.setOspfNeighbor(true);
													 			 ausdConnectedInterface.setOspfNeighbor(true);

													 			// The new entries list the local interface first and
													 			// carry the local interface's cost, so each router's
													 			// tables hold its own view of the link.
													 			ausdActiveOspfVO.setOspfNbrCreationTime(oSPFUtil.getDate());
																ausdActiveOspfVO.getMalOspfAdjacentTable().add(new OspfAdjacentTable(outgoingInterfaceVO, ausdConnectedInterface, outgoingInterfaceVO.getMstrInterfaceCost()));
																ausdActiveOspfVO.getMalOspfTopologyTable().add(new OspfTopologyTable(outgoingInterfaceVO, ausdConnectedInterface, ausdConnectedInterface,outgoingInterfaceVO.getMstrInterfaceCost()));
																outgoingInterfaceVO.setOspfNberCretnTimestamp(System.currentTimeMillis());
																// DR/BDR election only on multi-access links
																if(!ausdConnectedInterface.getFrameRelayOspfLinkType().contains("point"))
																{
																	oSPFUtil.getInterfaceForDRBDRAlgo(ausdConnectedInterface,activeRouter, topology);
																	oSPFUtil.getDRInterfaceVo(activeRouter,outgoingInterfaceVO);
																}

													 			// Two DROTHER interfaces report 2Way; any other
													 			// pairing reports FULL.
													 			String mstrState="FULL";
														 			if((outgoingInterfaceVO.getMstrState()!=null&&outgoingInterfaceVO.getMstrState().equalsIgnoreCase("DROTHER"))&&(ausdConnectedInterface.getMstrState()!=null&&ausdConnectedInterface.getMstrState().equalsIgnoreCase("DROTHER")))
														 			{
														 				mstrState="2Way";
														 			}

														 			if(activeRouter.isOspfDebug()){
														 			// With debug on, the router's "history2" entry is
														 			// read. When it holds both "shutdown" and "no
														 			// shutdown", shut/no-shut output is printed on both
														 			// routers; otherwise only the new-process output is
														 			// printed on this router.
														 			if(((History)activeRouter.getHashHistoryMap().get("history2")).arrList.contains("shutdown")&&((History)activeRouter.getHashHistoryMap().get("history2")).arrList.contains("no shutdown"))
													 				{
														 				activeRouter.getCliDesign().restrictedCreatePrompt(OspfDebugOutput.getOspfV2InterfaceShutNoShutOutputOnOutIntf(outgoingInterfaceVO,ausdConnectedInterface,ausdActiveOspfVO.getMstrRouterId(),ausdConnectedOspfVO.getMstrRouterId(),activeRouter.getLogFormattedDate()));
																		connectedRouter.getCliDesign().restrictedCreatePrompt(OspfDebugOutput.getOspfV2InterfaceShutNoShutOutputOnConnIntf(ausdConnectedInterface, outgoingInterfaceVO,ausdConnectedOspfVO.getMstrRouterId(),ausdActiveOspfVO.getMstrRouterId(),connectedRouter.getLogFormattedDate()));
													 				}
													 				else
														 			{
														 				activeRouter.getCliDesign().restrictedCreatePrompt(OspfDebugOutput.getNewOspfV2ProcessOutput(outgoingInterfaceVO,ausdConnectedInterface,ausdActiveOspfVO.getMstrRouterId(),ausdConnectedOspfVO.getMstrRouterId(),activeRouter.getLogFormattedDate()));

														 			}
														 			}
														 			activeRouter.getCliDesign().restrictedCreatePrompt("*"+activeRouter.getLogFormattedDate()+": %OSPF-5-ADJCHG: Process "+activeRouter.getMstrOspfProcessId()+", "+"Nbr "+ausdConnectedOspfVO.getMstrRouterId()+" on "+localInterfaceType+" from LOADING to "+mstrState+", Loading Done");
													 			}
													 	  }
														 		else if(outgoingInterfaceVO.getType() =='g'&&outgoingInterfaceVO.getFrameRelayOspfLinkType().equalsIgnoreCase("point-to-point"))
														 		{
														 			oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface,false, false, false,false, false, false,topology);
														 		}
														 		aAdd = isExist( ausdConnectedOspfVO.getMalOspfAdjacentTable(),  ausdConnectedInterface,outgoingInterfaceVO );
														 		if( aAdd )
													 	  	{

														 		  if( Validate.getNetwork(outgoingInterfaceVO.getIp(), outgoingInterfaceVO.getSubnet() ).equals( Validate.getNetwork( ausdConnectedInterface.getIp(), ausdConnectedInterface.getSubnet() )  ) && outgoingInterfaceVO.getStatus().equalsIgnoreCase("up") && outgoingInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") && ausdConnectedInterface.getStatus().equalsIgnoreCase("up") && ausdConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") )
														 		  {
														 			 ausdConnectedOspfVO.setOspfNbrCreationTime(oSPFUtil.getDate());
														 				// The neighbor side runs only the election step; the
														 				// DR lookup is made on the outgoing side alone.
														 				if(!outgoingInterfaceVO.getFrameRelayOspfLinkType().contains("point"))
														 			{
														 				oSPFUtil.getInterfaceForDRBDRAlgo(outgoingInterfaceVO,connectedRouter, topology);
														 			}

														 			String mstrState="FULL";
															 			if((outgoingInterfaceVO.getMstrState()!=null&&outgoingInterfaceVO.getMstrState().equalsIgnoreCase("DROTHER"))&&(ausdConnectedInterface.getMstrState()!=null&&ausdConnectedInterface.getMstrState().equalsIgnoreCase("DROTHER")))
															 			{
															 				mstrState="2Way";
															 			}

																	ausdConnectedInterface.setOspfNberCretnTimestamp(System.currentTimeMillis());
																	ausdConnectedOspfVO.getMalOspfAdjacentTable().add(new OspfAdjacentTable(ausdConnectedInterface, outgoingInterfaceVO, ausdConnectedInterface.getMstrInterfaceCost()));

																	ausdConnectedOspfVO.getMalOspfTopologyTable().add(new OspfTopologyTable(ausdConnectedInterface, outgoingInterfaceVO,outgoingInterfaceVO, ausdConnectedInterface.getMstrInterfaceCost()));
														 			if(connectedRouter.isOspfDebug()){
														 			connectedRouter.getCliDesign().restrictedCreatePrompt(OspfDebugOutput.getNewOspfV2ProcessOutput(ausdConnectedInterface, outgoingInterfaceVO,ausdConnectedOspfVO.getMstrRouterId(),ausdActiveOspfVO.getMstrRouterId(),connectedRouter.getLogFormattedDate()));
														 			}

														 			connectedRouter.getCliDesign().restrictedCreatePrompt("*"+connectedRouter.getLogFormattedDate()+": %OSPF-5-ADJCHG: Process "+connectedRouter.getMstrOspfProcessId()+", "+"Nbr "+ausdActiveOspfVO.getMstrRouterId()+" on "+connInterfaceType+" from LOADING to "+mstrState+", Loading Done");
													 			}
													 	  	}
														 		else if(outgoingInterfaceVO.getType() =='g'&&outgoingInterfaceVO.getFrameRelayOspfLinkType().equalsIgnoreCase("point-to-point"))
														 		{
														 			oSPFUtil.reconverseOspfNebrAreaConflict(ausdConnectedInterface, outgoingInterfaceVO,false, false, false,false, false, false,topology);
														 		}
													 }
													 else
													 {
													 		// Same router id on both ends
													 		if(ausdActiveOspfVO.getMstrRouterId() != null && ausdConnectedOspfVO.getMstrRouterId() != null )
													 				{
													 					activeRouter.getCliDesign().restrictedCreatePrompt("*"+activeRouter.getLogFormattedDate()+": %OSPF-4-DUP_RTRID_NBR: OSPF detected duplicate router-id "+ausdActiveOspfVO.getMstrRouterId()+" from "+ausdConnectedInterface.getIp()+" on interface "+localInterfaceType);
													 					connectedRouter.getCliDesign().restrictedCreatePrompt("*"+connectedRouter.getLogFormattedDate()+": %OSPF-4-DUP_RTRID_NBR: OSPF detected duplicate router-id "+ausdConnectedOspfVO.getMstrRouterId()+" from "+outgoingInterfaceVO.getIp()+" on interface "+connInterfaceType);
													 				}
													 }
											 			}
													  }
											 		else
											 		{
											 			// The second flag marks the failed authentication
											 			// check.
											 			oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface,false, true, false,false, false, false,topology);
											 		}
												}
											 		else
											 		{
											 			if(mstrConnectedIp!=null&&mstrActiveIp!=null
															&&!( outSubNet.equals(conSubNet)||mstrActiveIp.equals("0.0.0.0")||mstrConnectedIp.equals("0.0.0.0") )
															||ausdConnectedInterface.getMnOspfDeadInterval()!=outgoingInterfaceVO.getMnOspfDeadInterval()
															||ausdConnectedInterface.getMnOspfHelloInterval()!=outgoingInterfaceVO.getMnOspfHelloInterval())
															{
											 				// The fifth flag marks a network, dead interval or
											 				// hello interval mismatch.
											 				oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface,false, false, false,false, true, false,topology);
															}
											 		}
													}
												}
											}
										}
									}
								}
								}
								else
								{
									oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface,false, false, true,false, false, false,topology);
								}
							}

						}

					}
					}
					}
				 }//end of mstrAreaId
				 else
				 {
					 if( ( ausdConnectedInterface.getMstrAreaId() != null ) && ( ausdConnectedInterface.getMstrAreaId().equals( outgoingInterfaceVO.getPrviousAreaId() ) ) )
					 {
						 oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface,true, false, false,false, false, false,topology);
					 }
				 }
				}
				else if(ausdConnectedInterface.getParentDevice() instanceof Router)
				{
					// Report only hello/dead interval and subnet mismatches
					Router connectedRouter=(Router)ausdConnectedInterface.getParentDevice();
					// A neighbor router on a different subnet or with the same hostname never
					// forms an adjacency; only network and timer mismatches are reported. Areas
					// are not compared on this path.
					connectedProcessMap=connectedRouter.getMpdOspfMap();
					Set connectedProcessKeys=connectedProcessMap.keySet();
					Object[] connectedProcessKeysArray=connectedProcessKeys.toArray();
					for(int j=0;j<connectedProcessKeysArray.length;j++)
					{
					String connectedProcessId=connectedProcessKeysArray[j].toString();
					if(!connectedProcessId.contains("_ipv6")){
					ArrayList connectedOspfAreaArrList=(ArrayList) connectedProcessMap.get(connectedProcessId);
					if( connectedOspfAreaArrList != null && connectedOspfAreaArrList.size() != 0 )
					for(int k=0;k<connectedOspfAreaArrList.size();k++)
					{
						Map connectedOspfAreaMap=(HashMap) connectedOspfAreaArrList.get(k);

						OspfVO ausdConnectedOspfVO=(OspfVO) connectedOspfAreaMap.get(astrOutgoingAreaId);
						if(ausdConnectedOspfVO!=null && ausdConnectedInterface.getParentDevice() instanceof Router)
						{
							ougoingOspfProcessMap=activeRouter.getMpdOspfMap();
							ougoingOspfAreaArrList= (ArrayList) ougoingOspfProcessMap.get(astrOutgoinProcessId);
							Map outgoingAreaMap=null;
							OspfVO ausdActiveOspfVO=null;

							boolean isExist = false;
							if(ougoingOspfAreaArrList!=null && ougoingOspfAreaArrList.size()!=0)
							{
								for(int l=0;l<ougoingOspfAreaArrList.size();l++)
								{
									outgoingAreaMap=(HashMap) ougoingOspfAreaArrList.get(l);
									ausdActiveOspfVO=(OspfVO) outgoingAreaMap.get(astrOutgoingAreaId);
									if(ausdActiveOspfVO!=null)
									{
										isExist = true;
										break;
									}
								}
							}
							if(isExist)
							{
								String mstrActiveIp=null;
								String mstrConnectedIp=null;
								boolean networkIdExist=false;
								if(ausdActiveOspfVO.getMpdOspfNetworkTable().size()!=0){
									for(Object outNetKey:ausdActiveOspfVO.getMpdOspfNetworkTable().keySet()){
										String outgoingNetId=ausdActiveOspfVO.getMpdOspfNetworkTable().get(outNetKey).toString();
										if(outgoingNetId!=null){

											String[] outgoingNetIdArr = outNetKey.toString().split("\\*");

											mstrActiveIp=Validate.getNetwork(outgoingInterfaceVO.getIp(),outgoingNetIdArr[1]);
											if(outgoingNetId.equalsIgnoreCase(mstrActiveIp)){
												networkIdExist=true;
											}
										}
									}

								}
								else{
									oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface,false, false, true,false,false, false,topology);
								}
								if(networkIdExist){
								for(Object outNetKey:ausdActiveOspfVO.getMpdOspfNetworkTable().keySet()){
									String outgoingNetId=ausdActiveOspfVO.getMpdOspfNetworkTable().get(outNetKey).toString();
									if(outgoingNetId!=null){

										String[] outgoingNetIdArr = outNetKey.toString().split("\\*");

										mstrActiveIp=Validate.getNetwork(outgoingInterfaceVO.getIp(),outgoingNetIdArr[1]);
										if(outgoingNetId.equalsIgnoreCase(mstrActiveIp)){

											for(Object conNetKey:ausdConnectedOspfVO.getMpdOspfNetworkTable().keySet()){
												String conNetId=ausdConnectedOspfVO.getMpdOspfNetworkTable().get(conNetKey).toString();
												if(conNetId!=null){

													String[] conNetIdArr = conNetKey.toString().split("\\*");

													mstrConnectedIp=Validate.getNetwork(ausdConnectedInterface.getIp(),conNetIdArr[1]);
													if(mstrConnectedIp.equals(conNetId.toString())){

														String outSubNet=Validate.getNetwork(outgoingInterfaceVO.getIp(), outgoingInterfaceVO.getSubnet());
														String conSubNet=Validate.getNetwork(ausdConnectedInterface.getIp(), ausdConnectedInterface.getSubnet());
											 			if(mstrConnectedIp!=null&&mstrActiveIp!=null
															&&!( outSubNet.equals(conSubNet)||mstrActiveIp.equals("0.0.0.0")||mstrConnectedIp.equals("0.0.0.0") )
															||ausdConnectedInterface.getMnOspfDeadInterval()!=outgoingInterfaceVO.getMnOspfDeadInterval()
															||ausdConnectedInterface.getMnOspfHelloInterval()!=outgoingInterfaceVO.getMnOspfHelloInterval())
															{
											 				// Same fifth flag as in the adjacency path, for a
											 				// network or timer mismatch.
											 				oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface,false, false, false,false, true, false,topology);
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
				else
				{
					// A neighbor unreachable through an access list is reported with the same
					// fourth flag as the passive case.
					oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface,false, false, false,true, false, false,topology);
				}

				}
				}//end if

				else
				{
					// If the outgoing interface is not up in both status and protocol, it is
					// reported with no neighbor and every flag false.
					oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, null,false, false, false,false, false, false,topology);

				}
				}//end of synchronisation

		}
	  }

}
