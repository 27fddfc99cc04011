/*
 * Produces port-security show output for a switch, chosen by how many command words there are and
 * what they are. Six words with "interface" as the fourth give the detail of one port. Three words
 * give a summary row for each secure port. Other lengths give a secure MAC address table from the
 * device's ArpVO map, optionally filtered by static or dynamic type. The constructor stores the
 * device and topology and calls validate at once, and each branch ends by sending one string to
 * the CLI prompt or showing an error.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.CommonConstants;
import com.melvitro.vo.ArpVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceMACAddress;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

/*****************
 * This class initializes methods required for executing port security related show commands on a
 * switch: the port security of one interface, the summary of all secure ports and the secure MAC
 * address table.
 ******************/
public class Port_security extends AncestorCommand implements Serializable {

  /**
   * This method is invoked to initialize port security class
   * 
   * @param audActiveDevice Switch object
   * @param topology Topology object
   */
  public Port_security(Device audActiveDevice, Topology topology) {
    mudActiveDevice = audActiveDevice;
    this.topology = topology;
    validate();
  }

  /**
   * This method is called to execute all commands of Port_security class
   */
  public void validate() {

    InterfaceVO SwitchIV;
    Switch sw = null;
    String[] Cmd = null;
    String key = "";
    StringBuffer disText = null;
    sw = (Switch) mudActiveDevice;
    Cmd = sw.getCommand();
    disText = null;
    SwitchIV = null;
    HashMap iv = sw.getPorts();
    Iterator it = iv.keySet().iterator();
    StringBuffer disp = new StringBuffer();
    int TotalmacAddressCount = 0;
    int configMacCount = 0;
    int stickyMacCount = 0;
    int n = 1;
    // The number of command words picks the form: 6 for a single interface, 3 for the summary, and
    // the remaining lengths for the address table.
    if (Cmd.length == 6) {
      if ("interface".equalsIgnoreCase(Cmd[3])) {
        // Port map keys are the first letter of the interface type plus its number. For example,
        // "FastEthernet" and "0/1" give "F0/1".
        String pos = Cmd[4].charAt(0) + Cmd[5];
        SwitchIV = (InterfaceVO) iv.get(pos);
        if (SwitchIV != null) {
          ArrayList<InterfaceMACAddress> macAddressTableList = SwitchIV.getPortMacAddressTable();
          // Entries of type "Static" count as configured and every other type counts as sticky, so
          // the two counts always add up to the table size.
          for (int i = 0; i < macAddressTableList.size(); i++) {
            if (macAddressTableList.get(i).getType().equals("Static")) {
              configMacCount++;
            } else {
              stickyMacCount++;
            }
          }
          TotalmacAddressCount = macAddressTableList.size();
          disp.append("Port Security              : "
              + (SwitchIV.isPortSecurity() ? "Enabled\n" : "Disabled\n"));
          // An error-disabled port with security on shows "Secure-" plus its violation mode. A
          // port with security off shows "Secure-down" whether or not it is error-disabled. Only a
          // secured port that is not error-disabled shows "Secure-Up".
          disp.append("Port Status                : "
              + ((SwitchIV.isBlnErrDisable() || !SwitchIV.isPortSecurity()) ? (SwitchIV.isPortSecurity() ? "Secure-"
                  + SwitchIV.getStrVoilation() + "\n"
                  : "Secure-down\n") : "Secure-Up\n"));
          disp.append("Violation Mode             : " + SwitchIV.getStrVoilation() + "\n");
          disp.append("Aging Time                 : 0 mins\n");
          disp.append("Aging Type                 : Absolute\n");
          disp.append("SecureStatic Address Aging : Disabled\n");
          disp.append("Maximum MAC Addresses      : " + SwitchIV.getMnportMaxValue() + "\n");
          disp.append("Total MAC Addresses        : " + TotalmacAddressCount + "\n");
          disp.append("Configured MAC Addresses   : " + configMacCount + "\n");
          disp.append("Sticky MAC Addresses       : " + stickyMacCount + "\n");
          disp.append("Last Source Address:Vlan   : " + SwitchIV.getConnectedInterface().getMstrMAC()
              + "\n");
          disp.append("Security Violation Count   : " + SwitchIV.getNVoilationCount());
          sw.getCliDesign().createPrompt(disp.toString());
        } else {
          // When the key matches no port, the error names the interface number the user typed.
          sw.getCliDesign().showErrorOnScreen(Cmd[5]);
        }
      }
    } else {
      if (Cmd.length == 3) {
        it = iv.keySet().iterator();
        while (it.hasNext()) {
          key = (String) it.next();
          SwitchIV = (InterfaceVO) iv.get(key);
          // Ports with a null or empty name are skipped entirely and never cause the header to be
          // printed.
          if ((SwitchIV != null)
              && (SwitchIV.getMstrName() != null && (!SwitchIV.getMstrName().equalsIgnoreCase("")))) {
            // header is printed once, before the first named port
            if (n == 1) {
              disp.append("Secure Port\t");
              disp.append("MaxSecureAddr\t");
              disp.append("CurrentAddr\t");
              disp.append("SecurityViolation\t");
              disp.append("Security Action\t");
              disp.append("\n");
              disp.append("           \t");
              disp.append("   (Count)   \t");
              disp.append("   (Count) \t");
              disp.append("   (Count)\t");
              disp.append("\n");
              disp.append("--------------------------------------------------------------------------------------------------------\n");
              // n changes from 1 to 2 after the header, which stops it from repeating and later
              // tells the code whether a header was printed.
              n++;
            }
            // Only ports with port security on get a row and add to the total; named ports without
            // it print nothing.
            if (SwitchIV.isPortSecurity()) {
              if (CommonConstants.isWebVersion) {
                disp.append(SwitchIV.getMstrName() + "    \t\t");
                disp.append(SwitchIV.getMnportMaxValue() + "\t\t");
                disp.append(SwitchIV.getPortMacAddressTable().size() + "\t\t");
                disp.append(SwitchIV.getNVoilationCount() + "   \t\t");
              } else {
                disp.append(SwitchIV.getMstrName() + "\t\t\t\t");
                disp.append(SwitchIV.getMnportMaxValue() + "\t\t\t\t");
                disp.append(SwitchIV.getPortMacAddressTable().size() + "\t\t\t\t");
                disp.append(SwitchIV.getNVoilationCount() + "\t\t\t\t");
              }
              disp.append(SwitchIV.getStrVoilation());
              disp.append("\n");
              // The running total sums the current address counts. For example, secure ports
              // holding 1 and 3 addresses give a total of 4.
              TotalmacAddressCount += SwitchIV.getPortMacAddressTable().size();
            }

          }
        }
        // The closing rule is added only if the header was printed, so a switch with no named
        // ports shows just the two total lines.
        if (n == 2) {
          disp.append("--------------------------------------------------------------------------------------------------------\n");
        }

        // TotalmacAddressCount is the sum of the secure ports' current address counts.
        disp.append("Total Addresses in System (excluding one mac per port)     : "
            + TotalmacAddressCount + "\n");
        disp.append("Max Addresses limit in System (excluding one mac per port) : " + "4096");
        sw.getCliDesign().createPrompt(disp.toString());
      } else if (Cmd.length == 4 || Cmd.length == 5 || Cmd[5].equalsIgnoreCase("address")
          || Cmd[6].equalsIgnoreCase("address")) {
        int clength = Cmd.length;
        String type = "";
        String address = "";
        String vlan = "";
        String interfaceid = "";
        ArpVO arpvo;
        boolean baddress = false;
        boolean bvlan = false;
        boolean binterfaceid = false;
        // With five or more words, the fifth word may select "static" or "dynamic"; any other word
        // leaves the filter empty.
        if (Cmd.length > 4) {
          if (Cmd[4].equalsIgnoreCase("static")) {
            type = "static";
          } else if (Cmd[4].equalsIgnoreCase("dynamic")) {
            type = "dynamic";
          }
        } else {
          type = "";
        }

        HashMap hm = mudActiveDevice.getHmArpVO();
        // Copying the keys into a TreeSet lists the rows in sorted key order instead of HashMap
        // order.
        TreeSet<String> tmpSet = new TreeSet(hm.keySet());
        Iterator itr = tmpSet.iterator();
        StringBuffer addr = new StringBuffer();
        StringBuffer display = new StringBuffer();
        display.append("           Secure Mac Address Table\n");
        display.append("---------------------------------------------------------\n");

        display.append("Vlan\t");
        display.append("Mac Address\t");
        display.append("Type\t");
        display.append("Ports\t");
        display.append("Remaining Age\n\t\t\t\t\t   (mins)\n");
        display.append("----\t");
        display.append("-----------\t");
        display.append("----\t");
        display.append("-----\t");
        display.append("-------------\n");
        hm = mudActiveDevice.getHmArpVO();
        tmpSet = new TreeSet(hm.keySet());
        itr = tmpSet.iterator();

        while (itr.hasNext()) {
          key = (String) itr.next();
          arpvo = (ArpVO) hm.get(key);

          // An empty type matches every entry, because every string contains "", so without a
          // filter all non-null entries are listed. With a filter, an entry matches when its
          // lower-cased type contains the filter as a substring.
          if (arpvo != null && String.valueOf(arpvo.getType()).toLowerCase().contains(type)) {

            display.append(arpvo.getVlanid() + "\t");
            display.append(arpvo.getMacaddress() + "\t");
            display.append(arpvo.getType() + "\t");
            display.append(arpvo.getInterfaceNm() + "\t");
            display.append("\n");
          }

        }
        display.append("----------------------------------------------------------\n");
        display.append("Total Addresses in System (excluding one mac per port)     : "
            + TotalmacAddressCount + "\n");
        display.append("Max Addresses limit in System (excluding one mac per port) : " + "8320");
        sw.getCliDesign().createPrompt(display.toString());
      }

    }

  }
}
