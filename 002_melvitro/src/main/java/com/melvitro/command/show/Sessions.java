/*
 * Lists a device's open telnet sessions as a six-column table on its CLI prompt, or reports that
 * none are open. The constructor runs validate, which delegates to displaySessions.
 * displaySessions makes two passes over the device's telnet map. The first collects connection ids
 * into a sorted set and finds the most recently accessed session. The second builds one row per id
 * in ascending order, marking that session with an asterisk.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.utility.TabUtils;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.TelnetVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;

public class Sessions extends AncestorCommand implements Serializable {

	public Sessions(Device activeDevice, Topology topo) {

		mudActiveDevice = activeDevice;
		this.topology = topo;
		validate();

	}

	/**
	 * Method validate will call displaySessions method
	 */
	public void validate() {

		displaySessions();

	}

	/**
	 * displaySessions method will find out the connected active telnets
	 */
	public void displaySessions() {
		StringBuffer output=new StringBuffer();
		HashMap<Integer, TelnetVO> telnetList = mudActiveDevice.getTelnetList();
		// An empty map gives the '% No connections open' message instead of a header-only table.
		if(telnetList.size() != 0) {

			Iterator<Integer> telnetIterator = telnetList.keySet().iterator();			
			// Each column is a list whose first entry is its header; all six grow by one entry per
			// session, so index i across them forms row i.
			HashMap<String,ArrayList<String>> table = new HashMap<String,ArrayList<String>>();
			ArrayList<String> conn =new ArrayList<String>();
			//-- first element
			conn.add("Conn  ");
			table.put("conn",conn );

			ArrayList<String> host =new ArrayList<String>();
			//-- first element
			host.add("Host  ");
			table.put("host",host );

			ArrayList<String> address =new ArrayList<String>();
			//-- first element
			address.add("Address  ");
			table.put("address",address );

			ArrayList<String> bytes =new ArrayList<String>();
			//-- first element
			bytes.add("Byte  ");
			table.put("bytes",bytes );

			ArrayList<String> idle =new ArrayList<String>();
			//-- first element
			idle.add("Idle  ");
			table.put("idle",idle );

			ArrayList<String> connName =new ArrayList<String>();
			//-- first element
			connName.add("Conn Name");
			table.put("connName",connName );

			InterfaceVO miv = null;
			String hostName = "";
			String connectionName = "";
			String remoteIp = "";
			HashSet<String> connectionNames = new HashSet<String>();
			TreeSet<Integer> sortedTelnetIds = new TreeSet<Integer>();
			Date lastAccessed = null;
			Integer sessionLastAccessed = null;

			while(telnetIterator.hasNext()) {

				Integer connectionId = telnetIterator.next();
				sortedTelnetIds.add(connectionId);
				// The first session seen seeds the search; later ones replace it only when
				// strictly newer, so among equal access times the one the HashMap yields first
				// keeps the mark.
				if(lastAccessed == null) {

					lastAccessed = telnetList.get(connectionId).getMdtTelnetAccessedOn();
					sessionLastAccessed = connectionId;

				} else if(lastAccessed.before(telnetList.get(connectionId).getMdtTelnetAccessedOn())) {

					lastAccessed = telnetList.get(connectionId).getMdtTelnetAccessedOn();
					sessionLastAccessed = connectionId;

				}

			}

			Iterator<Integer> sortedIterator = sortedTelnetIds.iterator();

			while(sortedIterator.hasNext()) {
				String tab = "";
				Integer connectionId = sortedIterator.next();

				miv = telnetList.get(connectionId).getMudTelnettedToInterface();
				hostName = miv.getParentDevice().getHostname();
				connectionName = "";				
				remoteIp = miv.getIp();

				// HashSet.add returns false for a name already shown, so a repeated connection
				// name prints only on its lowest-id row; e.g. ids 2 and 5 both named "r1" show
				// "r1" on row 2 and a blank on row 5.
				if(connectionNames.add(telnetList.get(connectionId).getMstrConnectionName())) {

					connectionName = telnetList.get(connectionId).getMstrConnectionName();

				}

				// The "* " and two-space prefixes keep ids aligned whether or not the row is
				// marked.
				if(sessionLastAccessed.equals(connectionId))
				{
					conn.add("* "+connectionId+"");
					host.add(hostName);
				}
				else
				{
					conn.add("  "+connectionId+"");
					host.add(hostName);
				}
				address.add(tab+""+remoteIp);
				// Byte and idle counts are always written as "0".
				bytes.add("0");
				idle.add("0");		
				connName.add(connectionName);
				TabUtils.addWhiteSpaces(table.get("conn"));
				TabUtils.addWhiteSpaces(table.get("host"));
				TabUtils.addWhiteSpaces(table.get("address"));
				TabUtils.addWhiteSpaces(table.get("bytes"));
				TabUtils.addWhiteSpaces(table.get("idle"));
				TabUtils.addWhiteSpaces(table.get("connName"));
			}
			// conn.size() is one header plus one entry per session, so the header row prints
			// first.
			for (int i=0;i<conn.size();i++)
			{
				output.append(table.get("conn").get(i)+""+table.get("host").get(i)+""+table.get("address").get(i)+""+table.get("bytes").get(i)+""+table.get("idle").get(i)+""+table.get("connName").get(i)+"\n");
			}
			mudActiveDevice.getCliDesign().createPrompt(output.toString());

		} else { 

			mudActiveDevice.getCliDesign().createPrompt("% No connections open");

		}

	}

}
