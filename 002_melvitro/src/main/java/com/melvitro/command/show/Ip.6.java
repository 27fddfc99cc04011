package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.BGPUtil;
import com.melvitro.utility.TabUtils;
import com.melvitro.vo.BgpNeighborVO;
import com.melvitro.vo.BgpNetworkVO;
import com.melvitro.vo.Router;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class Ip extends AncestorCommand implements Serializable{
	Router activeRouter = null;

	/**
	 * Input : N/A 
	 * Output : Displays bgp summary
	 * 
	 * */
	private void processShowIpBgpSummaryCommand()
	{
		String bgpProcessId = activeRouter.getMstrBgpProcessId();
		// A missing or empty process id reports BGP as inactive before the router id map is
		// checked.
		if(bgpProcessId!=null && !bgpProcessId.equalsIgnoreCase(""))
		{
			// The router identifier comes from this map, keyed by the BGP process id.
			if(activeRouter.getMpdProcessRouterIdMap()!=null && activeRouter.getMpdProcessRouterIdMap().size()!=0)
			{
			HashMap<String,ArrayList<String>> table = new HashMap<String, ArrayList<String>>();
			ArrayList<String> neighbor = new ArrayList<String>();
			table.put("neighbor", neighbor);
			ArrayList<String> bgpVersion = new ArrayList<String>();
			table.put("v", bgpVersion);
			ArrayList<String> remoteAs = new ArrayList<String>();
			table.put("as", remoteAs);
			ArrayList<String> msgRcvd = new ArrayList<String>();
			table.put("msgrcvd", msgRcvd);
			ArrayList<String> msgSent = new ArrayList<String>();
			table.put("msgsent", msgSent);
			ArrayList<String> tblVer = new ArrayList<String>();
			table.put("tblver", tblVer);
			ArrayList<String> inQ = new ArrayList<String>();
			table.put("inq", inQ);
			ArrayList<String> outQ = new ArrayList<String>();
			table.put("outq", outQ);
			ArrayList<String> upOrDownTime = new ArrayList<String>();
			table.put("up_or_down_time", upOrDownTime);
			ArrayList<String> stateOrPfx = new ArrayList<String>();
			table.put("state_or_pfxrcd", stateOrPfx);
			ArrayList<String> astricArrow = new ArrayList<String>();
			
			String textString ="";			
			
			if(activeRouter.getBgpNeighborVOList().size()!=0)
			{
				// Without networks only the identifier and table version lines are printed, with
				// no memory figures.
				if(activeRouter.getBgpNetworkVOList()!=null && activeRouter.getBgpNetworkVOList().size()>0)
				{
					// The count starts at 1 for this router and adds one for each connected router
					// that holds more than one BGP network.
					int factor = 1;
					String asPathEntry = "";
					try
					{
						BGPUtil bgpUtil = new BGPUtil();
						ArrayList<Router> connectedRouterList = bgpUtil.getConnectedRouterList(activeRouter);	
						
						for(Router connectedRouter : connectedRouterList)
						{
							if(connectedRouter.getBgpNetworkVOList().size()>1)
							{
								factor++;
							}
						}
					}
					catch (Exception e) {
						// factor keeps the count reached so far
					}
					
					
					// The memory figures are estimates of 148 bytes per network entry, 64 per path
					// and 136 per attribute entry. For example, 2 network entries, 3 paths and
					// factor 2 give 296 + 192 + 272 = 760 bytes, or 784 when the AS-path line is
					// shown.
					int networkMemory = activeRouter.getBgpNetworkEnteriesCount() * 148;
					int pathMemory = activeRouter.getBgpNetworkVOList().size() * 64;
					int bestPathMemory = factor * 136;
					int totalMemory = networkMemory+pathMemory+bestPathMemory;
					
					if(activeRouter.isBgpDisplayAsPathEntry())
					{
						asPathEntry = "1 BGP AS-PATH entries using 24 bytes of memory \n";
						totalMemory += 24;
					}
					// The BGP process id is printed both as the key for the router identifier and
					// as the local AS number.
					textString = 
					"BGP Router identifier "+activeRouter.getMpdProcessRouterIdMap().get(activeRouter.getMstrBgpProcessId())+" , local AS number "+activeRouter.getMstrBgpProcessId()+" \n"+
					"BGP table version is "+activeRouter.getBgpMainTableVersion()+", main routing table version "+activeRouter.getBgpMainTableVersion()+" \n"+
					activeRouter.getBgpNetworkEnteriesCount()+" network entries using "+networkMemory+" bytes of memory. \n"+
					activeRouter.getBgpNetworkVOList().size()+" path entires using "+pathMemory+" bytes of memory. \n"+
					factor+"/"+factor+" BGP path/bestpath attribute entries using "+bestPathMemory+" bytes of memory \n"+
					asPathEntry+
					"0 BGP route map cache entries using 0 bytes of memory \n"+
					"0 BGP filter-list cache entires using 0 bytes of memory \n"+
					"BGP using "+totalMemory+" total bytes of memory  \n"+
					"BGP activity "+activeRouter.getBgpNetworkEnteriesCount()+"/0 prefixes, "+activeRouter.getBgpNetworkVOList().size()+"/0 paths, scan interval 60 secs \n"+
					"\n"
					;
				}
				else
				{
					textString = 
					"BGP Router identifier "+activeRouter.getMpdProcessRouterIdMap().get(activeRouter.getMstrBgpProcessId())+" , local AS number "+activeRouter.getMstrBgpProcessId()+" \n"+
					"BGP table version is "+activeRouter.getBgpMainTableVersion()+", main routing table version "+activeRouter.getBgpMainTableVersion()+" \n";
				}
				
				// Index 0 of every column holds the header, so padding sizes each column over the
				// header and the data together.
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
				
				// Each column must gain exactly one entry per neighbor, because rows are joined
				// later by index across all columns.
				for(BgpNeighborVO bgpVO : activeRouter.getBgpNeighborVOList())
				{
					neighbor.add(bgpVO.getNeighborIpAddress());
					bgpVersion.add(bgpVO.getBgpVersion());
					remoteAs.add(bgpVO.getNeighborRemoteAs());
					msgRcvd.add(""+bgpVO.getMessageReceived());
					msgSent.add(""+bgpVO.getMessageSent());
					tblVer.add(""+bgpVO.getTableVersion());
					inQ.add(bgpVO.getInQ());
					outQ.add(bgpVO.getOutQ());
					
					
					// An empty creation time is copied through as an empty cell, and no elapsed
					// time is computed for it.
					if(!bgpVO.getBgpNbrCreationTime().equalsIgnoreCase(""))
					{
						String timeString = BGPUtil.calculateTimeDifference(bgpVO.getBgpNbrCreationTimeLongValue());
						upOrDownTime.add(timeString);
					}
					else
					{
						upOrDownTime.add(bgpVO.getBgpNbrCreationTime());
					}
					
					// State 5 is the only state that shows a prefix count. In its first 3 seconds
					// after the neighbor was created it still reads ACTIVE.
					switch(bgpVO.getBgpState())
					{
					case 0:
						stateOrPfx.add("IDLE");
						break;
					case 1:
						stateOrPfx.add("CONNECTED");
						break;
					case 2:
						stateOrPfx.add("ACTIVE");
						break;
					case 3:
						stateOrPfx.add("SENT");
						break;
					case 4:
						stateOrPfx.add("CONFIRM");
						break;
					case 5:
						long currentTimeLongValue = System.currentTimeMillis();
						long bgpNbrCreationTimeLongValue = bgpVO.getBgpNbrCreationTimeLongValue();
						// Elapsed time is in whole seconds, so 2999 ms gives 2 and still counts as
						// under 3.
						long difference = (currentTimeLongValue - bgpNbrCreationTimeLongValue)/(1000);
						if(difference < 3)
							stateOrPfx.add("ACTIVE");
						else{
							// A missing prefix record and a zero count both print "0".
							if(bgpVO.getPrefixReceived()!=null && bgpVO.getPrefixReceived().getPrefixesCurrent()>0)
								stateOrPfx.add(""+bgpVO.getPrefixReceived().getPrefixesCurrent());
							else{
								stateOrPfx.add("0");
							}
						}
						break;
					}
				}
			}
			
			// Every column is padded before rows are joined so that the concatenated cells line
			// up.
			TabUtils.addWhiteSpaces(table.get("neighbor"));
			TabUtils.addWhiteSpaces(table.get("v"));
			TabUtils.addWhiteSpaces(table.get("as"));
			TabUtils.addWhiteSpaces(table.get("msgrcvd"));
			TabUtils.addWhiteSpaces(table.get("msgsent"));
			TabUtils.addWhiteSpaces(table.get("tblver"));
			TabUtils.addWhiteSpaces(table.get("inq"));
			TabUtils.addWhiteSpaces(table.get("outq"));
			TabUtils.addWhiteSpaces(table.get("up_or_down_time"));
			TabUtils.addWhiteSpaces(table.get("state_or_pfxrcd"));
			StringBuffer mstrShowNeigbor = new StringBuffer();
			mstrShowNeigbor.append(textString);
			// When there are no neighbors the columns stay empty, and only the preamble text,
			// which may be empty, is printed.
			for(int j = 0; j< neighbor.size(); j++){
				
				mstrShowNeigbor.append(table.get("neighbor").get(j)+table.get("v").get(j)+table.get("as").get(j)+table.get("msgrcvd").get(j)+table.get("msgsent").get(j)+table.get("tblver").get(j)+table.get("inq").get(j)+table.get("outq").get(j)+table.get("up_or_down_time").get(j)+table.get("state_or_pfxrcd").get(j)+"\n");
			}

			activeRouter.getCliDesign().createPrompt(mstrShowNeigbor.toString());
			// The prompt is rebuilt from the active device after the output has been written.
			topology.mstrPrompt = 	mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
			}
			else
			{
				activeRouter.getCliDesign().createPrompt("%BGP cannot run because the router id is not configured.");
			}
			
		}
		else
		{
			activeRouter.getCliDesign().createPrompt("%BGP not active.");
		}
	}

	
	/**
	 * Input : N/A 
	 * Output : Displays bgp networks on router
	 * 
	 * */
	private void processShowIpBgpCommand()
	{
		String bgpProcessId = activeRouter.getMstrBgpProcessId();
		if(bgpProcessId!=null && !bgpProcessId.equalsIgnoreCase(""))
		{
			if(activeRouter.getMpdProcessRouterIdMap()!=null && activeRouter.getMpdProcessRouterIdMap().size()!=0)
			{
			HashMap<String,ArrayList<String>> table = new HashMap<String, ArrayList<String>>();
			ArrayList<String> astricArrow = new ArrayList<String>();
			table.put("astric", astricArrow);
			ArrayList<String> network = new ArrayList<String>();
			table.put("network", network);
			ArrayList<String> nextHop = new ArrayList<String>();
			table.put("next_hop", nextHop);
			ArrayList<String> metric = new ArrayList<String>();
			table.put("metric", metric);
			ArrayList<String> locPrf = new ArrayList<String>();
			table.put("loc_prf", locPrf);
			ArrayList<String> weight = new ArrayList<String>();
			table.put("weight", weight);
			ArrayList<String> path = new ArrayList<String>();
			table.put("path", path);
			ArrayList<String> stateOrPfx = new ArrayList<String>();
			
			String textString ="";			
			StringBuffer mstrShowNeigbor = new StringBuffer();
			// This indents the continuation lines of the status code legend.
			String paddingLeft = "              ";
			
			
			// With no networks nothing is added to the buffer, so an empty string is passed to the
			// prompt.
			if(activeRouter.getBgpNetworkVOList().size()!=0)
			{
				textString = 
				"BGP table version is 3, local router ID is "+activeRouter.getMpdProcessRouterIdMap().get(activeRouter.getMstrBgpProcessId())+" \n";
				mstrShowNeigbor.append(textString);
				mstrShowNeigbor.append(
				"Status Codes: s suppressed, d damped, h history, * valid, > best, i - internal, \n"+
				paddingLeft+"r RIB-Failure, S stale, m multipath, b backup-path, f RT-Filter, \n"+
				paddingLeft+"x best-external, a additional-path, c RIB-compressed, \n"+
				"Origin codes: i - IGP, e - EGP, ? - incomplete \n"+
				"RPKI validation codes: V valid, I invalid, N Not found \n\n"
				);
				
				// The header row gets an empty marker cell so that the markers of the data rows
				// stay in their own column.
				astricArrow.add("");
				network.add("Network");
				nextHop.add("Next Hop");
				metric.add("Metric");
				locPrf.add("LocPrf");
				weight.add("Weight");
				path.add("Path");
								
				for(BgpNetworkVO bgpNetworkVO : activeRouter.getBgpNetworkVOList())
				{
					// Every listed network is marked as valid and best.
					astricArrow.add("*>");
					network.add(bgpNetworkVO.getNetIp());
					nextHop.add(bgpNetworkVO.getNextHop());
					metric.add(bgpNetworkVO.getMetric());
					locPrf.add(bgpNetworkVO.getLocPrf());
					weight.add(bgpNetworkVO.getWeight());
					path.add(bgpNetworkVO.getPath());					
				}
			}
			
			TabUtils.addWhiteSpaces(table.get("astric"));
			TabUtils.addWhiteSpaces(table.get("network"));
			TabUtils.addWhiteSpaces(table.get("next_hop"));
			TabUtils.addWhiteSpaces(table.get("metric"));
			TabUtils.addWhiteSpaces(table.get("loc_prf"));
			TabUtils.addWhiteSpaces(table.get("weight"));
			TabUtils.addWhiteSpaces(table.get("path"));
			// Rows are counted from the network column, and all columns hold the same number of
			// entries.
			for(int j = 0; j< network.size(); j++){
				
				mstrShowNeigbor.append(table.get("astric").get(j)+table.get("network").get(j)+table.get("next_hop").get(j)+table.get("metric").get(j)+table.get("loc_prf").get(j)+table.get("weight").get(j)+table.get("path").get(j)+"\n");
			}

			activeRouter.getCliDesign().createPrompt(mstrShowNeigbor.toString());
			topology.mstrPrompt = 	mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
			}
			else
			{
				activeRouter.getCliDesign().createPrompt("%BGP cannot run because the router id is not configured.");
			}
			
		}
		else
		{
			activeRouter.getCliDesign().createPrompt("%BGP not active.");
		}
	}

}
