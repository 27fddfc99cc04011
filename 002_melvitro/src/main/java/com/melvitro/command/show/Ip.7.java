package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.utility.SlaUtility;
import com.melvitro.utility.TabUtils;
import com.melvitro.vo.Router;
import com.melvitro.vo.SlaVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class Ip extends AncestorCommand implements Serializable {

	
		/**
		 * Handles the "show ip sla" sub-commands (configuration, statistics
		 * and summary) by building their text and sending it to the CLI.
		 */
		private void handleSlaCommand(String[] command, Router activeRouter,
				SlaUtility slaUtility) {
			// Only the fifth token (index 4) picks the sub-command, and it is matched
			// case-insensitively. When it is absent or matches none of the three words, nothing is
			// sent to the CLI.
			if (command.length >= 5 && command[4].equalsIgnoreCase("configuration")) {
				int slaId;
				SlaVO slaDetail;
				StringBuffer promptMessage = new StringBuffer();
				Iterator<Integer> keyset = activeRouter.getSlaDetail().keySet()
						.iterator();
				promptMessage.append("IP SLAs Infrastructure Engine- III \n");
				while (keyset.hasNext()) {
					slaId = keyset.next();
					slaDetail = activeRouter.getSlaDetail().get(slaId);
					// Entries without ICMP echo configured are skipped silently. If none qualify,
					// only the banner line is sent.
					if (slaDetail.isIcmpEchoConfigured()) {
						promptMessage.append("Entry Number: " + slaId + " \n");
						promptMessage.append("Owner: " + "\n");
						promptMessage.append("Tag: " + "\n");
						promptMessage
								.append("Operation timeout(milliseconds): 5000 \n");
						promptMessage.append("Type of operation to perform: "
								+ slaDetail.getOperationType() + " \n");

						// An empty source address is shown as 0.0.0.0. getSourceIp must not be
						// null, since equals is called on it.
						promptMessage.append("Target address/Source address: "
								+ slaDetail.getDestinationIp() + "/"
								+ (slaDetail.getSourceIp().equals("") ? "0.0.0.0" : slaDetail.getSourceIp())
								+ " \n");
						promptMessage.append("Type of Service parameter: 0x0 \n");
						promptMessage.append("Request Size (ARR data portion): 28 \n");
						promptMessage.append("verify data: No \n");
						promptMessage.append("vrf Name: " + " \n");
						promptMessage.append("Schedule: \n");
						promptMessage
								.append("	 Operation frequency (seconds): "
										+ slaDetail.getOperationFrequency()
										+ " (not considered if randomly schedule)"
										+ " \n");
						// The same isScheduled flag drives both this line and the SNMP row status
						// below, so the two always agree.
						promptMessage
								.append("	 Next Scehduled Start Time: "
										+ (slaDetail.isScheduled() ? "Start time already passed"
												: "Pending trigger") + " \n");
						promptMessage.append("	 Group Scheduled : FALSE \n");
						promptMessage.append("	 Randomly Scheduled : FALSE \n");
						promptMessage.append("	 Life (seconds) : "
								+ slaDetail.getScheduleLife() + " \n");
						promptMessage.append("	 Entry Ageout (seconds): Never \n");
						promptMessage
								.append("	 Recurring (Starting everyday) : FALSE \n");
						promptMessage
								.append("	 Status of entry (SNMP rowstatus): "
										+ (slaDetail.isScheduled() ? "Active"
												: "NotInService") + " \n");
						promptMessage.append("Threshold (milliseconds): 5000 \n");
						promptMessage.append("destribution Statistics: \n");
						promptMessage
								.append("	 Number of statistic hours kept: 2 \n");
						promptMessage
								.append("	 Number of statistic distribution buckets kept: 1 \n");
						promptMessage
								.append("	 Statistic distribution interval (milliseconds): 20 \n");
						promptMessage.append("Enhanced history: \n");
						promptMessage.append("History Statistics: \n");
						promptMessage
								.append("	 Number of history Lives kept: 0 \n");
						promptMessage
								.append("	 Number of history Buckets kept: 15 \n");
						promptMessage
								.append("	 History Filter Type: None\n\n");
					}
				}
				mudActiveDevice.getCliDesign().createPrompt(
						promptMessage.toString());
			} else if (command.length >= 5 && command[4].equalsIgnoreCase("statistics")) {
				int slaId;

				SlaVO slaDetail;
				StringBuffer promptMessage = new StringBuffer();
				promptMessage.append("IPSLAs Latest Operation Statistic \n \n");
				Iterator<Integer> keySet = activeRouter.getSlaDetail().keySet()
						.iterator();
				while (keySet.hasNext()) {
					slaId = keySet.next();
					slaDetail = activeRouter.getSlaDetail().get(slaId);
					if (slaDetail.isIcmpEchoConfigured()) {
						promptMessage.append("IPSLA operation id:" + slaId
								+ "\n");

						// An "unknown" return code prints placeholder counters, and continue skips
						// the start time and return-code lines. Any code other than unknown,
						// timeout or ok gets no RTT line but still prints the remaining lines.
						if (slaDetail.getReturnCode().equalsIgnoreCase("unknown")) {
							promptMessage
									.append("Number of successes: unknown \n");
							promptMessage
									.append("Number of failures: unknown \n");
							promptMessage
									.append("Operation time to live: 0 \n \n");
							continue;
						} else if (slaDetail.getReturnCode()
								.equalsIgnoreCase("timeout")) {
							promptMessage
									.append("		  Latest RTT: NoConnection/Busy/Timeout\n");
						} else if (slaDetail.getReturnCode()
								.equalsIgnoreCase("ok")) {
							promptMessage.append("		  Latest RTT: "
									+ slaDetail.getRtt() + " milliseconds \n");
						}
						// The schedule start time is read as epoch milliseconds and printed with
						// the default Date formatting.
						promptMessage.append("Latest operation start time: "
								+ new Date(slaDetail.getScheduleStartTime())
								+ " \n");
						promptMessage.append("Latest operation return code: "
								+ slaDetail.getReturnCode() + " \n");
						promptMessage.append("Number of successes: "
								+ slaDetail.getNoOfSuccess() + " \n");
						promptMessage.append("Number of failures: "
								+ slaDetail.getNoOfFailure() + " \n");
						promptMessage.append("Operation time to live: "
								+ slaDetail.getScheduleLife() + " \n \n");
					}

				}
				mudActiveDevice.getCliDesign().createPrompt(
						promptMessage.toString());
			} else if (command.length >= 5 && command[4].equalsIgnoreCase("summary")) {

				int slaId;

				String status;
				SlaVO slaDetail;
				StringBuffer promtpMessage = new StringBuffer();

				StringBuffer contentTableStr = new StringBuffer();

				promtpMessage.append("IPSLAs Latest Operation Summary" + "\n");
				promtpMessage
						.append("Codes : * active, ^ inactive, ~ pending" + "\n\n");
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

				Iterator<Integer> keySet = activeRouter.getSlaDetail().keySet()
						.iterator();
				// With no SLA entries at all, this fixed header text replaces the table, and the
				// column lists are never used.
				if (activeRouter.getSlaDetail().keySet().size() == 0) {
					promtpMessage
							.append("ID    Type     Destination    Stats    Return	  Code 	 Last Run \n");

				}
				while (keySet.hasNext()) {
					slaId = keySet.next();
					slaDetail = activeRouter.getSlaDetail().get(slaId);
					if (slaDetail.isIcmpEchoConfigured()) {
						status = slaDetail.getStatus();
						boolean statusFlag = false;

						if (status.equalsIgnoreCase("active")) {
							status = "*";
							statusFlag = true;
						} else if (status.equalsIgnoreCase("pending")) {
							status = "~";
						} else if (status.equalsIgnoreCase("inactive")) {
							status = "^";
						}

						// The status code is joined directly to the id, so active entry 5 gives
						// "*5". A status other than active, pending or inactive is kept as its
						// original text.
						areaCol1.add(status + slaId);
						areaCol2.add(slaDetail.getOperationType());
						areaCol3.add(slaDetail.getDestinationIp());
						// RTT appears in the Stats column only for return code ok. Every other
						// code shows "-".
						areaCol4.add(slaDetail.getReturnCode().equalsIgnoreCase("ok") ? "RTT= "
								+ slaDetail.getRtt()
								: "-");
						areaCol5.add(slaDetail.getReturnCode());
						areaCol6.add(slaUtility.getSlaLastRunTime(slaDetail));

					}
				}

				// the table is laid out once, after all entries are collected
				if (activeRouter.getSlaDetail().keySet().size() != 0) {
					TabUtils.addWhiteSpaces(areaCol1);
					TabUtils.addWhiteSpaces(areaCol2);
					TabUtils.addWhiteSpaces(areaCol3);
					TabUtils.addWhiteSpaces(areaCol4);
					TabUtils.addWhiteSpaces(areaCol5);
					TabUtils.addWhiteSpaces(areaCol6);

					// Index 0 is the header row. Every entry adds exactly one value to each of the
					// six lists, so they always have equal size. With entries present but none
					// ICMP echo, only the header row is printed.
					for (int iCnt = 0; iCnt < areaCol1.size(); iCnt++) {
						contentTableStr.append(areaCol1.get(iCnt) + "\t");
						contentTableStr.append(areaCol2.get(iCnt) + "\t");
						contentTableStr.append(areaCol3.get(iCnt) + "\t");
						contentTableStr.append(areaCol4.get(iCnt) + "\t");
						contentTableStr.append(areaCol5.get(iCnt) + "\t");
						contentTableStr.append(areaCol6.get(iCnt) + "\n");

					}

				}

				// When the map is empty, the table buffer is still empty, so this adds only the
				// trailing newline.
				promtpMessage.append(contentTableStr.toString() + "\n");
				mudActiveDevice.getCliDesign().createPrompt(
						promtpMessage.toString());

			}
		}
	
}
