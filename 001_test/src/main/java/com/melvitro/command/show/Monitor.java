/*
 * Builds the listing of a switch's SPAN sessions and hands it to the device's CLI prompt. The
 * constructor stores the device and topology and calls validate at once, so creating the object
 * prints the output. Each session in the switch's monitor map adds one block: its type, its source
 * ports grouped by direction and, if it has any, its destination ports with fixed encapsulation
 * and ingress lines. Devices that are not switches produce no output.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.CommonUtils;
import com.melvitro.vo.Device;
import com.melvitro.vo.MonitorVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**************
 * This class initializes methods required for executing monitor related show commands. It is only
 * executed for switches and prints the configured monitor (SPAN) sessions of the active switch.
 ***************/
public class Monitor extends AncestorCommand implements Serializable {

  /**
   * This method is invoked to create monitor class
   * 
   * @param audActiveDevice Switch Object
   * @param topology Topology Object
   */
  public Monitor(Device audActiveDevice, Topology topology) {
    mudActiveDevice = audActiveDevice;
    this.topology = topology;
    validate();
  }

  /**
   * This method is called to execute all commands of Monitor class
   */
  public void validate() {
    // Any device other than a Switch falls through this check and nothing is printed.
    if (mudActiveDevice instanceof Switch) {
      Switch activeSwitch = (Switch) mudActiveDevice;
      String promptMessage = "";
      // A null session map gives the "No SPAN" message, while an empty but non-null map gives an
      // empty prompt because the loop adds nothing.
      if (activeSwitch.getMonitorSession() != null) {
        Map<String, MonitorVO> sessionMonitor = activeSwitch.getMonitorSession();
        for (String sessionId : sessionMonitor.keySet()) {
          promptMessage += "Session " + sessionId + " \n---------- \n";
          Set<String> sourcePort = sessionMonitor.get(sessionId).getSourcePortSet();
          Set<String> rxSourcePort = sessionMonitor.get(sessionId).getRxSourcePortSet();
          Set<String> txSourcePort = sessionMonitor.get(sessionId).getTxSourcePortSet();
          Set<String> destinationPort = sessionMonitor.get(sessionId).getDestinationPortSet();

          // The type is "-" only when there are no both-direction source ports but at least one
          // destination port. For example, source {} with destination {Fa0/2} gives "-", while any
          // both-direction source port gives "Local Session".
          promptMessage +=
              "Type               : "
                  + ((sourcePort.size() == 0) && (destinationPort.size() > 0) ? "-"
                      : "Local Session");
          // The heading is written once if any of the three source sets has ports, so the
          // direction lines below appear under it.
          if ((sourcePort.size() > 0) || (rxSourcePort.size() > 0) || (txSourcePort.size() > 0))
            promptMessage += "\nSource Ports       :";

          if (sourcePort.size() > 0) {
            promptMessage += " \n    Boths          : ";
            promptMessage += CommonUtils.getRange(sourcePort);
          }

          if (rxSourcePort.size() > 0) {
            promptMessage += "\n    rx Only        : ";
            promptMessage += CommonUtils.getRange(rxSourcePort);
          }

          if (txSourcePort.size() > 0) {
            promptMessage += "\n    tx Only        : ";
            promptMessage += CommonUtils.getRange(txSourcePort);
          }

          if (destinationPort.size() > 0) {
            promptMessage += "\nDestination Ports  : ";
            promptMessage += CommonUtils.getRange(destinationPort);
            promptMessage += "\nEncapsulation      : Native";
            promptMessage += "\nIngress            : Disabled \n";
          } else {
            promptMessage += "\n";
          }
        }
        mudActiveDevice.getCliDesign().createPrompt(promptMessage);
      } else {
        mudActiveDevice.getCliDesign().createPrompt("No SPAN configuration is present in the system.");
      }
    }
  }
}
