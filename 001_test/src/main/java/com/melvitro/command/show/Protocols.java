/*
 * Prints the status, line-protocol state and address of a router's interfaces and subinterfaces.
 * The constructor stores the device and topology and calls validate at once. validate acts only on
 * routers whose command starts with "-". A three-word command lists global values and then every
 * interface with its subinterfaces in one prompt. A longer command resolves a single interface
 * from the first letter of its type plus its number, giving either a parent interface with all its
 * subinterfaces or a single "parent.sub" subinterface. A name that cannot be resolved produces an
 * "Invalid interface type-" message.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/*******************
 * This class initializes methods required for executing protocol related show commands. It is only
 * executed for routers and prints the status, line protocol and address of all or of one interface.
 *******************/
public class Protocols extends AncestorCommand implements Serializable {

  /**
   * This method is invoked to initialize show protocols class
   * 
   * @param audActiveDevice Device object
   * @param topology Topology object
   */
  public Protocols(Device audActiveDevice, Topology topology) {
    mudActiveDevice = audActiveDevice;
    this.topology = topology;
    validate();
  }

  /**
   * This method is called to execute all commands of Protocols class
   */
  private void validate() {
    String[] mstrArrComm = mudActiveDevice.getCommand();
    if (mudActiveDevice instanceof Router) {
      Router activeRouter = (Router) mudActiveDevice;

      String mstrPrefix = "";
      String mstrKey = "";
      InterfaceVO mudInterfaceVO = null;
      InterfaceVO subInterfaceVO = null;
      boolean bFlag = false;
      boolean bFlagInter = false;
      String strPrompt = "";
      // Output is produced only when the first command word is "-"; any other command does nothing
      // here.
      if (mstrArrComm[0].equalsIgnoreCase("-")) {
        // For - show protocols
        if (mstrArrComm.length == 3) {
          StringBuffer strBuffer = new StringBuffer();
          HashMap<String, InterfaceVO> hmPorts = activeRouter.getPorts();
          Iterator<String> iterator = hmPorts.keySet().iterator();
          String intKey = "";
          strBuffer.append("Global values:\n");
          strBuffer.append("  Internet Protocol routing is enabled\n");
          // Interfaces appear in HashMap key order, each followed directly by its own
          // subinterfaces.
          while (iterator.hasNext()) {
            intKey = (String) iterator.next();
            mudInterfaceVO = hmPorts.get(intKey);
            mstrPrefix = mudInterfaceVO.getFormattedMask();
            strBuffer.append(mudInterfaceVO.getLocalInterfaceFullName() + " " + "is "
                + mudInterfaceVO.getStatus() + ", line protocol is "
                + mudInterfaceVO.getProtocolStatus() + "\n");
            // The address line is left out when the IP is null or empty. The mask text from
            // getFormattedMask is appended directly after the IP.
            if (mudInterfaceVO.getIp() != null && !mudInterfaceVO.getIp().equals("")) {
              strBuffer.append("  Internet address is " + mudInterfaceVO.getIp() + mstrPrefix
                  + "\n");
            }

            HashMap<String, InterfaceVO> subInfMap = mudInterfaceVO.getSubInfMap();
            Iterator<String> subIterator = subInfMap.keySet().iterator();
            String subKey = "";
            while (subIterator.hasNext()) {
              subKey = (String) subIterator.next();
              subInterfaceVO = subInfMap.get(subKey);
              mstrPrefix = subInterfaceVO.getFormattedMask();
              strBuffer.append(subInterfaceVO.getLocalInterfaceFullName() + " " + "is "
                  + subInterfaceVO.getStatus() + ", line protocol is "
                  + subInterfaceVO.getProtocolStatus() + "\n");
              if (subInterfaceVO.getIp() != null && !subInterfaceVO.getIp().equals("")) {
                strBuffer.append("  Internet address is " + subInterfaceVO.getIp() + mstrPrefix
                    + "\n");
              }
            }

          }
          activeRouter.getCliDesign().createPrompt(strBuffer.toString());
        } else {
          // For - show protocols <interface>
          if (mstrArrComm.length < 5) {
            activeRouter.getCliDesign().createPrompt(
                "Invalid interface type- " + (mstrArrComm.length > 3 ? mstrArrComm[3] : ""));
            return;
          }
          // The key is the first letter of the type plus the number, matching the port map keys.
          // For example, "Serial" and "0/0.1" give "S0/0.1".
          mstrKey = mstrArrComm[3].charAt(0) + mstrArrComm[4];
          HashMap<String, InterfaceVO> hmPorts = activeRouter.getPorts();
          // A number with exactly one dot names a subinterface. For example, "S0/0.1" splits into
          // parent key "S0/0" and subinterface key "1", which is compared case-insensitively with
          // the keys of the parent's subinterface map.
          if (mstrArrComm[4].split("\\.").length == 2) {
            mudInterfaceVO = hmPorts.get(mstrKey.split("\\.")[0]);
            if (mudInterfaceVO != null) {
              HashMap<String, InterfaceVO> subInfMap = mudInterfaceVO.getSubInfMap();
              Iterator<String> subIterator = subInfMap.keySet().iterator();
              String subKey = "";
              while (subIterator.hasNext()) {
                subKey = (String) subIterator.next();
                if (mstrKey.split("\\.")[1].equalsIgnoreCase(subKey)) {
                  subInterfaceVO = subInfMap.get(subKey);
                  bFlag = true;
                }
              }
            }
          } else {
            // A number without exactly one dot is looked up as a whole interface, and the flag
            // selects the parent-plus-subinterfaces output below.
            bFlagInter = true;
            mudInterfaceVO = hmPorts.get(mstrKey);
          }
          // The checks run in this order: a missing parent first, then a matched subinterface,
          // then a whole interface. A dotted name whose parent exists but whose subinterface is
          // not found falls to the final else and is reported as invalid.
          if (mudInterfaceVO == null) {
            activeRouter.getCliDesign().createPrompt(
                "Invalid interface type- " + mstrArrComm[3] + " " + mstrArrComm[4]);
          } else if (subInterfaceVO != null) {
            mstrPrefix = subInterfaceVO.getFormattedMask();
            // The printed name is built from the type and number as typed, not from the
            // interface's stored full name.
            strPrompt = mstrArrComm[3] + mstrArrComm[4] + " " + "is "
                + subInterfaceVO.getStatus() + ", line protocol is "
                + subInterfaceVO.getProtocolStatus();
            if (subInterfaceVO.getIp() != null && !subInterfaceVO.getIp().equals("")) {
              strPrompt += "\n" + "  Internet address is " + subInterfaceVO.getIp() + mstrPrefix;
            }
            activeRouter.getCliDesign().createPrompt(strPrompt);
          } else if (bFlagInter) {
            mstrPrefix = mudInterfaceVO.getFormattedMask();
            strPrompt = mstrArrComm[3] + mstrArrComm[4] + " " + "is "
                + mudInterfaceVO.getStatus() + ", line protocol is "
                + mudInterfaceVO.getProtocolStatus();
            if (mudInterfaceVO.getIp() != null && !mudInterfaceVO.getIp().equals("")) {
              strPrompt += "\n" + "  Internet address is " + mudInterfaceVO.getIp() + mstrPrefix;
            }
            // The parent line and each subinterface line are sent as separate prompts. Each
            // subinterface is named with the typed name plus "." and its map key, for example
            // "Serial0/0.1".
            activeRouter.getCliDesign().createPrompt(strPrompt);
            HashMap<String, InterfaceVO> subInfMap = mudInterfaceVO.getSubInfMap();
            Iterator<String> subIterator = subInfMap.keySet().iterator();
            String subKey = "";
            InterfaceVO subInterfaceVo = null;
            while (subIterator.hasNext()) {
              subKey = (String) subIterator.next();
              subInterfaceVo = subInfMap.get(subKey);
              // Null entries in the subinterface map are skipped and produce no line.
              if (subInterfaceVo != null) {
                mstrPrefix = subInterfaceVo.getFormattedMask();
                strPrompt = mstrArrComm[3] + mstrArrComm[4] + "." + subKey + " " + "is "
                    + subInterfaceVo.getStatus() + ", line protocol is "
                    + subInterfaceVo.getProtocolStatus();
                if (subInterfaceVo.getIp() != null && !subInterfaceVo.getIp().equals("")) {
                  strPrompt += "\n" + "  Internet address is " + subInterfaceVo.getIp()
                      + mstrPrefix;
                }
                activeRouter.getCliDesign().createPrompt(strPrompt);
              }
            }

          } else {
            activeRouter.getCliDesign().createPrompt(
                "Invalid interface type- " + mstrArrComm[3] + " " + mstrArrComm[4]);
          }
        }
      }
    }
  }

}
