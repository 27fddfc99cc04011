/*
 * Sets or clears the DNS server of a router's active DHCP pool. It works only in dhcppoolconfig
 * mode and does nothing on other device types. The "no" form clears the value, or reports that
 * option 6 is not stored. Otherwise command[2] is treated in one of two ways. It is a host name,
 * resolved through the router's local host table, when it is not an A.B.C.D value and contains no
 * dot. Otherwise it is a literal address, checked with Validate. Only an accepted address is
 * stored on the pool's PoolVO. Errors are shown through the device's CliDesign.
 */
package com.melvitro.command;

import com.melvitro.common.CommonUtils;
import com.melvitro.common.Validate;
import com.melvitro.utility.DhcpActivePool;
import com.melvitro.vo.Device;
import com.melvitro.vo.IpHostNameTableVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 *
 * This class is used to implement dns-server command
 * 
 * 
 */
public class Dns_server extends AncestorCommand implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(Dns_server.class.getName());

    public Dns_server(final Device audActiveDevice, final Topology topology) {

        mudActiveDevice = audActiveDevice;
        this.topology = topology;
        validate();

    }

    public void validate() {
        String[] command = mudActiveDevice.getCommand();
        // The pool is looked up only for routers. For other devices it is null, but it is only
        // used inside the router branch.
        DhcpActivePool activeRouterPool = (mudActiveDevice instanceof com.melvitro.vo.Router) ? ((com.melvitro.vo.Router) mudActiveDevice).getActivePool() : null;
        if (mudActiveDevice instanceof com.melvitro.vo.Router) {
            String currentMode = mudActiveDevice.getMode();

            if (currentMode.equals("dhcppoolconfig")) {
                if (command[0].equalsIgnoreCase("no")) {
                    // A null or empty value both count as "not configured".
                    if (activeRouterPool.getPoolVO().getDnsServer() == null || activeRouterPool.getPoolVO().getDnsServer().equals("")) {
                        mudActiveDevice.getCliDesign().createPrompt("% Option 6, instance 0 is not in the database.");
                    } else {
                        activeRouterPool.getPoolVO().setDnsServer(null);


                    }
                } else {
                    // For example, "ns1" goes to the host-table lookup, while "10.1.1" contains a
                    // dot and goes to address validation.
                    if (!Validate.isABCD(command[2]) && !command[2].contains(".")) {
                        // a host name is given: resolve it from the local host table
                        HashMap<String, IpHostNameTableVO> hmHostTable = ((com.melvitro.vo.Router) mudActiveDevice).getHmIpHostNameTableVO();
                        hmHostTable.entrySet().iterator();
                        boolean isHostIPFound = false;
                        String resultHostkey = null, resultVal;
                        LOGGER.debug("cheking Hostname existance from hostTable(Local database)");
                        LOGGER.debug("resolving Hostname from hostTable(Local database)");
                        // The lookup uses the argument as typed, as an exact HashMap key.
                        if (hmHostTable.containsKey(command[2])) {
                            IpHostNameTableVO resultHostValue = hmHostTable.get(command[2]);
                            resultVal = resultHostValue.getMstrIpAddress();
                            // A host entry without an IP is reported, and nothing is stored.
                            if (resultVal == null || resultVal.equals("")) {
                                LOGGER.debug("Hostname found with Ip as " + resultHostValue + " in hostTable(Local database) ");
                                mudActiveDevice.getCliDesign().createPrompt(" Host name found with empty IP- " + mudActiveDevice.getCommand()[2]);
                            } else {
                                // A resolved address is checked with isValidIpForDefaultRouter
                                // before it is stored as the DNS server.
                                isHostIPFound = Validate.isValidIpForDefaultRouter(resultVal);
                                if (isHostIPFound) {
                                    activeRouterPool.getPoolVO().setDnsServer(resultVal);
                                    LOGGER.debug("Value of Default router :" + activeRouterPool.getPoolVO().getDefaultRouterIp());
                                } else {
                                    mudActiveDevice.getCliDesign().createPrompt("\n% Invalid Input Detected at '^' marker");
                                }
                            }

                        } else {
                            // For an unknown host name, a "Translating" line is printed and the
                            // word is marked as wrong. The pool is left unchanged.
                            LOGGER.debug("Hostname not resolved form hostTable(Local database) ");
                            mudActiveDevice.getCliDesign().createPrompt("Translating '" + mudActiveDevice.getCommand()[2] + "'");
                            mudActiveDevice.getCliDesign().showErrorOnScreenForWrongWord(command[2]);
                        }
                    } else {
                        boolean isValid = Validate.isValidIpForDNSServer(command[2]);

                        if (isValid) {
                            activeRouterPool.getPoolVO().setDnsServer(command[2]);
                            LOGGER.debug("Value of Default router after = " + ((com.melvitro.vo.Router) mudActiveDevice).getActivePool().getPoolVO().getDnsServer());
                        } else {
                            LOGGER.debug("Invalid IP Address for dns-server(range : 1.0.0.1 to 223.255.255.254 )");

                            // The expected pattern "A.B.C.D" is compared with the argument to find
                            // the position where the error marker goes.
                            List<String> strlist = new ArrayList<String>();
                            strlist.add("A.B.C.D");
                            mudActiveDevice.getCliDesign().showErrorOnScreenForWrongCommand(command[2], CommonUtils.findWrongPositionPlace(strlist, command[2]), -1);
                        }


                    }

                }
            } else {
                // In any other mode a "not accessible" message is shown, naming command[1].
                mudActiveDevice.getCliDesign().createPrompt(
                        "\n " + mudActiveDevice.getCommand()[1] + " command is not accessable in " + currentMode + " \n");
            }
        }

    }
}
