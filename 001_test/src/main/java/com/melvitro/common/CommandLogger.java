/*
 * Records each command entered on a device as one text record, and turns those records back into a
 * list of commands to replay. The constructor does all the writing. createLogFile normalizes some
 * arguments (IPv6 addresses, DHCP pool network prefixes and OSPF network addresses), joins the
 * tokens and tags them with the target mode and the device's current mode using "~~" separators.
 * It then appends the record to the device's log buffer and CLI log. A call flagged as a super
 * command instead splices its text into the newest record, and readLogFle splits log text on
 * newlines and "~~" to rebuild entries of the form prefix#command.
 */
package com.melvitro.common;

import com.melvitro.vo.Device;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * This class creates the device clilog.
 * The commands are logged by mode. There is a special character for separating each mode
 *
 */
public class CommandLogger implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(CommandLogger.class.getName());

    /**
     * This constructor will write the command log. The log is of the
     * form action command~~Mode (Mode is where the command is executed)
     *
     *
     * @param astrArrayCommand (command actual value parsed) Show, address
     * @param astrCommand (command) Show ip , show ip route
     * @param abSuperCommand (is command ambiguous)
     * @param audDevice (device on which command is executed)
     * @param astrArrayCommandQuery command query (show ?,show ip ?)
     * @param astrModeTo the mode in which the command is executed
     */
    public CommandLogger(String[] astrArrayCommand, String astrCommand, boolean abSuperCommand,
            Device audDevice, String[] astrArrayCommandQuery, String astrModeTo) {
        // Logging happens entirely during construction and the object keeps no fields.
        // astrArrayCommand is rewritten in place, so the caller's array holds the normalized
        // tokens afterwards.
        createLogFile(astrArrayCommand, astrCommand, abSuperCommand, audDevice, astrArrayCommandQuery, astrModeTo);
    }

    /**
     * Builds an instance that logs nothing; readLogFle uses no instance state, so this is all
     * reading needs.
     */
    public CommandLogger() {
    }

    /**
     * This method will write the command log. The log is of the
     * form action command~~Mode (Mode is where the command is
     * executed)
     *
     * @param astrArrayCommand (command actual value parsed) Show,
     * address
     * @param astrCommand (command) Show ip , show ip route
     * @param abSuperCommand (is command ambiguous)
     * @param audDevice (device on which command is executed)
     * @param astrArrayCommandQuery command query (show ?,show ip ?)
     * @param astrModeTo the mode in which the command is executed
     */
    private void createLogFile(String[] astrArrayCommand, String astrCommand, boolean abSuperCommand, Device audDevice,
            String[] astrArrayCommandQuery, String astrModeTo) {
        // IPv6 arguments are rewritten into a compressed canonical form before logging
        for (int nLen = 0; nLen < astrArrayCommandQuery.length; nLen++) {
            // Target is either X:X:X:X::X or X:X:X:X::X/<0-128>
            if (!astrArrayCommandQuery[nLen].equalsIgnoreCase("X:X:X:X::X/<0-128>")
                    && !astrArrayCommandQuery[nLen].equalsIgnoreCase("X:X:X:X::X")) {
                // Any other placeholder leaves its token untouched; astrArrayCommand must be at
                // least as long as the query array at every IPv6 position.
                continue;
            }

            // find first part of the parsed IPv6
            // this is in the form Subnet-id/prefix or Subnet-id
            String[] ipv6Arr = astrArrayCommand[nLen].split("/");
            // translate to complete form
            String strSubnetId = Validate.getCompleteIPV6Address(ipv6Arr[0].toString());
            // The completed address is split into its colon-separated groups so leading zeros can
            // be removed one group at a time.
            String[] splitArr = strSubnetId.split(":");
            StringBuffer buffer = new StringBuffer();
            for (int g = 0; g < splitArr.length; g++) {
                // Strips leading zeros per group: "0001" becomes "01" at the "000" step, then "1"
                // when the lone leading zero is dropped; "0010" becomes "010" at the "00" step,
                // then "10"; "0000" ends as "0". Each group is appended with ":", so the buffer
                // always ends in a trailing colon.
                splitArr[g] = splitArr[g].replaceAll("0000", "0");
                if (splitArr[g].startsWith("000")) {
                    splitArr[g] = splitArr[g].replaceAll("000", "0");
                }
                if (splitArr[g].startsWith("00")) {
                    splitArr[g] = splitArr[g].replaceAll("00", "0");
                }
                if (splitArr[g].startsWith("0") && splitArr[g].length() > 1) {
                    splitArr[g] = splitArr[g].substring(1, splitArr[g].length());
                }
                buffer.append(splitArr[g] + ":");
            }
            strSubnetId = buffer.toString();
            // With no "::" yet, the longest zero run is compressed: runs of four to six zero
            // groups first, then exactly three, then two. Each pattern needs a colon before the
            // first zero, so a zero first group never joins a run, and a single zero group is
            // never compressed.
            if (strSubnetId.indexOf("::") == -1) {
                // Example: on "1:0:0:0:0:0:0:1:" the greedy match takes six ":0" groups plus the
                // following colon, giving "1::1:".
                String str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
                String str3Oc = null;
                String str2Oc = null;
                if (str4Oc.equals(strSubnetId)) {
                    str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
                    if (str3Oc.equals(strSubnetId)) {
                        str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
                        // replaceAll can create several "::" when more than one run matches, but
                        // an address may hold only one. Only the last is kept, and earlier ones
                        // are expanded back, e.g. "1:0:0:2:0:0:3:4:" gives "1::2::3:4:", then
                        // "1:0:0:2::3:4:". With no match both indexes are -1, so the string is
                        // taken unchanged.
                        if (str2Oc.lastIndexOf("::") == str2Oc.indexOf("::")) {
                            strSubnetId = str2Oc;
                        } else {
                            int lastIndex = str2Oc.lastIndexOf("::");
                            strSubnetId = str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:")
                                    + str2Oc.substring(lastIndex, str2Oc.length());
                        }
                    } else {
                        if (str3Oc.lastIndexOf("::") == str3Oc.indexOf("::")) {
                            strSubnetId = str3Oc;
                        } else {
                            // Same restoration for three-group runs, using ":0:0:0:" so the group
                            // count stays unchanged.
                            int lastIndex = str3Oc.lastIndexOf("::");
                            strSubnetId = str3Oc.substring(0, lastIndex).replaceAll("::", ":0:0:0:")
                                    + str3Oc.substring(lastIndex, str3Oc.length());
                        }
                    }
                } else {
                    strSubnetId = str4Oc;
                }
                // The loop's trailing colon is removed unless the zero run reached the end, where
                // "::" must stay: "1:2:3:4:0:0:0:0:" becomes "1:2:3:4::" and is kept as is.
                if (!strSubnetId.endsWith("::")) {
                    strSubnetId = strSubnetId.substring(0, strSubnetId.length() - 1);
                }
            } else {
                // An existing "::" means nothing more to compress; only the trailing colon from
                // the loop is removed.
                strSubnetId = strSubnetId.substring(0, strSubnetId.length() - 1);
            }
            // The prefix length after "/" is reattached unchanged; the bare form stores the
            // address alone.
            if (astrArrayCommandQuery[nLen].equalsIgnoreCase("X:X:X:X::X/<0-128>")) {
                astrArrayCommand[nLen] = strSubnetId + "/" + ipv6Arr[1];
            } else {
                astrArrayCommand[nLen] = strSubnetId;
            }
        }

        // In DHCP pool configuration, an address/prefix network argument at index 3 is replaced by
        // the mask text for that prefix, dropping the address. Index 3 must exist whenever this
        // mode and "network" at index 1 occur, or the check throws.
        if (astrModeTo.equals("dhcppoolconfig") && astrArrayCommand[1].equals("network") && (astrArrayCommand[3].contains("/"))) {
            String maskIp = "";
            // A token ending in "/" with nothing after it splits into one part, so it is left
            // unchanged; any "000" in the mask text then becomes "0".
            if (astrArrayCommand[3].split("/").length > 1) {
                maskIp = Validate.prefixMask(astrArrayCommand[3].split("/")[1].toString().trim());
                maskIp = maskIp.replaceAll("000", "0");
                astrArrayCommand[3] = maskIp;
            }
        }
        // An OSPF network statement of exactly six tokens, with an IPv4 placeholder in query slot
        // 2, has its address replaced by what Validate.getNetwork returns for it and the mask
        // derived from index 3.
        if (astrModeTo.equals("ospfrouterconfig") && astrArrayCommand.length == 6 && (astrArrayCommand[1].equals("network")) && (astrArrayCommandQuery[2].equals("A.B.C.D"))) {
            String mstrNetworkAdress = Validate.getNetwork(astrArrayCommand[2], Validate.getMask(astrArrayCommand[3]));
            astrArrayCommand[2] = mstrNetworkAdress;

        }

        StringBuffer strBufferLog = new StringBuffer();
        if (!abSuperCommand) {
            // A normal command starts a new record: each token is followed by one space, so a
            // space always precedes the first "~~".
            for (int nLen = 0; nLen < astrArrayCommand.length; nLen++) {
                // "interface range" arguments are logged without spaces
                if ((astrArrayCommand.length == 4) && (nLen == 3)
                        && (astrArrayCommand[1].equalsIgnoreCase("interface"))
                        && (astrArrayCommand[2].equalsIgnoreCase("range"))) {
                    // For a four-token "interface range" command, spaces inside the range are
                    // removed so it stays one token, e.g. "1 - 4" becomes "1-4".
                    strBufferLog.append(astrArrayCommand[3].replaceAll(" ", ""));
                } else {
                    strBufferLog.append(astrArrayCommand[nLen]);
                }
                strBufferLog.append(" ");
            }

            // The newline is added to the CLI log first, so each record there begins on its own
            // line.
            audDevice.addCliLog("\n");
            strBufferLog.trimToSize();
            strBufferLog.append("~~" + astrModeTo);
            // Record layout is tokens~~target mode~~device mode at logging time~~, e.g. "x y
            // ~~modeA~~modeB~~". The closing "~~" is where a later super command is spliced in.
            strBufferLog.append("~~" + audDevice.getMode() + "~~");
            strBufferLog.trimToSize();

            // Only Router, Switch and Pc own a log buffer here; any other Device gets the record
            // in its CLI log alone.
            if (audDevice instanceof Router) {
                Router activeRouter = (Router) audDevice;
                activeRouter.getLogBuffer().append(strBufferLog.toString() + "\n");
            } else if (audDevice instanceof Switch) {
                Switch activeSwitch = (Switch) audDevice;
                activeSwitch.getLogBuffer().append(strBufferLog.toString() + "\n");
            } else if (audDevice instanceof Pc) {
                Pc activePc = (Pc) audDevice;
                activePc.getLogBuffer().append(strBufferLog.toString() + "\n");
            }
            audDevice.addCliLog(strBufferLog.toString());

        } else if (abSuperCommand) {

            // A super command contributes its full text plus one space; for one specific keyword
            // only the space is added.
            if (!astrCommand.equalsIgnoreCase("ciscopress")) {
                strBufferLog.append(astrCommand);
            }

            strBufferLog.append(" ");
            strBufferLog.trimToSize();

            // The text goes in at lastIndexOf("~~") + 1, between the two tildes of the last
            // separator: "...~~modeB~~" becomes "...~~modeB~cmd ~". With no "~~" in the buffer, -1
            // + 1 = 0 puts it at the front.
            if (audDevice instanceof Router) {
                Router activeRouter = (Router) audDevice;
                activeRouter.getLogBuffer().insert(activeRouter.getLogBuffer().lastIndexOf("~~") + 1,
                        strBufferLog.toString());
            } else if (audDevice instanceof Switch) {
                Switch activeSwitch = (Switch) audDevice;
                activeSwitch.getLogBuffer().insert(activeSwitch.getLogBuffer().lastIndexOf("~~") + 1,
                        strBufferLog.toString());
            } else if (audDevice instanceof Pc) {
                Pc activePc = (Pc) audDevice;
                activePc.getLogBuffer().insert(activePc.getLogBuffer().lastIndexOf("~~") + 1,
                        strBufferLog.toString());
            }
            // The CLI log gets the same text appended rather than spliced, so there it follows the
            // previous record.
            audDevice.addCliLog(strBufferLog.toString());
        }
    }

    /**
     * Reads the CLI log and returns the logged commands to be replayed.
     *
     * @param cliLog
     * @param topology
     * @return
     */
    public ArrayList readLogFle(String cliLog, Topology topology) {

        // Lines are parsed one by one, except that an erase record discards everything gathered so
        // far. A null cliLog yields an empty list, and lines whose trimmed length is 0 or 1 are
        // skipped.
        String strRecord = "";
        int nSeparatorIndex = 0;
        ArrayList arrlst = new ArrayList();

        if (cliLog != null) {
            String[] cliLogArr = cliLog.split("\\n");
            for (int j = 0; j < cliLogArr.length; j++) {
                strRecord = cliLogArr[j];
                // skip blank records
                if (strRecord.trim().length() > 1) {

                    String mstrCommand = "";
                    // astr2[0] is the command part before the first "~~"; astr2[1], when present,
                    // is the target mode.
                    String[] astr2 = strRecord.split("~~");
                    String[] astrcommandArr = astr2[0].split(" ");
                    // The first "-" is searched for in the whole record but used as an index into
                    // astr2[0], so the command text is taken from that dash onward, keeping the
                    // dash.
                    nSeparatorIndex = strRecord.indexOf("-");
                    String strCommandActualVal = "";
                    String strCommandformat = "";
                    if (nSeparatorIndex > -1) {
                        strCommandActualVal = astr2[0].substring(nSeparatorIndex);
                    } else {
                        strCommandActualVal = astr2[0];
                    }
                    // Text before any "*" becomes the command value, and the full text is kept in
                    // mstrCommand to supply the prefix before "#". Without "*", mstrCommand stays
                    // empty.
                    nSeparatorIndex = strCommandActualVal.indexOf("*");
                    if (nSeparatorIndex > -1) {
                        mstrCommand = strCommandActualVal;
                        strCommandActualVal = strCommandActualVal.substring(0, nSeparatorIndex);
                    }
                    if (astr2.length > 1) {
                        nSeparatorIndex = astr2[1].indexOf("-");
                        if (nSeparatorIndex > -1) {
                            strCommandformat = astr2[1].substring(nSeparatorIndex);
                        } else {
                            strCommandformat = astr2[1];
                        }
                        nSeparatorIndex = strCommandformat.indexOf("~~");
                        if (nSeparatorIndex > -1) {
                            strCommandformat = strCommandformat.substring(0, nSeparatorIndex);
                        }
                    }
                    strCommandActualVal = strCommandActualVal.trim();
                    strCommandformat = strCommandformat.trim();

                    // Any command part mentioning erase starts a new list: for records A, B,
                    // erase, C only C's entry remains. Lowercasing with Locale.ENGLISH keeps these
                    // keyword tests independent of the default locale.
                    if (astr2[0].toLowerCase(Locale.ENGLISH).contains("erase")) {
                        arrlst = new ArrayList();
                    }
                    // While a saved lab is being opened, copy tftp flash records are added whole,
                    // separators included, instead of being reduced to prefix#command.
                    if (topology.isOpenSavedLab() && astr2[0].toLowerCase(Locale.ENGLISH).contains("copy tftp flash")) {
                        arrlst.add(strRecord);
                    }

                    // Records mentioning copy, reload or erase produce no prefix#command entry;
                    // all others do.
                    if (!astr2[0].toLowerCase(Locale.ENGLISH).contains("copy") && !astr2[0].toLowerCase(Locale.ENGLISH).contains("reload") && !astr2[0].toLowerCase(Locale.ENGLISH).contains("erase")) {
                        String strTemp = "";
                        nSeparatorIndex = astr2[0].indexOf("~~");
                        if (nSeparatorIndex > -1) {
                            strTemp = astr2[0].substring(0, nSeparatorIndex);
                        } else {
                            strTemp = astr2[0];
                        }
                        // An empty mstrCommand does not start with "~~", so its entry is added
                        // with an empty prefix, i.e. "#" followed by the command text.
                        if (!mstrCommand.startsWith("~~")) {
                            String[] mstrArrComm = mstrCommand.split("\\~~");
                            // A command starting with "-" is split on "-". For "-a-b-c" the parts
                            // are "", "a", "b", "c" and the entry keeps "a-b", dropping anything
                            // after the third dash. Two recognized commands keep everything after
                            // the leading dash instead. With fewer than three parts, or an empty
                            // third part, only "a" is kept.
                            if (strTemp.startsWith("-")) {
                                String[] strA = strTemp.split("-");
                                if (strA.length >= 3 && !strA[2].isEmpty()) {
                                    if (strA[1].toLowerCase(Locale.ENGLISH).contains("sdm prefer dual")) {
                                        strTemp = strTemp.substring(1);
                                        arrlst.add(mstrArrComm[0] + "#" + strTemp);
                                    } else if (strA[1].toLowerCase(Locale.ENGLISH).contains("boot system flash:c2900")) {
                                        strTemp = strTemp.substring(1);
                                        arrlst.add(mstrArrComm[0] + "#" + strTemp);
                                    } else {
                                        arrlst.add(mstrArrComm[0] + "#" + strTemp.split("-")[1] + "-" + strA[2]);
                                    }
                                } else {
                                    arrlst.add(mstrArrComm[0] + "#" + strTemp.split("-")[1]);
                                }
                            } else {
                                arrlst.add(mstrArrComm[0] + "#" + strTemp);
                            }
                        }
                    }
                }

            }
        }
        return arrlst;
    }
}
