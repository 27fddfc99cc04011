/*
 * Builds the text for the show ip bgp summary, show ip bgp and show ip sla reports of a simulated
 * router CLI and hands it to a CLI design object as a prompt. Each report is built as parallel
 * string lists, one per column, with headers at index 0 and one entry per neighbor, network or SLA
 * entry after that. Every column is passed to TabUtils.addWhiteSpaces, and rows are then joined
 * index by index. The two BGP methods read the activeRouter field and afterward reset
 * topology.mstrPrompt from the inherited mudActiveDevice. The SLA handler takes its router as a
 * parameter instead.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.BGPUtil;
import com.melvitro.utility.SlaUtility;
import com.melvitro.utility.TabUtils;
import com.melvitro.vo.BgpNeighborVO;
import com.melvitro.vo.BgpNetworkVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.SlaVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class Ip extends AncestorCommand implements Serializable{
	/**
	 * Router read by both BGP methods. It is null until assigned, so it must be set before either
	 * of them runs. handleSlaCommand ignores it and uses its own parameter of the same name.
	 */
	Router activeRouter = null;
	
	
	/**
	 * Mehod to handle the command show ip bgp summary
	 * 
	 * */
	
	private void processShowIpBgpSummaryCommand() {
		
		// A null or empty process id means BGP is not configured, so the method prints one error
		// line and returns. The id is also the key used later to look up the router id.
		if(activeRouter.getMstrBgpProcessId() == null || activeRouter.getMstrBgpProcessId().equalsIgnoreCase("")){
			activeRouter.getCliDesign().createPrompt("%BGP not active.");
			return;
		}
		// no router id is configured
		if(activeRouter.getMpdProcessRouterIdMap() == null || activeRouter.getMpdProcessRouterIdMap().size() == 0){
			// An empty or null process-to-router-id map stops the report even when a process id
			// exists, because the header line reads the router id from this map.
			activeRouter.getCliDesign().createPrompt("%BGP cannot run because the router id is not configured.");
			return;
		}
		
		// Defining map for prompt components
		HashMap<String, ArrayList<String>> table = new HashMap<String, ArrayList<String>>();
		
		// Creating array for all the colume in the table
		ArrayList<String> neighbor = new ArrayList<String>();table.put("neighbor", neighbor);
		// Each column lives both in a local list and under a key in table. The locals are filled
		// and the keys are read back for padding and joining, so each key must map to the same
		// list as its local.
		ArrayList<String> bgpVersion = new ArrayList<String>();table.put("v", bgpVersion);
		ArrayList<String> remoteAs = new ArrayList<String>();table.put("as", remoteAs);
		ArrayList<String> msgRcvd = new ArrayList<String>();table.put("msgrcvd", msgRcvd);
		ArrayList<String> msgSent = new ArrayList<String>();table.put("msgsent", msgSent);
		ArrayList<String> tblVer = new ArrayList<String>();table.put("tblver", tblVer);
		ArrayList<String> inQ = new ArrayList<String>();table.put("inq", inQ);
		ArrayList<String> outQ = new ArrayList<String>();table.put("outq", outQ);
		ArrayList<String> upOrDownTime = new ArrayList<String>();table.put("up_or_down_time", upOrDownTime);
		ArrayList<String> stateOrPfx = new ArrayList<String>();table.put("state_or_pfxrcd", stateOrPfx);
		ArrayList<String> bold = new ArrayList<String>();
		
		// String to display base value for prompt
		String textString = "";
		StringBuffer mstrShowNeigbor = null;
		
		// With no neighbors nothing is added to any column and textString stays empty, so the
		// prompt printed is an empty string.
		if(activeRouter.getBgpNeighborVOList().size() != 0){
			// BGP memory calculator
			if(activeRouter.getBgpNetworkVOList()!=null && activeRouter.getBgpNetworkVOList().size()>0)
			{
				// factor starts at 1 and gains one for each connected router that holds more than
				// one network. If the lookup or the loop throws, the exception is dropped and
				// factor keeps whatever count it had reached.
				int factor = 1;
				try{
					BGPUtil bgpUtil = new BGPUtil();
					ArrayList<Router> connectedRouterList = bgpUtil.getConnectedRouterList(activeRouter);
					
					for(Router connectedRouter : connectedRouterList)
					{
					  if(connectedRouter.getBgpNetworkVOList().size()>1)
					      factor++;    
					}
				}catch(Exception e){
				}
				
				// Memory figures are fixed per-item costs: 148 bytes per network entry, 64 per
				// path and 136 per path attribute. For example, 2 network entries, 3 networks in
				// the list and factor 2 give 296 + 192 + 272 = 760 bytes, or 784 when the AS-PATH
				// line is added.
				int networkMemory = activeRouter.getBgpNetworkEnteriesCount()*148;
				int pathMemory = (activeRouter.getBgpNetworkVOList().size())*64;
				int bestPathMemory = factor*136;
				String asPathEntry = "";
				int totalMemory = networkMemory+pathMemory+bestPathMemory;
				// The AS-PATH line and its 24 bytes are added together, so the printed total
				// matches the printed lines.
				if(activeRouter.isBgpDisplayAsPathEntry()){
					asPathEntry = "1 BGP AS-PATH entries using 24 bytes of memory \n";
					totalMemory +=24;
				}
				// creating prompt string
				textString = 	new StringBuilder()
						.append("BGP Router identifier ").append(activeRouter.getMpdProcessRouterIdMap().get(activeRouter.getMstrBgpProcessId())).append(" , local AS number ").append(activeRouter.getMstrBgpProcessId()).append(" \n")
						.append("BGP table version is ").append(activeRouter.getBgpMainTableVersion()).append(", main routing table version ").append(activeRouter.getBgpMainTableVersion()).append(" \n")
						.append(activeRouter.getBgpNetworkEnteriesCount()).append(" network entries using ").append(networkMemory).append(" bytes of memory. \n")
						.append(activeRouter.getBgpNetworkVOList().size()).append(" path entires using ").append(pathMemory).append(" bytes of memory. \n")
						.append(factor).append("/").append(factor).append(" BGP path/bestpath attribute entries using ").append(bestPathMemory).append(" bytes of memory \n")
						.append(asPathEntry)
						.append("0 BGP route map cache entries using 0 bytes of memory \n")
						.append("0 BGP filter-list cache entires using 0 bytes of memory \n")
						.append("BGP using ").append(totalMemory).append(" total bytes of memory  \n")
						.append("BGP activity ").append(activeRouter.getBgpNetworkEnteriesCount()).append("/0 prefixes, ").append(activeRouter.getBgpNetworkVOList().size()).append("/0 paths, scan interval 60 secs \n\n")
						.toString();
				}
            else
                textString = 	new StringBuilder()
            					.append("BGP Router identifier ").append(activeRouter.getMpdProcessRouterIdMap().get(activeRouter.getMstrBgpProcessId())).append(" , local AS number ").append(activeRouter.getMstrBgpProcessId()).append(" \n")
            					.append("BGP table version is ").append(activeRouter.getBgpMainTableVersion()).append(", main routing table version ").append(activeRouter.getBgpMainTableVersion()).append(" \n")
            					.toString();
			
			// Headers go in at index 0 only when there are neighbors. The join loop starts at 0,
			// so they print as the first table row.
			neighbor.add("Neighbor");
			bgpVersion.add("V");
			remoteAs.add("AS");
			msgRcvd.add("MsgRcvd");
			msgSent.add("MsgSent");
			tblVer.add("TblVer");
			inQ.add("InQ");
			outQ.add("OutQ");
			upOrDownTime.add("Up/Down");
			stateOrPfx.add("State/PfxRcd");
			for(BgpNeighborVO bgpVO : activeRouter.getBgpNeighborVOList()){
				
				neighbor.add(bgpVO.getNeighborIpAddress());				
				bgpVersion.add(bgpVO.getBgpVersion());
				remoteAs.add(bgpVO.getNeighborRemoteAs());
				msgRcvd.add(""+bgpVO.getMessageReceived());
				msgSent.add(""+bgpVO.getMessageSent());
				tblVer.add(""+bgpVO.getTableVersion());
				inQ.add(bgpVO.getInQ());
				outQ.add(bgpVO.getOutQ());
				
				// Generating BGP neighbor creation time
				if(!bgpVO.getBgpNbrCreationTime().equalsIgnoreCase("")){
					// A non-empty creation time is turned into elapsed-time text from its long
					// value. An empty one puts the empty string itself into the Up/Down cell.
					String timeString = BGPUtil.calculateTimeDifference(bgpVO.getBgpNbrCreationTimeLongValue());
					upOrDownTime.add(timeString);
				}
				else
					upOrDownTime.add(bgpVO.getBgpNbrCreationTime());
				// The switch has no default, so each neighbor's state needs to be one of these six
				// constants for stateOrPfx to stay as long as the other columns. The join loop
				// reads every column at the same index.
				switch(bgpVO.getBgpState()){
				case BgpNeighborVO.BGP_NEIGHBORSHIP_IDLE:
					stateOrPfx.add("IDLE");
					break;
				case BgpNeighborVO.BGP_NEIGHBORSHIP_CONNECT:
					stateOrPfx.add("CONNECTED");
					break;
				case BgpNeighborVO.BGP_NEIGHBORSHIP_ACTIVE:
					stateOrPfx.add("ACTIVE");
					break;
				case BgpNeighborVO.BGP_NEIGHBORSHIP_SENT:
					stateOrPfx.add("SENT");
					break;
				case BgpNeighborVO.BGP_NEIGHBORSHIP_CONFIRM:
					stateOrPfx.add("CONFIRM");
					break;
				case BgpNeighborVO.BGP_NEIGHBORSHIP_ESTABLISHED:
					// An established session younger than 3 whole seconds still shows ACTIVE.
					// Integer division truncates: a session created 2500 ms ago gives 2 and shows
					// ACTIVE, while one created 3000 ms ago gives 3 and shows the prefix count.
					if((System.currentTimeMillis()-bgpVO.getBgpNbrCreationTimeLongValue())/1000 < 3)
						stateOrPfx.add("ACTIVE");
					else{
						// A missing PrefixReceived object and a count of zero both print 0.
						if(bgpVO.getPrefixReceived()!= null && bgpVO.getPrefixReceived().getPrefixesCurrent() > 0)
							stateOrPfx.add(bgpVO.getPrefixReceived().getPrefixesCurrent()+"");
						else
							stateOrPfx.add("0");
					}
					break;
				}
			}
		}
		
		// code for adding white space in between the table
		TabUtils.addWhiteSpaces(table.get("neighbor"));
		// Padding runs on each whole column after all rows are in. The join below puts no
		// separator between cells, so alignment comes only from what addWhiteSpaces leaves in each
		// list.
		TabUtils.addWhiteSpaces(table.get("v"));
		TabUtils.addWhiteSpaces(table.get("as"));
		TabUtils.addWhiteSpaces(table.get("msgrcvd"));
		TabUtils.addWhiteSpaces(table.get("msgsent"));
		TabUtils.addWhiteSpaces(table.get("tblver"));
		TabUtils.addWhiteSpaces(table.get("inq"));
		TabUtils.addWhiteSpaces(table.get("outq"));
		TabUtils.addWhiteSpaces(table.get("up_or_down_time"));
		TabUtils.addWhiteSpaces(table.get("state_or_pfxrcd"));
		// administering the table generated for this method to prompt
		mstrShowNeigbor = new StringBuffer();
		mstrShowNeigbor.append(textString);

		// The row count follows the neighbor column, so every other column must hold at least as
		// many entries or get(j) throws.
		for(int j=0; j<neighbor.size();j++)
			mstrShowNeigbor.append(table.get("neighbor").get(j)+table.get("v").get(j)+table.get("as").get(j)
				+table.get("msgrcvd").get(j)+table.get("msgsent").get(j)+table.get("tblver").get(j)+table.get("inq").get(j)
				+table.get("outq").get(j)+table.get("up_or_down_time").get(j)+table.get("state_or_pfxrcd").get(j)+"\n");
		
		// Prompting the module with output
		activeRouter.getCliDesign().createPrompt(mstrShowNeigbor.toString());
		// After printing, the shell prompt is rebuilt from the inherited mudActiveDevice's
		// hostname and prompt suffix, not from activeRouter.
		topology.mstrPrompt = mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
		
	}//End Ip Bgp Summary method processor
	
	
	/**
	 * Method to process the show ip bgp command
	 * */
	private void processShowIpBgpCommand() {
		// no BGP process is configured
		if(activeRouter.getMstrBgpProcessId() == null || activeRouter.getMstrBgpProcessId().equalsIgnoreCase("")){
			// These are the same two guards and messages as in the summary report.
			activeRouter.getCliDesign().createPrompt("%BGP not active.");
			return;
		}
		if(activeRouter.getMpdProcessRouterIdMap() == null || activeRouter.getMpdProcessRouterIdMap().size() == 0){
			activeRouter.getCliDesign().createPrompt("%BGP cannot run because the router id is not configured.");
			return;
		}
		
		// Defining map for prompt components
		HashMap<String, ArrayList<String>> table = new HashMap<String, ArrayList<String>>();
	
		// Creating array for all the colume in the table
		ArrayList<String> astricArrow = new ArrayList<String>();table.put("astric", astricArrow);
		ArrayList<String> network = new ArrayList<String>();table.put("network", network);
		ArrayList<String> nextHop = new ArrayList<String>();table.put("next_hop", nextHop);
		ArrayList<String> metric = new ArrayList<String>();table.put("metric", metric);
		ArrayList<String> locPrf = new ArrayList<String>();table.put("loc_prf", locPrf);
		ArrayList<String> weight = new ArrayList<String>();table.put("weight", weight);
		ArrayList<String> path = new ArrayList<String>();table.put("path", path);
		ArrayList<String> bold = new ArrayList<String>();
		// String to display base value for prompt
		String textString = "";
		// The buffer is created up front, so with no networks the method still prompts, printing
		// an empty string.
		StringBuffer mstrShowNeigbor = new StringBuffer();
		// This indent follows the first two legend lines, so the continuation lines start
		// indented.
		String paddingLeft = "              ";
		
		// no network configured
		if(activeRouter.getBgpNetworkVOList().size() != 0){
			// generation of extra prompt apart form table
			textString = "BGP table version is 3, local router ID is "+activeRouter.getMpdProcessRouterIdMap().get(activeRouter.getMstrBgpProcessId())+" \n";
			// The table version here is the literal 3, whereas the summary report reads the
			// router's main table version. The router id again comes from the process-id map.
			mstrShowNeigbor.append(textString);
			mstrShowNeigbor.append (
				new StringBuilder()
						.append("Status Codes: s suppressed, d damped, h history, * valid, > best, i - internal, \n").append(paddingLeft)
						.append("r RIB-Failure, S stale, m multipath, b backup-path, f RT-Filter, \n").append(paddingLeft)
						.append("x best-external, a additional-path, c RIB-compressed, \n")
						.append("Origin codes: i - IGP, e - EGP, ? - incomplete \n")
						.append("RPKI validation codes: V valid, I invalid, N Not found \n\n")
						.toString()
					);
			
			// The marker column has an empty header, and every network row gets *> whatever its
			// data.
			astricArrow.add("");
			network.add("Network");
			nextHop.add("Next Hop");
			metric.add("Metric");
			locPrf.add("LocPrf");
			weight.add("Weight");
			path.add("Path");
			// Each configured network becomes one row, with cells taken as returned by the
			// BgpNetworkVO getters.
			for(BgpNetworkVO bgpNetworkVO : activeRouter.getBgpNetworkVOList()){
				
				astricArrow.add("*>");
				network.add(bgpNetworkVO.getNetIp());
				nextHop.add(bgpNetworkVO.getNextHop());
				metric.add(bgpNetworkVO.getMetric());
				locPrf.add(bgpNetworkVO.getLocPrf());
				weight.add(bgpNetworkVO.getWeight());
				path.add(bgpNetworkVO.getPath());
			}
		}
	
		// adding white spaces for making table
		TabUtils.addWhiteSpaces(table.get("astric"));
		// Each column is padded as a whole before the rows are concatenated without separators.
		TabUtils.addWhiteSpaces(table.get("network"));
		TabUtils.addWhiteSpaces(table.get("next_hop"));
		TabUtils.addWhiteSpaces(table.get("metric"));
		TabUtils.addWhiteSpaces(table.get("loc_prf"));
		TabUtils.addWhiteSpaces(table.get("weight"));
		TabUtils.addWhiteSpaces(table.get("path"));
		
		// generating format of table to be printed on prompt
		for(int j=0; j<network.size();j++)
			mstrShowNeigbor.append(table.get("astric").get(j)+table.get("network").get(j)+table.get("next_hop").get(j)
				+table.get("metric").get(j)+table.get("loc_prf").get(j)+table.get("weight").get(j)+table.get("path").get(j)+"\n");
	
		// out to prompt
		activeRouter.getCliDesign().createPrompt(mstrShowNeigbor.toString());
		topology.mstrPrompt = mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
	}//End Ip Bgp method processor


	/**
	 * Prints one of three IP SLA reports chosen by the fifth command word, ignoring case:
	 * configuration, statistics or summary. With fewer than five words, or any other word, nothing
	 * is printed. Output goes to mudActiveDevice's CLI design.
	 */
	private void handleSlaCommand(String[] command, Router activeRouter, SlaUtility slaUtility) {
		if(command.length >= 5 && command[4].equalsIgnoreCase("configuration")){
			StringBuffer promptMessage = new StringBuffer();
			Iterator<Integer> keyset = activeRouter.getSlaDetail().keySet().iterator();
			
			promptMessage.append("IP SLAs Infrastructure Engine- III \n");
			
			while(keyset.hasNext()){
				int slaId = keyset.next();
				SlaVO slaDetail = activeRouter.getSlaDetail().get(slaId);
				
				// Only entries with ICMP echo configured are reported. All three reports skip the
				// others without a message.
				if(slaDetail.isIcmpEchoConfigured()){
					
					promptMessage.append("Entry Number: "+slaId+" \n");
					promptMessage.append("Owner: \n");
					promptMessage.append("Tag: \n");
					promptMessage.append("Operation timeout(milliseconds): 5000 \n");
					promptMessage.append("Type of operation to perform: "+slaDetail.getOperationType()+" \n");
					// An empty source IP is shown as 0.0.0.0. getSourceIp must return non-null,
					// since equals is called on it.
					promptMessage.append("Target address/Source address: "+slaDetail.getDestinationIp()+"/"+(slaDetail.getSourceIp().equals("") ? "0.0.0.0" : slaDetail.getSourceIp())+" \n");					
					promptMessage.append("Type of Service parameter: 0x0 \n");
					promptMessage.append("Request Size (ARR data portion): 28 \n");
					promptMessage.append("verify data: No \n");
					promptMessage.append("vrf Name: "+" \n");
					promptMessage.append("Schedule: \n");
					promptMessage.append("\t Operation frequency (seconds): "+slaDetail.getOperationFrequency()+" (not considered if randomly schedule)"+" \n");
					// isScheduled drives both the next-start text and the SNMP row status.
					// Scheduled entries show "Start time already passed" and Active; others show
					// "Pending trigger" and NotInService.
					promptMessage.append("\t Next Scehduled Start Time: "+(slaDetail.isScheduled() ? "Start time already passed" : "Pending trigger")+" \n");
					promptMessage.append("\t Group Scheduled : FALSE \n");
					promptMessage.append("\t Randomly Scheduled : FALSE \n");					
					promptMessage.append("\t Life (seconds) : "+slaDetail.getScheduleLife()+" \n");					
					promptMessage.append("\t Entry Ageout (seconds): Never \n");					
					promptMessage.append("\t Recurring (Starting everyday) : FALSE \n");
					promptMessage.append("\t Status of entry (SNMP rowstatus): "+(slaDetail.isScheduled() ? "Active" : "NotInService")+" \n");
					promptMessage.append("Threshold (milliseconds): 5000 \n");
					promptMessage.append("destribution Statistics: \n");
					promptMessage.append("\t Number of statistic hours kept: 2 \n");
					promptMessage.append("\t Number of statistic distribution buckets kept: 1 \n");
					promptMessage.append("\t Statistic distribution interval (milliseconds): 20 \n");
					promptMessage.append("Enhanced history: \n");
					promptMessage.append("History Statistics: \n");
					promptMessage.append("\t Number of history Lives kept: 0 \n");
					promptMessage.append("\t Number of history Buckets kept: 15 \n");
					promptMessage.append("\t History Filter Type: None"+"\n\n");
				}
			}
			
			mudActiveDevice.getCliDesign().createPrompt(promptMessage.toString());
		}
		else if(command.length >= 5 && command[4].equalsIgnoreCase("statistics")){
			
			StringBuffer promptMessage = new StringBuffer();
			promptMessage.append("IPSLAs Latest Operation Statistic \n \n");
			
			Iterator<Integer> keySet = activeRouter.getSlaDetail().keySet().iterator();
			
			while(keySet.hasNext()){
				int slaId = keySet.next();
				SlaVO slaDetail = activeRouter.getSlaDetail().get(slaId);
				
				if(slaDetail.isIcmpEchoConfigured()){
					
					promptMessage.append("IPSLA operation id:"+slaId+"\n");
					
					// A return code of unknown prints only placeholder counts. Otherwise an RTT
					// line is added for timeout or ok; any other code gets no RTT line but still
					// prints the start time, code and counters.
					if(slaDetail.getReturnCode().equalsIgnoreCase("unknown")){
						promptMessage.append("Number of successes: unknown \n");
						promptMessage.append("Number of failures: unknown \n");
						promptMessage.append("Operation time to live: 0 \n \n");
					}else{
						if(slaDetail.getReturnCode().equalsIgnoreCase("timeout"))
							promptMessage.append("\t\t  Latest RTT: NoConnection/Busy/Timeout"+"\n");
						else if(slaDetail.getReturnCode().equalsIgnoreCase("ok"))
							promptMessage.append("\t\t  Latest RTT: "+slaDetail.getRtt()+" milliseconds "+"\n");
						
						// java.util.Date reads the start time as milliseconds since the epoch and
						// prints it in its default toString form.
						promptMessage.append("Latest operation start time: "+new Date(slaDetail.getScheduleStartTime())+" \n");
						promptMessage.append("Latest operation return code: "+slaDetail.getReturnCode()+" \n");
						promptMessage.append("Number of successes: "+slaDetail.getNoOfSuccess()+" \n");
						promptMessage.append("Number of failures: "+slaDetail.getNoOfFailure()+" \n");
						promptMessage.append("Operation time to live: "+slaDetail.getScheduleLife()+" \n \n");
					}
				}
			}
			
			mudActiveDevice.getCliDesign().createPrompt(promptMessage.toString());
		}
		else if(command.length >= 5 && command[4].equalsIgnoreCase("summary")){
			
			String r = "\n";
			StringBuffer promtpMessage = new StringBuffer();
			StringBuffer contentTableStr = new StringBuffer();
			boolean statusFlag = false;
			
			promtpMessage.append("IPSLAs Latest Operation Summary"+r);
			promtpMessage.append("Codes : * active, ^ inactive, ~ pending"+r+r);
		
			ArrayList<String> areaCol1 = new ArrayList<String>();
			ArrayList<String> areaCol2 = new ArrayList<String>();
			ArrayList<String> areaCol3 = new ArrayList<String>();
			ArrayList<String> areaCol4 = new ArrayList<String>();
			ArrayList<String> areaCol5 = new ArrayList<String>();
			ArrayList<String> areaCol6 = new ArrayList<String>();

			areaCol1.add("ID");
			areaCol2.add("Type");
			areaCol3.add("Destination");
			areaCol4.add("Stats");
			areaCol5.add("Return Code");
			areaCol6.add("Last Run");
			
			Iterator<Integer> keySet = activeRouter.getSlaDetail().keySet().iterator();
			
			// With no SLA entries at all, this fixed header line stands in for the table and the
			// padded table is skipped. If entries exist but none has ICMP echo, the padded table
			// prints its header row alone.
			if(activeRouter.getSlaDetail().keySet().size() == 0)
				promtpMessage.append("ID    Type     Destination    Stats    Return\t  Code \t Last Run "+r);
			
			while(keySet.hasNext()){
				int slaId = keySet.next();
				SlaVO slaDetail = activeRouter.getSlaDetail().get(slaId);
				
				if(slaDetail.isIcmpEchoConfigured()){
					
					String status = slaDetail.getStatus();
					// Status words map to the legend symbols, and any other status is used
					// unchanged as the prefix. For example, an active entry with id 5 shows as *5.
					if(status.equalsIgnoreCase("active")){
						status = "*";
						statusFlag = true;
					}else if(status.equalsIgnoreCase("pending")){
						status = "~";
					} else if(status.equalsIgnoreCase("inactive")){
						status = "^";
					}
					
					areaCol1.add(status+slaId);
					areaCol2.add(slaDetail.getOperationType());					
					areaCol3.add(slaDetail.getDestinationIp());					
					// The Stats cell shows RTT= followed by the round-trip time only for return
					// code ok, and - otherwise.
					areaCol4.add(slaDetail.getReturnCode().equalsIgnoreCase("ok") ? String.valueOf("RTT= "+slaDetail.getRtt()) : "-");
					areaCol5.add(slaDetail.getReturnCode());
					areaCol6.add(slaUtility.getSlaLastRunTime(slaDetail));					
				}
			
			}
			if(activeRouter.getSlaDetail().keySet().size() != 0){
				TabUtils.addWhiteSpaces(areaCol1);
				TabUtils.addWhiteSpaces(areaCol2);
				TabUtils.addWhiteSpaces(areaCol3);
				TabUtils.addWhiteSpaces(areaCol4);
				TabUtils.addWhiteSpaces(areaCol5);
				TabUtils.addWhiteSpaces(areaCol6);
				
				// Cells are joined with tabs and each row ends with a newline. The row count
				// follows the ID column, and every reported entry adds one cell to each of the six
				// columns, so they stay the same length.
				for(int iCnt=0;iCnt<areaCol1.size();iCnt++){
					contentTableStr.append(areaCol1.get(iCnt)+"\t");
					contentTableStr.append(areaCol2.get(iCnt)+"\t");
					contentTableStr.append(areaCol3.get(iCnt)+"\t");
					contentTableStr.append(areaCol4.get(iCnt)+"\t");
					contentTableStr.append(areaCol5.get(iCnt)+"\t");
					contentTableStr.append(areaCol6.get(iCnt)+r);
				}			
			}
			
			// A trailing newline closes the output. When the table was skipped, contentTableStr is
			// empty and only that newline is added.
			promtpMessage.append(contentTableStr.toString()+r);
			mudActiveDevice.getCliDesign().createPrompt(promtpMessage.toString());
		}
	}
}
