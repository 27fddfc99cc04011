/*
 * Turns a router's access control lists into listing text and into running-config lines. An
 * instance is bound to one device; when that device is a Router, it reads the router's map from
 * list key (a number or a name) to a list of Access_listVO entries. Each list is reordered in
 * place by command index and then rendered entry by entry into a StringBuffer. The display methods
 * hand the finished text to the router's CLI design through createPrompt and then rebuild the
 * topology prompt. The running-config methods append to a buffer the caller supplies. A list's
 * kind comes from the router's key-to-type map (standard, extended, ipv6) and, for numbered lists,
 * from the number range: 1–99 is standard and 100–199 is extended.
 */
package com.melvitro.common;

import com.melvitro.vo.Access_listVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public class AccessListUtility implements Serializable {

	/**
	 * Static, so it is not part of the serialized state. Its only use is to record keys or names
	 * that fail to parse as numbers.
	 */
	private final static Logger LOGGER = Logger
			.getLogger(AccessListUtility.class.getName());

	// Numbered lists print in number order; keys such as "1" and "01" stay apart.
	private static final Comparator<String> NUMBER_ORDER = new Comparator<String>() {
		public int compare(String a, String b) {
			// Integer.valueOf throws NumberFormatException on a non-numeric key. Every map built
			// with this comparator therefore only receives keys that have already been parsed as
			// integers by the caller.
			int c = Integer.valueOf(a).compareTo(Integer.valueOf(b));
			// Keys with equal numeric value fall back to string order. For example, "007" and "7"
			// are numerically equal, and "007" sorts first because '0' comes before '7'.
			return c != 0 ? c : a.compareTo(b);
		}
	};

	/**
	 * Set only when the constructor receives a Router. Every listing method dereferences it, so an
	 * instance built from any other Device type fails on its first use.
	 */
	Router activeRouter = null;
	/**
	 * The device as passed in. Its hostname and prompt are concatenated into topology.mstrPrompt
	 * after each display call.
	 */
	Device mudActiveDevice = null;
	/**
	 * Maps a list number or name, held as a string, to a raw ArrayList of Access_listVO entries.
	 * The lists it holds are reordered in place each time a listing method runs.
	 */
	Map<String, ArrayList> apdAccess_map = null;

	/**
	 * Constructor for AccessList display Logic
	 */
	public AccessListUtility(Device audActiveDevice) {
		this.mudActiveDevice = audActiveDevice;
		// A device that is not a Router leaves both the router reference and the list map null.
		if (mudActiveDevice instanceof Router) {
			this.activeRouter = (Router) mudActiveDevice;
			// The map is fetched once here. All later iteration goes through this reference rather
			// than asking the router again.
			this.apdAccess_map = this.activeRouter.getApdAccessList();
		}
	}

	/**
	 * Scratch map shared by every call to getOrderofIndexACL. It is replaced on each call, so
	 * afterwards it holds only the ordering of the most recently sorted list.
	 */
	Map<Integer, Access_listVO> orderACL = null;

	/**
	 * Method to orderIndex of the ACL which may be in any order like with apply
	 * command.
	 */
	private void getOrderofIndexACL(ArrayList aalAccessList) {
		int size = aalAccessList.size();
		Access_listVO ausdAccess_listVO = null;
		// A TreeMap keyed by command index gives ascending order. Two entries with the same index
		// collapse to the later one, so the list can shrink. Example: indexes 30, 10, 20, 10
		// become 10 (the second one), 20, 30.
		this.orderACL = new TreeMap<Integer, Access_listVO>();
		for (int i = 0; i < size; i++) {
			ausdAccess_listVO = (Access_listVO) aalAccessList.get(i);
			this.orderACL.put(ausdAccess_listVO.getMaCommandIndexNo(),
					ausdAccess_listVO);
		}
		// The caller's list object is cleared and refilled rather than replaced. The list stored
		// in apdAccess_map therefore ends up sorted for every later reader.
		aalAccessList.clear();
		for (Integer index : this.orderACL.keySet()) {
			aalAccessList.add(this.orderACL.get(index));
		}
	}

	/**
	 * This method list all Std and Numbered ACL.
	 */
	private void getStdNumberOrderoACL(StringBuffer sb) {

		ArrayList aalAccessList = null;
		Iterator iterator = this.apdAccess_map.keySet().iterator();
		String key = null;
		// NUMBER_ORDER puts list 9 before 10 and 100. Plain string order would give 10, 100, 9.
		TreeMap<String, ArrayList> aclList = new TreeMap<String, ArrayList>(NUMBER_ORDER);
		while (iterator.hasNext()) {
			key = iterator.next().toString();
			aalAccessList = this.apdAccess_map.get(key);
			// Every list in the map is sorted here, including named and out-of-range lists, before
			// the numeric filter decides which ones to keep.
			this.getOrderofIndexACL(aalAccessList);
			try {
				// A named key such as "BLOCK" throws NumberFormatException here. The catch logs it
				// and moves on, so only numeric keys can reach aclList.
				Integer aclkey = new Integer(key);
				// Only numbers 1 to 99 inclusive are kept. Lists 100 to 199 are collected by
				// getExtNumberOrderoACL instead.
				if (aclkey.intValue() >= 1 && aclkey.intValue() <= 99) {
					aclList.put(key, aalAccessList);
				}
			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());
			}
		}
		String keyAcl;
		// Selected lists are rendered in ascending number order into the buffer shared with the
		// other three groups.
		for (Iterator i = aclList.keySet().iterator(); i.hasNext();) {
			keyAcl = (String) i.next();
			aalAccessList = aclList.get(keyAcl);
			this.showOrderAclAll(aalAccessList, keyAcl, sb);
		}

	}

	/**
	 * This method list all Std and Named ACL.
	 */

	private void getStdNamedOrderoACL(StringBuffer sb) {

		ArrayList aalAccessList = null;
		Iterator iterator = this.apdAccess_map.keySet().iterator();
		String key = null;
		Object object = null;
		// Default String order sorts names by character code. For example, "ACL10" comes before
		// "ACL2", and upper-case names come before lower-case ones.
		TreeMap<String, ArrayList> aclList = new TreeMap<String, ArrayList>();
		while (iterator.hasNext()) {
			key = iterator.next().toString();
			// The kind comes from the router's key-to-type map, not from the entries. Keys with no
			// type recorded are skipped.
			object = this.activeRouter.getApdAccessListKeys().get(key);
			// Only the recorded type is tested, case-insensitively. A numeric key recorded as
			// "standard" is therefore also selected here.
			if (object != null && object.toString().equalsIgnoreCase("standard")) {
				aalAccessList = this.apdAccess_map.get(key);
				// Only matching lists are sorted in this method, unlike the numbered variants,
				// which sort every list.
				this.getOrderofIndexACL(aalAccessList);
				aclList.put(key, aalAccessList);

			}
		}
		String aclKey;
		for (Iterator i = aclList.keySet().iterator(); i.hasNext();) {
			aclKey = (String) i.next();
			aalAccessList = aclList.get(aclKey);
			// Each named list is rendered in name order, after all numbered standard lists.
			this.showOrderAclAll(aalAccessList, aclKey, sb);
		}

	}

	/**
	 * This method list all Extended and named ACL.
	 */

	private void getExtNamedOrderoACL(StringBuffer sb) {

		ArrayList aalAccessList = null;
		Iterator iterator = this.apdAccess_map.keySet().iterator();
		String key = null;
		Object object = null;
		// Names are sorted by plain string order, as for named standard lists.
		TreeMap<String, ArrayList> aclList = new TreeMap<String, ArrayList>();
		while (iterator.hasNext()) {
			key = iterator.next().toString();
			object = this.activeRouter.getApdAccessListKeys().get(key);
			// Selection uses the recorded type "extended", compared case-insensitively. Any key
			// with that type qualifies, numeric or not.
			if (object != null && object.toString().equalsIgnoreCase("extended")) {
				aalAccessList = this.apdAccess_map.get(key);
				this.getOrderofIndexACL(aalAccessList);
				aclList.put(key, aalAccessList);
			}
		}
		String aclKey;
		for (Iterator i = aclList.keySet().iterator(); i.hasNext();) {
			aclKey = (String) i.next();
			aalAccessList = aclList.get(aclKey);
			// These lists form the last group of the combined listing.
			this.showOrderAclAll(aalAccessList, aclKey, sb);
		}

	}

	/**
	 * This method list all Extended and numbered ACL.
	 */

	private void getExtNumberOrderoACL(StringBuffer sb) {

		ArrayList aalAccessList = null;
		Iterator iterator = this.apdAccess_map.keySet().iterator();
		String key = null;
		// Numeric ordering keeps 100, 101 and 110 in natural sequence.
		TreeMap<String, ArrayList> aclList = new TreeMap<String, ArrayList>(NUMBER_ORDER);
		while (iterator.hasNext()) {
			key = iterator.next().toString();
			aalAccessList = this.apdAccess_map.get(key);
			// As in the standard numbered pass, every list is sorted before the range test. Named
			// keys are sorted here too, even though they are rejected just below.
			this.getOrderofIndexACL(aalAccessList);
			try {
				Integer aclkey = new Integer(key);
				// Only numbers 100 to 199 inclusive are kept. Values outside that range are
				// silently dropped.
				if (aclkey.intValue() >= 100 && aclkey.intValue() <= 199) {
					aclList.put(key, aalAccessList);
				}
			} catch (Exception e) {
				// Named keys land here on each call, so every listing logs one error per named
				// list.
				LOGGER.error(e + e.getMessage());
			}
		}
		String keyAcl;
		for (Iterator i = aclList.keySet().iterator(); i.hasNext();) {
			keyAcl = (String) i.next();
			aalAccessList = aclList.get(keyAcl);
			this.showOrderAclAll(aalAccessList, keyAcl, sb);
		}

	}

	/**
	 * This method display all access list in ordered sequence as usual IOS.
	 */

	public void getAllAccessList(Topology topology) {
		// One buffer collects four groups in a fixed order: numbered standard, named standard,
		// numbered extended, named extended.
		StringBuffer sb = new StringBuffer();
		this.getStdNumberOrderoACL(sb);
		this.getStdNamedOrderoACL(sb);
		this.getExtNumberOrderoACL(sb);
		this.getExtNamedOrderoACL(sb);
		// createPrompt receives the whole listing as one string. A router with no lists passes an
		// empty string.
		this.activeRouter.getCliDesign().createPrompt(sb.toString());
		// The prompt is rebuilt after the output. For instance, hostname "R1" and prompt "#" give
		// "R1#".
		topology.mstrPrompt = this.mudActiveDevice.getHostname()
				+ this.mudActiveDevice.getPrompt();

	}

	/**
	 * This method display all IPV6 List in ordered sequence as usual IOS.
	 */

	public void getIPV6AccessList(Topology topology) {
		StringBuffer sb = new StringBuffer();
		// Numbered IPv6 lists in 1–99 are rendered first. The named pass then takes every key
		// typed IPV6, so a numeric IPv6 key is selected by both passes.
		this.getIPv6NumberOrderoACL(sb);
		this.getIPv6NamedOrderoACL(sb);
		// The display flow matches getAllAccessList: output goes to createPrompt, then the prompt
		// is reset.
		this.activeRouter.getCliDesign().createPrompt(sb.toString());
		topology.mstrPrompt = this.mudActiveDevice.getHostname()
				+ this.mudActiveDevice.getPrompt();

	}

	/**
	 * This method display all common format data
	 */

	private void showOrderAclAll(ArrayList aalAccessList, String key,
			StringBuffer sb) {

		int maCommandIndex = 0;
		String mstrSourceip = null;
		int maAccessListNumber = 0;
		String mstrPermission = null;
		String mstrSource = null;
		String mstrSourceWildCard = null;
		String mstrDestination = null;
		String mstrDestinationWildCard = null;
		int maSourcePort = 0;
		int maDestinationPort = 0;
		String maTcp = null;
		String mstrRemarks = null;
		String mstrText = null;
		String mstrSourceOperator = null;
		String mstrDestinationOperator = null;
		int maProtocolNo = 0;
		String mstrAccessListName = null;
		String mstrTemlAccessListName = null;
		// aaTempAccessListNo and mstrTemlAccessListName remember the last header printed. A header
		// appears only when the number or name changes between consecutive entries. Both start
		// empty (0 and null), and equalsIgnoreCase(null) is false, so the first entry always
		// prints one.
		int aaTempAccessListNo = 0;

		int size = aalAccessList.size();
		Access_listVO ausdAccess_listVO = null;
		// An empty list still shows a header built from its key and recorded type. The type must
		// equal "extended", "standard" or "ipv6" exactly; a missing or differently cased type
		// prints nothing.
		if (size == 0) {
			if (activeRouter.getApdAccessListKeys().get(key) != null
					&& activeRouter.getApdAccessListKeys().get(key).equals(
							"extended")) {
				// For key "101" with type "extended" this appends " Extended IP access list 101"
				// and a newline.
				sb.append(" Extended IP access list " + key
						+ "\n");
			} else if (this.activeRouter.getApdAccessListKeys().get(key) != null
					&& this.activeRouter.getApdAccessListKeys().get(key)
							.equals("standard")) {
				sb.append(" Standard IP access list " + key
						+ "\n");
			} else if (this.activeRouter.getApdAccessListKeys().get(key) != null
					&& this.activeRouter.getApdAccessListKeys().get(key)
							.equals("ipv6")) {
				sb.append(" IPV6 access list " + key + "\n");
			}

		}
		String astrAccessListType = null;
		for (int i = 0; i < size; i++) {

			ausdAccess_listVO = (Access_listVO) aalAccessList.get(i);
			// Null entries are skipped entirely, including the trailing newline.
			if (ausdAccess_listVO != null) {
				maCommandIndex = ausdAccess_listVO.getMaCommandIndexNo();
				maAccessListNumber = ausdAccess_listVO.getMaAccessListNumber();
				mstrPermission = ausdAccess_listVO.getMstrPermission();
				mstrSource = ausdAccess_listVO.getMstrSource();
				mstrSourceWildCard = ausdAccess_listVO.getMstrSourceWildCard();
				mstrDestination = ausdAccess_listVO.getMstrDestination();
				mstrDestinationWildCard = ausdAccess_listVO
						.getMstrDestinationWildCard();
				maSourcePort = ausdAccess_listVO.getMaSourcePort();
				maDestinationPort = ausdAccess_listVO.getMaDestinationPort();
				maTcp = ausdAccess_listVO.getMaTcp();
				mstrRemarks = ausdAccess_listVO.getMstrRemarks();
				mstrText = ausdAccess_listVO.getMstrText();
				mstrSourceOperator = ausdAccess_listVO.getMstrSourceOperator();
				mstrDestinationOperator = ausdAccess_listVO
						.getMstrDestinationOperator();
				maProtocolNo = ausdAccess_listVO.getMaProtocolNo();
				astrAccessListType = ausdAccess_listVO.getMstrAccessListType();
				mstrAccessListName = ausdAccess_listVO.getMstrAccessListName();
				mstrSourceip = ausdAccess_listVO.getMstrSourceip();

				// The number range is tested before the type string. An entry numbered 1 to 199 is
				// rendered as numbered whatever its type. Any other entry falls to the named
				// branches, which call methods on the type and name, so both must be non-null
				// there.
				if (maAccessListNumber >= 1 && maAccessListNumber <= 99) {
					if (maAccessListNumber != aaTempAccessListNo) {
						sb.append(
								" Standard IP access list "
										+ maAccessListNumber
										+ "\n");
						aaTempAccessListNo = maAccessListNumber;
					}
					// An entry without a permission prints nothing beyond a possible header and
					// the closing newline, which leaves an empty line.
					if (mstrPermission != null) {
						// The line begins with a tab, the command index and the permission
						// followed by a space, e.g. "\t10 permit ".
						sb.append("\t" + maCommandIndex);
						sb.append(" " + mstrPermission + " ");
						// With no wildcard, a stored source IP is printed first. If the source is
						// also "any", both the IP and "any" are appended.
						if (mstrSourceWildCard == null && mstrSourceip != null)
							sb.append(" " + mstrSourceip);
						if (mstrSourceWildCard != null) {
							if (!mstrSource.equalsIgnoreCase("host")
									&& mstrSourceWildCard.trim()
											.equalsIgnoreCase("255.255.255.255")) {
								sb.append("any ");
							} else if (!mstrSource.equalsIgnoreCase("host")
									&& mstrSourceWildCard.trim()
											.equalsIgnoreCase("0.0.0.0")) {
								sb.append(mstrSource + " ");
							} else if (mstrSource.equalsIgnoreCase("host")) {
								sb.append(mstrSourceWildCard);
							} else {
								sb.append(mstrSource + ", wildcard bits "
										+ mstrSourceWildCard);
							}
						} else {
							// Without a wildcard, only the literal source "any" is shown; any
							// other source adds nothing to the line.
							if (mstrSource.equalsIgnoreCase("any")) {
								sb.append(mstrSource);
							}
						}

					}
				} else if (maAccessListNumber >= 100 && maAccessListNumber <= 199) {
					if (maAccessListNumber != aaTempAccessListNo) {
						sb.append(" Extended IP access list "
								+ maAccessListNumber
								+ "\n");
						aaTempAccessListNo = maAccessListNumber;
					}
					if (mstrPermission != null) {
						sb.append("\t" + maCommandIndex + "  "
								+ mstrPermission);
						// With no protocol (maTcp null), the line ends after the permission.
						// Source, destination and ports are all rendered inside this block.
						if (maTcp != null) {
							sb.append(" " + maTcp);
							if (mstrSource != null) {
								if (mstrSourceWildCard != null) {
									if (!mstrSource.equalsIgnoreCase("host")
											&& mstrSourceWildCard.trim()
													.equalsIgnoreCase(
															"255.255.255.255")) {
										sb.append(" any");
									} else if (!mstrSource
											.equalsIgnoreCase("host")
											&& mstrSourceWildCard.trim()
													.equalsIgnoreCase("0.0.0.0")) {
										sb.append(" " + mstrSource);
									} else {
										sb.append(" " + mstrSource + " "
												+ mstrSourceWildCard);
									}
								} else {
									sb.append(" any");
								}
								// A port of 0 means no port clause. Ports 20, 21, 23, 80 and 110
								// print as ftp-data, ftp, telnet, www and pop3. Other ports print
								// as numbers, e.g. "gt 1023".
								if (mstrSourceOperator != null
										&& maSourcePort != 0) {
									if (maSourcePort == 20) {
										sb.append(" " + mstrSourceOperator
												+ " " + "ftp-data");
									} else if (maSourcePort == 21) {
										sb.append(" " + mstrSourceOperator
												+ " " + "ftp");
									} else if (maSourcePort == 23) {
										sb.append(" " + mstrSourceOperator
												+ " " + "telnet");
									} else if (maSourcePort == 80) {
										sb.append(" " + mstrSourceOperator
												+ " " + "www");
									} else if (maSourcePort == 110) {
										sb.append(" " + mstrSourceOperator
												+ " " + "pop3");
									} else {
										sb.append(" " + mstrSourceOperator
												+ " " + maSourcePort);
									}
								}

							}
							// Destination follows the same rules as source, except that the
							// bare-address case adds a trailing space.
							if (mstrDestination != null) {
								if (mstrDestinationWildCard != null) {
									if (!mstrDestination
											.equalsIgnoreCase("host")
											&& mstrDestinationWildCard.trim().equalsIgnoreCase(
													"255.255.255.255")) {
										sb.append(" " + "any");
									} else if (!mstrDestination
											.equalsIgnoreCase("host")
											&& mstrDestinationWildCard.trim().equalsIgnoreCase(
													"0.0.0.0")) {
										sb.append(" " + mstrDestination + " ");
									} else {
										sb.append(" " + mstrDestination + " "
												+ mstrDestinationWildCard);
									}
								} else {
									sb.append(" any");
								}

								// The destination port clause uses the same name mapping, placed
								// after the destination address.
								if (mstrDestinationOperator != null
										&& maDestinationPort != 0) {
									if (maDestinationPort == 20) {
										sb.append(" " + mstrDestinationOperator
												+ " " + "ftp-data");
									} else if (maDestinationPort == 21) {
										sb.append(" " + mstrDestinationOperator
												+ " " + "ftp");
									} else if (maDestinationPort == 23) {
										sb.append(" " + mstrDestinationOperator
												+ " " + "telnet");
									} else if (maDestinationPort == 80) {
										sb.append(" " + mstrDestinationOperator
												+ " " + "www");
									} else if (maDestinationPort == 110) {
										sb.append(" " + mstrDestinationOperator
												+ " " + "pop3");
									} else {
										sb.append(" " + mstrDestinationOperator
												+ " " + maDestinationPort);
									}
								}

							}

						}
					}
				}

				/*
				 * for named extended access-list
				 */

				else if (astrAccessListType.equalsIgnoreCase("extended")) {
					// Named extended entries get a header such as " Extended IP access list WEB"
					// when the name changes. The body then follows the numbered extended format
					// exactly.
					if (!mstrAccessListName
							.equalsIgnoreCase(mstrTemlAccessListName)) {
						sb.append(" Extended IP access list "
								+ mstrAccessListName + "\n");
						mstrTemlAccessListName = mstrAccessListName;
					}
					if (mstrPermission != null) {
						sb.append("\t" + maCommandIndex + "  "
								+ mstrPermission);
						if (maTcp != null) {
							sb.append(" " + maTcp);
							if (mstrSource != null) {
								if (mstrSourceWildCard != null) {
									if (!mstrSource.equalsIgnoreCase("host")
											&& mstrSourceWildCard.trim()
													.equalsIgnoreCase(
															"255.255.255.255")) {
										sb.append(" any");
									} else if (!mstrSource
											.equalsIgnoreCase("host")
											&& mstrSourceWildCard.trim()
													.equalsIgnoreCase("0.0.0.0")) {
										sb.append(" " + mstrSource);
									} else {
										sb.append(" " + mstrSource + " "
												+ mstrSourceWildCard);
									}
								} else {
									sb.append(" any");
								}
								if (mstrSourceOperator != null
										&& maSourcePort != 0) {
									if (maSourcePort == 20) {
										sb.append(" " + mstrSourceOperator
												+ " " + "ftp-data");
									} else if (maSourcePort == 21) {
										sb.append(" " + mstrSourceOperator
												+ " " + "ftp");
									} else if (maSourcePort == 23) {
										sb.append(" " + mstrSourceOperator
												+ " " + "telnet");
									} else if (maSourcePort == 80) {
										sb.append(" " + mstrSourceOperator
												+ " " + "www");
									} else if (maSourcePort == 110) {
										sb.append(" " + mstrSourceOperator
												+ " " + "pop3");
									} else {
										sb.append(" " + mstrSourceOperator
												+ " " + maSourcePort);
									}
								}

							}

							if (mstrDestination != null) {
								if (mstrDestinationWildCard != null) {
									if (!mstrDestination
											.equalsIgnoreCase("host")
											&& mstrDestinationWildCard.trim().equalsIgnoreCase(
													"255.255.255.255")) {
										sb.append(" " + "any");
									} else if (!mstrDestination
											.equalsIgnoreCase("host")
											&& mstrDestinationWildCard.trim().equalsIgnoreCase(
													"0.0.0.0")) {
										sb.append(" " + mstrDestination + " ");
									} else {
										sb.append(" " + mstrDestination + " "
												+ mstrDestinationWildCard);
									}
								} else {
									sb.append(" any");
								}

								if (mstrDestinationOperator != null
										&& maDestinationPort != 0) {
									if (maDestinationPort == 20) {
										sb.append(" " + mstrDestinationOperator
												+ " " + "ftp-data");
									} else if (maDestinationPort == 21) {
										sb.append(" " + mstrDestinationOperator
												+ " " + "ftp");
									} else if (maDestinationPort == 23) {
										sb.append(" " + mstrDestinationOperator
												+ " " + "telnet");
									} else if (maDestinationPort == 80) {
										sb.append(" " + mstrDestinationOperator
												+ " " + "www");
									} else if (maDestinationPort == 110) {
										sb.append(" " + mstrDestinationOperator
												+ " " + "pop3");
									} else {
										sb.append(" " + mstrDestinationOperator
												+ " " + maDestinationPort);
									}

								}

							}

						}

					}
				}
				/*
				 * for Named Standard
				 */
				else if (astrAccessListType.equalsIgnoreCase("Standard")) {
					// Named standard differs from numbered standard in three ways. It has no
					// source-IP prefix. A null wildcard always prints " any". The leading space
					// gives lines such as "\t10 permit  any".
					if (!mstrAccessListName
							.equalsIgnoreCase(mstrTemlAccessListName)) {
						sb.append(" Standard IP access list "
								+ mstrAccessListName + "\n");
						mstrTemlAccessListName = mstrAccessListName;
					}
					if (mstrPermission != null) {
						sb.append("\t" + maCommandIndex);
						sb.append(" " + mstrPermission + " ");
						if (mstrSourceWildCard != null) {
							if (!mstrSource.equalsIgnoreCase("host")
									&& mstrSourceWildCard.trim()
											.equalsIgnoreCase("255.255.255.255")) {
								sb.append(" any");
							} else if (!mstrSource.equalsIgnoreCase("host")
									&& mstrSourceWildCard.trim()
											.equalsIgnoreCase("0.0.0.0")) {
								sb.append(" " + mstrSource);
							} else {
								if (mstrSource.equalsIgnoreCase("host")) {
									sb.append(" " + mstrSourceWildCard);
								} else {
									sb.append(" " + mstrSource
											+ ", wildcard bits "
											+ mstrSourceWildCard);
								}
							}
						} else {
							sb.append(" any");
						}
					}
				} else if (astrAccessListType.equalsIgnoreCase("ipv6")) {
					// IPv6 entries get their own header on a name change. Their lines start with a
					// tab and a space and carry no leading index.
					if (!mstrAccessListName
							.equalsIgnoreCase(mstrTemlAccessListName)) {
						sb.append(" Ipv6 access list " + mstrAccessListName
								+ "\n");
						mstrTemlAccessListName = mstrAccessListName;
					}
					if (mstrPermission != null) {
						sb.append("\t " + mstrPermission);
						if (maTcp != null) {
							sb.append(" " + maTcp);
							if (mstrSource != null) {
								if (mstrSourceWildCard != null) {
									// For IPv6 the wildcard field holds a prefix length. "128" is
									// tested first and prints "any". An address containing "::"
									// prints as a prefix, e.g. "2001:db8::" with 64 gives
									// "2001:db8::/64". Otherwise 64 prints the bare address, and
									// any other value prints the address followed by the length.
									if (!mstrSource.equalsIgnoreCase("host")
											&& mstrSourceWildCard.trim()
													.equalsIgnoreCase("128")) {
										sb.append(" any");
									} else if (!mstrSource
											.equalsIgnoreCase("host")
											&& mstrSource.contains("::")) {
										sb.append(" " + mstrSource + "/"
												+ mstrSourceWildCard);
									} else if (!mstrSource.equalsIgnoreCase("host") && mstrSourceWildCard.trim()
											.equalsIgnoreCase("64")) {
										sb.append(" " + mstrSource);
									} else {
										sb.append(" " + mstrSource + " "
												+ mstrSourceWildCard);
									}
								} else {
									sb.append(" any");
								}
								if (mstrSourceOperator != null
										&& maSourcePort != 0) {
									if (maSourcePort == 20) {
										sb.append(" " + mstrSourceOperator
												+ " " + "ftp-data");
									} else if (maSourcePort == 21) {
										sb.append(" " + mstrSourceOperator
												+ " " + "ftp");
									} else if (maSourcePort == 23) {
										sb.append(" " + mstrSourceOperator
												+ " " + "telnet");
									} else if (maSourcePort == 80) {
										sb.append(" " + mstrSourceOperator
												+ " " + "www");
									} else if (maSourcePort == 110) {
										sb.append(" " + mstrSourceOperator
												+ " " + "pop3");
									} else {
										sb.append(" " + mstrSourceOperator
												+ " " + maSourcePort);
									}
								}

							}
							if (mstrDestination != null) {
								if (mstrDestinationWildCard != null) {
									// Destination prefixes follow the same order of tests as the
									// source. The bare-address case adds a trailing space.
									if (!mstrDestination
											.equalsIgnoreCase("host")
											&& mstrDestinationWildCard.trim().equalsIgnoreCase(
													"128")) {
										sb.append(" " + "any");
									} else if (!mstrDestination
											.equalsIgnoreCase("host")
											&& mstrDestination.contains("::")) {
										sb.append(" " + mstrDestination + "/"
												+ mstrDestinationWildCard);
									} else if (!mstrDestination
											.equalsIgnoreCase("host")
											&& mstrDestinationWildCard.trim().equalsIgnoreCase(
													"64")) {
										sb.append(" " + mstrDestination + " ");
									} else {
										sb.append(" " + mstrDestination + " "
												+ mstrDestinationWildCard);
									}
								} else {
									sb.append(" any");
								}

								if (mstrDestinationOperator != null
										&& maDestinationPort != 0) {
									if (maDestinationPort == 20) {
										sb.append(" " + mstrDestinationOperator
												+ " " + "ftp-data");
									} else if (maDestinationPort == 21) {
										sb.append(" " + mstrDestinationOperator
												+ " " + "ftp");
									} else if (maDestinationPort == 23) {
										sb.append(" " + mstrDestinationOperator
												+ " " + "telnet");
									} else if (maDestinationPort == 80) {
										sb.append(" " + mstrDestinationOperator
												+ " " + "www");
									} else if (maDestinationPort == 110) {
										sb.append(" " + mstrDestinationOperator
												+ " " + "pop3");
									} else {
										sb.append(" " + mstrDestinationOperator
												+ " " + maDestinationPort);
									}
								}
								// The command index appears as " sequence N" only when a
								// destination is present. Without a destination, the line carries
								// no sequence tag.
								sb.append(" sequence " + maCommandIndex);
							}

						}

					}

				}

				// Every non-null entry ends with a newline, whichever branch rendered it.
				sb.append("\n");

			}

		}
	}

	/**
	 * This method display ACL list on basis of acl name.
	 */

	public void getOneAccessList(String astrAccessListKey, Topology topology) {
		ArrayList aalAccessList = null;
		int maCommandIndex = 0;
		int maAccessListNumber = 0;
		String mstrPermission = null;
		String mstrSource = null;
		String mstrSourceip = null;
		String mstrSourceWildCard = null;
		String mstrDestination = null;
		String mstrDestinationWildCard = null;
		int maSourcePort = 0;
		int maDestinationPort = 0;
		String maTcp = null;
		String mstrRemarks = null;
		String mstrText = null;
		String mstrSourceOperator = null;
		String mstrDestinationOperator = null;
		int maProtocolNo = 0;
		StringBuffer sb = new StringBuffer();
		String mstrAccessListName = null;
		String mstrTemlAccessListName = null;
		int aaTempAccessListNo = 0;
		String astrAccessListType = null;
		String key = astrAccessListKey;
		// The key must match exactly. An unknown key gives null, nothing is rendered, and an empty
		// string still reaches createPrompt before the prompt is reset.
		aalAccessList = this.apdAccess_map.get(key);
		if (aalAccessList != null) {

			// Only this one list is sorted, in place, before rendering.
			this.getOrderofIndexACL(aalAccessList);
			int size = aalAccessList.size();
			Access_listVO ausdAccess_listVO = null;

			// An empty list prints only a header, following the same exact-case type rules used
			// for the full listing.
			if (size == 0) {

				if (this.activeRouter.getApdAccessListKeys().get(key) != null
						&& this.activeRouter.getApdAccessListKeys().get(key)
								.equals("extended")) {
					sb.append(" Extended IP access list " + key
							+ "\n");
				} else if (this.activeRouter.getApdAccessListKeys()
						.get(key)!= null
						&& this.activeRouter.getApdAccessListKeys()
								.get(key).equals("standard")) {
					sb.append(" Standard IP access list " + key
							+ "\n");
				} else if (this.activeRouter.getApdAccessListKeys()
						.get(key) != null
						&& this.activeRouter.getApdAccessListKeys()
								.get(key).equals("ipv6")) {
					sb.append(" IPV6 access list " + key + "\n");
				}

			}
			// The rendering below repeats the per-entry rules of showOrderAclAll branch for
			// branch. A format change must be made in both places to keep single-list and full
			// listings consistent.
			for (int i = 0; i < size; i++) {

				ausdAccess_listVO = (Access_listVO) aalAccessList.get(i);
				if (ausdAccess_listVO != null) {
					maCommandIndex = ausdAccess_listVO.getMaCommandIndexNo();
					maAccessListNumber = ausdAccess_listVO
							.getMaAccessListNumber();
					mstrPermission = ausdAccess_listVO.getMstrPermission();
					mstrSource = ausdAccess_listVO.getMstrSource();
					mstrSourceWildCard = ausdAccess_listVO
							.getMstrSourceWildCard();
					mstrDestination = ausdAccess_listVO.getMstrDestination();
					mstrDestinationWildCard = ausdAccess_listVO
							.getMstrDestinationWildCard();
					maSourcePort = ausdAccess_listVO.getMaSourcePort();
					maDestinationPort = ausdAccess_listVO.getMaDestinationPort();
					maTcp = ausdAccess_listVO.getMaTcp();
					mstrRemarks = ausdAccess_listVO.getMstrRemarks();
					mstrText = ausdAccess_listVO.getMstrText();
					mstrSourceOperator = ausdAccess_listVO
							.getMstrSourceOperator();
					mstrDestinationOperator = ausdAccess_listVO
							.getMstrDestinationOperator();
					maProtocolNo = ausdAccess_listVO.getMaProtocolNo();
					astrAccessListType = ausdAccess_listVO
							.getMstrAccessListType();
					mstrAccessListName = ausdAccess_listVO
							.getMstrAccessListName();
					mstrSourceip = ausdAccess_listVO.getMstrSourceip();

					// Numbered standard entries render exactly as in the full listing, including
					// the header that appears on a number change.
					if (maAccessListNumber >= 1 && maAccessListNumber <= 99) {
						if (maAccessListNumber != aaTempAccessListNo) {
							sb.append(" Standard IP access list "
									+ maAccessListNumber
									+ "\n");
							aaTempAccessListNo = maAccessListNumber;
						}

						if (mstrPermission != null) {

							sb.append("\t" + maCommandIndex);
							sb.append(" " + mstrPermission + " ");
							// With no wildcard, the stored source IP, if any, is appended before the
							// other source checks.
							if (mstrSourceWildCard == null && mstrSourceip != null)
								sb.append(" " + mstrSourceip);
							if (mstrSourceWildCard != null) {
								if (!mstrSource.equalsIgnoreCase("host")
										&& mstrSourceWildCard.trim()
												.equalsIgnoreCase(
														"255.255.255.255")) {
									sb.append("any ");
								} else if (!mstrSource.equalsIgnoreCase("host")
										&& mstrSourceWildCard.trim()
												.equalsIgnoreCase("0.0.0.0")) {
									sb.append(mstrSource + " ");
								} else if (mstrSource.equalsIgnoreCase("host")) {
									sb.append(mstrSourceWildCard);
								} else {
									sb.append(mstrSource + ", wildcard bits "
											+ mstrSourceWildCard);
								}
							} else {
								if (mstrSource.equalsIgnoreCase("any")) {
									sb.append(mstrSource);
								}

							}

						}

					} else if (maAccessListNumber >= 100 && maAccessListNumber <= 199) {
						// Numbered extended entries use the two-space format after the index and
						// the same port-name mapping.
						if (maAccessListNumber != aaTempAccessListNo) {
							sb.append(" Extended IP access list "
									+ maAccessListNumber
									+ "\n");
							aaTempAccessListNo = maAccessListNumber;
						}
						if (mstrPermission != null) {
							sb.append("\t" + maCommandIndex + "  "
									+ mstrPermission);
							if (maTcp != null) {
								sb.append(" " + maTcp);
								if (mstrSource != null) {
									if (mstrSourceWildCard != null) {
										if (!mstrSource
												.equalsIgnoreCase("host")
												&& mstrSourceWildCard.trim().equalsIgnoreCase(
														"255.255.255.255")) {
											sb.append(" any");
										} else if (!mstrSource
												.equalsIgnoreCase("host")
												&& mstrSourceWildCard.trim().equalsIgnoreCase(
														"0.0.0.0")) {
											sb.append(" " + mstrSource);
										} else {
											sb.append(" " + mstrSource + " "
													+ mstrSourceWildCard);
										}
									} else {
										sb.append(" any");
									}
									// Port 0 suppresses the clause. The five named ports map to
									// words and all others print numerically.
									if (mstrSourceOperator != null
											&& maSourcePort != 0) {
										if (maSourcePort == 20) {
											sb.append(" "
													+ mstrSourceOperator
													+ " " + "ftp-data");
										} else if (maSourcePort == 21) {
											sb.append(" "
													+ mstrSourceOperator
													+ " " + "ftp");
										} else if (maSourcePort == 23) {
											sb.append(" "
													+ mstrSourceOperator
													+ " " + "telnet");
										} else if (maSourcePort == 80) {
											sb.append(" "
													+ mstrSourceOperator
													+ " " + "www");
										} else if (maSourcePort == 110) {
											sb.append(" "
													+ mstrSourceOperator
													+ " " + "pop3");
										} else {
											sb
													.append(" "
															+ mstrSourceOperator
															+ " "
															+ maSourcePort);
										}
									}

								}
								if (mstrDestination != null) {
									if (mstrDestinationWildCard != null) {
										if (!mstrDestination
												.equalsIgnoreCase("host")
												&& mstrDestinationWildCard.trim().equalsIgnoreCase(
														"255.255.255.255")) {
											sb.append(" " + "any");
										} else if (!mstrDestination
												.equalsIgnoreCase("host")
												&& mstrDestinationWildCard.trim().equalsIgnoreCase(
														"0.0.0.0")) {
											sb.append(" " + mstrDestination
													+ " ");
										} else {
											sb.append(" " + mstrDestination + " "
													+ mstrDestinationWildCard);
										}
									} else {
										sb.append(" any");
									}

									if (mstrDestinationOperator != null
											&& maDestinationPort != 0) {
										if (maDestinationPort == 20) {
											sb.append(" "
													+ mstrDestinationOperator
													+ " " + "ftp-data");
										} else if (maDestinationPort == 21) {
											sb.append(" "
													+ mstrDestinationOperator
													+ " " + "ftp");
										} else if (maDestinationPort == 23) {
											sb.append(" "
													+ mstrDestinationOperator
													+ " " + "telnet");
										} else if (maDestinationPort == 80) {
											sb.append(" "
													+ mstrDestinationOperator
													+ " " + "www");
										} else if (maDestinationPort == 110) {
											sb.append(" "
													+ mstrDestinationOperator
													+ " " + "pop3");
										} else {
											sb
													.append(" "
															+ mstrDestinationOperator
															+ " "
															+ maDestinationPort);
										}
									}

								}

							}
						}
					}

					/*
					 * for named extended access-list
					 */

					else if (astrAccessListType.equalsIgnoreCase("extended")) {
						// The header is printed once per name change, using the entry's own name
						// rather than the lookup key.
						if (!mstrAccessListName
								.equalsIgnoreCase(mstrTemlAccessListName)) {
							sb.append(" Extended IP access list "
									+ mstrAccessListName + "\n");
							mstrTemlAccessListName = mstrAccessListName;
						}
						if (mstrPermission != null) {
							sb.append("\t" + maCommandIndex + "  "
									+ mstrPermission);
							if (maTcp != null) {
								sb.append(" " + maTcp);
								if (mstrSource != null) {
									if (mstrSourceWildCard != null) {
										if (!mstrSource
												.equalsIgnoreCase("host")
												&& mstrSourceWildCard.trim().equalsIgnoreCase(
														"255.255.255.255")) {
											sb.append(" any");
										} else if (!mstrSource
												.equalsIgnoreCase("host")
												&& mstrSourceWildCard.trim().equalsIgnoreCase(
														"0.0.0.0")) {
											sb.append(" " + mstrSource);
										} else {
											sb.append(" " + mstrSource + " "
													+ mstrSourceWildCard);
										}
									} else {
										sb.append(" any");
									}
									if (mstrSourceOperator != null
											&& maSourcePort != 0) {
										if (maSourcePort == 20) {
											sb.append(" "
													+ mstrSourceOperator
													+ " " + "ftp-data");
										} else if (maSourcePort == 21) {
											sb.append(" "
													+ mstrSourceOperator
													+ " " + "ftp");
										} else if (maSourcePort == 23) {
											sb.append(" "
													+ mstrSourceOperator
													+ " " + "telnet");
										} else if (maSourcePort == 80) {
											sb.append(" "
													+ mstrSourceOperator
													+ " " + "www");
										} else if (maSourcePort == 110) {
											sb.append(" "
													+ mstrSourceOperator
													+ " " + "pop3");
										} else {
											sb
													.append(" "
															+ mstrSourceOperator
															+ " "
															+ maSourcePort);
										}
									}

								}

								if (mstrDestination != null) {
									if (mstrDestinationWildCard != null) {
										if (!mstrDestination
												.equalsIgnoreCase("host")
												&& mstrDestinationWildCard.trim().equalsIgnoreCase(
														"255.255.255.255")) {
											sb.append(" " + "any");
										} else if (!mstrDestination
												.equalsIgnoreCase("host")
												&& mstrDestinationWildCard.trim().equalsIgnoreCase(
														"0.0.0.0")) {
											sb.append(" " + mstrDestination
													+ " ");
										} else {
											sb.append(" " + mstrDestination + " "
													+ mstrDestinationWildCard);
										}
									} else {
										sb.append(" any");
									}

									if (mstrDestinationOperator != null
											&& maDestinationPort != 0) {
										if (maDestinationPort == 20) {
											sb.append(" "
													+ mstrDestinationOperator
													+ " " + "ftp-data");
										} else if (maDestinationPort == 21) {
											sb.append(" "
													+ mstrDestinationOperator
													+ " " + "ftp");
										} else if (maDestinationPort == 23) {
											sb.append(" "
													+ mstrDestinationOperator
													+ " " + "telnet");
										} else if (maDestinationPort == 80) {
											sb.append(" "
													+ mstrDestinationOperator
													+ " " + "www");
										} else if (maDestinationPort == 110) {
											sb.append(" "
													+ mstrDestinationOperator
													+ " " + "pop3");
										} else {
											sb
													.append(" "
															+ mstrDestinationOperator
															+ " "
															+ maDestinationPort);
										}

									}

								}

							}

						}
					}
					/*
					 * for Named Standard
					 */
					else if (astrAccessListType.equalsIgnoreCase("Standard")) {
						// Named standard entries print an index, the permission and the source. A
						// null wildcard becomes " any".
						if (!mstrAccessListName
								.equalsIgnoreCase(mstrTemlAccessListName)) {
							sb.append(" Standard IP access list "
									+ mstrAccessListName + "\n");
							mstrTemlAccessListName = mstrAccessListName;
						}
						if (mstrPermission != null) {
							sb.append("\t" + maCommandIndex);
							sb.append(" " + mstrPermission + " ");
							if (mstrSourceWildCard != null) {
								if (!mstrSource.equalsIgnoreCase("host")
										&& mstrSourceWildCard.trim()
												.equalsIgnoreCase(
														"255.255.255.255")) {
									sb.append(" any");
								} else if (!mstrSource.equalsIgnoreCase("host")
										&& mstrSourceWildCard.trim()
												.equalsIgnoreCase("0.0.0.0")) {
									sb.append(mstrSource);
								} else {
									if (mstrSource.equalsIgnoreCase("host")) {
										sb.append(" " + mstrSourceWildCard);
									} else {
										sb.append(" " + mstrSource
												+ ", wildcard bits "
												+ mstrSourceWildCard);
									}

								}
							} else {
								sb.append(" any");
							}
						}

					} else if (astrAccessListType.equalsIgnoreCase("ipv6")) {
						// IPv6 entries carry no leading index. Their sequence number is appended
						// only after a destination.
						if (!mstrAccessListName
								.equalsIgnoreCase(mstrTemlAccessListName)) {
							sb.append(" Ipv6 access list " + mstrAccessListName
									+ "\n");
							mstrTemlAccessListName = mstrAccessListName;
						}
						if (mstrPermission != null) {
							sb.append("\t " + mstrPermission);
							if (maTcp != null) {
								sb.append(" " + maTcp);
								if (mstrSource != null) {
									if (mstrSourceWildCard != null) {
										// Prefix "128" means any. Addresses containing "::" take
										// the "/length" form, and "64" on another address prints
										// the address alone.
										if (!mstrSource
												.equalsIgnoreCase("host")
												&& mstrSourceWildCard.trim()
														.equalsIgnoreCase("128")) {
											sb.append(" any");
										} else if (!mstrSource
												.equalsIgnoreCase("host")
												&& mstrSource.contains("::")) {
											sb.append(" " + mstrSource + "/"
													+ mstrSourceWildCard);
										} else if (!mstrSource.equalsIgnoreCase("host") && mstrSourceWildCard.trim()
												.equalsIgnoreCase("64")) {
											sb.append(" " + mstrSource);
										} else {
											sb.append(" " + mstrSource + " "
													+ mstrSourceWildCard);
										}
									} else {
										sb.append(" any");
									}
									if (mstrSourceOperator != null
											&& maSourcePort != 0) {
										if (maSourcePort == 20) {
											sb.append(" " + mstrSourceOperator
													+ " " + "ftp-data");
										} else if (maSourcePort == 21) {
											sb.append(" " + mstrSourceOperator
													+ " " + "ftp");
										} else if (maSourcePort == 23) {
											sb.append(" " + mstrSourceOperator
													+ " " + "telnet");
										} else if (maSourcePort == 80) {
											sb.append(" " + mstrSourceOperator
													+ " " + "www");
										} else if (maSourcePort == 110) {
											sb.append(" " + mstrSourceOperator
													+ " " + "pop3");
										} else {
											sb.append(" " + mstrSourceOperator
													+ " " + maSourcePort);
										}
									}

								}
								if (mstrDestination != null) {
									if (mstrDestinationWildCard != null) {
										if (!mstrDestination
												.equalsIgnoreCase("host")
												&& mstrDestinationWildCard.trim().equalsIgnoreCase(
														"128")) {
											sb.append(" " + "any");
										} else if (!mstrDestination
												.equalsIgnoreCase("host")
												&& mstrDestination.contains("::")) {
											sb.append(" " + mstrDestination + "/"
													+ mstrDestinationWildCard);
										} else if (!mstrDestination
												.equalsIgnoreCase("host")
												&& mstrDestinationWildCard.trim().equalsIgnoreCase(
														"64")) {
											sb.append(" " + mstrDestination + " ");
										} else {
											sb.append(" " + mstrDestination + " "
													+ mstrDestinationWildCard);
										}
									} else {
										sb.append(" any");
									}

									if (mstrDestinationOperator != null
											&& maDestinationPort != 0) {
										if (maDestinationPort == 20) {
											sb
													.append(" "
															+ mstrDestinationOperator
															+ " "
															+ "ftp-data");
										} else if (maDestinationPort == 21) {
											sb
													.append(" "
															+ mstrDestinationOperator
															+ " "
															+ "ftp");
										} else if (maDestinationPort == 23) {
											sb
													.append(" "
															+ mstrDestinationOperator
															+ " "
															+ "telnet");
										} else if (maDestinationPort == 80) {
											sb
													.append(" "
															+ mstrDestinationOperator
															+ " "
															+ "www");
										} else if (maDestinationPort == 110) {
											sb
													.append(" "
															+ mstrDestinationOperator
															+ " "
															+ "pop3");
										} else {
											sb
													.append(" "
															+ mstrDestinationOperator
															+ " "
															+ maDestinationPort);
										}
									}

									// Without a destination, no sequence tag is written for the
									// entry.
									sb.append(" sequence " + maCommandIndex);
								}

							}

						}

					}

					// Each non-null entry contributes exactly one newline.
					sb.append("\n");

				}

			}

		}
		// The buffer may be empty here when the key was unknown. The prompt is reset either way.
		this.activeRouter.getCliDesign().createPrompt(sb.toString());
		topology.mstrPrompt = this.mudActiveDevice.getHostname()
				+ this.mudActiveDevice.getPrompt();

	}

	/**
	 * This method use for show running config.
	 */

	public void showNamedStdListForShRunning(StringBuffer sb) {

		ArrayList aalAccessList = null;
		int maCommandIndex = 0;
		int maAccessListNumber = 0;
		String mstrPermission = null;
		String mstrSource = null;
		String mstrSourceWildCard = null;
		String mstrDestination = null;
		String mstrDestinationWildCard = null;
		int maSourcePort = 0;
		int maDestinationPort = 0;
		String maTcp = null;
		String mstrRemarks = null;
		String mstrText = null;
		String mstrSourceOperator = null;
		String mstrDestinationOperator = null;
		int maProtocolNo = 0;
		String mstrAccessListName, mstrTemlAccessListName;
		// The last-printed name persists across keys. A header prints only when consecutive
		// matching entries change name.
		mstrAccessListName = mstrTemlAccessListName = null;
		String astrAccessListType = null;
		Iterator iterator = this.apdAccess_map.keySet().iterator();
		String key = null;
		// Keys are visited in the map's own key-set order, unsorted, unlike the display methods.
		while (iterator.hasNext()) {
			key = iterator.next().toString();
			aalAccessList = this.apdAccess_map.get(key);
			// Every list is sorted in place, including lists of other kinds.
			this.getOrderofIndexACL(aalAccessList);
			Access_listVO ausdAccess_listVO = null;
			int size = aalAccessList.size();
			if (size == 0) {

				// An empty list recorded as standard, matched case-insensitively, still appears as
				// a header line.
				if (this.activeRouter.getApdAccessListKeys().get(key) != null)
					if (this.activeRouter.getApdAccessListKeys().get(
							key).toString().equalsIgnoreCase("standard")) {
						sb.append(" Standard IP access list " + key
								+ "\n");
					}
			}
			for (int i = 0; i < size; i++) {

				// Entries are read without a null check, so every element of the list must be
				// non-null.
				ausdAccess_listVO = (Access_listVO) aalAccessList.get(i);
				maCommandIndex = ausdAccess_listVO.getMaCommandIndexNo();
				maAccessListNumber = ausdAccess_listVO.getMaAccessListNumber();
				mstrPermission = ausdAccess_listVO.getMstrPermission();
				mstrSource = ausdAccess_listVO.getMstrSource();
				mstrSourceWildCard = ausdAccess_listVO.getMstrSourceWildCard();
				mstrDestination = ausdAccess_listVO.getMstrDestination();
				mstrDestinationWildCard = ausdAccess_listVO
						.getMstrDestinationWildCard();
				maSourcePort = ausdAccess_listVO.getMaSourcePort();
				maDestinationPort = ausdAccess_listVO.getMaDestinationPort();
				maTcp = ausdAccess_listVO.getMaTcp();
				mstrRemarks = ausdAccess_listVO.getMstrRemarks();
				mstrText = ausdAccess_listVO.getMstrText();
				mstrSourceOperator = ausdAccess_listVO.getMstrSourceOperator();
				mstrDestinationOperator = ausdAccess_listVO
						.getMstrDestinationOperator();
				maProtocolNo = ausdAccess_listVO.getMaProtocolNo();
				astrAccessListType = ausdAccess_listVO.getMstrAccessListType();
				mstrAccessListName = ausdAccess_listVO.getMstrAccessListName();
				// An entry qualifies only with a non-null name and a type of Standard. Numbered
				// entries without a name are skipped and add no newline.
				if (mstrAccessListName != null && astrAccessListType != null
						&& astrAccessListType.equalsIgnoreCase("Standard")) {
					if (!mstrAccessListName
							.equalsIgnoreCase(mstrTemlAccessListName)) {
						sb.append(" Standard IP access list "
								+ mstrAccessListName + "\n");
						mstrTemlAccessListName = mstrAccessListName;
					}

					if (mstrPermission != null) {
						sb.append(" " + mstrPermission + " ");
						if (mstrSourceWildCard != null) {
							if (!mstrSource.equalsIgnoreCase("host")
									&& mstrSourceWildCard.trim()
											.equalsIgnoreCase("255.255.255.255")) {
								sb.append(" any");
							} else if (!mstrSource.equalsIgnoreCase("host")
									&& mstrSourceWildCard.trim()
											.equalsIgnoreCase("0.0.0.0")) {
								sb.append(mstrSource);
							} else {

								if (mstrSource.equalsIgnoreCase("host")) {
									sb.append(" " + mstrSourceWildCard);
								} else {
									sb.append(" " + mstrSource
											+ ", wildcard bits "
											+ mstrSourceWildCard);
								}
							}
						} else {
							sb.append(" any");
						}
					} else if (mstrRemarks != null) {
						if (mstrText != null) {
							sb.append(" " + mstrRemarks + " ");
							sb.append(" " + mstrText);
						} else {
							sb.append(" " + mstrRemarks);
						}
					}

					// Only qualifying entries end with a newline.
					sb.append("\n");

				}

			}

		}

	}

	/**
	 * This method use for show running config.
	 */

	public void showNamedExtListForShRunning(StringBuffer sb) {

		ArrayList aalAccessList = null;
		int maCommandIndex = 0;
		int maAccessListNumber = 0;
		String mstrPermission = null;
		String mstrSource = null;
		String mstrSourceWildCard = null;
		String mstrDestination = null;
		String mstrDestinationWildCard = null;
		int maSourcePort = 0;
		int maDestinationPort = 0;
		String maTcp = null;
		String mstrRemarks = null;
		String mstrText = null;
		String mstrSourceOperator = null;
		String mstrDestinationOperator = null;
		int maProtocolNo = 0;
		String mstrAccessListName, mstrTemlAccessListName;
		// The header tracker starts null, so the first named extended entry always opens with a
		// header.
		mstrAccessListName = mstrTemlAccessListName = null;
		String astrAccessListType = null;
		Iterator iterator = this.apdAccess_map.keySet().iterator();
		String key = null;
		while (iterator.hasNext()) {
			key = iterator.next().toString();
			aalAccessList = this.apdAccess_map.get(key);
			this.getOrderofIndexACL(aalAccessList);
			Access_listVO ausdAccess_listVO = null;
			int size = aalAccessList.size();
			// An empty list prints only its header, and only when its recorded type is exactly
			// "extended".
			if (size == 0) {
				if (this.activeRouter.getApdAccessListKeys().get(key) != null
						&& this.activeRouter.getApdAccessListKeys().get(
								key).equals("extended")) {
					sb.append(" Extended IP access list " + key
							+ "\n");
				}
			}
			for (int i = 0; i < size; i++) {

				ausdAccess_listVO = (Access_listVO) aalAccessList.get(i);
				maCommandIndex = ausdAccess_listVO.getMaCommandIndexNo();
				maAccessListNumber = ausdAccess_listVO.getMaAccessListNumber();
				mstrPermission = ausdAccess_listVO.getMstrPermission();
				mstrSource = ausdAccess_listVO.getMstrSource();
				mstrSourceWildCard = ausdAccess_listVO.getMstrSourceWildCard();
				mstrDestination = ausdAccess_listVO.getMstrDestination();
				mstrDestinationWildCard = ausdAccess_listVO
						.getMstrDestinationWildCard();
				maSourcePort = ausdAccess_listVO.getMaSourcePort();
				maDestinationPort = ausdAccess_listVO.getMaDestinationPort();
				maTcp = ausdAccess_listVO.getMaTcp();
				mstrRemarks = ausdAccess_listVO.getMstrRemarks();
				mstrText = ausdAccess_listVO.getMstrText();
				mstrSourceOperator = ausdAccess_listVO.getMstrSourceOperator();
				mstrDestinationOperator = ausdAccess_listVO
						.getMstrDestinationOperator();
				maProtocolNo = ausdAccess_listVO.getMaProtocolNo();
				astrAccessListType = ausdAccess_listVO.getMstrAccessListType();
				mstrAccessListName = ausdAccess_listVO.getMstrAccessListName();
				// Both the name and the type must be non-null, and the type must read extended
				// ignoring case.
				if (mstrAccessListName != null && astrAccessListType != null
						&& astrAccessListType.equalsIgnoreCase("extended")) {
					// An equal name, compared case-insensitively, continues the current list. Only
					// a change writes a new header.
					if (mstrAccessListName
							.equalsIgnoreCase(mstrTemlAccessListName)) {

					} else {
						sb.append(" Extended IP access list "
								+ mstrAccessListName + "\n");
						mstrTemlAccessListName = mstrAccessListName;
					}
					if (mstrPermission != null) {
						sb.append(" " + mstrPermission);
						if (maTcp != null) {
							sb.append(" " + maTcp);
							if (mstrSource != null) {
								if (mstrSourceWildCard != null) {
									if (!mstrSource.equalsIgnoreCase("host")
											&& mstrSourceWildCard.trim().equalsIgnoreCase(
													"255.255.255.255")) {
										sb.append(" any");
									} else if (!mstrSource.equalsIgnoreCase("host")
											&& mstrSourceWildCard.trim().equalsIgnoreCase(
													"0.0.0.0")) {
										sb.append(" " + mstrSource);
									} else {
										sb.append(" " + mstrSource + " "
												+ mstrSourceWildCard);
									}
								} else {
									sb.append(" any");
								}
								if (mstrSourceOperator != null
										&& maSourcePort != 0) {
									if (maSourcePort == 20) {
										sb.append(" " + mstrSourceOperator
												+ " " + "ftp-data");
									} else if (maSourcePort == 21) {
										sb.append(" " + mstrSourceOperator
												+ " " + "ftp");
									} else if (maSourcePort == 23) {
										sb.append(" " + mstrSourceOperator
												+ " " + "telnet");
									} else if (maSourcePort == 80) {
										sb.append(" " + mstrSourceOperator
												+ " " + "www");
									} else if (maSourcePort == 110) {
										sb.append(" " + mstrSourceOperator
												+ " " + "pop3");
									} else {
										sb.append(" " + mstrSourceOperator
												+ " " + maSourcePort);
									}
								}

							}
							if (mstrDestination != null) {
								if (mstrDestinationWildCard != null) {
									if (!mstrDestination
											.equalsIgnoreCase("host")
											&& mstrDestinationWildCard.trim().equalsIgnoreCase(
													"255.255.255.255")) {
										sb.append(" " + "any");
									} else if (!mstrDestination
											.equalsIgnoreCase("host")
											&& mstrDestinationWildCard.trim().equalsIgnoreCase(
													"0.0.0.0")) {
										sb.append(" " + mstrDestination + " ");
									} else {
										sb.append(" " + mstrDestination + " "
												+ mstrDestinationWildCard);
									}
								} else {
									sb.append(" any");
								}

								if (mstrDestinationOperator != null
										&& maDestinationPort != 0) {
									if (maDestinationPort == 20) {
										sb.append(" " + mstrDestinationOperator
												+ " " + "ftp-data");
									} else if (maDestinationPort == 21) {
										sb.append(" " + mstrDestinationOperator
												+ " " + "ftp");
									} else if (maDestinationPort == 23) {
										sb.append(" " + mstrDestinationOperator
												+ " " + "telnet");
									} else if (maDestinationPort == 80) {
										sb.append(" " + mstrDestinationOperator
												+ " " + "www");
									} else if (maDestinationPort == 110) {
										sb.append(" " + mstrDestinationOperator
												+ " " + "pop3");
									} else {
										sb.append(" " + mstrDestinationOperator
												+ " " + maDestinationPort);
									}
								}

							}

						}
					} else if (mstrRemarks != null) {
						if (mstrText != null) {
							sb.append(" " + mstrRemarks + " ");
							sb.append(" " + mstrText);
						} else {
							sb.append(" " + mstrRemarks);
						}
					}
					// A newline ends each qualifying entry, including one with neither a
					// permission nor a remark.
					sb.append("\n");

				}

			}

		}

	}

	/**
	 * This method use for show running config.
	 */

	public void showNamedIpv6ListForShRunning(StringBuffer sb) {

		ArrayList aalAccessList = null;
		int maCommandIndex = 0;
		int maAccessListNumber = 0;
		String mstrPermission = null;
		String mstrSource = null;
		String mstrSourceWildCard = null;
		String mstrDestination = null;
		String mstrDestinationWildCard = null;
		int maSourcePort = 0;
		int maDestinationPort = 0;
		String maTcp = null;
		String mstrRemarks = null;
		String mstrText = null;
		String mstrSourceOperator = null;
		String mstrDestinationOperator = null;
		int maProtocolNo = 0;
		String mstrAccessListName, mstrTemlAccessListName;
		mstrAccessListName = mstrTemlAccessListName = null;
		String astrAccessListType = null;
		Iterator iterator = this.apdAccess_map.keySet().iterator();
		String key = null;
		while (iterator.hasNext()) {
			key = iterator.next().toString();
			aalAccessList = this.apdAccess_map.get(key);
			this.getOrderofIndexACL(aalAccessList);
			Access_listVO ausdAccess_listVO = null;
			int size = aalAccessList.size();
			if (size == 0) {

				// Empty lists print a header only when their recorded type is exactly "ipv6".
				if (this.activeRouter.getApdAccessListKeys().get(key) != null
						&& this.activeRouter.getApdAccessListKeys().get(
								key).equals("ipv6")) {
					sb.append(" IPV6 access list " + key
							+ "\n");
				}
			}
			for (int i = 0; i < size; i++) {

				ausdAccess_listVO = (Access_listVO) aalAccessList.get(i);
				maCommandIndex = ausdAccess_listVO.getMaCommandIndexNo();
				maAccessListNumber = ausdAccess_listVO.getMaAccessListNumber();
				mstrPermission = ausdAccess_listVO.getMstrPermission();
				mstrSource = ausdAccess_listVO.getMstrSource();
				mstrSourceWildCard = ausdAccess_listVO.getMstrSourceWildCard();
				mstrDestination = ausdAccess_listVO.getMstrDestination();
				mstrDestinationWildCard = ausdAccess_listVO
						.getMstrDestinationWildCard();
				maSourcePort = ausdAccess_listVO.getMaSourcePort();
				maDestinationPort = ausdAccess_listVO.getMaDestinationPort();
				maTcp = ausdAccess_listVO.getMaTcp();
				mstrRemarks = ausdAccess_listVO.getMstrRemarks();
				mstrText = ausdAccess_listVO.getMstrText();
				mstrSourceOperator = ausdAccess_listVO.getMstrSourceOperator();
				mstrDestinationOperator = ausdAccess_listVO
						.getMstrDestinationOperator();
				maProtocolNo = ausdAccess_listVO.getMaProtocolNo();
				astrAccessListType = ausdAccess_listVO.getMstrAccessListType();
				mstrAccessListName = ausdAccess_listVO.getMstrAccessListName();

				// Only the type is null-checked. The header comparison reads the name, so IPv6
				// entries need a non-null name.
				if (astrAccessListType != null
						&& astrAccessListType.equalsIgnoreCase("ipv6")) {
					if (!mstrAccessListName
							.equalsIgnoreCase(mstrTemlAccessListName)) {
						// The header text uses the entry's name, e.g. " IPV6 access list EDGE".
						sb.append(" IPV6 access list " + mstrAccessListName
								+ "\n");
						mstrTemlAccessListName = mstrAccessListName;
					}
					if (mstrPermission != null) {
						sb.append(" " + mstrPermission);
						if (maTcp != null) {
							sb.append(" " + maTcp);
							if (mstrSource != null) {
								if (mstrSourceWildCard != null) {
									// The prefix rules match the display methods: "128" means any,
									// and "::" addresses take the "/length" form.
									if (!mstrSource
											.equalsIgnoreCase("host")
											&& mstrSourceWildCard.trim()
													.equalsIgnoreCase("128")) {
										sb.append(" any");
									} else if (!mstrSource
											.equalsIgnoreCase("host")
											&& mstrSource.contains("::")) {
										sb.append(" " + mstrSource + "/"
												+ mstrSourceWildCard);
									} else if (!mstrSource
											.equalsIgnoreCase("host")
											&& mstrSourceWildCard.trim().equalsIgnoreCase(
													"64")) {
										sb.append(" " + mstrSource);
									} else {
										sb.append(" " + mstrSource + " "
												+ mstrSourceWildCard);
									}
								} else {
									sb.append(" any");
								}
								// Running-config IPv6 output adds port 22 as ssh and port 443 as
								// https to the five port names used elsewhere.
								if (mstrSourceOperator != null
										&& maSourcePort != 0) {
									if (maSourcePort == 20) {
										sb.append(" " + mstrSourceOperator
												+ " " + "ftp-data");
									} else if (maSourcePort == 21) {
										sb.append(" " + mstrSourceOperator
												+ " " + "ftp");
									} else if (maSourcePort == 23) {
										sb.append(" " + mstrSourceOperator
												+ " " + "telnet");
									} else if (maSourcePort == 80) {
										sb.append(" " + mstrSourceOperator
												+ " " + "www");
									} else if (maSourcePort == 110) {
										sb.append(" " + mstrSourceOperator
												+ " " + "pop3");
									} else if (maSourcePort == 22) {
										sb.append(" " + mstrSourceOperator
												+ " " + "ssh");
									} else if (maSourcePort == 443) {
										sb.append(" " + mstrSourceOperator
												+ " " + "https");
									} else {
										sb.append(" " + mstrSourceOperator
												+ " " + maSourcePort);
									}
								}

							}
							if (mstrDestination != null) {
								if (mstrDestinationWildCard != null) {
									if (!mstrDestination
											.equalsIgnoreCase("host")
											&& mstrDestinationWildCard.trim().equalsIgnoreCase(
													"128")) {
										sb.append(" " + "any");
									} else if (!mstrDestination
											.equalsIgnoreCase("host")
											&& mstrDestination.contains("::")) {
										sb.append(" " + mstrDestination + "/"
												+ mstrDestinationWildCard);
									} else if (!mstrDestination
											.equalsIgnoreCase("host")
											&& mstrDestinationWildCard.trim().equalsIgnoreCase(
													"64")) {
										sb.append(" " + mstrDestination + " ");
									} else {
										sb.append(" " + mstrDestination + " "
												+ mstrDestinationWildCard);
									}
								} else {
									sb.append(" any");
								}
								// The same extended port-name mapping, including ssh and https,
								// applies to destination ports.
								if (mstrDestinationOperator != null
										&& maDestinationPort != 0) {
									if (maDestinationPort == 20) {
										sb.append(" "
												+ mstrDestinationOperator + " "
												+ "ftp-data");
									} else if (maDestinationPort == 21) {
										sb.append(" "
												+ mstrDestinationOperator + " "
												+ "ftp");
									} else if (maDestinationPort == 23) {
										sb.append(" "
												+ mstrDestinationOperator + " "
												+ "telnet");
									} else if (maDestinationPort == 80) {
										sb.append(" "
												+ mstrDestinationOperator + " "
												+ "www");
									} else if (maDestinationPort == 110) {
										sb.append(" "
												+ mstrDestinationOperator + " "
												+ "pop3");
									} else if (maDestinationPort == 443) {
										sb.append(" "
												+ mstrDestinationOperator + " "
												+ "https");
									} else if (maDestinationPort == 22) {
										sb.append(" "
												+ mstrDestinationOperator + " "
												+ "ssh");
									} else {
										sb.append(" "
												+ mstrDestinationOperator + " "
												+ maDestinationPort);
									}
								}

							}

						}
					} else if (mstrRemarks != null) {
						if (mstrText != null) {
							sb.append(" " + mstrRemarks + " ");
							sb.append(" " + mstrText);
						} else {
							sb.append(" " + mstrRemarks);
						}
					}
					sb.append("\n");
				}

			}

		}

	}

	/**
	 * This method use for show running config.
	 */

	public void showStdNummberedListForShRunning(StringBuffer sb) {

		ArrayList aalAccessList = null;
		int maCommandIndex = 0;
		int maAccessListNumber = 0;
		String mstrPermission = null;
		String mstrSource = null;
		String mstrSourceWildCard = null;
		String mstrDestination = null;
		String mstrDestinationWildCard = null;
		int maSourcePort = 0;
		int maDestinationPort = 0;
		String maTcp = null;
		String mstrRemarks = null;
		String mstrText = null;
		String mstrSourceOperator = null;
		String mstrDestinationOperator = null;
		int maProtocolNo = 0;
		String mstrAccessListName = null;
		int aaTempAccessListNo = 0;
		String astrAccessListType = null;
		Iterator iterator = this.apdAccess_map.keySet().iterator();
		String key = null;
		// Lists are visited in the map's key-set order, and every list is sorted in place first.
		while (iterator.hasNext()) {
			key = iterator.next().toString();

			aalAccessList = this.apdAccess_map.get(key);
			this.getOrderofIndexACL(aalAccessList);
			Access_listVO ausdAccess_listVO = null;
			int size = aalAccessList.size();

			// The loop runs over all entries of every list. Only the range test below decides what
			// is written.
			for (int i = 0; i < size; i++) {

				ausdAccess_listVO = (Access_listVO) aalAccessList.get(i);
				maCommandIndex = ausdAccess_listVO.getMaCommandIndexNo();
				maAccessListNumber = ausdAccess_listVO.getMaAccessListNumber();
				mstrPermission = ausdAccess_listVO.getMstrPermission();
				mstrSource = ausdAccess_listVO.getMstrSource();
				mstrSourceWildCard = ausdAccess_listVO.getMstrSourceWildCard();
				mstrDestination = ausdAccess_listVO.getMstrDestination();
				mstrDestinationWildCard = ausdAccess_listVO
						.getMstrDestinationWildCard();
				maSourcePort = ausdAccess_listVO.getMaSourcePort();
				maDestinationPort = ausdAccess_listVO.getMaDestinationPort();
				maTcp = ausdAccess_listVO.getMaTcp();
				mstrRemarks = ausdAccess_listVO.getMstrRemarks();
				mstrText = ausdAccess_listVO.getMstrText();
				mstrSourceOperator = ausdAccess_listVO.getMstrSourceOperator();
				mstrDestinationOperator = ausdAccess_listVO
						.getMstrDestinationOperator();
				maProtocolNo = ausdAccess_listVO.getMaProtocolNo();
				astrAccessListType = ausdAccess_listVO.getMstrAccessListType();
				mstrAccessListName = ausdAccess_listVO.getMstrAccessListName();
				// Only entries numbered 1 to 99 produce output. Others add nothing here, but the
				// duplicate check below still runs after them.
				if (maAccessListNumber >= 1 && maAccessListNumber <= 99) {
					if (maAccessListNumber != aaTempAccessListNo) {

						aaTempAccessListNo = maAccessListNumber;
					}

					this.activeRouter.getApdAccessListRemarks()
							.containsKey(String.valueOf(maAccessListNumber));
					sb.append("access-list " + maAccessListNumber + " ");
					if (mstrPermission != null) {
						sb.append(mstrPermission + " ");
						if (mstrSourceWildCard != null) {
							if (!mstrSource.equalsIgnoreCase("host")
									&& mstrSourceWildCard.trim()
											.equalsIgnoreCase("255.255.255.255")) {
								sb.append("any ");
							} else if (!mstrSource.equalsIgnoreCase("host")
									&& mstrSourceWildCard.trim()
											.equalsIgnoreCase("0.0.0.0")) {
								sb.append(mstrSource + " ");
							} else {
								if (mstrSource.equalsIgnoreCase("host")) {
									sb.append(mstrSourceWildCard);
								} else {
									sb.append(mstrSource + " "
											+ mstrSourceWildCard);
								}
							}
						} else {
							// With no wildcard, only the source "any" is printed, giving
							// "access-list 5 permit any".
							if (mstrSource.equalsIgnoreCase("any")) {
								sb.append(mstrSource);
							}
						}
					} else if (mstrRemarks != null) {
						if (mstrText != null) {
							sb.append(" " + mstrRemarks + " ");
							sb.append(" " + mstrText);
						} else {
							sb.append(" " + mstrRemarks);

						}
					}

					sb.append("\n");
				}

				// drop the last line when it repeats the line before it
				if (sb.toString().split("\n")[sb.toString().split("\n").length - 1]
						.equals(sb.toString().split(
								"\n")[sb.toString().split("\n").length - 2])) {
					// split drops trailing empty strings, so the final newline does not count as a
					// line. lastIndexOf finds where the repeated text last occurs, and replace
					// deletes from there to the end, newline included. For example, two copies of
					// "access-list 5 permit any\n" leave one, with the cut starting at offset 25.
					sb
							.replace(
									sb
											.lastIndexOf(sb
													.toString()
													.split(
															"\n")[sb
															.toString()
															.split(
																	"\n").length - 1]),
									sb.length(), "");
				}
			}

		}

	}

	/**
	 * This method use for show running config.
	 */

	public void showExtNummberedListForShRunning(StringBuffer sb) {

		ArrayList aalAccessList = null;
		int maCommandIndex = 0;
		int maAccessListNumber = 0;
		String mstrPermission = null;
		String mstrSource = null;
		String mstrSourceWildCard = null;
		String mstrDestination = null;
		String mstrDestinationWildCard = null;
		int maSourcePort = 0;
		int maDestinationPort = 0;
		String maTcp = null;
		String mstrRemarks = null;
		String mstrText = null;
		String mstrSourceOperator = null;
		String mstrDestinationOperator = null;
		int maProtocolNo = 0;
		String mstrAccessListName = null;
		int aaTempAccessListNo = 0;
		String astrAccessListType = null;
		Iterator iterator = this.apdAccess_map.keySet().iterator();
		String key = null;
		while (iterator.hasNext()) {
			key = iterator.next().toString();

			aalAccessList = this.apdAccess_map.get(key);
			this.getOrderofIndexACL(aalAccessList);
			Access_listVO ausdAccess_listVO = null;
			int size = aalAccessList.size();

			for (int i = 0; i < size; i++) {
				ausdAccess_listVO = (Access_listVO) aalAccessList.get(i);
				maCommandIndex = ausdAccess_listVO.getMaCommandIndexNo();
				maAccessListNumber = ausdAccess_listVO.getMaAccessListNumber();
				mstrPermission = ausdAccess_listVO.getMstrPermission();
				mstrSource = ausdAccess_listVO.getMstrSource();
				mstrSourceWildCard = ausdAccess_listVO.getMstrSourceWildCard();
				mstrDestination = ausdAccess_listVO.getMstrDestination();
				mstrDestinationWildCard = ausdAccess_listVO
						.getMstrDestinationWildCard();
				maSourcePort = ausdAccess_listVO.getMaSourcePort();
				maDestinationPort = ausdAccess_listVO.getMaDestinationPort();
				maTcp = ausdAccess_listVO.getMaTcp();
				mstrRemarks = ausdAccess_listVO.getMstrRemarks();
				mstrText = ausdAccess_listVO.getMstrText();
				mstrSourceOperator = ausdAccess_listVO.getMstrSourceOperator();
				mstrDestinationOperator = ausdAccess_listVO
						.getMstrDestinationOperator();
				maProtocolNo = ausdAccess_listVO.getMaProtocolNo();
				astrAccessListType = ausdAccess_listVO.getMstrAccessListType();
				mstrAccessListName = ausdAccess_listVO.getMstrAccessListName();
				// Only entries numbered 100 to 199 produce output. This method has no
				// duplicate-line removal.
				if (maAccessListNumber >= 100 && maAccessListNumber <= 199) {
					if (maAccessListNumber != aaTempAccessListNo) {
						aaTempAccessListNo = maAccessListNumber;
					}

					this.activeRouter.getApdAccessListRemarks()
							.containsKey(String.valueOf(maAccessListNumber));
					sb.append("access-list " + maAccessListNumber + " ");
					if (mstrPermission != null) {
						sb.append(" " + mstrPermission);
						// Without a protocol, the command ends right after the permission.
						if (maTcp != null) {
							sb.append(" " + maTcp);
							if (mstrSource != null) {
								if (mstrSourceWildCard != null) {
									if (!mstrSource.equalsIgnoreCase("host")
											&& mstrSourceWildCard.trim().equalsIgnoreCase(
													"255.255.255.255")) {
										sb.append(" any");
									} else if (!mstrSource.equalsIgnoreCase("host")
											&& mstrSourceWildCard.trim().equalsIgnoreCase(
													"0.0.0.0")) {
										sb.append(" " + mstrSource);
									} else {
										sb.append(" " + mstrSource + " "
												+ mstrSourceWildCard);
									}
								} else {
									sb.append(" any");
								}
								if (mstrSourceOperator != null
										&& maSourcePort != 0) {
									if (maSourcePort == 20) {
										sb.append(" " + mstrSourceOperator
												+ " " + "ftp-data");
									} else if (maSourcePort == 21) {
										sb.append(" " + mstrSourceOperator
												+ " " + "ftp");
									} else if (maSourcePort == 23) {
										sb.append(" " + mstrSourceOperator
												+ " " + "telnet");
									} else if (maSourcePort == 80) {
										sb.append(" " + mstrSourceOperator
												+ " " + "www");
									} else if (maSourcePort == 110) {
										sb.append(" " + mstrSourceOperator
												+ " " + "pop3");
									} else {
										sb.append(" " + mstrSourceOperator
												+ " " + maSourcePort);
									}
								}

							}
							if (mstrDestination != null) {
								if (mstrDestinationWildCard != null) {
									if (!mstrDestination
											.equalsIgnoreCase("host")
											&& mstrDestinationWildCard.trim().equalsIgnoreCase(
													"255.255.255.255")) {
										sb.append(" " + "any");
									} else if (!mstrDestination
											.equalsIgnoreCase("host")
											&& mstrDestinationWildCard.trim().equalsIgnoreCase(
													"0.0.0.0")) {
										sb.append(" " + mstrDestination + " ");
									} else {
										sb.append(" " + mstrDestination + " "
												+ mstrDestinationWildCard);
									}
								} else {
									sb.append(" any");
								}

								if (mstrDestinationOperator != null
										&& maDestinationPort != 0) {
									if (maDestinationPort == 20) {
										sb.append(" " + mstrDestinationOperator
												+ " " + "ftp-data");
									} else if (maDestinationPort == 21) {
										sb.append(" " + mstrDestinationOperator
												+ " " + "ftp");
									} else if (maDestinationPort == 23) {
										sb.append(" " + mstrDestinationOperator
												+ " " + "telnet");
									} else if (maDestinationPort == 80) {
										sb.append(" " + mstrDestinationOperator
												+ " " + "www");
									} else if (maDestinationPort == 110) {
										sb.append(" " + mstrDestinationOperator
												+ " " + "pop3");
									} else {
										sb.append(" " + mstrDestinationOperator
												+ " " + maDestinationPort);
									}
								}

							}

						}
					} else if (mstrRemarks != null) {
						if (mstrText != null) {
							sb.append(" " + mstrRemarks + " ");
							sb.append(" " + mstrText);
						} else {
							sb.append(" " + mstrRemarks);

						}
					}

					// Each entry in range ends its command with a newline.
					sb.append("\n");
				}
			}
		}

	}

	/**
	 * This method valid the name of access list passed to it.
	 */

	public String getValidateACLName(String aclName, String aclType) {
		// The type is matched case-insensitively. Any type other than standard, extended or ipv6
		// returns null.
		if (aclType.equalsIgnoreCase("standard")) {
			try {
				// A numeric name must be 1 to 99. For example, "5" returns "5", while "0", "-3"
				// and "150" return null.
				Integer stdACL = new Integer(aclName);
				if (stdACL.intValue() <= 0 || stdACL.intValue() > 99)
					return null;
				else
					return aclName;
			} catch (Exception e) {
				// A non-numeric name is logged and accepted as a named list. Overly long names are
				// shortened rather than rejected.
				LOGGER.error(e + e.getMessage());
				if (aclName.length() > 64) {
					aclName = aclName.substring(0, 65);
					return aclName;
				} else
					return aclName;
			}
		} else if (aclType.equalsIgnoreCase("extended")) {
			try {
				Integer stdACL = new Integer(aclName);
				// Extended numbers must be 100 to 199, so "99" and "200" give null and "101" is
				// returned unchanged.
				if (stdACL.intValue() < 100 || stdACL.intValue() > 199)
					return null;
				else
					return aclName;
			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());
				if (aclName.length() > 64) {
					aclName = aclName.substring(0, 65);
					return aclName;
				} else
					return aclName;
			}
		} else if (aclType.equalsIgnoreCase("ipv6")) {
			// IPv6 names must start with a letter and then use only letters, digits or hyphens.
			// "v6-edge" passes; "6edge" and "v6_edge" return null.
			if (aclName.matches("^[a-zA-Z][a-zA-Z0-9-]*$"))
				return aclName;
			else
				return null;
		} else
			return null;

	}

	/**
	 * This method list all IPv6 ACL numbered from 1 to 99.
	 */
	private void getIPv6NumberOrderoACL(StringBuffer sb) {
		ArrayList aalAccessList = null;
		Iterator iterator = this.apdAccess_map.keySet().iterator();
		String key = null;
		TreeMap<String, ArrayList> aclList = new TreeMap<String, ArrayList>(NUMBER_ORDER);
		while (iterator.hasNext()) {
			key = iterator.next().toString();
			aalAccessList = this.apdAccess_map.get(key);
			// Every list is sorted in place before the key is tested.
			this.getOrderofIndexACL(aalAccessList);
			try {
				Integer aclkey = new Integer(key);
				// The key must be numeric 1 to 99 and recorded as IPV6 in any case. String.valueOf
				// turns a missing type into "null", which does not match.
				if (aclkey.intValue() >= 1 && aclkey.intValue() <= 99
						&& "IPV6".equalsIgnoreCase(String.valueOf(this.activeRouter.getApdAccessListKeys().get(key)))) {
					aclList.put(key, aalAccessList);
				}
			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());
			}
		}
		String keyAcl;
		for (Iterator i = aclList.keySet().iterator(); i.hasNext();) {
			keyAcl = (String) i.next();
			aalAccessList = aclList.get(keyAcl);
			// Selected lists are rendered in numeric order, ahead of the named IPv6 pass.
			this.showOrderAclAll(aalAccessList, keyAcl, sb);
		}
	}
	
	/**
	 * This method list all Ipv6 and named ACL.
	 */
	private void getIPv6NamedOrderoACL(StringBuffer sb) {
		ArrayList aalAccessList = null;
		Iterator iterator = this.apdAccess_map.keySet().iterator();
		String key = null;
		Object object = null;
		// Names are sorted by plain string order.
		TreeMap<String, ArrayList> aclList = new TreeMap<String, ArrayList>();

		while (iterator.hasNext()) {
			key = iterator.next().toString();
			object = this.activeRouter.getApdAccessListKeys().get(key);
			// Every key typed IPV6 in any case is taken, numeric keys included.
			if (object != null
					&& object.toString().equalsIgnoreCase("IPV6")) {
				aalAccessList = this.apdAccess_map.get(key);
				this.getOrderofIndexACL(aalAccessList);
				aclList.put(key, aalAccessList);
			}
		}
		String aclKey;
		for (Iterator i = aclList.keySet().iterator(); i.hasNext();) {
			aclKey = (String) i.next();
			aalAccessList = aclList.get(aclKey);
			// Empty IPv6 lists are skipped, so they print no header in this listing, unlike empty
			// lists in the other groups.
			if (aalAccessList.size() > 0)
				this.showOrderAclAll(aalAccessList, aclKey, sb);
		}

	}
}
