/*
 * Lists the device's open telnet sessions as a six-column table and writes it to the device's CLI
 * design. The constructor stores its inputs and calls validate, which only delegates to
 * displaySessions. That method makes two passes over the session map: the first sorts the session
 * numbers and finds the most recently accessed session, and the second fills one row per session
 * in ascending order. The columns are kept both as local lists and under string keys in a map that
 * points to the same lists, and row i of the output joins entry i of every column.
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

/**
 * The Class Sessions.
 */
public class Sessions extends AncestorCommand implements Serializable {

	/**
	 * Instantiates a new sessions.
	 *
	 * @param activeDevice
	 *            the active device
	 * @param topology
	 *            the topology
	 */
	public Sessions(Device activeDevice, Topology topology) {
		mudActiveDevice = activeDevice;
		this.topology = topology;
		validate();

	}

	/**
	 * Validate.
	 */
	public void validate() {
		displaySessions();
	}

	/**
	 * Display sessions.
	 */
	public void displaySessions() {
		StringBuffer buffer = new StringBuffer();
		HashMap<Integer, TelnetVO> telnetList = mudActiveDevice.getTelnetList();
		// An empty map short-circuits to a single message and no table is built.
		if (telnetList.size() == 0) {
			mudActiveDevice.getCliDesign().createPrompt("% No connections open");
		} else {
			Iterator<Integer> iterTelnet = telnetList.keySet().iterator();
			// Each list is stored in the map and kept in a local variable, so adding through conn
			// and reading through table.get("conn") touch the same list.
			HashMap<String, ArrayList<String>> table = new HashMap<String, ArrayList<String>>();

			ArrayList<String> conn = new ArrayList<>();
			conn.add("Conn  ");
			table.put("conn", conn);
			ArrayList<String> host = new ArrayList<>();
			host.add("Host  ");
			table.put("host", host);
			ArrayList<String> address = new ArrayList<>();
			address.add("Address  ");
			table.put("address", address);
			ArrayList<String> bytes = new ArrayList<>();
			bytes.add("Byte  ");
			table.put("bytes", bytes);
			ArrayList<String> idle = new ArrayList<>();
			idle.add("Idle  ");
			table.put("idle", idle);
			ArrayList<String> connName = new ArrayList<>();
			connName.add("Conn Name");
			table.put("connName", connName);

			InterfaceVO remoteInterface = null;

			String strHostName = "", strConnectionName = "", strRemoteIp = "";
			HashSet<String> connectionNames = new HashSet<String>();

			TreeSet<Integer> sortedSessions = new TreeSet<Integer>();
			Date lastAccessed = null;
			Integer sessionLastAccessed = null;
			while (iterTelnet.hasNext()) {
				Integer tmpInt = iterTelnet.next();
				sortedSessions.add(tmpInt);
				// Only a strictly later access time replaces the current pick, so among equal
				// times the first key met in the map's iteration order stays marked.
				if (lastAccessed == null) {
					lastAccessed = telnetList.get(tmpInt).getMdtTelnetAccessedOn();
					sessionLastAccessed = tmpInt;
				} else if (lastAccessed.before(telnetList.get(tmpInt).getMdtTelnetAccessedOn())) {
					lastAccessed = telnetList.get(tmpInt).getMdtTelnetAccessedOn();
					sessionLastAccessed = tmpInt;

				}
			}

			Iterator<Integer> iter = sortedSessions.iterator();
			while (iter.hasNext()) {
				String strTab = "";
				Integer tmpInt = iter.next();
				remoteInterface = telnetList.get(tmpInt).getMudTelnettedToInterface();
				strHostName = remoteInterface.getParentDevice().getHostname();
				strConnectionName = "";
				strRemoteIp = remoteInterface.getIp();
				// HashSet.add returns false for a name already seen, so a connection name shared
				// by several sessions is printed only on the lowest-numbered one and the rest get
				// an empty cell.
				if (connectionNames.add(telnetList.get(tmpInt).getMstrConnectionName())) {
					strConnectionName = telnetList.get(tmpInt).getMstrConnectionName();
				}
				// Example: sessions 1 and 3, with 3 accessed later, print as "  1" and "* 3".
				if (sessionLastAccessed.equals(tmpInt)) {
					conn.add("* " + tmpInt);
					host.add(strHostName);
				} else {
					conn.add("  " + tmpInt);
					host.add(strHostName);
				}
				address.add(strTab + strRemoteIp);
				// Byte and idle counts are not tracked, so every row shows 0.
				bytes.add("0");
				idle.add("0");
				connName.add(strConnectionName);

				// Every column gets the same TabUtils.addWhiteSpaces call after each row, which
				// keeps the six lists handled alike before they are joined.
				TabUtils.addWhiteSpaces(table.get("conn"));
				TabUtils.addWhiteSpaces(table.get("host"));
				TabUtils.addWhiteSpaces(table.get("address"));
				TabUtils.addWhiteSpaces(table.get("bytes"));
				TabUtils.addWhiteSpaces(table.get("idle"));
				TabUtils.addWhiteSpaces(table.get("connName"));
			}

			// Each row adds one entry to every list, so all six lists share conn's size: the
			// header plus one per session.
			for (int i = 0; i < conn.size(); ++i) {
				buffer.append(table.get("conn").get(i) + table.get("host").get(i) + table.get("address").get(i) + table.get("bytes").get(i)
						+ table.get("idle").get(i) + table.get("connName").get(i) + "\n");
			}
			mudActiveDevice.getCliDesign().createPrompt(buffer.toString());

		}

	}
}
