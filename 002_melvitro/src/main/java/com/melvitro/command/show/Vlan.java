/*
 * Renders the text of a switch's show vlan command family and passes it to the device's CLI design
 * as a prompt. Building the object runs validate at once. validate reads the device's current
 * command tokens and chooses one of four outputs: the full listing, the brief listing, a summary
 * of counts, or a lookup of one VLAN by id or name. It then flushes the shared StringBuffer. The
 * two listings read the switch's map from VLAN id strings to VlanAccessVoicleList entries and
 * print ids up to 1005 in numeric order, then fixed rows for 1002 to 1005, then ids above 1005.
 * Port names in each row are regrouped by interface type, sorted numerically and wrapped four to a
 * line under the Ports column.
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
 * Each instance handles one command: all output is produced while the constructor runs, through
 * validate, so a caller needs nothing beyond construction.
 */
public class Vlan extends AncestorCommand implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Receives a debug line for each port name and its one-letter prefix while rows are formatted,
	 * and an error entry when an id argument is not numeric.
	 */
	private static final Logger LOGGER = Logger.getLogger(Vlan.class
			.getName());

	/**
	 * The device and topology are stored in inherited fields before validate runs, because
	 * validate reads the command tokens from mudActiveDevice.
	 */
	public Vlan(Device audActiveDevice, Topology topology)
	{
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();

	}

	/**
	 * Field initializers run before the constructor body, so this buffer already exists when the
	 * constructor calls validate. Every renderer appends to it, and validate replaces it after
	 * each hand-off so a later call starts empty.
	 */
	private StringBuffer buffer = new StringBuffer();

	/**
	 * Index 2 must be "vlan"; the token count together with index 3 then selects the renderer,
	 * e.g. a four-token command ending in brief reaches showBriefVlan. A Switch whose token count
	 * or qualifier matches no branch gets no prompt at all. Each branch keeps the same order:
	 * render into buffer, pass the text to createPrompt, then reset the buffer.
	 */
	public void validate()
	{
		// Tokens of the command being run; positions 2 to 4 drive the dispatch below.
		String[] command = this.mudActiveDevice.getCommand();

		Switch activeSwitch = null;
		int size = command.length;

		// Only a Switch carries the VLAN table these renderers read; any other device type falls
		// to the ambiguous-command reply below.
		if (mudActiveDevice instanceof Switch)
		{
			activeSwitch = (Switch) mudActiveDevice;

			if ("vlan".equalsIgnoreCase(command[2]))
			{

				// Three tokens means no qualifier, which gives the full listing with both tables
				// and the Remote SPAN heading.
				if (size == 3)
				{
					showAllVlan(activeSwitch);
					activeSwitch.getCliDesign().createPrompt(
							buffer.toString());
					// A fresh buffer is made once the text is handed over, so a later call to
					// validate does not resend this output.
					buffer = new StringBuffer();
				}
				else if (size == 4 && "brief".equalsIgnoreCase(command[3]))
				{
					showBriefVlan(activeSwitch);
					activeSwitch.getCliDesign().createPrompt(
							buffer.toString());
					buffer = new StringBuffer();
				}
				else if (size == 4 && "summary".equalsIgnoreCase(command[3]))
				{
					// Summary prints counts only and, unlike the other renderers, also runs when
					// the VLAN table is empty.
					showVlanSummary(activeSwitch);
					activeSwitch.getCliDesign().createPrompt(
							buffer.toString());
					buffer = new StringBuffer();
				}

				else if (size == 5 && "id".equalsIgnoreCase(command[3]))
				{
					// The "ID" flag makes showByVlan check the fifth token as a number in 1..4094
					// before looking it up.
					showByVlan(activeSwitch, command[4], "ID");
					activeSwitch.getCliDesign().createPrompt(
							buffer.toString());
					buffer = new StringBuffer();
				}
				else if (size == 5 && "name".equalsIgnoreCase(command[3]))
				{
					// "name default" gets its own flag because showByVlan then matches VLAN 1's
					// stored name against VLAN0001 rather than the literal word default.
					if ("default".equalsIgnoreCase(command[4]))
					{
						showByVlan(activeSwitch, command[4], "default");
					}
					else
					{
						showByVlan(activeSwitch, command[4], "name");
					}
					activeSwitch.getCliDesign().createPrompt(
							buffer.toString());
					buffer = new StringBuffer();
				}

			}
		}
		else
		{
			// Non-switch devices get an ambiguous-command reply that quotes the token at index 2,
			// and only when the command has more than one token.
			if (this.mudActiveDevice.getCommand().length > 1)
				this.mudActiveDevice.getCliDesign().createPrompt(
						"% Ambiguous command:   \"show " + command[2] + "\"");
		}

	}

	/**
	 * Builds the full listing: a name/status/ports table, then a type/SAID table, then an empty
	 * Remote SPAN VLANs heading. Both tables follow the same three steps, ids up to 1005 first,
	 * then four fixed reserved rows, then ids above 1005. With an empty table nothing is appended,
	 * and validate passes an empty string to createPrompt.
	 */
	private void showAllVlan(Switch audActiveDevice)
	{
		Map<String, VlanAccessVoicleList> alVlanMap = audActiveDevice
				.getHashMapVlanTable();
		if (!alVlanMap.isEmpty())
		{
			Set<String> setVlanList = alVlanMap.keySet();
			Integer nVlan = null;
			List<Integer> alVlist = new ArrayList<Integer>();
			Iterator<String> itr = setVlanList.iterator();
			while (itr.hasNext())
			{
				// Keys are parsed so that the sort below is numeric; as strings, "10" would sort
				// before "2". A key that is not a decimal integer makes parseInt throw
				// NumberFormatException here.
				nVlan = Integer.parseInt(itr.next());
				alVlist.add(nVlan);
			}

			// Sorted once and reused by every pass below, including the extended passes and the
			// type table.
			Collections.sort(alVlist);
			String vlanID = "";
			Iterator<Integer> itr1;
			Integer nVlanID = null;
			Integer nExtendedVlanID = null;
			boolean first = true;
			boolean isFirst;
			VlanAccessVoicleList udAccessVoicleList = null;
			ArrayList<InterfaceVO> arrListAccess = null;
			ArrayList<InterfaceVO> arrListVoice = null;

			// 48 blanks, the sum of the id, name and status widths 5 + 33 + 10, so wrapped port
			// lines start under the Ports column.
			String strPrtPlace = "                                                ";
			int portAllCount = 0;
			String strVal = "";

			boolean isAdded;
			Iterator<InterfaceVO> itrIVO = null;
			if (setVlanList.size() > 0)
			{
				itr1 = alVlist.iterator();

				while (itr1.hasNext())
				{
					// A fresh row builder per VLAN; it collects the id, name, status and every
					// wrapped port line before the row goes into buffer.
					StringBuffer strContent = new StringBuffer();

					nVlanID = itr1.next();
					if (nVlanID != null)
						vlanID = nVlanID.toString();
					else
						vlanID = null;

					// VLANs above 1005 are held back, and nExtendedVlanID only records that one exists.
					// The pass after the fixed 1002-1005 rows prints them, so ids stay in
					// ascending order around the reserved block.
					if (nVlanID.compareTo(1005) > 0)
					{
						nExtendedVlanID = nVlanID;
						continue;// VLANs above 1005 are printed after the
									// reserved ones

					}
					if (vlanID != null)
					{
						udAccessVoicleList = alVlanMap.get(vlanID);
						if (first)
						{
							// The header is printed once, before the first VLAN up to 1005. first
							// stays true if every id is above 1005, so the block after the loop
							// can still print it.
							this.buffer.append("\nVLAN Name                             Status    Ports\n");
							this.buffer.append(
									"---- -------------------------------- "
											+ "--------- -------------------------------\n");
							first = false;
						}
						// VLAN 1 is always labelled default here, whatever name its entry stores.
						if (vlanID.equalsIgnoreCase("1"))
						{
							strVal = addBlankAtRear(vlanID, 5)
									+ addBlankAtRear("default", 33);
						}
						else
						{
							strVal = addBlankAtRear(vlanID, 5)
									+ addBlankAtRear(
											udAccessVoicleList.getVlanName(), 33);
						}

						strContent.append(strVal);
						// Status is padded to 10 characters. addBlankAtRear never truncates, so a
						// longer name or status shifts the following columns right.
						strContent.append(addBlankAtRear(
								udAccessVoicleList.getStatus(), 10));
						arrListAccess = udAccessVoicleList
								.getArrListAccess();
						arrListVoice = udAccessVoicleList
								.getArrListVoice();
						strVal = "";

						// This listing shows access ports when there are any and falls back to
						// voice ports only when the access list is empty; here the two are never
						// combined in one row.
						if (arrListAccess.size() != 0)
						{
							itrIVO = arrListAccess.iterator();
						}
						else
						{
							itrIVO = arrListVoice.iterator();
						}

						// portAllCount counts positions in the current chunk of up to four ports.
						// It starts at 1 so the first port of a chunk replaces strVal instead of
						// being appended after a comma.
						portAllCount = 1;

						isFirst = true;
						isAdded = false;
						// The TreeSet drops repeated names and orders them as strings, which puts
						// fa0/10 before fa0/2; the grouping below restores numeric order inside
						// each interface type.
						TreeSet<String> strPortSet = new TreeSet<String>();

						while (itrIVO.hasNext())
						{
							strPortSet.add(itrIVO.next().getMstrName());
						}

						Iterator<String> iter = strPortSet.iterator();

						// orderedPorts receives the final display order, intSet collects the
						// numeric parts for the current interface type, and prevPrefix remembers
						// which type intSet belongs to.
						ArrayList<String> orderedPorts = new ArrayList<String>();
						TreeSet<Integer> intSet = new TreeSet<Integer>();
						String prevPrefix = null;
						while (iter.hasNext())
						{

							String orderKey = iter.next();
							String prefix = null;
							int num = 0;
							LOGGER.debug("orderKey = " + orderKey);
							// Names starting with 'v' or 'l' skip the numeric grouping and go
							// straight into orderedPorts in TreeSet order. They therefore land ahead
							// of any numbered group still being collected: with all-lowercase fa,
							// gi, l, s and v names the list reads fa, l, gi, v, s.
							if (orderKey.charAt(0) != 'v'
									&& orderKey.charAt(0) != 'l')
							{
								// add in Set
								String[] spliAarr = orderKey.split("/");
								// The prefix is the first character only, with its case kept, so
								// fa0/3 gives "f" and Gi0/1 gives "G". A name whose first letter
								// is not s, f or g leaves num at 0.
								prefix = spliAarr[0].charAt(0) + "";
								LOGGER.debug("same = " + prefix);

								if (prefix.equalsIgnoreCase("s"))
								{
									// Serial names join their second and third segments: s0/0/1
									// gives "0"+"1" = 1, s0/1/0 gives 10 and s0/1/1 gives 11,
									// which the rebuild maps back to the right names.
									num = Integer.parseInt(spliAarr[1]
											+ spliAarr[2]);
								}

								else if (prefix.equalsIgnoreCase("f"))
								{
									// Names starting with f keep only the number after the first
									// slash, e.g. fa0/12 gives 12; the name is rebuilt later as
									// the prefix plus "a0/" and that number.
									num = Integer.parseInt(spliAarr[1]);
								}

								else if (prefix.equalsIgnoreCase("g"))
								{
									num = Integer.parseInt(spliAarr[1]);
								}

								// prefix differs from the previous one:
								// flush the collected numbers
								if (!prefix.equals(prevPrefix)
										&& prevPrefix != null)
								{
									// The run change is tested with case-sensitive equals, so "F"
									// and "f" form separate runs. The rebuild turns numbers back
									// into names in ascending order: f with 2 and 10 yields fa0/2
									// then fa0/10, g yields gi0/N, and s yields s0/0/N, except
									// that 10 and 11 become s0/1/0 and s0/1/1. A number stored
									// under any other letter matches no branch and adds nothing.
									Iterator<Integer> itera = intSet
											.iterator();
									while (itera.hasNext())
									{

										int next = itera.next();
										if (prevPrefix
												.equalsIgnoreCase("s"))
										{
											if (next == 10)
											{
												orderedPorts
														.add(prevPrefix
																+ "0/1/0");
											}
											else if (next == 11)
											{
												orderedPorts
														.add(prevPrefix
																+ "0/1/1");
											}
											else
											{
												orderedPorts
														.add(prevPrefix
																+ "0/0/"
																+ next);
											}
										}
										else if (prevPrefix
												.equalsIgnoreCase("f"))
										{
											orderedPorts.add(prevPrefix + "a"
													+ "0/" + next);
										}
										else if (prevPrefix
												.equalsIgnoreCase("l"))
										{
											orderedPorts
													.add(prevPrefix + next);
										}
										else if (prevPrefix
												.equalsIgnoreCase("v"))
										{
											orderedPorts
													.add(prevPrefix + next);
										}
										else if (prevPrefix
												.equalsIgnoreCase("g"))
										{
											orderedPorts.add(prevPrefix + "i"
													+ "0/" + next);
										}

									}
									// After the flush, intSet starts over with the current name's
									// number, so each run of equal prefixes is sorted on its own.
									intSet.clear();
									intSet.add(num);
									prevPrefix = prefix;

								}
								else
								{
									// First numbered name, or same prefix as the previous one:
									// only the number is collected.
									prevPrefix = prefix;
									intSet.add(num);
								}

							}
							else
							{

								orderedPorts.add(orderKey);
							}

						}

						// Flush the last group. prevPrefix is null only when no numbered name was
						// seen; intSet is then empty and this loop body never runs.
						Iterator<Integer> itera = intSet.iterator();

						// This final flush handles only s, f and g, the only prefixes whose
						// numbers are parsed.
						while (itera.hasNext())
						{
							int next = itera.next();
							if (prevPrefix.equalsIgnoreCase("s"))
							{
								if (next == 10)
								{
									orderedPorts.add(prevPrefix + "0/1/0");
								}
								else if (next == 11)
								{
									orderedPorts.add(prevPrefix + "0/1/1");
								}
								else
								{
									orderedPorts.add(prevPrefix + "0/0/" + next);
								}
							}
							else if (prevPrefix.equalsIgnoreCase("f"))
							{
								orderedPorts.add(prevPrefix + "a" + "0/" + next);
							}

							else if (prevPrefix.equalsIgnoreCase("g"))
							{
								orderedPorts.add(prevPrefix + "i" + "0/" + next);
							}

						}
						intSet.clear();
						// Worked case with six ports a to f: a to d build strVal, and on the
						// fourth portAllCount reaches 5, so "a, b, c, d" goes on the status line.
						// e and f restart strVal and are left for the block after the loop, which
						// puts them on a new line after 48 blanks.
						for (int i = 0; i < orderedPorts.size(); i++)
						{

							if (portAllCount == 1)
							{
								strVal = orderedPorts.get(i);
							}
							else
							{
								strVal = strVal + ", " + orderedPorts.get(i);
							}
							portAllCount++;
							isAdded = false;
							// The count reaches 5 after the fourth port. Only the first chunk
							// shares the line with id, name and status; later chunks start a new
							// line indented by strPrtPlace.
							if (portAllCount == 5)
							{
								if (isFirst)
								{
									isFirst = false;
								}
								else
								{
									strContent.append("\n" + strPrtPlace);
								}
								isAdded = true;
								strContent.append(strVal);
								portAllCount = 1;

							}

						}
						// Handles a partial last chunk. With no ports, strVal is still empty and
						// isFirst is true, so nothing is added; with exactly four or eight ports,
						// isAdded is true and this step is skipped.
						if (!isAdded)
						{
							if (!isFirst)
							{
								strContent.append("\n" + strPrtPlace);
							}
							strContent.append(strVal);
						}
						// The row builder is appended with one trailing newline, even when it
						// holds wrapped continuation lines.
						this.buffer.append(strContent + "\n");

					}
				}

				// reserved VLANs 1002-1005
				if (first)
				{
					// first is still true here only when every id is above 1005, so the header
					// still comes before the reserved rows.
					this.buffer.append("\nVLAN Name                             Status    Ports\n");
					this.buffer.append("---- -------------------------------- --------- -------------------------------\n");
					first = false;
				}

				// The reserved rows 1002 to 1005 are fixed text, printed whether or not the table
				// holds those ids.
				this.buffer
						.append("1002 fddi-default                     act/unsup\n"
								+ "1003 token-ring-default               act/unsup\n"
								+ "1004 fddinet-default                  act/unsup\n"
								+ "1005 trnet-default                    act/unsup\n");
				// nExtendedVlanID is only a marker set in the first loop; this pass walks the
				// whole sorted list again and formats only ids above 1005.
				if (nExtendedVlanID != null)// extended VLANs follow the reserved ones
				{
					itr1 = alVlist.iterator();
					while (itr1.hasNext())
					{
						StringBuffer strContent = new StringBuffer();

						nVlanID = itr1.next();
						if (nVlanID != null)
							vlanID = nVlanID.toString();
						else
							vlanID = null;
						// Ids up to 1005 were already printed by the first pass and are skipped
						// here.
						if (nVlanID.compareTo(1005) > 0)
						{
							if (vlanID != null)
							{
								udAccessVoicleList = alVlanMap.get(vlanID);

								if (vlanID.equalsIgnoreCase("1"))
								{
									strVal = addBlankAtRear(vlanID, 5)
											+ addBlankAtRear("default", 33);
								}
								else
								{
									strVal = addBlankAtRear(vlanID, 5)
											+ addBlankAtRear(
													udAccessVoicleList.getVlanName(),
													33);
								}

								strContent.append(strVal);
								strContent.append(addBlankAtRear(
										udAccessVoicleList.getStatus(), 10));
								arrListAccess = udAccessVoicleList
										.getArrListAccess();
								strVal = "";
								// Unlike the first pass, extended VLANs use only the access list,
								// with no fallback to voice ports.
								itrIVO = arrListAccess.iterator();
								portAllCount = 1;

								isFirst = true;
								isAdded = false;
								TreeSet<String> strPortSet = new TreeSet<String>();

								while (itrIVO.hasNext())
								{
									strPortSet
											.add(itrIVO.next().getMstrName());
								}

								Iterator<String> iter = strPortSet
										.iterator();

								ArrayList<String> orderedPorts = new ArrayList<String>();
								TreeSet<Integer> intSet = new TreeSet<Integer>();
								String prevPrefix = null;
								while (iter.hasNext())
								{

									String orderKey = iter.next();
									String prefix = null;
									int num = 0;
									LOGGER.debug("orderKey = " + orderKey);
									if (orderKey.charAt(0) != 'v'
											&& orderKey.charAt(0) != 'l')
									{
										// add in Set
										String[] spliAarr = orderKey
												.split("/");
										prefix = spliAarr[0].charAt(0) + "";
										LOGGER.debug("same = " + prefix);

										if (prefix.equalsIgnoreCase("s"))
										{
											num = Integer
													.parseInt(spliAarr[1]
															+ spliAarr[2]);
										}
										else if (prefix.equalsIgnoreCase("f"))
										{
											num = Integer
													.parseInt(spliAarr[1]);
										}
										else if (prefix.equalsIgnoreCase("g"))
										{
											num = Integer
													.parseInt(spliAarr[1]);
										}
										// prefix differs from the previous
										// one: flush the collected numbers
										if (!prefix.equals(prevPrefix)
												&& prevPrefix != null)
										{
											Iterator<Integer> itera = intSet
													.iterator();
											while (itera.hasNext())
											{

												int next = itera.next();
												if (prevPrefix
														.equalsIgnoreCase("s"))
												{
													if (next == 10)
													{
														orderedPorts
																.add(prevPrefix
																		+ "0/1/0");
													}
													else if (next == 11)
													{
														orderedPorts
																.add(prevPrefix
																		+ "0/1/1");
													}
													else
													{
														orderedPorts
																.add(prevPrefix
																		+ "0/0/"
																		+ next);
													}
												}
												else if (prevPrefix
														.equalsIgnoreCase("f"))
												{
													orderedPorts
															.add(prevPrefix
																	+ "a"
																	+ "0/"
																	+ next);
												}
												else if (prevPrefix
														.equalsIgnoreCase("l"))
												{
													orderedPorts
															.add(prevPrefix
																	+ next);
												}
												else if (prevPrefix
														.equalsIgnoreCase("v"))
												{
													orderedPorts
															.add(prevPrefix
																	+ next);
												}
												else if (prevPrefix
														.equalsIgnoreCase("g"))
												{
													orderedPorts
															.add(prevPrefix
																	+ "i"
																	+ "0/"
																	+ next);
												}

											}
											intSet.clear();
											intSet.add(num);
											prevPrefix = prefix;

										}
										else
										{
											prevPrefix = prefix;
											intSet.add(num);
										}

									}
									else
									{

										orderedPorts.add(orderKey);
									}

								}

								Iterator<Integer> itera = intSet
										.iterator();

								while (itera.hasNext())
								{
									int next = itera.next();
									if (prevPrefix.equalsIgnoreCase("s"))
									{
										if (next == 10)
										{
											orderedPorts.add(prevPrefix
													+ "0/1/0");
										}
										else if (next == 11)
										{
											orderedPorts.add(prevPrefix
													+ "0/1/1");
										}
										else
										{
											orderedPorts.add(prevPrefix + "0/0/"
													+ next);
										}
									}
									else if (prevPrefix
											.equalsIgnoreCase("f"))
									{
										orderedPorts.add(prevPrefix + "a"
												+ "0/" + next);
									}

									else if (prevPrefix
											.equalsIgnoreCase("g"))
									{
										orderedPorts.add(prevPrefix + "i"
												+ "0/" + next);
									}

								}
								intSet.clear();
								for (int i = 0; i < orderedPorts.size(); i++)
								{

									if (portAllCount == 1)
									{
										strVal = orderedPorts.get(i);
									}
									else
									{
										strVal = strVal + ", "
												+ orderedPorts.get(i);
									}
									portAllCount++;
									isAdded = false;
									if (portAllCount == 5)
									{
										if (isFirst)
										{
											isFirst = false;
										}
										else
										{
											strContent.append("\n"
													+ strPrtPlace);
										}
										isAdded = true;
										strContent.append(strVal);
										portAllCount = 1;

									}

								}
								if (!isAdded)
								{
									if (!isFirst)
									{
										strContent.append("\n" + strPrtPlace);
									}
									strContent.append(strVal);
								}
								// Same row layout and wrapping as in the first pass.
								this.buffer.append(strContent + "\n");
							}

						}
					}
				}

				// Second table: first and nExtendedVlanID are reset so the same skip-then-append pattern
				// runs again for the type and SAID rows.
				itr1 = alVlist.iterator();
				first = true;
				Integer nVal = null;
				// The fixed tail after SAID: MTU 1500, dashes for the Parent to BrdgMode columns,
				// and 0 for both Trans columns.
				String strRearData = "1500  -      -      -        -    -        0      0";
				nExtendedVlanID = null;
				/**
				 * <pre>
				 *VLAN Type  SAID       MTU   Parent RingNo BridgeNo Stp  BrdgMode Trans1 Trans2
				 *---- ----- ---------- ----- ------ ------ -------- ---- -------- ------ ------
				 *1    enet  100001     1500  -      -      -        -    -        0      0
				 *1002 fddi  101002     1500  -      -      -        -    -        0      0
				 *1003 tr    101003     1500  -      -      -        -    -        0      0
				 *1004 fdnet 101004     1500  -      -      -        ieee -        0      0
				 *1005 trnet 101005     1500  -      -      -        ibm  -        0      0
				 *
				 * </pre>
				 */
				while (itr1.hasNext())
				{
					nVlanID = itr1.next();
					if (nVlanID != null)
						vlanID = nVlanID.toString();// vlan ID
					else
						vlanID = null;

					if (nVlanID.compareTo(1005) > 0)
					{
						nExtendedVlanID = nVlanID;
						continue;// VLANs above 1005 are printed after the
									// reserved ones
					}

					if (vlanID != null)
					{
						udAccessVoicleList = alVlanMap.get(vlanID);
						if (first)
						{
							this.buffer.append("\nVLAN Type  SAID       MTU   Parent RingNo BridgeNo Stp  BrdgMode Trans1 Trans2\n");
							this.buffer.append("---- ----- ---------- ----- ------ ------ -------- ---- -------- ------ ------\n");
							first = false;
						}
						// Worked case: VLAN 10 gives SAID 100010. The row is "10" padded to 5,
						// then "enet  ", then "100010" padded to 11, then the fixed tail.
						nVal = Integer.parseInt(vlanID);
						nVal = nVal + 100000;// SAID is 100000 plus the VLAN id
						strVal = addBlankAtRear(vlanID, 5) + "enet  "
								+ addBlankAtRear(nVal.toString(), 11)
								+ strRearData;

						this.buffer.append(strVal + "\n");
					}
				}
				// reserved VLANs 1002-1005
				if (first)
				{
					this.buffer.append("\nVLAN Type  SAID       MTU   Parent RingNo BridgeNo Stp  BrdgMode Trans1 Trans2\n");
					this.buffer.append("---- ----- ---------- ----- ------ ------ -------- ---- -------- ------ ------\n");
					first = false;
				}

				// Reserved rows in this table carry their own fixed types and SAIDs, with ieee and
				// ibm in the Stp column for 1004 and 1005.
				this.buffer
						.append("1002 fddi  101002     1500  -      -      -        -    -        0      0\n"
								+ "1003 tr    101003     1500  -      -      -        -    -        0      0\n"
								+ "1004 fdnet 101004     1500  -      -      -        ieee -        0      0\n"
								+ "1005 trnet 101005     1500  -      -      -        ibm  -        0      0\n");

				if (nExtendedVlanID != null)// extended VLANs follow the reserved ones
				{
					itr1 = alVlist.iterator();
					while (itr1.hasNext())
					{

						nVlanID = itr1.next();

						if (nVlanID != null)
							vlanID = nVlanID.toString();
						else
							vlanID = null;
						// Same filter as the extended pass of the first table: only ids above
						// 1005, in numeric order, after the reserved rows.
						if (nVlanID.compareTo(1005) > 0 && vlanID != null)
						{
							udAccessVoicleList = alVlanMap.get(vlanID);
							nVal = Integer.parseInt(vlanID);
							nVal = nVal + 100000;// SAID is 100000 plus the
													// VLAN id
							strVal = addBlankAtRear(vlanID, 5) + "enet  "
									+ addBlankAtRear(nVal.toString(), 11)
									+ strRearData;

							this.buffer.append(strVal + "\n");
						}
					}
				}
				/**
				 * <pre>
				 *Remote SPAN VLANs
				 *------------------------------------------------------------------------------
				 *Primary Secondary Type              Ports
				 *------- --------- ----------------- ------------------------------------------
				 *
				 * </pre>
				 */
				this.buffer
						.append("\nRemote SPAN VLANs\n"
								+ "------------------------------------------------------------------------------\n"
								+ "Primary Secondary Type              Ports\n"
								+ "------- --------- ----------------- "
								+ "------------------------------------------\n");

			}
		}
	}

	/**
	 * Builds the brief listing: only the name/status/ports table, with no type table or Remote
	 * SPAN heading. Each row lists access ports and then voice ports, and each list is grouped and
	 * wrapped on its own. Ids up to 1005 come first, then the fixed reserved rows, then ids above
	 * 1005. An empty table appends nothing.
	 */
	private void showBriefVlan(Switch audActiveDevice)
	{
		Map<String, VlanAccessVoicleList> alVlanMap = audActiveDevice
				.getHashMapVlanTable();
		if (!alVlanMap.isEmpty())
		{
			Set<String> setVlanList = alVlanMap.keySet();
			Integer nVlan = null;
			List<Integer> alVlist = new ArrayList<Integer>();
			Iterator<String> itr = setVlanList.iterator();
			while (itr.hasNext())
			{
				nVlan = Integer.parseInt(itr.next());
				alVlist.add(nVlan);
			}

			Collections.sort(alVlist);
			String vlanID = "";
			Iterator<Integer> itr1;
			Integer nVlanID = null;
			Integer nExtendedVlanID = null;
			boolean first = true;
			boolean isFirst;
			VlanAccessVoicleList udAccessVoicleList = null;
			ArrayList<InterfaceVO> arrListAccess = null;

			String strPrtPlace = "                                                ";
			int portAllCount = 0;
			String strVal = "";

			boolean isAdded;
			Iterator<InterfaceVO> itrIVO = null;
			if (setVlanList.size() > 0)
			{
				itr1 = alVlist.iterator();

				while (itr1.hasNext())
				{
					StringBuffer strContent = new StringBuffer();

					nVlanID = itr1.next();
					if (nVlanID != null)
						vlanID = nVlanID.toString();
					else
						vlanID = null;

					// Ids above 1005 are held back exactly as in the full listing and printed
					// after the reserved rows.
					if (nVlanID.compareTo(1005) > 0)
					{
						nExtendedVlanID = nVlanID;
						continue;// VLANs above 1005 are printed after the
									// reserved ones

					}
					if (vlanID != null)
					{
						udAccessVoicleList = alVlanMap.get(vlanID);
						if (first)
						{
							this.buffer.append("\nVLAN Name                             Status    Ports\n");
							this.buffer.append("---- -------------------------------- "
									+ "--------- -------------------------------\n");
							first = false;
						}
						if (vlanID.equalsIgnoreCase("1"))
						{
							strVal = addBlankAtRear(vlanID, 5)
									+ addBlankAtRear("default", 33);
						}
						else
						{
							strVal = addBlankAtRear(vlanID, 5)
									+ addBlankAtRear(
											udAccessVoicleList.getVlanName(), 33);
						}

						strContent.append(strVal);
						strContent.append(addBlankAtRear(
								udAccessVoicleList.getStatus(), 10));
						arrListAccess = udAccessVoicleList
								.getArrListAccess();
						strVal = "";
						// For x = 0 this iterator reads the access list; the loop below replaces
						// it with the voice list.
						itrIVO = arrListAccess.iterator();
						portAllCount = 1;

						isFirst = true;
						isAdded = false;
						TreeSet<String> strPortSet = new TreeSet<String>();

						// access ports first, then voice ports

						for (int x = 0; x < 2; x++)
						{

							// The second pass switches to the voice list and resets the chunk
							// state, but keeps writing into the same row builder, so voice ports
							// follow the access ports in one row.
							if (x == 1)
							{
								arrListAccess = udAccessVoicleList
										.getArrListVoice();
								strVal = "";
								itrIVO = arrListAccess.iterator();
								portAllCount = 1;
								// If the access list had ports and the voice list has ports,
								// isFirst is false and the first voice chunk starts on a new
								// indented line. If the access list was empty, voice ports sit on
								// the status line. With no voice ports, isFirst is true and the
								// leftover step adds only an empty string.
								isFirst = arrListAccess.isEmpty() || udAccessVoicleList.getArrListAccess().isEmpty();
								isAdded = false;
								strPortSet = new TreeSet<String>();
							}

							while (itrIVO.hasNext())
							{
								strPortSet.add(itrIVO.next().getMstrName());
							}

							Iterator<String> iter = strPortSet.iterator();

							ArrayList<String> orderedPorts = new ArrayList<String>();
							TreeSet<Integer> intSet = new TreeSet<Integer>();
							String prevPrefix = null;
							while (iter.hasNext())
							{

								String orderKey = iter.next();
								String prefix = null;
								int num = 0;
								LOGGER.debug("orderKey = " + orderKey);
								if (orderKey.charAt(0) != 'v'
										&& orderKey.charAt(0) != 'l')
								{
									// add in Set
									String[] spliAarr = orderKey.split("/");
									prefix = spliAarr[0].charAt(0) + "";
									LOGGER.debug("same = " + prefix);

									if (prefix.equalsIgnoreCase("s"))
									{
										num = Integer.parseInt(spliAarr[1]
												+ spliAarr[2]);
									}
									else if (prefix.equalsIgnoreCase("f"))
									{
										num = Integer.parseInt(spliAarr[1]);
									}
									else if (prefix.equalsIgnoreCase("g"))
									{
										num = Integer.parseInt(spliAarr[1]);
									}
									// prefix differs from the previous one:
									// flush the collected numbers
									if (!prefix.equals(prevPrefix)
											&& prevPrefix != null)
									{
										Iterator<Integer> itera = intSet
												.iterator();
										while (itera.hasNext())
										{

											int next = itera.next();
											if (prevPrefix
													.equalsIgnoreCase("s"))
											{
												if (next == 10)
												{
													orderedPorts
															.add(prevPrefix
																	+ "0/1/0");
												}
												else if (next == 11)
												{
													orderedPorts
															.add(prevPrefix
																	+ "0/1/1");
												}
												else
												{
													orderedPorts
															.add(prevPrefix
																	+ "0/0/"
																	+ next);
												}
											}
											else if (prevPrefix
													.equalsIgnoreCase("f"))
											{
												orderedPorts.add(prevPrefix + "a"
														+ "0/" + next);
											}
											else if (prevPrefix
													.equalsIgnoreCase("l"))
											{
												orderedPorts
														.add(prevPrefix + next);
											}
											else if (prevPrefix
													.equalsIgnoreCase("v"))
											{
												orderedPorts
														.add(prevPrefix + next);
											}
											else if (prevPrefix
													.equalsIgnoreCase("g"))
											{
												orderedPorts.add(prevPrefix + "i"
														+ "0/" + next);
											}

										}
										intSet.clear();
										intSet.add(num);
										prevPrefix = prefix;

									}
									else
									{
										prevPrefix = prefix;
										intSet.add(num);
									}

								}
								else
								{

									orderedPorts.add(orderKey);
								}

							}

							Iterator<Integer> itera = intSet.iterator();

							while (itera.hasNext())
							{
								int next = itera.next();
								if (prevPrefix.equalsIgnoreCase("s"))
								{
									if (next == 10)
									{
										orderedPorts.add(prevPrefix + "0/1/0");
									}
									else if (next == 11)
									{
										orderedPorts.add(prevPrefix + "0/1/1");
									}
									else
									{
										orderedPorts.add(prevPrefix + "0/0/" + next);
									}
								}
								else if (prevPrefix.equalsIgnoreCase("f"))
								{
									orderedPorts.add(prevPrefix + "a" + "0/"
											+ next);
								}

								else if (prevPrefix.equalsIgnoreCase("g"))
								{
									orderedPorts.add(prevPrefix + "i" + "0/"
											+ next);
								}

							}
							intSet.clear();
							// Same four-per-line chunking as in the full listing, applied
							// separately to each list.
							for (int i = 0; i < orderedPorts.size(); i++)
							{

								if (portAllCount == 1)
								{
									strVal = orderedPorts.get(i);
								}
								else
								{
									strVal = strVal + ", " + orderedPorts.get(i);
								}
								portAllCount++;
								isAdded = false;
								if (portAllCount == 5)
								{
									if (isFirst)
									{
										isFirst = false;
									}
									else
									{
										strContent.append("\n" + strPrtPlace);
									}
									isAdded = true;
									strContent.append(strVal);
									portAllCount = 1;

								}

							}
							// append the ports not yet written
							if (!isAdded)
							{
								if (!isFirst)
								{
									strContent.append("\n" + strPrtPlace);
								}
								strContent.append(strVal);
							}

						}
						// One row per VLAN, holding the output of both passes.
						this.buffer.append(strContent.toString() + "\n");

					}
				}

				// reserved VLANs 1002-1005
				this.buffer.append("1002 fddi-default                     act/unsup\n"
						+ "1003 token-ring-default               act/unsup\n"
						+ "1004 fddinet-default                  act/unsup\n"
						+ "1005 trnet-default                    act/unsup\n");
				if (nExtendedVlanID != null)// extended VLANs follow the reserved ones
				{
					itr1 = alVlist.iterator();
					while (itr1.hasNext())
					{

						StringBuffer strContent = new StringBuffer();

						nVlanID = itr1.next();

						if (nVlanID != null)
							vlanID = nVlanID.toString();
						else
							vlanID = null;
						if (nVlanID.compareTo(1005) > 0)
						{
							if (vlanID != null)
							{
								udAccessVoicleList = alVlanMap.get(vlanID);
								// first is still true only when no id up to 1005 exists. The
								// header is then written here, which places it after the reserved
								// rows already in the buffer.
								if (first)
								{
									this.buffer
											.append("\nVLAN Name                             Status    Ports\n");
									this.buffer
											.append("---- -------------------------------- "
													+ "--------- -------------------------------\n");
									first = false;
								}
								if (vlanID.equalsIgnoreCase("1"))
								{
									strVal = addBlankAtRear(vlanID, 5)
											+ addBlankAtRear("default", 33);
								}
								else
								{
									strVal = addBlankAtRear(vlanID, 5)
											+ addBlankAtRear(
													udAccessVoicleList.getVlanName(),
													33);
								}

								strContent.append(strVal);
								strContent.append(addBlankAtRear(
										udAccessVoicleList.getStatus(), 10));
								arrListAccess = udAccessVoicleList
										.getArrListAccess();
								strVal = "";
								itrIVO = arrListAccess.iterator();
								portAllCount = 1;

								isFirst = true;
								isAdded = false;
								TreeSet<String> strPortSet = new TreeSet<String>();

								// Same two passes as above: access ports, then voice ports in the
								// same row.
								for (int x = 0; x < 2; x++)
								{
									if (x == 1)
									{
										arrListAccess = udAccessVoicleList
												.getArrListVoice();
										strVal = "";
										itrIVO = arrListAccess.iterator();
										portAllCount = 1;
										isFirst = arrListAccess.isEmpty() || udAccessVoicleList.getArrListAccess().isEmpty();
										isAdded = false;
										strPortSet = new TreeSet<String>();
									}

									while (itrIVO.hasNext())
									{
										strPortSet.add(itrIVO.next()
												.getMstrName());
									}

									Iterator<String> iter = strPortSet
											.iterator();

									ArrayList<String> orderedPorts = new ArrayList<String>();
									TreeSet<Integer> intSet = new TreeSet<Integer>();
									String prevPrefix = null;
									while (iter.hasNext())
									{

										String orderKey = iter.next();
										String prefix = null;
										int num = 0;
										LOGGER.debug("orderKey = " + orderKey);
										if (orderKey.charAt(0) != 'v'
												&& orderKey.charAt(0) != 'l')
										{
											// add in Set
											String[] spliAarr = orderKey
													.split("/");
											prefix = spliAarr[0].charAt(0) + "";
											LOGGER.debug("same = " + prefix);

											if (prefix.equalsIgnoreCase("s"))
											{
												num = Integer
														.parseInt(spliAarr[1]
																+ spliAarr[2]);
											}
											else if (prefix
													.equalsIgnoreCase("f"))
											{
												num = Integer
														.parseInt(spliAarr[1]);
											}
											else if (prefix
													.equalsIgnoreCase("g"))
											{
												num = Integer
														.parseInt(spliAarr[1]);
											}
											// prefix differs from the
											// previous one: flush the
											// collected numbers
											if (!prefix.equals(prevPrefix)
													&& prevPrefix != null)
											{
												Iterator<Integer> itera = intSet
														.iterator();
												while (itera.hasNext())
												{

													int next = itera.next();
													if (prevPrefix
															.equalsIgnoreCase("s"))
													{
														if (next == 10)
														{
															orderedPorts
																	.add(prevPrefix
																			+ "0/1/0");
														}
														else if (next == 11)
														{
															orderedPorts
																	.add(prevPrefix
																			+ "0/1/1");
														}
														else
														{
															orderedPorts
																	.add(prevPrefix
																			+ "0/0/"
																			+ next);
														}
													}
													else if (prevPrefix
															.equalsIgnoreCase("f"))
													{
														orderedPorts
																.add(prevPrefix
																		+ "a"
																		+ "0/"
																		+ next);
													}
													else if (prevPrefix
															.equalsIgnoreCase("l"))
													{
														orderedPorts
																.add(prevPrefix
																		+ next);
													}
													else if (prevPrefix
															.equalsIgnoreCase("v"))
													{
														orderedPorts
																.add(prevPrefix
																		+ next);
													}
													else if (prevPrefix
															.equalsIgnoreCase("g"))
													{
														orderedPorts
																.add(prevPrefix
																		+ "i"
																		+ "0/"
																		+ next);
													}

												}
												intSet.clear();
												intSet.add(num);
												prevPrefix = prefix;

											}
											else
											{
												prevPrefix = prefix;
												intSet.add(num);
											}

										}
										else
										{

											orderedPorts.add(orderKey);
										}

									}

									Iterator<Integer> itera = intSet
											.iterator();

									while (itera.hasNext())
									{
										int next = itera.next();
										if (prevPrefix.equalsIgnoreCase("s"))
										{
											if (next == 10)
											{
												orderedPorts.add(prevPrefix
														+ "0/1/0");
											}
											else if (next == 11)
											{
												orderedPorts.add(prevPrefix
														+ "0/1/1");
											}
											else
											{
												orderedPorts.add(prevPrefix + "0/0/"
														+ next);
											}
										}
										else if (prevPrefix
												.equalsIgnoreCase("f"))
										{
											orderedPorts.add(prevPrefix + "a"
													+ "0/" + next);
										}

										else if (prevPrefix
												.equalsIgnoreCase("g"))
										{
											orderedPorts.add(prevPrefix + "i"
													+ "0/" + next);
										}

									}
									intSet.clear();
									for (int i = 0; i < orderedPorts.size(); i++)
									{

										if (portAllCount == 1)
										{
											strVal = orderedPorts.get(i);
										}
										else
										{
											strVal = strVal + ", "
													+ orderedPorts.get(i);
										}
										portAllCount++;
										isAdded = false;
										if (portAllCount == 5)
										{
											if (isFirst)
											{
												isFirst = false;
											}
											else
											{
												strContent.append("\n"
														+ strPrtPlace);
											}
											isAdded = true;
											strContent.append(strVal);
											portAllCount = 1;

										}

									}
									// append the ports not yet written
									if (!isAdded)
									{
										if (!isFirst)
										{
											strContent.append("\n"
													+ strPrtPlace);
										}
										strContent.append(strVal);
									}
								}
								// The extended row holds both passes, like the rows above.
								this.buffer.append(strContent.toString()
										+ "\n");
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Prints one VLAN selected by astrComFlag: "default" checks VLAN 1, "name" searches by stored
	 * name, and "ID" checks the token and looks it up. Each failed check appends an error message
	 * and clears isOk. Only a found VLAN gets the ports table, its type row and the Remote SPAN
	 * heading. An empty table appends nothing.
	 */
	private void showByVlan(Switch audActiveDevice, String astrVlanID,
			String astrComFlag)
	{

		Map<String, VlanAccessVoicleList> alVlanMap = audActiveDevice
				.getHashMapVlanTable();
		if (!alVlanMap.isEmpty())
		{
			Integer nVlanID = null;
			VlanAccessVoicleList udAccessVoicleList = null;
			String vlanID = "";
			boolean isOk = true, isFound = false;
			if (astrComFlag.equalsIgnoreCase("default"))
			{
				Set<String> setVlanList = alVlanMap.keySet();
				List<String> alVlist = new ArrayList<String>(setVlanList);
				VlanAccessVoicleList udAccessVoicleList2 = null;
				Collections.sort(alVlist);
				if (setVlanList.size() > 0)
				{
					// The default VLAN is looked up by key "1" and accepted only when its stored
					// name equals VLAN0001, ignoring case; otherwise the reply quotes the argument
					// as not found.
					vlanID = 1 + "";
					udAccessVoicleList2 = alVlanMap.get(vlanID);
					if (udAccessVoicleList2 != null
							&& udAccessVoicleList2.getVlanName()
									.equalsIgnoreCase("VLAN0001"))
					{
						udAccessVoicleList = udAccessVoicleList2;
						nVlanID = Integer.parseInt(vlanID);
					}
					else
					{
						this.buffer
								.append("VLAN "
										+ astrVlanID
										+ " not found in current VLAN database\n");
						isOk = false;
					}
				}

			}
			else if (astrComFlag.equalsIgnoreCase("name"))
			{
				Set<String> setVlanList = alVlanMap.keySet();
				List<String> alVlist = new ArrayList<String>(setVlanList);
				VlanAccessVoicleList udAccessVoicleList2 = null;
				Collections.sort(alVlist);
				if (setVlanList.size() > 0)
				{
					// Keys are sorted as strings here, so "10" is tried before "2". The first VLAN
					// whose stored name matches the argument, ignoring case, wins.
					Iterator<String> itr = alVlist.iterator();
					while (itr.hasNext())
					{
						vlanID = itr.next();
						udAccessVoicleList2 = alVlanMap.get(vlanID);
						if (udAccessVoicleList2 != null
								&& udAccessVoicleList2.getVlanName()
										.equalsIgnoreCase(astrVlanID))
						{
							udAccessVoicleList = udAccessVoicleList2;
							isFound = true;
							nVlanID = Integer.parseInt(vlanID);
							break;
						}
					}
					if (!isFound)
					{
						this.buffer
								.append("VLAN "
										+ astrVlanID
										+ " not found in current VLAN database\n");
						isOk = false;

					}
				}

			}
			else if (astrComFlag.equalsIgnoreCase("ID"))
			{
				// The literal "0" is rejected before parsing, with the character position fixed at
				// #2.
				if (astrVlanID.equalsIgnoreCase("0"))
				{
					this.buffer
							.append("Command rejected: Bad VLAN list - character #2 (EOL) delimits a VLAN\n"
									+ "number (0) out of the range 1..4094."
									+ "\nInvalid vlan list.\n");
					isOk = false;
				}
				else
				{

					try
					{
						nVlanID = Integer.parseInt(astrVlanID);// id value
						// Ids above 4094 are rejected. The quoted position is the token length
						// plus one, e.g. "5000" reports character #5.
						if (nVlanID > 4094)
						{
							this.buffer
									.append("Command rejected: Bad VLAN list - character #"
											+ (astrVlanID.length() + 1)
											+ " (EOL) delimits a VLAN"
											+ "\nnumber ("
											+ astrVlanID
											+ ") out of the range 1..4094."
											+ "\nInvalid vlan list.\n");
							isOk = false;

						}
						else if (alVlanMap.containsKey(astrVlanID))
						{
							// The lookup uses the raw token, not the parsed number, so "010"
							// parses to 10 but is not found when the key is "10". A negative
							// number passes the range check and reaches the not-found branch
							// unless such a key exists.
							udAccessVoicleList = alVlanMap.get(astrVlanID);
							vlanID = astrVlanID;

						}
						else
						{
							this.buffer
									.append("VLAN id "
											+ astrVlanID
											+ " not found in current VLAN database\n");
							isOk = false;

						}

					}
					catch (NumberFormatException nfEx)
					{
						// A non-numeric token lands here. The message names the token's length as
						// the character position, e.g. "abc" reports character #3, and quotes the
						// whole token.
						LOGGER.error(nfEx + nfEx.getMessage());
						this.buffer
								.append("Command rejected: Bad VLAN list - character #"
										+ (astrVlanID.length())
										+ " (EOL) is a non-numeric"
										+ "\ncharacter ('"
										+ astrVlanID
										+ "')."
										+ "\nInvalid vlan list.\n");
						isOk = false;
					}

				}

			}
			// isOk stays true when a branch found an entry, leaving udAccessVoicleList, vlanID and
			// nVlanID set for the output below.
			if (isOk)
			{
				/**
				 * 
				 * <pre>
				 * VLAN Name                             Status    Ports
				 * ---- -------------------------------- --------- -------------------------------
				 * 1    default                          active    Gi0/0, Gi0/3, Gi1/0
				 * </pre>
				 */
				this.buffer
						.append("\nVLAN Name                             Status    Ports\n"
								+ "---- -------------------------------- "
								+ "--------- -------------------------------\n");

				String strVal = "";
				StringBuffer strContent = new StringBuffer();
				// In default mode vlanID is "1", so the row shows default whatever the stored
				// name.
				if (vlanID.equalsIgnoreCase("1"))
				{
					strVal = addBlankAtRear(vlanID, 5)
							+ addBlankAtRear("default", 33);
				}
				else
				{
					strVal = addBlankAtRear(vlanID, 5)
							+ addBlankAtRear(
									udAccessVoicleList.getVlanName(), 33);
				}

				ArrayList<InterfaceVO> arrListAccess = null;
				strContent.append(strVal);
				strContent.append(addBlankAtRear(
						udAccessVoicleList.getStatus(), 10));
				arrListAccess = udAccessVoicleList.getArrListAccess();

				String strPrtPlace = "                                                ";
				int portAllCount = 0;
				Iterator<InterfaceVO> itrIVO = null;
				boolean isFirst;
				boolean isAdded;
				strVal = "";
				// Access ports come first and are chunked four per line, as in the brief listing.
				itrIVO = arrListAccess.iterator();
				portAllCount = 1;

				isFirst = true;
				isAdded = false;
				TreeSet<String> strPortSet = new TreeSet<String>();
				// Access ports come first, then voice ports. Each pass rebuilds strPortSet,
				// orderedPorts and intSet from its own list.
				for (int x = 0; x < 2; x++)
				{
					if (x == 1)
					{
						arrListAccess = udAccessVoicleList.getArrListVoice();
						strVal = "";
						itrIVO = arrListAccess.iterator();
						portAllCount = 1;

						// Same line rule as the brief listing: voice ports move to a new indented
						// line only when access ports were printed before them.
						isFirst = arrListAccess.isEmpty() || udAccessVoicleList.getArrListAccess().isEmpty();
						isAdded = false;
						strPortSet = new TreeSet<String>();
					}

					while (itrIVO.hasNext())
					{
						strPortSet.add(itrIVO.next().getMstrName());
					}

					Iterator<String> iter = strPortSet.iterator();

					ArrayList<String> orderedPorts = new ArrayList<String>();
					TreeSet<Integer> intSet = new TreeSet<Integer>();
					String prevPrefix = null;
					while (iter.hasNext())
					{

						String orderKey = iter.next();
						String prefix = null;
						int num = 0;
						LOGGER.debug("orderKey = " + orderKey);
						if (orderKey.charAt(0) != 'v'
								&& orderKey.charAt(0) != 'l')
						{
							// add in Set
							String[] spliAarr = orderKey.split("/");
							prefix = spliAarr[0].charAt(0) + "";
							LOGGER.debug("same = " + prefix);

							if (prefix.equalsIgnoreCase("s"))
							{
								num = Integer.parseInt(spliAarr[1]
										+ spliAarr[2]);
							}
							else if (prefix.equalsIgnoreCase("f"))
							{
								num = Integer.parseInt(spliAarr[1]);
							}
							else if (prefix.equalsIgnoreCase("g"))
							{
								num = Integer.parseInt(spliAarr[1]);
							}
							// prefix differs from the previous one: flush
							// the collected numbers
							if (!prefix.equals(prevPrefix) && prevPrefix != null)
							{
								Iterator<Integer> itera = intSet.iterator();
								while (itera.hasNext())
								{

									int next = itera.next();
									if (prevPrefix.equalsIgnoreCase("s"))
									{
										if (next == 10)
										{
											orderedPorts.add(prevPrefix + "0/1/0");
										}
										else if (next == 11)
										{
											orderedPorts.add(prevPrefix + "0/1/1");
										}
										else
										{
											orderedPorts
													.add(prevPrefix + "0/0/" + next);
										}
									}
									else if (prevPrefix.equalsIgnoreCase("f"))
									{
										orderedPorts.add(prevPrefix + "a" + "0/"
												+ next);
									}
									else if (prevPrefix.equalsIgnoreCase("l"))
									{
										orderedPorts.add(prevPrefix + next);
									}
									else if (prevPrefix.equalsIgnoreCase("v"))
									{
										orderedPorts.add(prevPrefix + next);
									}
									else if (prevPrefix.equalsIgnoreCase("g"))
									{
										orderedPorts.add(prevPrefix + "i" + "0/"
												+ next);
									}

								}
								intSet.clear();
								intSet.add(num);
								prevPrefix = prefix;

							}
							else
							{
								prevPrefix = prefix;
								intSet.add(num);
							}

						}
						else
						{

							orderedPorts.add(orderKey);
						}

					}

					Iterator<Integer> itera = intSet.iterator();

					while (itera.hasNext())
					{
						int next = itera.next();
						if (prevPrefix.equalsIgnoreCase("s"))
						{
							if (next == 10)
							{
								orderedPorts.add(prevPrefix + "0/1/0");
							}
							else if (next == 11)
							{
								orderedPorts.add(prevPrefix + "0/1/1");
							}
							else
							{
								orderedPorts.add(prevPrefix + "0/0/" + next);
							}
						}
						else if (prevPrefix.equalsIgnoreCase("f"))
						{
							orderedPorts.add(prevPrefix + "a" + "0/" + next);
						}

						else if (prevPrefix.equalsIgnoreCase("g"))
						{
							orderedPorts.add(prevPrefix + "i" + "0/" + next);
						}

					}
					intSet.clear();
					for (int i = 0; i < orderedPorts.size(); i++)
					{

						if (portAllCount == 1)
						{
							strVal = orderedPorts.get(i);
						}
						else
						{
							strVal = strVal + ", " + orderedPorts.get(i);
						}
						portAllCount++;
						isAdded = false;
						if (portAllCount == 5)
						{
							if (isFirst)
							{
								isFirst = false;
							}
							else
							{
								strContent.append("\n" + strPrtPlace);
							}
							isAdded = true;
							strContent.append(strVal);
							portAllCount = 1;

						}

					}
					// append the ports not yet written
					if (!isAdded)
					{
						if (!isFirst)
						{
							strContent.append("\n" + strPrtPlace);
						}
						strContent.append(strVal);
					}

				}
				// Access and voice passes end up in this single row.
				this.buffer.append(strContent.toString() + "\n");

				this.buffer.append("\nVLAN Type  SAID       MTU   Parent RingNo BridgeNo Stp  BrdgMode Trans1 Trans2\n");
				this.buffer.append("---- ----- ---------- ----- ------ ------ -------- ---- -------- ------ ------\n");
				// Every successful branch sets nVlanID, so the SAID is 100000 plus the id, e.g. 20
				// gives 100020.
				Integer val = nVlanID + 100000;

				strVal = addBlankAtRear(vlanID, 5) + "enet  "
						+ addBlankAtRear(val.toString(), 11)
						+ "1500  -      -      -        -    -        0      0";
				// No newline follows this row; the next append starts with one, so the Remote SPAN
				// heading lands on its own line.
				this.buffer.append(strVal);
				this.buffer.append("\nRemote SPAN VLANs\n");
				this.buffer.append("------------------------------------------------------------------------------\n");
				this.buffer.append("Primary Secondary Type              Ports\n");
				this.buffer.append("------- --------- ----------------- ");
				this.buffer.append("------------------------------------------\n");

			}
		}

	}

	/**
	 * Prints three counts without reading any port data. Unlike the listings, it also runs when
	 * the table is empty, giving a total of 0.
	 */
	private void showVlanSummary(Switch audActiveDevice)
	{
		Map<String, VlanAccessVoicleList> alVlanMap = audActiveDevice
				.getHashMapVlanTable();
		Set<String> setVlanList = alVlanMap.keySet();
		int nVLANCount = 0;
		// The extended count comes from the switch rather than from counting ids above 1005. It is
		// subtracted from the total to give the VTP count, e.g. 7 VLANs with 2 extended gives 5.
		int nExtended_VLANCount = audActiveDevice.getNumExtendedVlan();
		if (setVlanList != null)
		{
			nVLANCount = setVlanList.size();
		}
		this.buffer
				.append("\nNumber of existing VLANs\t\t: " + nVLANCount);
		this.buffer.append("\nNumber of existing VTP VLANs\t\t: "
				+ (nVLANCount - nExtended_VLANCount));
		this.buffer.append("\nNumber of existing extended VLANs\t: "
				+ nExtended_VLANCount);
	}

	// pads the value with blanks up to the required width
	private String addBlankAtRear(String astrVal, int anRequired)
	{
		String strVal = "";
		// diff is zero or negative when the value already fills the width; the loop then does not
		// run and the value comes back unchanged, never cut. For example, "10" at width 5 gets
		// three blanks. A null value throws NullPointerException on length().
		int diff = anRequired - astrVal.length();
		for (int x = 0; x < diff; x++)
			strVal = " " + strVal;
		// The blanks go after the value, so values line up on the left edge of their column.
		return astrVal + strVal;
	}

}
