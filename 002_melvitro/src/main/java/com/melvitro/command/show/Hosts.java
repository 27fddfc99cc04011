/*
 * Builds the output of the show hosts command for a router: a header about the default domain and
 * the lookup mode, a legend of codes, then a table with one row per static host mapping. The
 * constructor stores the device and topology and calls validate at once, so creating the object is
 * what produces the output. validate fills six column lists, grouped in a map by name, with the
 * header text at index 0. IPv4 entries from the router's host-name table and IPv6 entries from its
 * IPv6 host table each add exactly one cell to every column. Each column then goes through
 * TabUtils.addWhiteSpaces, and the rows are joined by index.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.utility.TabUtils;
import com.melvitro.vo.Device;
import com.melvitro.vo.IpHostNameTableVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This Class is the implementation for the show hosts command. This command is
 * used to list the Host name and their mapped IP address. This command is used
 * in Host name/IP address related commands. Syntax show hosts
 */

public class Hosts extends AncestorCommand implements Serializable {

	/**
	 * This is the 2 argument constructor
	 *
	 * @param adActiveDevice
	 *            get the  current active device
	 * @param topology
	 *            get the current network topology
	 */

	public Hosts(Device adActiveDevice, Topology topology) {
		// Both fields must be set before validate runs, because it reads mudActiveDevice straight
		// away.
		this.mudActiveDevice = adActiveDevice;
		this.topology = topology;
		this.validate();
	}

	/**
	 * This method used to do the proper format of show hosts command based on
	 * that real output screen will display
	 */
	public void validate() {
		// Devices other than routers get no output at all.
		if (mudActiveDevice instanceof Router) {
			IpHostNameTableVO ipHostNameTableVO = null;
			Router activeRouter = (Router) mudActiveDevice;
			HashMap<String, IpHostNameTableVO> hmHostTable =
					activeRouter.getHmIpHostNameTableVO();
			// A null host table ends the command with no output, including the IPv6 entries
			// further down, since everything below sits inside this check.
			if (hmHostTable != null) {
				// A domain name that is empty or only whitespace counts as not set; for example "
				// " trims to "" and prints the not-set line.
				if (activeRouter.getMpdstrIpDomainName() != null
						&& !activeRouter.getMpdstrIpDomainName().trim()
						.equals(""))
					activeRouter.getCliDesign().createPrompt(
							"Default domain is "
									+ activeRouter.getMpdstrIpDomainName());
				else
					activeRouter.getCliDesign().createPrompt(
							"Default domain is not set");

				// With domain lookup on, two lines are printed, the second being fixed text; with
				// it off, only the static-mappings line is printed.
				if (activeRouter.isIpDomainLookup()) {
					activeRouter.getCliDesign().createPrompt(
							"Name/address lookup uses domain service");
					activeRouter.getCliDesign().createPrompt(
							"Name servers are 255.255.255.255");
				} else
					activeRouter.getCliDesign().createPrompt(
							"Name/address lookup uses static mappings");

				activeRouter
				.getCliDesign()
				.createPrompt(
						"\nCodes: UN - unknown, EX - expired, OK - OK, ?? - revalidate\n"
								+ "       temp - temporary, perm - permanent\n"
								+ "       NA - Not Applicable None - Not defined\n");

				String strTab1 = "";
				// The map only groups the six lists, and the same list objects are also held in
				// local variables, so adding to host, port and the others fills the map entries
				// too.
				HashMap<String, ArrayList<String>> table = new HashMap<String, ArrayList<String>>();
				ArrayList<String> host = new ArrayList<String>();
				host.add("Host");
				table.put("host", host);

				ArrayList<String> port = new ArrayList<String>();
				port.add("Port");
				table.put("port", port);

				ArrayList<String> flags = new ArrayList<String>();
				flags.add("Flags");
				table.put("flags", flags);

				ArrayList<String> age = new ArrayList<String>();
				age.add("Age");
				table.put("age", age);

				ArrayList<String> type = new ArrayList<String>();
				type.add("Type");
				table.put("type", type);

				ArrayList<String> address = new ArrayList<String>();
				address.add("Address(es)");
				table.put("address", address);

				// HashMap key order is not defined, so the row order of the printed table is not
				// fixed either.
				Iterator<String> iterator = hmHostTable.keySet().iterator();
				while (iterator.hasNext()) {
					String subKey = iterator.next();
					ipHostNameTableVO = hmHostTable.get(subKey);

					strTab1 = "";
					for (int nLoop = 0; nLoop < 3 - (subKey.toString().trim()
							.length() / 8); nLoop++) {
						strTab1 += "\t";
					}

					// For IPv4 rows the host name comes from the value object rather than from the
					// map key; port, flags, age and type are the same fixed text for every row.
					host.add(ipHostNameTableVO.getMstrHostName());
					port.add("None");
					flags.add("(perm, OK)");
					age.add("0");
					type.add("IP");
					address.add(ipHostNameTableVO.getMstrIpAddress());

				}

				// In case of ipv6 addresses

				HashMap<String, ArrayList<String>> mudIpv6HostTlb = activeRouter
						.getMudIpv6HostTable();
				// For IPv6 entries the map key itself is the host name, and the value is the list
				// of addresses for that host.
				if (mudIpv6HostTlb != null) {
					Iterator<String> itr = mudIpv6HostTlb.keySet().iterator();
					while (itr.hasNext()) {
						String subKey = itr.next();
						ArrayList<String> ipv6Address = mudIpv6HostTlb
								.get(subKey);

						strTab1 = "";
						StringBuffer buffer = new StringBuffer();
						// Joins the addresses with single spaces and no trailing space, so ["a",
						// "b", "c"] becomes "a b c"; an empty list gives an empty cell.
						for (int x = 0; x < ipv6Address.size(); x++) {
							buffer.append(ipv6Address.get(x));
							if (x != ipv6Address.size() - 1)
								buffer.append(" ");
						}

						for (int nLoop = 0; nLoop < 3 - (subKey.toString()
								.trim().length() / 8); nLoop++) {
							strTab1 += "\t";
						}

						host.add(subKey);
						port.add("None");
						flags.add("(perm, OK)");
						age.add("0");
						type.add("IP");
						address.add(buffer.toString());

					}
				}

				// Every column list holds the same number of entries here, one header plus one per
				// host, and the row loop below relies on this when it reads index i from each
				// list.
				TabUtils.addWhiteSpaces(table.get("host"));
				TabUtils.addWhiteSpaces(table.get("port"));
				TabUtils.addWhiteSpaces(table.get("flags"));
				TabUtils.addWhiteSpaces(table.get("age"));
				TabUtils.addWhiteSpaces(table.get("type"));
				TabUtils.addWhiteSpaces(table.get("address"));



				StringBuffer ouputBuffer = new StringBuffer();
				// Cells are concatenated with no separator, so any space between columns is
				// whatever addWhiteSpaces left in each cell.
				for (int i = 0; i < host.size(); i++) {
					ouputBuffer
					.append(table.get("host").get(i)
							+ table.get("port").get(i)
							+ table.get("flags").get(i)
							+ table.get("age").get(i)
							+ table.get("type").get(i)
							+ table.get("address").get(i) + "\n");
				}

				mudActiveDevice.getCliDesign().createPrompt(
						ouputBuffer.toString());

			}
		}
	}

}
