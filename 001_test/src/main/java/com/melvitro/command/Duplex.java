/*
 * Sets the duplex string on interfaces. On a router this is the active interface. On a switch it
 * is every port in the range set when in range_interface mode, and otherwise the active interface.
 * The "no" form resets the value to "auto"; any other form stores command[2] exactly as given.
 * Only for a single switch interface that belongs to a channel group is the group checked again.
 * Channel_group.checkInfActiveList decides between two outcomes. One reissues "no shut" through
 * Shutdown. The other removes the interface from the group's active list and prints its status
 * with Channel_group.printInfActiveList.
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

/**
 *
 * This class is used to implements Duplex command
 * 
 * 
 */
public class Duplex extends AncestorCommand implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(Duplex.class.getName());

    public Duplex(final Device audActiveDevice, final Topology topology) {

        mudActiveDevice = audActiveDevice;
        this.topology = topology;
        validate();

    }

    /**
         * Duplex command is used for changing the duplex mode associated with the interface
         * e.g. Router(config-if)#duplex {full | half}+
	 *      Router(config-if)#no duplex
         */
        private void validate() {

            if (mudActiveDevice instanceof com.melvitro.vo.Router) {

               com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
                String[] command = activeRouter.getCommand();

                if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {
                    activeRouter.getActiveInterface().setMstrDuplex("auto");
                } else {
                    // The argument is stored without checks, so any value that reaches command[2]
                    // becomes the duplex string.
                    activeRouter.getActiveInterface().setMstrDuplex(command[2]);
                }
                LOGGER.debug("Duplex value after changing = " + activeRouter.getActiveInterface().getMstrDuplex());

            } else if (mudActiveDevice instanceof Switch) {

                Switch activeSwitch = (Switch) mudActiveDevice;
                String[] command = activeSwitch.getCommand();
                if (activeSwitch.getMode().equalsIgnoreCase("range_interface")) {

                    // The range set is a raw collection, and each element is cast to a String port
                    // key.
                    Iterator itrInter = activeSwitch.getRangeSet().iterator();
                    HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();
                    String strInterFaceKey = null;
                    InterfaceVO intrfcVO = null;
                    while (itrInter.hasNext()) {

                        strInterFaceKey = (String) itrInter.next();

                        // Range entries with no matching port are skipped without a message.
                        if (ports.containsKey(strInterFaceKey)) {
                            intrfcVO = (InterfaceVO) ports.get(strInterFaceKey);
                            if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {
                                intrfcVO.setMstrDuplex("auto");
                            } else {
                                intrfcVO.setMstrDuplex(command[2]);
                            }
                        }
                    }

                } else {

                    // The channel-group handling below runs only on this single-interface,
                    // non-"no" path.
                    if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {
                        activeSwitch.getActiveInterface().setMstrDuplex("auto");
                    } else {
                        activeSwitch.getActiveInterface().setMstrDuplex(command[2]);
                        String strPortC = activeSwitch.getActiveInterface().getMstrChannelGroup();
                        // A null channel group means the interface is in no group, so only the
                        // duplex value changes.
                        if (strPortC != null) {
                            String strCheck;

                            //getting port channel object from environment
                            String mstrPreChannel = activeSwitch.getActiveInterface().getMstrChannelGroup();
                            // The group's own InterfaceVO is found in the switch's ports, using
                            // the channel-group name as the key.
                            InterfaceVO udPreChannelGroup = (InterfaceVO) activeSwitch.getPorts().get(mstrPreChannel);
                            // A null result leads to "no shut". "d" and "u" lead to removal from
                            // the active list followed by printing. Any other value only removes
                            // the interface from the list.
                            strCheck = Channel_group.checkInfActiveList(activeSwitch.getActiveInterface(), udPreChannelGroup, activeSwitch);

                            //if present then only check along list
                            if (strCheck == null) {
                                //bring the interface up again with "no shut"
                                activeSwitch.setCommand("no shut");
                                // The device's current command is overwritten with "no shut".
                                // Shutdown then runs at once from its constructor.
                                new Shutdown(activeSwitch, topology);
                            } else {
                                //removing port from active list
                                udPreChannelGroup.getActiveList().remove(activeSwitch.getActiveInterface());

                                //if is up then check condition
                                if (activeSwitch.getActiveInterface().getProtocolStatus().equalsIgnoreCase("up")) {
                                    // "d" prints with the flags true, false, true, false. "u"
                                    // prints with all four flags set to false.
                                    if (strCheck.equalsIgnoreCase("d")) {
                                        Channel_group.printInfActiveList(activeSwitch.getActiveInterface(), udPreChannelGroup, activeSwitch, true, false, true, false);
                                    } else if (strCheck.equalsIgnoreCase("u")) {
                                        Channel_group.printInfActiveList(activeSwitch.getActiveInterface(), udPreChannelGroup, activeSwitch, false, false, false, false);
                                    }

                                } else {
                                    if (strCheck.equalsIgnoreCase("d")) {
                                        Channel_group.printInfActiveList(activeSwitch.getActiveInterface(), udPreChannelGroup, activeSwitch, true, false, true, false);
                                    } else if (strCheck.equalsIgnoreCase("u")) {
                                        Channel_group.printInfActiveList(activeSwitch.getActiveInterface(), udPreChannelGroup, activeSwitch, false, false, false, false);
                                    }
                                }
                            }

                        }


                    }

                    // This logs the active interface only. In range mode nothing is logged.
                    LOGGER.debug("Duplex value after changing = " + activeSwitch.getActiveInterface().getMstrDuplex());

                }

            }

        }
}
