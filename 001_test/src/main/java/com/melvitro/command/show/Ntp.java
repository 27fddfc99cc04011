/*
 * Renders NTP show output for a router from its configured associations and its current clock
 * source. The constructor stores the device and topology and calls validate at once. validate
 * refreshes the router's NTP state and then dispatches on the fourth command word. "status" prints
 * one of four texts, chosen by whether any associations exist, whether the router is master and
 * whether a clock source is known. "associations" builds a column table of the associations, pads
 * it and prints it. Only the stratum, reference address, date and association rows vary; the other
 * figures are fixed text.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.CommonConstants;
import com.melvitro.utility.TabUtils;
import com.melvitro.vo.Device;
import com.melvitro.vo.NtpAssociationVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**************
 * This class initializes methods required for executing Ntp service related show commands. It is
 * only executed for routers and prints the NTP status or the NTP associations of the active router.
 ***************/
public class Ntp extends AncestorCommand implements Serializable {

  /**
   * This method is invoked to initialize Ntp class
   * 
   * @param audActiveDevice Device object
   * @param topology Topology object
   */
  public Ntp(Device audActiveDevice, Topology topology) {

    mudActiveDevice = audActiveDevice;
    this.topology = topology;
    validate();
  }

  /**
   * This method is called to execute all commands of Ntp Class
   */
  public void validate() {

    if (mudActiveDevice instanceof Router) {
      Router activeRouter = (Router) mudActiveDevice;
      // The refresh runs before the command, clock source and associations are read, so everything
      // printed reflects the router's NTP state as of this call.
      activeRouter.refreshNtpSever(false, topology);
      String[] command = activeRouter.getCommand();
      NtpAssociationVO clockSource = activeRouter.getNtpClockSource();
      StringBuffer output = new StringBuffer();
      // command[3] is the subcommand word, which selects between the status and associations
      // outputs; any other word prints nothing.
      if (command[3].equals("status")) {
        // This check runs first, so a router with no associations reports NTP as not enabled even
        // when it is master.
        if (activeRouter.getNtpAssociations().size() == 0) {
          output.append("%NTP is not enabled");
        } else if (activeRouter.isMaster()) {
          // The reported stratum is one more than the clock source's. For example, a source at
          // stratum 2 is shown as stratum 3, and the same rule applies in the last branch.
          int stratum = clockSource.getStratum() + 1;
          output.append("Clock is synchronized, stratum " + stratum + ", reference is "
              + clockSource.getAddress() + "\n");
          output.append("nominal freq is 250.0000 Hz, actual freq is 250.0000 Hz. precision is 2**20\n");
          output.append("ntp uptime is 332200 (1/100 of seconds), resolution is 4000\n");
          output.append("reference time is D520A56C.F7506D49 ("
              + activeRouter.getFormattedDate(false, topology) + ")\n");
          output.append("clock offset is 0.0000 msec, root delay is 0.00 msec\n");
          output.append("root dispersion is 0.44 msec, peer dispersion is 0.23 msec\n");
          output.append("loopfilter state is 'CTRL' (Normal Controlled Loop), drift is -0.000000000 s/s\n");
          output.append("system poll interval is 16, last update was 15 sec ago.");
        } else if (clockSource == null) {
          output.append("Clock is unsynchronized, stratum 16, no reference clock\n");
          output.append("nominal freq is 250.0000 Hz, actual freq is 250.0021 Hz. precision is 2**20\n");
          output.append("ntp uptime is 1000 (1/100 of seconds), resolution is 4000\n");
          output.append("reference time is 00000000.00000000 ("
              + activeRouter.getFormattedDate(false, topology) + ")\n");
          output.append("clock offset is 0.0000 msec, root delay is 0.00 msec\n");
          output.append("root dispersion is 0.16 msec, peer dispersion is 0.00 msec\n");
          output.append("loopfilter state is 'FSET' (Drift set from file), drift is -0.000008528 s/s\n");
          output.append("system poll interval is 8, never updated.");
        } else {
          int stratum = clockSource.getStratum() + 1;
          output.append("Clock is synchronized, stratum " + stratum + ", reference is "
              + clockSource.getAddress() + "\n");
          output.append("nominal freq is 250.0000 Hz, actual freq is 250.0000 Hz. precision is 2**20\n");
          output.append("ntp uptime is 3600 (1/100 of seconds), resolution is 4000\n");
          output.append("reference time is D520A56C.F7506D49 ("
              + activeRouter.getFormattedDate(false, topology) + ")\n");
          output.append("clock offset is -21.2704 msec, root delay is 1.24 msec\n");
          output.append("root dispersion is 3959.56 msec, peer dispersion is 187.55 msec\n");
          output.append("loopfilter state is 'CTRL' (Normal Controlled Loop), drift is 0.000000000 s/s\n");
          output.append("system poll interval is 64, last update was 34 sec ago.");
        }
        activeRouter.getCliDesign().createPrompt(output.toString());
      } else if (command[3].equals("associations")) {
        // When the router has no associations, this branch adds nothing and no prompt is created.
        int i = 0;
        if (activeRouter.getNtpAssociations().size() > 0) {
          output.append("\n");
          // Each list is one column. Element 0 is the column header and element i+1 belongs to the
          // i-th association, so all four lists grow in step and can be joined row by row.
          HashMap<String, ArrayList<String>> table = new HashMap<String, ArrayList<String>>();
          ArrayList<String> address = new ArrayList<String>();
          address.add("  address     ");
          table.put("address", address);
          ArrayList<String> refClock = new ArrayList<String>();
          refClock.add("ref clock   ");
          table.put("refClock", refClock);
          ArrayList<String> stratum = new ArrayList<String>();
          stratum.add("st");
          table.put("stratum", stratum);
          ArrayList<String> constOutput = new ArrayList<String>();
          constOutput.add("when \tpoll\treach\tdelay\toffset\tdisp");
          table.put("constOutput", constOutput);
          for (Iterator<NtpAssociationVO> iterator = activeRouter.getNtpAssociations().iterator(); iterator.hasNext();) {
            NtpAssociationVO ntp = (NtpAssociationVO) iterator.next();
            // This is a reference comparison: only the association object that is the router's
            // current clock source gets the "*" marker explained in the legend.
            if (ntp == activeRouter.getNtpClockSource()) {
              address.add("*~" + ntp.getAddress());
            } else {
              address.add(" ~" + ntp.getAddress());
            }
            refClock.add(ntp.getRefClock());
            stratum.add(ntp.getStratum() + "");
            // The figures depend only on the reference clock text (".INIT.", ".LOCL." or anything
            // else). The web version separates them with single tabs and the other version with
            // double tabs.
            if (CommonConstants.isWebVersion) {
              if (ntp.getRefClock().equals(".INIT.")) {
                constOutput.add("-\t64\t\t0\t0.000\t0.000\t15937");
              } else if (ntp.getRefClock().equals(".LOCL.")) {
                constOutput.add("3\t16\t377\t0.000\t0.000\t0.232");
              } else {
                constOutput.add("8\t64\t3\t2.675\t42.538\t3.937");
              }
            } else {
              if (ntp.getRefClock().equals(".INIT.")) {
                constOutput.add("-\t\t64\t\t0\t\t0.000\t0.000\t15937");
              } else if (ntp.getRefClock().equals(".LOCL.")) {
                constOutput.add("3\t\t16\t\t377\t\t0.000\t0.000\t0.232");
              } else {
                constOutput.add("8\t\t64\t\t3\t\t2.675\t42.538\t3.937");
              }
            }
          }
          // Only the three variable-text columns go through TabUtils.addWhiteSpaces; the fixed
          // column already carries its own tabs.
          TabUtils.addWhiteSpaces(table.get("address"));
          TabUtils.addWhiteSpaces(table.get("refClock"));
          TabUtils.addWhiteSpaces(table.get("stratum"));
          // The loop starts at index 0, so the header row comes first. For example, two
          // associations produce three rows.
          for (i = 0; i < address.size(); i++) {
            output.append(table.get("address").get(i) + table.get("refClock").get(i)
                + table.get("stratum").get(i) + table.get("constOutput").get(i) + "\n");
          }
          output.append(" * sys.peer, # selected, + candidate, - outlayer, x falseticker, ~ configured");
          activeRouter.getCliDesign().createPrompt(output.toString());
        }
      }
    }
  }
}
