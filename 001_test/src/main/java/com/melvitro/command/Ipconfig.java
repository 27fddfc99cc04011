/*
 * Simulates the ipconfig command on a PC. validate, run from the constructor, reads the PC's port
 * "00" and uses the command tokens to build an /all report, release a DHCP lease or renew one,
 * then hands the text to the PC's CLI as a prompt. getActiveRouter finds the router whose ARP
 * table holds the port MAC, and getCommandOutput uses that router to find the DHCP pool holding
 * the MAC's binding before it formats the full report. Release changes shared state on both sides:
 * the router pool's bindings, released-IP map and assigned count, and the PC's address, lease,
 * DHCP server, DNS and gateway fields.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.utility.DhcpActivePool;
import com.melvitro.vo.Device;
import com.melvitro.vo.DhcpBindingTable;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class Ipconfig extends AncestorCommand implements Serializable
{
	private final static Logger LOGGER = Logger.getLogger(Ipconfig.class.getName());
	 
	 public Ipconfig(Device activeDevice, Topology topology)
	 {
		  this.mudActiveDevice   = activeDevice;
		  this.topology          = topology;
		  validate(); 

	 }
	 public void validate()
	 {
		  String command[] = mudActiveDevice.getCommand();
		  mudActiveDevice.getMstrQueryString();
		  Pc activePc = (Pc)mudActiveDevice;
		  // Port "00" is the only interface read; every report line and the MAC used for the
		  // router and binding lookups come from it.
		  InterfaceVO IV = activePc.getPorts("00");
		  
		  if(mudActiveDevice instanceof Pc)//Active Device is PC
		  {
			   StringBuffer output = new StringBuffer();
			   // "/all" as the third token, or a second token that is exactly "ipconfig/all" in
			   // any case, selects the full report; other third tokens fall through to release,
			   // renew or no output.
			   if((command.length >= 3 && command[2].equalsIgnoreCase("/all")) || (command[1].equalsIgnoreCase("ipconfig/all")))//Check for Show command
			   {
				   LOGGER.debug("Device Name = "+activePc.getMstrDeviceName());
				   getCommandOutput(output, (Pc)activePc,IV);
			   }
			   else if(command.length >= 3 && command[2].equalsIgnoreCase("/release"))
			   {
				   Router activeRouter = getActiveRouter((Pc)activePc,IV);
				   // Release touches the router's pools only when some router knows this MAC and
				   // the connectivity check passes; otherwise only the PC side below is reset.
				   if(activeRouter != null && Validate.checkRouterConnectivity(activeRouter, activePc, topology))
				   {
					   if(activeRouter.getActiveDhcpPool() != null && !activeRouter.getActiveDhcpPool().isEmpty())
					   {
						   boolean isPoolfound = false;
						   // Pools are scanned until the first binding with this port's MAC,
						   // compared case-insensitively, is found; isPoolfound then stops the
						   // outer loop as well.
						   for (Iterator<String> iterator = activeRouter.getActiveDhcpPool().keySet().iterator(); iterator.hasNext();) 
						   {
							   String poolName = iterator.next();
							   DhcpActivePool dhcpActivePool = activeRouter.getActiveDhcpPool().get(poolName);
							   if(dhcpActivePool.getDhcpBindingList() != null && !dhcpActivePool.getDhcpBindingList().isEmpty())
							   {
									for (Iterator<DhcpBindingTable> iterator2 = dhcpActivePool.getDhcpBindingList().iterator(); iterator2.hasNext();) 
									{
										DhcpBindingTable bindingTable = iterator2.next();
										if(bindingTable.getHardwareAddress().equalsIgnoreCase(IV.getMstrMAC()))
										{
											// A binding is released only if its pool has a
											// released-IP map; the PC's name is then mapped to its
											// current IP, the pool's assigned count drops by one
											// and the binding is removed.
											if(dhcpActivePool.getReleasedIPListMap() != null)
											{
												dhcpActivePool.getReleasedIPListMap().put(activePc.getMstrDeviceName(), IV.getIp());
												dhcpActivePool.assignedIpCount--;
												dhcpActivePool.getDhcpBindingList().remove(bindingTable);
												isPoolfound = true;
												// Breaking right after remove means iterator2 is
												// never advanced over the list it was just changed
												// under.
												break;
											}
										}
									}
							   }
							   
							   if(isPoolfound)
								   break;
							}
					   }
				   }
				   else 
				   {
					   LOGGER.debug("Router Not found for PC = "+activePc.getMstrDeviceName());
				   }
				   
				   // This PC-side reset runs whether or not a router or binding was found, but
				   // only for a PC that has a DHCP server address; a PC without one keeps its IP
				   // and gateway.
				   if(activePc.getDhcpServerIP() != null && !activePc.getDhcpServerIP().isEmpty())
				   {
					   IV.setIp("");
					   activePc.setReleasedFlag(true);
					   IV.setSubnet("");
					   activePc.setLeaseObtained(null);
					   activePc.setLeaseTime(null);
					   activePc.setDhcpServerIP("");
					   activePc.setDns("");
					   activePc.setGateway("");
				   }
				   
				   // The release report has no IPv4 lines, and it is built after the reset, so in
				   // the no-IPv6 branch a DHCP PC shows the gateway that was just cleared to "".
				   output.append("Local Area Connection:\n\n");
				   output.append("\tPhysical Address. . . . . . . . .: "+IV.getMstrMAC()+"\n");
				   output.append("\tAutoconfiguration Enabled . . . .: Yes\n");
				   //--------------------------Start-IPV6----------------------
				   if(IV.getIpv6Info() != null)
				   {
					   ArrayList<IPV6AddressVO> lst = IV.getIpv6Info().getIpv6AddressList();
					   if(lst != null && !lst.isEmpty())
					   {
						   IPV6AddressVO info = null;
						   output.append("\tIPv6 Address . . . . . . . . . . : ");
						   // The first IPv6 address follows the label on the same line; each later
						   // address goes on its own line, indented to line up under the first.
						   for(int i=0;i<lst.size();i++)
						   {
							 info = lst.get(i);
							 if(i==0)
							 {
								 output.append(com.melvitro.command.show.Ipv6.getSubnetId(info.getIpv6Address(),null)
		        							      +"/"+info.getIpv6Mask()+"\n");
							 }
							 else
							 {
								 output.append("\t                                   "+com.melvitro.command.show.Ipv6.getSubnetId(info.getIpv6Address(),null)
															+"/"+info.getIpv6Mask()+"\n");
							 }
						   }
					   }
					   output.append("\tLink-local IPV6 Address . . . . .: "+IV.getIpv6Info().getLinkLocalAddress()+"\n");
					   String stGatewayAddres = IV.getIpv6Info().getGatewayAddress();
				       output.append("\tDefault Gateway . . . . . . . . .: "+com.melvitro.command.show.Ipv6.getSubnetId(stGatewayAddres,null)+"\n");
				   }
				   else
				   {
					   output.append("\tIPv6 Address. . . . . . . . . . .: \n");
					   output.append("\tLink-local IPv6 Address . . . . .: \n");
					   output.append("\tDefault Gateway . . . . . . . . .: "+activePc.getGateway()+"\n");
				   }
				   //--------------------------END-IPV6-----------------------
				   LOGGER.debug("Device Name = "+activePc.getMstrDeviceName());
			   }
			   else if(command.length >= 3 && command[2].equalsIgnoreCase("/renew"))
			   {
				   // Renew looks up the router without the connectivity check that release uses;
				   // when no router is found, nothing is appended.
				   Router activeRouter = getActiveRouter((Pc)activePc,IV);
				   if(activeRouter != null)
				   {
					   if(activeRouter.getActiveDhcpPool() != null && !activeRouter.getActiveDhcpPool().isEmpty())
					   {
								 try 
								 {
									 // Clearing the released flag is the only state renew changes,
									 // so the report shows DHCP Enabled as "Yes" again and shows
									 // the address fields as they are stored, even if release
									 // emptied them.
									 activePc.setReleasedFlag(false);
									 // The four-second sleep blocks the calling thread before the
									 // report is built; an interrupt is logged and the report is
									 // built anyway.
									 Thread.sleep(4000L);
								} 
								 catch (InterruptedException e) 
								{
									LOGGER.debug(e + e.getMessage());
									e.printStackTrace();
								}
								 getCommandOutput(output, (Pc)activePc,IV);
					   }
					   else 
					   {
						   // A router with no active pools produces this timeout text instead of a
						   // report.
						   output.append("Windows IP Configuration \n\n An error occured while renewing interface" +
						   " Wireless Network Connection: unable to contact your DHCP Server. Request has timed out");
						}
				   	 }//End router Null check.
			   	}
			   // This runs for every PC command, so an unrecognised option, or a renew with no
			   // router, passes an empty string.
			   activePc.getCliDesign().createPrompt(output.toString());
			  }
	 }
	 
	 /**
	  * Returns the first router, in topology order, whose ARP keys contain the port MAC as a
	  * substring, or null.
	  */
	 private Router getActiveRouter(Pc activePc, InterfaceVO IV) 
	 {
		 Router activeRouter = null;
		 // With no router list, or with no ARP key containing the MAC, the result is null, and
		 // callers treat that as having no router.
		 if(topology.getRouters() != null)
		 {
			 for(Router router : topology.getRouters()) 
			 {
				  for(Object pcMac : router.getHmArpVO().keySet().toArray()) 
				  {
					   if(pcMac.toString().contains(IV.getMstrMAC()))
					   {
						    activeRouter = router;
						    return activeRouter;
					   }
				  }
			}
		 }
		return activeRouter;
	}
	/**
	 * Builds the full report into output; the lease time decides which IPv4 block is printed, and
	 * the DHCP pool found here is used only for the DNS suffix.
	 */
	private void getCommandOutput(StringBuffer output, Pc activePc, InterfaceVO IV) 
	{
		Router activeRouter = getActiveRouter(activePc, IV);
		DhcpActivePool dhcpActivePool = null;
		// When a router is found, its active pool map is walked the same way as in release and
		// stops at the first binding for this MAC.
		if(activeRouter != null)
		{
			boolean isPoolfound = false;
			for (Iterator<String> iterator = activeRouter.getActiveDhcpPool().keySet().iterator(); iterator.hasNext();)
			{
				String poolName = iterator.next();
				DhcpActivePool activePool = activeRouter.getActiveDhcpPool().get(poolName);
				if(activePool.getDhcpBindingList() != null && !activePool.getDhcpBindingList().isEmpty())
				{
					for (Iterator<DhcpBindingTable> iterator2 = activePool.getDhcpBindingList().iterator(); iterator2.hasNext();) 
					{
						DhcpBindingTable bindingTable = iterator2.next();
						if(bindingTable.getHardwareAddress().equalsIgnoreCase(IV.getMstrMAC()))
						{
							dhcpActivePool = activePool;
							isPoolfound = true;
							break;
						}
					}
				}
				
				if(isPoolfound)
					break;
			}
		}
		   output.append("Windows IP Configuration\n\n");
		   output.append("\t\tHost Name. . . . . . . . . . . . : "+activePc.getDisplayDeviceName()+"\n");
		   // The DNS suffix is shown only when there is a lease time and a pool whose pool VO has
		   // a domain name; otherwise the value is left blank.
		   if(activePc.getLeaseTime() != null && dhcpActivePool != null && dhcpActivePool.getPoolVO() != null && dhcpActivePool.getPoolVO().getDomainName() != null)
		   {
			   output.append("\t\tPrimary DNS Suffix . . . . . . . : "+dhcpActivePool.getPoolVO().getDomainName()+"\n\n");
		   }
		   else
		   {
			   output.append("\t\tPrimary DNS Suffix . . . . . . . : \n\n");
		   }
		   output.append("Local Area Connection:\n\n");
		   output.append("\t\tPhysical Address . . . . . . . . : "+IV.getMstrMAC()+"\n");
		   // After a release, the flag blanks the DHCP Enabled value instead of printing "No".
		   output.append("\t\tDHCP Enabled . . . . . . . . . . : "+(activePc.isReleasedFlag() ? "" : "Yes")+"\n");
		   output.append("\t\tAutoconfiguration Enabled. . . . : Yes \n");
		   if(IV.getIpv6Info() != null)
		   {
			   ArrayList<IPV6AddressVO> lst = IV.getIpv6Info().getIpv6AddressList();
			   if(lst != null && !lst.isEmpty())
			   {
				   IPV6AddressVO info = null;
				   output.append("\t\tIPv6 Address . . . . . . . . . . : ");
				   for(int i=0;i<lst.size();i++)
				   {
					 info = lst.get(i);
					 if(i==0)
					 {
						 output.append(com.melvitro.command.show.Ipv6.getSubnetId(info.getIpv6Address(),null)
		        							      +"/"+info.getIpv6Mask()+"\n");
					 }
					 else
					 {
						 output.append("\t\t                                   "+com.melvitro.command.show.Ipv6.getSubnetId(info.getIpv6Address(),null)
								 				+"/"+info.getIpv6Mask()+"\n");
					 }
				   }
				   
			   }
		   }
		   else
		   {
			   output.append("\t\tIPv6 Address . . . . . . . . . . : \n");
		   }
		   if(IV.getIpv6Info() != null && IV.getIpv6Info().getLinkLocalAddress() != null)
		   {
			   output.append("\t\tLink-local IPv6 Address . . . . .: "+IV.getIpv6Info().getLinkLocalAddress()+"\n");
		   }
		   else
		   {
			   output.append("\t\tLink-local IPv6 Address . . . . .: \n");
		   }
		   // A null lease time is treated as static addressing: the port's IP and subnet are
		   // shown, with empty lease, DHCP server and DNS values.
		   if(activePc.getLeaseTime() == null)
		   {
			   output.append("\t\tIPv4 Address . . . . . . . . . . : "+IV.getIp()+"\n");
			   output.append("\t\tSubnet Mask. . . . . . . . . . . : "+IV.getSubnet()+"\n");
			   output.append("\t\tLease Obtained . . . . . . . . . : \n");
			   output.append("\t\tLease Expires. . . . . . . . . . : \n");
			   // When there is both an IPv6 gateway and an IPv4 gateway, two lines are printed:
			   // the IPv6 gateway after the label and the IPv4 gateway indented beneath it.
			   if(IV.getIpv6Info() != null && IV.getIpv6Info().getGatewayAddress() != null && activePc.getGateway() != null)
			   {
				   output.append("\t\tDefault Gateway. . . . . . . . . : ");
				   String stGatewayAddres = IV.getIpv6Info().getGatewayAddress();
				   output.append(com.melvitro.command.show.Ipv6.getSubnetId(stGatewayAddres,null)+"\n");
				   output.append("\t\t                                   "+activePc.getGateway()+"\n");
			   }
			   else if(IV.getIpv6Info() != null && IV.getIpv6Info().getGatewayAddress() != null)
			   {
				   String stGatewayAddres = IV.getIpv6Info().getGatewayAddress();
				   output.append("\t\tDefault Gateway. . . . . . . . . : "+com.melvitro.command.show.Ipv6.getSubnetId(stGatewayAddres,null)+"\n");
			   }
			   else if(activePc.getGateway() != null)
			   {
				   output.append("\t\tDefault Gateway. . . . . . . . . : "+activePc.getGateway()+"\n"); 
			   }
			   else
			   {
				   output.append("\t\tDefault Gateway. . . . . . . . . : \n");
			   }
			   output.append("\t\tDHCP Server. . . . . . . . . . . : \n");
			   output.append("\t\tDNS Server . . . . . . . . . . . : \n");
		   }
		   else if(activePc.getLeaseTime() != null)
		   {
			   // With a lease, the released flag blanks the IP and subnet, while the lease times,
			   // DHCP server and DNS still print their stored values.
			   output.append("\t\tIPv4 Address . . . . . . . . . . : "+(activePc.isReleasedFlag() ? "" : IV.getIp())+"\n");
			   output.append("\t\tSubnet Mask. . . . . . . . . . . : "+(activePc.isReleasedFlag() ? "" : IV.getSubnet())+"\n");
			   output.append("\t\tLease Obtained . . . . . . . . . : "+activePc.getLeaseObtained()+"\n");
			   output.append("\t\tLease Expires. . . . . . . . . . : "+activePc.getLeaseTime()+"\n");
			   // In this branch the IPv6 gateway takes precedence over the IPv4 one, and when
			   // neither exists no gateway line is printed at all.
			   if(IV.getIpv6Info() != null && IV.getIpv6Info().getGatewayAddress() != null)
			   {
				   String stGatewayAddres = IV.getIpv6Info().getGatewayAddress();
				   output.append("\t\tDefault Gateway. . . . . . . . . : "+com.melvitro.command.show.Ipv6.getSubnetId(stGatewayAddres,null)+"\n");
			   }
			   else if(activePc.getGateway() != null)
			   {
				   output.append("\t\tDefault Gateway. . . . . . . . . : "+activePc.getGateway()+"\n");
			   }
			   output.append("\t\tDHCP Server. . . . . . . . . . . : "+activePc.getDhcpServerIP()+"\n");
			   output.append("\t\tDNS Server . . . . . . . . . . . : "+activePc.getDns()+"\n");
		   }
		   else
		   {
			   output.append("\t\tIPv4 Address . . . . . . . . . . : \n");
			   output.append("\t\tSubnet Mask. . . . . . . . . . . : \n");
			   output.append("\t\tLease Obtained . . . . . . . . . : \n");
			   output.append("\t\tLease Expires. . . . . . . . . . : \n");
			   if(IV.getIpv6Info() != null && IV.getIpv6Info().getGatewayAddress() != null && activePc.getGateway() != null)
			   {
				   output.append("\t\tDefault Gateway. . . . . . . . . : ");
				   String stGatewayAddres = IV.getIpv6Info().getGatewayAddress();
				   output.append(com.melvitro.command.show.Ipv6.getSubnetId(stGatewayAddres,null)+"\n");
				   output.append("\t\t                                   "+activePc.getGateway()+"\n");
			   }
			   else if(IV.getIpv6Info() != null && IV.getIpv6Info().getGatewayAddress() != null)
			   {
				   String stGatewayAddres = IV.getIpv6Info().getGatewayAddress();
				   output.append("\t\tDefault Gateway. . . . . . . . . : "+com.melvitro.command.show.Ipv6.getSubnetId(stGatewayAddres,null)+"\n");
			   }
			   else if(activePc.getGateway() != null)
			   {
				   output.append("\t\tDefault Gateway. . . . . . . . . : "+activePc.getGateway()+"\n"); 
			   }
			   else
			   {
				   output.append("\t\tDefault Gateway. . . . . . . . . : \n");
			   }
			   output.append("\t\tDHCP Server. . . . . . . . . . . : \n");
			   output.append("\t\tDNS Server . . . . . . . . . . . : \n");
		   }
	}
	  
}
