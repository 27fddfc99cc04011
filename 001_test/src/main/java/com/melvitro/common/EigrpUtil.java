/*
 * Works on a Router's IPv6 EIGRP state: it chooses and records a router ID for a process, drops
 * routes with algorithm code "D" that are tied to an interface, and counts distinct IPv6 subnets
 * in a process's topology table. The router ID step reads the router's ports and subinterfaces,
 * its admin-set IDs and its loopback. It then writes the process's creation time and chosen ID
 * into the router's maps. Address and subnet arithmetic is handed to Validate and Ipv6.
 */
package com.melvitro.common;

import com.melvitro.command.show.Ipv6;
import com.melvitro.vo.EigrpVO;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Ipv6RouteVO;
import com.melvitro.vo.Router;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class EigrpUtil  implements Serializable{

	
	
	public void algoForSelectIpv6RouterId(Router ausdRouter, String processId) {
		 HashMap<String,InterfaceVO> ports = ausdRouter.getPorts();
	     Iterator<String> iterat = ports.keySet().iterator();
		 String key = null;
		 String routerId = null;
			
			// The admin-set ID is used only when the process is in the router's IPv6 EIGRP map and
			// the admin map has a non-null entry for it; otherwise routerId starts as null.
			if (ausdRouter.getMapIpv6Eigrp() != null) {
				if (ausdRouter.getMapIpv6Eigrp().containsKey(processId))
					if(ausdRouter.getAdminRouterIdMap().get(processId) != null)
						if (ausdRouter.getAdminRouterIdMap().containsKey(processId))
						{
							routerId = ((String) ausdRouter.getAdminRouterIdMap().get(processId)).toString();
							
						}
			}
		
		  // The candidate addresses are the non-empty getIp values of every port and of every
		  // subinterface; the set removes repeats.
		  Set<String> ipAddressSet = new HashSet<String>();
		  while(iterat.hasNext()) {
			   key = iterat.next();
			   InterfaceVO interfaceVO    = ports.get(key);
			   if(!interfaceVO.getIp().equals("")) {
				  ipAddressSet.add(interfaceVO.getIp());
			   }
			   Map<String, InterfaceVO> subInterfaceMap = interfaceVO.getSubInfMap();
			   if(subInterfaceMap != null) {
				   Iterator<String> subItr = subInterfaceMap.keySet().iterator();
				   while(subItr.hasNext()) {
					  InterfaceVO subInterfaceVO = subInterfaceMap.get(subItr.next());
					  if(!subInterfaceVO.getIp().equals("")) {
						   ipAddressSet.add(subInterfaceVO.getIp());
					  }
				  }
			  }
				
		 }
		  // With no addresses at all, routerId stays the admin ID or null.
		  if (ipAddressSet.size() > 0) 
			   {
			         String loopbackIp = null;
		              if (ausdRouter.isLoopbackSet()) {
					// The loopback ID is looked up only when the router has a loopback set.
					loopbackIp = Validate.getLoopBackId(ausdRouter, ausdRouter.getMpdProcessRouterIdMap());
		              }
		              if (routerId != null) {
					// && binds tighter than ||, so an admin ID is replaced only when the process's
					// stored ID equals the loopback ID or is one of the collected addresses. It is
					// then replaced by the loopback ID if there is one, else by the
					// highest-address result. Otherwise the admin ID is kept.
					if (loopbackIp != null && loopbackIp.equals(ausdRouter.getMpdProcessRouterIdMap().get(processId))
					       || ipAddressSet.contains(ausdRouter.getMpdProcessRouterIdMap().get(processId))) {
		                          if (loopbackIp == null) {
						routerId = Validate.getMaxRouterId(ipAddressSet, ausdRouter.getMpdProcessRouterIdMap());
					} 
		                          else {
						routerId = loopbackIp;
					}
		                   }
		              } 
		              else if (loopbackIp == null) {
					routerId = Validate.getMaxRouterId(ipAddressSet, ausdRouter.getMpdProcessRouterIdMap());
				      } 
		              else {
					  routerId = loopbackIp;
					}

		    }
			
		if (ausdRouter.getCliDesign().inSetCommand) {
			if (routerId == null) {
				
				
			}
		} 
		
		// The creation time is recorded only the first time a process is seen, while the ID, even
		// when null, is overwritten on every call.
		if (!ausdRouter.getMpdProcessCreationMap().containsKey(processId)) {
			ausdRouter.getMpdProcessCreationMap().put(processId, System.currentTimeMillis());
		}
		ausdRouter.getMpdProcessRouterIdMap().put(processId, routerId);
	}
	
	public void eigrpTopoReConverse(EigrpVO ausdActiveEigrpVO, InterfaceVO outgoingInterfaceVO, InterfaceVO connectedIntVo,
			boolean isConnected) {
		// A null EIGRP object leaves everything unchanged. The routing table walked belongs to the
		// parent device of outgoingInterfaceVO, which must be a Router.
		if (ausdActiveEigrpVO != null) {
			Router activeRouter = (Router) outgoingInterfaceVO.getParentDevice();
			HashMap<String, ArrayList<Ipv6RouteVO>> udRoutingTableMap = activeRouter.getIpv6RoutingTable();
			HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
			Iterator<String> iterat = udRoutingTableMap.keySet().iterator();
			ArrayList<String> linkedKeyVal = new ArrayList<String>();
			while (iterat.hasNext()) {
				String strClassfulNetId = iterat.next(); 
				ArrayList<Ipv6RouteVO> routeList = new ArrayList<Ipv6RouteVO>();
				routeList = udRoutingTableMap.get(strClassfulNetId);
				for (Ipv6RouteVO udRoute : routeList) {
					// Only routes with algorithm code "D" are considered, and null entries are
					// skipped.
					if (udRoute != null && udRoute.getMstrAlgoUsed().equalsIgnoreCase("D")) {
						InterfaceVO udVia = udRoute.getMudVia();
						// When isConnected, a route whose via interface is not connectedIntVo
						// removes its network. Routes with no via, and all routes when not
						// connected, remove their network when they leave through
						// outgoingInterfaceVO.
						if (isConnected && udVia != null) { // Means route entries which come via switch.
							if (udVia != connectedIntVo) {
								// Removing through the key iterator lets the map shrink mid-walk
								// without ConcurrentModificationException, and the whole network
								// key goes with every route in its list. The break is needed
								// because a second remove for the same key would throw
								// IllegalStateException.
								iterat.remove();
								break;
							}
						} else {
							if (udRoute.getMudOutgoing() == outgoingInterfaceVO) {
								iterat.remove();
								break;
							}
								 
						}
					}
				}
			}
			// The process's IPv6 topology table is emptied after the pruning, whatever was
			// removed.
			ausdActiveEigrpVO.getIpv6TopologyTable().clear();
		}

	}

	private  String getIpv6NetworkId(InterfaceVO ausdActiveInterface) {
		ArrayList<IPV6AddressVO> intfAddrs = new ArrayList<IPV6AddressVO>();
		if(ausdActiveInterface.getIpv6Info()!=null)
		intfAddrs = ausdActiveInterface.getIpv6Info().getIpv6AddressList();
		Iterator<IPV6AddressVO> intfItr = intfAddrs.iterator();
		String ipv6Address = "";
		String ipv6Mask = "";
			 // The loop leaves the last address and mask of the list. With no addresses, the
			 // link-local address is used instead, and the mask defaults to 16.
			 while(intfItr.hasNext())
	         {
				 IPV6AddressVO intfAddr = intfItr.next();
		         Validate.getIpv6Subnet(intfAddr.getIpv6Address(), intfAddr.getIpv6Mask());
		         ipv6Address = intfAddr.getIpv6Address();
		         ipv6Mask = String.valueOf(intfAddr.getIpv6Mask());
	         }
			 if(ipv6Address.equals(""))
			 {
				 if(ausdActiveInterface.getIpv6Info()!=null)
				 ipv6Address = ausdActiveInterface.getIpv6Info().getLinkLocalAddress();
			 }
			 if(ipv6Mask.equals(""))
	    	 {
	    		 ipv6Mask = "16";
	    	 }
	         
		return Validate.getIpv6Network(ipv6Address, ipv6Mask);
	}

	public static int getprefix(Router activeRouter, String processId) {
		int prefix = 0;
		HashMap<String, String> RouteMap = new HashMap<String, String>();
		EigrpVO eigrpVo = (EigrpVO) activeRouter.getMapIpv6Eigrp().get(processId);
		// Returns 0 when the process has no IPv6 EIGRP object. Keys of its topology table must be
		// InterfaceVO objects.
		if(eigrpVo!=null){
      		Object[] interfaceList = eigrpVo.getIpv6TopologyTable().keySet().toArray();
      		for (Object object : interfaceList) {
      		  InterfaceVO inter = (InterfaceVO)object;
      	      if(inter.getIpv6Info()!=null){
      		  ArrayList<IPV6AddressVO> intfAddrstemp = inter.getIpv6Info().getIpv6AddressList();
      		  Iterator intfItr = intfAddrstemp.iterator();
	          while (intfItr.hasNext()){
	        	  IPV6AddressVO intfAddr = (IPV6AddressVO)intfItr.next();
	            
	        	  String ipv6Address = intfAddr.getIpv6Address();
	        	  String ipSubnet = "";
	              Boolean boolBroadcast = false;
      	          // A Loopback interface counts as a /128, so each distinct loopback address
      	          // becomes its own entry.
      	          if(inter.getLocalInterfaceFullName().indexOf("Loopback") != -1){
      	        	  ipSubnet = "128";
      	          } else {
      	        	  ipSubnet = String.valueOf(intfAddr.getIpv6Mask());
      	          }
      	          String strClassfulNetId = Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address),Integer.parseInt(ipSubnet)), null);
      	          // RouteMap serves as a set of subnet IDs. For two interfaces on the same /64
      	          // plus one loopback, it holds 2 keys, and that count is returned.
      	          RouteMap.put(strClassfulNetId, strClassfulNetId);
	          }
	      }
	     }
		}
      	prefix =  RouteMap.keySet().size();
		return prefix;
	}
	
	

}
