package com.melvitro.command;
import com.melvitro.common.Validate;
import com.melvitro.vo.ArpVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Ipv6RouteVO;
import com.melvitro.vo.NatTranslations;
import com.melvitro.vo.RouteVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class Ping extends AncestorCommand implements Serializable{

	boolean blNetworkFound=false;
	public boolean isReachable=false;
	private String mstrTransIP="";
	private String insideLocal="";
	private String pingType="ping";
	private boolean isNatPing=false;
	 private boolean isBack=false;
	private boolean isRoundOneNatTrans=false;
	NatTranslations natTranslations=null;
	private boolean isInsideFound=false;
	private boolean isStartedRouter=false;
	private ArrayList alpath2=new ArrayList<>();
	 private boolean blConnectedFound=false;
	 
	 public boolean isreachableRouter(com.melvitro.vo.Router activeRouter,String aip, ArrayList<InterfaceVO> aalPath,HashMap<String,ArpVO> hmArp, String astrTransIP, boolean isBack, String deviceNameOfHmArp, Topology topology)
		{
		 
		 // The network check runs only until it first succeeds and then stays true for this Ping's
		 // lifetime.
		 if(!blNetworkFound)
			 blNetworkFound=isInNetwork(aip,activeRouter, topology);
		 ArrayList<InterfaceVO> arrinVo=aalPath;
		boolean flag=false;
			Device srcDevice = null;
		flag=isReachableSelf(activeRouter,aip,arrinVo,srcDevice,hmArp, deviceNameOfHmArp, topology); 
				
					// The NAT branch runs only on a router not already visited and only on the
					// outbound leg; the nested ping below relies on this to avoid re-entering it.
					if(!flag && activeRouter.isNatEnabled() && !activeRouter.isVisited() && !isBack)
					{
						String strTempinsideLocal=insideLocal;
						insideLocal=strTempinsideLocal;
						// With no inside-local address yet, the first NAT outside interface's IP
						// is used as the source for the translation lookup.
						if(insideLocal.equalsIgnoreCase("") && !activeRouter.getNatOutsideList().isEmpty())
						{
							List alOut=new ArrayList(activeRouter.getNatOutsideList());
							insideLocal=((InterfaceVO)(alOut.get(0))).getIp();
						}
						// The translation is looked up at most once per Ping, and only after the
						// inside side was found or the ping started on this router.
						if(natTranslations == null && !isRoundOneNatTrans &&(isInsideFound||isStartedRouter))
						{
							natTranslations = activeRouter.getTranslation(insideLocal, aip,pingType,topology);
							isRoundOneNatTrans = true;
						}
						
					  if(natTranslations != null )
					   {
						  astrTransIP=natTranslations.getInsideGlobal();
					  
						// The router is marked visited before the nested ping so that ping skips
						// the NAT branch, and is cleared again afterwards.
						activeRouter.setVisited(true);
						activeRouter.setCommand("ping "+aip);
					       activeRouter.setNatSource(astrTransIP);
					   this.isNatPing = false;
						 this.mstrTransIP=astrTransIP;
						
							// ping again from this router using the translated source address
							Ping ping=new Ping(activeRouter,false,aip,"icmp", alpath2, astrTransIP, true, natTranslations, pingType, topology);
							
							if(ping.isReachable)
							{
								  this.isBack=true;
								 flag=true;
							}else{
								flag=false;
								// A failed translated ping takes 5 off the router's translation
								// hit count.
								activeRouter.setHitsTranslations(activeRouter.getHitsTranslations()-5);
							}
							
							activeRouter.setVisited(false);
							if(!this.isBack)
							  flag=isReachableDC(activeRouter,aip,false, new HashSet<String>(), arrinVo,hmArp,mstrTransIP,false, deviceNameOfHmArp, topology);
						}
					  else
					   {
						  // Without a translation, connected routes are tried with the last flag
						  // set, then static routes.
						  flag=isReachableDC(activeRouter,aip,false,new HashSet<String>(),arrinVo,hmArp,mstrTransIP,true, deviceNameOfHmArp, topology); 
						  if(!flag)
						  {
							  flag=isReachableSR(activeRouter,aip,new HashSet<String>(),arrinVo,hmArp, deviceNameOfHmArp, topology);
						  }
					   } 
					} 
					else
					{  
						flag=isReachableSelf(activeRouter,aip,arrinVo,srcDevice,hmArp, deviceNameOfHmArp, topology);

						if(!flag)
						{
							if(activeRouter.isNatEnabled() && this.isBack)
							{
								flag =isReachableDC(activeRouter,aip,false,new HashSet<String>(),arrinVo,hmArp,mstrTransIP, false, deviceNameOfHmArp, topology); 
							}
							else if(activeRouter.isNatEnabled() && !this.isBack)
							{
								flag =isReachableDC(activeRouter,aip,false,new HashSet<String>(), arrinVo,hmArp,mstrTransIP,true, deviceNameOfHmArp, topology); 
							}
							else
							flag=isReachableDC(activeRouter,aip,false,new HashSet<String>(), arrinVo,hmArp,mstrTransIP,false, deviceNameOfHmArp, topology);
						
						}if(!flag && !blConnectedFound)
						{
							if(activeRouter.isNatEnabled())
							{
								flag=isReachableSR(activeRouter,aip,new HashSet<String>(),arrinVo,hmArp,deviceNameOfHmArp, topology);
							}else
							flag=isReachableSR(activeRouter,aip,new HashSet<String>(),arrinVo,hmArp, deviceNameOfHmArp,topology);
						
						}
					
					}
			
			return flag;
		}
	  
	public boolean isInNetwork(String Ip1,com.melvitro.vo.Router activeRouter, Topology topology)
		{
			HashMap<String,RouteVO> udClasslessRoutes;
			HashMap<String,HashMap<String,RouteVO>> udRouteMap;
			if("".equals(Ip1))
				return false;
			// Connected and static routes are added first so the lookup also sees directly
			// attached networks.
			com.melvitro.command.show.Ip.addConnectedStatic(activeRouter, topology);

			udRouteMap=activeRouter.getMudRoutinTablemap();
		
			// Routes are grouped by classful network; a destination whose classful network has no
			// group is never in the network.
			String classfulNetId=Validate.getNetwork(Ip1,null);
			if(udRouteMap.containsKey(classfulNetId))
			{
				udClasslessRoutes=udRouteMap.get(classfulNetId);
				Iterator<String> iterate=udClasslessRoutes.keySet().iterator();
				String strSubnetId=null;
				while(iterate.hasNext())
				{
					strSubnetId=iterate.next();
					RouteVO tmpRoute=udClasslessRoutes.get(strSubnetId);
					if(tmpRoute.getMudOutgoing()!=null && (strSubnetId.equalsIgnoreCase(Validate.getNetwork(Ip1,tmpRoute.getMudOutgoing().getSubnet()))))
					{
						return true;
					}
					if(!"".equals(Ip1) && !"".equals(tmpRoute.getMstrSubnet()) && tmpRoute.getMstrIp()!=null)
					{String netIdping=Validate.getNetwork(Ip1,tmpRoute.getMstrSubnet());
				String srtbnetId=Validate.getNetwork(tmpRoute.getMstrIp(),tmpRoute.getMstrSubnet());
				if(netIdping.equalsIgnoreCase(srtbnetId))
				   {
					return true;
					 
				   }
					}
						
				}    
				return false;
			}else
			{
				
				return false;
			}
			
		}
		
		public boolean isInIpv6Network(Device mudDevice,String ipv6Address, Topology topology)
		{
		boolean blFail=true;boolean blBothway=true;
		if("".equals(ipv6Address))
			return false;
		com.melvitro.vo.Router activeRouter=null; Switch activeSwitch=null;
		HashMap<String, ArrayList<Ipv6RouteVO>> udRoutingMap=null;
		if (mudDevice instanceof com.melvitro.vo.Router)
		{
			activeRouter = (com.melvitro.vo.Router) mudDevice;
			// Connected and local IPv6 entries are added before the table is read.
			com.melvitro.command.show.Ipv6.addConnectedLocal(mudDevice, topology);
			udRoutingMap=activeRouter.getIpv6RoutingTable();
		}else if(mudDevice instanceof Switch)
		{
			activeSwitch = (Switch) mudDevice;
			com.melvitro.command.show.Ipv6.addConnectedLocal(mudDevice, topology);
			udRoutingMap=activeSwitch.getIpv6RoutingTable();
		}	
		Iterator<String> udRouteItr=udRoutingMap.keySet().iterator();
		String netId=null,strSubnetId=null;
		int mask;
		while(udRouteItr.hasNext() && blFail)
		{
			 netId=udRouteItr.next();
			 // The prefix length comes from the first route stored under each key.
			 mask=udRoutingMap.get(netId).get(0).getIpv6Mask();
			strSubnetId=com.melvitro.command.show.Ipv6.getSubnetId(Validate.getIpv6Subnet((Validate.getCompleteIPV6Address(ipv6Address)),mask),null);
			
			// Keys may carry a "CON" marker, which is stripped before comparing.
			if(Validate.equalIPV6Subnets(netId.replaceAll("CON", ""),strSubnetId))
			return true;
		}
		return false;
		}

}
