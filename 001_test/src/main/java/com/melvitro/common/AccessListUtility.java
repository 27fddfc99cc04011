/*
 * Turns a router's stored access lists into the text its command line shows, and checks proposed
 * list names. The constructor takes the key-to-entries map from the device when it is a Router.
 * Each display path first calls getOrderofIndexACL, which sorts a list's Access_listVO entries by
 * command index in place, so the router's lists stay reordered afterwards. The show-style public
 * methods pick lists by numeric key range or by the type recorded in getApdAccessListKeys, format
 * them through showOrderAclAll or an inline copy of it into one StringBuffer, pass the text to the
 * CLI design's createPrompt, and then reset the topology prompt to host name plus device prompt.
 * The ForShRunning methods instead append a configuration-style rendering to a buffer the caller
 * owns and leave the prompt alone.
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

/**
 * AccessListUtility is used to show AccessList configured 
 * which have access conditions(permit or deny) .And used to create
 * prompt for the corresponding Commands
 * Also provides the String format of AccessList Details which is called
 * by showruuning command.
 *
 */
public class AccessListUtility implements Serializable {
	/**
	 * Records key or name strings that fail integer parsing; after such a failure the code logs it
	 * and carries on.
	 */
	private static final Logger LOGGER = Logger
			.getLogger(AccessListUtility.class.getName());
	// Numbered lists print in number order; keys such as "1" and "01" stay apart.
	private static final Comparator<String> NUMBER_ORDER = new Comparator<String>() {
		// Integer.valueOf throws NumberFormatException for a non-numeric key, so only keys that
		// already parsed as integers may go into a map built with this comparator; the number
		// selectors add a key only after new Integer(key) has succeeded. Example: "9" and "10"
		// compare as 9 < 10, so "9" sorts first, where plain string order would put "10" first.
		public int compare(String a, String b) {
			int c = Integer.valueOf(a).compareTo(Integer.valueOf(b));
			// When the values tie, as for "1" and "01", string order decides: "01" < "1", so "01"
			// is placed first and neither key replaces the other in a TreeMap.
			return c != 0 ? c : a.compareTo(b);
		}
	};
	/**
	 * Assigned only when the device passed to the constructor is a Router; it stays null
	 * otherwise. The display and selection methods read it, or the map taken from it, without a
	 * check.
	 */
	Router activeRouter = null;
	
	/** mudActiveDevice is used to store Current Device*/
	Device mudActiveDevice = null;
	/** apdAccess_map is used to store apdAccess_map HashMap*/
	Map<String, ArrayList> apdAccess_map = null;
	
	/**
	 * AccessListUtility  Constructor .It Assign the Active device that is
	 * passed as  parameter to local variable mudActiveDevice.
	 */
	public AccessListUtility(Device audActiveDevice) {
		mudActiveDevice = audActiveDevice;
		// Only a Router supplies access lists here; for any other device both activeRouter and
		// apdAccess_map keep their null defaults.
		if (mudActiveDevice instanceof Router) {
			activeRouter = (Router) mudActiveDevice;
			// Keys are list identifiers held as strings, either a number such as "10" or a name.
			// Each value is a raw ArrayList of Access_listVO entries, and the methods below sort
			// these lists in place rather than working on copies.
			apdAccess_map = activeRouter.getApdAccessList();
		}
	}

	/**
	 * Scratch map filled by getOrderofIndexACL. Each call replaces it, so afterwards it holds only
	 * the entries of the list ordered last, and no other method reads it.
	 */
	Map<Integer,Access_listVO> orderACL =null;
	
	/**
	 * getOrderofIndexACL is used to get Order wise Access list,
	 * arranged based on Acess list Index number
	 * @aalAccessList:This object is ArrayList which contains all access
	 * list details which has to be arranged depending on index number.
	 */
	private void getOrderofIndexACL(ArrayList aalAccessList){
		
		int size=aalAccessList.size();
		// A TreeMap keyed by command index returns the entries in ascending index order when its
		// key set is walked below.
		orderACL=new TreeMap<Integer, Access_listVO>();
		
		for(int i=0;i<size;i++){
			
			// Every element must be a non-null Access_listVO, since the cast and the index read on
			// the next line are done without a check.
			Access_listVO ausdAccess_listVO=(Access_listVO)aalAccessList.get(i);	
			// Entries that share an index collapse to the last one put. Example: entries A(30),
			// B(10), C(30) leave the map as {10:B, 30:C}, so A is not in the list once it is
			// rebuilt.
			orderACL.put(ausdAccess_listVO.getMaCommandIndexNo(), ausdAccess_listVO);
		}
		// Clearing and refilling the same list object, instead of returning a new one, is what
		// reorders the list still held in apdAccess_map. The callers rely on this side effect and
		// pass that same list on to the formatters.
		aalAccessList.clear();
		// Keys come out ascending, so a list holding B(30), A(10) is refilled as A, B.
		for (Integer  index : orderACL.keySet()) {
			aalAccessList.add(orderACL.get(index));
		}
	}
	
	/**
	 * getStdNumberOrderoACL is used to get standard numbered Access list (1-99)
	 * @sb:This StringBuffer sb is used to carry Access List details
	 * which is to be printed on cli for the particular Device.
	 * 
	 * And this method is called from getAllAccessList(-) and this method calls
	 * getOrderofIndexACL(-), showOrderAclAll(-,-,-)
	 */
	
	private void getStdNumberOrderoACL(StringBuffer sb){
		ArrayList aalAccessList = null;
		// Walks every key of the router's map, not only the numbered ones.
		Iterator iterator = apdAccess_map.keySet().iterator();
		String key = null;
		// NUMBER_ORDER makes "9" print before "10". Non-numeric keys would make that comparator
		// throw, but they never reach this map because the parse below fails first.
		Map<String,ArrayList> aclList=new TreeMap<String, ArrayList>(NUMBER_ORDER);
		ArrayList list=new ArrayList();
		
		while (iterator.hasNext()) {
			key = iterator.next().toString();
			aalAccessList = apdAccess_map.get(key);
			// Sorting happens before the range test, so named and out-of-range lists are also
			// reordered in place even though they are not printed here.
			getOrderofIndexACL(aalAccessList);
			
			try{
				
			// A named key such as "LAB" throws NumberFormatException here; the catch below logs it
			// and the key is skipped.
			Integer aclkey=new Integer(key);
			// The range is inclusive: keys "1" and "99" are kept, while "0" and "100" are not.
			if(aclkey>=1 && aclkey<=99){
				aclList.put(key, aalAccessList);
			}
			
			}catch(Exception e){
				// Logging and moving on means one named key does not end the loop over the
				// remaining keys.
				LOGGER.error(e+ e.getMessage());
			}
			
		}
		// Lists come out in numeric key order, and showOrderAclAll appends each one to sb.
		for(String keyAcl:aclList.keySet()){
			
			aalAccessList=aclList.get(keyAcl);
			showOrderAclAll(aalAccessList,keyAcl,sb);
		}
	}

	
	/** 
	 * getStdNamedOrderoACL is used to get Order wise standard named Access list,
	 * arranged based on Acess list Name
	 * @sb:This StringBuffer sb is used to carry Access List details
	 * which is to be printed on cli for the particular Device.
	 * 
	 * And this method is called from getAllAccessList(-) and this method calls
	 * getOrderofIndexACL(-), showOrderAclAll(-,-,-)
	 */
	private void getStdNamedOrderoACL(StringBuffer sb){
		
		ArrayList aalAccessList = null;
		Iterator iterator = apdAccess_map.keySet().iterator();
		String key = null;
		Object type = null;
		// Natural String order is case-sensitive: "Zeta" sorts before "alpha" because upper-case
		// letters have lower character codes.
		Map<String,ArrayList> aclList=new TreeMap<String, ArrayList>();
		
		while (iterator.hasNext()) {
			key = iterator.next().toString();
			// The type string recorded for the key decides selection. A key with no recorded type
			// is left out, and its list is not reordered.
			type = activeRouter.getApdAccessListKeys().get(key);
			// The match ignores case, so "Standard" and "STANDARD" both qualify. Numeric keys are
			// not excluded: any key recorded as standard is selected here, whatever its form.
			if (type != null && type.toString().equalsIgnoreCase("standard")) {
			aalAccessList = apdAccess_map.get(key);
			// Only the selected lists are reordered in this method, unlike the number selectors,
			// which reorder every list.
			getOrderofIndexACL(aalAccessList);
			aclList.put(key, aalAccessList);
			}
		}
		
		// Each selected list is appended to sb in name order.
		for(String aclKey:aclList.keySet()){
			
			aalAccessList=aclList.get(aclKey);
			showOrderAclAll(aalAccessList,aclKey,sb);
		}
		
	}

	
	/**
	 * getExtNamedOrderoACL is used to get Order wise Extended named Access list,
	 * arranged based on Acess list Name
	 * @sb:This StringBuffer sb is used to carry Access List details
	 * which is to be printed on cli for the particular Device.
	 * 
	 * And this method is called from getAllAccessList(-) and this method calls
	 * getOrderofIndexACL(-), showOrderAclAll(-,-,-)
	 */
	private void getExtNamedOrderoACL(StringBuffer sb){
		
		ArrayList aalAccessList = null;
		Iterator iterator = apdAccess_map.keySet().iterator();
		String key = null;
		Object type = null;
		// Natural, case-sensitive String order decides the order in which the named lists are
		// printed.
		Map<String,ArrayList> aclList=new TreeMap<String, ArrayList>();
		
		while (iterator.hasNext()) {
			key = iterator.next().toString();
			// A key with no recorded type is skipped, and its list is not reordered.
			type = activeRouter.getApdAccessListKeys().get(key);
			// Only keys whose recorded type equals "extended", ignoring case, are gathered,
			// numeric keys included.
			if (type != null && type.toString().equalsIgnoreCase("extended")) {
			aalAccessList = apdAccess_map.get(key);
			getOrderofIndexACL(aalAccessList);
			aclList.put(key, aalAccessList);
			}
		}
		// The selected lists are formatted one after another into the shared sb.
		for(String aclKey:aclList.keySet()){
			
			aalAccessList=aclList.get(aclKey);
			showOrderAclAll(aalAccessList,aclKey,sb);
		}
	}
	
	/**
	 * getExtNumberOrderoACL is used to get Extended Numbered Access list (100-199)
	 * @sb:This StringBuffer sb is used to carry Access List details
	 * which is to be printed on cli for the particular Device.
	 * And this method is called from getAllAccessList(-) and this method calls
	 * getOrderofIndexACL(-), showOrderAclAll(-,-,-)
	 */
	private void getExtNumberOrderoACL(StringBuffer sb){
		ArrayList aalAccessList = null;
		// Walks every key of the map, as the standard number selector does.
		Iterator iterator = apdAccess_map.keySet().iterator();
		String key = null;
		// Numeric ordering here puts "100" before "150" and "150" before "199".
		Map<String,ArrayList> aclList=new TreeMap<String, ArrayList>(NUMBER_ORDER);
		ArrayList list=new ArrayList();
		
		while (iterator.hasNext()) {
			key = iterator.next().toString();
			aalAccessList = apdAccess_map.get(key);
			// Every list is reordered before the range test, including ones that are not printed
			// here.
			getOrderofIndexACL(aalAccessList);
			
			try{
				
				// Non-numeric keys throw here and are handled in the catch block, which leaves
				// them out of this group.
				Integer aclkey=new Integer(key);	
				// The inclusive range 100 to 199 keeps "100" and "199" and drops "99" and "200".
				if(aclkey>=100 && aclkey<=199){
					aclList.put(key, aalAccessList);
				}
			
			}catch(Exception e){
				// The failure is logged and the loop continues with the next key.
				LOGGER.error(e+ e.getMessage());
			}
			
		}
		// The lists are appended in numeric key order through showOrderAclAll.
		for(String keyAcl:aclList.keySet()){
			
			aalAccessList=aclList.get(keyAcl);
			showOrderAclAll(aalAccessList,keyAcl,sb);
		}
	}
	
	
	/**
	 * getAllAccessList is used to get Order wise all Access list
	 * And this method calls getStdNumberOrderoACL(-) getStdNamedOrderoACL(-) 
	 * getExtNumberOrderoACL(-) getExtNamedOrderoACL(-) then it Creates  
	 * Prompt with corresponding command.
	 * @topology:its prompt is reset to the host name and prompt of the device.
	 */
	public void getAllAccessList(Topology topology) {
		// One buffer collects all four groups, so the device prints them in a single createPrompt
		// call.
		StringBuffer sb = new StringBuffer();
		// The order of these four calls fixes the display order: standard numbered, standard
		// named, extended numbered, extended named.
		getStdNumberOrderoACL(sb);
		getStdNamedOrderoACL(sb);
		getExtNumberOrderoACL(sb);
		getExtNamedOrderoACL(sb);

		// The full text goes to the router's CLI design in one call; the text is empty when no
		// lists are selected.
		activeRouter.getCliDesign().createPrompt(sb.toString());
		// The prompt is reset after printing, so the next command line shows the host name
		// followed by the device's current prompt.
		topology.mstrPrompt = mudActiveDevice.getHostname()
				+ mudActiveDevice.getPrompt();
	}


/**
 * getIPV6AccessList is used to get Order wise all Access list
 * And this method calls  getIPv6NumberOrderoACL(-), getIPv6NamedOrderoACL(-)
 * then it Creates Prompt.
 * @topology:its prompt is reset to the host name and prompt of the device.
 */
public void getIPV6AccessList(Topology topology) {

	
	// A fresh buffer on each call means output from earlier commands is never repeated.
	StringBuffer sb = new StringBuffer();
	// Numbered IPv6 lists are written before the named ones.
	getIPv6NumberOrderoACL(sb);
	getIPv6NamedOrderoACL(sb);

	// The text is printed first, and then the topology prompt is reset, as in getAllAccessList.
	activeRouter.getCliDesign().createPrompt(sb.toString());
	topology.mstrPrompt = mudActiveDevice.getHostname()
			+ mudActiveDevice.getPrompt();
	
}
	
/**
 * showOrderAclAll is used to format an Access list which contains all access condition
 * and its attributes then Appends the values into the sb
 * @aalAccessList : calls an object of ArrayList which has value of Access List
 * @key : key of the Access list, shown when the list is empty
 * @sb:This StringBuffer sb is used to carry Access List details
 * which is to be printed on cli for the particular Device.
 */
	private void showOrderAclAll(ArrayList aalAccessList, String key,StringBuffer sb) {
		
		// These locals are reassigned from each entry inside the loop below and then read by the
		// branch that matches the entry.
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
		// aaTempAccessListNo and mstrTemlAccessListName remember the last header written, so a
		// header appears only when the number or name changes between consecutive entries. Because
		// they start at 0 and null, the first entry always writes its header.
		String mstrTemlAccessListName = null;
		int aaTempAccessListNo = 0;
		int size = aalAccessList.size();
		
		// An empty list still gets a header line chosen from the type recorded for its key. The
		// match is exact and case-sensitive, so a type recorded as "Standard", or no recorded type
		// at all, writes nothing.
		if (size == 0) {
			if (activeRouter.getApdAccessListKeys().get(key) != null
					&& activeRouter.getApdAccessListKeys().get(key).equals("extended")) {
				sb.append(" Extended IP access list " + key + "\n");
			} else if (activeRouter.getApdAccessListKeys().get(key) != null
					&& activeRouter.getApdAccessListKeys().get(key).equals("standard")) {
				sb.append(" Standard IP access list " + key + "\n");
			} else if (activeRouter.getApdAccessListKeys().get(key) != null
					&& activeRouter.getApdAccessListKeys().get(key).equals("ipv6")) {
				sb.append(" IPV6 access list " + key + "\n");

			}

		}

		String astrAccessListType = null;
		// For an empty list the loop does not run, so only the header above is written.
		for (int i = 0; i < size; i++) {
			
			Access_listVO ausdAccess_listVO = (Access_listVO) aalAccessList.get(i);
			// Null entries are skipped outright and add no newline.
			if (ausdAccess_listVO != null) {
				maCommandIndex = ausdAccess_listVO.getMaCommandIndexNo();
				maAccessListNumber = ausdAccess_listVO.getMaAccessListNumber();
				mstrPermission = ausdAccess_listVO.getMstrPermission();
				mstrSource = ausdAccess_listVO.getMstrSource();
				mstrSourceWildCard = ausdAccess_listVO.getMstrSourceWildCard();
				mstrDestination = ausdAccess_listVO.getMstrDestination();
				mstrDestinationWildCard = ausdAccess_listVO.getMstrDestinationWildCard();
				maSourcePort = ausdAccess_listVO.getMaSourcePort();
				maDestinationPort = ausdAccess_listVO.getMaDestinationPort();
				maTcp = ausdAccess_listVO.getMaTcp();
				mstrRemarks = ausdAccess_listVO.getMstrRemarks();
				mstrText = ausdAccess_listVO.getMstrText();
				mstrSourceOperator = ausdAccess_listVO.getMstrSourceOperator();
				mstrDestinationOperator = ausdAccess_listVO.getMstrDestinationOperator();
				maProtocolNo = ausdAccess_listVO.getMaProtocolNo();
				astrAccessListType = ausdAccess_listVO.getMstrAccessListType();
				mstrAccessListName = ausdAccess_listVO.getMstrAccessListName();
				mstrSourceip = ausdAccess_listVO.getMstrSourceip();
				
				// The number ranges are tested before the type string, so an entry numbered 1 to
				// 199 is formatted by its number whatever its recorded type. Only entries outside
				// those ranges reach the type branches.
				if (maAccessListNumber >= 1 && maAccessListNumber <= 99) {
					// A new header is written each time the list number differs from the previous
					// entry's, starting with the first entry.
					if (maAccessListNumber != aaTempAccessListNo) {
						sb.append(" Standard IP access list " + maAccessListNumber + "\n");
						aaTempAccessListNo = maAccessListNumber;
					}
					if (mstrPermission != null) {
						// Standard numbered lines start with a tab and the command index, e.g.
						// "\t10 permit ".
						sb.append("\t" + maCommandIndex);
						sb.append(" " + mstrPermission + " ");
						// With no wildcard, a stored source IP is written on its own after a
						// space.
						if (mstrSourceWildCard == null && mstrSourceip != null) {
							sb.append(" " + mstrSourceip);
						}

						// mstrSource must be non-null whenever a wildcard is set, since it is
						// compared below without a null check.
						if (mstrSourceWildCard != null) {
							if (!mstrSource.equalsIgnoreCase("host")
									&& mstrSourceWildCard.trim().equalsIgnoreCase("255.255.255.255")) {
								sb.append("any ");
							} else if (!mstrSource.equalsIgnoreCase("host")
									&& mstrSourceWildCard.trim().equalsIgnoreCase("0.0.0.0")) {
								sb.append(mstrSource + " ");
							} else if (mstrSource.equalsIgnoreCase("host")) {
								// For a "host" entry the wildcard field holds the host address, so
								// that address is written in place of the word host.
								sb.append(mstrSourceWildCard);
							} else {
								sb.append(mstrSource + ", wildcard bits " + mstrSourceWildCard);
							}
						} else if (mstrSource.equalsIgnoreCase("any")) {
							// With no wildcard, only a source of "any" adds text here; other
							// sources rely on the source IP written above.
							sb.append(mstrSource);
						}

					}

				} else if (maAccessListNumber >= 100 && maAccessListNumber <= 199) {
					// The extended branch shares aaTempAccessListNo with the standard branch, so a
					// switch between number ranges inside one list writes a new header.
					if (maAccessListNumber != aaTempAccessListNo) {
						sb.append(" Extended IP access list " + maAccessListNumber + "\n");
						aaTempAccessListNo = maAccessListNumber;
					}
					if (mstrPermission != null) {
						// Extended lines put two spaces after the index, e.g. "\t101  permit".
						sb.append("\t" + maCommandIndex + "  " + mstrPermission);
						// Without a protocol, nothing is written after the permission, not even
						// the source or destination.
						if (maTcp != null) {
							sb.append(" " + maTcp);
							if (mstrSource != null) {
								if (mstrSourceWildCard != null) {
									if (!mstrSource.equalsIgnoreCase("host")
											&& mstrSourceWildCard.trim().equalsIgnoreCase("255.255.255.255")) {
										sb.append(" any");
									} else if (!mstrSource.equalsIgnoreCase("host")
											&& mstrSourceWildCard.trim().equalsIgnoreCase("0.0.0.0")) {
										sb.append(" " + mstrSource);

									} else {
										sb.append(" " + mstrSource + " " + mstrSourceWildCard);
									}
								} else {
									sb.append(" any");
								}
								// A port is written only when an operator is set and the port is
								// nonzero. Ports 20, 21, 23, 80 and 110 are written as ftp-data,
								// ftp, telnet, www and pop3, and others as the number: operator
								// "eq" with port 80 gives " eq www", and with 8080 gives " eq
								// 8080".
								if (mstrSourceOperator != null && maSourcePort != 0) {
									if (maSourcePort == 20) {
										sb.append(" " + mstrSourceOperator + " " + "ftp-data");
									} else if (maSourcePort == 21) {
										sb.append(" " + mstrSourceOperator + " " + "ftp");
									} else if (maSourcePort == 23) {
										sb.append(" " + mstrSourceOperator + " " + "telnet");
									} else if (maSourcePort == 80) {
										sb.append(" " + mstrSourceOperator + " " + "www");
									} else if (maSourcePort == 110) {
										sb.append(" " + mstrSourceOperator + " " + "pop3");
									} else {
										sb.append(" " + mstrSourceOperator + " " + maSourcePort);
									}
								}
							}
							// The destination is tested independently of the source, so it is
							// written even when mstrSource is null.
							if (mstrDestination != null) {
								if (mstrDestinationWildCard != null) {
									if (!mstrDestination.equalsIgnoreCase("host")
											&& mstrDestinationWildCard.trim().equalsIgnoreCase("255.255.255.255")) {
										sb.append(" any");
									} else if (!mstrDestination.equalsIgnoreCase("host")
											&& mstrDestinationWildCard.trim().equalsIgnoreCase("0.0.0.0")) {
										sb.append(" " + mstrDestination + " ");

									} else {
										sb.append(" " + mstrDestination + " " + mstrDestinationWildCard);
									}
								} else {

									sb.append(" any");
								}

								// The destination port uses the same operator test and name
								// mapping as the source port.
								if (mstrDestinationOperator != null && maDestinationPort != 0) {
									if (maDestinationPort == 20) {
										sb.append(" " + mstrDestinationOperator + " " + "ftp-data");
									} else if (maDestinationPort == 21) {
										sb.append(" " + mstrDestinationOperator + " " + "ftp");
									} else if (maDestinationPort == 23) {
										sb.append(" " + mstrDestinationOperator + " " + "telnet");
									} else if (maDestinationPort == 80) {
										sb.append(" " + mstrDestinationOperator + " " + "www");
									} else if (maDestinationPort == 110) {
										sb.append(" " + mstrDestinationOperator + " " + "pop3");
									} else {
										sb.append(" " + mstrDestinationOperator + " " + maDestinationPort);
									}
								}
							}

						}
					}
				} else if (astrAccessListType.equalsIgnoreCase("extended")) {
					// Entries outside both number ranges need a non-null type and name, since both
					// are dereferenced without checks. equalsIgnoreCase(null) is false, so the
					// first named entry always writes its header.
					if (!mstrAccessListName.equalsIgnoreCase(mstrTemlAccessListName)) {

						sb.append(" Extended IP access list " + mstrAccessListName + "\n");
						mstrTemlAccessListName = mstrAccessListName;	
					}
					// From here on the layout matches the numbered extended branch; only the
					// header text uses the list name.
					if (mstrPermission != null) {
						sb.append("\t" + maCommandIndex + "  " + mstrPermission);
						if (maTcp != null) {
							sb.append(" " + maTcp);
							if (mstrSource != null) {
								if (mstrSourceWildCard != null) {
									if (!mstrSource.equalsIgnoreCase("host")
											&& mstrSourceWildCard.trim().equalsIgnoreCase("255.255.255.255")) {
										sb.append(" any");
									} else if (!mstrSource.equalsIgnoreCase("host")
											&& mstrSourceWildCard.trim().equalsIgnoreCase("0.0.0.0")) {
										sb.append(" " + mstrSource);

									} else {
										sb.append(" " + mstrSource + " " + mstrSourceWildCard);
									}
								} else {
									sb.append(" any");
								}
								if (mstrSourceOperator != null && maSourcePort != 0) {
									if (maSourcePort == 20) {
										sb.append(" " + mstrSourceOperator + " " + "ftp-data");
									} else if (maSourcePort == 21) {
										sb.append(" " + mstrSourceOperator + " " + "ftp");
									} else if (maSourcePort == 23) {
										sb.append(" " + mstrSourceOperator + " " + "telnet");
									} else if (maSourcePort == 80) {
										sb.append(" " + mstrSourceOperator + " " + "www");
									} else if (maSourcePort == 110) {
										sb.append(" " + mstrSourceOperator + " " + "pop3");
									} else {
										sb.append(" " + mstrSourceOperator + " " + maSourcePort);
									}
								}
							}
							if (mstrDestination != null) {
								if (mstrDestinationWildCard != null) {
									if (!mstrDestination.equalsIgnoreCase("host")
											&& mstrDestinationWildCard.trim().equalsIgnoreCase("255.255.255.255")) {
										sb.append(" any");
									} else if (!mstrDestination.equalsIgnoreCase("host")
											&& mstrDestinationWildCard.trim().equalsIgnoreCase("0.0.0.0")) {
										sb.append(" " + mstrDestination + " ");

									} else {
										sb.append(" " + mstrDestination + " " + mstrDestinationWildCard);
									}
								} else {

									sb.append(" any");
								}

								if (mstrDestinationOperator != null && maDestinationPort != 0) {
									if (maDestinationPort == 20) {
										sb.append(" " + mstrDestinationOperator + " " + "ftp-data");
									} else if (maDestinationPort == 21) {
										sb.append(" " + mstrDestinationOperator + " " + "ftp");
									} else if (maDestinationPort == 23) {
										sb.append(" " + mstrDestinationOperator + " " + "telnet");
									} else if (maDestinationPort == 80) {
										sb.append(" " + mstrDestinationOperator + " " + "www");
									} else if (maDestinationPort == 110) {
										sb.append(" " + mstrDestinationOperator + " " + "pop3");
									} else {
										sb.append(" " + mstrDestinationOperator + " " + maDestinationPort);
									}
								}
							}

						}
					}

				} else if (astrAccessListType.equalsIgnoreCase("Standard")) {

					// The header for a named standard list is written when the name changes,
					// ignoring case.
					if (!mstrAccessListName.equalsIgnoreCase(mstrTemlAccessListName)) {
						sb.append(" Standard IP access list " + mstrAccessListName + "\n");
						mstrTemlAccessListName = mstrAccessListName;	
					}
					if (mstrPermission != null) {
						sb.append("\t" + maCommandIndex);
						sb.append(" " + mstrPermission + " ");

						// Unlike the numbered standard branch, a missing wildcard writes " any"
						// and the stored source IP is not used. The other cases match that branch
						// but add a leading space, e.g. "\t10 permit  any".
						if (mstrSourceWildCard != null) {
							if (!mstrSource.equalsIgnoreCase("host")
									&& mstrSourceWildCard.trim().equalsIgnoreCase("255.255.255.255")) {
								sb.append(" any");
							} else if (!mstrSource.equalsIgnoreCase("host")
									&& mstrSourceWildCard.trim().equalsIgnoreCase("0.0.0.0")) {
								sb.append(" " + mstrSource);
							} else if (mstrSource.equalsIgnoreCase("host")) {
								sb.append(" " + mstrSourceWildCard);
							} else {
								sb.append(" " + mstrSource + ", wildcard bits " + mstrSourceWildCard);
							}
						} else {
							sb.append(" any");
						}
					}
					
				}

				 else if (astrAccessListType.equalsIgnoreCase("ipv6")) {
						// This header is spelled " Ipv6 access list ", which differs in case from
						// the " IPV6 access list " written for an empty list.
						if (!mstrAccessListName.equalsIgnoreCase(mstrTemlAccessListName)) {
							sb.append(" Ipv6 access list " + mstrAccessListName + "\n");
							mstrTemlAccessListName = mstrAccessListName;
						}
						if (mstrPermission != null) {
							// IPv6 lines carry no leading index; the index is appended at the end
							// as " sequence N" instead.
							sb.append("\t " + mstrPermission);
							if (maTcp != null) {
								sb.append(" " + maTcp);
								if (mstrSource != null) {
									if (mstrSourceWildCard != null) {
										// Here the wildcard field holds a prefix length. A length
										// of "128" is written as "any". An address containing "::"
										// is written as address/length, e.g. "2001:db8::" with
										// "64" gives " 2001:db8::/64". "64" with an address that
										// has no "::" writes the address alone.
										if (!mstrSource.equalsIgnoreCase("host")
												&& mstrSourceWildCard.trim().equalsIgnoreCase("128")) {
											sb.append(" any");
										} else if (!mstrSource.equalsIgnoreCase("host")
												&& mstrSource.contains("::")) {
											sb.append(" " + mstrSource + "/" + mstrSourceWildCard);
										} else if (!mstrSource.equalsIgnoreCase("host")
												&& mstrSourceWildCard.trim().equalsIgnoreCase("64")) {
											sb.append(" " + mstrSource);
										} else {
											sb.append(" " + mstrSource + " " + mstrSourceWildCard);
										}
									} else {
										sb.append(" any");
									}
									// This uses the same five port names as the IPv4 branches.
									if (mstrSourceOperator != null && maSourcePort != 0) {
										if (maSourcePort == 20) {
											sb.append(" " + mstrSourceOperator + " " + "ftp-data");
										} else if (maSourcePort == 21) {
											sb.append(" " + mstrSourceOperator + " " + "ftp");
										} else if (maSourcePort == 23) {
											sb.append(" " + mstrSourceOperator + " " + "telnet");
										} else if (maSourcePort == 80) {
											sb.append(" " + mstrSourceOperator + " " + "www");
										} else if (maSourcePort == 110) {
											sb.append(" " + mstrSourceOperator + " " + "pop3");
										} else {
											sb.append(" " + mstrSourceOperator + " " + maSourcePort);
										}
									}
								}
								if (mstrDestination != null) {
									if (mstrDestinationWildCard != null) {
										// The destination follows the same prefix-length rules as
										// the source above.
										if (!mstrDestination.equalsIgnoreCase("host")
												&& mstrDestinationWildCard.trim().equalsIgnoreCase("128")) {
											sb.append(" any");
										} else if (!mstrDestination.equalsIgnoreCase("host")
												&& mstrDestination.contains("::")) {
											sb.append(" " + mstrDestination + "/" + mstrDestinationWildCard);
										} else if (!mstrDestination.equalsIgnoreCase("host")
												&& mstrDestinationWildCard.trim().equalsIgnoreCase("64")) {
											sb.append(" " + mstrDestination + " ");
										} else {
											sb.append(" " + mstrDestination + " " + mstrDestinationWildCard);
										}
									} else {
										sb.append(" any");
									}

									if (mstrDestinationOperator != null && maDestinationPort != 0) {
										if (maDestinationPort == 20) {
											sb.append(" " + mstrDestinationOperator + " " + "ftp-data");
										} else if (maDestinationPort == 21) {
											sb.append(" " + mstrDestinationOperator + " " + "ftp");
										} else if (maDestinationPort == 23) {
											sb.append(" " + mstrDestinationOperator + " " + "telnet");
										} else if (maDestinationPort == 80) {
											sb.append(" " + mstrDestinationOperator + " " + "www");
										} else if (maDestinationPort == 110) {
											sb.append(" " + mstrDestinationOperator + " " + "pop3");
										} else {
											sb.append(" " + mstrDestinationOperator + " " + maDestinationPort);
										}
									}
									// The sequence suffix is written only inside the destination
									// block, so an entry with no destination or no protocol shows
									// no index at all.
									sb.append(" "+ "sequence" +" "+maCommandIndex);
								}
							}
						}
				 }
					
				// Every non-null entry ends its line here, even when its branch added nothing,
				// which leaves a blank line.
				sb.append("\n");

			}
		}
	}
	
	
	/**
	 * getOneAccessList is used to get Order wise one Access list for a specific access list 
	 * which contains all access condition and its attributes then Appends the values into the sb
	 * @astrAccessListKey : key of the Access list to show
	 * @sb : this object is used to get the string format of object than it sets 
	 * prompt with corresponding command.
	 * @topology : its prompt is reset to the host name and prompt of the device.
	 */
	public void getOneAccessList(String astrAccessListKey,Topology topology) {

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
		
		// The key must match a map key exactly, e.g. "10" or a list name with the same case.
		String key=astrAccessListKey;
		
		// A key that is not in the map gives null, which skips all formatting; an empty text is
		// still sent to createPrompt and the prompt is still reset below.
		aalAccessList = apdAccess_map.get(key);
		
		
		if(aalAccessList!=null){
			// The chosen list is reordered in place before printing, as in the selectors.
			getOrderofIndexACL(aalAccessList);
			int size = aalAccessList.size();
	
			// An empty list writes only a header, using the same exact, case-sensitive type match
			// as showOrderAclAll.
			if (size == 0) {
	
				if (activeRouter.getApdAccessListKeys().get(key) != null
						&& activeRouter.getApdAccessListKeys().get(key).equals("extended")) {
					sb.append(" Extended IP access list " + key + "\n");
				} else if (activeRouter.getApdAccessListKeys().get(key) != null
						&& activeRouter.getApdAccessListKeys().get(key).equals("standard")) {
					sb.append(" Standard IP access list " + key + "\n");
				} else if (activeRouter.getApdAccessListKeys().get(key) != null
						&& activeRouter.getApdAccessListKeys().get(key).equals("ipv6")) {
					sb.append(" IPV6 access list " + key + "\n");
	
				}
	
			}
	
		
			for (int i = 0; i < size; i++) {
				
				
				Access_listVO ausdAccess_listVO = (Access_listVO) aalAccessList.get(i);
	
				// Null entries add nothing, not even a newline.
				if(ausdAccess_listVO!=null){
					maCommandIndex = ausdAccess_listVO.getMaCommandIndexNo();
					maAccessListNumber = ausdAccess_listVO.getMaAccessListNumber();
					mstrPermission = ausdAccess_listVO.getMstrPermission();
					mstrSource = ausdAccess_listVO.getMstrSource();
					mstrSourceWildCard = ausdAccess_listVO.getMstrSourceWildCard();
					mstrDestination = ausdAccess_listVO.getMstrDestination();
					mstrDestinationWildCard = ausdAccess_listVO.getMstrDestinationWildCard();
					maSourcePort = ausdAccess_listVO.getMaSourcePort();
					maDestinationPort = ausdAccess_listVO.getMaDestinationPort();
					maTcp = ausdAccess_listVO.getMaTcp();
					mstrRemarks = ausdAccess_listVO.getMstrRemarks();
					mstrText = ausdAccess_listVO.getMstrText();
					mstrSourceOperator = ausdAccess_listVO.getMstrSourceOperator();
					mstrDestinationOperator = ausdAccess_listVO.getMstrDestinationOperator();
					maProtocolNo = ausdAccess_listVO.getMaProtocolNo();
					astrAccessListType = ausdAccess_listVO.getMstrAccessListType();
					mstrAccessListName = ausdAccess_listVO.getMstrAccessListName();
					mstrSourceip = ausdAccess_listVO.getMstrSourceip();
	  		
			
				// The formatting here follows showOrderAclAll.
				if (maAccessListNumber >= 1 && maAccessListNumber <= 99) {
					if (maAccessListNumber != aaTempAccessListNo) {
						sb.append(" Standard IP access list " + maAccessListNumber + "\n");
						aaTempAccessListNo = maAccessListNumber;
					}
					if (mstrPermission != null) {
						sb.append("\t" + maCommandIndex);
						sb.append(" " + mstrPermission + " ");
						if (mstrSourceWildCard == null && mstrSourceip != null) {
							sb.append(" " + mstrSourceip);
						}

						if (mstrSourceWildCard != null) {
							if (!mstrSource.equalsIgnoreCase("host")
									&& mstrSourceWildCard.trim().equalsIgnoreCase("255.255.255.255")) {
								sb.append("any ");
							} else if (!mstrSource.equalsIgnoreCase("host")
									&& mstrSourceWildCard.trim().equalsIgnoreCase("0.0.0.0")) {
								sb.append(mstrSource + " ");
							} else if (mstrSource.equalsIgnoreCase("host")) {
								sb.append(mstrSourceWildCard);
							} else {
								sb.append(mstrSource + ", wildcard bits " + mstrSourceWildCard);
							}
						} else if (mstrSource.equalsIgnoreCase("any")) {
							sb.append(mstrSource);
						}

					}

				} else if (maAccessListNumber >= 100 && maAccessListNumber <= 199) {
					if (maAccessListNumber != aaTempAccessListNo) {
						sb.append(" Extended IP access list " + maAccessListNumber + "\n");
						aaTempAccessListNo = maAccessListNumber;
					}
					if (mstrPermission != null) {
						sb.append("\t" + maCommandIndex + "  " + mstrPermission);
						if (maTcp != null) {
							sb.append(" " + maTcp);
							if (mstrSource != null) {
								if (mstrSourceWildCard != null) {
									if (!mstrSource.equalsIgnoreCase("host")
											&& mstrSourceWildCard.trim().equalsIgnoreCase("255.255.255.255")) {
										sb.append(" any");
									} else if (!mstrSource.equalsIgnoreCase("host")
											&& mstrSourceWildCard.trim().equalsIgnoreCase("0.0.0.0")) {
										sb.append(" " + mstrSource);

									} else {
										sb.append(" " + mstrSource + " " + mstrSourceWildCard);
									}
								} else {
									sb.append(" any");
								}
								if (mstrSourceOperator != null && maSourcePort != 0) {
									if (maSourcePort == 20) {
										sb.append(" " + mstrSourceOperator + " " + "ftp-data");
									} else if (maSourcePort == 21) {
										sb.append(" " + mstrSourceOperator + " " + "ftp");
									} else if (maSourcePort == 23) {
										sb.append(" " + mstrSourceOperator + " " + "telnet");
									} else if (maSourcePort == 80) {
										sb.append(" " + mstrSourceOperator + " " + "www");
									} else if (maSourcePort == 110) {
										sb.append(" " + mstrSourceOperator + " " + "pop3");
									} else {
										sb.append(" " + mstrSourceOperator + " " + maSourcePort);
									}
								}
							}
							if (mstrDestination != null) {
								if (mstrDestinationWildCard != null) {
									if (!mstrDestination.equalsIgnoreCase("host")
											&& mstrDestinationWildCard.trim().equalsIgnoreCase("255.255.255.255")) {
										sb.append(" any");
									} else if (!mstrDestination.equalsIgnoreCase("host")
											&& mstrDestinationWildCard.trim().equalsIgnoreCase("0.0.0.0")) {
										sb.append(" " + mstrDestination + " ");

									} else {
										sb.append(" " + mstrDestination + " " + mstrDestinationWildCard);
									}
								} else {

									sb.append(" any");
								}

								if (mstrDestinationOperator != null && maDestinationPort != 0) {
									if (maDestinationPort == 20) {
										sb.append(" " + mstrDestinationOperator + " " + "ftp-data");
									} else if (maDestinationPort == 21) {
										sb.append(" " + mstrDestinationOperator + " " + "ftp");
									} else if (maDestinationPort == 23) {
										sb.append(" " + mstrDestinationOperator + " " + "telnet");
									} else if (maDestinationPort == 80) {
										sb.append(" " + mstrDestinationOperator + " " + "www");
									} else if (maDestinationPort == 110) {
										sb.append(" " + mstrDestinationOperator + " " + "pop3");
									} else {
										sb.append(" " + mstrDestinationOperator + " " + maDestinationPort);
									}
								}
							}

						}
					}
				} else if (astrAccessListType.equalsIgnoreCase("extended")) {
					if (!mstrAccessListName.equalsIgnoreCase(mstrTemlAccessListName)) {

						sb.append(" Extended IP access list " + mstrAccessListName + "\n");
						mstrTemlAccessListName = mstrAccessListName;
					
					}

					if (mstrPermission != null) {
						sb.append("\t" + maCommandIndex + "  " + mstrPermission);
						if (maTcp != null) {
							sb.append(" " + maTcp);
							if (mstrSource != null) {
								if (mstrSourceWildCard != null) {
									if (!mstrSource.equalsIgnoreCase("host")
											&& mstrSourceWildCard.trim().equalsIgnoreCase("255.255.255.255")) {
										sb.append(" any");
									} else if (!mstrSource.equalsIgnoreCase("host")
											&& mstrSourceWildCard.trim().equalsIgnoreCase("0.0.0.0")) {
										sb.append(" " + mstrSource);

									} else {
										sb.append(" " + mstrSource + " " + mstrSourceWildCard);
									}
								} else {
									sb.append(" any");
								}
								if (mstrSourceOperator != null && maSourcePort != 0) {
									if (maSourcePort == 20) {
										sb.append(" " + mstrSourceOperator + " " + "ftp-data");
									} else if (maSourcePort == 21) {
										sb.append(" " + mstrSourceOperator + " " + "ftp");
									} else if (maSourcePort == 23) {
										sb.append(" " + mstrSourceOperator + " " + "telnet");
									} else if (maSourcePort == 80) {
										sb.append(" " + mstrSourceOperator + " " + "www");
									} else if (maSourcePort == 110) {
										sb.append(" " + mstrSourceOperator + " " + "pop3");
									} else {
										sb.append(" " + mstrSourceOperator + " " + maSourcePort);
									}
								}
							}
							if (mstrDestination != null) {
								if (mstrDestinationWildCard != null) {
									if (!mstrDestination.equalsIgnoreCase("host")
											&& mstrDestinationWildCard.trim().equalsIgnoreCase("255.255.255.255")) {
										sb.append(" any");
									} else if (!mstrDestination.equalsIgnoreCase("host")
											&& mstrDestinationWildCard.trim().equalsIgnoreCase("0.0.0.0")) {
										sb.append(" " + mstrDestination + " ");

									} else {
										sb.append(" " + mstrDestination + " " + mstrDestinationWildCard);
									}
								} else {

									sb.append(" any");
								}

								if (mstrDestinationOperator != null && maDestinationPort != 0) {
									if (maDestinationPort == 20) {
										sb.append(" " + mstrDestinationOperator + " " + "ftp-data");
									} else if (maDestinationPort == 21) {
										sb.append(" " + mstrDestinationOperator + " " + "ftp");
									} else if (maDestinationPort == 23) {
										sb.append(" " + mstrDestinationOperator + " " + "telnet");
									} else if (maDestinationPort == 80) {
										sb.append(" " + mstrDestinationOperator + " " + "www");
									} else if (maDestinationPort == 110) {
										sb.append(" " + mstrDestinationOperator + " " + "pop3");
									} else {
										sb.append(" " + mstrDestinationOperator + " " + maDestinationPort);
									}
								}
							}
						}
					}

				} else if (astrAccessListType.equalsIgnoreCase("Standard")) {
					
					
					if (!mstrAccessListName.equalsIgnoreCase(mstrTemlAccessListName)) {
						sb.append(" Standard IP access list " + mstrAccessListName + "\n");
						mstrTemlAccessListName = mstrAccessListName;		
					}

					if (mstrPermission != null) {
						sb.append("\t" + maCommandIndex);
						sb.append(" " + mstrPermission + " ");

						if (mstrSourceWildCard != null) {
							if (!mstrSource.equalsIgnoreCase("host")
									&& mstrSourceWildCard.trim().equalsIgnoreCase("255.255.255.255")) {
								sb.append(" any");
							} else if (!mstrSource.equalsIgnoreCase("host")
									&& mstrSourceWildCard.trim().equalsIgnoreCase("0.0.0.0")) {
								sb.append(mstrSource);
							} else if (mstrSource.equalsIgnoreCase("host")) {
								sb.append(" " + mstrSourceWildCard);
							} else {
								sb.append(" " + mstrSource + ", wildcard bits " + mstrSourceWildCard);
							}
						} else {
							sb.append(" any");
						}
					}
				
				}
 

				 else if (astrAccessListType.equalsIgnoreCase("ipv6")) {
						if (!mstrAccessListName.equalsIgnoreCase(mstrTemlAccessListName)) {

							sb.append(" Ipv6 access list " + mstrAccessListName + "\n");
							mstrTemlAccessListName = mstrAccessListName;
										
						}
						if (mstrPermission != null) {
							sb.append("\t " + mstrPermission);
							if (maTcp != null) {
								sb.append(" " + maTcp);
								if (mstrSource != null) {
									if (mstrSourceWildCard != null) {
										if (!mstrSource.equalsIgnoreCase("host")
												&& mstrSourceWildCard.trim().equalsIgnoreCase("128")) {
											sb.append(" any");
										} else if (!mstrSource.equalsIgnoreCase("host")
												&& mstrSource.contains("::")) {
											sb.append(" " + mstrSource + "/" + mstrSourceWildCard);
										} else if (!mstrSource.equalsIgnoreCase("host")
												&& mstrSourceWildCard.trim().equalsIgnoreCase("64")) {
											sb.append(" " + mstrSource);
										} else {
											sb.append(" " + mstrSource + " " + mstrSourceWildCard);
										}
									} else {
										sb.append(" any");
									}
									if (mstrSourceOperator != null && maSourcePort != 0) {
										if (maSourcePort == 20) {
											sb.append(" " + mstrSourceOperator + " " + "ftp-data");
										} else if (maSourcePort == 21) {
											sb.append(" " + mstrSourceOperator + " " + "ftp");
										} else if (maSourcePort == 23) {
											sb.append(" " + mstrSourceOperator + " " + "telnet");
										} else if (maSourcePort == 80) {
											sb.append(" " + mstrSourceOperator + " " + "www");
										} else if (maSourcePort == 110) {
											sb.append(" " + mstrSourceOperator + " " + "pop3");
										} else {
											sb.append(" " + mstrSourceOperator + " " + maSourcePort);
										}
									}
								
								}
								if (mstrDestination != null) {
									if (mstrDestinationWildCard != null) {
										if (!mstrDestination.equalsIgnoreCase("host")
												&& mstrDestinationWildCard.trim().equalsIgnoreCase("128")) {
											sb.append(" any");
										} else if (!mstrDestination.equalsIgnoreCase("host")
												&& mstrDestination.contains("::")) {
											sb.append(" " + mstrDestination + "/" + mstrDestinationWildCard);
										} else if (!mstrDestination.equalsIgnoreCase("host")
												&& mstrDestinationWildCard.trim().equalsIgnoreCase("64")) {
											sb.append(" " + mstrDestination + " ");
										} else {
											sb.append(" " + mstrDestination + " " + mstrDestinationWildCard);
										}
									} else {
										sb.append(" any");
									}

									if (mstrDestinationOperator != null && maDestinationPort != 0) {
										if (maDestinationPort == 20) {
											sb.append(" " + mstrDestinationOperator + " " + "ftp-data");
										} else if (maDestinationPort == 21) {
											sb.append(" " + mstrDestinationOperator + " " + "ftp");
										} else if (maDestinationPort == 23) {
											sb.append(" " + mstrDestinationOperator + " " + "telnet");
										} else if (maDestinationPort == 80) {
											sb.append(" " + mstrDestinationOperator + " " + "www");
										} else if (maDestinationPort == 110) {
											sb.append(" " + mstrDestinationOperator + " " + "pop3");
										} else {
											sb.append(" " + mstrDestinationOperator + " " + maDestinationPort);
										}
									}
									// As in showOrderAclAll, the sequence suffix appears only when
									// a destination is present.
									sb.append(" "+ "sequence" +" "+maCommandIndex);
								}
							
							}
						}
				 }
							
				// Each non-null entry ends its line here, whichever branch handled it.
				sb.append("\n");
				
	
		}
	}
		}
		// This runs whether or not the key was found, so the prompt is always reset after the
		// command.
		activeRouter.getCliDesign().createPrompt(sb.toString());
		topology.mstrPrompt = mudActiveDevice.getHostname()
				+ mudActiveDevice.getPrompt();
	}
	
	/**
	 * showNamedStdListForShRunning is used to get Order based Access list for 
	 * standard named type which contains all source condition and its attributes 
	 * then Appends the values into the sb.
	 * @sb:This StringBuffer sb is used to carry Access List details
	 * which is to be printed on cli for the particular Device.
	 */
	public void showNamedStdListForShRunning(StringBuffer sb){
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
		String mstrTemlAccessListName = null;
		String astrAccessListType = null;
		// Keys are visited in the map's own iteration order, not sorted, so the order of lists in
		// this output depends on the map's implementation.
		Iterator iterator = apdAccess_map.keySet().iterator();
		String key = null;
		while (iterator.hasNext()) {
			key = iterator.next().toString();
			aalAccessList = apdAccess_map.get(key);
			// Every list is reordered, including the ones this method does not print.
			getOrderofIndexACL(aalAccessList);
			int size = aalAccessList.size();
			// An empty list recorded as standard, in any case, adds just its header line.
			if (size == 0 && activeRouter.getApdAccessListKeys().get(key) != null
					&& activeRouter.getApdAccessListKeys().get(key).toString().equalsIgnoreCase("standard")) {
				sb.append(" Standard IP access list " + key + "\n");
			}
	
			for (int i = 0; i < size; i++) {
				// There is no null check here, unlike showOrderAclAll, so every element must be a
				// non-null Access_listVO.
				Access_listVO ausdAccess_listVO = (Access_listVO) aalAccessList.get(i);
	
				maCommandIndex = ausdAccess_listVO.getMaCommandIndexNo();
				maAccessListNumber = ausdAccess_listVO.getMaAccessListNumber();
				mstrPermission = ausdAccess_listVO.getMstrPermission();
				mstrSource = ausdAccess_listVO.getMstrSource();
				mstrSourceWildCard = ausdAccess_listVO.getMstrSourceWildCard();
				mstrDestination = ausdAccess_listVO.getMstrDestination();
				mstrDestinationWildCard = ausdAccess_listVO.getMstrDestinationWildCard();
				maSourcePort = ausdAccess_listVO.getMaSourcePort();
				maDestinationPort = ausdAccess_listVO.getMaDestinationPort();
				maTcp = ausdAccess_listVO.getMaTcp();
				mstrRemarks = ausdAccess_listVO.getMstrRemarks();
				mstrText = ausdAccess_listVO.getMstrText();
				mstrSourceOperator = ausdAccess_listVO.getMstrSourceOperator();
				mstrDestinationOperator = ausdAccess_listVO.getMstrDestinationOperator();
				maProtocolNo = ausdAccess_listVO.getMaProtocolNo();
				astrAccessListType = ausdAccess_listVO.getMstrAccessListType();
				mstrAccessListName = ausdAccess_listVO.getMstrAccessListName();
	
				// Only entries that carry both a name and a type are considered; the others add
				// nothing, not even a newline.
				if (mstrAccessListName != null && astrAccessListType != null) {
					if (astrAccessListType.equalsIgnoreCase("Standard")) {
						// mstrTemlAccessListName is not reset between keys, so a header is written
						// whenever the name differs from the previous printed entry's, even across
						// keys.
						if (!mstrAccessListName.equalsIgnoreCase(mstrTemlAccessListName)) {
							sb.append(" Standard IP access list " + mstrAccessListName + "\n");
							mstrTemlAccessListName = mstrAccessListName;
							
						}
	
						if (mstrPermission != null) {
	
							// Running-config lines carry no index: the permission with spaces on
							// both sides, then the source, e.g. " permit  any".
							sb.append(" " + mstrPermission + " ");
							if (mstrSourceWildCard != null) {
								if (!mstrSource.equalsIgnoreCase("host")
										&& mstrSourceWildCard.trim().equalsIgnoreCase("255.255.255.255")) {
									sb.append(" any");
								} else if (!mstrSource.equalsIgnoreCase("host")
										&& mstrSourceWildCard.trim().equalsIgnoreCase("0.0.0.0")) {
									sb.append(mstrSource);
								} else if (mstrSource.equalsIgnoreCase("host")) {
									sb.append(" " + mstrSourceWildCard);
								} else {
									sb.append(" " + mstrSource + ", wildcard bits " + mstrSourceWildCard);
								}
	
							} else {
								sb.append(" any");
							}
						} else if (mstrRemarks != null) {
							if (mstrText != null) {
								sb.append(" " + mstrRemarks + " ");
								sb.append(" " + mstrText + "");
							} else
								sb.append(" " + mstrRemarks + "");
	
						}
						
						// Only standard entries add a newline; entries of other types add nothing
						// to sb.
						sb.append("\n");
				
					}
				}
			}
		};
	
	}

	/**
	 * showNamedExtListForShRunning is used to get Order based Access list for 
	 * Extended named type which contains all source condition and its attributes 
	 * then Appends the values into the sb.
	 * @sb            :This StringBuffer sb is used to carry Access List details
	 * which is to be printed on cli for the particular Device.
	 */
	public void showNamedExtListForShRunning(StringBuffer sb){
		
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
		String mstrTemlAccessListName = null;
		String astrAccessListType = null;
		// Keys come in the map's own iteration order, as in showNamedStdListForShRunning.
		Iterator iterator = apdAccess_map.keySet().iterator();
		String key = null;
		while (iterator.hasNext()) {
			key = iterator.next().toString();
			aalAccessList = apdAccess_map.get(key);
			// Each list is reordered in place, whether or not it holds extended entries.
			getOrderofIndexACL(aalAccessList);
			int size = aalAccessList.size();
			// The empty-list test here uses case-sensitive equals, unlike the standard version's
			// equalsIgnoreCase, so a header is written only for a type recorded exactly as
			// "extended".
			if (size == 0 && activeRouter.getApdAccessListKeys().get(key) != null
					&& activeRouter.getApdAccessListKeys().get(key).equals("extended")) {
				sb.append(" Extended IP access list " + key + "\n");
			}
	
			for (int i = 0; i < size; i++) {
				// Elements are read without a null check, so each must be a non-null
				// Access_listVO.
				Access_listVO ausdAccess_listVO = (Access_listVO) aalAccessList.get(i);
				maCommandIndex = ausdAccess_listVO.getMaCommandIndexNo();
				maAccessListNumber = ausdAccess_listVO.getMaAccessListNumber();
				mstrPermission = ausdAccess_listVO.getMstrPermission();
				mstrSource = ausdAccess_listVO.getMstrSource();
				mstrSourceWildCard = ausdAccess_listVO.getMstrSourceWildCard();
				mstrDestination = ausdAccess_listVO.getMstrDestination();
				mstrDestinationWildCard = ausdAccess_listVO.getMstrDestinationWildCard();
				maSourcePort = ausdAccess_listVO.getMaSourcePort();
				maDestinationPort = ausdAccess_listVO.getMaDestinationPort();
				maTcp = ausdAccess_listVO.getMaTcp();
				mstrRemarks = ausdAccess_listVO.getMstrRemarks();
				mstrText = ausdAccess_listVO.getMstrText();
				mstrSourceOperator = ausdAccess_listVO.getMstrSourceOperator();
				mstrDestinationOperator = ausdAccess_listVO.getMstrDestinationOperator();
				maProtocolNo = ausdAccess_listVO.getMaProtocolNo();
				astrAccessListType = ausdAccess_listVO.getMstrAccessListType();
				mstrAccessListName = ausdAccess_listVO.getMstrAccessListName();
	
			// Entries without a name or type are skipped and add no line.
			if (mstrAccessListName != null && astrAccessListType != null){
				 if (astrAccessListType.equalsIgnoreCase("extended")) {
					 if (mstrAccessListName != null) {
						// Name changes are compared ignoring case, and the remembered name carries
						// over from key to key.
						if (!mstrAccessListName.equalsIgnoreCase(mstrTemlAccessListName)) {
							sb.append(" Extended IP access list " + mstrAccessListName + "\n");
							mstrTemlAccessListName = mstrAccessListName;
						}
					}
					if (mstrPermission != null) {
						// The line starts with the permission and no index, e.g. " permit tcp any
						// any eq www".
						sb.append(" " + mstrPermission);
						// Without a protocol, the line ends after the permission.
						if (maTcp != null) {
	
							sb.append(" " + maTcp);
							if (mstrSource != null) {
								if (mstrSourceWildCard != null) {
									if (!mstrSource.equalsIgnoreCase("host")
											&& mstrSourceWildCard.trim().equalsIgnoreCase("255.255.255.255")) {
										sb.append(" any");
									} else if (!mstrSource.equalsIgnoreCase("host")
											&& mstrSourceWildCard.trim().equalsIgnoreCase("0.0.0.0")) {
										sb.append(" " + mstrSource);
	
									} else {
										sb.append(" " + mstrSource + " " + mstrSourceWildCard);
									}
								} else {
									sb.append(" any");
								}
								if (mstrSourceOperator != null && maSourcePort != 0) {
									if (maSourcePort == 20) {
										sb.append(" " + mstrSourceOperator + " " + "ftp-data");
									} else if (maSourcePort == 21) {
										sb.append(" " + mstrSourceOperator + " " + "ftp");
									} else if (maSourcePort == 23) {
										sb.append(" " + mstrSourceOperator + " " + "telnet");
									} else if (maSourcePort == 80) {
										sb.append(" " + mstrSourceOperator + " " + "www");
									} else if (maSourcePort == 110) {
										sb.append(" " + mstrSourceOperator + " " + "pop3");
									} else {
										sb.append(" " + mstrSourceOperator + " " + maSourcePort);
									}
								}
							}
							if (mstrDestination != null) {
								if (mstrDestinationWildCard != null) {
									if (!mstrDestination.equalsIgnoreCase("host")
											&& mstrDestinationWildCard.trim().equalsIgnoreCase("255.255.255.255")) {
										sb.append(" any");
									} else if (!mstrDestination.equalsIgnoreCase("host")
											&& mstrDestinationWildCard.trim().equalsIgnoreCase("0.0.0.0")) {
										// The trailing space here doubles the gap before a
										// destination port.
										sb.append(" " + mstrDestination + " ");
	
									} else {
										sb.append(" " + mstrDestination + " " + mstrDestinationWildCard);
									}
								} else {
									sb.append(" any");
								}
	
								if (mstrDestinationOperator != null && maDestinationPort != 0) {
									if (maDestinationPort == 20) {
										sb.append(" " + mstrDestinationOperator + " " + "ftp-data");
									} else if (maDestinationPort == 21) {
										sb.append(" " + mstrDestinationOperator + " " + "ftp");
									} else if (maDestinationPort == 23) {
										sb.append(" " + mstrDestinationOperator + " " + "telnet");
									} else if (maDestinationPort == 80) {
										sb.append(" " + mstrDestinationOperator + " " + "www");
									} else if (maDestinationPort == 110) {
										sb.append(" " + mstrDestinationOperator + " " + "pop3");
									} else {
										sb.append(" " + mstrDestinationOperator + " " + maDestinationPort);
									}
								}
							}
	
						}
	
					} else if (mstrRemarks != null) {
						if (mstrText != null) {
							sb.append(" " + mstrRemarks + " ");
							sb.append(" " + mstrText + "");
						} else {
							sb.append(" " + mstrRemarks + "");
						}
	
					}
					// Only extended entries add a newline in this method.
					sb.append("\n");
				 }
				
			}
		}
	}
		}
	
	
	/**
	 * showNamedIpv6ListForShRunning is used to get Order based Access list for 
	 * IPV6 type which contains all source condition and its attributes 
	 * then Appends the values into the sb.
	 * @sb            :This StringBuffer sb is used to carry Access List details
	 * which is to be printed on cli for the particular Device.
	 */
	public void showNamedIpv6ListForShRunning(StringBuffer sb){
		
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
		String mstrTemlAccessListName = null;
		String astrAccessListType = null;
		Iterator iterator = apdAccess_map.keySet().iterator();
		String key = null;
		while (iterator.hasNext()) {
			key = iterator.next().toString();
			aalAccessList = apdAccess_map.get(key);
			// Each list is reordered in place before it is scanned.
			getOrderofIndexACL(aalAccessList);
			int size = aalAccessList.size();
			// The empty-list test is case-sensitive, so only a type recorded exactly as "ipv6"
			// writes the header.
			if (size == 0 && activeRouter.getApdAccessListKeys().get(key) != null
					&& activeRouter.getApdAccessListKeys().get(key).equals("ipv6")) {
				sb.append(" IPV6 access list " + key + "\n");
			}
	
			for (int i = 0; i < size; i++) {
				Access_listVO ausdAccess_listVO = (Access_listVO) aalAccessList.get(i);
				maCommandIndex = ausdAccess_listVO.getMaCommandIndexNo();
				maAccessListNumber = ausdAccess_listVO.getMaAccessListNumber();
				mstrPermission = ausdAccess_listVO.getMstrPermission();
				mstrSource = ausdAccess_listVO.getMstrSource();
				mstrSourceWildCard = ausdAccess_listVO.getMstrSourceWildCard();
				mstrDestination = ausdAccess_listVO.getMstrDestination();
				mstrDestinationWildCard = ausdAccess_listVO.getMstrDestinationWildCard();
				maSourcePort = ausdAccess_listVO.getMaSourcePort();
				maDestinationPort = ausdAccess_listVO.getMaDestinationPort();
				maTcp = ausdAccess_listVO.getMaTcp();
				mstrRemarks = ausdAccess_listVO.getMstrRemarks();
				mstrText = ausdAccess_listVO.getMstrText();
				mstrSourceOperator = ausdAccess_listVO.getMstrSourceOperator();
				mstrDestinationOperator = ausdAccess_listVO.getMstrDestinationOperator();
				maProtocolNo = ausdAccess_listVO.getMaProtocolNo();
				astrAccessListType = ausdAccess_listVO.getMstrAccessListType();
				mstrAccessListName = ausdAccess_listVO.getMstrAccessListName();

				
				 // The type is checked for null before it is compared, but the name is not, so
				 // IPv6 entries must carry a name.
				 if (astrAccessListType != null && astrAccessListType.equalsIgnoreCase("ipv6"))
					 {
					 // A header is written when the name changes, ignoring case, using the " IPV6
					 // access list " spelling.
					 if (!mstrAccessListName.equalsIgnoreCase(mstrTemlAccessListName)) {

							sb.append(" IPV6 access list " + mstrAccessListName + "\n");
							mstrTemlAccessListName = mstrAccessListName;
										
						}
						if (mstrPermission != null) {
							// The line starts with the permission and has no index and no sequence
							// suffix.
							sb.append(" " + mstrPermission);
							if (maTcp != null) {
								sb.append(" " + maTcp);
								if (mstrSource != null) {
									if (mstrSourceWildCard != null) {
										// The same prefix-length rules as showOrderAclAll apply:
										// "128" gives any, an address with "::" gives
										// address/length, and "64" gives the bare address.
										if (!mstrSource.equalsIgnoreCase("host")
												&& mstrSourceWildCard.trim().equalsIgnoreCase("128")) {
											sb.append(" any");
										} else if (!mstrSource.equalsIgnoreCase("host")
												&& mstrSource.contains("::")) {
											sb.append(" " + mstrSource + "/" + mstrSourceWildCard);
										} else if (!mstrSource.equalsIgnoreCase("host")
												&& mstrSourceWildCard.trim().equalsIgnoreCase("64")) {
											sb.append(" " + mstrSource);
										} else {
											sb.append(" " + mstrSource + " " + mstrSourceWildCard);
										}
									} else {
										sb.append(" any");
									}
									// This method also names ports 22 and 443 as ssh and https, so
									// operator "eq" with 443 is written as " eq https".
									if (mstrSourceOperator != null && maSourcePort != 0) {
										if (maSourcePort == 20) {
											sb.append(" " + mstrSourceOperator + " " + "ftp-data");
										} else if (maSourcePort == 21) {
											sb.append(" " + mstrSourceOperator + " " + "ftp");
										} else if (maSourcePort == 23) {
											sb.append(" " + mstrSourceOperator + " " + "telnet");
										} else if (maSourcePort == 80) {
											sb.append(" " + mstrSourceOperator + " " + "www");
										} else if (maSourcePort == 110) {
											sb.append(" " + mstrSourceOperator + " " + "pop3");
										} else if (maSourcePort == 22) {
											sb.append(" " + mstrSourceOperator + " " + "ssh");
										} else if (maSourcePort == 443) {
											sb.append(" " + mstrSourceOperator + " " + "https");
										} else {
											sb.append(" " + mstrSourceOperator + " " + maSourcePort);
										}
									}
								}
								if (mstrDestination != null) {
									if (mstrDestinationWildCard != null) {
										if (!mstrDestination.equalsIgnoreCase("host")
												&& mstrDestinationWildCard.trim().equalsIgnoreCase("128")) {
											sb.append(" any");
										} else if (!mstrDestination.equalsIgnoreCase("host")
												&& mstrDestination.contains("::")) {
											sb.append(" " + mstrDestination + "/" + mstrDestinationWildCard);
										} else if (!mstrDestination.equalsIgnoreCase("host")
												&& mstrDestinationWildCard.trim().equalsIgnoreCase("64")) {
											sb.append(" " + mstrDestination + " ");
										} else {
											sb.append(" " + mstrDestination + " " + mstrDestinationWildCard);
										}
									} else {
										sb.append(" any");
									}
	
									// Destination ports use the same extended name mapping, with
									// 443 and 22 tested in the reverse order.
									if (mstrDestinationOperator != null && maDestinationPort != 0) {
										if (maDestinationPort == 20) {
											sb.append(" " + mstrDestinationOperator + " " + "ftp-data");
										} else if (maDestinationPort == 21) {
											sb.append(" " + mstrDestinationOperator + " " + "ftp");
										} else if (maDestinationPort == 23) {
											sb.append(" " + mstrDestinationOperator + " " + "telnet");
										} else if (maDestinationPort == 80) {
											sb.append(" " + mstrDestinationOperator + " " + "www");
										} else if (maDestinationPort == 110) {
											sb.append(" " + mstrDestinationOperator + " " + "pop3");
										} else if (maDestinationPort == 443) {
											sb.append(" " + mstrDestinationOperator + " " + "https");
										} else if (maDestinationPort == 22) {
											sb.append(" " + mstrDestinationOperator + " " + "ssh");
										} else {
											sb.append(" " + mstrDestinationOperator + " " + maDestinationPort);
										}
									}
								}
	
							}
	
						} else if (mstrRemarks != null) {
						// An entry with no permission is written as a remark, with its text after
						// two spaces when present.
						if (mstrText != null) {
							sb.append(" " + mstrRemarks + " ");
							sb.append(" " + mstrText + "");
						} else {
							sb.append(" " + mstrRemarks + "");
						}
	
					}
					// Each ipv6 entry ends its line here; entries of other types add nothing.
					sb.append("\n");
				 }
				
				
				
			}
		}
	}
	

	/**
	 * showStdNummberedListForShRunning is used to get Order based Access list for 
	 * Standard Numbered type which contains all source condition and its attributes 
	 * then Appends the values into the sb.
	 * @sb            :This StringBuffer sb is used to carry Access List details
	 * which is to be printed on cli for the particular Device.
	 */
	public void showStdNummberedListForShRunning(StringBuffer sb){
		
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
		// Keys are visited in the map's iteration order, so numbered lists are not printed in
		// number order here.
		Iterator iterator = apdAccess_map.keySet().iterator();
		String key = null;
		while (iterator.hasNext()) {
			key = iterator.next().toString();
			aalAccessList = apdAccess_map.get(key);
			getOrderofIndexACL(aalAccessList);
			// Empty lists add nothing here, since this layout has no header lines.
			int size = aalAccessList.size();
	
			for (int i = 0; i < size; i++) {
				Access_listVO ausdAccess_listVO = (Access_listVO) aalAccessList.get(i);
				maCommandIndex = ausdAccess_listVO.getMaCommandIndexNo();
				maAccessListNumber = ausdAccess_listVO.getMaAccessListNumber();
				mstrPermission = ausdAccess_listVO.getMstrPermission();
				mstrSource = ausdAccess_listVO.getMstrSource();
				mstrSourceWildCard = ausdAccess_listVO.getMstrSourceWildCard();
				mstrDestination = ausdAccess_listVO.getMstrDestination();
				mstrDestinationWildCard = ausdAccess_listVO.getMstrDestinationWildCard();
				maSourcePort = ausdAccess_listVO.getMaSourcePort();
				maDestinationPort = ausdAccess_listVO.getMaDestinationPort();
				maTcp = ausdAccess_listVO.getMaTcp();
				mstrRemarks = ausdAccess_listVO.getMstrRemarks();
				mstrText = ausdAccess_listVO.getMstrText();
				mstrSourceOperator = ausdAccess_listVO.getMstrSourceOperator();
				mstrDestinationOperator = ausdAccess_listVO.getMstrDestinationOperator();
				maProtocolNo = ausdAccess_listVO.getMaProtocolNo();
				astrAccessListType = ausdAccess_listVO.getMstrAccessListType();
				mstrAccessListName = ausdAccess_listVO.getMstrAccessListName();
	
				// Only the number decides selection; the entry's name and type are not consulted.
				if (maAccessListNumber >= 1 && maAccessListNumber <= 99) {
					// The remembered number is updated, but no header is written in this layout;
					// each line carries its own "access-list N" prefix.
					if (maAccessListNumber != aaTempAccessListNo) {
						aaTempAccessListNo = maAccessListNumber;
					}
					
					if(activeRouter.getApdAccessListRemarks().containsKey(String.valueOf(maAccessListNumber))) {
					}
					// The prefix is written before the permission check, so remark entries get it
					// too.
					sb.append("access-list" + " " + maAccessListNumber + " ");
					if (mstrPermission != null) {
						sb.append(mstrPermission + " ");
						if (mstrSourceWildCard != null) {
							if (!mstrSource.equalsIgnoreCase("host")
									&& mstrSourceWildCard.trim().equalsIgnoreCase("255.255.255.255")) {
								sb.append("any ");
							} else if (!mstrSource.equalsIgnoreCase("host")
									&& mstrSourceWildCard.trim().equalsIgnoreCase("0.0.0.0")) {
								sb.append(mstrSource + " ");
							} else if (mstrSource.equalsIgnoreCase("host")) {
								sb.append(mstrSourceWildCard);
							} else {
								sb.append(mstrSource + " " + mstrSourceWildCard);
							}
						} else if (mstrSource.equalsIgnoreCase("any")) {
							sb.append(mstrSource);
						}
					}  else if (mstrRemarks != null) {
						if (mstrText != null) {
							sb.append(" " + mstrRemarks + " ");
							sb.append(" " + mstrText + "");
						} else {
							sb.append(" " + mstrRemarks + "");
						}
	
					} 
					sb.append("\n");
				}
				// drop the last line when it repeats the line before it
				if (sb.toString().split("\n")[sb.toString().split("\n").length-1].equals(sb.toString().split("\n")[sb.toString().split("\n").length-2])){
					// lastIndexOf finds the final copy of that text, which is the last line
					// itself, so only that line and its newline are removed.
					sb.replace(sb.lastIndexOf(sb.toString().split("\n")[sb.toString().split("\n").length-1]), sb.length(),"");
				}
			}
		}
	}
	
	/**
	 * showExtNummberedListForShRunning is used to get Order based Access list for 
	 * Extended Numbered type which contains all source condition and its attributes 
	 * then Appends the values into the sb.
	 * @sb           :This StringBuffer sb is used to carry Access List details
	 * which is to be printed on cli for the particular Device.
	 */
	public void showExtNummberedListForShRunning(StringBuffer sb){
		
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
		Iterator iterator = apdAccess_map.keySet().iterator();
		String key = null;
		while (iterator.hasNext()) {
			key = iterator.next().toString();
			aalAccessList = apdAccess_map.get(key);
			getOrderofIndexACL(aalAccessList);
			// Each list is reordered in place before it is scanned.
			int size = aalAccessList.size();
	
			for (int i = 0; i < size; i++) {
				Access_listVO ausdAccess_listVO = (Access_listVO) aalAccessList.get(i);
				maCommandIndex = ausdAccess_listVO.getMaCommandIndexNo();
				maAccessListNumber = ausdAccess_listVO.getMaAccessListNumber();
				mstrPermission = ausdAccess_listVO.getMstrPermission();
				mstrSource = ausdAccess_listVO.getMstrSource();
				mstrSourceWildCard = ausdAccess_listVO.getMstrSourceWildCard();
				mstrDestination = ausdAccess_listVO.getMstrDestination();
				mstrDestinationWildCard = ausdAccess_listVO.getMstrDestinationWildCard();
				maSourcePort = ausdAccess_listVO.getMaSourcePort();
				maDestinationPort = ausdAccess_listVO.getMaDestinationPort();
				maTcp = ausdAccess_listVO.getMaTcp();
				mstrRemarks = ausdAccess_listVO.getMstrRemarks();
				mstrText = ausdAccess_listVO.getMstrText();
				mstrSourceOperator = ausdAccess_listVO.getMstrSourceOperator();
				mstrDestinationOperator = ausdAccess_listVO.getMstrDestinationOperator();
				maProtocolNo = ausdAccess_listVO.getMaProtocolNo();
				astrAccessListType = ausdAccess_listVO.getMstrAccessListType();
				mstrAccessListName = ausdAccess_listVO.getMstrAccessListName();
	
				// Only entries numbered 100 to 199 are written; name and type are ignored.
				if (maAccessListNumber >= 100 && maAccessListNumber <= 199) {
					if (maAccessListNumber != aaTempAccessListNo) {
						aaTempAccessListNo = maAccessListNumber;
					}
					
					if(activeRouter.getApdAccessListRemarks().containsKey(String.valueOf(maAccessListNumber))) {
					}
					
					// Together with the leading space of the permission this gives two spaces,
					// e.g. "access-list 101  permit tcp any any eq www".
					sb.append("access-list" + " " + maAccessListNumber + " ");
					if (mstrPermission != null) {
						sb.append(" " + mstrPermission);
						// Without a protocol, the line holds only the prefix and the permission.
						if (maTcp != null) {
							sb.append(" " + maTcp);
							if (mstrSource != null) {
								if (mstrSourceWildCard != null) {
									if (!mstrSource.equalsIgnoreCase("host")
											&& mstrSourceWildCard.trim().equalsIgnoreCase("255.255.255.255")) {
										sb.append(" any");
									} else if (!mstrSource.equalsIgnoreCase("host")
											&& mstrSourceWildCard.trim().equalsIgnoreCase("0.0.0.0")) {
										sb.append(" " + mstrSource);
	
									} else {
										sb.append(" " + mstrSource + " " + mstrSourceWildCard);
									}
								} else {
									sb.append(" any");
								}
								// Source ports use the five-name mapping of the show formats.
								if (mstrSourceOperator != null && maSourcePort != 0) {
									if (maSourcePort == 20) {
										sb.append(" " + mstrSourceOperator + " " + "ftp-data");
									} else if (maSourcePort == 21) {
										sb.append(" " + mstrSourceOperator + " " + "ftp");
									} else if (maSourcePort == 23) {
										sb.append(" " + mstrSourceOperator + " " + "telnet");
									} else if (maSourcePort == 80) {
										sb.append(" " + mstrSourceOperator + " " + "www");
									} else if (maSourcePort == 110) {
										sb.append(" " + mstrSourceOperator + " " + "pop3");
									} else {
										sb.append(" " + mstrSourceOperator + " " + maSourcePort);
									}
								}
							}
							if (mstrDestination != null) {
								if (mstrDestinationWildCard != null) {
									if (!mstrDestination.equalsIgnoreCase("host")
											&& mstrDestinationWildCard.trim().equalsIgnoreCase("255.255.255.255")) {
										sb.append(" any");
									} else if (!mstrDestination.equalsIgnoreCase("host")
											&& mstrDestinationWildCard.trim().equalsIgnoreCase("0.0.0.0")) {
										// The trailing space here doubles the gap before a
										// destination port.
										sb.append(" " + mstrDestination + " ");
	
									} else {
										sb.append(" " + mstrDestination + " " + mstrDestinationWildCard);
									}
								} else {
									sb.append(" any");
								}
								if (mstrDestinationOperator != null && maDestinationPort != 0) {
									if (maDestinationPort == 20) {
										sb.append(" " + mstrDestinationOperator + " " + "ftp-data");
									} else if (maDestinationPort == 21) {
										sb.append(" " + mstrDestinationOperator + " " + "ftp");
									} else if (maDestinationPort == 23) {
										sb.append(" " + mstrDestinationOperator + " " + "telnet");
									} else if (maDestinationPort == 80) {
										sb.append(" " + mstrDestinationOperator + " " + "www");
									} else if (maDestinationPort == 110) {
										sb.append(" " + mstrDestinationOperator + " " + "pop3");
									} else {
										sb.append(" " + mstrDestinationOperator + " " + maDestinationPort);
									}
								}
							}
						}
	
					} else if (mstrRemarks != null) {
						// A remark entry gives "access-list 101  R  T", or just the remark when it
						// has no text.
						if (mstrText != null) {
							sb.append(" " + mstrRemarks + " ");
							sb.append(" " + mstrText + "");
						} else {
							sb.append(" " + mstrRemarks + "");
						}
	
					} 
					// Each entry in range ends its line here; no duplicate-line removal is done,
					// unlike the standard numbered method.
					sb.append("\n");
				}
			}
		}
	}

	
	/**
	 * getValidateACLName is used to validate the type of Access list
	 * of the given parameter aclType and aclName
	 *  	 
	 */
	public String getValidateACLName(String aclName,String aclType){
		
		// aclType must be non-null. The method returns the accepted name, possibly shortened, or
		// null when the name is rejected or the type is not recognised.
		if(aclType.equalsIgnoreCase("standard")){
			try{
				
			// A numeric name is checked against the range; a non-numeric one throws
			// NumberFormatException and is accepted as a named list in the catch block.
			Integer stdACL=new Integer(aclName);
			// Standard numbers run from 1 to 99: "10" returns "10", while "0", "150" and "-5" all
			// parse and return null.
			if(stdACL>0 && stdACL<=99){
				return aclName;
			}else{
				return null;
			}
			
			}catch(Exception e){
				
				LOGGER.error(e + e.getMessage());
				// Named lists are cut to their first 64 characters, so a 70-character name comes
				// back as its first 64; shorter names are returned as given.
				if( aclName.length() >64){
					aclName= aclName.substring(0,64);
					return aclName;
					
				}else{
					return aclName;	
				}
			}
		}else if(aclType.equalsIgnoreCase("extended")){
			
			try{
				
				Integer stdACL=new Integer(aclName);
				// Extended numbers run from 100 to 199: "101" returns "101", while "99" returns
				// null.
				if(stdACL>=100 && stdACL<=199){
					return aclName;
				}else{
					return null;
				}
				
				}catch(Exception e){
					
					LOGGER.error(e + e.getMessage());
					// Non-numeric extended names follow the same 64-character cut as standard
					// ones.
					if( aclName.length() >64){
						aclName= aclName.substring(0,64);
						return aclName;
						
					}else{
						return aclName;	
					}
				}
			
			
		}else if(aclType.equalsIgnoreCase("ipv6")){
			
			// IPv6 names must start with a letter, followed only by letters, digits or hyphens:
			// "v6-in" passes, while "6in" and "v6_in" return null. No length cut is applied here.
			boolean validate=aclName.matches("^[a-zA-Z][a-zA-Z0-9-]*$");
			if(validate){
				return aclName;
			}else{
				return null;
			}
		}
		
		// Any other type string returns null.
		return null;
	}	

	
/**
 * getIPv6NumberOrderoACL is used to get the IPv6 access lists whose key is a
 * number from 1 to 99
 * @sb:This StringBuffer sb is used to carry Access List details
 * which is to be printed on cli for the particular Device.
 * 
 * And this method is called from getIPV6AccessList(-) and this method calls
 * getOrderofIndexACL(-), showOrderAclAll(-,-,-)
 */
	private void getIPv6NumberOrderoACL(StringBuffer sb){
		
		ArrayList aalAccessList = null;
		Iterator iterator = apdAccess_map.keySet().iterator();
		String key = null;
		// Numeric ordering puts "2" before "10" in the output.
		Map<String,ArrayList> aclList=new TreeMap<String, ArrayList>(NUMBER_ORDER);
		ArrayList list=new ArrayList();
		
		while (iterator.hasNext()) {
			key = iterator.next().toString();
			aalAccessList = apdAccess_map.get(key);
			// Every list is reordered, including those that are not selected below.
			getOrderofIndexACL(aalAccessList);
			
			try{
				
			Integer aclkey=new Integer(key);
			// Keys of IPv6 lists are selected by the same 1 to 99 range as getStdNumberOrderoACL,
			// and non-numeric keys are logged and skipped.
			if(aclkey>=1 && aclkey<=99 && "IPV6".equalsIgnoreCase(String.valueOf(activeRouter.getApdAccessListKeys().get(key)))){
				aclList.put(key, aalAccessList);
			}
			
			}catch(Exception e){
				// The parse failure is logged and the key is left for getIPv6NamedOrderoACL.
				LOGGER.error(e+ e.getMessage());
			}
			
		}
		// The selected lists are appended in numeric key order.
		for(String keyAcl:aclList.keySet()){
			
			aalAccessList=aclList.get(keyAcl);
			showOrderAclAll(aalAccessList,keyAcl,sb);
		}
	}

	/**
	 * getIPv6NamedOrderoACL is used to get Order wise IPV6 Named access list,
	 * arranged based on Acess list Name; empty lists are skipped
	 * @sb:This StringBuffer sb is used to carry Access List details
	 * which is to be printed on cli for the particular Device.
	 * And this method is called from getIPV6AccessList(-) and this method calls
	 * getOrderofIndexACL(-), showOrderAclAll(-,-,-)
	 */
	private void getIPv6NamedOrderoACL(StringBuffer sb){
		ArrayList aalAccessList = null;
		Iterator iterator = apdAccess_map.keySet().iterator();
		String key = null;
		Object type = null;
		// Natural, case-sensitive String order decides the order of the named IPv6 lists.
		Map<String,ArrayList> aclList=new TreeMap<String, ArrayList>();
		while (iterator.hasNext()) {
			key = iterator.next().toString();
			type = activeRouter.getApdAccessListKeys().get(key);
			// Any key recorded as IPV6, in any case, is selected, numeric keys included, so a
			// numeric IPv6 key from 1 to 99 is also picked by getIPv6NumberOrderoACL.
			if (type != null && type.toString().equalsIgnoreCase("IPV6")) 
			{
			aalAccessList = apdAccess_map.get(key);
			getOrderofIndexACL(aalAccessList);
			aclList.put(key, aalAccessList);
			}  
			
		}
		for(String aclKey:aclList.keySet()){
			aalAccessList=aclList.get(aclKey);
			// Empty lists are skipped, so showOrderAclAll never writes an empty-list header for
			// the lists selected here, unlike the other selectors.
			if(aalAccessList.size()>0){
			showOrderAclAll(aalAccessList, aclKey, sb);	
			}
		}	
	}
}
