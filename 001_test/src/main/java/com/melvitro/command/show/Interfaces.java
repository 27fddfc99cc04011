/*
 * Provides helpers for interface commands: how long a string's prefix match is against a list,
 * ordering of port names by letter and number, and finding the interface whose IP or full name
 * equals a tunnel's source. The methods do not call one another; each works only from its
 * arguments, plus the router's CLI design flag in the lookup.
 */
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

public class Interfaces extends AncestorCommand implements Serializable {

	// Returns the length of the longest common prefix between str and any entry of arrLst.
	public int findWrongPosition(ArrayList<String> arrLst, String str) {
		ArrayList NewArrLst = new ArrayList<String>();
		for (int i = 0; i < arrLst.size(); i++) {
			String CmdToMatch = arrLst.get(i)+"";
			String CmdMatchedYet = "";
			int loopLength = 0;
			// Compares only up to the shorter length, so for list "show", "shutdown" and str "shx"
			// both entries give "sh" and the result is 2.
			if(CmdToMatch.length() < str.length()) loopLength = CmdToMatch.length();
			else loopLength = str.length();
			for (int j = 0; j < loopLength; j++) {
				if (str.charAt(j) == CmdToMatch.charAt(j)) {
					CmdMatchedYet += str.charAt(j) + "";
				} else {
					break;
				}
			}
			NewArrLst.add(CmdMatchedYet);
		}

		int Position = 0, len = 0;
		for (int i = 0; i < NewArrLst.size(); i++) {
			len = (NewArrLst.get(i)+"").length();
			// The strict comparison keeps the first of equally long matches; arrLst must not be
			// empty, since get(Position) is read even when no entry was scanned.
			if (len > (NewArrLst.get(Position)+"").length())
				Position = i;
		}
		return (NewArrLst.get(Position)+"").length();
	}
	// Groups port names by their first letter and emits them ordered by port number; a name
	// starting with 'v' flushes the pending group before it is added itself.
	private ArrayList<String> sortInterfacePorts(TreeSet<String> strPortSet) {

		Iterator<String> iter = strPortSet.iterator();
		TreeSet<Integer> intSet = new TreeSet<Integer>();
		ArrayList<String> oderedSet = new ArrayList<String>();
		String prevPrefix=null;            
		while (iter.hasNext()) {
			String orderKey = iter.next();
			String prefix=null;
			int num=0;
			// Because the input TreeSet is sorted as strings, names sharing a first letter arrive
			// together, so one pending number set per letter is enough.
			if (orderKey.charAt(0) != 'v') {

				String spliAarr[] = orderKey.split("/");
				prefix = spliAarr[0].charAt(0) + "";

				if (!orderKey.startsWith("p")) {
					// Non-'p' names need a numeric part after the first '/', e.g. "e0/3" gives 3;
					// 'p' names use only their last character, so numbers above 9 are not read
					// whole.
					num = Integer.parseInt(spliAarr[1]);
				} else {
					num = Integer.parseInt(orderKey.substring(orderKey.length()-1));
				}


				// A change of letter flushes the previous group in numeric order before the new
				// number starts a fresh set.
				if (prevPrefix!= null && !prefix.equals(prevPrefix)) {
					Iterator<Integer> itera = intSet.iterator();

					while (itera.hasNext()) {
						// Rebuilt as letter + "0/" + number, e.g. "e0/2" and "e0/1" give "e0/1",
						// "e0/2"; 'p' groups use "o" instead of "0/".
						String strValueToAdd = prevPrefix + (prevPrefix.charAt(0) == 'p' ? "o" : "0/")
								+ itera.next();
						oderedSet.add(strValueToAdd);
					}
					intSet = new TreeSet<Integer>();
					intSet.add(num);
					prevPrefix = prefix;
				} else {
					prevPrefix = prefix;
					intSet.add(num);
				}

			}

			// 'v' names are appended unchanged; prevPrefix is kept, and the set is empty when no
			// earlier name set it, so the charAt call is not reached.
			if (orderKey.charAt(0) == 'v') {
				Iterator<Integer> itera = intSet.iterator();
				while (itera.hasNext()) {
					String strValueToAdd =null;
					if(prevPrefix.charAt(0) == 'p'){
						strValueToAdd = prevPrefix + "o" + itera.next();	
					}
					else strValueToAdd = prevPrefix + "0/" + itera.next();
					oderedSet.add(strValueToAdd);
				}
				intSet = new TreeSet<Integer>();
				oderedSet.add(orderKey);
			}

		}
		

		// Flushes the last pending group; for an empty input the set is empty and nothing is
		// added.
		Iterator<Integer> lastItera = intSet.iterator();
		while (lastItera.hasNext()) {
			oderedSet.add(prevPrefix + (prevPrefix.charAt(0) == 'p' ? "o" : "0/") + lastItera.next());
		}
			return oderedSet;

		}

	private InterfaceVO searchForEquivalentInterface(Router activeRouter,HashMap<String, InterfaceVO> ports, TunnelVO tunnelVO) {
		Iterator<String> iterat =ports.keySet().iterator();
		String key = null;
		String sourceIP = tunnelVO.getTunnelSourceIP();
		// When the source IP is "UNKNOWN", the source name is matched instead, against IPs and
		// full interface names alike.
		if(sourceIP.equalsIgnoreCase("UNKNOWN")){
		sourceIP=tunnelVO.getTunnelSourceName();
		}
		while(iterat.hasNext()){
			key=iterat.next();
			InterfaceVO interfaceVO = ports.get(key);
			// Requires "up" status only while the CLI is in set-command mode; blank IPs and names
			// containing "Tunnel" never match.
			if((!activeRouter.getCliDesign().inSetCommand ||interfaceVO.getStatus().equalsIgnoreCase("up")) 			
			&& !interfaceVO.getIp().equalsIgnoreCase("") &&
			!interfaceVO.getMstrName().contains("Tunnel") &&
			(interfaceVO.getIp().equalsIgnoreCase(sourceIP) || 
			interfaceVO.getLocalInterfaceFullName().equalsIgnoreCase(sourceIP))){
			return interfaceVO;
			}
			// Sub-interfaces must always be up, and a matching sub-interface returns its parent,
			// not itself.
			Map<String, InterfaceVO> subInterfaceMap = interfaceVO.getSubInfMap();
			if(subInterfaceMap!=null) {
			Iterator<String> subItr = subInterfaceMap.keySet().iterator();
			while(subItr.hasNext()){
				InterfaceVO subInterfaceVO =  subInterfaceMap.get(subItr.next());
				if( subInterfaceVO.getStatus().equalsIgnoreCase("up") &&
				!subInterfaceVO.getIp().equals("") && !subInterfaceVO.getIp().equalsIgnoreCase("") && !subInterfaceVO.getMstrName().contains("Tunnel") &&	(subInterfaceVO.getIp().equalsIgnoreCase(sourceIP) 
				|| subInterfaceVO.getLocalInterfaceFullName().equalsIgnoreCase(sourceIP)))
				{
				return interfaceVO;
				}
			}

			}

		}
		// Null means no match; with several matches, the HashMap's iteration order decides which
		// is returned.
		return null;
	}
	
}
