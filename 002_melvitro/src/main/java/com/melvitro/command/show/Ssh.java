/*
 * Prints the SSH sessions of the active device as a text table through its CLI prompt. The
 * constructor stores device and topology and calls validate, which only runs displaySessions. That
 * method keeps the sessions from the device's telnet map that are marked as SSH and reads the
 * device's RSA key value. It picks a five-column layout below 768 or a seven-column layout from
 * 768 up. It then fills one list per column with a header and rows in ascending session number,
 * pads each column with TabUtils, joins the columns with tabs and appends a closing message that
 * depends on the layout.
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

public class Ssh extends AncestorCommand implements Serializable {
	
	private static final Logger LOGGER = Logger.getLogger(Ssh.class.getName());
	
	public Ssh(Device activeDevice, Topology topology) {
		this.mudActiveDevice = activeDevice;
		this.topology = topology;
		this.validate();
	}
	
	public void validate() {
		displaySessions();
	}
	
	/**
	 *	We are taking different arrayLists in order to print the ssh session information
	 *	in a table format. So we will compute the biggest word of a column and then
	 *	add spaces accordingly to print the next column's value 
	 */
	
	public void displaySessions()	{
		ArrayList<String> col1 = new ArrayList<String>();
		ArrayList<String> col2 = new ArrayList<String>();
		ArrayList<String> col3 = new ArrayList<String>();
		ArrayList<String> col4 = new ArrayList<String>();
		ArrayList<String> col5 = new ArrayList<String>();
		ArrayList<String> col6 = new ArrayList<String>();
		ArrayList<String> col7 = new ArrayList<String>();
		
		StringBuffer output = new StringBuffer();
		
		// Only sessions flagged as SSH are copied into sshList under their original keys; the
		// local variable is then pointed at the filtered map, so the device's own map is not
		// altered.
		HashMap<Integer, TelnetVO> telnetList = this.mudActiveDevice.getTelnetFromList();
		Iterator<Integer> iterAllSessions = telnetList.keySet().iterator();
		HashMap<Integer, TelnetVO> sshList = new HashMap<Integer, TelnetVO>();
		
		while(iterAllSessions.hasNext())	{
			Integer tmpInt = iterAllSessions.next();
			TelnetVO udTmpSession = telnetList.get(tmpInt);
			if(udTmpSession.isMblSshSession())	{
				sshList.put(tmpInt, udTmpSession);
			}
		}
		telnetList = sshList;
		
		if(telnetList.size() != 0)	{
			// 512 is the fallback when no key size can be parsed; since it is below 768, such
			// devices get the short table.
			int nKeysize = 512;
			try	{
				String keyValue = "";
				if(this.mudActiveDevice instanceof Router)	{
					keyValue = ((Router)this.mudActiveDevice).getMstrCryptoRsaValue();
				}else if(this.mudActiveDevice instanceof Switch)	{
					keyValue = ((Switch)this.mudActiveDevice).getMstrCryptoRsaValue();
				}
				// A value of "1024" selects the long table and "512" the short one; a value
				// parseInt rejects is logged and leaves 512.
				nKeysize = Integer.parseInt(keyValue);
			}catch(Exception ex)	{
				Ssh.LOGGER.error(ex + ex.getMessage());
			}
			
			Iterator<Integer> iterTelnet = telnetList.keySet().iterator();

			// Row 0 of every column is its header, so the output loop prints the header first and
			// padding accounts for the header's width too.
			if(nKeysize < 768)	{
				col1.add("Connection");
				col2.add("Version");
				col3.add("Encryption");
				col4.add("State");
				col5.add("Username");
			}else	{
				col1.add("Connection");
				col2.add("Version");
				col3.add("Mode");
				col4.add("Encryption");
				col5.add("Hmac");
				col6.add("State");
				col7.add("Username");
			}

			InterfaceVO udRemoteInterface = null;
			String strUsername = "";
			HashSet<String> neighList = new HashSet<String>();
			// The TreeSet orders session numbers ascending, so rows come out in numeric order
			// whatever the HashMap iteration order.
			TreeSet<Integer> sortedSessions = new TreeSet<Integer>();

			Date dtLastAccessed = null;
			Integer sessionLastAccessed = null;
			while(iterTelnet.hasNext())	{
				Integer tmpInt = iterTelnet.next();
				sortedSessions.add(tmpInt);
				if(dtLastAccessed == null)	{
					dtLastAccessed = telnetList.get(tmpInt).getMdtTelnetAccessedOn();
					sessionLastAccessed = tmpInt;
				}else	{
					if(dtLastAccessed.before(telnetList.get(tmpInt).getMdtTelnetAccessedOn()))	{
						dtLastAccessed = telnetList.get(tmpInt).getMdtTelnetAccessedOn();
						sessionLastAccessed = tmpInt;
					}
				}
			}
			Iterator<Integer> iter = sortedSessions.iterator();

			StringBuffer b = new StringBuffer();
			if(nKeysize < 768)	{
				while(iter.hasNext())	{
					String strTab = "";
					Integer tmpInt = iter.next();
					udRemoteInterface = telnetList.get(tmpInt).getMudTelnettedToInterface();

					strUsername = telnetList.get(tmpInt).getMstrUsername();

					// In the short table the SSH version comes from the active device when it is
					// a Router, and stays empty otherwise.
					String sshVersion = "";
					if(mudActiveDevice instanceof Router)	{
						Router router = (Router)mudActiveDevice;
						sshVersion = router.getSshVersionValue();
					}

					// Cipher and state are fixed text; only session number, version and username
					// vary from row to row.
					col1.add(tmpInt.toString());
					col2.add(sshVersion);
					col3.add("3DES");
					col4.add("Session started");
					col5.add(strUsername);
				}
				// Padding comes after each column holds its header and all rows, so every entry of
				// that column is in the list being padded.
				TabUtils.addWhiteSpaces(col1);
				TabUtils.addWhiteSpaces(col2);
				TabUtils.addWhiteSpaces(col3);
				TabUtils.addWhiteSpaces(col4);
				TabUtils.addWhiteSpaces(col5);
			}else	{
				while(iter.hasNext())	{
					String strTab = "";
					Integer tmpInt = iter.next();
					udRemoteInterface = telnetList.get(tmpInt).getMudTelnettedToInterface();

					strUsername = telnetList.get(tmpInt).getMstrUsername();

					// In the long table the version comes from the device that the remote
					// interface's parent device was telnetted from when it is a Router, and
					// stays empty otherwise.
					String sshVersion = "";
					if(udRemoteInterface.getParentDevice().getTelnettedFrom() instanceof Router)	{
						Router router = (Router)udRemoteInterface.getParentDevice().getTelnettedFrom();
						sshVersion = router.getSshVersionValue();
					}

					// Each session yields two rows, IN and OUT, identical otherwise; three
					// sessions thus give seven lines including the header.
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
			}
			if(nKeysize < 768)	{
				// All columns of a layout hold the same number of entries, so col1's size bounds
				// every get; columns are tab-separated and only the last ends the line.
				for(int i=0; i<col1.size(); i++)	{
					output.append(col1.get(i)+"\t");
					output.append(col2.get(i)+"\t");
					output.append(col3.get(i)+"\t");
					output.append(col4.get(i)+"\t");
					output.append(col5.get(i)+"\n");
				}
			}else{
				for(int i=0; i<col1.size(); i++)	{
					output.append(col1.get(i)+"\t");
					output.append(col2.get(i)+"\t");
					output.append(col3.get(i)+"\t");
					output.append(col4.get(i)+"\t");
					output.append(col5.get(i)+"\t");
					output.append(col6.get(i)+"\t");
					output.append(col7.get(i)+"\n");
				}
			}
			
			// The long layout reports no SSHv1 connections and the short one no SSHv2; with no SSH
			// sessions at all both lines are printed.
			if(nKeysize >= 768)	{
				this.mudActiveDevice.getCliDesign().createPrompt(output.toString()+"%No SSHv1 server connections running.");
			}else	{
				this.mudActiveDevice.getCliDesign().createPrompt(output.toString()+"%No SSHv2 server connections running.");
			}
		}else	{
			this.mudActiveDevice.getCliDesign().createPrompt("%No SSHv2 server connections running.\n%No SSHv1 server connections running.");
		}
	}
}
