/*
 * Renders a switch's VLAN tables as text for a command-line session. validate reads the active
 * device's command words and picks one of four renderers. Each renderer appends to the shared
 * buffer, which validate then passes to the device's CLI prompt before swapping in an empty one.
 * All renderers read the switch's map from VLAN id text to VlanAccessVoicleList. Listings show ids
 * up to 1005 in numeric order, then a fixed block for 1002 to 1005, then ids above 1005, with port
 * names regrouped by leading letter and wrapped four to a line. The constructor runs validate
 * itself, so creating the object is what produces the output.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.VlanAccessVoicleList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * Extends AncestorCommand, whose mudActiveDevice and topology fields the constructor fills before
 * any rendering starts.
 */
public class Vlan extends AncestorCommand implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Used to log each port name and its one-letter prefix at debug level while ports are
	 * regrouped, and a non-numeric id at error level.
	 */
	private static final Logger LOGGER = Logger.getLogger(Vlan.class.getName());
	
	/**
	 * validate runs as the last step, so mudActiveDevice and topology must be assigned first. Java
	 * runs the buffer field initializer before this body even though the field is declared further
	 * down, so validate starts with an empty buffer.
	 */
	public Vlan(Device audActiveDevice, Topology topology) {
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	/**
	 * Collects the text of one command. Renderers append to it, and validate hands the contents to
	 * createPrompt and then replaces it, so a later call starts empty.
	 */
	private StringBuffer buffer = new StringBuffer();

	/**
	 * Word 2 of the command must be "vlan". The branch is then chosen by word count and the
	 * keyword at index 3: three words list everything, four take brief or summary, and five take
	 * id or name plus a value. Any other combination appends nothing and shows nothing. A device
	 * that is not a Switch gets the ambiguous-command text quoting word 2 instead.
	 */
	public void validate() {
		String[] command = mudActiveDevice.getCommand();
		Switch activeSwitch = null;
		int size = command.length;
		if (mudActiveDevice instanceof Switch) {
			activeSwitch = (Switch) mudActiveDevice;
			// Keyword comparisons ignore case, so "VLAN" or "Brief" dispatch the same as
			// lowercase.
			if ("vlan".equalsIgnoreCase(command[2])) {
				if (size == 3) {
					this.showAllVlan(activeSwitch);
					// flush the buffer contents to the screen , set it to
					// previous state
					activeSwitch.getCliDesign().createPrompt(buffer.toString());
					this.buffer = new StringBuffer();
				} else if (size == 4 && "brief".equalsIgnoreCase(command[3])) {
					this.showBriefVlan(activeSwitch);
					activeSwitch.getCliDesign().createPrompt(buffer.toString());
					this.buffer = new StringBuffer();
				} else if (size == 4 && "summary".equalsIgnoreCase(command[3])) {
					this.showVlanSummary(activeSwitch);
					activeSwitch.getCliDesign().createPrompt(buffer.toString());
					this.buffer = new StringBuffer();
				} else if (size == 5 && "id".equalsIgnoreCase(command[3])) {
					// The id is passed on as raw text; showByVlan does its own zero, range and
					// numeric checks.
					this.showByVlan(activeSwitch, command[4], "ID");
					activeSwitch.getCliDesign().createPrompt(buffer.toString());
					this.buffer = new StringBuffer();
				} else if (size == 5 && "name".equalsIgnoreCase(command[3])) {
					// A value of "default" in any case goes to the default branch of showByVlan,
					// which only examines VLAN 1. Any other word is matched against the stored
					// VLAN names.
					if ("default".equalsIgnoreCase(command[4])) {
						this.showByVlan(activeSwitch, command[4], "default");
					} else {
						this.showByVlan(activeSwitch, command[4], "name");
					}
					activeSwitch.getCliDesign().createPrompt(buffer.toString());
					this.buffer = new StringBuffer();
				}

			}

		} else {
			if (mudActiveDevice.getCommand().length > 1) {
				mudActiveDevice.getCliDesign()
						.createPrompt("% Ambiguous command:   \"show "
								+ command[2] + "\"");
			}
		}
	}

	/**
	 * Builds three sections: the name/status/ports table, the type table with SAID and MTU, and a
	 * Remote SPAN header. Both tables use the same order: ids up to 1005 from the map, four fixed
	 * rows for 1002 to 1005, then ids above 1005 in a separate pass. An empty map produces no
	 * output at all.
	 */
	private void showAllVlan(Switch audActiveDevice) {
		Map<String, VlanAccessVoicleList> alVlanMap = audActiveDevice
				.getHashMapVlanTable();
		if (!alVlanMap.isEmpty()) {
			Set<String> setVlanList = alVlanMap.keySet();
			Integer nVlan = null;
			List<Integer> alVlist = new ArrayList<Integer>();
			Iterator<String> itr = setVlanList.iterator();
			while (itr.hasNext()) {
				// Keys are parsed so that ordering is numeric, and a non-numeric key throws
				// NumberFormatException out of this method. For keys "10", "2" and "1" the sorted
				// list is 1, 2, 10, whereas string order would give 1, 10, 2.
				nVlan = Integer.parseInt(itr.next());
				alVlist.add(nVlan);
			}
			Collections.sort(alVlist); // sort the array according to
			// the correct ascending order.
			StringBuffer strContent = null;
			if (setVlanList.size() > 0) {
				Iterator<Integer> itr1 = alVlist.iterator();
				Integer nVlanID = null;
				String vlanID = "";
				boolean first = true;
				VlanAccessVoicleList udAccessVoicleList = null;
				ArrayList<InterfaceVO> arrListAccess = null;
				ArrayList<InterfaceVO> arrListVoice = null;
				// Blank lead-in for continuation lines, so wrapped port groups start below the
				// Ports column. That column begins after the 5 + 33 + 10 = 48 characters of the
				// id, name and status fields.
				String strPrtPlace = "                                                ";
				String strVal = "";
				int portAllCount = 0;
				Integer nExtendedVlanID = null;
				Iterator<InterfaceVO> itrIVO = null;
				while (itr1.hasNext()) {
					strContent = new StringBuffer();
					nVlanID = itr1.next();
					if (nVlanID !=null){
						vlanID =nVlanID.toString();	
					}else
						vlanID = null;
						
					
					// The list is sorted ascending, so once an id above 1005 appears, every later
					// one is above it too. nExtendedVlanID records that such ids exist; the second pass
					// below prints them after the fixed 1002 to 1005 rows.
					if (nVlanID.compareTo(Integer.valueOf(1005)) > 0) {
						nExtendedVlanID = nVlanID;
						break;// do not process the vlanID greater than
								// 1005.
					}
					if (vlanID != null) {
						udAccessVoicleList = alVlanMap.get(vlanID);
						// The header is written just before the first row. If every id is above
						// 1005, it is skipped here and added after the loop instead.
						if (first) {
							buffer
									.append("\nVLAN Name                             Status    Ports\n");
							buffer
									.append("---- -------------------------------- --------- -------------------------------\n");
							first = false;
						}
						// VLAN 1 is labelled default whatever name the map holds for it; other ids
						// show their stored name. Both fields are padded to fixed widths, so id
						// "20" becomes "20" followed by three spaces.
						if (vlanID.equalsIgnoreCase("1")) {
							strVal = addBlankAtRear(vlanID, 5)
									+ addBlankAtRear("default", 33);
						} else {
							strVal = addBlankAtRear(vlanID, 5)
									+ addBlankAtRear(udAccessVoicleList
											.getVlanName(), 33);
						}
						strContent.append(strVal);
						strContent.append(addBlankAtRear(udAccessVoicleList
								.getStatus(), 10));
						arrListAccess = udAccessVoicleList.getArrListAccess();
						arrListVoice = udAccessVoicleList.getArrListVoice();
						strVal = "";
						// Only one list feeds this row: access ports when there are any, otherwise
						// voice ports. A VLAN with both kinds shows only its access ports in this
						// table.
						if (arrListAccess.size() != 0) {
							itrIVO = arrListAccess.iterator();
						} else {
							itrIVO = arrListVoice.iterator();
						}
						portAllCount = 1;
						boolean isFirst = true;
						boolean isAdded = false;
						// The TreeSet drops duplicate names and sorts them as strings, which puts
						// "fa0/10" before "fa0/2". The regrouping below restores numeric order
						// within each letter.
						TreeSet<String> strPortSet = new TreeSet<String>();
						while (itrIVO.hasNext()) {
							strPortSet.add(itrIVO.next().getMstrName());
						}
						Iterator<String> iter = strPortSet.iterator();
						String orderKey;
						String prefix;
						String[] spliAarr;
						int next;
						int num;
						ArrayList<String> orderedPorts=new ArrayList<String>();
						// Holds the numbers of the current run of same-letter names, kept sorted
						// and unique, which is what places 2 before 10.
						TreeSet<Integer> intSet=new TreeSet<Integer>();
						String prevPrefix=null;
						// Walks the sorted names and collects the numbers of each run of names
						// sharing a first letter into intSet. When the letter changes, the
						// finished run is rebuilt in numeric order into orderedPorts. For fa0/1,
						// fa0/10, fa0/2 and gi0/1, the fa run collects {1, 2, 10}. gi0/1 then
						// flushes fa0/1, fa0/2, fa0/10, and the final flush after the loop adds
						// gi0/1.
						of:while (iter.hasNext()) {
							orderKey=iter.next();
							prefix=null;
							num=0;
							LOGGER.debug("orderKey = "+orderKey);
							// The test is case-sensitive: only names starting with lowercase v or
							// l are copied verbatim and bypass the regrouping.
							if(orderKey.charAt(0)=='v'||orderKey.charAt(0)=='l') {
								orderedPorts.add(orderKey);
								continue of;
							}
							// The name is cut on slashes and only its first character is kept as
							// prefix. For s, the second and third parts are joined into one
							// number: "se0/1/0" gives 10 and "se0/0/3" gives 3. For f and g, the
							// second part is the number, so "fa0/12" gives 12. Too few parts throw
							// ArrayIndexOutOfBoundsException, and non-digits throw
							// NumberFormatException.
							spliAarr = orderKey.split("/");
							prefix = spliAarr[0].charAt(0)+"";
							LOGGER.debug("same = "+prefix);
							if (prefix.equalsIgnoreCase("s")) {
								num=Integer
										.parseInt(spliAarr[1]+ spliAarr[2]);
							} else if (prefix.equalsIgnoreCase("f")) {
								num=Integer.parseInt(spliAarr[1]);
							} else if (prefix.equalsIgnoreCase("g")) {
								num=Integer.parseInt(spliAarr[1]);
							}
							// The letter changed, so the finished run is flushed. Names are
							// rebuilt from the kept prefix plus fixed text: an s run becomes
							// s0/0/n, with 10 and 11 mapped back to s0/1/0 and s0/1/1; an f run
							// becomes fa0/n; a g run becomes gi0/n. The first character keeps its
							// original case.
							if (!prefix.equals(prevPrefix)&&prevPrefix!=null) {
								Iterator<Integer> itera = intSet.iterator();
								while (itera.hasNext()) {
									next = itera.next();
									 if(prevPrefix.equalsIgnoreCase("s")){
										 if(next==10){
											orderedPorts.add(prevPrefix+"0/1/0");
											continue;
										 }
										 if(next==11){
												orderedPorts.add(prevPrefix+"0/1/1");
												continue;
											 }
										 	orderedPorts.add(prevPrefix+"0/0/"+next);
										} else if(prevPrefix.equalsIgnoreCase("f")) {
											orderedPorts.add(prevPrefix+"a"+"0/"+next);
										} else if(prevPrefix.equalsIgnoreCase("l")) {
											orderedPorts.add(prevPrefix+next);
										} else if(prevPrefix.equalsIgnoreCase("v")) {
											orderedPorts.add(prevPrefix+next);
										} else if(prevPrefix.equalsIgnoreCase("g")) {
											orderedPorts.add(prevPrefix+"i"+"0/"+next);
										}
								}
								// The run restarts with the current name's number, because that
								// name already belongs to the new letter.
								intSet.clear();
								intSet.add(num);
								prevPrefix=prefix;
								continue;
							}
							prevPrefix=prefix;
							intSet.add(num);
						}
						// Flushes the last run, which the loop leaves open. If every name began
						// with v or l, prevPrefix is still null, but intSet is then empty, so the
						// body never runs.
						Iterator<Integer> itera = intSet.iterator();
						while (itera.hasNext()) {
							next = itera.next();
							if(prevPrefix.equalsIgnoreCase("s")){
								 if(next==10){
									orderedPorts.add(prevPrefix+"0/1/0");
									continue;
								 }
								 if(next==11){
										orderedPorts.add(prevPrefix+"0/1/1");
										continue;
									 }
								 	orderedPorts.add(prevPrefix+"0/0/"+next);
								} else if(prevPrefix.equalsIgnoreCase("f")) {
									orderedPorts.add(prevPrefix+"a"+"0/"+next);
								} else if(prevPrefix.equalsIgnoreCase("g")) {
									orderedPorts.add(prevPrefix+"i"+"0/"+next);
								}
						}
						intSet.clear();
						// Wraps ports four per line. portAllCount is one more than the number of
						// ports joined in strVal, so reaching 5 means four are ready. The first
						// chunk goes on the row itself, and later chunks start a new line after
						// strPrtPlace. Six ports give "p1, p2, p3, p4" on the row and "p5, p6" on
						// a continuation line.
						for (int i=0;i<orderedPorts.size();i++) {
							if (portAllCount == 1) {
								strVal = orderedPorts.get(i);
							} else {
								strVal = strVal + ", " + orderedPorts.get(i);
							}
							portAllCount++;
							isAdded = false;
							if (portAllCount == 5) {
								if (isFirst) {
									isFirst = false;
								} else {
									strContent.append("\n" + strPrtPlace);
								}
								isAdded = true;
								strContent.append(strVal);
								portAllCount = 1;
							}
						}
						// Emits a partial last chunk. With no ports, strVal is empty and isFirst
						// is still true, so the row ends right after the status column.
						if (!isAdded) {
							if (!isFirst)
								strContent.append("\n" + strPrtPlace);
							strContent.append(strVal);
						}
						buffer.append(strContent + "\n");
					}
				}
				// first is still true here only when the smallest id exceeds 1005, and the header
				// must still come before the fixed rows.
				if (first) {
					buffer
							.append("\nVLAN Name                             Status    Ports\n");
					buffer
							.append("---- -------------------------------- --------- -------------------------------\n");
					first = false;
				}
				// These four rows are constant text, written whether or not the map holds those
				// ids.
				buffer
						.append("1002 fddi-default                     act/unsup\n"
								+ "1003 token-ring-default               act/unsup\n"
								+ "1004 fddinet-default                  act/unsup\n"
								+ "1005 trnet-default                    act/unsup\n");
				// Rescans the whole sorted list and renders only ids above 1005, so they appear
				// after the fixed rows. Ports in this pass come from the access list only, with no
				// voice fallback. No header check is made because the block above has already
				// written the header.
				if (nExtendedVlanID != null) {
					itr1 = alVlist.iterator();
					while (itr1.hasNext()) {
						strContent = new StringBuffer();
						nVlanID = itr1.next();
						if (nVlanID !=null){
							vlanID =nVlanID.toString();	
						}else
							vlanID = null;
						// Smaller ids were handled by the first pass and are passed over here.
						if (nVlanID.compareTo(Integer.valueOf(1005)) > 0) {
							if (vlanID != null) {
								udAccessVoicleList = alVlanMap.get(vlanID);
								if (vlanID.equalsIgnoreCase("1")) {
									strVal = addBlankAtRear(vlanID, 5)
											+ addBlankAtRear("default", 33);
								} else {
									strVal = addBlankAtRear(vlanID, 5)
											+ addBlankAtRear(udAccessVoicleList
													.getVlanName(), 33);
								}
								strContent.append(strVal);
								strContent
										.append(addBlankAtRear(
												udAccessVoicleList.getStatus(),
												10));
								arrListAccess = udAccessVoicleList
										.getArrListAccess();
								strVal = "";
								itrIVO = arrListAccess.iterator();
								portAllCount = 1;
								boolean isFirst = true;
								boolean isAdded = false;
								TreeSet<String> strPortSet = new TreeSet<String>();
								while (itrIVO.hasNext()) {
									strPortSet.add(itrIVO.next().getMstrName());
								}
								Iterator<String> iter = strPortSet.iterator();
								String orderKey;
								String prefix;
								String[] spliAarr;
								int next;
								int num;
								ArrayList<String> orderedPorts=new ArrayList<String>();
								TreeSet<Integer> intSet=new TreeSet<Integer>();
								String prevPrefix=null;
								of:while (iter.hasNext()) {
									orderKey=iter.next();
									prefix=null;
									num=0;
									LOGGER.debug("orderKey = "+orderKey);
									if(orderKey.charAt(0)=='v'||orderKey.charAt(0)=='l') {
										orderedPorts.add(orderKey);
										continue of;
									}
									spliAarr = orderKey.split("/");
									prefix = spliAarr[0].charAt(0)+"";
									LOGGER.debug("same = "+prefix);
									if (prefix.equalsIgnoreCase("s")) {
										num=Integer
												.parseInt(spliAarr[1]+ spliAarr[2]);
									} else if (prefix.equalsIgnoreCase("f")) {
										num=Integer.parseInt(spliAarr[1]);
									} else if (prefix.equalsIgnoreCase("g")) {
										num=Integer.parseInt(spliAarr[1]);
									}
									if (!prefix.equals(prevPrefix)&&prevPrefix!=null) {
										Iterator<Integer> itera = intSet.iterator();
										while (itera.hasNext()) {
											next = itera.next();
											 if(prevPrefix.equalsIgnoreCase("s")){
												 if(next==10){
													orderedPorts.add(prevPrefix+"0/1/0");
													continue;
												 }
												 if(next==11){
														orderedPorts.add(prevPrefix+"0/1/1");
														continue;
													 }
												 	orderedPorts.add(prevPrefix+"0/0/"+next);
												} else if(prevPrefix.equalsIgnoreCase("f")) {
													orderedPorts.add(prevPrefix+"a"+"0/"+next);
												} else if(prevPrefix.equalsIgnoreCase("l")) {
													orderedPorts.add(prevPrefix+next);
												} else if(prevPrefix.equalsIgnoreCase("v")) {
													orderedPorts.add(prevPrefix+next);
												} else if(prevPrefix.equalsIgnoreCase("g")) {
													orderedPorts.add(prevPrefix+"i"+"0/"+next);
												}
										}
										intSet.clear();
										intSet.add(num);
										prevPrefix=prefix;
										continue;
									}
									prevPrefix=prefix;
									intSet.add(num);
								}
								Iterator<Integer> itera = intSet.iterator();
								while (itera.hasNext()) {
									next = itera.next();
									if(prevPrefix.equalsIgnoreCase("s")){
										 if(next==10){
											orderedPorts.add(prevPrefix+"0/1/0");
											continue;
										 }
										 if(next==11){
												orderedPorts.add(prevPrefix+"0/1/1");
												continue;
											 }
										 	orderedPorts.add(prevPrefix+"0/0/"+next);
										} else if(prevPrefix.equalsIgnoreCase("f")) {
											orderedPorts.add(prevPrefix+"a"+"0/"+next);
										} else if(prevPrefix.equalsIgnoreCase("g")) {
											orderedPorts.add(prevPrefix+"i"+"0/"+next);
										}
								}
								intSet.clear();
								for (int i=0;i<orderedPorts.size();i++) {
									if (portAllCount == 1) {
										strVal = orderedPorts.get(i);
									} else {
										strVal = strVal + ", " + orderedPorts.get(i);
									}
									portAllCount++;
									isAdded = false;
									if (portAllCount == 5) {
										if (isFirst) {
											isFirst = false;
										} else {
											strContent.append("\n" + strPrtPlace);
										}
										isAdded = true;
										strContent.append(strVal);
										portAllCount = 1;
									}
								}
								if (!isAdded) {
									if (!isFirst)
										strContent.append("\n" + strPrtPlace);
									strContent.append(strVal);
								}
								buffer.append(strContent + "\n");
							}
						}
					}
				}
				// Second table: the iterator, the header flag and nExtendedVlanID are reset so the same
				// split at 1005 is repeated for the type table.
				itr1 = alVlist.iterator();
				first = true;
				Integer nVal = null;
				// Shared tail of every type row: MTU 1500, a dash for Parent, RingNo, BridgeNo,
				// Stp and BrdgMode, and 0 for Trans1 and Trans2.
				String strRearData = "1500  -      -      -        -    -        0      0";
				nExtendedVlanID = null;
				while (itr1.hasNext()) {
					nVlanID = itr1.next();
					if (nVlanID !=null){
						vlanID =nVlanID.toString();	
					}else
						vlanID = null;
					if (nVlanID.compareTo(Integer.valueOf(1005)) > 0) {
						nExtendedVlanID = nVlanID;
						break;// do not process the vlanID greater than
								// 1005.
					}
					if (vlanID != null) {
						udAccessVoicleList = alVlanMap.get(vlanID);
						if (first) {
							buffer
									.append("\nVLAN Type  SAID       MTU   Parent RingNo BridgeNo Stp  BrdgMode Trans1 Trans2\n");
							buffer
									.append("---- ----- ---------- ----- ------ ------ -------- ---- -------- ------ ------\n");
							first = false;
						}
						// SAID is the id plus 100000, so VLAN 20 shows 100020. It is padded to 11
						// characters so the MTU column starts at the same place on every row.
						nVal = Integer.parseInt(vlanID);
						nVal = nVal + 100000;
						strVal = addBlankAtRear(vlanID, 5) + "enet  "
								+ addBlankAtRear(nVal.toString(), 11)
								+ strRearData;
						buffer.append(strVal + "\n");
					}
				}
				// Same fallback as in the first table: the header is still missing only when every
				// id is above 1005.
				if (first) {
					buffer
							.append("\nVLAN Type  SAID       MTU   Parent RingNo BridgeNo Stp  BrdgMode Trans1 Trans2\n");
					buffer
							.append("---- ----- ---------- ----- ------ ------ -------- ---- -------- ------ ------\n");
					first = false;
				}
				buffer
						.append("1002 fddi  101002     1500  -      -      -        -    -        0      0\n"
								+ "1003 tr    101003     1500  -      -      -        -    -        0      0\n"
								+ "1004 fdnet 101004     1500  -      -      -        ieee -        0      0\n"
								+ "1005 trnet 101005     1500  -      -      -        ibm  -        0      0\n");
				if (nExtendedVlanID != null) {
					itr1 = alVlist.iterator();
					while (itr1.hasNext()) {
						nVlanID = itr1.next();
						if (nVlanID !=null){
							vlanID =nVlanID.toString();	
						}else
							vlanID = null;
						// Extended ids get type rows after the fixed 1002 to 1005 block, built
						// with the same SAID rule and tail.
						if (nVlanID.compareTo(Integer.valueOf(1005)) > 0) {
							if (vlanID != null) {
								udAccessVoicleList = alVlanMap.get(vlanID);
								nVal = Integer.parseInt(vlanID);
								nVal = nVal + 100000;
								strVal = addBlankAtRear(vlanID, 5) + "enet  "
										+ addBlankAtRear(nVal.toString(), 11)
										+ strRearData;
								buffer.append(strVal + "\n");
							}

						}
					}

				}
				// Only the heading and column titles are written; this method adds no rows beneath
				// them.
				buffer
						.append("\nRemote SPAN VLANs\n------------------------------------------------------------------------------\n"
								+ "Primary Secondary Type              Ports\n------- --------- ----------------- ------------------------------------------\n");
			}
		}

	}

	/**
	 * Writes only the name/status/ports table, in the same order as showAllVlan: ids up to 1005,
	 * the fixed 1002 to 1005 rows, then ids above 1005. Unlike showAllVlan, each row lists access
	 * ports and then voice ports, and no type table or Remote SPAN header follows. An empty map
	 * writes nothing.
	 */
	private void showBriefVlan(Switch audActiveDevice) {
		Map<String, VlanAccessVoicleList> alVlanMap = audActiveDevice
				.getHashMapVlanTable();
		if (!alVlanMap.isEmpty()) {
			Set<String> setVlanList = alVlanMap.keySet();
			Integer nVlan = null;
			List<Integer> alVlist = new ArrayList<Integer>();
			Iterator<String> itr = setVlanList.iterator();
			while (itr.hasNext()) {
				nVlan = Integer.parseInt(itr.next());
				alVlist.add(nVlan);
			}
			Collections.sort(alVlist); // sort the array according to
			// the correct ascending order.
			StringBuffer strContent = null;
			if (setVlanList.size() > 0) {
				Iterator<Integer> itr1 = alVlist.iterator();
				String vlanID = "";
				Integer nVlanID = null;
				Integer nExtendedVlanID = null;
				boolean first = true;
				VlanAccessVoicleList udAccessVoicleList = null;
				ArrayList<InterfaceVO> arrListAccess = null;
				String strPrtPlace = "                                                ";
				String strVal = "";
				int portAllCount = 0;
				Iterator<InterfaceVO> itrIVO = null;
				while (itr1.hasNext()) {
					strContent = new StringBuffer();
					nVlanID = itr1.next();
					if (nVlanID !=null){
						vlanID =nVlanID.toString();	
					}else
						vlanID = null;
					if (nVlanID.compareTo(Integer.valueOf(1005)) > 0) {
						nExtendedVlanID = nVlanID;
						break;// do not process the vlanID greater than
								// 1005.
					}
					if (vlanID != null) {
						udAccessVoicleList = alVlanMap.get(vlanID);
						if (first) {
							buffer
									.append("\nVLAN Name                             Status    Ports\n");
							buffer
									.append("---- -------------------------------- --------- -------------------------------\n");
							first = false;
						}
						if (vlanID.equalsIgnoreCase("1")) {
							strVal = addBlankAtRear(vlanID, 5)
									+ addBlankAtRear("default", 33);
						} else {
							strVal = addBlankAtRear(vlanID, 5)
									+ addBlankAtRear(udAccessVoicleList
											.getVlanName(), 33);
						}
						strContent.append(strVal);
						strContent.append(addBlankAtRear(udAccessVoicleList
								.getStatus(), 10));
						arrListAccess = udAccessVoicleList.getArrListAccess();
						strVal = "";
						itrIVO = arrListAccess.iterator();
						portAllCount = 1;
						boolean isFirst = true;
						boolean isAdded = false;
						TreeSet<String> strPortSet = new TreeSet<String>();
						// Two passes per row. x = 0 renders the access ports; x = 1 resets the
						// chunk state and renders the voice ports into the same strContent.
						for (int x = 0; x < 2; x++) {
							if (x == 1) {
								arrListAccess = udAccessVoicleList
										.getArrListVoice();
								strVal = "";
								itrIVO = arrListAccess.iterator();
								portAllCount = 1;
								// During the voice pass, isFirst stays true only if one of the
								// lists is empty. Voice ports therefore share the row when there
								// are no access ports, and begin on a new indented line when both
								// lists have ports. With no voice ports, the pass appends an empty
								// string and the row is unchanged.
								isFirst = arrListAccess.isEmpty() || udAccessVoicleList.getArrListAccess().isEmpty();
								isAdded = false;
								strPortSet = new TreeSet<String>();
							}
							while (itrIVO.hasNext()) {
								strPortSet.add(itrIVO.next().getMstrName());
							}
							Iterator<String> iter = strPortSet.iterator();
							String orderKey;
							String prefix;
							String[] spliAarr;
							int next;
							int num;
							// orderedPorts and intSet are declared inside the pass, so each list
							// is regrouped from scratch.
							ArrayList<String> orderedPorts=new ArrayList<String>();
							TreeSet<Integer> intSet=new TreeSet<Integer>();
							String prevPrefix=null;
							of:while (iter.hasNext()) {
								orderKey=iter.next();
								prefix=null;
								num=0;
								LOGGER.debug("orderKey = "+orderKey);
								if(orderKey.charAt(0)=='v'||orderKey.charAt(0)=='l') {
									orderedPorts.add(orderKey);
									continue of;
								}
								spliAarr = orderKey.split("/");
								prefix = spliAarr[0].charAt(0)+"";
								LOGGER.debug("same = "+prefix);
								if (prefix.equalsIgnoreCase("s")) {
									num=Integer
											.parseInt(spliAarr[1]+ spliAarr[2]);
								} else if (prefix.equalsIgnoreCase("f")) {
									num=Integer.parseInt(spliAarr[1]);
								} else if (prefix.equalsIgnoreCase("g")) {
									num=Integer.parseInt(spliAarr[1]);
								}
								if (!prefix.equals(prevPrefix)&&prevPrefix!=null) {
									Iterator<Integer> itera = intSet.iterator();
									while (itera.hasNext()) {
										next = itera.next();
										 if(prevPrefix.equalsIgnoreCase("s")){
											 if(next==10){
												orderedPorts.add(prevPrefix+"0/1/0");
												continue;
											 }
											 if(next==11){
													orderedPorts.add(prevPrefix+"0/1/1");
													continue;
												 }
											 	orderedPorts.add(prevPrefix+"0/0/"+next);
											} else if(prevPrefix.equalsIgnoreCase("f")) {
												orderedPorts.add(prevPrefix+"a"+"0/"+next);
											} else if(prevPrefix.equalsIgnoreCase("l")) {
												orderedPorts.add(prevPrefix+next);
											} else if(prevPrefix.equalsIgnoreCase("v")) {
												orderedPorts.add(prevPrefix+next);
											} else if(prevPrefix.equalsIgnoreCase("g")) {
												orderedPorts.add(prevPrefix+"i"+"0/"+next);
											}
									}
									intSet.clear();
									intSet.add(num);
									prevPrefix=prefix;
									continue;
								}
								prevPrefix=prefix;
								intSet.add(num);
							}
							Iterator<Integer> itera = intSet.iterator();
							while (itera.hasNext()) {
								next = itera.next();
								if(prevPrefix.equalsIgnoreCase("s")){
									 if(next==10){
										orderedPorts.add(prevPrefix+"0/1/0");
										continue;
									 }
									 if(next==11){
											orderedPorts.add(prevPrefix+"0/1/1");
											continue;
										 }
									 	orderedPorts.add(prevPrefix+"0/0/"+next);
									} else if(prevPrefix.equalsIgnoreCase("f")) {
										orderedPorts.add(prevPrefix+"a"+"0/"+next);
									} else if(prevPrefix.equalsIgnoreCase("g")) {
										orderedPorts.add(prevPrefix+"i"+"0/"+next);
									}
							}
							intSet.clear();
							for (int i=0;i<orderedPorts.size();i++) {
								if (portAllCount == 1) {
									strVal = orderedPorts.get(i);
								} else {
									strVal = strVal + ", " + orderedPorts.get(i);
								}
								portAllCount++;
								isAdded = false;
								if (portAllCount == 5) {
									if (isFirst) {
										isFirst = false;
									} else {
										strContent.append("\n" + strPrtPlace);
									}
									isAdded = true;
									strContent.append(strVal);
									portAllCount = 1;
								}
							}
							if (!isAdded) {
								if (!isFirst)
									strContent.append("\n" + strPrtPlace);
								strContent.append(strVal);
							}
						}
						buffer.append(strContent.toString() + "\n");
					}
				}
				// The fixed rows follow directly. If every id exceeds 1005, no header has been
				// written yet at this point.
				buffer
						.append("1002 fddi-default                     act/unsup\n"
								+ "1003 token-ring-default               act/unsup\n"
								+ "1004 fddinet-default                  act/unsup\n"
								+ "1005 trnet-default                    act/unsup\n");
				// Extended ids get full rows with access and then voice ports, built exactly like
				// the first pass.
				if (nExtendedVlanID != null) {
					itr1 = alVlist.iterator();
					while (itr1.hasNext()) {
						strContent = new StringBuffer();
						nVlanID = itr1.next();
						if (nVlanID !=null){
							vlanID =nVlanID.toString();	
						}	else
							vlanID = null;
						
						if (nVlanID.compareTo(Integer.valueOf(1005)) > 0) {
							if (vlanID != null) {
								udAccessVoicleList = alVlanMap.get(vlanID);
								// first is still true only when the first pass wrote no row. In
								// that case the header appears just before the first extended row,
								// after the fixed block.
								if (first) {
									buffer
											.append("\nVLAN Name                             Status    Ports\n");
									buffer
											.append("---- -------------------------------- --------- -------------------------------\n");
									first = false;
								}
								if (vlanID.equalsIgnoreCase("1")) {
									strVal = addBlankAtRear(vlanID, 5)
											+ addBlankAtRear("default", 33);
								} else {
									strVal = addBlankAtRear(vlanID, 5)
											+ addBlankAtRear(udAccessVoicleList
													.getVlanName(), 33);
								}
								strContent.append(strVal);
								strContent
										.append(addBlankAtRear(
												udAccessVoicleList.getStatus(),
												10));
								arrListAccess = udAccessVoicleList
										.getArrListAccess();
								strVal = "";
								itrIVO = arrListAccess.iterator();
								portAllCount = 1;
								boolean isFirst = true;
								boolean isAdded = false;
								TreeSet<String> strPortSet = new TreeSet<String>();
								for (int x = 0; x < 2; x++) {
									if (x == 1) {
										arrListAccess = udAccessVoicleList
												.getArrListVoice();
										strVal = "";
										itrIVO = arrListAccess.iterator();
										portAllCount = 1;
										isFirst = arrListAccess.isEmpty() || udAccessVoicleList.getArrListAccess().isEmpty();
										isAdded = false;
										strPortSet = new TreeSet<String>();
									}
									while (itrIVO.hasNext()) {
										strPortSet.add(itrIVO.next()
												.getMstrName());
									}
									Iterator<String> iter = strPortSet.iterator();
									String orderKey;
									String prefix;
									String[] spliAarr;
									int next;
									int num;
									ArrayList<String> orderedPorts=new ArrayList<String>();
									TreeSet<Integer> intSet=new TreeSet<Integer>();
									String prevPrefix=null;
									of:while (iter.hasNext()) {
										orderKey=iter.next();
										prefix=null;
										num=0;
										LOGGER.debug("orderKey = "+orderKey);
										if(orderKey.charAt(0)=='v'||orderKey.charAt(0)=='l') {
											orderedPorts.add(orderKey);
											continue of;
										}
										spliAarr = orderKey.split("/");
										prefix = spliAarr[0].charAt(0)+"";
										LOGGER.debug("same = "+prefix);
										if (prefix.equalsIgnoreCase("s")) {
											num=Integer
													.parseInt(spliAarr[1]+ spliAarr[2]);
										} else if (prefix.equalsIgnoreCase("f")) {
											num=Integer.parseInt(spliAarr[1]);
										} else if (prefix.equalsIgnoreCase("g")) {
											num=Integer.parseInt(spliAarr[1]);
										}
										if (!prefix.equals(prevPrefix)&&prevPrefix!=null) {
											Iterator<Integer> itera = intSet.iterator();
											while (itera.hasNext()) {
												next = itera.next();
												 if(prevPrefix.equalsIgnoreCase("s")){
													 if(next==10){
														orderedPorts.add(prevPrefix+"0/1/0");
														continue;
													 }
													 if(next==11){
															orderedPorts.add(prevPrefix+"0/1/1");
															continue;
														 }
													 	orderedPorts.add(prevPrefix+"0/0/"+next);
													} else if(prevPrefix.equalsIgnoreCase("f")) {
														orderedPorts.add(prevPrefix+"a"+"0/"+next);
													} else if(prevPrefix.equalsIgnoreCase("l")) {
														orderedPorts.add(prevPrefix+next);
													} else if(prevPrefix.equalsIgnoreCase("v")) {
														orderedPorts.add(prevPrefix+next);
													} else if(prevPrefix.equalsIgnoreCase("g")) {
														orderedPorts.add(prevPrefix+"i"+"0/"+next);
													}
											}
											intSet.clear();
											intSet.add(num);
											prevPrefix=prefix;
											continue;
										}
										prevPrefix=prefix;
										intSet.add(num);
									}
									Iterator<Integer> itera = intSet.iterator();
									while (itera.hasNext()) {
										next = itera.next();
										if(prevPrefix.equalsIgnoreCase("s")){
											 if(next==10){
												orderedPorts.add(prevPrefix+"0/1/0");
												continue;
											 }
											 if(next==11){
													orderedPorts.add(prevPrefix+"0/1/1");
													continue;
												 }
											 	orderedPorts.add(prevPrefix+"0/0/"+next);
											} else if(prevPrefix.equalsIgnoreCase("f")) {
												orderedPorts.add(prevPrefix+"a"+"0/"+next);
											} else if(prevPrefix.equalsIgnoreCase("g")) {
												orderedPorts.add(prevPrefix+"i"+"0/"+next);
											}
									}
									intSet.clear();
									for (int i=0;i<orderedPorts.size();i++) {
										if (portAllCount == 1) {
											strVal = orderedPorts.get(i);
										} else {
											strVal = strVal + ", " + orderedPorts.get(i);
										}
										portAllCount++;
										isAdded = false;
										if (portAllCount == 5) {
											if (isFirst) {
												isFirst = false;
											} else {
												strContent.append("\n" + strPrtPlace);
											}
											isAdded = true;
											strContent.append(strVal);
											portAllCount = 1;
										}
									}
									if (!isAdded) {
										if (!isFirst)
											strContent.append("\n" + strPrtPlace);
										strContent.append(strVal);
									}
								}
								buffer.append(strContent.toString() + "\n");
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Writes one VLAN's name/status/ports row, its type row, and then the Remote SPAN header.
	 * astrComFlag selects the lookup: default looks only at key "1", name scans stored names, and
	 * ID uses the typed id. A failed lookup appends only its error text, because isOk turns false
	 * and the tables are skipped. An empty map writes nothing.
	 */
	private void showByVlan(Switch audActiveDevice, String astrVlanID,
			String astrComFlag) {
		Map<String, VlanAccessVoicleList> alVlanMap = audActiveDevice
				.getHashMapVlanTable();
		if (!alVlanMap.isEmpty()) {
			Integer nVlanID = null;
			VlanAccessVoicleList udAccessVoicleList = null;
			String vlanID = "";
			boolean isOk = true;
			if (astrComFlag.equalsIgnoreCase("default")) {
				Set<String> setVlanList = alVlanMap.keySet();
				List<String> alVlist = new ArrayList<String>(setVlanList);
				VlanAccessVoicleList udAccessVoicleList2 = null;
				Collections.sort(alVlist); // sort the array according to
				// the correct ascending order.
				if (setVlanList.size() > 0) {
					// Key "1" is accepted only when its stored name is VLAN0001, compared ignoring
					// case. If VLAN 1 carries any other name, not found is reported.
					vlanID = "1";
					udAccessVoicleList2 = alVlanMap
							.get(vlanID);
					if (udAccessVoicleList2 != null
							&& udAccessVoicleList2.getVlanName()
									.equalsIgnoreCase("VLAN0001")) {
						udAccessVoicleList = udAccessVoicleList2;
						nVlanID = Integer.parseInt(vlanID);
					} else {
						buffer.append("VLAN " + astrVlanID
								+ " not found in current VLAN database\n");
						isOk = false;
					}
				}
			} else if (astrComFlag.equalsIgnoreCase("name")) {
				Set<String> setVlanList = alVlanMap.keySet();
				List<String> alVlist = new ArrayList<String>(setVlanList);
				VlanAccessVoicleList udAccessVoicleList2 = null;
				// Keys are sorted as strings, not numbers, and the first key whose name matches
				// wins. If VLANs 2 and 10 share the requested name, "10" is checked before "2" and
				// is the one shown.
				Collections.sort(alVlist); // sort the array according to
				// the correct ascending order.
				if (setVlanList.size() > 0) {
					Iterator<String> itr = alVlist
							.iterator();
					boolean isFound = false;
					while (itr.hasNext()) {
						vlanID = itr.next();
						udAccessVoicleList2 = alVlanMap.get(vlanID);
						if (udAccessVoicleList2 != null
								&& udAccessVoicleList2.getVlanName()
										.equalsIgnoreCase(astrVlanID)) {
							udAccessVoicleList = udAccessVoicleList2;
							isFound = true;
							nVlanID = Integer.parseInt(vlanID);
							break;
						}
					}
					if (!isFound) {
						buffer.append("VLAN " + astrVlanID
								+ " not found in current VLAN database\n");
						isOk = false;
					}
				}
			} else if (astrComFlag.equalsIgnoreCase("ID")) {
				// Zero is rejected by exact text match only, so "00" skips this message and goes
				// through parsing instead.
				if (astrVlanID.equalsIgnoreCase("0")) {
					buffer
							.append("Command rejected: Bad VLAN list - character #2 (EOL) delimits a VLAN\n"
									+ "number (0) out of the range 1..4094.\n"
									+ "Invalid vlan list.\n");
					isOk = false;
				} else {
					try {
						nVlanID = Integer.parseInt(astrVlanID);
						// The reported position is the length plus one, pointing past the last
						// digit, so "5000" reports character #5. Negative numbers are not rejected
						// here and fall through to the map lookup.
						if (nVlanID > 4094) {
							buffer
									.append("Command rejected: Bad VLAN list - character #"
											+ (astrVlanID.length() + 1)
											+ " (EOL) delimits a VLAN"
											+ "\nnumber ("
											+ astrVlanID
											+ ") out of the range 1..4094."
											+ "\nInvalid vlan list.\n");
							isOk = false;
						} else {
							// The map is searched with the text as typed rather than the parsed
							// number. "010" therefore looks for key "010" even though it parses to
							// 10.
							if (alVlanMap.containsKey(astrVlanID)) {
								udAccessVoicleList = alVlanMap.get(astrVlanID);
								vlanID = astrVlanID;
							} else {
								buffer.append("VLAN id " + astrVlanID
										+ " not found in current VLAN database\n");
								isOk = false;
							}
						}
					} catch (NumberFormatException nfEx) {
						LOGGER.error(nfEx+nfEx.getMessage());
						buffer.append("Command rejected: Bad VLAN list - character #"
								+ astrVlanID.length()
								+ " (EOL) is a non-numeric"
								+ "\ncharacter ('"
								+ astrVlanID + "')." + "\nInvalid vlan list.\n");
						isOk = false;

					}

				}
			}
			// Each branch that fails sets isOk to false. For the three flags validate passes, the
			// rows below therefore run only after a branch has set vlanID, nVlanID and
			// udAccessVoicleList.
			if (isOk) {
				buffer
						.append("\nVLAN Name                             Status    Ports\n");
				buffer
						.append("---- -------------------------------- --------- -------------------------------\n");
				String strVal = "";
				StringBuffer strContent = new StringBuffer();
				if (vlanID.equalsIgnoreCase("1")) {
					strVal = addBlankAtRear(vlanID, 5)
							+ addBlankAtRear("default", 33);
				} else {
					strVal = addBlankAtRear(vlanID, 5)
							+ addBlankAtRear(
									udAccessVoicleList.getVlanName(), 33);
				}
				ArrayList<InterfaceVO> arrListAccess = null;
				strContent.append(strVal);
				strContent.append(addBlankAtRear(udAccessVoicleList.getStatus(),
						10));
				arrListAccess = udAccessVoicleList.getArrListAccess();
				String strPrtPlace = "                                                ";
				Iterator<InterfaceVO> itrIVO = null;
				int portAllCount = 0;
				strVal = "";
				itrIVO = arrListAccess.iterator();
				portAllCount = 1;
				boolean isFirst = true;
				boolean isAdded = false;
				TreeSet<String> strPortSet = new TreeSet<String>();
				// Access ports and then voice ports, using the same two-pass layout and isFirst
				// rule as showBriefVlan.
				for (int x = 0; x < 2; x++) {
					if (x == 1) {
						arrListAccess = udAccessVoicleList.getArrListVoice();
						strVal = "";
						itrIVO = arrListAccess.iterator();
						portAllCount = 1;
						isFirst = arrListAccess.isEmpty() || udAccessVoicleList.getArrListAccess().isEmpty();
						isAdded = false;
						strPortSet = new TreeSet<String>();
					}
					while (itrIVO.hasNext()) {
						strPortSet.add(itrIVO.next().getMstrName());
					}
					Iterator<String> iter = strPortSet.iterator();
					String orderKey;
					String prefix;
					String[] spliAarr;
					int next;
					int num;
					ArrayList<String> orderedPorts = new ArrayList<String>();
					TreeSet<Integer> intSet = new TreeSet<Integer>();
					String prevPrefix = null;
					of: while (iter.hasNext()) {
						orderKey = iter.next();
						prefix = null;
						num = 0;
						LOGGER.debug("orderKey = " + orderKey);
						if (orderKey.charAt(0) == 'v'
								|| orderKey.charAt(0) == 'l') {
							orderedPorts.add(orderKey);
							continue of;
						}
						spliAarr = orderKey.split("/");
						prefix = spliAarr[0].charAt(0) + "";
						LOGGER.debug("same = " + prefix);
						if (prefix.equalsIgnoreCase("s")) {
							num = Integer.parseInt(spliAarr[1] + spliAarr[2]);
						} else if (prefix.equalsIgnoreCase("f")) {
							num = Integer.parseInt(spliAarr[1]);
						} else if (prefix.equalsIgnoreCase("g")) {
							num = Integer.parseInt(spliAarr[1]);
						}
						if (!prefix.equals(prevPrefix) && prevPrefix != null) {
							Iterator<Integer> itera = intSet.iterator();
							while (itera.hasNext()) {
								next = itera.next();
								if (prevPrefix.equalsIgnoreCase("s")) {
									if (next == 10) {
										orderedPorts.add(prevPrefix + "0/1/0");
										continue;
									}
									if (next == 11) {
										orderedPorts.add(prevPrefix + "0/1/1");
										continue;
									}
									orderedPorts.add(prevPrefix + "0/0/" + next);
								} else if (prevPrefix.equalsIgnoreCase("f")) {
									orderedPorts.add(prevPrefix + "a" + "0/" + next);
								} else if (prevPrefix.equalsIgnoreCase("l")) {
									orderedPorts.add(prevPrefix + next);
								} else if (prevPrefix.equalsIgnoreCase("v")) {
									orderedPorts.add(prevPrefix + next);
								} else if (prevPrefix.equalsIgnoreCase("g")) {
									orderedPorts.add(prevPrefix + "i" + "0/" + next);
								}
							}
							intSet.clear();
							intSet.add(num);
							prevPrefix = prefix;
							continue;
						}
						prevPrefix = prefix;
						intSet.add(num);
					}
					Iterator<Integer> itera = intSet.iterator();
					while (itera.hasNext()) {
						next = itera.next();
						if (prevPrefix.equalsIgnoreCase("s")) {
							if (next == 10) {
								orderedPorts.add(prevPrefix + "0/1/0");
								continue;
							}
							if (next == 11) {
								orderedPorts.add(prevPrefix + "0/1/1");
								continue;
							}
							orderedPorts.add(prevPrefix + "0/0/" + next);
						} else if (prevPrefix.equalsIgnoreCase("f")) {
							orderedPorts.add(prevPrefix + "a" + "0/" + next);
						} else if (prevPrefix.equalsIgnoreCase("g")) {
							orderedPorts.add(prevPrefix + "i" + "0/" + next);
						}
					}
					intSet.clear();
					for (int i = 0; i < orderedPorts.size(); i++) {
						if (portAllCount == 1) {
							strVal = orderedPorts.get(i);
						} else {
							strVal = strVal + ", " + orderedPorts.get(i);
						}
						portAllCount++;
						isAdded = false;
						if (portAllCount == 5) {
							if (isFirst) {
								isFirst = false;
							} else {
								strContent.append("\n" + strPrtPlace);
							}
							isAdded = true;
							strContent.append(strVal);
							portAllCount = 1;
						}
					}
					if (!isAdded) {
						if (!isFirst)
							strContent.append("\n" + strPrtPlace);
						strContent.append(strVal);
					}
				}
				buffer.append(strContent.toString() + "\n");
				buffer
						.append("\nVLAN Type  SAID       MTU   Parent RingNo BridgeNo Stp  BrdgMode Trans1 Trans2\n");
				buffer
						.append("---- ----- ---------- ----- ------ ------ -------- ---- -------- ------ ------\n");
				// SAID is again the id plus 100000, so VLAN 1 gives 100001. nVlanID is unboxed
				// here, so the lookup must have assigned it.
				Integer val = nVlanID + 100000;
				strVal = addBlankAtRear(vlanID, 5) + "enet  "
						+ addBlankAtRear(val.toString(), 11)
						+ "1500  -      -      -        -    -        0      0";
				// No newline follows the type row; the leading newline of the Remote SPAN text
				// ends it.
				buffer.append(strVal);
				buffer
						.append("\nRemote SPAN VLANs\n------------------------------------------------------------------------------\n"
								+ "Primary Secondary Type              Ports\n------- --------- ----------------- ------------------------------------------\n");
			}
		}

	}

	/**
	 * Counts the map's keys as existing VLANs and takes the extended count from the switch. The
	 * VTP count is the difference, so 10 keys with 2 extended VLANs print 8. Unlike the other
	 * renderers, this one writes output even for an empty map, and its output ends without a
	 * newline.
	 */
	private void showVlanSummary(Switch audActiveDevice) {
		Map<String, VlanAccessVoicleList> alVlanMap = audActiveDevice
				.getHashMapVlanTable();
		Set<String> setVlanList = alVlanMap.keySet();
		int nVLANCount = 0;
		int nExtended_VLANCount = audActiveDevice.getNumExtendedVlan();
		if (setVlanList != null) {
			nVLANCount = setVlanList.size();
		}
		buffer.append("\nNumber of existing VLANs\t\t: " + nVLANCount);
		buffer.append("\nNumber of existing VTP VLANs\t\t: "
				+ (nVLANCount - nExtended_VLANCount));
		buffer.append("\nNumber of existing extended VLANs\t: "
				+ nExtended_VLANCount);

	}

	/**
	 * Right-pads with spaces to anRequired characters; a longer value comes back unchanged, not
	 * truncated, which pushes later columns right. ("20", 5) returns "20" followed by three
	 * spaces. A null value throws NullPointerException from length().
	 */
	private String addBlankAtRear(String astrVal, int anRequired) {
		String strVal = "";
		int diff = anRequired - astrVal.length();
		for (int x = 0; x < diff; x++) {
			strVal = " " + strVal;
		}
		return astrVal + strVal;
	}

}
