/*
 * Formats the router's ARP table as padded columns. The constructor replaces the device's command
 * with "show ip arp" and hands the work to an Ip command built with the same device and topology.
 * validate builds the table itself: for a router whose command is exactly three tokens ending in
 * "arp", it fills six column lists that each start with a header. It adds one row per dynamic ARP
 * entry, pads every column through TabUtils, then joins the rows and sends the whole table to the
 * CLI prompt in one call.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.utility.TabUtils;
import com.melvitro.vo.ArpVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class is use to describe the functionality of show arp command.
 * The command is rewritten as show ip arp and handled by the Ip command.
 */

public class Arp extends AncestorCommand implements Serializable {

	public Arp(Device audActiveDevice,Topology topology) {
		// The command text is replaced before Ip is constructed, so Ip reads the rewritten form.
		audActiveDevice.setCommand("show ip arp");
		this.topology = topology;		
		new Ip(audActiveDevice,topology);		
	}

	
	/**
	 * This method validates whether passed command is correct or not. 
	 */
	public void validate() {

		// Non-router devices produce no output.
		if (mudActiveDevice instanceof Router) {
			Router activeRouter = (Router) mudActiveDevice;
			activeRouter.getCommand();
			//commands having 3 index length are only valid for arp
			if (mudActiveDevice.getCommand().length == 3 && mudActiveDevice.getCommand()[2].equalsIgnoreCase("arp") ) {
									
				
				StringBuffer disp = new StringBuffer();
				disp.append("Protocol  ");
				disp.append(" Address\t\t\t");
				disp.append(" Age (min)\t");
				disp.append("Hardware Addr\t");
				disp.append("Types\t");
				disp.append("    Interface\n");

				// Index 0 of each column list is its header, and index i after that is the i-th
				// dynamic entry. The join loop reads all six lists by protocolList's size, so each
				// row must add exactly one cell to every list.
				ArrayList<String> protocolList = new ArrayList<String>();
				protocolList.add("Protocol");

				ArrayList<String> addressList = new ArrayList<String>();
				addressList.add("Address");

				ArrayList<String> ageColList = new ArrayList<String>();
				ageColList.add("Age (min)");

				ArrayList<String> hardAddColList = new ArrayList<String>();
				hardAddColList.add("Hardware Addr");

				ArrayList<String> TypesColList = new ArrayList<String>();
				TypesColList.add("Types");

				ArrayList<String> interfaceColList = new ArrayList<String>();
				interfaceColList.add("Interface");

				HashMap<String,ArpVO> arpEntries = mudActiveDevice.getHmArpVO();
				Iterator<String> iterate = arpEntries.keySet().iterator();
				while(iterate.hasNext()){
					String key= iterate.next();
					ArpVO arpvo = arpEntries.get(key);				
					
					// Entries whose type is not "dynamic" add nothing to any list and so never
					// appear.
					if(arpvo.getType().equalsIgnoreCase("dynamic")){
						// A null or empty protocol still adds a blank cell, so this column keeps
						// its length.
						if (arpvo.getProtocol() != null && !arpvo.getProtocol().equalsIgnoreCase("")) {

							protocolList.add(arpvo.getProtocol());
						}
						else
						{
							protocolList.add("");

						}
						if (arpvo.getIp().length() > 0 && ((2 - arpvo.getIp().length() / 8)) == 2) {
							
							addressList.add(arpvo.getIp());
						}
					
						else if (arpvo.getIp().length() > 0 && ((2 - arpvo.getIp().length() / 8)) == 0) {

							addressList.add(arpvo.getIp());
						}
					
						else if (arpvo.getIp().length() > 0 && ((2 - arpvo.getIp().length() / 8)) == 1) {
							addressList.add(arpvo.getIp());
						}
						
						// The age column always shows "-" for these entries.
						ageColList.add("-");

						// A MAC is printed only when it is non-empty and length/8 is below 2, that
						// is at most 15 characters. "0011.2233.4455" (14 characters) gives 2 - 1 =
						// 1 and prints; a 16-character value gives 0 and leaves a blank cell.
						if (arpvo.getMacaddress() != null && !arpvo.getMacaddress().equalsIgnoreCase("") && (2 - arpvo.getMacaddress().length() / 8) > 0) {
							
							hardAddColList.add(arpvo.getMacaddress());
						} else {
						
							hardAddColList.add("");
						}

					
						// The type column is the fixed text "ARPA", not the entry's "dynamic"
						// type.
						TypesColList.add("ARPA");
						interfaceColList.add(arpvo.getInterfaceNm());
						disp.append("\n");
						                                                             
					
					}		
					
				}

				// Each column, header included, goes to TabUtils.addWhiteSpaces before joining.
				// The return value is ignored, so any padding must come from changes to the lists
				// themselves.
				TabUtils.addWhiteSpaces(protocolList);
				TabUtils.addWhiteSpaces(addressList);
				TabUtils.addWhiteSpaces(ageColList);
				TabUtils.addWhiteSpaces(hardAddColList);
				TabUtils.addWhiteSpaces(TypesColList);
				TabUtils.addWhiteSpaces(interfaceColList);
				StringBuffer dispBuff = new StringBuffer();
				// Row i joins the i-th cell of all six columns. A row is left out when its address
				// cell trims to exactly "-".
				for (int i = 0; i < protocolList.size(); i++) {
					if(!addressList.get(i).trim().equals("-")){
					dispBuff.append(protocolList.get(i)+addressList.get(i)+ageColList.get(i)
							+hardAddColList.get(i)+TypesColList.get(i)+interfaceColList.get(i)+"\n");}
				}
				// The complete table, header first, goes to the prompt as a single string.
				mudActiveDevice.getCliDesign().createPrompt(dispBuff.toString());
			}
		}

	}

}
