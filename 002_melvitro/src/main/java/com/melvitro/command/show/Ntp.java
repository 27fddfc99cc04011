/*
 * Produces the router's NTP status and association reports and sends them to its CLI prompt. The
 * constructor stores the device and topology and runs validate() at once. validate() refreshes the
 * NTP servers and then chooses a report by the fourth command word. The status report picks one of
 * four fixed text blocks; only the stratum, reference address and formatted date vary. The
 * associations report builds a column table, pads it and prints one row per association. A device
 * that is not a Router gets no output.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.CommonConstants;
import com.melvitro.utility.TabUtils;
import com.melvitro.vo.Device;
import com.melvitro.vo.NtpAssociationVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class Ntp extends AncestorCommand implements Serializable{
	
	public Ntp(Device audActiveDevice, Topology topology)
	{
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	public void validate() {
		if(mudActiveDevice instanceof Router){
			Router activeRouter = (Router)mudActiveDevice;
			// Runs before the clock source and associations are read below, so they are read after
			// whatever this refresh changes.
			activeRouter.refreshNtpSever(false, topology);
			String[] command = activeRouter.getCommand();
			NtpAssociationVO clockSource = activeRouter.getNtpClockSource();
			
			StringBuffer output = new StringBuffer();
			// The command array needs at least four words or this index throws; a fourth word
			// other than "status" or "associations" produces no prompt.
			if(command[3].equals("status"))
			{
				// This check comes first, so a master router with no associations still reports
				// that NTP is not enabled.
				if(activeRouter.getNtpAssociations().size() == 0)
				{
					output.append("%NTP is not enabled");
				}
				else if(activeRouter.isMaster()){
					// Assumes a master has a non-null clock source. The reported stratum is one
					// above the source's, e.g. a source at stratum 3 prints "stratum 4".
					int stratum = clockSource.getStratum()+1;
					
					output.append("Clock is synchronized, stratum "+stratum+", reference is "+clockSource.getAddress()+"\n");
					output.append("nominal freq is 250.0000 Hz, actual freq is 250.0000 Hz. precision is 2**20\n");
					output.append("ntp uptime is 332200 (1/100 of seconds), resolution is 4000\n");
					output.append("reference time is D520A56C.F7506D49 ("+activeRouter.getFormattedDate(false, topology)+")\n");
					output.append("clock offset is 0.0000 msec, root delay is 0.00 msec\n");
					output.append("root dispersion is 0.44 msec, peer dispersion is 0.23 msec\n");
					output.append("loopfilter state is 'CTRL' (Normal Controlled Loop), drift is -0.000000000 s/s\n");
					output.append("system poll interval is 16, last update was 15 sec ago.");
				}
				else if(clockSource == null) 
				{
					
					// A non-master router with no clock source prints the unsynchronized block
					// with stratum 16 and no reference address.
					output.append("Clock is unsynchronized, stratum 16, no reference clock\n");
					output.append("nominal freq is 250.0000 Hz, actual freq is 250.0021 Hz. precision is 2**20\n");
					output.append("ntp uptime is 1000 (1/100 of seconds), resolution is 4000\n");
					output.append("reference time is 00000000.00000000 ("+activeRouter.getFormattedDate(false, topology)+")\n");
					output.append("clock offset is 0.0000 msec, root delay is 0.00 msec\n");
					output.append("root dispersion is 0.16 msec, peer dispersion is 0.00 msec\n");
					output.append("loopfilter state is 'FSET' (Drift set from file), drift is -0.000008528 s/s\n");
					output.append("system poll interval is 8, never updated.");
				}
				else
				{
					int stratum = clockSource.getStratum()+1;
					output.append("Clock is synchronized, stratum "+stratum+", reference is "+clockSource.getAddress()+"\n");
					output.append("nominal freq is 250.0000 Hz, actual freq is 250.0000 Hz. precision is 2**20\n");
					output.append("ntp uptime is 3600 (1/100 of seconds), resolution is 4000\n");
					output.append("reference time is D520A56C.F7506D49 ("+activeRouter.getFormattedDate(false, topology)+")\n");
					output.append("clock offset is -21.2704 msec, root delay is 1.24 msec\n");
					output.append("root dispersion is 3959.56 msec, peer dispersion is 187.55 msec\n");
					output.append("loopfilter state is 'CTRL' (Normal Controlled Loop), drift is 0.000000000 s/s\n");
					output.append("system poll interval is 64, last update was 34 sec ago.");
				}
				activeRouter.getCliDesign().createPrompt(output.toString());
			}
			else if(command[3].equals("associations"))
			{
				// Both branches end in break, so the loop body runs once and acts as a plain if;
				// with no associations nothing at all is printed.
				for(;;){
					if(activeRouter.getNtpAssociations().size() > 0){
						output.append("\n");
	        		    // Each column is a list keyed by name whose element 0 is its header, so
	        		    // row i of the output is element i of every list.
	        		    HashMap<String, ArrayList<String>> table = new HashMap<String, ArrayList<String>>();
	        		    ArrayList<String> address = new ArrayList<String>();
	        		    address.add("  address     ");
	        		    table.put("address", address);
	        		    ArrayList<String> refClock = new ArrayList<String>();
	        		    refClock.add("ref clock   ");
	        		    table.put("refClock", refClock);
	        		    ArrayList<String> stratum = new ArrayList<String>();
	        		    stratum.add("st");
	        		    table.put("stratum", stratum);
	        		 
	        		    ArrayList<String> constOutput = new ArrayList<String>();
	        		    constOutput.add("when \tpoll\treach\tdelay\toffset\tdisp");
	        		    table.put("constOutput", constOutput);
						Iterator<NtpAssociationVO> iterator = activeRouter.getNtpAssociations().iterator();
						while(iterator.hasNext())
						{
							NtpAssociationVO ntp = iterator.next();

							// Reference equality marks the association object that is the current
							// clock source with "*"; every other row gets a space, so all
							// addresses start at the same width.
							if(ntp == activeRouter.getNtpClockSource()){
								address.add("*~"+ntp.getAddress());
							}
							else{
								address.add(" ~"+ntp.getAddress());
							}
							refClock.add(ntp.getRefClock());
							stratum.add(ntp.getStratum()+"");
							// The web version uses fewer tabs between the fixed timing columns;
							// the values are chosen by the reference clock: ".INIT.", ".LOCL." or
							// anything else.
							if(CommonConstants.isWebVersion){
								if(ntp.getRefClock().equals(".INIT."))
									constOutput.add("-\t64\t\t0\t0.000\t0.000\t15937");
								else if(ntp.getRefClock().equals(".LOCL."))
									constOutput.add("3\t16\t377\t0.000\t0.000\t0.232");
								else
									constOutput.add("8\t64\t3\t2.675\t42.538\t3.937");
							}
							else
							{
								if(ntp.getRefClock().equals(".INIT."))
									constOutput.add("-\t\t64\t\t0\t\t0.000\t0.000\t15937");
								else if(ntp.getRefClock().equals(".LOCL."))
									constOutput.add("3\t\t16\t\t377\t\t0.000\t0.000\t0.232");
								else
									constOutput.add("8\t\t64\t\t3\t\t2.675\t42.538\t3.937");
							}
							 
						}
						// The return values are not used, so any padding must change these lists
						// in place; the printing loop reads them back from table. constOutput is
						// not passed here.
						TabUtils.addWhiteSpaces(table.get("address"));
		        		TabUtils.addWhiteSpaces(table.get("refClock"));
		        		TabUtils.addWhiteSpaces(table.get("stratum"));
		        		
						// Every list holds one header plus one entry per association, so all four
						// have the same size as address and no index runs past the end.
						for(int i=0; i< address.size();i++){
							output.append(table.get("address").get(i)+""+table.get("refClock").get(i)+""+table.get("stratum").get(i)+""+table.get("constOutput").get(i)+"\n");
						}
						output.append(" * sys.peer, # selected, + candidate, - outlayer, x falseticker, ~ configured");
						activeRouter.getCliDesign().createPrompt(output.toString());
						break;
					}
					else{
						break;
					}
				}
			}
		}
	}
}
