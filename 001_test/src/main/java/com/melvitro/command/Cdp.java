/*
 * Applies CDP settings from the CLI to the simulated device's model. The constructor stores the
 * active device and topology and then runs validate, which reads the tokenized command from the
 * device. For a router, token 2 picks the target: 'run' sets the router-wide flag and 'enable'
 * sets the active interface's flag, and a leading 'no' writes "disable". For a switch in
 * range_interface mode, each range key found in the port map is updated. Otherwise the switch or
 * its active interface is updated, and in every case except 'no cdp run' the topology's preconfig
 * state is first copied onto the active interface.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

/*
* This class is used for handling following cli command 
* Set CDP Command on Router.
    i) Router>(config)# no cdp run
    ii) Router>(config-if)# cdp enable

  * Set CDP Command on Switch. 
    i) Switch>(config)# no cdp run
    ii) Switch>(config-if)# cdp enable
    
 */
public class Cdp extends AncestorCommand implements Serializable {
    /**
     * Create Logger Object for this class.
     */
    private static final org.apache.log4j.Logger LOGGER = Logger.getLogger(Cdp.class.getName());
    /**
     * Parameterized Type constructor to pass the active device and topology
     * information to command.
     */

    public Cdp(Device activeDevice, Topology topology) {

        // Both fields must be set before validate runs, because validate reads the command from
        // the device and, for switches, the preconfig flag from the topology.
        this.mudActiveDevice = activeDevice;
        this.topology = topology;
        validate();
    }

    /**
     * This method validates the command and acts accordingly.
     */
    public void validate() {
        // Token 0 holds 'no' for the negated form and token 2 holds the keyword after 'cdp', so
        // 'no cdp run' arrives as ["no","cdp","run"]; a command shorter than three tokens throws
        // ArrayIndexOutOfBoundsException at index 2.
        if (mudActiveDevice instanceof com.melvitro.vo.Router) {
            com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
            if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {
                if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("enable")) {
                    Cdp.LOGGER.info("inside  no.Cdp.enable");
                    // 'no cdp enable' is interface-level, so only the active interface changes and
                    // the router-wide flag is left as it was.
                    activeRouter.getActiveInterface().setMstrCdp("disable");
                    Cdp.LOGGER.info(
                            "\n\n\ncdp:" + activeRouter.getActiveInterface().getMstrCdp());
                } else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("run")) {
                    Cdp.LOGGER.info("inside  Router CDP Disable");
                    // 'no cdp run' writes only the router-wide flag; interface flags keep their
                    // values.
                    activeRouter.setMstrCdp("disable");
                }
            } else {
                // In the router branch, any first token other than 'no' is treated as the positive
                // form.
                if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("run")) {
                    Cdp.LOGGER.info("inside  Router CDP Enable");
                    activeRouter.setMstrCdp("enable");
                } else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("enable")) {
                    Cdp.LOGGER.info("inside  Cdp.run");
                    activeRouter.getActiveInterface().setMstrCdp("enable");
                }
            }
        } else if (mudActiveDevice instanceof Switch) {

            Switch activeSwitch = (Switch) mudActiveDevice;
            // Changes related to range commands.
            if (activeSwitch.getMode().equalsIgnoreCase("range_interface")) {
                // Range mode handles only 'enable', per interface; 'cdp run' changes nothing here,
                // range keys missing from the port map are skipped, and the preconfig flag is not
                // written.
                Iterator itrInter = activeSwitch.getRangeSet().iterator();
                HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();
                String strInterFaceKey = null;
                InterfaceVO intrfcVO = null;
                while (itrInter.hasNext()) {
                    strInterFaceKey = (String) itrInter.next();
                    if (ports.containsKey(strInterFaceKey)) {
                        intrfcVO = ports.get(strInterFaceKey);
                        // Disable CDP
                        if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {
                            if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("enable")) {
                                LOGGER.debug("inside  no.Cdp.enable");
                                intrfcVO.setMstrCdp("disable");
                                LOGGER.debug("\n\n\ncdp:" + intrfcVO.getMstrCdp());
                            }
                            // Enable CDP
                        } else {
                            if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("enable")) {
                                LOGGER.debug("inside  no.Cdp.enable");
                                intrfcVO.setMstrCdp("enable");
                            }
                        }
                    }
                }
            } else if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {
                if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("enable")) {
                    LOGGER.debug("inside  no.Cdp.enable");

                    // Records on the interface about to change whether the command was entered
                    // while the topology is in preconfig.
                    if (topology.isPreeConfig()) {
                        activeSwitch.getActiveInterface().setCommandFireInPreconfig(true);
                    } else {
                        activeSwitch.getActiveInterface().setCommandFireInPreconfig(false);
                    }

                    activeSwitch.getActiveInterface().setMstrCdp("disable");
                    LOGGER.debug(
                            "\n\n\ncdp:" + activeSwitch.getActiveInterface().getMstrCdp());
                } else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("run")) {
                    // This case sets the switch-wide flag without touching the interface's
                    // preconfig flag, and the value it logs is the active interface's CDP setting,
                    // not the switch's.
                    LOGGER.debug("inside  no.Cdp.run");
                    activeSwitch.setMstrCdp("disable");
                    LOGGER.debug(
                            "\n\n\ncdp:" + activeSwitch.getActiveInterface().getMstrCdp());
                }
            } else if (mudActiveDevice.getCommand()[0].equals("-")) {

                if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("run")) {
                    LOGGER.debug("inside  Cdp.enable");
                    if (topology.isPreeConfig()) {
                        activeSwitch.getActiveInterface().setCommandFireInPreconfig(true);
                    } else {
                        activeSwitch.getActiveInterface().setCommandFireInPreconfig(false);
                    }
                    activeSwitch.setMstrCdp("enable");
                } else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("enable")) {
                    LOGGER.debug("inside  Cdp.run");
                    if (topology.isPreeConfig()) {
                        activeSwitch.getActiveInterface().setCommandFireInPreconfig(true);
                    } else {
                        activeSwitch.getActiveInterface().setCommandFireInPreconfig(false);
                    }
                    activeSwitch.getActiveInterface().setMstrCdp("enable");
                }
            }
        }
    }
}
