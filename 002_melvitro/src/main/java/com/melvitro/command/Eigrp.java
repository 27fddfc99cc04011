package com.melvitro.command;

import com.melvitro.common.EigrpUtil;
import com.melvitro.vo.Device;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Eigrp command.
 */
public class Eigrp extends AncestorCommand implements Serializable {

    /**
     * Constructor.
     */
    public Eigrp(final Device audActiveDevice, final Topology topology) {
        // validate() reads both fields, so they are set first.
        mudActiveDevice = audActiveDevice;
        this.topology = topology;
        validate();
    }

    /**
     * validation of <b> eigrp </b> command.
     */
    public void validate() {
        final String[] command = mudActiveDevice.getCommand();
        // Index 3 of these descriptors is compared with "A.B.C.D" below to tell whether the
        // argument parsed as an address.
        final String[] astrValidateComannd = mudActiveDevice.getMstrQueryString();
        Router activeRouter = null;
        // Other devices fall through with no effect.
        if (mudActiveDevice instanceof Router) {
            activeRouter = (Router) mudActiveDevice;
            if (command[0].equalsIgnoreCase("no")) {
                // A null or empty stored id skips straight to the warning.
                if (activeRouter.getMstrEigrpRouterId() != null
                            && !(activeRouter.getMstrEigrpRouterId()).equals("")) {
                    activeRouter.setNoRouterId(true);
                    
                    // During reload the id is dropped. If some process holds command[3], this
                    // process's entries in both maps are set to null rather than removed.
                    if (mudActiveDevice.isInReload()) {
                        activeRouter.setMstrEigrpRouterId(null);
                        // "eigrprouterconfig" in any case selects the IPv4 autonomous number; any
                        // other mode selects the IPv6 one.
                        String astrEigrpId = activeRouter.getMode().equalsIgnoreCase("eigrprouterconfig")
                                ? activeRouter.getMstrAutonomousNumber() : activeRouter.getMstrIpv6AutonomousNumber();
                        if (activeRouter.getMpdProcessRouterIdMap() != null && activeRouter.getMpdProcessRouterIdMap()
                                .containsValue(command[3])) {
                            activeRouter.getMpdProcessRouterIdMap().put(astrEigrpId, null);
                            activeRouter.getAdminRouterIdMap().put(astrEigrpId, null);
                            activeRouter.setMAdminRouterId(false);
                        }

                    }
                    // Runs for every no form with a stored id, in reload or not, and always passes
                    // the IPv6 autonomous number.
                    final EigrpUtil eigrUtil = new EigrpUtil();
                    eigrUtil.algoForSelectIpv6RouterId(activeRouter, activeRouter
                            .getMstrIpv6AutonomousNumber());

                }

                // The warning shows outside reload even when no id was stored.
                if (!mudActiveDevice.isInReload()) {
                    activeRouter.getCliDesign()
                        .createPrompt("% Router-ID will be retained until a process restart or the eigrp router-id command is configured.");
                }

            } else {
                // A non-address argument and the all-zero address get the same message, and
                // nothing is changed.
                if (!astrValidateComannd[3].equals("A.B.C.D")
                            || command[3].equals("0.0.0.0")) {

                    activeRouter.getCliDesign()
                        .createPrompt(
                            "% EIGRP: router-id " + command[3] + " is not a valid router-id");
                } else {
                    String astrEigrpId = activeRouter.getMode().equalsIgnoreCase("eigrprouterconfig")
                            ? activeRouter.getMstrAutonomousNumber() : activeRouter.getMstrIpv6AutonomousNumber();
                    String routerId = "";
                    String key1 = "";
                    String existProcessId = "";
                    // The id is stored on the router before the duplicate check; the previous id
                    // is put back when the check rejects it.
                    String previousRouterId = activeRouter.getMstrEigrpRouterId();
                    activeRouter.setMstrEigrpRouterId(command[3]);
                    final boolean isRouterIdExist =
                            activeRouter.getMpdProcessRouterIdMap().containsValue(command[3]);
                    if (isRouterIdExist) {
                        Iterator iterator = activeRouter.getMpdProcessRouterIdMap().keySet().iterator();
                        while (iterator.hasNext()) {
                            key1 = (String) iterator.next();
                            routerId = activeRouter.getMpdProcessRouterIdMap().get(key1);
                            // cleared processes keep a null router-id in the map
                            if (command[3].equals(routerId) && !astrEigrpId.equals(key1)) {
                                existProcessId = key1;
                                activeRouter.setMstrEigrpRouterId(previousRouterId);
                                activeRouter.getCliDesign()
                                    .createPrompt(
                                        "EIGRP: router-id " + command[3]
                                                + " in use by eigrp process " + existProcessId);
                                break;
                            }

                        }
                        // Returns whether or not another process matched; re-entering this
                        // process's own id leaves the new value set, the maps unchanged and no
                        // message.
                        return;
                    } else {
                        // Both maps are keyed by the current mode's autonomous number.
                        activeRouter.getMpdProcessRouterIdMap().put(astrEigrpId, command[3]);
                        activeRouter.getAdminRouterIdMap().put(astrEigrpId, command[3]);
                        // The admin flag set here is the one the reload path of the no form resets
                        // to false.
                        activeRouter.setMAdminRouterId(true);
                    }

                }
            }
        }
    }

}
