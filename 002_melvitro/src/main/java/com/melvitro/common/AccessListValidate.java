package com.melvitro.common;

import com.melvitro.vo.Access_listVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.Router;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Checks and turns into Access_listVO rows the access-list commands of a router: numbered lists
 * ("access-list N permit|deny|remark ...") and the permit, deny and remark commands of named
 * standard, extended and IPv6 lists.
 *
 * The rows follow the form that AccessListUtility shows and PingUtil matches: a source or
 * destination is "any" with no wildcard, "host" with the address in the wildcard field, or an
 * address with its wildcard (an IPv4 address given alone gets 0.0.0.0; an IPv6 prefix keeps its
 * length as the wildcard). Standard rows have no protocol. Port keywords have already been turned
 * into numbers by the CLI.
 */
public class AccessListValidate implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(AccessListValidate.class.getName());

	/**
	 * Router that receives the domain-lookup message, null when none was given
	 */
	private Router activeRouter = null;

	public AccessListValidate() {
	}

	/**
	 * @param activeRouter
	 *            router on which isDomainLookup reports a name it cannot translate
	 */
	public AccessListValidate(Router activeRouter) {
		this.activeRouter = activeRouter;
	}

	/**
	 * Checks every wildcard of the command: an address placeholder of the query that follows
	 * another address placeholder holds a wildcard, and that wildcard must invert to a valid
	 * subnet mask (Validate.isValidWildCard).
	 * 
	 * @return false when a wildcard is not valid
	 */
	public boolean isValidwildCard(String[] astrValidateComannd, String[] astrDeviceCommand, Router activeRouter) {
		if (astrValidateComannd == null || astrDeviceCommand == null) {
			return true;
		}
		int length = Math.min(astrValidateComannd.length, astrDeviceCommand.length);
		boolean previousIsAddress = false;
		for (int i = 1; i < length; i++) {
			boolean isAddress = isAddressPlaceholder(astrValidateComannd[i]);
			if (isAddress && previousIsAddress) {
				try {
					if (!Validate.isValidWildCard(astrDeviceCommand[i])) {
						LOGGER.debug("invalid wildcard " + astrDeviceCommand[i]);
						return false;
					}
				} catch (Exception e) {
					LOGGER.error(e + e.getMessage());
					return false;
				}
				// The wildcard closes the pair; the next placeholder is an address again.
				previousIsAddress = false;
			} else {
				previousIsAddress = isAddress;
			}
		}
		return true;
	}

	/**
	 * Checks that every place where the query accepts a host name holds an IPv4 address, since a
	 * name would have to be translated by a domain lookup, which the simulator cannot do. The
	 * failure is reported on the router given to the constructor, if any.
	 * 
	 * @return false when a name was given
	 */
	public boolean isDomainLookup(String[] astrValidateComannd, String[] astrDeviceCommand) {
		if (astrValidateComannd == null || astrDeviceCommand == null) {
			return true;
		}
		int length = Math.min(astrValidateComannd.length, astrDeviceCommand.length);
		for (int i = 1; i < length; i++) {
			if (astrValidateComannd[i].toLowerCase(Locale.ENGLISH).startsWith("hostname")
					&& !isIpAddress(astrDeviceCommand[i])) {
				if (activeRouter != null) {
					if (activeRouter.isIpDomainLookup()) {
						activeRouter.getCliDesign().createPrompt("Translating " + astrDeviceCommand[i]
								+ "...domain server<255.255.255.255>"
								+ "\n% Unrecognized host or address, or protocol not running.");
					} else {
						activeRouter.getCliDesign().createPrompt("Translating " + astrDeviceCommand[i]
								+ "\n% Unrecognized host or address, or protocol not running.");
					}
				}
				return false;
			}
		}
		return true;
	}

	/**
	 * Builds the row of an IPv4 permit, deny or remark command.
	 * 
	 * @param aaCommandIndexNo
	 *            sequence number of the row
	 * @param astrAccessListType
	 *            "standard" or "extended"
	 * @param aaAccess_list_key
	 *            name of the list; null for a numbered list, whose number is taken from the
	 *            command
	 */
	public Access_listVO setCommandParameter(String[] astrValidateComannd, String[] astrDeviceCommand,
			int aaCommandIndexNo, String astrAccessListType, String aaAccess_list_key) {
		return buildEntry(astrDeviceCommand, aaCommandIndexNo, astrAccessListType, aaAccess_list_key, false);
	}

	/**
	 * Builds the row of an IPv6 permit, deny or remark command.
	 */
	public Access_listVO setIpv6AclCommandParameter(String[] astrValidateComannd, String[] astrDeviceCommand,
			int aaCommandIndexNo, String astrAccessListType, String aaAccess_list_key) {
		return buildEntry(astrDeviceCommand, aaCommandIndexNo, astrAccessListType, aaAccess_list_key, true);
	}

	/**
	 * Decides whether the router's current command may be added to its current IPv4 list: an
	 * explicit sequence number already in the list is refused with "% Duplicate sequence number",
	 * and a row equal to one already in the list is not added again.
	 * 
	 * @return true when the row may be added
	 */
	public boolean mayAddAccessList(Router activeRouter) {
		return mayAdd(activeRouter, false);
	}

	/**
	 * Same as mayAddAccessList, for the router's current IPv6 list.
	 */
	public boolean mayAddIpv6AccessList(Router activeRouter) {
		return mayAdd(activeRouter, true);
	}

	/**
	 * Removes from the current list the row that the "no" form of the command names. For a remark,
	 * every remark row with that text goes (every remark row when no text is given) and the text
	 * leaves the list's remark set, so that it can be entered again.
	 */
	public void removeAccessListCommand(Device audActiveDevice) {
		if (!(audActiveDevice instanceof Router)) {
			return;
		}
		Router router = (Router) audActiveDevice;
		String[] astrDeviceCommand = router.getCommand();
		String key = getListKey(router, astrDeviceCommand);
		if (key == null || router.getApdAccessList() == null) {
			return;
		}
		ArrayList aalAccessList = (ArrayList) router.getApdAccessList().get(key);
		if (aalAccessList == null) {
			return;
		}
		int actionIndex = getActionIndex(astrDeviceCommand);
		if (astrDeviceCommand.length > actionIndex && "remark".equalsIgnoreCase(astrDeviceCommand[actionIndex])) {
			String text = joinFrom(astrDeviceCommand, actionIndex + 1);
			for (Iterator iterator = aalAccessList.iterator(); iterator.hasNext();) {
				Access_listVO entry = (Access_listVO) iterator.next();
				if (entry.getMstrRemarks() != null
						&& (text == null || text.equalsIgnoreCase(entry.getMstrText()))) {
					iterator.remove();
				}
			}
			if (router.getApdAccessListRemarks() != null) {
				Set remarkSet = (Set) router.getApdAccessListRemarks().get(key);
				if (remarkSet != null) {
					if (text == null) {
						remarkSet.clear();
					} else {
						String remark = text.toLowerCase(Locale.ENGLISH);
						if (remark.length() > 64) {
							remark = remark.substring(0, 65);
						}
						remarkSet.remove(remark);
					}
				}
			}
			return;
		}
		boolean ipv6 = "ipv6".equalsIgnoreCase(router.getMstrAccessListType());
		Access_listVO candidate = buildEntry(astrDeviceCommand, 0, getListType(router, astrDeviceCommand), key, ipv6);
		for (int i = 0; i < aalAccessList.size(); i++) {
			if (isSameEntry((Access_listVO) aalAccessList.get(i), candidate)) {
				aalAccessList.remove(i);
				return;
			}
		}
		LOGGER.debug("no entry matches the command");
	}

	private boolean mayAdd(Router router, boolean ipv6) {
		String[] astrDeviceCommand = router.getCommand();
		String key = getListKey(router, astrDeviceCommand);
		if (key == null || router.getApdAccessList() == null) {
			return true;
		}
		ArrayList aalAccessList = (ArrayList) router.getApdAccessList().get(key);
		if (aalAccessList == null) {
			return true;
		}
		int indexAppend = router.getIndexAppend();
		Access_listVO candidate = buildEntry(astrDeviceCommand, indexAppend, getListType(router, astrDeviceCommand), key, ipv6);
		for (int i = 0; i < aalAccessList.size(); i++) {
			Access_listVO entry = (Access_listVO) aalAccessList.get(i);
			if (indexAppend != 0 && entry.getMaCommandIndexNo() == indexAppend) {
				if (!router.isBlReload()) {
					router.getCliDesign().createPrompt("% Duplicate sequence number");
				}
				return false;
			}
			if (isSameEntry(entry, candidate)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Index of the permit, deny or remark word: 3 in "access-list N ...", 1 in a named list.
	 */
	private static int getActionIndex(String[] astrDeviceCommand) {
		if (astrDeviceCommand.length > 1 && "access-list".equalsIgnoreCase(astrDeviceCommand[1])) {
			return 3;
		}
		return 1;
	}

	/**
	 * The number of a numbered list, otherwise the router's current list: its standard named list
	 * for a standard list and its access list name for the other types.
	 */
	private static String getListKey(Router router, String[] astrDeviceCommand) {
		if (getActionIndex(astrDeviceCommand) == 3) {
			return astrDeviceCommand.length > 2 ? astrDeviceCommand[2] : null;
		}
		if ("standard".equalsIgnoreCase(router.getMstrAccessListType())) {
			return router.getMstrStdNamedList();
		}
		return router.getMstrAccessListName();
	}

	private static String getListType(Router router, String[] astrDeviceCommand) {
		if (getActionIndex(astrDeviceCommand) == 3) {
			int number = toInt(astrDeviceCommand.length > 2 ? astrDeviceCommand[2] : "");
			return (number >= 1 && number <= 99) ? "standard" : "extended";
		}
		return router.getMstrAccessListType();
	}

	private Access_listVO buildEntry(String[] astrDeviceCommand, int aaCommandIndexNo, String astrAccessListType,
			String aaAccess_list_key, boolean ipv6) {
		int actionIndex = getActionIndex(astrDeviceCommand);
		int accessListNumber = 0;
		String accessListName = aaAccess_list_key;
		if (actionIndex == 3) {
			accessListNumber = toInt(astrDeviceCommand[2]);
		}
		String action = astrDeviceCommand.length > actionIndex ? astrDeviceCommand[actionIndex] : "";

		if ("remark".equalsIgnoreCase(action)) {
			return new Access_listVO(aaCommandIndexNo, accessListNumber, null, null, null, null, 0, null, 0, null, null,
					null, 0, "remark", joinFrom(astrDeviceCommand, actionIndex + 1), null, astrAccessListType,
					accessListName);
		}

		Cursor cursor = new Cursor(astrDeviceCommand, actionIndex + 1);
		String protocol = null;
		int protocolNo = 0;
		Endpoint source;
		Endpoint destination = new Endpoint();
		if (!ipv6 && "standard".equalsIgnoreCase(astrAccessListType)) {
			source = readEndpoint(cursor, false);
		} else {
			protocol = cursor.next();
			protocolNo = toInt(protocol);
			source = readEndpoint(cursor, ipv6);
			readPort(cursor, source);
			destination = readEndpoint(cursor, ipv6);
			readPort(cursor, destination);
		}
		String log = null;
		while (cursor.hasNext()) {
			String word = cursor.next();
			if (word.toLowerCase(Locale.ENGLISH).startsWith("log")) {
				log = word;
			}
		}
		String sourceIp = (source.address != null && !"any".equalsIgnoreCase(source.address)
				&& !"host".equalsIgnoreCase(source.address)) ? source.address : null;
		return new Access_listVO(aaCommandIndexNo, sourceIp, accessListNumber, action.toLowerCase(Locale.ENGLISH),
				source.address, source.wildcard, source.operator, source.port, protocol, protocolNo,
				destination.address, destination.wildcard, destination.operator, destination.port, null, null, log,
				astrAccessListType, accessListName);
	}

	/**
	 * Reads "any", "host ADDRESS", an IPv4 address with an optional wildcard, or an IPv6
	 * prefix.
	 */
	private static Endpoint readEndpoint(Cursor cursor, boolean ipv6) {
		Endpoint endpoint = new Endpoint();
		if (!cursor.hasNext()) {
			return endpoint;
		}
		String word = cursor.next();
		if ("any".equalsIgnoreCase(word)) {
			endpoint.address = "any";
		} else if ("host".equalsIgnoreCase(word)) {
			endpoint.address = "host";
			endpoint.wildcard = cursor.hasNext() ? cursor.next() : null;
		} else if (ipv6) {
			String[] prefix = word.split("/");
			endpoint.address = prefix[0];
			endpoint.wildcard = prefix.length > 1 ? prefix[1] : null;
		} else {
			endpoint.address = word;
			if (cursor.hasNext() && isIpAddress(cursor.peek())) {
				endpoint.wildcard = cursor.next();
			} else {
				endpoint.wildcard = "0.0.0.0";
			}
		}
		return endpoint;
	}

	/**
	 * Reads an optional "eq|neq|gt|lt PORT" or "range PORT PORT"; a range keeps its first port.
	 */
	private static void readPort(Cursor cursor, Endpoint endpoint) {
		if (!cursor.hasNext()) {
			return;
		}
		String operator = cursor.peek().toLowerCase(Locale.ENGLISH);
		if ("eq".equals(operator) || "neq".equals(operator) || "gt".equals(operator) || "lt".equals(operator)
				|| "range".equals(operator)) {
			cursor.next();
			endpoint.operator = operator;
			endpoint.port = cursor.hasNext() ? toPort(cursor.next()) : 0;
			if ("range".equals(operator) && cursor.hasNext()) {
				cursor.next();
			}
		}
	}

	private static boolean isSameEntry(Access_listVO entry, Access_listVO candidate) {
		return same(entry.getMstrPermission(), candidate.getMstrPermission())
				&& same(entry.getMaTcp(), candidate.getMaTcp())
				&& same(entry.getMstrSource(), candidate.getMstrSource())
				&& same(entry.getMstrSourceWildCard(), candidate.getMstrSourceWildCard())
				&& same(entry.getMstrSourceOperator(), candidate.getMstrSourceOperator())
				&& entry.getMaSourcePort() == candidate.getMaSourcePort()
				&& same(entry.getMstrDestination(), candidate.getMstrDestination())
				&& same(entry.getMstrDestinationWildCard(), candidate.getMstrDestinationWildCard())
				&& same(entry.getMstrDestinationOperator(), candidate.getMstrDestinationOperator())
				&& entry.getMaDestinationPort() == candidate.getMaDestinationPort()
				&& same(entry.getMstrRemarks(), candidate.getMstrRemarks())
				&& same(entry.getMstrText(), candidate.getMstrText())
				&& same(entry.getMstrLog(), candidate.getMstrLog());
	}

	private static boolean same(String first, String second) {
		return first == null ? second == null : first.equalsIgnoreCase(second);
	}

	/**
	 * A query placeholder for an IPv4 address, such as A.B.C.D: four parts separated by dots
	 */
	private static boolean isAddressPlaceholder(String queryWord) {
		return queryWord != null && queryWord.split("\\.").length == 4;
	}

	private static boolean isIpAddress(String word) {
		if (word == null || word.length() == 0) {
			return false;
		}
		try {
			return Validate.isABCD(word);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Words after index from joined with spaces; null when there are none
	 */
	private static String joinFrom(String[] words, int from) {
		if (words.length <= from) {
			return null;
		}
		StringBuilder text = new StringBuilder();
		for (int i = from; i < words.length; i++) {
			if (text.length() > 0) {
				text.append(' ');
			}
			text.append(words[i]);
		}
		return text.toString();
	}

	private static int toInt(String word) {
		try {
			return Integer.parseInt(word.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * A port number, or the number of a port name that AccessListUtility shows by name
	 */
	private static int toPort(String word) {
		String name = word.toLowerCase(Locale.ENGLISH);
		if ("ftp-data".equals(name)) {
			return 20;
		} else if ("ftp".equals(name)) {
			return 21;
		} else if ("ssh".equals(name)) {
			return 22;
		} else if ("telnet".equals(name)) {
			return 23;
		} else if ("www".equals(name)) {
			return 80;
		} else if ("pop3".equals(name)) {
			return 110;
		} else if ("https".equals(name)) {
			return 443;
		}
		return toInt(word);
	}

	/**
	 * Source or destination of a row
	 */
	private static class Endpoint {
		String address = null;
		String wildcard = null;
		String operator = null;
		int port = 0;
	}

	/**
	 * Walks the words of a command
	 */
	private static class Cursor {
		private final String[] words;
		private int position;

		Cursor(String[] words, int position) {
			this.words = words;
			this.position = position;
		}

		boolean hasNext() {
			return position < words.length;
		}

		String peek() {
			return words[position];
		}

		String next() {
			return words[position++];
		}
	}
}
