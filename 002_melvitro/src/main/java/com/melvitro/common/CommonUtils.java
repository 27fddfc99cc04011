package com.melvitro.common;

import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CliTextDisplayDo;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Topology;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * compare casts both arguments to InterfaceVO, so any other type throws ClassCastException. Order
 * is by the short local interface name.
 */
public class CommonUtils implements Comparator {

	private static final Logger LOGGER = Logger.getLogger(CommonUtils.class.getName());
	
	/**
	 * Check whether the given string can be parsed as a long
	 * @param inputNumber
	 * @return boolean
	 */
	public boolean isNumeric(String inputNumber) {
		// Any exception means false, including null input. Sign prefixes pass, values outside the
		// long range fail, and each failure is logged at error level.
		try {
			Long.parseLong(inputNumber);
		} catch (Exception e) {
			LOGGER.error(e+e.getMessage());
			return false;
		}
		return true;
	}
	/**
	 * This method add space if space is required in between integer and string.
	 * @param command
	 * @return
	 */
	public static String injectSpace(String command) {
		// Only the first digit gets a space before it, e.g. "fa0/1" becomes "fa 0/1". Returns null
		// for a leading digit and the input unchanged when there is no digit; callers must handle
		// null.
		int pos = -1;
		for (int i = 0; i < command.length(); i++) { // find the position
																// of the first
																// digit
			char c = command.charAt(i);
			if (Character.isDigit(c)) {
				pos = i;
				break;
			}
		}
		if( pos == 0){
			//a command starting with a digit is invalid
			return null;
		}
		if (pos != -1) {
			String sub1 = command.substring(0, pos);
			String sub2 = command.substring(pos, command.length());
			command = sub1 + " " + sub2;
			return command;
		} else {
			return command;
		}
	}//end of injectSpace Function
	//"ip address A.B.C.D"
	public static int findWrongPositionPlace(List<String> arrLst, String address) {		 
		 for (int i = 0; i < arrLst.size(); i++) {
			 	if (arrLst.get(i).equals("A.B.C.D")) {
			 		int anPosition = 0;
			    
			    String[] arr = address.split("\\."); // "192.168.1.254" split by .
			    if(address.charAt(0)=='.')
			    	return 0;
			    // At most the first four parts are checked.
		    		for(int j=0; j < Math.min(arr.length, 4); j++) {
		    			try{
		    				if( !( (Integer.parseInt(arr[j])) >=0  && (Integer.parseInt(arr[j])) <= 255 ) )
								return anPosition;
		    				else {
		    					anPosition += arr[j].length() + 1;
		    				}
		    			}catch(NumberFormatException ae) {
							LOGGER.error(ae+ae.getMessage());
		    				return anPosition;
		    			}
				    }
				    
				// Above four parts, "1.2.3.4.5" gives 8-1 = 7, the dot after the fourth octet.
				if(arr.length > 4){
					return anPosition - 1;
				}
				
				if (address.length() < 15) {
					return address.length();
				}			    
			}
		 }
		 return 0;
	} // end of findWrongPositionPlace()

	/**
	 * This function return the position of invalid character from the
	 * command string. Pass two parameters to this function, one is the list
	 * of valid commands and other is your input string which is to be
	 * verified.
	 */
	public static int findWrongPosition(List<String> arrLst, String input) { // List of
																								// Commands
		// and your
		// input string
		// "expl"
		ArrayList NewArrLst = new ArrayList();
		for (int i = 0; i < arrLst.size(); i++) // arrLst.size() = No of commands
		{
			String CmdToMatch = arrLst.get(i) + ""; // for every command
			String CmdMatchedYet = ""; // we keep searching char by char
			int loopLength = 0; // we keep searching char by char
			if (CmdToMatch.length() < input.length()) // our commad may be less
														// then input so we fix
														// loop till the shorter
														// of the command and
														// the input
				loopLength = CmdToMatch.length();
			else
				loopLength = input.length(); // Else it is input
			for (int j = 0; j < loopLength; j++) {
				if (input.charAt(j) == CmdToMatch.charAt(j)) // Check the char in
																// given string
																// and for every
																// command
					CmdMatchedYet = CmdMatchedYet + input.charAt(j);
				else
					break;
			}
			NewArrLst.add(CmdMatchedYet); // add searched char to ArrayList and
											// refresh the search with next
		}
		int Position = 0;
		int len = 0;
		// Find Nearest Command in given ArrayList and store its index
		for (int i = 0; i < NewArrLst.size(); i++) {
			len = (NewArrLst.get(i) + "").length();
			if (len > (NewArrLst.get(Position) + "").length())
				Position = i;
		}
		return (NewArrLst.get(Position) + "").length(); // return the index of
													// invalid char
	}// end of findWrongPosition Function

	/**
	 * This method is used by cli and mark down simulator screens to parse the
	 * command.
	 * 
	 * @param cc
	 *            CliControler.java
	 * @param comands
	 *            String[] commands after splitting user entered string
	 * @param strMode
	 *            String Current Mode
	 * @param deviceCh
	 *            char device id of current mode
	 * @param topology
	 *            Topology object
	 */
	public static CliTextDisplayDo getResult(CliControler cc, String[] comands, String strMode, char deviceCh, Topology topology) throws
	ClassNotFoundException {
		CliTextDisplayDo cliTextDisplayDoObj = new CliTextDisplayDo();
		ReadFromXmlDAO readFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());
		String noFlag = "f";
		if("no".equals(comands[0])){
			noFlag = "t";
		}
		int i = 1;

			LOGGER.debug("comands"+"[" + 0 + "] = "+comands[0]);
	
		

		Class c = Class.forName("com.melvitro.vo.CommandLevels");
		Field[] fields = c.getDeclaredFields();
		// An empty mstrL2P also matches, so entries without an L2P value apply in every L2P state.
		// comands[0] sets only the no flag here.
		String cmd = ".[mstrModeAt='" + strMode + "' and mstrDevice='" + deviceCh +"' and mstrNo='"+noFlag+"' and( mstrL2P='" + cc.getMstrL2P() + "' or mstrL2P='"+""+"')";
			if (comands.length != 1) {
				cmd += " and ";
				i = comands.length;

				// Add the correlation for the ".[commandLevel='2' and commandLevel10='2' ....]"
				for (i = 1; i < comands.length; i++) {
					// Word i is paired with the i-th declared field of CommandLevels, so
					// reordering its fields changes the query. More words than fields throws
					// ArrayIndexOutOfBoundsException.
					cmd += fields[i].getName() + "=" + xpathLiteral(comands[i]);
					if (i + 1 != comands.length)
						cmd += " and ";
				}
			}
			cmd += "]";
			// i is comands.length after the loop, or 1 for a single word. ["show","ip"] passes 2.
			cliTextDisplayDoObj = readFromXmlDAO.getNameAndHelptext(cmd, i);

		return cliTextDisplayDoObj;
	}

	/**
	 * A typed word as an XPath string literal: in single quotes, in double quotes when it holds an
	 * apostrophe, or joined with concat() when it holds both.
	 */
	static String xpathLiteral(String value) {
		// A missing word stays the text "null", as when it was spliced in directly.
		value = String.valueOf(value);
		if (value.indexOf('\'') < 0) {
			return "'" + value + "'";
		}
		if (value.indexOf('"') < 0) {
			return "\"" + value + "\"";
		}
		return "concat('" + value.replace("'", "',\"'\",'") + "')";
	}

	/**
	 * Returns true if the value is not null and not blank.
	 */
	public static boolean isNotNullOrBlank(String attributeValue) {
		// Returns true only for usable text; whitespace-only counts as blank.
		if (attributeValue == null || attributeValue.trim().length() == 0) {
			return false;
		} else {
			return true;
		}
	}
	public static Integer nullorBlankSafeInt(String attributeValue) {
		if (isNotNullOrBlank(attributeValue)) {
			// Padded or non-numeric text such as " 5" still throws NumberFormatException. Only
			// null or blank gives 0.
			return Integer.parseInt(attributeValue);
		}else {
			return 0;
		}
	}
	public static String getRange(Set<String> interfaces) {

		String interfaceStr = "";
		Set<String> interfaceSet = new HashSet<String>();
		interfaceSet.addAll(interfaces);
		
		// Runs are written only when a gap follows. The sentinels 100 and 101 give the last real
		// run that gap and form a final run that is never written. {fa0/1,fa0/2,fa0/3,gi0/1} gives
		// "Fa0/1-3, Gi0/1". Real ports 100 or 101 never appear.
		if(!interfaceSet.contains("gi0/100")){
			interfaceSet.add("gi0/100");	// sentinel ports so that the last real range gets written out
		}
		if(!interfaceSet.contains("gi0/101")){
			interfaceSet.add("gi0/101");
		}
		
		if(!interfaceSet.contains("fi0/100")){
			interfaceSet.add("fi0/100");
		}
		if(!interfaceSet.contains("fi0/101")){
			interfaceSet.add("fi0/101");
		}
		
		List<Integer> gigabitList = new ArrayList<Integer>();
		List<Integer> fastList = new ArrayList<Integer>();
		
		for (String interfaceValue : interfaceSet) {
			// Matches on the first letter only and keeps just the number after "/", so fa1/2 is
			// written as Fa0/2.
			if (interfaceValue.substring(0, 1).equalsIgnoreCase("f")) {
				fastList.add(Integer.parseInt(interfaceValue.substring(interfaceValue.indexOf("/")+1, interfaceValue.length())));
			}
			else if (interfaceValue.substring(0, 1).equalsIgnoreCase("g")) {
				gigabitList.add(Integer.parseInt(interfaceValue.substring(interfaceValue.indexOf("/")+1, interfaceValue.length())));
			}
		}
		// Sorting gigabit and fast interface based on interface numbers
		Collections.sort(gigabitList);
		Collections.sort(fastList);
		
		for(int i =0; i < fastList.size(); i++){
			int startNum = fastList.get(i);
			int tempNum = startNum;
			int count = 0;
			int j = i + 1;
			while(j < fastList.size()) {
				
				int nextNum = fastList.get(j);	
				int difference = nextNum - tempNum;
				
				if(difference == 1){	
					tempNum = nextNum;
					count ++;
					i = j;
					j++;
				} else {
					
					if(count > 0){					//Fa0/0-2
						interfaceStr += "Fa0/" + startNum + "-" + tempNum;
					}else{							//Fa0/2
						interfaceStr += "Fa0/" + startNum;
					}
					interfaceStr += ", ";
					startNum = nextNum;
					break;
				}
				
			}
		}
		
		for(int i =0; i < gigabitList.size(); i++){
			int startNum = gigabitList.get(i);
			int tempNum = startNum;
			int count = 0;
			int j = i + 1;
			while(j < gigabitList.size()) {
				
				int nextNum = gigabitList.get(j);	
				int difference = nextNum - tempNum;
				
				if(difference == 1){	
					tempNum = nextNum;
					count ++;
					i = j;
					j++;
				} else {
					
					if(count > 0){					//Gi0/0-2
						interfaceStr += "Gi0/" + startNum + "-" + tempNum;
					}else{							//Gi0/2
						interfaceStr += "Gi0/" + startNum;
					}
					interfaceStr += ", ";
					startNum = nextNum;
					break;
				}
				
			}
		}
		
		// Removes the trailing ", " left by the last written run.
		if(interfaceStr.length() > 2){
			interfaceStr = interfaceStr.substring(0, interfaceStr.length()-2);
		}
		
		return interfaceStr;
	}
	@Override
	public int compare(Object o1, Object o2) {
		InterfaceVO intf1 = (InterfaceVO)o1;
		InterfaceVO intf2 = (InterfaceVO)o2;
		return intf1.getMstrLclIntrfcSmllNm().compareTo(intf2.getMstrLclIntrfcSmllNm());
	}
   
	
	
}//end of class
