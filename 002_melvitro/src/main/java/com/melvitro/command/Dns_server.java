/*
 * Sets or clears the DNS server of the router's active DHCP pool, and only in "dhcppoolconfig"
 * mode. Other modes get a not-accessible message, and devices that are not routers are ignored.
 * The "no" form clears a server that is set, or prints an option-not-in-database message.
 * Otherwise the token at index 2 is treated either as an address, checked with
 * isValidIpForDNSServer, or as a hostname looked up in the router's local host table. A resolved
 * address is checked before the pool's DNS server is set.
 */
package com.melvitro.command;

import com.melvitro.common.CommonUtils;
import com.melvitro.common.Validate;
import com.melvitro.utility.DhcpActivePool;
import com.melvitro.vo.Device;
import com.melvitro.vo.IpHostNameTableVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Description: add a DNS name-server server on the network that can be used to resolve names to IP addresses.
 */
public class Dns_server extends AncestorCommand implements Serializable
{
	/** LOGGER for Dns_server */
	private static final Logger LOGGER = Logger.getLogger(Dns_server.class.getName());
	/**
 	 * Constructor
 	 * add a DNS name-server.
 	 */
	public Dns_server(Device audActiveDevice, Topology topology)
	{
		mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}
	/**
	 * Description: This method to validate the add a DNS name-server server on the network
	 * that can be used to resolve names to IP addresses.
	 * @param nothing
	 * @return nothing
	 */
	public void validate()
	{
		String[] command = mudActiveDevice.getCommand() ;
		// The pool is fetched only for routers and is used only inside the "dhcppoolconfig"
		// branch.
		DhcpActivePool activeRouterPool = (mudActiveDevice instanceof com.melvitro.vo.Router) ? ((com.melvitro.vo.Router)mudActiveDevice).getActivePool() : null;
		String resultVal;

		if (mudActiveDevice instanceof com.melvitro.vo.Router)
		{
			String currentMode = mudActiveDevice.getMode();
			if (currentMode.equals("dhcppoolconfig"))
			{
				if (command[0].equalsIgnoreCase("no"))
				{
					// A null or empty DNS server counts as unset, so clearing it again prints the
					// message.
					if(activeRouterPool.getPoolVO().getDnsServer() != null && (!activeRouterPool.getPoolVO().getDnsServer().equals("")))
					{
						activeRouterPool.getPoolVO().setDnsServer( null );
					}
					else
					{
						mudActiveDevice.getCliDesign().createPrompt("% Option 6, instance 0 is not in the database.");
					}
				}
				else
				{
					// Any token containing a dot takes the address path, so a dotted hostname
					// fails validation here instead of being looked up in the host table.
					if(Validate.isABCD(command[2])||command[2].contains("."))
					{
						boolean isValid = Validate.isValidIpForDNSServer(command[2]);
						if(isValid)
						{
							activeRouterPool.getPoolVO().setDnsServer( command[2] );
							LOGGER.debug("Value of Default router after = "+((com.melvitro.vo.Router)mudActiveDevice).getActivePool().getPoolVO().getDnsServer());
						}
						else
						{
							LOGGER.debug("Invalid IP Address for dns-server(range : 1.0.0.1 to 223.255.255.254 )");
							// The error marker position comes from comparing the token against the
							// "A.B.C.D" pattern.
							List<String> strlist=new ArrayList<String>();
							strlist.add("A.B.C.D");
							mudActiveDevice.getCliDesign().showErrorOnScreenForWrongCommand(
								command[2],
								CommonUtils.findWrongPositionPlace(strlist,command[2]),
								-1);
						}
					}
					else
					{
						// The host table is a HashMap keyed by hostname, so lookup needs an exact,
						// case-sensitive match.
						HashMap<String,IpHostNameTableVO> hmHostTable = ((com.melvitro.vo.Router)mudActiveDevice).getHmIpHostNameTableVO();
							hmHostTable.entrySet().iterator();
						String resultHostkey=null;

							LOGGER.debug("cheking Hostname existance from hostTable(Local database)");
							LOGGER.debug("resolving Hostname from hostTable(Local database)");
							if(hmHostTable.containsKey(command[2]))
							{
								IpHostNameTableVO resultHostValue = hmHostTable.get(command[2]);
								resultVal = resultHostValue.getMstrIpAddress();
								// A host entry with a null or empty address reports a message and
								// leaves the pool unchanged.
								if(resultVal == null || resultVal.equals(""))
								{
									LOGGER.debug("Hostname found with Ip as "+resultHostValue +" in hostTable(Local database) ");
									mudActiveDevice.getCliDesign().createPrompt(" Host name found with empty IP- "+mudActiveDevice.getCommand()[2]);
								}
								else
								{
									// A resolved address is checked with the default-router
									// validator, not the DNS validator used for literal addresses.
									boolean isValidHostIPFound = Validate.isValidIpForDefaultRouter(resultVal);
									if(isValidHostIPFound)
									{
										activeRouterPool.getPoolVO().setDnsServer( resultVal );
										LOGGER.debug("Value of Default router :"+activeRouterPool.getPoolVO().getDefaultRouterIp());
									}
									else
									{
										mudActiveDevice.getCliDesign().createPrompt("\n% Invalid Input Detected at '^' marker");
									}
								}
							}
							else
							{
								LOGGER.debug("Hostname not resolved form hostTable(Local database) ");
								// An unresolved name prints a translating line and then an error
								// marker, and the pool is unchanged.
								mudActiveDevice.getCliDesign().createPrompt("Translating \'"+mudActiveDevice.getCommand()[2]+"\'");
								mudActiveDevice.getCliDesign().showErrorOnScreenForWrongWord(command[2]);
							}
						}
				}
			}
			else{
				// The message names the token at index 1 and the current mode.
				mudActiveDevice.getCliDesign().createPrompt("\n "+mudActiveDevice.getCommand()[1]+" command is not accessable in "+currentMode + " \n");
			}
		}
	}
}
