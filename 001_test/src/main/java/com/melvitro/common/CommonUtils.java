/*
 * Helpers for a CLI: checking and spacing typed commands, finding where a typed command or dotted
 * A.B.C.D address stops matching, building an XPath query that looks up a command's name and help
 * text, writing sets of port names as ranges, and ordering interface objects by short name. The
 * methods do not share state. Only getResult reaches outside the class, through ReadFromXmlDAO and
 * the CommandLevels field list, and it quotes each typed word with xpathLiteral.
 */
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

public class CommonUtils implements Comparator {

    private static final Logger LOGGER = Logger.getLogger(CommonUtils.class.getName());

    /**
     * Accepts exactly what Long.parseLong accepts, such as "-12". Null, blanks, decimals and
     * values outside the long range return false, and each failure is logged at error level.
     */
    public boolean isNumeric(String value) {
        try {

            Long.parseLong(value);
            return true;
        } catch (Exception e) {
            LOGGER.error(e + e.getMessage());
            return false;
        }
    }

    /**
     * @param command enter command
     * @return the command with a space before its first digit, or null if it starts with a digit
     */
    public static String injectSpace(String command) {
        String sub1 = null;
        String sub2 = null;
        int pos = -1;
        // Finds the first digit. For "int0/1" that is index 3, giving "int 0/1". A command with no
        // digit comes back unchanged, and command must not be null.
        for (int x = 0; x < command.length(); x++) {
            char ch = command.charAt(x);
            if (Character.isDigit(ch)) {
                pos = x;
                break;
            }
        }

        if (pos == 0) {
            return null;
        }
        if (pos != -1) {
            sub1 = command.substring(0, pos);
            sub2 = command.substring(pos, command.length());
            command = sub1 + " " + sub2;
            return command;
        } else {
            return command;
        }

    }

    /**
     * @param ipText Ip address
     */
    public static int findWrongPositionPlace(List<String> arrLst, String ipText) {
        // Works only when arrLst holds the placeholder "A.B.C.D". Without it, or when the checks
        // below fall through, the result is 0.
        for (int i = 0; i < arrLst.size(); i++) {
            if (arrLst.get(i).equals("A.B.C.D")) {
                int anPosition = 0;

                // split drops trailing empty parts, so "1.2." is read as two parts. ipText must be
                // non-empty, since its first character is read next.
                String[] arr = ipText.split("\\.");
                if (ipText.charAt(0) == '.') {
                    return 0;
                }
                // At most the first four parts are checked.
                for (int j = 0; j < Math.min(arr.length, 4); j++) {
                    try {
                        if (Integer.parseInt(arr[j]) >= 0 && Integer.parseInt(arr[j]) <= 255) {
                            anPosition = anPosition + arr[j].length() + 1;
                        } else {
                            return anPosition;
                        }
                    } catch (NumberFormatException e) {
                        LOGGER.error(e + e.getMessage());
                        return anPosition;
                    }
                }

                // With more than four parts "1.2.3.4.5" gives 8 - 1 = 7, the index of the dot
                // after the fourth octet.
                if (arr.length > 4) {
                    return anPosition - 1;
                }
                if ((ipText.length()) < 15) {
                    return ipText.length();
                }

            }
        }
        return 0;
    }

    /**
     * @param arrLst ArrayList
     * @param typed  typed String
     * @return maxPosition
     */
    public static int findWrongPosition(List<String> arrLst, String typed) {

        // Collects, for each candidate, the longest prefix it shares with typed. A null candidate
        // is compared as the text "null".
        ArrayList NewArrLst = new ArrayList();
        for (int i = 0; i < arrLst.size(); i++) {
            String CmdToMatch = "" + arrLst.get(i);
            String CmdMatchedYet = "";
            int loopLength = 0;
            // The loop bound is the shorter of the two lengths, so charAt never passes the end of
            // either string.
            if (CmdToMatch.length() < typed.length()) {
                loopLength = CmdToMatch.length();
            } else {
                loopLength = typed.length();
            }

            for (int j = 0; j < loopLength; j++) {
                if (typed.charAt(j) == CmdToMatch.charAt(j)) {
                    CmdMatchedYet = CmdMatchedYet + "" + typed.charAt(j);
                } else {
                    break;
                }
            }
            NewArrLst.add(CmdMatchedYet);
        }
        int Position = 0;
        int len = 0;
        // Picks the longest shared prefix, and strict > keeps the first on ties, which does not
        // change the length returned. For candidates "show" and "shutdown" and typed "shx", both
        // prefixes are "sh", so 2 is returned. arrLst must be non-empty, since entry 0 is read at
        // the end.
        for (int i = 0; i < NewArrLst.size(); i++) {
            len = ("" + NewArrLst.get(i)).length();
            if (len > ("" + NewArrLst.get(Position)).length()) {
                Position = i;
            }
        }

        return ("" + NewArrLst.get(Position)).length();
    }

    /**
     * @param strMode mode
     * @param comands typed command words, which give the level number
     * @return name and help text of the matching command
     */
    public static CliTextDisplayDo getResult(CliControler controller, String[] comands, String strMode, char deviceCh,
                                             Topology topology) throws ClassNotFoundException {
        CliTextDisplayDo mudCliTextDisplayDo = new CliTextDisplayDo();

        ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO(
                topology.getProdVersionType());

        // The first word only sets this flag, "t" when it is "no" and "f" otherwise; it is not
        // added as a field filter below.
        String noFlag = "f";
        if ("no".equals(comands[0])) {
            noFlag = "t";
        }

        int level = 1;
        LOGGER.debug("comands[0] = " + comands[0]);

        // Word i is matched against the node named by the i-th declared field of CommandLevels. So
        // comands.length must not exceed that class's field count, and fields[0] is not used here.
        Class c = Class.forName("com.melvitro.vo.CommandLevels");
        Field[] fields = c.getDeclaredFields();

        // The L2P test accepts the controller's value or an empty one, so entries with no L2P
        // value match whatever the controller holds.
        String cmd = ".[mstrModeAt='" + strMode + "' and mstrDevice='" + deviceCh + "' and mstrNo='" + noFlag
                + "' and(" + " mstrL2P='" + controller.getMstrL2P() + "'" + " or mstrL2P='" + "')";

        // For {"no", "ip", "route"} the flag is "t", level is 3, and the predicate ends " and
        // <field1>='ip' and <field2>='route']". A single word keeps level 1 and adds no word
        // filters.
        if (comands.length != 1) {
            cmd = cmd + " and ";
            level = comands.length;

            for (int i = 1; i < comands.length; i++) {
                cmd = cmd + fields[i].getName() + "=" + xpathLiteral(comands[i]);

                if (i + 1 != comands.length) {
                    cmd = cmd + " and ";
                }
            }
        }
        cmd = cmd + "]";
        mudCliTextDisplayDo = mudReadFromXmlDAO.getNameAndHelptext(cmd, level);
        return mudCliTextDisplayDo;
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
        // For it's the result is "it's" in double quotes.
        if (value.indexOf('"') < 0) {
            return "\"" + value + "\"";
        }
        // For a'b"c the result is concat('a',"'",'b"c'). Each apostrophe closes the single-quoted
        // piece, is supplied as a double-quoted piece, and then the next piece reopens.
        return "concat('" + value.replace("'", "',\"'\",'") + "')";
    }

    /**
     * Whitespace-only text counts as blank, because the check is made on the trimmed value.
     */
    public static boolean isNotNullOrBlank(String str) {
        if (null != str && str.trim().length() > 0) {
            return true;
        }

        return false;
    }

    /**
     * Null or blank gives 0. Other text is parsed untrimmed, so " 5" or "x" throws
     * NumberFormatException.
     */
    public static Integer nullorBlankSafeInt(String attributeValue) {
        if (isNotNullOrBlank(attributeValue)) {
            return Integer.parseInt(attributeValue);
        } else {
            return 0;
        }
    }

    /**
     * if the port range are continuous then string should be
     * Fa0/2-10 otherwise
     * Fa0/1, Fa0/4, Fa0/6 and if combination then
     * Fa0/1-3, Fa0/6-8
     */
    public static String getRange(Set<String> interfaces)
    {
        String interfaceStr = "";
        Set<String> interfaceSet = new HashSet<String>();
        interfaceSet.addAll(interfaces);
        // The entries numbered 100 and 101 are added so the last real run meets a gap and gets
        // written. Being consecutive, the pair forms a run reaching the end of the list, which the
        // loops below never write. The set also removes duplicate names.
        interfaceSet.add("gi0/100");
        interfaceSet.add("gi0/101");
        interfaceSet.add("fi0/100");
        interfaceSet.add("fi0/101");

        List<Integer> gigabitList = new ArrayList<Integer>();
        List<Integer> fastList = new ArrayList<Integer>();
        for (String interfaceValue : interfaceSet) {
            // Only the first letter picks the list, case-insensitively, and the number after the
            // slash is kept. Names starting with other letters are skipped.
            if (interfaceValue.substring(0, 1).equalsIgnoreCase("f")) {
                fastList.add(new Integer(Integer.parseInt(interfaceValue.substring(interfaceValue.indexOf("/") + 1, interfaceValue.length()))));
            } else if (interfaceValue.substring(0, 1).equalsIgnoreCase("g")) {
                gigabitList.add(new Integer(Integer.parseInt(interfaceValue.substring(interfaceValue.indexOf("/") + 1, interfaceValue.length()))));
            }
        }

        Collections.sort(gigabitList);
        Collections.sort(fastList);

        // i is moved forward to the last member of each run, so the outer i++ starts the next run.
        // Trace for 1, 2, 3, 6, 100, 101: "Fa0/1-3, ", then "Fa0/6, ", then the 100-101 run ends
        // the list unwritten.
        for (int i = 0; i < fastList.size(); i++) {
            int startNum = fastList.get(i);
            int tempNum = startNum;
            int count = 0;
            for (int j = i + 1; j < fastList.size(); j++) {
                int nextNum = fastList.get(j);
                if ((nextNum - tempNum) == 1) {
                    tempNum = nextNum;
                    i = j;
                    count++;
                } else {
                    if (count > 0)
                        interfaceStr += "Fa0/" + startNum + "-" + tempNum;
                    else
                        interfaceStr += "Fa0/" + startNum;
                    interfaceStr += ", ";
                    startNum = nextNum;
                    break;
                }
            }
        }

        // Same walk for gigabit numbers, written with the Gi0/ prefix after all fast ports.
        for (int i = 0; i < gigabitList.size(); i++) {
            int startNum = gigabitList.get(i);
            int tempNum = startNum;
            int count = 0;
            for (int j = i + 1; j < gigabitList.size(); j++) {
                int nextNum = gigabitList.get(j);
                if ((nextNum - tempNum) == 1) {
                    tempNum = nextNum;
                    i = j;
                    count++;
                } else {
                    if (count > 0)
                        interfaceStr += "Gi0/" + startNum + "-" + tempNum;
                    else
                        interfaceStr += "Gi0/" + startNum;
                    interfaceStr += ", ";
                    startNum = nextNum;
                    break;
                }
            }
        }
        // Drops the trailing ", ", giving "Fa0/1-3, Fa0/6" for the trace above and an empty string
        // when no ports were given.
        if (interfaceStr.length() > 2)
            interfaceStr = interfaceStr.substring(0, (interfaceStr.length() - 2));
        return interfaceStr;
    }

    /**
     * Orders by short interface name as plain text, so "Fa0/10" sorts before "Fa0/2". Objects that
     * are not InterfaceVO cause a ClassCastException.
     */
    @Override
    public int compare(Object o1, Object o2) {

        InterfaceVO intf1 = (InterfaceVO) o1;
        InterfaceVO intf2 = (InterfaceVO) o2;
        return intf1.getMstrLclIntrfcSmllNm().compareTo(intf2.getMstrLclIntrfcSmllNm());
    }
}
