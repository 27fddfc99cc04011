package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.TunnelVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

/**
 * Interfaces command. Holds helpers for matching command text against a list of
 * entries, sorting interface port names into order, and finding the interface
 * that matches a tunnel's source address.
 */
public class Interfaces extends AncestorCommand implements Serializable {

	/**
	 * Returns the length of the longest common prefix between {@code str} and any
	 * entry of {@code arrLst}.
	 */
	public int findWrongPosition(final ArrayList<String> arrLst, final String str) {
		// arrLst must not be empty, or the final get(0) throws. For example, str "show" against
		// "shut" and "sh" gives prefixes "sh" and "sh", so the result is 2.
		final ArrayList NewArrLst = new ArrayList();
		final int len = 0;
		final int Position = 0;
		for (int i = 0; i < arrLst.size(); i++) {
			final String CmdToMatch = "" + arrLst.get(i);
			String CmdMatchedYet = "";
			int loopLength = 0;

			if (CmdToMatch.length() < str.length()) {
				loopLength = CmdToMatch.length();
			} else {
				loopLength = str.length();
			}

			for (int j = 0; j < loopLength; j++) {
				if (str.charAt(j) == CmdToMatch.charAt(j)) {
					CmdMatchedYet = CmdMatchedYet + str.charAt(j);
				} else {
					break;
				}
			}
			NewArrLst.add(CmdMatchedYet);
		}
		int Position_new = Position;
		int len_new = len;
		// Strict > keeps the earliest entry when several prefixes tie for the longest length.
		for (int i = 0; i < NewArrLst.size(); i++) {
			len_new = ("" + NewArrLst.get(i)).length();
			if (len_new > ("" + NewArrLst.get(Position_new)).length()) {
				Position_new = i;

			}
		}
		return ("" + NewArrLst.get(Position_new)).length();
	}

	/**
	 * Groups the port names by their first character and emits each group's port
	 * numbers in ascending order; a group is written out when the next group starts
	 * or when a name starting with 'v' is reached, which is then appended as is.
	 *
	 * @param strPortSet port names to order
	 * @return the ordered port names
	 */
	private ArrayList<String> sortInterfacePorts(final TreeSet<String> strPortSet) {
		// A TreeSet yields names in lexicographic order, so names sharing a first letter arrive
		// together and each letter forms one group.
		final Iterator<String> iter = strPortSet.iterator();
		TreeSet<Integer> intSet = new TreeSet<Integer>();
		final ArrayList<String> oderedSet = new ArrayList<String>();
		String orderKey;
		String preeSame = null;
		while (iter.hasNext()) {
			orderKey = iter.next();
			String same = null;
			int num = 0;

			if (orderKey.charAt(0) != 'v') {
				final String[] spliAarr = orderKey.split("/");
				// Only the first letter is kept, and "0/" is rebuilt on output, so "g0/3" becomes
				// group "g" with number 3 and is written back as "g0/3".
				same = spliAarr[0].charAt(0) + "";
				if (!orderKey.startsWith("p")) {
					num = Integer.parseInt(spliAarr[1]);
				} else {
					// Only the last character is read, so 'p' names carry a single-digit number.
					num = Integer.parseInt(orderKey.substring(orderKey.length() - 1));
				}
				if (preeSame == null) {
					preeSame = same;
					intSet.add(num);
				} else {
					if (!same.equals(preeSame)) {
						final Iterator<Integer> itera = intSet.iterator();
						while (itera.hasNext()) {
							final String strValueToAdd = (preeSame) + "0/" + itera.next();
							oderedSet.add(strValueToAdd);
						}
						intSet = new TreeSet<Integer>();
						intSet.add(num);
						preeSame = same;
					} else {
						preeSame = same;
						intSet.add(num);
					}
				}
			} 
			if (orderKey.charAt(0) == 'v') {

				// If the first name starts with 'v', intSet is still empty, so the null preeSame
				// is never read.
				final Iterator<Integer> itera = intSet.iterator();
				while (itera.hasNext()) {
					String strValueToAdd = null;
					if (preeSame.charAt(0) == 'p') {
						strValueToAdd = (preeSame) + "o" + itera.next();
					} else {
						strValueToAdd = (preeSame) + "0/" + itera.next();
					}
					oderedSet.add(strValueToAdd);
				}
				intSet = new TreeSet<Integer>();
				oderedSet.add(orderKey);
			}
		}
		return oderedSet;
	}

	/**
	 * Returns the parent interface whose own address or sub-interface matches the tunnel source.
	 * HashMap order decides which match wins when several exist. Returns null when none matches.
	 */
	private InterfaceVO searchForEquivalentInterface(final Router activeRouter, final HashMap<String, InterfaceVO> ports, final TunnelVO tunnelVO) {
		final Iterator<String> iterat = ports.keySet().iterator();
		String key = null;
		String sourceIP = tunnelVO.getTunnelSourceIP();
		if (sourceIP.equalsIgnoreCase("UNKNOWN"))
			sourceIP = tunnelVO.getTunnelSourceName();
		while (iterat.hasNext()) {
			key = iterat.next();
			final InterfaceVO interfaceVO = ports.get(key);
			// Parent status matters only while inSetCommand is true, but sub-interfaces must
			// always be up.
			if ((!activeRouter.getCliDesign().inSetCommand || interfaceVO.getStatus().equalsIgnoreCase("up")) && !interfaceVO.getIp().equalsIgnoreCase("") && !interfaceVO.getMstrName().contains("Tunnel")
					&& (interfaceVO.getIp().equalsIgnoreCase(sourceIP) || interfaceVO.getLocalInterfaceFullName().equalsIgnoreCase(sourceIP))) {
				return interfaceVO;
			}
			final Map<String, InterfaceVO> subInterfaceMap = interfaceVO.getSubInfMap();
			if (subInterfaceMap != null) {
				final Iterator<String> subItr = subInterfaceMap.keySet().iterator();
				while (subItr.hasNext()) {
					final InterfaceVO subInterfaceVO = subInterfaceMap.get(subItr.next());
					if (subInterfaceVO.getStatus().equalsIgnoreCase("up") && !subInterfaceVO.getIp().equals("") && !subInterfaceVO.getIp().equalsIgnoreCase("") && !subInterfaceVO.getMstrName().contains("Tunnel")
							&& (subInterfaceVO.getIp().equalsIgnoreCase(sourceIP) || subInterfaceVO.getLocalInterfaceFullName().equalsIgnoreCase(sourceIP))) {
						return interfaceVO;
					}
				}
			}
		}
		return null;
	}

}
