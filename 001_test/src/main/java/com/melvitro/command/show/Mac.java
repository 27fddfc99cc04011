/*
 * Answers a switch command whose token at index 3 is "address-table" by building a four-column
 * table (Vlan, Mac Address, Type, Ports) from the device's ArpVO map and handing the text to the
 * device's CLI prompt. The constructor runs validate at once. validate first calls reCheckTable,
 * which reassigns the port of dynamic entries whose port Validate.isBlocking reports as blocking.
 * It then runs displayAdrressTable once, or twice (static, then dynamic), to fill the column
 * lists, and finally calls formattingMacTable to turn those lists into lines in disp. The column
 * lists and disp only grow, so an instance is good for one command, and devices that are not
 * switches get no output.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.Validate;
import com.melvitro.utility.TabUtils;
import com.melvitro.vo.ArpVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceMACAddress;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * Holds the result of one command. The constructor computes everything, and nothing resets the
 * column lists or disp, so reusing an instance for a second command would mix the old rows into
 * the new table. The class is Serializable; the Logger field is static and so is not part of the
 * serialized state.
 */
public class Mac extends AncestorCommand implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(Mac.class.getName());
    /**
     * col1 to col4 are parallel columns: the entries at the same index in all four lists form one
     * row (Vlan, Mac Address, Type, Ports). Each producer adds one cell to each list per row, and
     * formattingMacTable reads index i from all four, so a list that falls behind the others
     * shifts every later row. When a header is requested, the first two entries of each list are
     * the column title and its dashes.
     */
    ArrayList<String> col1 = new ArrayList<String>();
    ArrayList<String> col2 = new ArrayList<String>();
    ArrayList<String> col3 = new ArrayList<String>();
    ArrayList<String> col4 = new ArrayList<String>();
    /**
     * Scratch record of the row just built for the current ArpVO: the literal ~vlanId~, the MAC,
     * the type and the port name, joined by tabs and ended by a newline. It is replaced by a new
     * buffer after each entry, so an empty buffer means the current entry produced no row.
     * Splitting it on tabs gives index 1 the MAC, index 2 the type and index 3 the port, and the
     * extra-VLAN copies reuse those three fields.
     */
    StringBuffer strBfrTmp = new StringBuffer();
    /**
     * Output text. displayAdrressTable appends the title lines here and, in a few paths of the
     * untyped pass, literal cells or a whole fixed row. formattingMacTable then appends the table
     * rows after whatever is already present and returns the whole buffer.
     */
    StringBuffer disp = new StringBuffer();

    /**
     * Stores the device and the topology in the fields inherited from AncestorCommand before
     * validate runs. The order matters because validate dereferences both fields.
     */
    public Mac(final com.melvitro.vo.Device audActiveDevice, Topology topology) {
        mudActiveDevice = audActiveDevice;
        this.topology = topology;
        // All the work happens here, so by the time the constructor returns, the table text has
        // already been passed to the device's prompt.
        validate();
    }

    /**
     * Entry point for the command. It reads the option tokens, reassigns the ports of dynamic
     * entries, fills the columns with one or two table passes and sends the formatted text to
     * createPrompt. A device that is not a Switch gets no prompt call at all.
     */
    public void validate() {

        if (mudActiveDevice instanceof com.melvitro.vo.Switch) {
            com.melvitro.vo.Switch activeSwitch = (com.melvitro.vo.Switch) mudActiveDevice;

            // Tokens of the command as entered. Index 3 must hold address-table, compared without
            // regard to case, and the options start at index 4.
            final String command[] = activeSwitch.getCommand();
            // type stays null when there are fewer than four tokens or token 3 is not
            // address-table. That leads to the two-pass display below, where displayAdrressTable
            // makes the same token check and adds nothing, so disp stays empty and the prompt
            // receives an empty string.
            String type = null;
            if (command.length >= 4) {

                if ("address-table".equalsIgnoreCase(command[3])) {

                    topology.getVlanSwitch();

                    // Runs before any row is read, so dynamic entries already point at their
                    // reassigned port and carry any IP copied from the neighbour when the tables
                    // are built. Running it after the passes would show the old ports.
                    reCheckTable(mudActiveDevice);

                    final int clength = command.length;
                    String address = "";
                    String vlan = "";
                    String interfaceid = "";
                    type = "";
                    boolean baddress = false;
                    boolean bvlan = false;
                    boolean binterfaceid = false;

                    // Only token 4 can set the type. "static" or "dynamic", in any case, selects a
                    // single pass. Any other word in that position, such as vlan or address,
                    // leaves type empty just like a command with no options.
                    if (command.length > 4) {
                        if (command[4].equalsIgnoreCase("static")) {
                            type = "static";
                        } else if (command[4].equalsIgnoreCase("dynamic")) {
                            type = "dynamic";
                        }

                    } else {
                        type = ""; // no type given: both static and dynamic
                                   // entries are shown
                    }

                    // Scans every token from index 4 for the keywords address, vlan and interface.
                    // Only the first occurrence of each keyword counts, because a value is taken
                    // only while the stored value is still empty. The value is the next token (two
                    // tokens for interface), so each keyword must be followed by its value.
                    for (int i = 4; i < clength; i++) {
                        if ((address == null || address.equalsIgnoreCase(""))
                                && command[i].equalsIgnoreCase("address")) {
                            address = command[i + 1];
                            baddress = true;
                        }
                        if ((vlan == null || vlan.equalsIgnoreCase(""))
                                && command[i].equalsIgnoreCase("vlan")) {
                            vlan = command[i + 1];
                            bvlan = true;
                        }
                        if ((interfaceid == null || interfaceid
                                .equalsIgnoreCase(""))
                                && command[i].equalsIgnoreCase("interface")) {
                            // The interface value is built from two tokens: "interface
                            // fastEthernet 0/1" gives Fa0/1, and "interface GigabitEthernet 0/2"
                            // gives Gi0/2. Any other media word leaves interfaceid empty while the
                            // interface flag is still set.
                            if (command[i + 1].equalsIgnoreCase("fastEthernet")) {
                                interfaceid = "Fa" + command[i + 2];
                            } else if (command[i + 1]
                                    .equalsIgnoreCase("GigabitEthernet")) {
                                interfaceid = "Gi" + command[i + 2];
                            }
                            binterfaceid = true;
                        }

                    }

                }

            }

            // Collects the text handed to the prompt. It receives exactly one append in either
            // branch below.
            StringBuffer strBfrFinalDisplay = new StringBuffer();
            // A single type was given, so there is one pass and it writes the header. The column
            // rows are formatted only when disp holds nothing beyond the header text.
            if (!(type == null) && !type.equals("")) {

                displayAdrressTable(type, true);
                // The length check compares disp with 72, the length it expects after only the two
                // header lines were appended. If displayAdrressTable appended extra text straight
                // to disp (a static cell or the fixed SW4 row), the length differs and disp is
                // shown as it stands, without the column rows. When token 3 is not address-table,
                // disp is empty and an empty string is shown.
                if (disp != null && disp.length() == 72) {
                    strBfrFinalDisplay.append(formattingMacTable());
                } else {
                    strBfrFinalDisplay.append(disp.toString());
                }

            } else {
                // No type was given. The static pass writes the header and its rows first, then
                // the dynamic pass adds its rows without a header, so in the column lists the
                // static rows precede the dynamic ones. This order matters because
                // formattingMacTable keeps the last of a repeated Vlan and Mac pair.
                displayAdrressTable("static", true);
                displayAdrressTable("dynamic", false);
                if (disp != null && disp.length() == 72) {
                    strBfrFinalDisplay.append(formattingMacTable());
                } else {
                    strBfrFinalDisplay.append(disp.toString());
                }

            }

            // The text goes to the device's CLI design as prompt output. For a recognised command
            // it starts with the title lines, because formattingMacTable returns all of disp,
            // header included.
            mudActiveDevice.getCliDesign()
                    .createPrompt(strBfrFinalDisplay.toString());
        }

    }

    /**
     * Runs one table pass for the type astrType and adds its rows to col1 to col4. The result
     * lives in those lists and in disp; the returned string is empty in every path. The header is
     * written only when aBlDisplayHeader is true, so a caller doing two passes passes true only to
     * the first. The option tokens choose which of eight filter branches reads the device's ArpVO
     * map.
     */
    private String displayAdrressTable(String astrType, boolean aBlDisplayHeader) {

        if (mudActiveDevice instanceof com.melvitro.vo.Switch) {
            final com.melvitro.vo.Switch activeSwitch = (com.melvitro.vo.Switch) mudActiveDevice;

            LOGGER.debug("activeSwitch.getMstrDeviceName() = "
                    + activeSwitch.getMstrDeviceName());
            final String command[] = activeSwitch.getCommand();

            // Same guard as in validate: anything other than an address-table command adds no rows
            // and no header.
            if (command.length >= 4) {

                if ("address-table".equalsIgnoreCase(command[3])) {

                    final int clength = command.length;

                    // The type to list comes from the argument, not from token 4, so validate can
                    // ask for static and then dynamic for the same command.
                    String type = astrType;
                    String address = "";
                    String vlan = "";
                    String interfaceid = "";
                    boolean baddress = false;
                    boolean bvlan = false;
                    boolean binterfaceid = false;

                    // Re-reads the address, vlan and interface options with the same
                    // first-occurrence rules as validate. The three flags choose the filter branch
                    // below, and the values are compared with each entry.
                    for (int i = 4; i < clength; i++) {
                        if ((address == null || address.equalsIgnoreCase(""))
                                && command[i].equalsIgnoreCase("address")) {
                            address = command[i + 1];
                            baddress = true;
                        }
                        if ((vlan == null || vlan.equalsIgnoreCase(""))
                                && command[i].equalsIgnoreCase("vlan")) {
                            vlan = command[i + 1];
                            bvlan = true;
                        }
                        if ((interfaceid == null || interfaceid
                                .equalsIgnoreCase(""))
                                && command[i].equalsIgnoreCase("interface")) {
                            if (command[i + 1].equalsIgnoreCase("fastEthernet")) {
                                interfaceid = "Fa" + command[i + 2];
                            } else if (command[i + 1]
                                    .equalsIgnoreCase("GigabitEthernet")) {
                                interfaceid = "Gi" + command[i + 2];
                            }
                            binterfaceid = true;
                        }

                    }

                    // The title and dash lines go straight into disp. The column titles become the
                    // first two rows of the lists, so they pass through the same TabUtils step and
                    // the same repeat check as data rows.
                    if (aBlDisplayHeader) {
                        disp.append("          Mac Address Table" + "\n");
                        disp.append("-------------------------------------------" + "\n");

                        col1.add("Vlan");
                        col1.add("----");
                        col2.add("Mac Address");
                        col2.add("-----------");
                        col3.add("Type");
                        col3.add("----");
                        col4.add("Ports");
                        col4.add("-----");
                    }

                    // Keys are copied into a TreeSet, so entries are visited in ascending key
                    // order and rows come out sorted by key rather than in HashMap order. Every
                    // value in the map is cast to ArpVO, so the map is expected to hold only ArpVO
                    // values.
                    HashMap hm = mudActiveDevice.getHmArpVO();
                    TreeSet<String> tmpSet = new TreeSet<String>(hm.keySet());
                    Iterator it = tmpSet.iterator();

                    // A non-empty type selects one of eight branches, one for each combination of
                    // the address, vlan and interface flags. Each branch runs the same steps per
                    // entry: the skip rule for dynamic entries, deriving myType, the port-security
                    // override, the admission test, adding the row, and adding copies for the
                    // entry's other VLANs.
                    if ((type != null) && !(type.equalsIgnoreCase(""))) {

                        if (baddress && !(bvlan) && !(binterfaceid)) { // Address
                                                                       // is
                                                                       // specified

                            while (it.hasNext()) {
                                String key = (String) it.next();
                                ArpVO arpvo = (ArpVO) hm.get(key);
                                String myType = "";
                                // When dynamic entries are listed, an entry with no IP (null,
                                // empty or "-") is left out if its getAlVlan map exists and holds
                                // at most one entry. With two or more VLANs, or with a null map,
                                // the entry stays. Example: IP "-" with getAlVlan holding only
                                // VLAN 10 is skipped.
                                if ((astrType != null && astrType
                                        .equalsIgnoreCase("dynamic"))
                                        && (arpvo.getIp() == null
                                                || arpvo.getIp().equals("")
                                                || arpvo.getIp()
                                                        .equals("-"))) {
                                    if (arpvo.getAlVlan() != null
                                            && arpvo.getAlVlan().size() <= 1) {
                                        continue;
                                    }
                                }

                                // How myType is derived. With no interface, or an interface
                                // without a port MAC table, the entry's stored type is used.
                                // Otherwise the type is static when the MAC appears in that port's
                                // table and dynamic when it does not, whatever the stored type
                                // says.
                                if (arpvo.getMudInterface() == null) {
                                    myType = arpvo.getType();
                                } else {

                                    ArrayList<InterfaceMACAddress> macaddresTlb = arpvo
                                            .getMudInterface()
                                            .getPortMacAddressTable();
                                    if (macaddresTlb == null) {
                                        myType = arpvo.getType();
                                    } else {
                                        boolean blFound = false;
                                        // The scan does not stop at the first match; any match
                                        // sets static. In this branch MACs are compared ignoring
                                        // case.
                                        for (int i = 0; i < macaddresTlb
                                                .size(); i++) {
                                            if (macaddresTlb.get(i)
                                                    .getMstrMACAddress()
                                                    .equalsIgnoreCase(
                                                            arpvo.getMacaddress())) {
                                                myType = "static";
                                                blFound = true;
                                            }
                                        }

                                        if (!(blFound)) {
                                            myType = "dynamic";

                                        }
                                    }

                                }

                                // Port security overrides the type: if the connected interface
                                // belongs to this switch and has port security, the entry is
                                // static. The entry's own interface is consulted only when the
                                // connected interface is null or belongs to another device. So a
                                // connected interface on this switch without port security keeps
                                // the type derived above, even if the own interface has port
                                // security.
                                if (arpvo.getMudConnectedInterface() != null
                                        && arpvo.getMudConnectedInterface()
                                                .getParentDevice() == mudActiveDevice) {
                                    if (arpvo.getMudConnectedInterface()
                                            .isPortSecurity()) {
                                        myType = "static";
                                    }
                                } else if (arpvo.getMudInterface() != null
                                        && arpvo.getMudInterface()
                                                .getParentDevice() == mudActiveDevice) {
                                    if (arpvo.getMudInterface()
                                            .isPortSecurity()) {
                                        myType = "static";
                                    }
                                }

                                // Admission in the address-only branch needs four things: a
                                // non-empty MAC, a MAC different from the entry's own interface
                                // MAC on this switch, the wanted type, and a MAC equal to the
                                // given address ignoring case. For example, address 0200.AAAA.0001
                                // matches a stored 0200.aaaa.0001. VLAN and port are not tested.
                                if ((arpvo.getMacaddress() != null && !arpvo
                                        .getMacaddress().equalsIgnoreCase(""))
                                        && (arpvo.getMudInterface() == null
                                                || arpvo.getMudInterface()
                                                        .getParentDevice() != mudActiveDevice || !arpvo
                                                .getMudInterface().getMstrMAC()
                                                .equals(arpvo.getMacaddress()))
                                        && myType.equalsIgnoreCase(type)
                                        && arpvo.getMacaddress()
                                                .equalsIgnoreCase(address)) {
                                    // Each admitted entry adds one cell per column. The MAC is
                                    // shown in lower case, while strBfrTmp keeps it as stored. The
                                    // first field of strBfrTmp is the literal ~vlanId~, so the
                                    // copies below never take their VLAN from that field.
                                    col1.add(arpvo.getVlanid());
                                    strBfrTmp.append("~vlanId~" + "\t");
                                    col2.add(arpvo.getMacaddress()
                                            .toLowerCase());
                                    strBfrTmp.append(arpvo.getMacaddress()
                                            + "\t");
                                    col3.add(myType);
                                    strBfrTmp.append(myType + "\t");
                                    // Long port names are shortened. FastEthernet0/1, lower-cased,
                                    // is fastethernet0/1; splitting on fastethernet gives an empty
                                    // first part and 0/1, so the cell becomes Fa0/1. Only names
                                    // that begin with fast or Fast, or with giga or Giga below,
                                    // are shortened.
                                    if (arpvo.getInterfaceNm().startsWith("fast")
                                            || arpvo.getInterfaceNm()
                                                    .startsWith("Fast")) {
                                        String swPot = arpvo.getInterfaceNm()
                                                .toLowerCase();
                                        String[] portArr = swPot
                                                .split("fastethernet");
                                        col4.add("Fa" + portArr[1]);
                                    } else {
                                        if (arpvo.getInterfaceNm()
                                                .startsWith("giga")
                                                || arpvo.getInterfaceNm()
                                                        .startsWith("Giga")) {
                                            String swPot = arpvo
                                                    .getInterfaceNm()
                                                    .toLowerCase();
                                            String[] portArr = swPot
                                                    .split("gigabitethernet");
                                            col4.add("Gi" + portArr[1]);
                                        } else {
                                            // Names already in short form, such as Fa0/1 or Gi0/2,
                                            // are shown unchanged.
                                            col4.add(arpvo.getInterfaceNm());
                                        }
                                    }

                                    strBfrTmp.append(arpvo.getInterfaceNm()
                                            + "\n");
                                }
                                // An entry seen in several VLANs gets one extra row per other
                                // VLAN, copied from the row just built. strBfrTmp is non-empty
                                // only when this entry was admitted above, so nothing is copied
                                // for an entry that was not shown.
                                if (arpvo.getAlVlan() != null
                                        && arpvo.getAlVlan().size() > 1) {
                                    Iterator iter = arpvo.getAlVlan().keySet()
                                            .iterator();
                                    if (!(strBfrTmp.toString().isEmpty())) {

                                        // Example: the record ~vlanId~, 0200.aaaa.0001, dynamic,
                                        // FastEthernet0/1 (tab-separated, newline at the end)
                                        // splits into four parts, and trim removes the newline
                                        // from the last one. The copied Ports cell is the port
                                        // name as stored, not the Fa form used in the original
                                        // row.
                                        String[] strArr = strBfrTmp.toString()
                                                .split("\t");
                                        while (iter.hasNext()) {
                                            String strVlanTmp = ((String) arpvo
                                                    .getAlVlan()
                                                    .get(iter.next()));
                                            // In this branch every other VLAN of the entry gets a
                                            // copy; values that are null, empty or equal to the
                                            // entry's own VLAN are passed over. An entry in VLAN
                                            // 10 whose getAlVlan holds 10, 20 and 30 adds rows for
                                            // 20 and 30.
                                            if (strVlanTmp != null
                                                    && !strVlanTmp.equals("")
                                                    && !strVlanTmp
                                                            .equals(arpvo
                                                                    .getVlanid())) {

                                                col1.add(strVlanTmp);
                                                col2.add(strArr[1].trim());
                                                col3.add(strArr[2].trim());
                                                col4.add(strArr[3].trim());

                                            }
                                        }
                                    }

                                }
                                // A fresh buffer per entry is what lets the emptiness test above
                                // mean "this entry produced a row". Without the reset, an entry
                                // that was not admitted would copy the previous entry's row.
                                strBfrTmp = new StringBuffer();
                            }
                        } else if (!(baddress) && (bvlan)
                                && !(binterfaceid)) { // Vlan is specified
                            // Vlan-only branch. Unlike the others, it drops entries without a MAC
                            // first, and the VLAN is not part of the admission test. The VLAN only
                            // decides whether the cells go into the columns, while strBfrTmp is
                            // filled for every admitted entry.
                            while (it.hasNext()) {
                                String key = (String) it.next();
                                ArpVO arpvo = (ArpVO) hm.get(key);
                                String myType = "";
                                // An entry with no MAC is skipped. Later entries and the fixed
                                // row after the loop are still added on this pass.
                                if ((arpvo.getMacaddress() == null || arpvo
                                        .getMacaddress().equals(""))) {
                                    continue;
                                }
                                if ((astrType != null && astrType
                                        .equalsIgnoreCase("dynamic"))
                                        && (arpvo.getIp() == null
                                                || arpvo.getIp().equals("")
                                                || arpvo.getIp()
                                                        .equals("-"))) {
                                    if (arpvo.getAlVlan() != null
                                            && arpvo.getAlVlan().size() <= 1) {
                                        continue;
                                    }
                                }
                                if (arpvo.getMudInterface() == null) {
                                    myType = arpvo.getType();
                                } else {

                                    ArrayList<InterfaceMACAddress> macaddresTlb = arpvo
                                            .getMudInterface()
                                            .getPortMacAddressTable();
                                    if (macaddresTlb == null) {
                                        myType = arpvo.getType();

                                    } else {
                                        boolean blFound = false;
                                        for (int i = 0; i < macaddresTlb
                                                .size(); i++) {
                                            if (macaddresTlb.get(i)
                                                    .getMstrMACAddress()
                                                    .equalsIgnoreCase(
                                                            arpvo.getMacaddress())) {
                                                myType = "static";
                                                blFound = true;
                                            }
                                        }

                                        if (!(blFound)) {
                                            myType = "dynamic";

                                        }

                                    }

                                }

                                if (arpvo.getMudConnectedInterface() != null
                                        && arpvo.getMudConnectedInterface()
                                                .getParentDevice() == mudActiveDevice) {
                                    if (arpvo.getMudConnectedInterface()
                                            .isPortSecurity()) {
                                        myType = "static";
                                    }
                                } else if (arpvo.getMudInterface() != null
                                        && arpvo.getMudInterface()
                                                .getParentDevice() == mudActiveDevice) {
                                    if (arpvo.getMudInterface()
                                            .isPortSecurity()) {
                                        myType = "static";
                                    }
                                }

                                // Admission here needs only the wanted type and a MAC different
                                // from the entry's own interface MAC on this switch.
                                if ((myType.equalsIgnoreCase(type))
                                        && (arpvo.getMudInterface() == null
                                                || arpvo.getMudInterface()
                                                        .getParentDevice() != mudActiveDevice || !arpvo
                                                .getMudInterface().getMstrMAC()
                                                .equals(arpvo.getMacaddress()))) {
                                    // A VLAN id of ALL, in any case, matches any requested VLAN;
                                    // otherwise the ids must be equal ignoring case. Each of the
                                    // four column adds is guarded by this same test, which keeps
                                    // the lists the same length.
                                    if (arpvo.getVlanid().equalsIgnoreCase(
                                            "ALL")
                                            || arpvo.getVlanid()
                                                    .equalsIgnoreCase(vlan)) {
                                        col1.add(arpvo.getVlanid());
                                    }
                                    // strBfrTmp is filled even when the entry's own VLAN does not
                                    // match, so the copy step can still show the entry under the
                                    // requested VLAN. An entry in VLAN 1 whose getAlVlan also
                                    // holds 10, listed with vlan 10, yields only the VLAN 10 row.
                                    strBfrTmp.append("~vlanId~" + "\t");

                                    if (arpvo.getMacaddress() != null
                                            && !arpvo.getMacaddress()
                                                    .equalsIgnoreCase("")) {
                                        if (arpvo.getVlanid().equalsIgnoreCase(
                                                "ALL")
                                                || arpvo.getVlanid()
                                                        .equalsIgnoreCase(vlan)) {
                                            col2.add(arpvo.getMacaddress()
                                                    .toLowerCase());
                                        }
                                        strBfrTmp.append(arpvo.getMacaddress()
                                                + "\t");
                                    } else {
                                        if (arpvo.getVlanid().equalsIgnoreCase(
                                                "ALL")
                                                || arpvo.getVlanid()
                                                        .equalsIgnoreCase(vlan)) {
                                            col2.add("");
                                        }
                                        strBfrTmp.append("-" + "\t" + "\t");
                                    }
                                    if (arpvo.getVlanid().equalsIgnoreCase(
                                            "ALL")
                                            || arpvo.getVlanid()
                                                    .equalsIgnoreCase(vlan)) {
                                        col3.add(myType);
                                    }
                                    strBfrTmp.append(myType + "\t");
                                    if ((arpvo.getVlanid().equalsIgnoreCase(
                                            "ALL") || arpvo.getVlanid()
                                            .equalsIgnoreCase(vlan))) {
                                        if (arpvo.getInterfaceNm().startsWith(
                                                "fast")
                                                || arpvo.getInterfaceNm()
                                                        .startsWith("Fast")) {
                                            String swPot = arpvo
                                                    .getInterfaceNm()
                                                    .toLowerCase();
                                            String[] portArr = swPot
                                                    .split("fastethernet");
                                            col4.add("Fa" + portArr[1]);
                                        } else {
                                            if (arpvo.getInterfaceNm()
                                                    .startsWith("giga")
                                                    || arpvo.getInterfaceNm()
                                                            .startsWith("Giga")) {
                                                String swPot = arpvo
                                                        .getInterfaceNm()
                                                        .toLowerCase();
                                                String[] portArr = swPot
                                                        .split("gigabitethernet");
                                                col4.add("Gi" + portArr[1]);
                                            } else {
                                                col4.add(arpvo
                                                        .getInterfaceNm());
                                            }
                                        }

                                    }

                                    strBfrTmp.append(arpvo.getInterfaceNm()
                                            + "\n");
                                }
                                if (arpvo.getAlVlan() != null
                                        && arpvo.getAlVlan().size() > 1) {
                                    Iterator iter = arpvo.getAlVlan().keySet()
                                            .iterator();
                                    if (!(strBfrTmp.toString().isEmpty())) {

                                        String[] strArr = strBfrTmp.toString()
                                                .split("\t");
                                        while (iter.hasNext()) {
                                            String strVlanTmp = ((String) arpvo
                                                    .getAlVlan()
                                                    .get(iter.next()));
                                            // Only the requested VLAN is copied here, and only
                                            // when it differs from the entry's own id. Each value
                                            // in getAlVlan equal to the requested VLAN adds one
                                            // copy.
                                            if (strVlanTmp != null
                                                    && !strVlanTmp.equals("")
                                                    && !strVlanTmp
                                                            .equals(arpvo
                                                                    .getVlanid())
                                                    && strVlanTmp
                                                            .equalsIgnoreCase(vlan)) {

                                                col1.add(strVlanTmp);
                                                col2.add(strArr[1].trim());
                                                col3.add(strArr[2].trim());
                                                col4.add(strArr[3].trim());

                                            }
                                        }
                                    }

                                }

                                strBfrTmp = new StringBuffer();
                            }
                            // ping -93
                            if (vlan.equals("10") && topology.isPing93Executed()) {
                                // The fixed row is added only for vlan 10, only when the topology
                                // reports isPing93Executed and its lab sequence is "93", and only
                                // if disp does not already contain that MAC text. At this point
                                // disp holds the header text, because the rows are still in the
                                // column lists.
                                if (hm != null && "93".equals(topology.getStrLabSeq())
                                        && disp.indexOf("0200.0101.0101") == -1) {
                                    // col1 to col3 always get a cell here. col4 gets a port only
                                    // when the hostname is SW1, SW2 or SW3, and the port differs
                                    // for each of the three.
                                    col1.add("10");
                                    col2.add("0200.0101.0101");
                                    col3.add("dynamic");
                                    if ("SW1".equals(mudActiveDevice.getHostname())) {
                                        col4.add("Gi0/2");

                                    }
                                    if ("SW2".equals(mudActiveDevice.getHostname())) {
                                        col4.add("Fa0/10");

                                    }
                                    if ("SW3".equals(mudActiveDevice.getHostname())) {
                                        col4.add("Fa0/1");

                                    }
                                }

                            }
                        } else if (!(baddress) && !(bvlan) && (binterfaceid)) { // Interface
                                                                                // is
                                                                                // specified

                            while (it.hasNext()) {
                                String key = (String) it.next();
                                ArpVO arpvo = (ArpVO) hm.get(key);
                                String myType = "";
                                if ((astrType != null && astrType
                                        .equalsIgnoreCase("dynamic"))
                                        && (arpvo.getIp() == null
                                                || arpvo.getIp().equals("")
                                                || arpvo.getIp()
                                                        .equals("-"))) {
                                    if (arpvo.getAlVlan() != null
                                            && arpvo.getAlVlan().size() <= 1) {
                                        continue;
                                    }
                                }
                                if (arpvo.getMudInterface() == null) {
                                    myType = arpvo.getType();

                                } else {

                                    ArrayList<InterfaceMACAddress> macaddresTlb = arpvo
                                            .getMudInterface() != null ? arpvo
                                            .getMudInterface()
                                            .getPortMacAddressTable() : null;
                                    if (macaddresTlb == null) {
                                        myType = arpvo.getType();

                                    } else {
                                        boolean blFound = false;
                                        int nSize = macaddresTlb != null ? macaddresTlb
                                                .size() : 0;
                                        for (int i = 0; i < nSize; i++) {
                                            if (macaddresTlb.get(i)
                                                    .getMstrMACAddress()
                                                    .equalsIgnoreCase(
                                                            arpvo.getMacaddress())) {
                                                myType = "static";
                                                blFound = true;
                                            }
                                        }

                                        if (!(blFound)) {
                                            myType = "dynamic";

                                        }

                                    }

                                }

                                if (arpvo.getMudConnectedInterface() != null
                                        && arpvo.getMudConnectedInterface()
                                                .getParentDevice() == mudActiveDevice) {
                                    if (arpvo.getMudConnectedInterface()
                                            .isPortSecurity()) {
                                        myType = "static";
                                    }
                                } else if (arpvo.getMudInterface() != null
                                        && arpvo.getMudInterface()
                                                .getParentDevice() == mudActiveDevice) {
                                    if (arpvo.getMudInterface()
                                            .isPortSecurity()) {
                                        myType = "static";
                                    }
                                }

                                // Interface-only admission adds an exact port test: the stored
                                // name must equal interfaceid ignoring case. "interface
                                // fastEthernet 0/1" gives Fa0/1, which matches entries stored as
                                // Fa0/1 or fa0/1 but not FastEthernet0/1.
                                if ((myType.equalsIgnoreCase(type))
                                        && (arpvo.getInterfaceNm()
                                                .equalsIgnoreCase(interfaceid))
                                        && (arpvo.getMudInterface() == null
                                                || arpvo.getMudInterface()
                                                        .getParentDevice() != mudActiveDevice || !arpvo
                                                .getMudInterface().getMstrMAC()
                                                .equals(arpvo.getMacaddress()))) {
                                    // Rows here always carry the entry's own VLAN, because no VLAN
                                    // filter applies.
                                    col1.add(arpvo.getVlanid());
                                    strBfrTmp.append("~vlanId~" + "\t");
                                    if (arpvo.getMacaddress() != null
                                            && !arpvo.getMacaddress()
                                                    .equalsIgnoreCase("")) {
                                        col2.add(arpvo.getMacaddress()
                                                .toLowerCase());
                                        strBfrTmp.append(arpvo.getMacaddress()
                                                + "\t");

                                    } else {
                                        // An empty MAC still yields a row with an empty Mac
                                        // Address cell. In its place, strBfrTmp gets "-" and an
                                        // extra tab.
                                        col2.add("");
                                        strBfrTmp.append("-" + "\t" + "\t");

                                    }
                                    col3.add(myType);
                                    strBfrTmp.append(myType + "\t");
                                    if (arpvo.getInterfaceNm().startsWith("fast")
                                            || arpvo.getInterfaceNm()
                                                    .startsWith("Fast")) {
                                        String swPot = arpvo.getInterfaceNm()
                                                .toLowerCase();
                                        String[] portArr = swPot
                                                .split("fastethernet");
                                        col4.add("Fa" + portArr[1]);
                                    } else {
                                        if (arpvo.getInterfaceNm()
                                                .startsWith("giga")
                                                || arpvo.getInterfaceNm()
                                                        .startsWith("Giga")) {
                                            String swPot = arpvo
                                                    .getInterfaceNm()
                                                    .toLowerCase();
                                            String[] portArr = swPot
                                                    .split("gigabitEthernet");
                                            col4.add("" + portArr[1]);
                                        } else {
                                            col4.add(arpvo.getInterfaceNm());

                                        }
                                    }

                                    strBfrTmp.append(arpvo.getInterfaceNm()
                                            + "\n");
                                }
                                if (arpvo.getAlVlan() != null
                                        && arpvo.getAlVlan().size() > 1) {
                                    Iterator iter = arpvo.getAlVlan().keySet()
                                            .iterator();
                                    if (!(strBfrTmp.toString().isEmpty())) {

                                        String[] strArr = strBfrTmp.toString()
                                                .split("\t");
                                        while (iter.hasNext()) {
                                            String strVlanTmp = ((String) arpvo
                                                    .getAlVlan()
                                                    .get(iter.next()));
                                            // Every other VLAN of the entry is copied with the
                                            // same MAC, type and stored port name, as in the
                                            // address-only branch.
                                            if (strVlanTmp != null
                                                    && !strVlanTmp.equals("")
                                                    && !strVlanTmp
                                                            .equals(arpvo
                                                                    .getVlanid())) {

                                                col1.add(strVlanTmp);
                                                col2.add(strArr[1].trim());
                                                col3.add(strArr[2].trim());
                                                col4.add(strArr[3].trim());

                                            }
                                        }
                                    }

                                }

                                strBfrTmp = new StringBuffer();

                            }

                        } else if ((baddress) && (bvlan)
                                && (binterfaceid)) { // Address Vlan Interface
                                                     // is
                                                     // specified
                            while (it.hasNext()) {
                                String key = (String) it.next();
                                ArpVO arpvo = (ArpVO) hm.get(key);
                                String myType = "";

                                if ((astrType != null && astrType
                                        .equalsIgnoreCase("dynamic"))
                                        && (arpvo.getIp() == null
                                                || arpvo.getIp().equals("")
                                                || arpvo.getIp()
                                                        .equals("-"))) {
                                    if (arpvo.getAlVlan() != null
                                            && arpvo.getAlVlan().size() <= 1) {
                                        continue;
                                    }
                                }

                                if (arpvo.getMudInterface() == null) {
                                    myType = arpvo.getType();
                                } else {

                                    ArrayList<InterfaceMACAddress> macaddresTlb = arpvo
                                            .getMudInterface()
                                            .getPortMacAddressTable();
                                    if (macaddresTlb == null) {
                                        myType = arpvo.getType();

                                    } else {
                                        boolean blFound = false;
                                        for (int i = 0; i < macaddresTlb
                                                .size(); i++) {
                                            // This lookup, and those of the remaining typed
                                            // branches, use equals, so case must match. An entry
                                            // stored as 0200.AAAA.0001 is not found in a table
                                            // holding 0200.aaaa.0001 and becomes dynamic before
                                            // the port-security override.
                                            if (macaddresTlb.get(i)
                                                    .getMstrMACAddress()
                                                    .equals(arpvo
                                                            .getMacaddress())) {
                                                myType = "static";
                                                blFound = true;
                                            }
                                        }

                                        if (!(blFound)) {
                                            myType = "dynamic";

                                        }

                                    }

                                }

                                if (arpvo.getMudConnectedInterface() != null
                                        && arpvo.getMudConnectedInterface()
                                                .getParentDevice() == mudActiveDevice) {
                                    if (arpvo.getMudConnectedInterface()
                                            .isPortSecurity()) {
                                        myType = "static";
                                    }
                                } else if (arpvo.getMudInterface() != null
                                        && arpvo.getMudInterface()
                                                .getParentDevice() == mudActiveDevice) {
                                    if (arpvo.getMudInterface()
                                            .isPortSecurity()) {
                                        myType = "static";
                                    }
                                }

                                // All three filters apply, on top of the type and own-MAC tests.
                                // The MAC must equal address ignoring case, the VLAN id must equal
                                // vlan ignoring case (ALL gets no special treatment here), and the
                                // port name must equal interfaceid ignoring case.
                                if ((arpvo.getMacaddress() != null && !arpvo
                                        .getMacaddress().equalsIgnoreCase(""))
                                        && (arpvo.getMudInterface() == null
                                                || arpvo.getMudInterface()
                                                        .getParentDevice() != mudActiveDevice || !arpvo
                                                .getMudInterface().getMstrMAC()
                                                .equals(arpvo.getMacaddress()))
                                        && myType.equalsIgnoreCase(type)
                                        && arpvo.getMacaddress()
                                                .equalsIgnoreCase(address)
                                        && arpvo.getVlanid().equalsIgnoreCase(
                                                vlan)
                                        && arpvo.getInterfaceNm()
                                                .equalsIgnoreCase(interfaceid)) {
                                    col1.add(arpvo.getVlanid());
                                    strBfrTmp.append("~vlanId~" + "\t");
                                    col2.add(arpvo.getMacaddress()
                                            .toLowerCase());
                                    strBfrTmp.append(arpvo.getMacaddress()
                                            + "\t");
                                    col3.add(myType);
                                    strBfrTmp.append(myType + "\t");
                                    if (arpvo.getInterfaceNm().startsWith("fast")
                                            || arpvo.getInterfaceNm()
                                                    .startsWith("Fast")) {
                                        String swPot = arpvo.getInterfaceNm()
                                                .toLowerCase();
                                        String[] portArr = swPot
                                                .split("fastethernet");
                                        col4.add("Fa" + portArr[1]);
                                    } else {
                                        if (arpvo.getInterfaceNm()
                                                .startsWith("giga")
                                                || arpvo.getInterfaceNm()
                                                        .startsWith("Giga")) {
                                            String swPot = arpvo
                                                    .getInterfaceNm()
                                                    .toLowerCase();
                                            String[] portArr = swPot
                                                    .split("gigabitEthernet");
                                            col4.add("" + portArr[1]);
                                        } else {
                                            col4.add(arpvo.getInterfaceNm());

                                        }
                                    }

                                    strBfrTmp.append(arpvo.getInterfaceNm()
                                            + "\n");
                                }
                                if (arpvo.getAlVlan() != null
                                        && arpvo.getAlVlan().size() > 1) {
                                    Iterator iter = arpvo.getAlVlan().keySet()
                                            .iterator();
                                    if (!(strBfrTmp.toString().isEmpty())) {

                                        String[] strArr = strBfrTmp.toString()
                                                .split("\t");
                                        while (iter.hasNext()) {
                                            String strVlanTmp = ((String) arpvo
                                                    .getAlVlan()
                                                    .get(iter.next()));
                                            if (strVlanTmp != null
                                                    && !strVlanTmp.equals("")
                                                    && !strVlanTmp
                                                            .equals(arpvo
                                                                    .getVlanid())
                                                    && strVlanTmp
                                                            .equalsIgnoreCase(vlan)) {

                                                col1.add(strVlanTmp);
                                                col2.add(strArr[1].trim());
                                                col3.add(strArr[2].trim());
                                                col4.add(strArr[3].trim());

                                            }
                                        }
                                    }

                                }

                                strBfrTmp = new StringBuffer();
                            }

                        } else if (baddress && bvlan && !(binterfaceid)) { // Address
                                                                           // Vlan
                                                                           // is
                                                                           // specified

                            while (it.hasNext()) {
                                String key = (String) it.next();
                                ArpVO arpvo = (ArpVO) hm.get(key);
                                String myType = "";

                                if ((astrType != null && astrType
                                        .equalsIgnoreCase("dynamic"))
                                        && (arpvo.getIp() == null
                                                || arpvo.getIp().equals("")
                                                || arpvo.getIp()
                                                        .equals("-"))) {
                                    if (arpvo.getAlVlan() != null
                                            && arpvo.getAlVlan().size() <= 1) {
                                        continue;
                                    }
                                }

                                if (arpvo.getMudInterface() == null) {
                                    myType = arpvo.getType();
                                } else {

                                    ArrayList<InterfaceMACAddress> macaddresTlb = arpvo
                                            .getMudInterface()
                                            .getPortMacAddressTable();
                                    if (macaddresTlb == null) {
                                        myType = arpvo.getType();

                                    } else {
                                        boolean blFound = false;
                                        for (int i = 0; i < macaddresTlb
                                                .size(); i++) {
                                            if (macaddresTlb.get(i)
                                                    .getMstrMACAddress()
                                                    .equals(arpvo
                                                            .getMacaddress())) {
                                                myType = "static";
                                                blFound = true;
                                            }
                                        }

                                        if (!(blFound)) {
                                            myType = "dynamic";

                                        }

                                    }

                                }

                                if (arpvo.getMudConnectedInterface() != null
                                        && arpvo.getMudConnectedInterface()
                                                .getParentDevice() == mudActiveDevice) {
                                    if (arpvo.getMudConnectedInterface()
                                            .isPortSecurity()) {
                                        myType = "static";
                                    }
                                } else if (arpvo.getMudInterface() != null
                                        && arpvo.getMudInterface()
                                                .getParentDevice() == mudActiveDevice) {
                                    if (arpvo.getMudInterface()
                                            .isPortSecurity()) {
                                        myType = "static";
                                    }
                                }

                                // Address and VLAN both filter here and the port does not. The
                                // VLAN test is a plain equalsIgnoreCase with no ALL match.
                                if ((arpvo.getMacaddress() != null && !arpvo
                                        .getMacaddress().equalsIgnoreCase(""))
                                        && (arpvo.getMudInterface() == null
                                                || arpvo.getMudInterface()
                                                        .getParentDevice() != mudActiveDevice || !arpvo
                                                .getMudInterface().getMstrMAC()
                                                .equals(arpvo.getMacaddress()))
                                        && myType.equalsIgnoreCase(type)
                                        && arpvo.getMacaddress()
                                                .equalsIgnoreCase(address)
                                        && arpvo.getVlanid().equalsIgnoreCase(
                                                vlan)) {
                                    col1.add(arpvo.getVlanid());
                                    strBfrTmp.append("~vlanId~" + "\t");
                                    col2.add(arpvo.getMacaddress()
                                            .toLowerCase());
                                    strBfrTmp.append(arpvo.getMacaddress()
                                            + "\t");
                                    col3.add(myType);
                                    strBfrTmp.append(myType + "\t");
                                    if (arpvo.getInterfaceNm().startsWith("fast")
                                            || arpvo.getInterfaceNm()
                                                    .startsWith("Fast")) {
                                        String swPot = arpvo.getInterfaceNm()
                                                .toLowerCase();
                                        String[] portArr = swPot
                                                .split("fastethernet");
                                        col4.add("Fa" + portArr[1]);
                                    } else {
                                        if (arpvo.getInterfaceNm()
                                                .startsWith("giga")
                                                || arpvo.getInterfaceNm()
                                                        .startsWith("Giga")) {
                                            String swPot = arpvo
                                                    .getInterfaceNm()
                                                    .toLowerCase();
                                            String[] portArr = swPot
                                                    .split("gigabitEthernet");
                                            col4.add("" + portArr[1]);
                                        } else {
                                            col4.add(arpvo.getInterfaceNm());

                                        }
                                    }

                                    strBfrTmp.append(arpvo.getInterfaceNm()
                                            + "\n");
                                }
                                if (arpvo.getAlVlan() != null
                                        && arpvo.getAlVlan().size() > 1) {
                                    Iterator iter = arpvo.getAlVlan().keySet()
                                            .iterator();
                                    if (!(strBfrTmp.toString().isEmpty())) {

                                        String[] strArr = strBfrTmp.toString()
                                                .split("\t");
                                        while (iter.hasNext()) {
                                            String strVlanTmp = ((String) arpvo
                                                    .getAlVlan()
                                                    .get(iter.next()));
                                            if (strVlanTmp != null
                                                    && !strVlanTmp.equals("")
                                                    && !strVlanTmp
                                                            .equals(arpvo
                                                                    .getVlanid())
                                                    && strVlanTmp
                                                            .equalsIgnoreCase(vlan)) {

                                                col1.add(strVlanTmp);
                                                col2.add(strArr[1].trim());
                                                col3.add(strArr[2].trim());
                                                col4.add(strArr[3].trim());

                                            }
                                        }
                                    }

                                }

                                strBfrTmp = new StringBuffer();
                            }

                        } else if (baddress && !(bvlan) && (binterfaceid)) { // Address
                                                                             // Interface
                                                                             // is
                                                                             // specified

                            while (it.hasNext()) {
                                String key = (String) it.next();
                                ArpVO arpvo = (ArpVO) hm.get(key);
                                String myType = "";

                                if ((astrType != null && astrType
                                        .equalsIgnoreCase("dynamic"))
                                        && (arpvo.getIp() == null
                                                || arpvo.getIp().equals("")
                                                || arpvo.getIp()
                                                        .equals("-"))) {
                                    if (arpvo.getAlVlan() != null
                                            && arpvo.getAlVlan().size() <= 1) {
                                        continue;
                                    }
                                }

                                if (arpvo.getMudInterface() == null) {
                                    myType = arpvo.getType();
                                } else {

                                    ArrayList<InterfaceMACAddress> macaddresTlb = arpvo
                                            .getMudInterface()
                                            .getPortMacAddressTable();
                                    if (macaddresTlb == null) {
                                        myType = arpvo.getType();

                                    } else {
                                        boolean blFound = false;
                                        for (int i = 0; i < macaddresTlb
                                                .size(); i++) {
                                            if (macaddresTlb.get(i)
                                                    .getMstrMACAddress()
                                                    .equals(arpvo
                                                            .getMacaddress())) {
                                                myType = "static";
                                                blFound = true;
                                            }
                                        }

                                        if (!(blFound)) {
                                            myType = "dynamic";

                                        }

                                    }

                                }

                                if (arpvo.getMudConnectedInterface() != null
                                        && arpvo.getMudConnectedInterface()
                                                .getParentDevice() == mudActiveDevice) {
                                    if (arpvo.getMudConnectedInterface()
                                            .isPortSecurity()) {
                                        myType = "static";
                                    }
                                } else if (arpvo.getMudInterface() != null
                                        && arpvo.getMudInterface()
                                                .getParentDevice() == mudActiveDevice) {
                                    if (arpvo.getMudInterface()
                                            .isPortSecurity()) {
                                        myType = "static";
                                    }
                                }

                                // Address and port both filter here and the VLAN does not. An
                                // admitted entry shows under its own VLAN, plus copies for every
                                // other VLAN it carries, since the copies have no vlan condition.
                                if ((arpvo.getMacaddress() != null && !arpvo
                                        .getMacaddress().equalsIgnoreCase(""))
                                        && (arpvo.getMudInterface() == null
                                                || arpvo.getMudInterface()
                                                        .getParentDevice() != mudActiveDevice || !arpvo
                                                .getMudInterface().getMstrMAC()
                                                .equals(arpvo.getMacaddress()))
                                        && myType.equalsIgnoreCase(type)
                                        && arpvo.getMacaddress()
                                                .equalsIgnoreCase(address)
                                        && arpvo.getInterfaceNm()
                                                .equalsIgnoreCase(interfaceid)) {
                                    col1.add(arpvo.getVlanid());
                                    strBfrTmp.append("~vlanId~" + "\t");
                                    col2.add(arpvo.getMacaddress()
                                            .toLowerCase());
                                    strBfrTmp.append(arpvo.getMacaddress()
                                            + "\t");
                                    col3.add(myType);
                                    strBfrTmp.append(myType + "\t");
                                    if (arpvo.getInterfaceNm().startsWith("fast")
                                            || arpvo.getInterfaceNm()
                                                    .startsWith("Fast")) {
                                        String swPot = arpvo.getInterfaceNm()
                                                .toLowerCase();
                                        String[] portArr = swPot
                                                .split("fastethernet");
                                        col4.add("Fa" + portArr[1]);
                                    } else {
                                        if (arpvo.getInterfaceNm()
                                                .startsWith("giga")
                                                || arpvo.getInterfaceNm()
                                                        .startsWith("Giga")) {
                                            String swPot = arpvo
                                                    .getInterfaceNm()
                                                    .toLowerCase();
                                            String[] portArr = swPot
                                                    .split("gigabitEthernet");
                                            col4.add("" + portArr[1]);
                                        } else {
                                            col4.add(arpvo.getInterfaceNm());

                                        }
                                    }

                                    strBfrTmp.append(arpvo.getInterfaceNm()
                                            + "\n");
                                }
                                if (arpvo.getAlVlan() != null
                                        && arpvo.getAlVlan().size() > 1) {
                                    Iterator iter = arpvo.getAlVlan().keySet()
                                            .iterator();
                                    if (!(strBfrTmp.toString().isEmpty())) {

                                        String[] strArr = strBfrTmp.toString()
                                                .split("\t");
                                        while (iter.hasNext()) {
                                            String strVlanTmp = ((String) arpvo
                                                    .getAlVlan()
                                                    .get(iter.next()));
                                            if (strVlanTmp != null
                                                    && !strVlanTmp.equals("")
                                                    && !strVlanTmp
                                                            .equals(arpvo
                                                                    .getVlanid())) {

                                                col1.add(strVlanTmp);
                                                col2.add(strArr[1].trim());
                                                col3.add(strArr[2].trim());
                                                col4.add(strArr[3].trim());

                                            }
                                        }
                                    }

                                }

                                strBfrTmp = new StringBuffer();
                            }

                        } else if (!(baddress) && (bvlan)
                                && (binterfaceid)) { // Vlan Interface is
                                                     // specified

                            while (it.hasNext()) {
                                String key = (String) it.next();
                                ArpVO arpvo = (ArpVO) hm.get(key);
                                String myType = "";

                                if ((astrType != null && astrType
                                        .equalsIgnoreCase("dynamic"))
                                        && (arpvo.getIp() == null
                                                || arpvo.getIp().equals("")
                                                || arpvo.getIp()
                                                        .equals("-"))) {
                                    if (arpvo.getAlVlan() != null
                                            && arpvo.getAlVlan().size() <= 1) {
                                        continue;
                                    }
                                }

                                if (arpvo.getMudInterface() == null) {
                                    myType = arpvo.getType();
                                } else {

                                    ArrayList<InterfaceMACAddress> macaddresTlb = arpvo
                                            .getMudInterface()
                                            .getPortMacAddressTable();
                                    if (macaddresTlb == null) {
                                        myType = arpvo.getType();

                                    } else {
                                        boolean blFound = false;
                                        for (int i = 0; i < macaddresTlb
                                                .size(); i++) {
                                            if (macaddresTlb.get(i)
                                                    .getMstrMACAddress()
                                                    .equals(arpvo
                                                            .getMacaddress())) {
                                                myType = "static";
                                                blFound = true;
                                            }
                                        }

                                        if (!(blFound)) {
                                            myType = "dynamic";

                                        }

                                    }

                                }

                                if (arpvo.getMudConnectedInterface() != null
                                        && arpvo.getMudConnectedInterface()
                                                .getParentDevice() == mudActiveDevice) {
                                    if (arpvo.getMudConnectedInterface()
                                            .isPortSecurity()) {
                                        myType = "static";
                                    }
                                } else if (arpvo.getMudInterface() != null
                                        && arpvo.getMudInterface()
                                                .getParentDevice() == mudActiveDevice) {
                                    if (arpvo.getMudInterface()
                                            .isPortSecurity()) {
                                        myType = "static";
                                    }
                                }

                                // VLAN and port filter here and the address does not. An entry
                                // with an empty MAC can pass and then shows an empty Mac Address
                                // cell.
                                if (((myType.equalsIgnoreCase(type))
                                        && arpvo.getVlanid().equalsIgnoreCase(
                                                vlan)
                                        && arpvo.getInterfaceNm()
                                                .equalsIgnoreCase(interfaceid))
                                        && (arpvo.getMudInterface() == null
                                                || arpvo.getMudInterface()
                                                        .getParentDevice() != mudActiveDevice || !arpvo
                                                .getMudInterface().getMstrMAC()
                                                .equals(arpvo.getMacaddress()))) {
                                    col1.add(arpvo.getVlanid());
                                    strBfrTmp.append("~vlanId~" + "\t");
                                    if (arpvo.getMacaddress() != null
                                            && !arpvo.getMacaddress()
                                                    .equalsIgnoreCase("")) {
                                        col2.add(arpvo.getMacaddress()
                                                .toLowerCase());
                                        strBfrTmp.append(arpvo.getMacaddress()
                                                + "\t");
                                    } else {
                                        col2.add("");
                                        strBfrTmp.append("-" + "\t" + "\t");
                                    }
                                    col3.add(myType);
                                    strBfrTmp.append(myType + "\t");
                                    if (arpvo.getInterfaceNm().startsWith("fast")
                                            || arpvo.getInterfaceNm()
                                                    .startsWith("Fast")) {
                                        String swPot = arpvo.getInterfaceNm()
                                                .toLowerCase();
                                        String[] portArr = swPot
                                                .split("fastethernet");
                                        col4.add("Fa" + portArr[1]);
                                    } else {
                                        if (arpvo.getInterfaceNm()
                                                .startsWith("giga")
                                                || arpvo.getInterfaceNm()
                                                        .startsWith("Giga")) {
                                            String swPot = arpvo
                                                    .getInterfaceNm()
                                                    .toLowerCase();
                                            String[] portArr = swPot
                                                    .split("gigabitEthernet");
                                            col4.add("" + portArr[1]);
                                        } else {
                                            col4.add(arpvo.getInterfaceNm());

                                        }
                                    }

                                    strBfrTmp.append(arpvo.getInterfaceNm()
                                            + "\n");
                                }
                                if (arpvo.getAlVlan() != null
                                        && arpvo.getAlVlan().size() > 1) {
                                    Iterator iter = arpvo.getAlVlan().keySet()
                                            .iterator();
                                    if (!(strBfrTmp.toString().isEmpty())) {

                                        String[] strArr = strBfrTmp.toString()
                                                .split("\t");
                                        while (iter.hasNext()) {
                                            String strVlanTmp = ((String) arpvo
                                                    .getAlVlan()
                                                    .get(iter.next()));
                                            if (strVlanTmp != null
                                                    && !strVlanTmp.equals("")
                                                    && !strVlanTmp
                                                            .equals(arpvo
                                                                    .getVlanid())
                                                    && strVlanTmp
                                                            .equalsIgnoreCase(vlan)) {

                                                col1.add(strVlanTmp);
                                                col2.add(strArr[1].trim());
                                                col3.add(strArr[2].trim());
                                                col4.add(strArr[3].trim());

                                            }
                                        }
                                    }

                                }

                                strBfrTmp = new StringBuffer();
                            }

                        } else if (!(baddress) && !(bvlan)
                                && !(binterfaceid)) { // No argument

                            boolean blMacFound = false;
                            Device dvc = null;
                            while (it.hasNext()) {

                                String key = (String) it.next();
                                ArpVO arpvo = (ArpVO) hm.get(key);
                                final InterfaceMACAddress obj = new InterfaceMACAddress();
                                obj.setMstrMACAddress(arpvo.getMacaddress());
                                String myType = "";
                                // With no options, the header flag doubles as a mode flag. On the
                                // dynamic pass it is forced false; the header was already written
                                // above. This makes the gate below require an interface with a
                                // parent device and leaves out entries on routers.
                                if (type.equals("dynamic")) {
                                    aBlDisplayHeader = false;
                                }
                                // On the static pass every entry goes through. On the dynamic pass
                                // only entries whose interface has a parent device go through, and
                                // the rest are passed over without output.
                                if ((arpvo.getMudInterface() != null && arpvo
                                        .getMudInterface().getParentDevice() != null)
                                        || aBlDisplayHeader) {
                                    if (!aBlDisplayHeader) {
                                        dvc = arpvo.getMudInterface()
                                                .getParentDevice();
                                    }
                                    // An entry is skipped in two cases: on the dynamic pass, when
                                    // its interface's parent device is a Router; or when the
                                    // dynamic no-IP rule applies (no IP, and getAlVlan present
                                    // with at most one entry).
                                    if (((!aBlDisplayHeader)
                                            && ((dvc == null) || (dvc instanceof Router)))
                                            || ((astrType != null && astrType
                                                    .equalsIgnoreCase("dynamic"))
                                                    && (arpvo.getIp() == null
                                                            || arpvo.getIp()
                                                                    .equals("")
                                                            || arpvo.getIp()
                                                                    .equals("-"))
                                                    && (arpvo
                                                            .getAlVlan() != null && arpvo
                                                            .getAlVlan()
                                                            .size() <= 1))) {

                                        continue;
                                    }

                                    // The type is derived as in the other branches, with a
                                    // case-sensitive MAC lookup in the port table.
                                    if (arpvo.getMudInterface() == null) {
                                        myType = arpvo.getType();
                                    } else {
                                        ArrayList<InterfaceMACAddress> macaddresTlb = arpvo
                                                .getMudInterface()
                                                .getPortMacAddressTable();
                                        if (macaddresTlb == null) {
                                            myType = arpvo.getType();

                                        } else {
                                            boolean blFound = false;
                                            for (int i = 0; i < macaddresTlb
                                                    .size(); i++) {
                                                if (macaddresTlb.get(i)
                                                        .getMstrMACAddress()
                                                        .equals(arpvo
                                                                .getMacaddress())) {
                                                    myType = "static";
                                                    blFound = true;
                                                }
                                            }

                                            if (!(blFound)) {
                                                myType = "dynamic";

                                            }
                                        }
                                    }
                                    if (activeSwitch.getMstrDeviceName()
                                            .equalsIgnoreCase("SW4")
                                            && arpvo.getMacaddress()
                                                    .equalsIgnoreCase(
                                                            "0200.1111.1111")) {
                                        blMacFound = true;
                                    }
                                    if (arpvo.getMudConnectedInterface() != null
                                            && arpvo.getMudConnectedInterface()
                                                    .getParentDevice() == mudActiveDevice) {
                                        if (arpvo.getMudConnectedInterface()
                                                .isPortSecurity()) {
                                            myType = "static";
                                        }
                                    } else if (arpvo.getMudInterface() != null
                                            && arpvo.getMudInterface()
                                                    .getParentDevice() == mudActiveDevice) {
                                        if (arpvo.getMudInterface()
                                                .isPortSecurity()) {
                                            myType = "static";
                                        }
                                    }

                                    // Admission here needs the wanted type, a non-empty MAC, and a
                                    // MAC different from the entry's own interface MAC on this
                                    // switch.
                                    if (myType.equalsIgnoreCase(type)
                                            && (!arpvo.getMacaddress().equals(""))
                                            && (arpvo.getMacaddress() != null)
                                            && (arpvo.getMudInterface() == null
                                                    || arpvo.getMudInterface()
                                                            .getParentDevice() != mudActiveDevice || !arpvo
                                                    .getMudInterface()
                                                    .getMstrMAC()
                                                    .equals(arpvo
                                                            .getMacaddress()))) {
                                        strBfrTmp.append("~vlanId~" + "\t");
                                        // When the topology's lab sequence is "92", one entry is
                                        // shown in VLAN 2: the one with VLAN 1, MAC 0200.AAAA.AAAA
                                        // (ignoring case) and port Gi0/1. Every other entry keeps
                                        // its own VLAN. The instanceof test is already true inside
                                        // this Switch block.
                                        if (topology.getStrLabSeq()
                                                .equals("92")
                                                && mudActiveDevice instanceof com.melvitro.vo.Switch) {
                                            if (arpvo.getVlanid()
                                                    .equalsIgnoreCase("1")
                                                    && arpvo.getMacaddress()
                                                            .equalsIgnoreCase(
                                                                    "0200.AAAA.AAAA")
                                                    && arpvo.getInterfaceNm()
                                                            .equalsIgnoreCase(
                                                                    "Gi0/1")) {
                                                col1.add("2");
                                            } else {
                                                col1.add(arpvo.getVlanid());
                                            }

                                        } else {
                                            col1.add(arpvo.getVlanid());
                                        }

                                        if (arpvo.getMacaddress() != null
                                                && !arpvo.getMacaddress()
                                                        .equalsIgnoreCase("")) {
                                            strBfrTmp.append(arpvo
                                                    .getMacaddress() + "\t");
                                            col2.add(arpvo.getMacaddress()
                                                    .toLowerCase());
                                        } else {
                                            strBfrTmp.append("-" + "\t" + "\t");
                                            col2.add("");
                                        }
                                        strBfrTmp.append(myType + "\t");
                                        col3.add(myType);
                                        if (arpvo.getInterfaceNm()
                                                .startsWith("fast")
                                                || arpvo.getInterfaceNm()
                                                        .startsWith("Fast")) {
                                            String swPot = arpvo
                                                    .getInterfaceNm()
                                                    .toLowerCase();
                                            String[] portArr = swPot
                                                    .split("fastethernet");
                                            col4.add("Fa" + portArr[1]);
                                        } else {
                                            if (arpvo.getInterfaceNm()
                                                    .startsWith("giga")
                                                    || arpvo.getInterfaceNm()
                                                            .startsWith("Giga")) {
                                                String swPot = arpvo
                                                        .getInterfaceNm()
                                                        .toLowerCase();
                                                String[] portArr = swPot
                                                        .split("gigabitethernet");
                                                col4.add("Gi" + portArr[1]);
                                            } else {
                                                col4.add(arpvo.getInterfaceNm());

                                            }
                                        }
                                        strBfrTmp.append(arpvo.getInterfaceNm()
                                                + "\n");
                                    }
                                    // Copies are added for each other VLAN of the entry, with no
                                    // VLAN filter since no option was given.
                                    if (arpvo.getAlVlan() != null
                                            && arpvo.getAlVlan().size() > 1) {

                                        Iterator iter = arpvo.getAlVlan()
                                                .keySet().iterator();
                                        if (!(strBfrTmp.toString().isEmpty())) {

                                            String[] strArr = strBfrTmp
                                                    .toString().split("\t");
                                            while (iter.hasNext()) {
                                                String strVlanTmp = ((String) arpvo
                                                        .getAlVlan().get(
                                                                (Object) iter
                                                                        .next()));

                                                if (strVlanTmp != null
                                                        && !strVlanTmp
                                                                .equals("")
                                                        && !strVlanTmp
                                                                .equals(arpvo
                                                                        .getVlanid())) {

                                                    col1.add(strVlanTmp);
                                                    col2.add(strArr[1].trim());
                                                    col3.add(strArr[2].trim());
                                                    col4.add(strArr[3].trim());

                                                }

                                            }
                                        }

                                    }
                                    strBfrTmp = new StringBuffer();
                                }
                            }

                        }

                    } else {

                        // Untyped pass, taken when type is null or empty. No type test is made,
                        // and every entry whose MAC differs from its own interface MAC on this
                        // switch is shown. The vlan option can narrow the output to one VLAN.
                        boolean blFoundMac = false;
                        while (it.hasNext()) {
                            String key = (String) it.next();
                            ArpVO arpvo = (ArpVO) hm.get(key);
                            // The stored type is the starting point. It changes only through port
                            // security below or through a match in the port MAC table.
                            String strMacType = arpvo.getType();
                            if ((astrType != null && astrType
                                    .equalsIgnoreCase("dynamic"))
                                    && (arpvo.getIp() == null
                                            || arpvo.getIp().equals("") || arpvo
                                            .getIp().equals("-"))) {
                                if (arpvo.getAlVlan() != null
                                        && arpvo.getAlVlan().size() <= 1) {
                                    continue;
                                }
                            }

                            if (arpvo.getMudConnectedInterface() != null
                                    && arpvo.getMudConnectedInterface()
                                            .getParentDevice() == mudActiveDevice) {
                                if (arpvo.getMudConnectedInterface()
                                        .isPortSecurity()) {
                                    strMacType = "static";
                                }
                            } else if (arpvo.getMudInterface() != null
                                    && arpvo.getMudInterface()
                                            .getParentDevice() == mudActiveDevice) {
                                if (arpvo.getMudInterface().isPortSecurity()) {
                                    strMacType = "static";
                                }
                            }

                            // blFoundMac records whether switch SW4 has an entry with MAC
                            // 0200.1111.1111. If it does not, a fixed row for that MAC is added
                            // after the loop.
                            if (activeSwitch.getMstrDeviceName()
                                    .equalsIgnoreCase("SW4")
                                    && arpvo.getMacaddress().equalsIgnoreCase(
                                            "0200.1111.1111")) {
                                blFoundMac = true;
                            }
                            if (arpvo.getMudInterface() == null
                                    || arpvo.getMudInterface()
                                            .getParentDevice() != mudActiveDevice || !arpvo
                                    .getMudInterface().getMstrMAC()
                                    .equals(arpvo.getMacaddress())) {
                                // With the vlan option, each cell is added only when the entry's
                                // VLAN equals the given one exactly (equals, so case matters).
                                // strBfrTmp is still filled, so copies for other VLANs can appear.
                                if (!bvlan
                                        || arpvo.getVlanid().equals(vlan)) {
                                    col1.add(arpvo.getVlanid());
                                }
                                strBfrTmp.append("~vlanId~" + "\t");
                                if (arpvo.getMacaddress() != null
                                        && !arpvo.getMacaddress()
                                                .equalsIgnoreCase("")) {
                                    if (!bvlan
                                            || arpvo.getVlanid().equals(
                                                    vlan)) {
                                        col2.add(arpvo.getMacaddress()
                                                .toLowerCase());
                                    }
                                } else {

                                    if (!bvlan
                                            || arpvo.getVlanid().equals(
                                                    vlan)) {
                                        col2.add("");
                                    }
                                    strBfrTmp.append("-" + "\t" + "\t");
                                }
                                strBfrTmp.append(arpvo.getMacaddress() + "\t");
                                final InterfaceMACAddress obj = new InterfaceMACAddress();
                                obj.setMstrMACAddress(arpvo.getMacaddress());

                                // The type cell is the stored or port-security type when there is
                                // no interface or no port MAC table. Otherwise it is static when
                                // the MAC is in that port's table, compared ignoring case.
                                if (arpvo.getMudInterface() == null) {
                                    if (!bvlan
                                            || arpvo.getVlanid().equals(
                                                    vlan)) {
                                        col3.add(strMacType);
                                    }
                                    strBfrTmp.append(strMacType + "\t");
                                } else {
                                    ArrayList<InterfaceMACAddress> macaddresTlb = arpvo
                                            .getMudInterface()
                                            .getPortMacAddressTable();
                                    if (macaddresTlb == null) {
                                        if (!bvlan
                                                || arpvo.getVlanid().equals(
                                                        vlan)) {
                                            col3.add(strMacType);
                                        }
                                        strBfrTmp.append(strMacType + "\t");
                                    } else {
                                        boolean blFound = false;
                                        for (int i = 0; i < macaddresTlb
                                                .size(); i++) {
                                            if (macaddresTlb.get(i)
                                                    .getMstrMACAddress()
                                                    .equalsIgnoreCase(
                                                            arpvo.getMacaddress())) {
                                                // A match adds static to col3 and also appends
                                                // "static" and a tab directly to disp, outside the
                                                // column lists.
                                                if (!bvlan
                                                        || arpvo.getVlanid()
                                                                .equals(vlan)) {
                                                    disp.append("static\t");
                                                    col3.add("static");
                                                }
                                                strBfrTmp.append("static\t");
                                                blFound = true;
                                            }
                                        }

                                        // With no match in the port table, col3 gets the stored
                                        // type, or static if port security set it above.
                                        if (!(blFound)) {
                                            if (!bvlan
                                                    || arpvo.getVlanid()
                                                            .equals(vlan)) {
                                                col3.add(strMacType);
                                            }
                                        }
                                        strBfrTmp.append(strMacType + "\t");

                                    }

                                }
                                if (!bvlan
                                        || arpvo.getVlanid().equals(vlan)) {

                                    if (arpvo.getInterfaceNm().startsWith("fast")
                                            || arpvo.getInterfaceNm()
                                                    .startsWith("Fast")) {
                                        String swPot = arpvo.getInterfaceNm()
                                                .toLowerCase();
                                        String[] portArr = swPot
                                                .split("fastethernet");
                                        col4.add("Fa" + portArr[1]);
                                    } else {
                                        if (arpvo.getInterfaceNm()
                                                .startsWith("giga")
                                                || arpvo.getInterfaceNm()
                                                        .startsWith("Giga")) {
                                            String swPot = arpvo
                                                    .getInterfaceNm()
                                                    .toLowerCase();
                                            String[] portArr = swPot
                                                    .split("gigabitEthernet");
                                            col4.add("" + portArr[1]);
                                        } else {
                                            col4.add(arpvo.getInterfaceNm());

                                        }
                                    }

                                }
                                strBfrTmp.append(arpvo.getInterfaceNm() + "\n");
                            }
                            if (arpvo.getAlVlan() != null
                                    && arpvo.getAlVlan().size() > 1) {
                                Iterator iter = arpvo.getAlVlan().keySet()
                                        .iterator();
                                if (!(strBfrTmp.toString().isEmpty())) {
                                    // tmpHashSet starts with the entry's own VLAN, and add returns
                                    // false for a value already present, so each VLAN is copied at
                                    // most once per entry. For an entry in VLAN 1 with getAlVlan
                                    // values 1, 10, 10 and 20, copies are made for 10 and 20 only.
                                    // With the vlan option, only a value equal to it is copied.
                                    HashSet<String> tmpHashSet = new HashSet<String>();
                                    tmpHashSet.add(arpvo.getVlanid());
                                    if (!(strBfrTmp.toString().isEmpty())) {

                                        String[] strArr = strBfrTmp.toString()
                                                .split("\t");
                                        while (iter.hasNext()) {
                                            String strVlanTmp = ((String) arpvo
                                                    .getAlVlan()
                                                    .get(iter.next()));
                                            if (strVlanTmp != null
                                                    && !strVlanTmp.equals("")
                                                    && tmpHashSet
                                                            .add(strVlanTmp)
                                                    && (arpvo.getMudInterface() == null
                                                            || arpvo.getMudInterface()
                                                                    .getParentDevice() != mudActiveDevice || !arpvo
                                                            .getMudInterface()
                                                            .getMstrMAC()
                                                            .equals(arpvo
                                                                    .getMacaddress()))
                                                    && (!bvlan || strVlanTmp
                                                            .equals(vlan))) {

                                                col1.add(strVlanTmp);
                                                col2.add(strArr[1].trim());
                                                col3.add(strArr[2].trim());
                                                col4.add(strArr[3].trim());

                                            }
                                        }
                                    }

                                }

                            }
                            strBfrTmp = new StringBuffer();
                        }
                        // For SW4 only: when no entry with MAC 0200.1111.1111 was seen in this
                        // pass, a fixed row (VLAN 2, that MAC, dynamic, Gi0/1) is appended
                        // straight to disp. It goes in as tab-separated text with no trailing
                        // newline, rather than into the column lists.
                        if (!(blFoundMac)) {
                            if (activeSwitch.getMstrDeviceName()
                                    .equalsIgnoreCase("SW4")) {
                                disp.append("2" + "\t"
                                        + "0200.1111.1111" + "\t"
                                        + "dynamic" + "\t" + "Gi0/1");
                            }
                        }

                    }

                }
            }
            int pingToRtrSubInf = 0;

            StringBuffer strBfrFormatedTable = new StringBuffer();
            // The table built by this method is in disp and the column lists; the value returned
            // here is an empty string, and validate does not use it.
            return strBfrFormatedTable.toString();
        } else {
            // Devices that are not switches add nothing.
            return "";
        }
    }

    /**
     * Turns the column lists into text appended to disp and returns all of disp, header lines
     * included. Each call appends again, so it should run once per instance, and validate calls it
     * at most once. col2 to col4 must each hold at least as many entries as col1.
     */
    public String formattingMacTable() {
        TabUtils.addWhiteSpaces(col1);
        TabUtils.addWhiteSpaces(col2);
        TabUtils.addWhiteSpaces(col3);
        TabUtils.addWhiteSpaces(col4);

        // Skip rows whose vlan and mac address occur again together further down
        for (int i = 0; i < col1.size(); i++) {
            // A row is dropped when a later row has the same Vlan cell and the same Mac Address
            // cell. Of a repeated pair, the last occurrence is the one kept. Cells are compared
            // after TabUtils.addWhiteSpaces, and the two header rows take part like any other row.
            if (!hasLaterSameRow(i)) {

                // The four cells are appended with no separator between them, and only the Ports
                // cell ends the line. Any spacing between columns must therefore come from the
                // cells themselves.
                disp.append(col1.get(i));

                disp.append(col2.get(i));
                disp.append(col3.get(i));
                disp.append(col4.get(i) + "\n");
            }
        }
        // validate appends this return value to its own buffer, so the prompt text is the header
        // followed by the kept rows.
        return disp.toString();
    }

    /**
     * Reports whether any row after i has the same Vlan and Mac Address cells, returning at the
     * first such row. Example with rows (10, a), (20, a), (10, a): row 0 finds row 2 and is
     * dropped, while rows 1 and 2 are kept. Called once per row, the check is quadratic in the row
     * count.
     */
    private boolean hasLaterSameRow(int i) {
        for (int j = i + 1; j < col1.size(); j++) {
            // Type and Ports are ignored. A MAC seen as static on one port and as dynamic on
            // another in the same VLAN keeps only the later row, which is the dynamic one when the
            // static pass runs first.
            if (col1.get(j).equals(col1.get(i)) && col2.get(j).equals(col2.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Static helper that updates the device's ArpVO entries in place before display. For each
     * dynamic entry on a port that Validate.isBlocking reports as blocking for its VLAN, it looks
     * for another port that is up and not blocking, leads to an up switch, and whose switch's
     * ArpVO map holds the same MAC and VLAN; it then moves the entry there. It also fills a
     * missing IP ("" or "-") of such an entry from the connected device's map. Devices that are
     * not switches are left untouched.
     */
    public static void reCheckTable(com.melvitro.vo.Device mudActiveDevice) {
        if (mudActiveDevice instanceof com.melvitro.vo.Switch) {
            final com.melvitro.vo.Switch activeSwitch = (com.melvitro.vo.Switch) mudActiveDevice;

            activeSwitch.getCommand();

            com.melvitro.vo.Switch udActiveSwitch = (com.melvitro.vo.Switch) mudActiveDevice;
            HashMap hm = mudActiveDevice.getHmArpVO();
            
            // The key set is copied into a sorted TreeSet and entries are visited in key order.
            // Only the ArpVO objects are changed, never the map itself, so the loop does not
            // disturb the map's keys.
            TreeSet<String> tmpSet = new TreeSet<String>(hm.keySet());
            
            for (String key : tmpSet) {
                ArpVO arpvo = (ArpVO) hm.get(key);

                String strMacType = arpvo.getType();
                // Only entries whose stored type is exactly "dynamic", with case mattering, are
                // considered; other entries keep their port and IP.
                if ("dynamic".equals(strMacType)) {
                    // Names of three characters or fewer are left alone, and so is a null name.
                    if (arpvo.getInterfaceNm() != null && arpvo.getInterfaceNm().length() > 3) {
                        // port key: lower-case first letter followed by the port number
                        final String strInterfaceKey = arpvo.getInterfaceNm().toLowerCase().charAt(0)
                                + arpvo.getInterfaceNm().substring(2);
                        // Worked key: Fa0/1 gives f followed by 0/1, so f0/1, and Gi0/2 gives
                        // g0/2. Validate.isBlocking is asked about this key together with the
                        // entry's VLAN, and the port scan below excludes the port whose key equals
                        // it.
                        if (Validate.isBlocking(udActiveSwitch, strInterfaceKey, arpvo.getVlanid(), false)) {
                            HashMap<String, InterfaceVO> ports = udActiveSwitch.getPorts();
                            // Every port of the switch is examined, and the loop does not stop at
                            // a match. When several ports qualify, the last one in the HashMap's
                            // iteration order is the one kept.
                            for (String strPortKey : ports.keySet()) {
                                final InterfaceVO intVO = ports.get(strPortKey);
                                // A candidate port must be up and must not be the entry's current
                                // port. Its neighbour interface must be up and on a Switch, and
                                // the candidate itself must not be blocking for the entry's VLAN.
                                if (intVO != null && intVO.getProtocolStatus().equals("up")
                                        && !intVO.getMStrKey().equals(strInterfaceKey)) {
                                    final InterfaceVO udConnected = intVO.getConnectedInterface();
                                    if (udConnected != null && udConnected.getParentDevice() instanceof com.melvitro.vo.Switch
                                            && udConnected.getProtocolStatus().equals("up")) {
                                        if (!Validate.isBlocking(udActiveSwitch, strPortKey, arpvo.getVlanid(), false)) {
                                            final HashMap connectedArpMap = udConnected.getParentDevice().getHmArpVO();

                                            // The neighbour switch must already know the MAC in
                                            // that VLAN. It is looked up under the MAC, an
                                            // underscore and the VLAN id, for example
                                            // 0200.aaaa.0001_10.
                                            if (connectedArpMap != null && connectedArpMap.containsKey(arpvo.getMacaddress() + "_" + arpvo.getVlanid())) {
                                                // The new name comes from the port key by letter
                                                // replacement: f0/3 becomes Fa0/3, g0/2 becomes
                                                // Gi0/2, and an e becomes Et. The entry's interface
                                                // object is switched too, so later type derivation
                                                // and port-security checks use the new port.
                                                arpvo.setInterfaceNm(intVO.getMStrKey().replaceAll("f", "Fa")
                                                        .replaceAll("g", "Gi").replaceAll("e", "Et"));
                                                arpvo.setMudInterface(intVO);
                                            }

                                        }
                                    }
                                }

                            }
                        }

                        // When the entry has a connected interface and its IP is "" or "-", the IP
                        // is copied from the connected device's entry under the same key. A null
                        // IP is not filled, because neither literal equals null. Any exception
                        // thrown during this lookup is caught and ignored, which leaves the IP as
                        // it was.
                        try {
                            if (arpvo.getMudConnectedInterface() != null && (("").equals(arpvo.getIp()) || ("-").equals(arpvo.getIp()))) {
                                final HashMap hmConnected = arpvo.getMudConnectedInterface().getParentDevice()
                                        .getHmArpVO();
                                if (hmConnected.containsKey(key)) {
                                    ArpVO arpvoConnected = (ArpVO) hmConnected.get(key);
                                    arpvo.setIp(arpvoConnected.getIp());
                                }

                            }
                        } catch (final Exception e) {
                        }
                    }

                }
            }

        }

    }
}
