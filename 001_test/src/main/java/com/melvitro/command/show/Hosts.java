/*
 * Prints the router's host table as the show hosts output, entirely from the constructor:
 * assigning the device and topology and then calling validate is what produces the text. validate
 * writes the domain-name line, the lookup-mode lines and a codes legend. It then fills six
 * parallel column lists, one row per static host entry followed by one row per IPv6 host, and
 * sends the joined rows to the device's CLI design. Nothing is printed for a device that is not a
 * Router or whose static host map is null.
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
 * @use	This is for displaying host table
 */
public class Hosts extends AncestorCommand implements Serializable  {

	/**
	 * class constructor for show Hosts 
	 * @param  Active Device
	 * @param	topology
	 */
	public Hosts(Device activeDevie,Topology topology) {
		/*Assign View*/
		this.mudActiveDevice  =activeDevie;
		this.topology=topology;
		// Runs the command at once, so both fields must be assigned before this call.
		validate();
	}

	/**
	 * Executing show hosts command  
	 * @return None
	 */
	private void validate() {
		if(mudActiveDevice instanceof Router){
			IpHostNameTableVO objIpHostNameTableVO = null;
			Router activeRouter = (Router)(mudActiveDevice);
			HashMap<String, IpHostNameTableVO> hmIpHostNameTableVO = activeRouter.getHmIpHostNameTableVO();
			// A null map returns before even the domain and lookup lines are printed, whereas an
			// empty map still prints them plus a header-only table.
			if(hmIpHostNameTableVO == null ){
				return;
			}
			/* Ip Domain Name */
			if(activeRouter.getMpdstrIpDomainName()==null || activeRouter.getMpdstrIpDomainName().trim().equals("")){
				// Null, empty and whitespace-only domain names all count as unset.
				activeRouter.getCliDesign().createPrompt("Default domain is not set");
			}else{
				activeRouter.getCliDesign().createPrompt("Default domain is "+activeRouter.getMpdstrIpDomainName());
			}

			/* Domain Lookup*/
			if(activeRouter.isIpDomainLookup()){
				// The lookup flag picks between two fixed wordings, and the name-server line
				// appears only in domain-service mode.
				activeRouter.getCliDesign().createPrompt("Name/address lookup uses domain service");
				activeRouter.getCliDesign().createPrompt("Name servers are 255.255.255.255" );
			}else{
				activeRouter.getCliDesign().createPrompt("Name/address lookup uses static mappings");
			}

			activeRouter.getCliDesign().createPrompt("\nCodes: UN - unknown, EX - expired, OK - OK, ?? - revalidate\n" +
					"       temp - temporary, perm - permanent\n" +
					"       NA - Not Applicable None - Not defined\n");

			/*Logic for tabular View*/
			HashMap<String, ArrayList<String>> table = new HashMap<String, ArrayList<String>> ();
			// Each column list holds its header at index 0, so row i of the output is index i in
			// every list.
			final ArrayList<String> host = new ArrayList<String>();
			host.add("Host");
			table.put("host",host);

			final ArrayList<String> port = new ArrayList<String>();
			port.add("Port");
			table.put("port",port);

			final ArrayList<String> flags = new ArrayList<String>();
			flags.add("Flags");
			table.put("flags",flags);

			final ArrayList<String> age = new ArrayList<String>();
			age.add("Age");
			table.put("age",age);			

			final ArrayList<String> type = new ArrayList<String>();
			type.add("Type");
			table.put("type",type);			

			final ArrayList<String> address = new ArrayList<String>();
			address.add("Address(es)");
			table.put("address",address);			


			StringBuffer output = new StringBuffer();

			Iterator<String> iterator = hmIpHostNameTableVO.keySet().iterator();
			String tabs = "";
			// Rows follow HashMap key order, so the listing order of hosts is not fixed. Each pass
			// adds exactly one entry to all six columns, which keeps them the same length; port,
			// flags, age and type are constants.
			while (iterator.hasNext()) {
				String subKey = iterator.next();
				objIpHostNameTableVO=hmIpHostNameTableVO.get(subKey);
				tabs = "";
				for (int intTabLoop = 0; intTabLoop < (3 - ((subKey.toString().trim().length()) / 8)); intTabLoop++) {
					tabs = tabs + "\t";
				}
				/*Tabular Logic Starts*/
				//Host Column
				host.add(objIpHostNameTableVO.getMstrHostName());
				//Port Column
				port.add("None");
				//Flag Column
				flags.add("(perm, OK)");
				//Age Column
				age.add("0");
				//Type Column
				type.add("IP");
				//Address Column
				address.add(objIpHostNameTableVO.getMstrIpAddress());
			}
			// IPv6 hosts are keyed by host name, and a null map simply adds no rows.
			HashMap<String, ArrayList<String>> ipv6HostTable = activeRouter.getMudIpv6HostTable();
			if(ipv6HostTable != null){
				Iterator<String> itr = ipv6HostTable.keySet().iterator();
				while (itr.hasNext()) {
					String subKey = itr.next();
					ArrayList<String> ipv6Address = ipv6HostTable.get(subKey);
					tabs = "";
					StringBuffer buffer = new StringBuffer();

					/* Join the Ipv6 addresses with spaces */
					for (int index = 0; index < ipv6Address.size(); index++) {
						buffer.append(ipv6Address.get(index));
						if(index != ipv6Address.size() - 1){
							buffer.append(" ");
						}
					}
					for (int intTabLoop = 0; intTabLoop < (3 - ((subKey.toString().trim().length()) / 8)); intTabLoop++) {
						tabs = tabs + "\t";
					}

					/*Tabular Logic Starts*/
					//Host Column
					host.add(subKey);
					//Port Column
					port.add("None");
					//Flag Column
					flags.add("(perm, OK)");
					//Age Column
					age.add("0");
					//Type Column
					type.add("IP");
					//Address Column
					address.add(buffer.toString());
				}
			}

			/*Adding Whitespaces*/
			TabUtils.addWhiteSpaces(table.get("host")); 
			TabUtils.addWhiteSpaces(table.get("port")); 
			TabUtils.addWhiteSpaces(table.get("flags")); 
			TabUtils.addWhiteSpaces(table.get("age"));
			TabUtils.addWhiteSpaces(table.get("type")); 
			TabUtils.addWhiteSpaces(table.get("address")); 

			/*Append the output*/
			for(int i=0;i<host.size();i++){
				// Row i concatenates the six column entries with no separator, so the gaps between
				// columns depend entirely on the entries as TabUtils.addWhiteSpaces left them; row
				// 0 is the header line.
				output.append(table.get("host").get(i) + 
						table.get("port").get(i) + 
						table.get("flags").get(i)+
						table.get("age").get(i)+
						table.get("type").get(i)+
						table.get("address").get(i)+"\n");
			}
			/*Display command for tabular view*/
			mudActiveDevice.getCliDesign().createPrompt(output.toString());
		}
	}

}
