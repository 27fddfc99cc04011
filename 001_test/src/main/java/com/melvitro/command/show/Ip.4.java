/*
 * Renders a BGP neighbor report as text for the router held in activeRouter and hands it to that
 * router's CLI design as a prompt. The method first checks that a BGP process id and a router-id
 * map are present, and returns with a one-line message if either is missing. It then walks the
 * router's neighbor list and appends one block per neighbor to a shared StringBuffer. Each block
 * mixes fixed text, values read from the neighbor object, and small column tables built as
 * parallel string lists, passed through TabUtils.addWhiteSpaces and joined row by row. After the
 * loop the whole buffer is sent in one createPrompt call, and the topology prompt is reset from
 * the active device's hostname and prompt.
 */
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

/**
 * Command handler for show ip output. Its own state is the activeRouter field, so one instance
 * reports on whichever router that field points to when the method runs.
 */
public class Ip extends AncestorCommand implements Serializable {

    /**
     * Starts null and is dereferenced with no check in processShowIpBgpNeighborCommand, so it must
     * be assigned before that method is called. Every lookup in the report goes through it.
     */
    Router activeRouter = null;

    /* Builds the "show ip bgp neighbors" output for the active router and sends it to the CLI. */
    private void processShowIpBgpNeighborCommand() {
        // Reused within each neighbor block to hold each run of fixed text before it is appended.
        // The line variables hold indent strings.
        String textString = "";
        String line1 = "";
        String line2 = "";
        String line3 = "";
        String line4 = "";

        // A null process id, or one that equals the empty string ignoring case, means BGP is not
        // running. Only the message is shown and nothing else runs.
        if ((null == activeRouter.getMstrBgpProcessId())
                || (activeRouter.getMstrBgpProcessId().equalsIgnoreCase(""))) {
            activeRouter.getCliDesign().createPrompt("%BGP not active.");

            return;
        }

        // Second guard, checked after the process id: a null or empty process-to-router-id map
        // stops output with its own message. A router with a process id but no router id still
        // prints none of the report.
        if (activeRouter.getMpdProcessRouterIdMap() == null
                || activeRouter.getMpdProcessRouterIdMap().size() == 0) {
            activeRouter.getCliDesign().createPrompt("%BGP cannot run because the router id is not configured.");

            return;
        }
        // Indents of 2, 4, 10 and 12 spaces. line1 and line2 indent the general text and most
        // table rows, while line3 and line4 are used only by the refresh table.
        line1 = "  ";
        line2 = "    ";
        line3 = "          ";
        line4 = "            ";

        // With an empty neighbor list the method prints nothing and leaves the topology prompt as
        // it was, since both final steps sit inside this branch.
        if (activeRouter.getBgpNeighborVOList().size() != 0) {
            // One buffer collects every neighbor's block, so all neighbors reach the CLI together
            // in a single prompt.
            StringBuffer mstrShowNeigbor = new StringBuffer();
            for (BgpNeighborVO bgpVO : activeRouter.getBgpNeighborVOList()) {
                textString = "";
                // This default is overwritten right away by the neighbor's own value, even when
                // that value is null.
                String neighborRouterId = "0.0.0.0";
                String lastReadTime = "";
                String lastWriteTime = "";
                String upTime = "";

                neighborRouterId = bgpVO.getNeighborRouterId();
                // A stored time of 0 marks an unset timestamp and the text stays empty, so a
                // neighbor never read from prints "Last read = , last write ..." with a gap.
                // Nonzero values are turned into elapsed text by BGPUtil.calculateTimeDifference.
                if (bgpVO.getLastReadTime() != 0)
                    lastReadTime = BGPUtil.calculateTimeDifference(bgpVO.getLastReadTime());
                if (bgpVO.getLastWriteTime() != 0)
                    lastWriteTime = BGPUtil.calculateTimeDifference(bgpVO.getLastWriteTime());
                // Uptime uses the string form of the creation time only to test for emptiness, and
                // the long form for the actual difference.
                if (!bgpVO.getBgpNbrCreationTime().equalsIgnoreCase(""))
                    upTime = BGPUtil.calculateTimeDifference(bgpVO.getBgpNbrCreationTimeLongValue());

                // In this first part, only the IP, remote AS, version, router id, state, uptime,
                // read and write times, hold time and session count come from the neighbor. The
                // capability lines and queue depths are fixed text.
                textString = "BGP neighbor is " + bgpVO.getNeighborIpAddress() + ", remote AS " + bgpVO.getNeighborRemoteAs() + ", external link \n"
                        + line1 + "BGP version " + bgpVO.getBgpVersion() + ", remote router ID " + neighborRouterId + " \n"
                        + line1 + "BGP state = " + bgpVO.getBgpStateName() + ", up for " + upTime + " \n"
                        + line1 + "Last read = " + lastReadTime + ", last write " + lastWriteTime + ", hold time is " + bgpVO.getHoldTime()
                        + ", keepalive interval is 60 seconds \n"
                        + line1 + "Neighbor sessions: \n" + line2 + bgpVO.getBgpSession() + " active, is not multisession capable "
                        + " (disabled). \n" + line1 + "Neighbor capabilities: \n" + line2 + "Route refresh: advertised and received(new) \n"
                        + line2 + "Four-octets ASN Capability: advertised and received \n" + line2 + "Address family IPv4 Unicast: advertised and received \n"
                        + line2 + "Enhanced Refresh Capability: advertised and received \n"
                        + line2 + "Multisession Capability: \n" + line2 + "Stateful switchover support enabled: NO for session 1 \n"
                        + line1 + "Message statistics: \n" + line2 + "InQ depth is 0 \n" + line2 + "OutQ depth is 0 \n\n";

                mstrShowNeigbor.append(textString);

                // The message table is kept as three parallel lists keyed field, sent and rcvd.
                // Output row i joins entry i of each list, so every row must add exactly one entry
                // to all three lists or the columns shift.
                HashMap<String, ArrayList<String>> messageStatics = new HashMap<>();
                ArrayList<String> field = new ArrayList<>();
                messageStatics.put("field", field);
                ArrayList<String> sent = new ArrayList<>();
                messageStatics.put("sent", sent);
                ArrayList<String> rcvd = new ArrayList<>();
                messageStatics.put("rcvd", rcvd);

                // Row 0 is the column header, and its empty field entry leaves the label column
                // blank above the row labels.
                field.add("");
                sent.add("Sent");
                rcvd.add("Rcvd");

                // Counts are looked up by fixed lowercase keys. A key missing from either map puts
                // null into that list, since HashMap.get returns null for an absent key.
                HashMap<String, String> msgSentDetails = bgpVO.getMsgSentDetials();
                HashMap<String, String> msgReceivedDetails = bgpVO.getMsgReceivedDetials();
                field.add("Opens:"); //index 1
                sent.add(msgSentDetails.get("opens"));
                rcvd.add(msgReceivedDetails.get("opens"));

                field.add("Notifications:");
                sent.add(msgSentDetails.get("notifications"));
                rcvd.add(msgReceivedDetails.get("notifications"));

                field.add("Updates:");
                sent.add(msgSentDetails.get("updates"));
                rcvd.add(msgReceivedDetails.get("updates"));

                field.add("Keepalives:");
                sent.add(msgSentDetails.get("keepalives"));
                rcvd.add(msgReceivedDetails.get("keepalives"));

                field.add("Route Refresh:");
                sent.add(msgSentDetails.get("route_refresh"));
                rcvd.add(msgReceivedDetails.get("route_refresh"));

                field.add("Total:");
                sent.add(msgSentDetails.get("total"));
                rcvd.add(msgReceivedDetails.get("total"));

                // Each column list goes through TabUtils.addWhiteSpaces before joining. The join
                // adds no separator, so any spacing between columns comes from that call.
                TabUtils.addWhiteSpaces(messageStatics.get("field"));
                TabUtils.addWhiteSpaces(messageStatics.get("sent"));
                TabUtils.addWhiteSpaces(messageStatics.get("rcvd"));

                // Every row of this table, including the header, uses the line2 indent.
                for (int i = 0; i < field.size(); i++) {
                    mstrShowNeigbor.append(line2 + messageStatics.get("field").get(i) + messageStatics.get("sent").get(i) + messageStatics.get("rcvd").get(i) + "\n");
                }

                // The table version is printed twice, once as the table version and once as the
                // neighbor version with a fixed /0 suffix.
                textString = line1 + "Default minimum time between advertisement runs is 30 seconds \n\n"
                        + "For address family: IPv4 Unicast \n"
                        + line1 + "Session:" + bgpVO.getNeighborIpAddress() + " \n"
                        + line1 + "BGP table version " + bgpVO.getTableVersion() + ", neighbor version " + bgpVO.getTableVersion() + "/0 \n"
                        + line1 + "Output queue size : 0 \n"
                        + line1 + "Index 1, Advertise bit 0 \n"
                        + line1 + "1 update-group member \n"
                        + line1 + "Slow-peer detection is disabled \n"
                        + line1 + "Slow-peer split-update-group dynamic is disabled \n";

                mstrShowNeigbor.append(textString);


                // The prefix table uses the same three-list layout with two section headers,
                // "Prefix activity:" at row 1 and "Local Policy Denied Prefixes:" at row 9, each
                // with dashes in the value columns. An unlabelled Outbound/Inbound header row sits
                // between them.
                HashMap<String, ArrayList<String>> prefixStatics = new HashMap<>();
                ArrayList<String> prefixField = new ArrayList<>();
                prefixStatics.put("field", prefixField);
                ArrayList<String> prefixSent = new ArrayList<>();
                prefixStatics.put("sent", prefixSent);
                ArrayList<String> prefixRcvd = new ArrayList<>();
                prefixStatics.put("rcvd", prefixRcvd);

                prefixField.add("");
                prefixSent.add("Sent");
                prefixRcvd.add("Rcvd");

                prefixField.add("Prefix activity:"); //index 1
                prefixSent.add("----");
                prefixRcvd.add("----");

                Prefix prefixSentDetails = bgpVO.getPrefixSent();
                Prefix prefixReceivedDetails = bgpVO.getPrefixReceived();

                prefixField.add("  Prefix Current:");
                // Appending "" turns each numeric count into a string for the list.
                prefixSent.add(prefixSentDetails.getPrefixesCurrent() + "");
                prefixRcvd.add(prefixReceivedDetails.getPrefixesCurrent() + "");

                prefixField.add("  Prefixes Total:");
                prefixSent.add(prefixSentDetails.getPrefixesTotal() + "");
                prefixRcvd.add(prefixReceivedDetails.getPrefixesTotal() + "");

                prefixField.add("  Implicit Withdraw:");
                prefixSent.add(prefixSentDetails.getImplicitWithdraw() + "");
                prefixRcvd.add(prefixReceivedDetails.getImplicitWithdraw() + "");

                prefixField.add("  Explicit Withdraw:");
                prefixSent.add(prefixSentDetails.getExplicitWithdraw() + "");
                prefixRcvd.add(prefixReceivedDetails.getExplicitWithdraw() + "");

                prefixField.add("  Used as bestpath:");
                prefixSent.add(prefixSentDetails.getUsedAsBestpath() + "");
                prefixRcvd.add(prefixReceivedDetails.getUsedAsBestpath() + "");

                prefixField.add("  Used as multipath:");
                prefixSent.add(prefixSentDetails.getUsedAsMultipath() + "");
                prefixRcvd.add(prefixReceivedDetails.getUsedAsMultipath() + "");

                prefixField.add("");
                prefixSent.add("Outbound");
                prefixRcvd.add("Inbound");

                prefixField.add("Local Policy Denied Prefixes:");
                prefixSent.add("--------");
                prefixRcvd.add("--------");

                prefixField.add("  Bestpath from this peer:");
                prefixSent.add(prefixSentDetails.getBestPathPeer() + "");
                prefixRcvd.add(prefixReceivedDetails.getBestPathPeer() + "");

                prefixField.add("  Total:");
                prefixSent.add(prefixSentDetails.getBestPathPeerTotal() + "");
                prefixRcvd.add(prefixReceivedDetails.getBestPathPeerTotal() + "");

                TabUtils.addWhiteSpaces(prefixStatics.get("field"));
                TabUtils.addWhiteSpaces(prefixStatics.get("sent"));
                TabUtils.addWhiteSpaces(prefixStatics.get("rcvd"));

                for (int i = 0; i < prefixField.size(); i++) {
                    // Rows 0 and 1, and the row whose field text equals the policy label, use the
                    // shallower line1 indent, and the rest use line2. For example, row 2, "
                    // Prefix Current:", gets line2 plus its own two leading spaces, and the
                    // unlabelled Outbound/Inbound row at index 8 also gets line2.
                    if (i == 1 || i == 0 || prefixStatics.get("field").get(i).equalsIgnoreCase("Local Policy Denied Prefixes:")) {
                        mstrShowNeigbor.append(line1 + prefixStatics.get("field").get(i) + prefixStatics.get("sent").get(i) + prefixStatics.get("rcvd").get(i) + "\n");
                    } else {
                        mstrShowNeigbor.append(line2 + prefixStatics.get("field").get(i) + prefixStatics.get("sent").get(i) + prefixStatics.get("rcvd").get(i) + "\n");
                    }
                }

                // Fixed slow-peer and refresh lines; nothing here comes from the neighbor.
                textString = line1 + "Number of NLRIs in the update sent: max 0, min 0 \n"
                        + line1 + "Last detected as dynamic slow peer: never \n"
                        + line1 + "Dynamic slow peer recovered: never \n"
                        + line1 + "Refresh Epoch: 1 \n"
                        + line1 + "Last Sent Refresh Start-of-rib: never \n"
                        + line1 + "Last Sent Refresh End-of-rib: never \n"
                        + line1 + "Last Received Refresh Start-of-rib: never \n"
                        + line1 + "Last Received Refresh End-of-rib: never \n";
                mstrShowNeigbor.append(textString);

                // The refresh table holds only fixed zero counts and is indented deeper than the
                // other tables.
                HashMap<String, ArrayList<String>> ribStatics = new HashMap<>();
                ArrayList<String> ribField = new ArrayList<>();
                ribStatics.put("field", ribField);
                ArrayList<String> ribSent = new ArrayList<>();
                ribStatics.put("sent", ribSent);
                ArrayList<String> ribRcvd = new ArrayList<>();
                ribStatics.put("rcvd", ribRcvd);

                ribField.add("");
                ribSent.add("Sent");
                ribRcvd.add("Rcvd");

                ribField.add("Refresh Activity:"); //index 1
                ribSent.add("----");
                ribRcvd.add("----");

                ribField.add("  Refresh Start of RIB:");
                ribSent.add("0");
                ribRcvd.add("0");

                ribField.add("  Refresh End of RIB:");
                ribSent.add("0");
                ribRcvd.add("0");

                TabUtils.addWhiteSpaces(ribStatics.get("field"));
                TabUtils.addWhiteSpaces(ribStatics.get("sent"));
                TabUtils.addWhiteSpaces(ribStatics.get("rcvd"));

                for (int i = 0; i < ribField.size(); i++) {
                    // The header row and the "Refresh Activity:" row get line3, and the two data
                    // rows get line4.
                    if (i == 0 || i == 1) {
                        mstrShowNeigbor.append(line3 + ribStatics.get("field").get(i) + ribStatics.get("sent").get(i) + ribStatics.get("rcvd").get(i) + "\n");
                    } else {
                        mstrShowNeigbor.append(line4 + ribStatics.get("field").get(i) + ribStatics.get("sent").get(i) + ribStatics.get("rcvd").get(i) + "\n");
                    }
                }
                // The text opens with line1 followed by a newline, so two spaces sit on an
                // otherwise empty line before the first text line. The local host comes from the
                // active router's active interface IP and the foreign host from the neighbor IP,
                // while the ports and counts are fixed.
                textString = line1 + "\nAddress tracking is enabled, the RIB does have a route to " + bgpVO.getNeighborIpAddress() + " \n"
                        + line1 + "Connections established 1; dropped 0 \n"
                        + line1 + "Last reset never \n"
                        + line1 + "Transport(tcp) path-mtu-discovery is enabled \n"
                        + line1 + "Graceful-Restart is disabled \n"
                        + "Connection state is ESTAB, I/O status: 1, unread input bytes: 0 \n"
                        + "Connection is ECN Disabled, Mininum incoming TTL 0, Outgoing TTL 1 \n"
                        + "Local host: " + activeRouter.getActiveInterface().getIp() + ", Local port: 179 \n"
                        + "Foreign host: " + bgpVO.getNeighborIpAddress() + ", Foreign port: 58251 \n"
                        + "Connection tableid (VRF): 0 \n"
                        + "Maximum output segment queue size: 50 \n\n"
                        + "Enqueued packets for retransmit: 0, input: 0  mis-ordered: 0 (0 bytes) \n\n";
                mstrShowNeigbor.append(textString);

                // Fixed heading printed above the timer table.
                textString = "Event Timers (current time is 0x4DC0841C): \n";
                mstrShowNeigbor.append(textString);

                // The timer table has four parallel columns, keyed timer, starts, wakeups and
                // next, and unlike the other tables its rows have no indent.
                HashMap<String, ArrayList<String>> eventTiimerStatics = new HashMap<>();
                ArrayList<String> timer = new ArrayList<>();
                eventTiimerStatics.put("timer", timer);
                ArrayList<String> starts = new ArrayList<>();
                eventTiimerStatics.put("starts", starts);
                ArrayList<String> wakeups = new ArrayList<>();
                eventTiimerStatics.put("wakeups", wakeups);
                ArrayList<String> next = new ArrayList<>();
                eventTiimerStatics.put("next", next);

                timer.add("Timer");
                starts.add("Starts");
                wakeups.add("Wakeups");
                next.add("Next");

                // Ten timer rows follow the header, all with fixed values.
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

                // All four columns are passed through TabUtils.addWhiteSpaces before the rows are
                // joined in the same column order.
                TabUtils.addWhiteSpaces(eventTiimerStatics.get("timer"));
                TabUtils.addWhiteSpaces(eventTiimerStatics.get("starts"));
                TabUtils.addWhiteSpaces(eventTiimerStatics.get("wakeups"));
                TabUtils.addWhiteSpaces(eventTiimerStatics.get("next"));

                for (int i = 0; i < timer.size(); i++) {
                    mstrShowNeigbor.append(eventTiimerStatics.get("timer").get(i)
                            + eventTiimerStatics.get("starts").get(i)
                            + eventTiimerStatics.get("wakeups").get(i)
                            + eventTiimerStatics.get("next").get(i) + "\n");
                }

                // Fixed TCP connection details, appended unchanged for every neighbor.
                textString = "\niss: 4153197359  snduna: 4153197478  sndnxt: 4153197478 \n"
                        + "irs: 3201954199  rcvnxt: 3201954318 \n\n"
                        + "sndwnd:  16266  scale:      0  maxrcvwnd:  16384 \n"
                        + "rcvwnd:  16266  scale:      0  delrcvwnd:    118 \n\n"
                        + "SRTT: 330 ms, RTTO: 3159 ms, RTV: 2829 ms, KRTT: 0 ms \n"
                        + "minRTT: 0 ms, maxRTT: 1000 ms, ACK hold: 200 ms \n"
                        + "Status Flags: passive open, gen tcbs \n"
                        + "IP Precedence value : 6 \n\n"
                        + "Datagrams (max data segment is 1460 bytes): \n"
                        + "Rcvd: 8 (out of order: 0), with data: 4, total data bytes: 118 \n"
                        + "Sent: 7 (retransmit: 0, fastretransmit: 0, partialack: 0, Second Congestion: \n"
                        + "0), with data: 4, total data bytes: 118 \n\n" + line1 + "Packets received in fast path: 0, fast "
                        + "processed: 0, slow path: 0 \n" + line1 + "fast lock acquisition failures: 0, slow path: 0 \n"
                        + "TCP Semaphore      0x30CD7404  FREE \n";
                mstrShowNeigbor.append(textString);
            }
            // Sent once after the loop, carrying every neighbor's block.
            activeRouter.getCliDesign().createPrompt(mstrShowNeigbor.toString());
            // Resets the shared topology prompt to mudActiveDevice's hostname followed by its
            // prompt. This step reads mudActiveDevice, not activeRouter.
            topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
        }
    }
}
