/*
 * Lists the device's incoming SSH sessions in an SSHv1 or SSHv2 style table and writes it to the
 * device's CLI design. The constructor stores its inputs and calls validate, which only delegates
 * to displaySessions. That method keeps only the sessions flagged as SSH and reads the RSA key
 * size from the Router or Switch, defaulting to 512. It then fills five or seven column lists in
 * ascending session order. The key size decides the layout and the closing line that reports the
 * other protocol version as idle.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.utility.TabUtils;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.TelnetVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * The Class Ssh.
 */
public class Ssh extends AncestorCommand implements Serializable {

	
	/** The Constant LOGGER. */
	private static final Logger LOGGER = Logger.getLogger(Ssh.class.getName());
	
	/**
	 * Instantiates a new ssh.
	 *
	 * @param activeDevice
	 *            the active device
	 * @param topology
	 *            the topology
	 */
	public Ssh(Device activeDevice, Topology topology) {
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
		ArrayList<String> col1 = new ArrayList<>();
		ArrayList<String> col2 = new ArrayList<>();
		ArrayList<String> col3 = new ArrayList<>();
		ArrayList<String> col4 = new ArrayList<>();
		ArrayList<String> col5 = new ArrayList<>();
		ArrayList<String> col6 = new ArrayList<>();
		ArrayList<String> col7 = new ArrayList<>();
		StringBuffer output=new StringBuffer();
		// Starts from the sessions the device was connected from, then swaps in a map holding only
		// those with the SSH flag set, so every later lookup sees SSH sessions only.
		HashMap<Integer, TelnetVO> telnetList = mudActiveDevice.getTelnetFromList();
		

		Iterator<Integer> iterAllSessions = telnetList.keySet().iterator();
		HashMap<Integer, TelnetVO> sshList = new HashMap<Integer, TelnetVO>();
		while (iterAllSessions.hasNext()) {
			Integer tmpInt = iterAllSessions.next();
			TelnetVO tmpSession = telnetList.get(tmpInt);
			if (tmpSession.isMblSshSession()) {
				sshList.put(tmpInt, tmpSession);
			}
		}
		telnetList = sshList;

		// With no SSH sessions, one message covering both protocol versions is printed and the key
		// size is never read.
		if (telnetList.size() == 0) {
			mudActiveDevice.getCliDesign().createPrompt("%No SSHv2 server connections running.\n%No SSHv1 server connections running." );
		} else {
			// 512 stays in force when the device is neither Router nor Switch or the stored value
			// is not a parseable integer, since parseInt throws and the catch only logs; that
			// value selects the SSHv1 layout.
			int keySize = 512;
			try {
				String keyValue = "";
				if (mudActiveDevice instanceof Router) {
					keyValue = ((Router) mudActiveDevice).getMstrCryptoRsaValue();
				} else if (mudActiveDevice instanceof Switch) {
					keyValue = ((Switch) mudActiveDevice).getMstrCryptoRsaValue();
				}
				keySize = Integer.parseInt(keyValue);
			} catch (Exception ex) {
				LOGGER.error(ex + ex.getMessage());
			}
			Iterator<Integer> iterTelnet = telnetList.keySet().iterator();

			// keys shorter than 768 bits show the SSHv1 layout, longer ones the SSHv2 layout
			if (keySize < 768) {
				
				col1.add("Connection");
				col2.add("Version");
				col3.add("Encryption");
				col4.add("State");
				col5.add("Username");
				
			} else {
				
				col1.add("Connection");
				col2.add("Version");
				col3.add("Mode");
				col4.add("Encryption");
				col5.add("Hmac");
				col6.add("State");
				col7.add("Username");
			}

			InterfaceVO remoteInterface = null;

			String strUsername = "";
			HashSet<String> connectionNames = new HashSet<String>();

			TreeSet<Integer> sortedSessions = new TreeSet<Integer>();
			Date lastAccessed = null;
			Integer sessionLastAccessed = null;
			while (iterTelnet.hasNext()) {
				Integer tmpInt = iterTelnet.next();
				sortedSessions.add(tmpInt);
				if (lastAccessed == null) {
					lastAccessed = telnetList.get(tmpInt).getMdtTelnetAccessedOn();
					sessionLastAccessed = tmpInt;
				} else if (lastAccessed.before(telnetList.get(tmpInt).getMdtTelnetAccessedOn())) {
					lastAccessed = telnetList.get(tmpInt).getMdtTelnetAccessedOn();
					sessionLastAccessed = tmpInt;

				}
			}

			Iterator<Integer> iter = sortedSessions.iterator();
			StringBuffer buffer = new StringBuffer();
			// Example: a 1024-bit key and sessions 4 and 2 take the else branch and print a header
			// row, then 2 IN, 2 OUT, 4 IN and 4 OUT.
			if (keySize < 768) {

				while (iter.hasNext()) {
					String strTab = "";
					Integer tmpInt = iter.next();
					remoteInterface = telnetList.get(tmpInt).getMudTelnettedToInterface();

					strUsername = telnetList.get(tmpInt).getMstrUsername();

					// The SSHv1 layout takes the version from the active device when it is a
					// Router, and leaves it empty otherwise.
					String sshVersion = "";
					if (mudActiveDevice instanceof Router) {
						Router router = (Router) mudActiveDevice;
						sshVersion = router.getSshVersionValue();
					}
					
					// Encryption and state are fixed texts here; only the number, version and
					// username come from the session.
					col1.add(tmpInt.toString());
					col2.add(sshVersion);
					col3.add("3DES");
					col4.add("Session started");
					col5.add(strUsername);

				}
				// Columns are passed to TabUtils.addWhiteSpaces once all rows are in, then joined
				// row by row with tabs.
				TabUtils.addWhiteSpaces(col1);
				TabUtils.addWhiteSpaces(col2);
				TabUtils.addWhiteSpaces(col3);
				TabUtils.addWhiteSpaces(col4);
				TabUtils.addWhiteSpaces(col5);
				
				for(int i=0;i<col1.size();++i) {
					output.append(col1.get(i)+"\t");
					output.append(col2.get(i)+"\t");
					output.append(col3.get(i)+"\t");
					output.append(col4.get(i)+"\t");
					output.append(col5.get(i)+"\n");
				}
				
				// The table is followed by a line reporting no SSHv2 connections, matching the
				// layout chosen.
				mudActiveDevice.getCliDesign().createPrompt(output.toString()+ "%No SSHv2 server connections running." );
			} 
			else {
				while (iter.hasNext()) {
					String strTab = "";
					Integer tmpInt = iter.next();
					remoteInterface = telnetList.get(tmpInt).getMudTelnettedToInterface();

					strUsername = telnetList.get(tmpInt).getMstrUsername();

					// The SSHv2 layout reads the version from the device that the remote end was
					// telnetted from when it is a Router, and leaves it empty otherwise.
					String sshVersion = "";
					if (remoteInterface.getParentDevice().getTelnettedFrom() instanceof Router) {
						Router router = (Router) remoteInterface.getParentDevice().getTelnettedFrom();
						sshVersion = router.getSshVersionValue();
					}
					
					// Each session adds an IN and an OUT row with fixed mode, cipher, MAC and
					// state texts, so this table has two rows per session after the header.
					col1.add(tmpInt.toString());
					col2.add(sshVersion);
					col3.add("IN");
					col4.add("aes128-cbc");
					col5.add("hmac-sha1");
					col6.add("Session started");
					col7.add(strUsername);
					
					col1.add(tmpInt.toString());
					col2.add(sshVersion);
					col3.add("OUT");
					col4.add("aes128-cbc");
					col5.add("hmac-sha1");
					col6.add("Session started");
					col7.add(strUsername);

				}
				TabUtils.addWhiteSpaces(col1);
				TabUtils.addWhiteSpaces(col2);
				TabUtils.addWhiteSpaces(col3);
				TabUtils.addWhiteSpaces(col4);
				TabUtils.addWhiteSpaces(col5);
				TabUtils.addWhiteSpaces(col6);
				TabUtils.addWhiteSpaces(col7);
				
				for(int i=0;i<col1.size();++i) {
					output.append(col1.get(i)+"\t");
					output.append(col2.get(i)+"\t");
					output.append(col3.get(i)+"\t");
					output.append(col4.get(i)+"\t");
					output.append(col5.get(i)+"\t");
					output.append(col6.get(i)+"\t");
					output.append(col7.get(i)+"\n");
				}
				// The SSHv2 table closes with a line reporting no SSHv1 connections.
				mudActiveDevice.getCliDesign().createPrompt(output.toString()+ "%No SSHv1 server connections running." );
			}
		}
	}

}
