/*
 * Sets or clears the EIGRP router-id of a router; other devices are ignored. The "no" form marks
 * that no router-id is set and, during reload, clears the stored id. When the "no" command's id is
 * in the process map, it also nulls that id in the process and admin maps under the router's IPv6
 * autonomous number. It then has EigrpUtil choose an IPv6 router-id again. The set form needs the
 * A.B.C.D template at position 3 and an address other than 0.0.0.0. It rejects an id that another
 * process already uses, and otherwise records the id in both maps and sets the admin flag.
 */
package com.melvitro.command;

import com.melvitro.common.EigrpUtil;
import com.melvitro.vo.Device;
import com.melvitro.vo.OspfVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 *
 * This class is used to generate ipv6 based router ids for eigrp process
 * 
 * 
 */
public class Eigrp extends AncestorCommand implements Serializable {

    public Eigrp(final Device audActiveDevice, final Topology topology) {

        mudActiveDevice = audActiveDevice;
        this.topology = topology;
        validate();
    }

    public void validate() {

        String[] command = mudActiveDevice.getCommand();

        // The query string is checked at index 3 to confirm that the argument was matched as an
        // A.B.C.D address.
        String[] astrValidateComannd = mudActiveDevice.getMstrQueryString();
        com.melvitro.vo.Router activeRouter = null;
        if (mudActiveDevice instanceof com.melvitro.vo.Router) {

            activeRouter = (com.melvitro.vo.Router) mudActiveDevice;

            boolean isRouterIdExist;

            if (command[0].equalsIgnoreCase("no")) {
                // With no router-id configured, nothing is cleared. Outside reload, the retention
                // message below is still printed.
                if (activeRouter.getMstrEigrpRouterId() == null || activeRouter.getMstrEigrpRouterId().equals("")) {
                    // No need to do Anything
                } else {
                    activeRouter.setNoRouterId(true);
                    if (mudActiveDevice.isInReload()) {
                        activeRouter.setMstrEigrpRouterId(null);
                        String astrEigrpId = "";
                        astrEigrpId = activeRouter.getMstrIpv6AutonomousNumber();
                        // The map values are set to null only when the map already holds the id
                        // named in the "no" command. The keys are kept.
                        if (activeRouter.getMpdProcessRouterIdMap() != null && activeRouter.getMpdProcessRouterIdMap().containsValue(command[3])) {
                            activeRouter.getMpdProcessRouterIdMap().put(astrEigrpId, null);
                            activeRouter.getAdminRouterIdMap().put(astrEigrpId, null);
                            activeRouter.setMAdminRouterId(false);
                        }
                    }
                    EigrpUtil eigrUtil = new EigrpUtil();

                    // A router-id is chosen again whether or not the device is reloading.
                    eigrUtil.algoForSelectIpv6RouterId(activeRouter, activeRouter.getMstrIpv6AutonomousNumber());
                }
                if (!mudActiveDevice.isInReload()) {
                    activeRouter.getCliDesign().createPrompt("% Router-ID will be retained until a process restart or the eigrp router-id command is configured.");
                }

            } else {
                if (astrValidateComannd[3].equals("A.B.C.D") && !command[3].equals("0.0.0.0")) {
                    String astrEigrpId = "";
                    astrEigrpId = activeRouter.getMstrIpv6AutonomousNumber();
                    activeRouter.setNoRouterId(false);
                    String routerId = "";
                    String existProcessId = "";
                    // The previous id is kept so it can be put back if the new id conflicts.
                    String previousRouterId = activeRouter.getMstrEigrpRouterId();
                    activeRouter.setMstrEigrpRouterId(command[3]);
                    // containsValue is also true when the id is held by this router's own process.
                    isRouterIdExist = activeRouter.getMpdProcessRouterIdMap().containsValue(command[3]);

                    if (isRouterIdExist) {
                        for (Iterator iterator = activeRouter.getMpdProcessRouterIdMap().keySet().iterator(); iterator.hasNext();) {

                            String processid = (String) iterator.next();
                            routerId = (String) activeRouter.getMpdProcessRouterIdMap().get(processid);

                            // Only a different process key holding the same id counts as a
                            // conflict. The loop stops at the first one it finds.
                            if (command[3].equals(routerId) && !astrEigrpId.equals(processid)) {
                                existProcessId = processid;
                                activeRouter.setMstrEigrpRouterId(previousRouterId);
                                activeRouter.getCliDesign().createPrompt("EIGRP: router-id " + command[3] + " in use by eigrp process " + existProcessId);
                                break;
                            }
                        }
                        // This return happens whenever the id is in the map. If this process
                        // already owns the id, the maps and the admin flag stay as they were, and
                        // the new id stays set.
                        return;
                    }

                    // Both maps are keyed by the IPv6 autonomous number and are written only when
                    // that number is not null.
                    if (astrEigrpId != null) {
                        activeRouter.getMpdProcessRouterIdMap().put(astrEigrpId, command[3]);
                        activeRouter.getAdminRouterIdMap().put(astrEigrpId, command[3]);
                    }
                    activeRouter.setMAdminRouterId(true);

                    ArrayList areaList = null;
                    Map areaMap = null;
                    OspfVO ausdOspfVO = null;
                } else {
                    activeRouter.getCliDesign().createPrompt("% EIGRP: router-id " + command[3] + " is not a valid router-id");
                }
            }

        }
    }
}
