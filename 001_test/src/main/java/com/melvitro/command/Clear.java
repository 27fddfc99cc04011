/*
 * Handles clear commands on a router; other device types are ignored. 'clear logging' runs in two
 * steps: it first shows a confirmation prompt and stores 'clear' as the router's super command,
 * and the next input, seen with that super command, restores the prompt and empties the syslog
 * buffer unless the reply declines. 'clear ip nat translation *' replaces the NAT table with an
 * empty map. 'clear ip dhcp binding' and 'clear ip dhcp conflict' walk every active DHCP pool and
 * remove either all entries, for '*', or those matching one address. When nothing matches, the
 * router's CLI shows "not in the database".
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
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Clear is a class related to the command clear
 */
public class Clear extends AncestorCommand implements Serializable {

    /**
     * Logger Object
     *
     */
    private static final org.apache.log4j.Logger LOGGER = Logger.getLogger(Clear.class.getName());

    /**
     * Parameterized Type constructor to pass the active device and topology
     * information to command.
     */
    public Clear(Device activeDevice, Topology topology) {
        // Both fields must be set before validate runs, because validate reads the command and the
        // super command from the device and writes the prompt on the topology.
        this.mudActiveDevice = activeDevice;
        this.topology = topology;
        validate();
    }

    /**
     * Handles clear logging, clear ip nat translation and clear ip dhcp
     * binding/conflict on a router.
     */
    private void validate() {
        String[] mstrArrComm = mudActiveDevice.getCommand();
        //router
        if (mudActiveDevice instanceof com.melvitro.vo.Router) {
            com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
            // Second step of 'clear logging'. The super command is reset first so that later input
            // is parsed normally, and the prompt is rebuilt from the hostname and the prompt
            // suffix, replacing the confirmation text.
            if ("clear".equalsIgnoreCase(activeRouter.getSuperCommand())) {
                activeRouter.setSuperCommand("");
                topology.mstrPrompt = "";
                topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();

                // The buffer is kept only when the reply has a second token equal to 'n',
                // case-insensitive; a one-token reply or any other second token clears it.
                if (mstrArrComm.length < 2 || !"n".equalsIgnoreCase(mstrArrComm[1])) {
                    activeRouter.getSysLogInfo().clearBuffer();
                }
            } else if ("logging".equalsIgnoreCase(mstrArrComm[2])) {
                topology.mstrPrompt = "Clear logging buffer [confirm]";
                activeRouter.setSuperCommand("clear");
            } // Clearing the ip nat translation using the Clear command
            // It is used to clear all entries from the NAT Translation Table
            else if (mstrArrComm[3].equalsIgnoreCase("nat")
                    && mstrArrComm[4].equalsIgnoreCase("translation")
                    && mstrArrComm[5].equalsIgnoreCase("*")) {

                // Tokens 3 to 5 must be 'nat', 'translation' and '*'. A new empty map drops every
                // entry at once; 'nat translation' with any other last token ends at the "Enter
                // '*'" message.
                activeRouter.setAIpNatTranslationTable(new HashMap());
                LOGGER.debug("activeRouter.getAIpNatTranslationTable() = " + activeRouter.getAIpNatTranslationTable());
            } // clear ip dhcp binding
            else if ("dhcp".equalsIgnoreCase(mstrArrComm[3])
                    && "binding".equalsIgnoreCase(mstrArrComm[4])) {
                // One flag is shared by all pools, so a match in any pool suppresses the error
                // message.
                Boolean isIpInList = false;
                if (activeRouter.getActiveDhcpPool() != null && !activeRouter.getActiveDhcpPool().isEmpty()) {
                    for (String poolName : activeRouter.getActiveDhcpPool().keySet()) {
                        DhcpActivePool activePool = (DhcpActivePool) activeRouter.getActiveDhcpPool().get(poolName);
                        List<DhcpBindingTable> bindingList = activePool.getDhcpBindingList();
                        // For '*', every bound address is added back to the pool's available list
                        // (when that list exists), pointerOfIpList is reset to 0 and the binding
                        // list is emptied. Any existing pool counts as a match here, even one with
                        // no bindings.
                        if (mstrArrComm[5].equalsIgnoreCase("*")) {
                            if (activePool.getAvailablePoolIPList() != null) {
                                for (DhcpBindingTable bindingTable : bindingList) {
                                    activePool.getAvailablePoolIPList().add(bindingTable.getIpAddress());
                                    activePool.pointerOfIpList = 0;
                                }
                            }
                            bindingList.removeAll(bindingList);
                            isIpInList = true;
                        } else {
                            Iterator<DhcpBindingTable> bindingItr = bindingList.iterator();
                            while (bindingItr.hasNext()) {
                                DhcpBindingTable bindingTable = bindingItr.next();
                                if (bindingTable.getIpAddress().equals(mstrArrComm[5].toString())) {
                                    bindingItr.remove();
                                    if (activePool.getAvailablePoolIPList() != null) {
                                        activePool.getAvailablePoolIPList().add(bindingTable.getIpAddress());
                                        activePool.pointerOfIpList = 0;
                                    }
                                    isIpInList = true;
                                }
                            }
                        }
                    }
                }
                if (!isIpInList) {
                    activeRouter.getCliDesign().createPrompt("%Address [" + mstrArrComm[5].toString() + "] is not in the database.");
                }
            } // clear ip dhcp conflict
            else if ("dhcp".equalsIgnoreCase(mstrArrComm[3])
                    && "conflict".equalsIgnoreCase(mstrArrComm[4])) {
                Boolean isIpInList = false;
                if (activeRouter.getActiveDhcpPool() != null && !activeRouter.getActiveDhcpPool().isEmpty()) {
                    for (String poolName : activeRouter.getActiveDhcpPool().keySet()) {
                        DhcpActivePool activePool = (DhcpActivePool) activeRouter.getActiveDhcpPool().get(poolName);
                        List<ConflictedIpList> conflictList = activePool.getConflictedIps();
                        // '*' empties every pool's conflict list. A single address must first pass
                        // Validate.isABCD; otherwise nothing is removed and the error below is
                        // shown.
                        if (mstrArrComm[5].equalsIgnoreCase("*")) {
                            activePool.getConflictedIps().removeAll(activePool.getConflictedIps());
                            isIpInList = true;
                        } else {
                            if (Validate.isABCD(mstrArrComm[5])) {
                                Iterator<ConflictedIpList> conflictItr = conflictList.iterator();
                                while (conflictItr.hasNext()) {
                                    ConflictedIpList conflictTable = conflictItr.next();
                                    if (conflictTable.getIpAddress().equalsIgnoreCase(mstrArrComm[5])) {
                                        // A conflict entry is removed only when the pool has an
                                        // available-IP list, and unlike a cleared binding, the
                                        // address is not added back to that list.
                                        if (activePool.getAvailablePoolIPList() != null) {
                                            conflictItr.remove();
                                            isIpInList = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (!isIpInList) {
                    activeRouter.getCliDesign().createPrompt("%Address [" + mstrArrComm[5].toString() + "] is not in the database.");
                }
            } else {
                // Every other clear form ends here, including a NAT or DHCP command whose tokens 3
                // and 4 match none of the branches above.
                activeRouter.getCliDesign().createPrompt("%Command invalid:Enter '*' on the last level%");
            }
        }
    }
}
