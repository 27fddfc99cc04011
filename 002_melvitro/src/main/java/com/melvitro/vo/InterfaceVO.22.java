package com.melvitro.vo;
import com.melvitro.common.Validate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Represents each Interface in a Device
 */
public class InterfaceVO implements Runnable, Serializable, Comparator<InterfaceVO> {
	private boolean bDCECable = false;
	private String mstrAsNo = null;
	private boolean bflagppp=false;
	private String mstrReferenceBandwidth="100";
	private char type;
	private String mstrNetworkId=null;
	private String mstrAreaId=null;
	private String mstrState=null;
	private String mstrRouterId=null;
	private String mstrPriviousAreaId=null;
	
	public int count=30;
	boolean isExist=false;

	/**
	 * IPv6 counterpart of isExist. Returns true when no neighbour entry shares an address and type
	 * with the connected interface, false on the first match, and true for an empty list.
	 */
	public static boolean isExistForIpv6(ArrayList aalNbrList,InterfaceVO outgoingInterfaceVO,InterfaceVO audConnectedInterafec)
	{
		ArrayList<IPV6AddressVO> connAddrs=audConnectedInterafec.getIpv6Info().getIpv6AddressList();
		ArrayList<IPV6AddressVO> tempConnAddrs=new ArrayList<IPV6AddressVO>();
		Iterator<IPV6AddressVO> connItr=null;
		// An interface without global IPv6 addresses is matched by its link-local address alone.
		// That address is wrapped in a temporary entry with mask 16, so the loop below handles
		// both cases the same way.
		if(connAddrs.size()==0)
		{
			IPV6AddressVO ipv6AddressVO=new IPV6AddressVO();
			ipv6AddressVO.setIpv6Address(audConnectedInterafec.getIpv6Info().getLinkLocalAddress());
			ipv6AddressVO.setIpv6Mask(16);
			tempConnAddrs.add(ipv6AddressVO);
			connItr=tempConnAddrs.iterator();
		}
		else
		{
			connItr=connAddrs.iterator();
		}
		while(connItr.hasNext())
		{
			IPV6AddressVO connAddr=connItr.next();
			String	connAddress=connAddr.getIpv6Address();

			char type=audConnectedInterafec.getType();
			String existingCost="0";
			String newCost="0";
			if(aalNbrList!=null && aalNbrList.size()==0){
				return true;
			}
			for (int i=0;i<aalNbrList.size();i++)
			{
				OspfAdjacentTable audOspfAdjacentTable= (OspfAdjacentTable)aalNbrList.get(i);

				InterfaceVO audNberInterface=audOspfAdjacentTable.getConnectedInterface();
				// Neighbours on routers without an OSPF IPv6 process id, or without IPv6 info, are
				// never matched.
				if(((Router)audNberInterface.getParentDevice()).getMstrOspfIpv6ProcessId()!=null&&audNberInterface.getIpv6Info()!=null)
				{
					ArrayList<IPV6AddressVO> topoAddrs=audNberInterface.getIpv6Info().getIpv6AddressList();
					ArrayList<IPV6AddressVO> tempTopoAddrs=new ArrayList<IPV6AddressVO>();
					Iterator<IPV6AddressVO> topoItr=null;
					// Same link-local fallback as for the connected interface, so a link-local
					// address can match a neighbour's link-local address.
					if(topoAddrs.size()==0)
					{
						IPV6AddressVO ipv6AddressVO=new IPV6AddressVO();
						ipv6AddressVO.setIpv6Address(audNberInterface.getIpv6Info().getLinkLocalAddress());
						ipv6AddressVO.setIpv6Mask(16);
						tempTopoAddrs.add(ipv6AddressVO);
						topoItr=tempTopoAddrs.iterator();
					}
					else
					{
						topoItr=topoAddrs.iterator();
					}
					while(topoItr.hasNext())
					{
						IPV6AddressVO topoAddr=topoItr.next();
						String	topoAddress=topoAddr.getIpv6Address();
						// Addresses are compared as exact strings, so two spellings of the same
						// IPv6 address do not match.
						if(topoAddress.equals(connAddress))
							if(type==audNberInterface.getType()){
								existingCost=audOspfAdjacentTable.getMstrOspfCost();
								newCost=outgoingInterfaceVO.getMstrInterfaceCostForIpv6();
								if(audOspfAdjacentTable!=null&&audOspfAdjacentTable.getOutgoingInterface()==outgoingInterfaceVO)
									if(!existingCost.equals(newCost)){
										audOspfAdjacentTable.getOutgoingInterface().setMstrInterfaceCost(newCost);
									}
								if(audOspfAdjacentTable!=null&&audOspfAdjacentTable.getOutgoingInterface()==outgoingInterfaceVO){
									audOspfAdjacentTable.getOutgoingInterface().setMstrInterfaceCost(newCost);
									return false;
								}
								return false;


							}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Returns true when the connected interface is not yet in the neighbour list, and false as
	 * soon as an entry with the same IP and the same interface type is found. An empty list counts
	 * as not present. The first match ends the search.
	 */
	public static boolean isExist(ArrayList aalNbrList,InterfaceVO outgoingInterfaceVO,InterfaceVO audConnectedInterafec)
	{
		String astrConnectIp=	audConnectedInterafec.getIp();
		char type=audConnectedInterafec.getType();
		String existingCost="0";
		String newCost="0";
		if(aalNbrList!=null && aalNbrList.size()==0){
			return true;
		}
		for (int i=0;i<aalNbrList.size();i++)
		{
			OspfAdjacentTable audOspfAdjacentTable= (OspfAdjacentTable)aalNbrList.get(i);

			InterfaceVO audNberInterface=audOspfAdjacentTable.getConnectedInterface();
			// A match needs both the same IP string and the same type char. An entry with the same
			// IP but a different type does not stop the search.
			if(audNberInterface.getIp().equals(astrConnectIp))
				if(type==audNberInterface.getType()){
					existingCost=audOspfAdjacentTable.getMstrOspfCost();
					newCost=outgoingInterfaceVO.getMstrInterfaceCost();
					if(audOspfAdjacentTable!=null&&audOspfAdjacentTable.getOutgoingInterface()==outgoingInterfaceVO)
						if(!existingCost.equals(newCost)){
							audOspfAdjacentTable.getOutgoingInterface().setMstrInterfaceCost(newCost);
						}
					if(audOspfAdjacentTable!=null&&audOspfAdjacentTable.getOutgoingInterface()==outgoingInterfaceVO){
						audOspfAdjacentTable.getOutgoingInterface().setMstrInterfaceCost(newCost);
						return false;
					}
					return false;


				}
		}
		return true;
	}


	/**
	 * The network id is always derived from the current IP and subnet, and the stored
	 * mstrNetworkId field is not read here. Returns null when either value is null or blank.
	 */
	public String getMstrNetworkId() {
		if(getIp()==null || getIp().trim().equals("") || getSubnet()==null || getSubnet().trim().equals(""))
			return null;
		return Validate.getNetwork(getIp(), getSubnet());
	}

	/**
	 * Returns null when the interface has no IPv6 info. Otherwise it falls back to the link-local
	 * address when no listed address was picked.
	 */
	public String getIpv6MstrNetworkId() {
		if(getIpv6Info()!=null)
		{
			getConnectedInterface();
			ArrayList<IPV6AddressVO> intfAddrs=getIpv6Info().getIpv6AddressList();
			Iterator<IPV6AddressVO> intfItr=intfAddrs.iterator();
			String ipv6Address="";
			int ipv6Mask=0;
			while(intfItr.hasNext())
			{
				IPV6AddressVO intfAddr=intfItr.next();
				String intfSubnet=Validate.getIpv6Subnet(intfAddr.getIpv6Address(), intfAddr.getIpv6Mask());
				String connSubnet=Validate.getIpv6Subnet(intfAddr.getIpv6Address(), intfAddr.getIpv6Mask());
				if(Validate.equalIPV6Subnets(intfSubnet, connSubnet))
				{
					ipv6Address=intfAddr.getIpv6Address();
					ipv6Mask=intfAddr.getIpv6Mask();
					break;
				}
			}
			if(ipv6Address.equals(""))
			{
				//check for link local addresss
				ipv6Address=getIpv6Info().getLinkLocalAddress();

			}
			// A mask of 0 is replaced by 16, so the link-local fallback yields a /16 subnet.
			if(ipv6Mask==0)
			{
				ipv6Mask=16;
			}
			return Validate.getIpv6Subnet(ipv6Address, ipv6Mask);
		}
		return null;

	}

	public void setMstrNetworkId(String mstrNetworkId) {
		this.mstrNetworkId = mstrNetworkId;
	}

	/**
	 * @return Returns the mstrAreaId.
	 */
	public String getMstrAreaId() {
		return mstrAreaId;
	}

	/**
	 * @param mstrAreaId
	 *            The mstrAreaId to set.
	 */
	public void setMstrAreaId(String mstrAreaId) {
		this.mstrAreaId = mstrAreaId;
	}

	/**
	 * @return Returns the mstrState.
	 */
	public String getMstrState() {
		return mstrState;
	}

	/**
	 * @param mstrState
	 *            The mstrState to set.
	 */
	public void setMstrState(String mstrState) {
		this.mstrState = mstrState;
	}

	/**
	 * @return Returns the mstrRouterId.
	 */
	public String getMstrRouterId() {
		return mstrRouterId;
	}

	/**
	 * @param mstrRouterId
	 *            The mstrRouterId to set.
	 */
	public void setMstrRouterId(String mstrRouterId) {
		this.mstrRouterId = mstrRouterId;
	}






	public boolean isBflagppp() {
		return bflagppp;
	}

	public void setBflagppp(boolean bflagppp) {
		this.bflagppp = bflagppp;
	}

	/**
	 * @return Returns the mstrPriviousAreaId.
	 */
	public String getMstrPriviousAreaId() {
		return mstrPriviousAreaId;
	}

	/**
	 * @param mstrPriviousAreaId
	 *            The mstrPriviousAreaId to set.
	 */
	public void setMstrPriviousAreaId(String mstrPriviousAreaId) {
		this.mstrPriviousAreaId = mstrPriviousAreaId;
	}


	/**
	 * Whether this Interface is DC CE or not
	 * 
	 * @return
	 */
	public boolean isBDCECable() {
		return bDCECable;
	}

	/**
	 * Setting Whether this Interface is DC CE or not
	 * 
	 * @param cable
	 */
	public void setBDCECable(boolean cable) {
		bDCECable = cable;
	}

	public String getMstrAsNo() {
		return mstrAsNo;
	}

	public void setMstrAsNo(String mstrAsNo) {
		this.mstrAsNo = mstrAsNo;
	}

	/**
	 * Prints RIP debug output for updates sent out of the given interface
	 * and received by the routers connected to it.
	 * 
	 * @param infVo
	 */
	public static void ripDebug(InterfaceVO infVo)
	{
		if(infVo.getParentDevice() instanceof Router){
			Router activeRouter=(Router)infVo.getParentDevice();
			RipVO ripVo=activeRouter.getMudRipVo();
			ArrayList<RipNeighbourTable> neighbourTable=ripVo.getNeighbourTable();

			for(int i=0;i < neighbourTable.size();i++)
			{
				RipNeighbourTable ripNeighbourTable=(RipNeighbourTable)neighbourTable.get(i);
				InterfaceVO outInfVo=ripNeighbourTable.getInfVoOutgoing();
				// Only neighbour entries whose outgoing interface is this exact object, compared
				// by reference, produce output. Nothing is printed for devices that are not
				// routers.
				if(outInfVo==infVo)
				{
					Router outRouter=(Router)outInfVo.getParentDevice();
					ArrayList<InterfaceVO> infVoConnacted=ripNeighbourTable.getInfVoConnected();
					String subnetMask=null;
					String arrip[]=null;
					String ipAddress=outInfVo.getIp();
					// An interface with an empty IP prints nothing.
					if(!ipAddress.equals("")){

						//RIPV1 and RIPV2
						if(!outRouter.isMRipAutoSummary()&& outRouter.getNversion()==2)
							subnetMask=infVo.getSubnet();									
						String netId=Validate.getNetwork(ipAddress,subnetMask);
						if(subnetMask==null){
							arrip=ipAddress.split("\\.");
							int aaOctact1=Integer.parseInt(arrip[0]);
							if(aaOctact1>=1 && aaOctact1<=126)
							{
								subnetMask="8";
							}
							else if(aaOctact1>=127 && aaOctact1<=191)
							{
								subnetMask="16";
							}
							else if(aaOctact1>=192 && aaOctact1<=255)
							{
								subnetMask="24";
							}
							else
							{
								subnetMask="32";
							}
						}
						// count tallies best-path entries, across all networks, that leave through
						// another interface. Each loop below prints count+1 entry lines, so two
						// such entries print three lines.
						int count=0;
						int bestHopeCount=0;
						String strNullString=" ";
						HashMap<String,RipSameSubnetCollection>samesubnetTablemap=activeRouter.getRipsamesubnetTablemap();
						Iterator<String> netIdIterate=samesubnetTablemap.keySet().iterator();
						RipSameSubnetCollection eigrpSameSubnetCollection=null;
						while(netIdIterate.hasNext())
						{		
							String netId1=(String)netIdIterate.next();						
							eigrpSameSubnetCollection = samesubnetTablemap.get(netId1);
							if(eigrpSameSubnetCollection!=null)
							{
								// bestHopeCount keeps the value from the last network visited, and
								// HashMap iteration order is unspecified.
								bestHopeCount=eigrpSameSubnetCollection.getUBestFd();
								ArrayList<RipSameSubnet> bestpathList=eigrpSameSubnetCollection.getBestPathList();
								for(int j=0;j<bestpathList.size();j++)
								{
									RipSameSubnet eigrpSameSubnet=bestpathList.get(j);
									if(eigrpSameSubnet.getInfVo()==outInfVo){
										// Any best path out of this interface switches the header
										// text to "suppressing null update".
										strNullString="suppressing null update";
									}
									else
									{
										count++;
									}
								}
							}
						}
						for(int loop=0;loop<infVoConnacted.size();loop++)
						{
							InterfaceVO connectedInfvo=(InterfaceVO)infVoConnacted.get(loop);
							Router connectedRouter=(Router)connectedInfvo.getParentDevice();
							// Receivers print only when their own RIP debug is on. The version
							// checked is the receiver's, not the sender's.
							if(connectedRouter.isRipDebug() && connectedRouter.getNversion()==2)
							{

								connectedRouter.getCliDesign().restrictedCreatePrompt(connectedRouter.getLogFormattedDate()+": RIP: received v2 update from   "+connectedInfvo.getIp() +"    on");
								connectedRouter.getCliDesign().restrictedCreatePrompt(connectedInfvo.getLocalInterfaceFullName());
								connectedRouter.getCliDesign().restrictedCreatePrompt(connectedRouter.getLogFormattedDate()+": RIP: build update entries "+strNullString);
								
								for(int b=0;b<=count;b++)
								{
										connectedRouter.getCliDesign().restrictedCreatePrompt(connectedRouter.getLogFormattedDate()+":    "+netId+"/"+subnetMask+"    via 0.0.0.0 in   " +bestHopeCount+"  , hops");
									
								}
							}
							else if(connectedRouter.isRipDebug() && connectedRouter.getNversion()==1)
							{
								connectedRouter.getCliDesign().restrictedCreatePrompt(connectedRouter.getLogFormattedDate()+": RIP: received v1 update from   "+connectedInfvo.getIp() +"   on");
								connectedRouter.getCliDesign().restrictedCreatePrompt(connectedInfvo.getLocalInterfaceFullName());
								connectedRouter.getCliDesign().restrictedCreatePrompt(connectedRouter.getLogFormattedDate()+": RIP: build update entries   "+strNullString);
								for(int b=0;b<=count;b++)
								{
								
									connectedRouter.getCliDesign().restrictedCreatePrompt(connectedRouter.getLogFormattedDate()+":     "+netId+" /  "+subnetMask+"    via 0.0.0.0 in  " +bestHopeCount+"  , hops");
								
								}
							}
						}
						// Sender output depends on the sending router's own debug flag and
						// version, independently of the receivers.
						if(outRouter.isRipDebug() && outRouter.getNversion()==2 )
						{

							outRouter.getCliDesign().restrictedCreatePrompt(outRouter.getLogFormattedDate()+": RIP: sending v2 update to 224.0.0.9 via   "+outInfVo.getLocalInterfaceFullName() +"    "+outInfVo.getIp());
							outRouter.getCliDesign().restrictedCreatePrompt(outInfVo.getIp());
							outRouter.getCliDesign().restrictedCreatePrompt(outRouter.getLogFormattedDate()+": RIP: build update entries "+strNullString);
							
							for(int b=0;b<=count;b++)
							{
								
									outRouter.getCliDesign().restrictedCreatePrompt(outRouter.getLogFormattedDate()+":   "+netId+"/"+subnetMask+"   via 0.0.0.0, metric  " +bestHopeCount+"  , tag 0  ");
								
							}
						}
						else if(outRouter.isRipDebug() && outRouter.getNversion()==1 )
						{
							outRouter.getCliDesign().restrictedCreatePrompt(outRouter.getLogFormattedDate()+": RIP: sending v1 update to 224.0.0.9 via   "+outInfVo.getLocalInterfaceFullName() +"    "+outInfVo.getIp());
							outRouter.getCliDesign().restrictedCreatePrompt(outInfVo.getIp());
							outRouter.getCliDesign().restrictedCreatePrompt(outRouter.getLogFormattedDate()+": RIP: build update entries "+strNullString);
							for(int b=0;b<=count;b++)
							{
								
									outRouter.getCliDesign().restrictedCreatePrompt(outRouter.getLogFormattedDate()+":   "+netId+"/"+subnetMask+"   via 0.0.0.0, metric   " +bestHopeCount+"  , tag 0");
								
							}
						}
					}
				}
			}
		}					
	}


	public String getMstrReferenceBandwidth() {
		return mstrReferenceBandwidth;
	}

	public void setMstrReferenceBandwidth(String mstrReferenceBandwidth) {
		this.mstrReferenceBandwidth = mstrReferenceBandwidth;
	}
}
