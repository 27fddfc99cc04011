/*
 * Holds the show arp command for routers. The constructor rewrites the active device's command to
 * "show ip arp", stores the topology and then constructs an Ip command with the same device and
 * topology. The private validate method renders the table. It builds one list per column, each
 * starting with its header, and fills them from the device's dynamic ARP entries. It then pads
 * every list through TabUtils and joins them index by index into rows that go to the device's CLI
 * output.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.utility.TabUtils;
import com.melvitro.vo.ArpVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 *
 * Command class which is used to execute show arp command
 *
 */
public class Arp extends AncestorCommand implements Serializable {

    /**
     * @param audActiveDevice
     */
    public Arp(final Device audActiveDevice, Topology topology) {
        // The command text is replaced before the Ip command is built, so the device already
        // carries "show ip arp" when that object is constructed.
        audActiveDevice.setCommand("show ip arp");
        this.topology = topology;
        new Ip(audActiveDevice, topology);
    }

    private void validate() {
        // Only routers get output; the command must have exactly three tokens with "arp" (any
        // case) at index 2, otherwise nothing is printed.
        if (mudActiveDevice instanceof Router) {
            Router activeRouter = (Router) mudActiveDevice;
            activeRouter.getCommand();
            // command Length have to be 3
            if (mudActiveDevice.getCommand().length == 3 && mudActiveDevice.getCommand()[2].equalsIgnoreCase("arp")) {

                StringBuffer disp = new StringBuffer();
                disp.append("Protocol  ");
                disp.append(" Address\t\t\t");
                disp.append(" Age (min)\t");
                disp.append("Hardware Addr\t");
                disp.append("Types\t");
                disp.append("    Interface\n");

                // Each column is a parallel list whose index 0 is the header, so index i of every
                // list forms row i; each list has to gain one element per shown entry to keep rows
                // aligned.
                ArrayList<String> protocolList = new ArrayList<String>();
                protocolList.add("Protocol");
                ArrayList<String> addressList = new ArrayList<String>();
                addressList.add("Address");
                ArrayList<String> ageColList = new ArrayList<String>();
                ageColList.add("Age (min)");
                ArrayList<String> hardAddColList = new ArrayList<String>();
                hardAddColList.add("Hardware Addr");
                ArrayList<String> TypesColList = new ArrayList<String>();
                TypesColList.add("Types");
                ArrayList<String> interfaceColList = new ArrayList<String>();
                interfaceColList.add("Interface");

                HashMap<String, ArpVO> arpEntries = mudActiveDevice.getHmArpVO();
                // Rows follow the HashMap's iteration order, which is not defined.
                Iterator<String> iterate = arpEntries.keySet().iterator();
                String key;
                while (iterate.hasNext()) {
                    key = iterate.next();
                    ArpVO arpvo = arpEntries.get(key);
                    // Only entries whose type is "dynamic" (any case) become rows; all others are
                    // skipped.
                    if (arpvo.getType().equalsIgnoreCase("dynamic")) {
                        // A null or empty protocol still adds an empty cell so the column keeps
                        // its row count.
                        if (arpvo.getProtocol() != null && !arpvo.getProtocol().equalsIgnoreCase("")) {
                            protocolList.add(arpvo.getProtocol());
                        }
                        else {
                            protocolList.add("");
                        }
                        if (arpvo.getIp().length() > 0 && (2 - arpvo.getIp().length() / 8) == 2) {
                            addressList.add(arpvo.getIp());
                        }
                        else if (arpvo.getIp().length() > 0 && (2 - arpvo.getIp().length() / 8) == 0) {
                        	 addressList.add(arpvo.getIp());
                        }
                        else if (arpvo.getIp().length() > 0 && (2 - arpvo.getIp().length() / 8) == 1) {
                            addressList.add(arpvo.getIp());
                        }
                        // Age is always "-" for these rows.
                        ageColList.add("-");

                        // The MAC is kept only when shorter than 16 characters: "aabb.ccdd.eeff"
                        // (14) gives 2 - 1 = 1 > 0 and is kept, while a 17-character colon form
                        // gives 2 - 2 = 0 and becomes an empty cell.
                        if (arpvo.getMacaddress() != null && !arpvo.getMacaddress().equalsIgnoreCase("")
                                && (2 - arpvo.getMacaddress().length() / 8) > 0) {
                            hardAddColList.add(arpvo.getMacaddress());
                        }
                        else {
                            hardAddColList.add("");
                        }
                        // Every row reports ARPA here, whatever the entry's own type field holds.
                        TypesColList.add("ARPA");
                        interfaceColList.add(arpvo.getInterfaceNm());
                        disp.append("\n");

                    }
                }
                // Each column is passed through TabUtils before joining; the rows below
                // concatenate cells with no separator, so any spacing between columns has to come
                // from this step.
                TabUtils.addWhiteSpaces(protocolList);
                TabUtils.addWhiteSpaces(addressList);
                TabUtils.addWhiteSpaces(ageColList);
                TabUtils.addWhiteSpaces(hardAddColList);
                TabUtils.addWhiteSpaces(TypesColList);
                TabUtils.addWhiteSpaces(interfaceColList);

                StringBuffer dispBuff = new StringBuffer();
                // The loop runs to the protocol list's size, which includes the header at index 0,
                // so the header row comes first; rows whose trimmed address is "-" are dropped.
                for (int i = 0; i < protocolList.size(); i++) {
                    if (!addressList.get(i).trim().equals("-")) {
                        dispBuff.append(protocolList.get(i) + addressList.get(i) + ageColList.get(i)
                                + hardAddColList.get(i) + TypesColList.get(i) + interfaceColList.get(i)
                                + "\n");
                    }
                }
                // The whole table goes to createPrompt as a single string.
                mudActiveDevice.getCliDesign().createPrompt(dispBuff.toString());
            }
        }
    }
}
