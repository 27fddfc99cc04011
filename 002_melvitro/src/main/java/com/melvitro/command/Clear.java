/*
 * Handles the router "clear" command for four targets: the logging buffer, dynamic NAT
 * translations, DHCP bindings and DHCP conflicts. The DHCP targets take either "*" for everything
 * or a single address. The constructor runs validate at once, so building the object carries out
 * the command on the device and topology. "clear logging" works in two steps: the first input only
 * asks for confirmation and stores "clear" as the router's super command. The next input then
 * takes the first branch, which restores the normal prompt and empties the syslog buffer. Devices
 * that are not routers are left alone.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.utility.DhcpActivePool;
import com.melvitro.vo.ConflictedIpList;
import com.melvitro.vo.Device;
import com.melvitro.vo.DhcpBindingTable;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

public class Clear extends AncestorCommand implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(Clear.class.getName());

    public Clear(Device activeDevice, Topology topology) {
        this.mudActiveDevice = activeDevice;
        this.topology = topology;
        validate();
    }

    public void validate() {
        String[] command = mudActiveDevice.getCommand();
        if (mudActiveDevice instanceof com.melvitro.vo.Router) {
            com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
            // This is the second step of clear logging. The super command is reset first so that
            // the input after this one is parsed normally again.
            if ("clear".equalsIgnoreCase(activeRouter.getSuperCommand())) {
                activeRouter.setSuperCommand("");
                topology.mstrPrompt = "";
                topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
                // Any answer other than "n" in the second token confirms and empties the buffer,
                // and so does a one-token reply.
                if (command.length < 2 || !("n".equalsIgnoreCase(command[1]))) {
                    activeRouter.getSysLogInfo().clearBuffer();
                }
            } else {
                // First step: the prompt becomes a confirmation question, and the pending command
                // is remembered for the next input.
                if ("logging".equalsIgnoreCase(command[2])) {
                    topology.mstrPrompt = "Clear logging buffer [confirm]";
                    activeRouter.setSuperCommand("clear");
                } else if (command[3].equalsIgnoreCase("nat") && command[4].equalsIgnoreCase("translation") && command[5].equalsIgnoreCase("*")) {
                    // Only the dynamic translations go; the configured NAT mappings stay.
                    activeRouter.getDynamicTranslationSet().clear();
                    LOGGER.debug("activeRouter.getDynamicTranslationSet() = " + activeRouter.getDynamicTranslationSet());
                } else if ("dhcp".equalsIgnoreCase(command[3]) && "binding".equalsIgnoreCase(command[4])) {
                    // Set to true when at least one pool had something cleared. With "*" that is
                    // true for any existing pool, even one with no bindings, so the error appears
                    // only when the router has no pools.
                    Boolean isIpInList = false;
                    if (activeRouter.getActiveDhcpPool() != null && !activeRouter.getActiveDhcpPool().isEmpty()) {
                        for (String poolName : activeRouter.getActiveDhcpPool().keySet()) {
                            DhcpActivePool activePool = activeRouter.getActiveDhcpPool().get(poolName);
                            List<DhcpBindingTable> bindingList = activePool.getDhcpBindingList();
                            // Every bound address goes back to the available list, and the list
                            // pointer is reset to 0 for each address returned. If a pool has no
                            // available list, its bindings are still dropped.
                            if (command[5].equalsIgnoreCase("*")) {
                                if (activePool.getAvailablePoolIPList() != null) {
                                    for (DhcpBindingTable bindingTable : bindingList) {
                                        activePool.getAvailablePoolIPList().add(bindingTable.getIpAddress());
                                        activePool.pointerOfIpList = 0;
                                    }
                                }
                                // Passing the list to its own removeAll empties it.
                                bindingList.removeAll(bindingList);
                                isIpInList = true;
                            } else {
                                // A single address is removed from every pool that binds it and,
                                // as with "*", goes back to the pool's available list.
                                if (bindingList.removeIf(bindingTable -> bindingTable.getIpAddress().equals(command[5].toString()))) {
                                    if (activePool.getAvailablePoolIPList() != null) {
                                        activePool.getAvailablePoolIPList().add(command[5].toString());
                                        activePool.pointerOfIpList = 0;
                                    }
                                    isIpInList = true;
                                }
                            }
                        }
                    }
                    if (!isIpInList) {
                        activeRouter.getCliDesign().createPrompt("%Address [" + command[5].toString() + "] is not in the database.");
                    }
                } else if ("dhcp".equalsIgnoreCase(command[3]) && "conflict".equalsIgnoreCase(command[4])) {
                    Boolean isIpInList = false;
                    if (activeRouter.getActiveDhcpPool() != null && !activeRouter.getActiveDhcpPool().isEmpty()) {
                        for (String poolName : activeRouter.getActiveDhcpPool().keySet()) {
                            DhcpActivePool activePool = activeRouter.getActiveDhcpPool().get(poolName);
                            List<ConflictedIpList> conflictList = activePool.getConflictedIps();
                            // Unlike cleared bindings, cleared conflict entries are not added back
                            // to the available list.
                            if (command[5].equalsIgnoreCase("*")) {
                                activePool.getConflictedIps().removeAll(activePool.getConflictedIps());
                                isIpInList = true;
                            } else if (Validate.isABCD(command[5])) {
                                if (activePool.getAvailablePoolIPList() != null
                                        && conflictList.removeIf(conflictTable -> conflictTable.getIpAddress().equalsIgnoreCase(command[5]))) {
                                    isIpInList = true;
                                }
                            }
                        }
                    }
                    if (!isIpInList) {
                        activeRouter.getCliDesign().createPrompt("%Address [" + command[5].toString() + "] is not in the database.");
                    }
                } else {
                    // Reached when the tokens name none of logging, nat translation *, dhcp
                    // binding or dhcp conflict.
                    activeRouter.getCliDesign().createPrompt("%Command invalid:Enter '*' on the last level%");
                }
            }
        }
    }
}
