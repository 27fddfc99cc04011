/*
 * Handles an ipconfig command typed at a simulated PC and passes the resulting console text to the
 * PC's CLI prompt. validate reads the command tokens and takes one of three paths: a full listing,
 * /release, or /renew. The DHCP side is found through getActiveRouter, which returns the first
 * topology router whose ARP table key contains the MAC of the PC's port "00". That router's active
 * DHCP pools are then searched for a binding carrying the same MAC. /release removes that binding
 * and clears the PC's lease fields, while the full listing and /renew both print through
 * getCommandOutput, which reads the lease time and released flag to decide what each field shows.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.utility.DhcpActivePool;
import com.melvitro.vo.Device;
import com.melvitro.vo.DhcpBindingTable;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class Ipconfig extends AncestorCommand implements Serializable
{
	private static final Logger LOGGER = Logger.getLogger(Ipconfig.class
			.getName());

	/** Creates a new instance of Ipconfig. */
	public Ipconfig(Device audActiveDevice, Topology topology)
	{
		// Constructing the command runs it at once; both fields must be set before validate, which
		// reads them.
		mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	public void validate()
	{
		String[] command = mudActiveDevice.getCommand();
		mudActiveDevice.getMstrQueryString();
		Pc activePc = (Pc) mudActiveDevice;
		// Only port "00" is consulted, so every path reports on and changes that single interface.
		InterfaceVO IV=activePc.getPorts("00");
		if (mudActiveDevice instanceof Pc)
		{
			StringBuffer output = new StringBuffer();
			// The full listing is chosen for a bare command or an "/all" form. For example, tokens
			// {x, "ipconfig"} have length 2 and take this branch without reading command[2].
			if (command.length < 3 || command[2].equalsIgnoreCase("/all") || command[1].equalsIgnoreCase("ipconfig/all"))
			{
				LOGGER.debug("Device Name = "
						+ activePc.getMstrDeviceName());
				getCommandOutput(output, activePc, IV);
			} 
			else if (command[2].equalsIgnoreCase("/release"))
			{
				// Release needs a router whose ARP table knows this PC's MAC and which the
				// topology shows as reachable from the PC; otherwise only the local fields below
				// are cleared.
				com.melvitro.vo.Router activeRouter = this.getActiveRouter(activePc, IV);
				if (activeRouter != null
						&& Validate.checkRouterConnectivity(activeRouter,activePc, topology))
				{
					if (activeRouter.getActiveDhcpPool() != null && !activeRouter.getActiveDhcpPool().isEmpty())
					{
						DhcpBindingTable bindingTable;
						boolean isPoolfound = false;
						// Pools are scanned in key-set order, and the first binding whose hardware
						// address matches the MAC (ignoring case) is the one released; isPoolfound
						// stops the outer loop once that happens.
						for(String poolName: activeRouter.getActiveDhcpPool().keySet()){
							DhcpActivePool dhcpActivePool=activeRouter.getActiveDhcpPool().get(poolName);
							if(dhcpActivePool.getDhcpBindingList() != null && !dhcpActivePool.getDhcpBindingList().isEmpty()){
									for(Iterator iterator1= dhcpActivePool.getDhcpBindingList().iterator();iterator1.hasNext();){
										bindingTable = (DhcpBindingTable) iterator1
										.next();
										if (bindingTable.getHardwareAddress()
												.equalsIgnoreCase(IV.getMstrMAC()))
										{
											// The pool keeps the released address under the PC's
											// device name, drops its assigned count by one and
											// removes the binding. The inner break follows
											// immediately, so the iterator is not advanced after
											// the list has changed.
											if (dhcpActivePool.getReleasedIPListMap() != null)
											{
												dhcpActivePool.getReleasedIPListMap().put(activePc.getMstrDeviceName(), IV.getIp());
												dhcpActivePool.assignedIpCount--;
												dhcpActivePool
														.getDhcpBindingList()
														.remove(bindingTable);
												isPoolfound = true;
												break;
											}
										}
									}
								}
							if(isPoolfound){
								break;
							}
						}
					}
				}
				else
				{
					LOGGER.debug("Router Not found for PC = "
							+ activePc.getMstrDeviceName());
				}
				// Only a PC that holds a DHCP server address loses its address, mask, lease times,
				// DNS and gateway. A statically configured PC keeps them, and its released flag
				// stays unchanged.
				if (activePc.getDhcpServerIP() != null && !activePc.getDhcpServerIP().isEmpty())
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
				output.append("Local Area Connection:\n\n");
				output.append("\tPhysical Address. . . . . . . . .: "
						+ IV.getMstrMAC() + "\n");
				output
						.append("\tAutoconfiguration Enabled . . . .: Yes\n");
				if (IV.getIpv6Info()!= null)
				{
					ArrayList<IPV6AddressVO> lst = IV.getIpv6Info()
							.getIpv6AddressList();
					if (lst != null && !lst.isEmpty())
					{
						output.append("\tIPv6 Address . . . . . . . . . . : ");
						// The first IPv6 address shares the label's line, and each later one is
						// printed on its own line, padded to sit under it.
						for (int i = 0; i < lst.size(); i++)
						{
							IPV6AddressVO info = lst.get(i);
							if (i == 0)
							{
								output.append(com.melvitro.command.show.Ipv6
										.getSubnetId(info.getIpv6Address(), null)
										+ "/" + info.getIpv6Mask() + "\n");
							} 
							else
							{
								output.append("\t                                   "
										+ com.melvitro.command.show.Ipv6
												.getSubnetId(info
														.getIpv6Address(), null) + "/"
										+ info.getIpv6Mask() + "\n");
							}
						}
					}


					output.append("\tLink-local IPV6 Address . . . . .: "
							+ IV.getIpv6Info().getLinkLocalAddress() + "\n");
					output.append("\tDefault Gateway . . . . . . . . .: "
							+ com.melvitro.command.show.Ipv6
									.getSubnetId(IV.getIpv6Info()
											.getGatewayAddress(), null) + "\n");
				} 
				else
				{
					// With no IPv6 info, the gateway shown is the PC's IPv4 gateway, which
					// /release has already emptied for a DHCP client.
					output.append("\tIPv6 Address. . . . . . . . . . .: \n");
							
					output
							.append("\tLink-local IPv6 Address . . . . .: \n");
					output.append("\tDefault Gateway . . . . . . . . .: "
							+ activePc.getGateway() + "\n");
				}
				LOGGER.debug("Device Name = "
						+ activePc.getMstrDeviceName());

			}
			// Renew
			else if (command[2].equalsIgnoreCase("/renew"))// Renew Implementation.
			{
				// Renew with no matching router adds nothing to the output, so the prompt is
				// created with empty text.
				com.melvitro.vo.Router activeRouter = this.getActiveRouter(activePc, IV);
				if (activeRouter != null)
				{

					if (activeRouter.getActiveDhcpPool() != null
							&& !activeRouter.getActiveDhcpPool().isEmpty())
					{
						
						try {
							// Clearing the released flag before printing makes getCommandOutput
							// show the address and DHCP Enabled again. The four-second sleep
							// blocks the calling thread to imitate the wait for a reply.
							activePc.setReleasedFlag(false);
							Thread.sleep(4000);

						} catch (InterruptedException e) {
							LOGGER.debug(e + e.getMessage());
							e.printStackTrace();
						}
						getCommandOutput(output, activePc,IV);
					} 
					else
					{
						output
								.append("Windows IP Configuration \n\n An error occured while renewing interface Wireless Network Connection: "
										+ "unable to contact your DHCP Server. Request has timed out");
					}

				} 
			}

			// A third token other than /all, /release or /renew leaves the buffer empty, so an
			// empty string reaches the prompt.
			activePc.getCliDesign().createPrompt(output.toString());
		}

	}

	/**
	 * @param activePc
	 * @param IV
	 * @return the router whose ARP table contains the MAC of IV, or null
	 */
	private com.melvitro.vo.Router getActiveRouter(Pc activePc,InterfaceVO IV)
	{
		com.melvitro.vo.Router activeRouter = null;
		if (topology.getRouters() != null)
		{
			// Routers are checked in topology order, and a router matches when any ARP key string
			// merely contains the MAC, so the first such router is returned.
			for (com.melvitro.vo.Router router : topology.getRouters() )
			{

				for (Object macAddress : router.getHmArpVO().keySet()
						.toArray())
				{
					if (macAddress.toString().contains(IV.getMstrMAC())) 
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
	 * @param output
	 * @param activePc
	 * @param IV
	 */
	private void getCommandOutput(StringBuffer output,Pc activePc,InterfaceVO IV)
	{
		// This stays null unless a binding for the interface's MAC is found; the DNS suffix check
		// below relies on that.
		DhcpActivePool dhcpActivePool=null;
		com.melvitro.vo.Router activeRouter = this.getActiveRouter(activePc,IV);
		if (activeRouter != null)
		{
			DhcpBindingTable bindingTable;
			boolean isPoolfound = false;
			// This is the same MAC search that /release uses, but here it only records the pool
			// and leaves it unchanged.
			for(String poolName: activeRouter.getActiveDhcpPool().keySet()){
				DhcpActivePool activePool=activeRouter.getActiveDhcpPool().get(poolName);
				if(activePool.getDhcpBindingList() != null && !activePool.getDhcpBindingList().isEmpty()){
					for(Iterator iterator1= activePool.getDhcpBindingList().iterator();iterator1.hasNext();){
						bindingTable = (DhcpBindingTable) iterator1
						.next();
						if (bindingTable.getHardwareAddress().equalsIgnoreCase(IV.getMstrMAC()))
						{
							dhcpActivePool=activePool;
							isPoolfound = true;
							break;
						}
					}
				}
				if(isPoolfound){
					break;
				}
			}
			
		}
		output.append("Windows IP Configuration\n\n");
		output.append("\t\tHost Name. . . . . . . . . . . . : "
				+ activePc.getDisplayDeviceName() + "\n");
		// The pool's domain name is printed only for a PC with a lease time whose binding was
		// found in a pool that has a domain name; every other case prints an empty suffix.
		if (activePc.getLeaseTime() != null && dhcpActivePool!= null && dhcpActivePool.getPoolVO()!=null && dhcpActivePool.getPoolVO().getDomainName()!=null)
		{
			output.append("\t\tPrimary DNS Suffix . . . . . . . : "
					+ dhcpActivePool.getPoolVO().getDomainName() + "\n\n");
		} 
		else
		{
			output
					.append("\t\tPrimary DNS Suffix . . . . . . . : "
							+ "\n\n");
		}
		output.append("Local Area Connection:\n\n");
		output.append("\t\tPhysical Address . . . . . . . . : "
				+ IV.getMstrMAC() + "\n");
		// A released PC shows an empty value instead of "Yes".
		output.append("\t\tDHCP Enabled . . . . . . . . . . : "
				+ ((activePc.isReleasedFlag()) ? "" : "Yes") + "\n");
		output
				.append("\t\tAutoconfiguration Enabled. . . . : Yes "
						+ "\n");
		if (IV.getIpv6Info()!= null)
		{
			ArrayList<IPV6AddressVO> lst = IV.getIpv6Info()
					.getIpv6AddressList();

			if (lst != null && !lst.isEmpty())
			{
				output.append("\t\tIPv6 Address . . . . . . . . . . : ");
				for (int i = 0; i < lst.size(); i++)
				{
					IPV6AddressVO info = lst.get(i);
					if (i == 0)
					{
						output.append(com.melvitro.command.show.Ipv6
								.getSubnetId(info.getIpv6Address(), null)
								+ "/" + info.getIpv6Mask() + "\n");
					}
					else
					{
						output.append("\t\t                                   "
								+ com.melvitro.command.show.Ipv6
										.getSubnetId(info.getIpv6Address(), null)
								+ "/" + info.getIpv6Mask() + "\n");
					}
				}
			}
		}
		else{
			output.append("\t\tIPv6 Address . . . . . . . . . . : \n");
		}
		// The link-local line is always printed, and is empty when there is no IPv6 info or no
		// link-local address.
		if (IV.getIpv6Info()!= null && IV.getIpv6Info().getLinkLocalAddress() != null)
		{
			output.append("\t\tLink-local IPv6 Address . . . . .: "
					+ IV.getIpv6Info().getLinkLocalAddress() + "\n");
		}
		else
		{
			output.append("\t\tLink-local IPv6 Address . . . . .: "
					+ "\n");

		}
		
		// A null lease time is treated as a static setup: the interface address and mask are
		// printed, while the lease, DHCP server and DNS fields stay empty.
		if (activePc.getLeaseTime() == null)
		{
			output.append("\t\tIPv4 Address . . . . . . . . . . : "
					+ IV.getIp() + "\n");
			output.append("\t\tSubnet Mask. . . . . . . . . . . : "
					+ IV.getSubnet() + "\n");
			output
					.append("\t\tLease Obtained . . . . . . . . . : "
							+ "\n");
			output
					.append("\t\tLease Expires. . . . . . . . . . : "
							+ "\n");
			// When both gateways exist, the IPv6 gateway goes on the labelled line and the IPv4
			// gateway on an indented line beneath it.
			if (IV.getIpv6Info()!= null
					&& IV.getIpv6Info().getGatewayAddress() != null
					&& activePc.getGateway() != null)
			{
				output.append("\t\tDefault Gateway. . . . . . . . . : ");
				output.append(com.melvitro.command.show.Ipv6
						.getSubnetId(IV.getIpv6Info().getGatewayAddress(),
								null)
						+ "\n");
				output.append("\t\t                                   "
						+ activePc.getGateway() + "\n");

			} 
			else if (IV.getIpv6Info() != null
					&& IV.getIpv6Info().getGatewayAddress() != null)
			{
				output
						.append("\t\tDefault Gateway. . . . . . . . . : "
								+ com.melvitro.command.show.Ipv6
										.getSubnetId(IV.getIpv6Info()
												.getGatewayAddress(), null)
								+ "\n");
			} 
			else if (activePc.getGateway() != null)
			{
				output.append("\t\tDefault Gateway. . . . . . . . . : "
						+ activePc.getGateway() + "\n");
			} 
			else
			{
				output.append("\t\tDefault Gateway. . . . . . . . . : "
						+ "\n");
			}
			output
					.append("\t\tDHCP Server. . . . . . . . . . . : " + "\n");
			output
					.append("\t\tDNS Server . . . . . . . . . . . : " + "\n");

		}
		else if (activePc.getLeaseTime() != null)
		{
			// For a leased PC, the released flag blanks the address and mask while the lease
			// times, DHCP server and DNS are still printed from the PC.
			output.append("\t\tIPv4 Address . . . . . . . . . . : "
					+ ((activePc.isReleasedFlag()) ? "" : IV.getIp()) + "\n");
			output.append("\t\tSubnet Mask. . . . . . . . . . . : "
					+ ((activePc.isReleasedFlag()) ? "" : IV.getSubnet()) + "\n");
			output.append("\t\tLease Obtained . . . . . . . . . : "
					+ activePc.getLeaseObtained() + "\n");
			output.append("\t\tLease Expires. . . . . . . . . . : "
					+ activePc.getLeaseTime() + "\n");
			// In the leased case only one gateway is shown, and the IPv6 gateway takes precedence
			// over the IPv4 one.
			if (IV.getIpv6Info()!= null
					&& IV.getIpv6Info().getGatewayAddress() != null)
			{
				output.append("\t\tDefault Gateway. . . . . . . . . : "
						+ com.melvitro.command.show.Ipv6.getSubnetId(IV
								.getIpv6Info().getGatewayAddress(), null) + "\n");
			} 
			else if (activePc.getGateway() != null)
			{
				output.append("\t\tDefault Gateway. . . . . . . . . : "
						+ activePc.getGateway() + "\n");
			}
			output.append("\t\tDHCP Server. . . . . . . . . . . : "
					+ activePc.getDhcpServerIP() + "\n");
			output.append("\t\tDNS Server . . . . . . . . . . . : "
					+ activePc.getDns() + "\n");
		}
		else
		{
			output.append("\t\tIPv4 Address . . . . . . . . . . : "
					+ "\n");
			output.append("\t\tSubnet Mask. . . . . . . . . . . : "
					+ "\n");
			output
					.append("\t\tLease Obtained . . . . . . . . . : "
							+ "\n");
			output
					.append("\t\tLease Expires. . . . . . . . . . : "
							+ "\n");
			if (IV.getIpv6Info()!= null
					&& IV.getIpv6Info().getGatewayAddress() != null
					&& activePc.getGateway() != null)
			{
				output.append("\t\tDefault Gateway. . . . . . . . . : ");
				output.append(com.melvitro.command.show.Ipv6
						.getSubnetId(IV.getIpv6Info().getGatewayAddress(),
								null)
						+ "\n");
				output.append("\t\t                                   "
						+ activePc.getGateway() + "\n");
			} 
			else if (IV.getIpv6Info() != null
					&& IV.getIpv6Info().getGatewayAddress() != null)
			{
				output
						.append("\t\tDefault Gateway. . . . . . . . . : "
								+ com.melvitro.command.show.Ipv6
										.getSubnetId(IV.getIpv6Info()
												.getGatewayAddress(), null)
								+ "\n");
			} 
			else if (activePc.getGateway() != null)
			{
				output.append("\t\tDefault Gateway. . . . . . . . . : "
						+ activePc.getGateway() + "\n");
			} 
			else
			{
				output.append("\t\tDefault Gateway. . . . . . . . . : "
						+ "\n");
			}
			output
					.append("\t\tDHCP Server. . . . . . . . . . . : " + "\n");
			output
					.append("\t\tDNS Server . . . . . . . . . . . : " + "\n");
		}
	}
}
