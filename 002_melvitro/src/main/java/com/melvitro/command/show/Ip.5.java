package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.BGPUtil;
import com.melvitro.utility.TabUtils;
import com.melvitro.vo.BgpNeighborVO;
import com.melvitro.vo.Prefix;
import com.melvitro.vo.Router;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class Ip extends AncestorCommand implements Serializable
{

	/**
	 * This must be set before processing. Every branch dereferences it.
	 */
	Router			activeRouter;

	/**
	 * Show command - show ip bgp neighbor
	 */
	private void processShowIpBgpNeighborCommand()
	{
		// A null or empty process id means no BGP process is configured, so this falls through to
		// "%BGP not active."
		if(activeRouter.getMstrBgpProcessId() != null && !activeRouter.getMstrBgpProcessId().equalsIgnoreCase(""))
		{
			//Check router id is configured or not
			if(activeRouter.getMpdProcessRouterIdMap() == null || activeRouter.getMpdProcessRouterIdMap().size() == 0)
			{
				//No router id configured 
				activeRouter.getCliDesign().createPrompt("%BGP cannot run because the router id is not configured.");
				return;
			}
			String textString = "";
			String paddingLeft1 = "  ";
			String paddingLeft2 = "    ";
			String paddingLeft3 = "          ";
			String paddingLeft4 = "            ";

			// With an empty neighbor list nothing is printed at all, and mstrPrompt is left
			// unchanged.
			if(activeRouter.getBgpNeighborVOList().size() != 0)
			{
				//Neighbor available
				StringBuffer mstrShowNeigbor = new StringBuffer();
				for(BgpNeighborVO bgpVO : activeRouter.getBgpNeighborVOList())
				{
					// textString is reused for each section, so it is cleared at the start of
					// every neighbor.
					textString = "";
					String neighborRouterId = "0.0.0.0";
					String lastReadTime = "";
					String lastWriteTime = "";
					String upTime = "";
					neighborRouterId = bgpVO.getNeighborRouterId();
					// A zero timestamp is treated as never read, and the field prints empty, e.g.
					// "Last read = , last write ...".
					if(bgpVO.getLastReadTime() != 0) 
					{
						lastReadTime = BGPUtil.calculateTimeDifference(bgpVO.getLastReadTime());
					} 
					if(bgpVO.getLastWriteTime() != 0) 
					{
						lastWriteTime = BGPUtil.calculateTimeDifference(bgpVO.getLastWriteTime());
					}
					// An empty creation time leaves upTime empty. getBgpNbrCreationTime() must not
					// be null, because equalsIgnoreCase is called on it.
					if(!bgpVO.getBgpNbrCreationTime().equalsIgnoreCase(""))
					{
						upTime = BGPUtil.calculateTimeDifference(bgpVO.getBgpNbrCreationTimeLongValue());
					}
					
					// Only the address, remote AS, version, router id, state, up time, read/write
					// times, hold time and session count come from the neighbor. The rest of this
					// block is fixed text.
					textString = "BGP neighbor is "+bgpVO.getNeighborIpAddress()+", remote AS "+bgpVO.getNeighborRemoteAs()+", external link \n"+
					paddingLeft1+"BGP version "+bgpVO.getBgpVersion()+", remote router ID "+neighborRouterId+" \n"+
					paddingLeft1+"BGP state = "+bgpVO.getBgpStateName()+", up for "+upTime+" \n"+
					paddingLeft1+"Last read = "+lastReadTime+", last write "+lastWriteTime+", hold time is "+bgpVO.getHoldTime() +", keepalive interval is 60 seconds \n"+
					paddingLeft1+"Neighbor sessions: \n"+
					paddingLeft2+bgpVO.getBgpSession()+" active, is not multisession capable  (disabled). \n"+
					paddingLeft1+"Neighbor capabilities: \n"+
					paddingLeft2+"Route refresh: advertised and received(new) \n"+
					paddingLeft2+"Four-octets ASN Capability: advertised and received \n"+
					paddingLeft2+"Address family IPv4 Unicast: advertised and received \n"+
					paddingLeft2+"Enhanced Refresh Capability: advertised and received \n"+
					paddingLeft2+"Multisession Capability: \n"+
					paddingLeft2+"Stateful switchover support enabled: NO for session 1 \n"+
					paddingLeft1+"Message statistics: \n"+
					paddingLeft2+"InQ depth is 0 \n"+
					paddingLeft2+"OutQ depth is 0 \n\n";
					mstrShowNeigbor.append(textString);

					//Sent Recived table					
					HashMap<String, ArrayList<String>> messageStatics = new HashMap<String, ArrayList<String>>();
					ArrayList<String> field = new ArrayList<String>();
					messageStatics.put("field", field);
					ArrayList<String> msgSentData = new ArrayList<String>();
					messageStatics.put("sent", msgSentData);
					ArrayList<String> msgRcvdData = new ArrayList<String>();
					messageStatics.put("rcvd", msgRcvdData);

					field.add("");
					msgSentData.add("Sent");
					msgRcvdData.add("Rcvd");
					
					// Both maps must be non-null. A missing key such as "route_refresh" adds a
					// null entry to the column instead of failing here.
					HashMap<String, String> msgSentDetails= bgpVO.getMsgSentDetials();
					HashMap<String, String> msgReceivedDetails = bgpVO.getMsgReceivedDetials();
					
					field.add("Opens:");
					msgSentData.add(msgSentDetails.get("opens"));
					msgRcvdData.add(msgReceivedDetails.get("opens"));

					field.add("Notifications:");
					msgSentData.add(msgSentDetails.get("notifications"));
					msgRcvdData.add(msgReceivedDetails.get("notifications"));

					field.add("Updates:");
					msgSentData.add(msgSentDetails.get("updates"));
					msgRcvdData.add(msgReceivedDetails.get("updates"));

					field.add("Keepalives:");
					msgSentData.add(msgSentDetails.get("keepalives"));
					msgRcvdData.add(msgReceivedDetails.get("keepalives"));
					
					field.add("Route Refresh:");
					msgSentData.add(msgSentDetails.get("route_refresh"));
					msgRcvdData.add(msgReceivedDetails.get("route_refresh"));

					field.add("Total:");
					msgSentData.add(msgSentDetails.get("total"));
					msgRcvdData.add(msgReceivedDetails.get("total"));
					
					// The rows below are read back from these same lists after this call, so every
					// list must still have the same number of entries.
					TabUtils.addWhiteSpaces(messageStatics.get("field"));
					TabUtils.addWhiteSpaces(messageStatics.get("sent"));
					TabUtils.addWhiteSpaces(messageStatics.get("rcvd"));

					// The loop is bounded by field.size(). If sent or rcvd holds fewer entries
					// than field, get(j) throws IndexOutOfBoundsException.
					for(int j =0 ; j<field.size(); j++)
					{
						mstrShowNeigbor.append(paddingLeft2+messageStatics.get("field").get(j)+messageStatics.get("sent").get(j)+messageStatics.get("rcvd").get(j)+"\n");
					}

					textString = 
					paddingLeft1+"Default minimum time between advertisement runs is 30 seconds \n\n"+
					"For address family: IPv4 Unicast \n"+
					paddingLeft1+"Session:"+bgpVO.getNeighborIpAddress()+" \n"+
					paddingLeft1+"BGP table version "+ bgpVO.getTableVersion() +", neighbor version "+ bgpVO.getTableVersion() +"/0 \n"+
					paddingLeft1+"Output queue size : 0 \n"+
					paddingLeft1+"Index 1, Advertise bit 0 \n"+
					paddingLeft1+"1 update-group member \n"+
					paddingLeft1+"Slow-peer detection is disabled \n"+
					paddingLeft1+"Slow-peer split-update-group dynamic is disabled \n";
					mstrShowNeigbor.append(textString);
					
					//Prefix Sent Recived table
					HashMap<String, ArrayList<String>> prefixStatics = new HashMap<String, ArrayList<String>>();
					ArrayList<String> prefixField = new ArrayList<String>();
					prefixStatics.put("field", prefixField);
					ArrayList<String> prefixSentData = new ArrayList<String>();
					prefixStatics.put("sent", prefixSentData);
					ArrayList<String> prefixRcvdData = new ArrayList<String>();
					prefixStatics.put("rcvd", prefixRcvdData);

					prefixField.add("");
					prefixSentData.add("Sent");
					prefixRcvdData.add("Rcvd");
					
					prefixField.add("Prefix activity:");
					prefixSentData.add("----");
					prefixRcvdData.add("----");

					// Both Prefix objects must be non-null. Each counter is turned into a String
					// with +"" so the columns hold text only.
					Prefix prefixSentDetails = bgpVO.getPrefixSent();
					Prefix prefixReceivedDetails = bgpVO.getPrefixReceived();

					prefixField.add("  Prefix Current:");
					prefixSentData.add(prefixSentDetails.getPrefixesCurrent()+"");
					prefixRcvdData.add(prefixReceivedDetails.getPrefixesCurrent()+"");

					prefixField.add("  Prefixes Total:");
					prefixSentData.add(prefixSentDetails.getPrefixesTotal()+"");
					prefixRcvdData.add(prefixReceivedDetails.getPrefixesTotal()+"");
					
					prefixField.add("  Implicit Withdraw:");
					prefixSentData.add(prefixSentDetails.getImplicitWithdraw()+"");
					prefixRcvdData.add(prefixReceivedDetails.getImplicitWithdraw()+"");
					
					prefixField.add("  Explicit Withdraw:");
					prefixSentData.add(prefixSentDetails.getExplicitWithdraw()+"");
					prefixRcvdData.add(prefixReceivedDetails.getExplicitWithdraw()+"");
					
					prefixField.add("  Used as bestpath:");
					prefixSentData.add(prefixSentDetails.getUsedAsBestpath()+"");
					prefixRcvdData.add(prefixReceivedDetails.getUsedAsBestpath()+"");
					
					prefixField.add("  Used as multipath:");
					prefixSentData.add(prefixSentDetails.getUsedAsMultipath()+"");
					prefixRcvdData.add(prefixReceivedDetails.getUsedAsMultipath()+"");
					
					// This empty label starts a second header row, Outbound/Inbound, inside the
					// same column lists.
					prefixField.add("");
					prefixSentData.add("Outbound");
					prefixRcvdData.add("Inbound");

					prefixField.add("Local Policy Denied Prefixes:");
					prefixSentData.add("--------");
					prefixRcvdData.add("--------");

					prefixField.add("  Bestpath from this peer:");
					prefixSentData.add(prefixSentDetails.getBestPathPeer()+"");
					prefixRcvdData.add(prefixReceivedDetails.getBestPathPeer()+"");

					prefixField.add("  Total:");
					prefixSentData.add(prefixSentDetails.getBestPathPeerTotal()+"");
					prefixRcvdData.add(prefixReceivedDetails.getBestPathPeerTotal()+"");		
					
					TabUtils.addWhiteSpaces(prefixStatics.get("field"));
					TabUtils.addWhiteSpaces(prefixStatics.get("sent"));
					TabUtils.addWhiteSpaces(prefixStatics.get("rcvd"));

					for(int j =0 ; j<prefixField.size(); j++)
					{
						// Only the two header rows (index 0 and 1) and the "Local Policy Denied
						// Prefixes:" row get two spaces of indent. Every other row, including the
						// empty-labelled Outbound/Inbound header, gets four. The label match runs
						// on the text after addWhiteSpaces has been called on the column.
						if(j == 1 || j==0 || prefixStatics.get("field").get(j).equalsIgnoreCase("Local Policy Denied Prefixes:"))
						{
							mstrShowNeigbor.append(paddingLeft1+prefixStatics.get("field").get(j)+prefixStatics.get("sent").get(j)+prefixStatics.get("rcvd").get(j)+"\n");
						}
						else
						{
							mstrShowNeigbor.append(paddingLeft2+prefixStatics.get("field").get(j)+prefixStatics.get("sent").get(j)+prefixStatics.get("rcvd").get(j)+"\n");
						}
					}


					textString = 
					paddingLeft1+"Number of NLRIs in the update sent: max 0, min 0 \n"+
					paddingLeft1+"Last detected as dynamic slow peer: never \n"+
					paddingLeft1+"Dynamic slow peer recovered: never \n"+
					paddingLeft1+"Refresh Epoch: 1 \n"+
					paddingLeft1+"Last Sent Refresh Start-of-rib: never \n"+
					paddingLeft1+"Last Sent Refresh End-of-rib: never \n"+
					paddingLeft1+"Last Received Refresh Start-of-rib: never \n"+
					paddingLeft1+"Last Received Refresh End-of-rib: never \n";
					mstrShowNeigbor.append(textString);

					//Refresh Epoc Section
					HashMap<String, ArrayList<String>> ribStatics = new HashMap<String, ArrayList<String>>();
					ArrayList<String> ribField = new ArrayList<String>();
					ribStatics.put("field", ribField);
					ArrayList<String> ribSentData = new ArrayList<String>();
					ribStatics.put("sent", ribSentData);
					ArrayList<String> ribRcvdData = new ArrayList<String>();
					ribStatics.put("rcvd", ribRcvdData);

					ribField.add("");
					ribSentData.add("Sent");
					ribRcvdData.add("Rcvd");

					ribField.add("Refresh Activity:");
					ribSentData.add("----");
					ribRcvdData.add("----");

					ribField.add("  Refresh Start of RIB:");
					ribSentData.add("0");
					ribRcvdData.add("0");

					ribField.add("  Refresh End of RIB:");
					ribSentData.add("0");
					ribRcvdData.add("0");
										
					TabUtils.addWhiteSpaces(ribStatics.get("field"));
					TabUtils.addWhiteSpaces(ribStatics.get("sent"));
					TabUtils.addWhiteSpaces(ribStatics.get("rcvd"));

					for(int j =0 ; j<ribField.size(); j++)
					{
						// In the refresh table the header rows are indented ten spaces and the
						// counter rows twelve.
						if(j == 0 || j==1)
						{
							mstrShowNeigbor.append(paddingLeft3+ribStatics.get("field").get(j)+ribStatics.get("sent").get(j)+ribStatics.get("rcvd").get(j)+"\n");
						}
						else
						{
							mstrShowNeigbor.append(paddingLeft4+ribStatics.get("field").get(j)+ribStatics.get("sent").get(j)+ribStatics.get("rcvd").get(j)+"\n");
						}
					}
					
					textString = 
					paddingLeft1+"\nAddress tracking is enabled, the RIB does have a route to "+bgpVO.getNeighborIpAddress()+" \n"+
					paddingLeft1+"Connections established 1; dropped 0 \n"+
					paddingLeft1+"Last reset never \n"+
					paddingLeft1+"Transport(tcp) path-mtu-discovery is enabled \n"+
					paddingLeft1+"Graceful-Restart is disabled \n"+
					"Connection state is ESTAB, I/O status: 1, unread input bytes: 0 \n"+
					"Connection is ECN Disabled, Mininum incoming TTL 0, Outgoing TTL 1 \n"+
					"Local host: "+activeRouter.getActiveInterface().getIp()+", Local port: 179 \n"+
					"Foreign host: "+bgpVO.getNeighborIpAddress()+", Foreign port: 58251 \n"+
					"Connection tableid (VRF): 0 \n"+
					"Maximum output segment queue size: 50 \n\n"+
					"Enqueued packets for retransmit: 0, input: 0  mis-ordered: 0 (0 bytes) \n\n";
					mstrShowNeigbor.append(textString);

					//Event Timers Section
					textString = 
					"Event Timers (current time is 0x4DC0841C): \n";
					mstrShowNeigbor.append(textString);
					
					// The event timer table has four columns, with the header row at index 0. All
					// ten timer rows are fixed values and are the same for every neighbor.
					HashMap<String, ArrayList<String>> eventTiimerStatics = new HashMap<String, ArrayList<String>>();
					ArrayList<String> timer = new ArrayList<String>();
					eventTiimerStatics.put("timer", timer);
					ArrayList<String> starts = new ArrayList<String>();
					eventTiimerStatics.put("starts", starts);
					ArrayList<String> wakeups = new ArrayList<String>();
					eventTiimerStatics.put("wakeups", wakeups);
					ArrayList<String> next = new ArrayList<String>();
					eventTiimerStatics.put("next", next);

					timer.add("Timer");
					starts.add("Starts");
					wakeups.add("Wakeups");
					next.add("Next");

					timer.add("Retrans");
					starts.add("3");
					wakeups.add("0");
					next.add("0x0");

					timer.add("TimeWait");
					starts.add("0");
					wakeups.add("0");
					next.add("0x0");

					timer.add("AckHold");
					starts.add("3");
					wakeups.add("0");
					next.add("0x0");

					timer.add("SendWnd");
					starts.add("0");
					wakeups.add("0");
					next.add("0x0");
					
					timer.add("KeepAlive");
					starts.add("0");
					wakeups.add("0");
					next.add("0x0");
					
					timer.add("GiveUp");
					starts.add("0");
					wakeups.add("0");
					next.add("0x0");
					
					timer.add("PmtuAger");
					starts.add("0");
					wakeups.add("0");
					next.add("0x0");
					
					timer.add("DeadWait");
					starts.add("0");
					wakeups.add("0");
					next.add("0x0");
					
					timer.add("Linger");
					starts.add("0");
					wakeups.add("0");
					next.add("0x0");
					
					timer.add("ProcessQ");
					starts.add("0");
					wakeups.add("0");
					next.add("0x0");
										
					TabUtils.addWhiteSpaces(eventTiimerStatics.get("timer"));
					TabUtils.addWhiteSpaces(eventTiimerStatics.get("starts"));
					TabUtils.addWhiteSpaces(eventTiimerStatics.get("wakeups"));
					TabUtils.addWhiteSpaces(eventTiimerStatics.get("next"));

					// Timer rows carry no left padding, unlike the other tables in this output.
					for(int j =0 ; j<timer.size(); j++)
					{
						mstrShowNeigbor.append(eventTiimerStatics.get("timer").get(j)+eventTiimerStatics.get("starts").get(j)+eventTiimerStatics.get("wakeups").get(j)+eventTiimerStatics.get("next").get(j)+"\n");
					}


					// The TCP control block figures below are fixed text and are repeated
					// unchanged for every neighbor.
					textString = 
					"\niss: 4153197359  snduna: 4153197478  sndnxt: 4153197478 \n"+
					"irs: 3201954199  rcvnxt: 3201954318 \n\n"+
					"sndwnd:  16266  scale:      0  maxrcvwnd:  16384 \n"+
					"rcvwnd:  16266  scale:      0  delrcvwnd:    118 \n\n"+
					"SRTT: 330 ms, RTTO: 3159 ms, RTV: 2829 ms, KRTT: 0 ms \n"+
					"minRTT: 0 ms, maxRTT: 1000 ms, ACK hold: 200 ms \n"+
					"Status Flags: passive open, gen tcbs \n"+
					"IP Precedence value : 6 \n\n"+
					"Datagrams (max data segment is 1460 bytes): \n"+
					"Rcvd: 8 (out of order: 0), with data: 4, total data bytes: 118 \n"+
					"Sent: 7 (retransmit: 0, fastretransmit: 0, partialack: 0, Second Congestion: \n"+
					"0), with data: 4, total data bytes: 118 \n\n"+
					paddingLeft1+"Packets received in fast path: 0, fast processed: 0, slow path: 0 \n"+
					paddingLeft1+"fast lock acquisition failures: 0, slow path: 0 \n"+
					"TCP Semaphore      0x30CD7404  FREE \n";
					mstrShowNeigbor.append(textString);
				} //End of for loop

				// The text for all neighbors is collected first and then sent in a single
				// createPrompt call.
				activeRouter.getCliDesign().createPrompt(mstrShowNeigbor.toString());
				// The prompt is rebuilt only on the path where neighbors were printed.
				topology.mstrPrompt = mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
			}
		}
		else
		{
			activeRouter.getCliDesign().createPrompt("%BGP not active.");
		}
	}
}
