/*
 * Sets the duplex value of switch or router interfaces, writing "auto" for the "no" form and the
 * third token otherwise. On a router only the active interface changes. On a switch in
 * "range_interface" mode, each range-set key found in the port map is updated. Outside range mode
 * the active interface is updated; for the set form, if that interface belongs to a channel group,
 * its membership is rechecked through Channel_group. The interface is then either sent a "no shut"
 * through a new Shutdown command or removed from the group's active list, followed by a
 * printInfActiveList call.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * This class is used to validate the command "duplex" in interface configuration mode.
 */
public class Duplex extends AncestorCommand implements Serializable {

    /**
     * The Logger.
     */
    private static final Logger LOGGER = Logger.getLogger(Duplex.class.getName());

    /**
     * Constructor.
     */
    public Duplex(final Device audActiveDevice, final Topology topology) {
        // validate() reads both fields, so they are set first.
        mudActiveDevice = audActiveDevice;
        this.topology = topology;
        validate();
    }

    /**
     * Validation of <b> duplex </b> command.
     */
    public void validate() {

        if (mudActiveDevice instanceof Router) {
            Router activeRouter = (Router) mudActiveDevice;

            final String[] command = activeRouter.getCommand();
            // Index 0 equal to "no" in any case selects the reset; otherwise command[2] is stored
            // as given.
            if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {
                (activeRouter.getActiveInterface()).setMstrDuplex("auto");
            } else {
                (activeRouter.getActiveInterface()).setMstrDuplex(command[2]);
            }
            LOGGER.debug("Duplex value after changing = " + ((activeRouter.getActiveInterface()).getMstrDuplex()));

        } else if (mudActiveDevice instanceof Switch) {
            Switch activeSwitch = (Switch) mudActiveDevice;

            final String[] command = activeSwitch.getCommand();
            // Range mode is matched ignoring case and takes priority over the active interface.
            if (activeSwitch.getMode().equalsIgnoreCase("range_interface")) {

                // The raw Iterator's elements are cast to String, so the range set must hold
                // port-map keys.
                final Iterator itrInter = (activeSwitch.getRangeSet()).iterator();
                final HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();
                String strInterFaceKey = null;
                InterfaceVO intrfcVO = null;
                while (itrInter.hasNext()) {
                    strInterFaceKey = (String) itrInter.next();

                    // Keys missing from the port map are skipped without a message.
                    if (ports.containsKey(strInterFaceKey)) {
                        intrfcVO = ports.get(strInterFaceKey);

                        if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {
                            intrfcVO.setMstrDuplex("auto");
                        } else {
                            intrfcVO.setMstrDuplex(command[2]);
                        }
                    }

                }

            } else {
                // The no form resets to "auto" without the channel-group recheck; only the set
                // form runs it.
                if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {
                    (activeSwitch.getActiveInterface()).setMstrDuplex("auto");
                } else {
                    (activeSwitch.getActiveInterface()).setMstrDuplex(command[2]);
                    final String strPortC =
                            (activeSwitch.getActiveInterface()).getMstrChannelGroup();
                    // A null channel group means the interface is not bundled and nothing more
                    // happens.
                    if (strPortC != null) {
                        final String mstrPreChannel =
                                (activeSwitch.getActiveInterface()).getMstrChannelGroup();
                        // The group's own InterfaceVO is looked up in the same port map, keyed by
                        // the channel-group string.
                        final InterfaceVO udPreChannelGroup =
                                (activeSwitch.getPorts()).get(mstrPreChannel);
                        // The result is null or a flag string. The branches below act on "d" and
                        // "u"; any other non-null value only removes the interface from the
                        // group's active list.
                        final String strCheck =
                                Channel_group.checkInfActiveList(
                                    activeSwitch.getActiveInterface(), udPreChannelGroup,
                                    activeSwitch);
                        // With a null result the switch's command text is replaced by "no shut"
                        // and a Shutdown is constructed with it; the new object is not kept.
                        if (strCheck == null) {
                            (activeSwitch).setCommand("no shut");
                            new Shutdown(activeSwitch, topology);
                        } else {
                            (udPreChannelGroup.getActiveList()).remove(activeSwitch
                                    .getActiveInterface());
                            // For "d" the flags passed are true, false, true, false; for "u" all
                            // four are false. The down branch below makes the same calls.
                            if ((activeSwitch.getActiveInterface()).getProtocolStatus().equalsIgnoreCase(
                                        "up")) {
                                if (strCheck.equalsIgnoreCase("d")) {
                                    Channel_group.printInfActiveList(
                                        activeSwitch.getActiveInterface(), udPreChannelGroup,
                                        activeSwitch, true,
                                        false, true, false);
                                } else if (strCheck.equalsIgnoreCase("u")) {
                                    Channel_group.printInfActiveList(
                                        activeSwitch.getActiveInterface(), udPreChannelGroup,
                                        activeSwitch, false,
                                        false, false, false);
                                }
                            } else {
                                if (strCheck.equalsIgnoreCase("d")) {
                                    Channel_group.printInfActiveList(
                                        activeSwitch.getActiveInterface(), udPreChannelGroup,
                                        activeSwitch, true,
                                        false, true, false);
                                } else if (strCheck.equalsIgnoreCase("u")) {
                                    Channel_group.printInfActiveList(
                                        activeSwitch.getActiveInterface(), udPreChannelGroup,
                                        activeSwitch, false,
                                        false, false, false);
                                }
                            }

                        }
                    }
                }
                // Only the non-range path logs, for both the no and set forms.
                LOGGER.debug("Duplex value after changing = "
                                    + ((activeSwitch.getActiveInterface()).getMstrDuplex()));
            }

        }
    }
}
