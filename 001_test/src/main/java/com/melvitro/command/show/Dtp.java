/*
 * Answers show dtp interface on a switch. It prints one DTP information block per port whose
 * connected interface sits on another Switch. The constructor stores the device and topology and
 * runs validate immediately, catching any exception so that a failure is only logged. validate
 * walks the switch's port map and, for each port, first decides whether trunk negotiation is
 * established from both ends' configured modes and no-negotiate flags. It then prints the mode,
 * encapsulation, neighbour, timer, state and enabled lines from the port's operational and
 * configured modes, with the timer counts read from the shared topology.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 *
 * Command class which is used to execute show dtp commands
 *
 *
 */
public class Dtp extends AncestorCommand implements Serializable {

    /** Logger */
    private static final Logger LOGGER = Logger.getLogger(Dtp.class.getName());

    /**
     * @param audActiveDevice
     */
    public Dtp(final Device audActiveDevice, Topology topology) {
        // These fields are set before validate runs because validate reads both mudActiveDevice
        // and topology.
        mudActiveDevice = audActiveDevice;
        this.topology = topology;
        // Exceptions from validate are caught and logged, not rethrown, so the caller gets no
        // signal beyond any prompt lines already written before the failure.
        try {
            validate();
        }
        catch (Exception e) {
            // The exception's toString already contains its message, so the message text appears
            // twice in this log line.
            LOGGER.error(e + e.getMessage());
            e.printStackTrace();
        }
    }

    /** String Space */
    String strSpace = "       ";

    /**
     * Map
     */
    Map apdAccess_map = null;

    /** Switch */
    Switch activeSwitch = null;

    /**
     * Method to validate operations
     *
     * @throws Exception
     */
    public void validate() throws Exception {

        // activeSwitch is assigned only for a Switch; the port listing below dereferences it, so
        // on any other device the call throws and ends up in the constructor's catch.
        if (mudActiveDevice instanceof Switch) {
            activeSwitch = (Switch) mudActiveDevice;
        }
        String[] command = mudActiveDevice.getCommand();
        mudActiveDevice.getMstrQueryString();
        // Declared outside the port loop and cleared for each port before the negotiation check
        // below.
        boolean estableshed = false;
        // command Length have to be 4
        if ((command.length == 4) && "interface".equalsIgnoreCase(command[3])) {
            // Reached only for a four-token command whose token at index 3 is "interface" (any
            // case); other forms print nothing.
            HashMap<String, InterfaceVO> port = activeSwitch.getPorts();
            // Ports are visited in the HashMap's undefined iteration order, so the order of the
            // blocks is not fixed.
            Iterator<String> iterate = port.keySet().iterator();
            while (iterate.hasNext()) {
                InterfaceVO interfaceVo = port.get(iterate.next());
                InterfaceVO connectedInterfaceVO = interfaceVo.getConnectedInterface();
                // The flag is reset per port so that a previous port's result cannot carry over
                // when this port skips the negotiation check.
                estableshed = false;
                // Negotiation is evaluated only when this port and its connected port both allow
                // it; a null connection or either side set to no-negotiate leaves the flag false.
                if (!interfaceVo.getMbSwitchPortNoNegotiate()
                        && interfaceVo.getConnectedInterface() != null
                        && !interfaceVo.getConnectedInterface().getMbSwitchPortNoNegotiate()) {
                    // Established for the local/remote pairs trunk/trunk, trunk/auto, auto/trunk,
                    // trunk/desirable and desirable/trunk, while pairs such as auto/auto or
                    // desirable/desirable stay false. The flag only affects the Access timer line
                    // of trunk ports.
                    if ((interfaceVo.getMstrSwitchmode().equalsIgnoreCase("trunk")
                            && connectedInterfaceVO != null && connectedInterfaceVO.getMstrSwitchmode().equalsIgnoreCase(
                            "trunk"))
                            || (interfaceVo.getMstrSwitchmode().equalsIgnoreCase("trunk")
                                    && connectedInterfaceVO != null && connectedInterfaceVO.getMstrSwitchmode().equalsIgnoreCase(
                                    "auto"))
                            || (interfaceVo.getMstrSwitchmode().equalsIgnoreCase("auto")
                                    && connectedInterfaceVO != null && connectedInterfaceVO.getMstrSwitchmode().equalsIgnoreCase(
                                    "trunk"))
                            || (interfaceVo.getMstrSwitchmode().equalsIgnoreCase("trunk")
                                    && connectedInterfaceVO != null && connectedInterfaceVO.getMstrSwitchmode().equalsIgnoreCase(
                                    "desirable"))
                            || (interfaceVo.getMstrSwitchmode().equalsIgnoreCase("desirable")
                                    && connectedInterfaceVO != null && connectedInterfaceVO.getMstrSwitchmode().equalsIgnoreCase(
                                    "trunk"))) {
                        estableshed = true;
                    }
                    else {
                        estableshed = false;
                    }
                }
                // A block is printed only when the port connects to an interface on a Switch; this
                // check keeps connectedInterfaceVO non-null for every dereference inside the
                // block.
                if (connectedInterfaceVO != null
                        && connectedInterfaceVO.getParentDevice() instanceof Switch) {
                    // Each port's block starts with this header naming the local interface.
                    activeSwitch.getCliDesign().createPrompt(
                            " DTP information for " + interfaceVo.getLocalInterfaceFullName()
                                    + "\n");
                    // The TOS/TAS/TNS line shows the operational mode, an administrative code and
                    // the operational mode again. For a trunk port the code is NONEGOTIATE when
                    // negotiation is off, ON when configured as trunk, and otherwise the
                    // configured mode, so trunking via desirable gives TRUNK/DESIRABLE/TRUNK.
                    if (interfaceVo.getMstrOperationalMode().equalsIgnoreCase("trunk")) {
                        if (interfaceVo.getMbSwitchPortNoNegotiate()) {
                            activeSwitch.getCliDesign().createPrompt(
                                    " TOS/TAS/TNS:                                                            "
                                            + interfaceVo.getMstrOperationalMode().toUpperCase(
                                                    Locale.ENGLISH) + "/NONEGOTIATE/"
                                            + interfaceVo.getMstrOperationalMode().toUpperCase(
                                                    Locale.ENGLISH) + "\n");
                        }
                        else if (interfaceVo.getMstrSwitchmode().equalsIgnoreCase("trunk")) {
                            activeSwitch.getCliDesign().createPrompt(
                                    " TOS/TAS/TNS:                                                            "
                                            + interfaceVo.getMstrOperationalMode().toUpperCase(
                                                    Locale.ENGLISH) + "/ON/"
                                            + interfaceVo.getMstrOperationalMode().toUpperCase(
                                                    Locale.ENGLISH) + "\n");
                        }
                        else {
                            activeSwitch.getCliDesign().createPrompt(
                                    " TOS/TAS/TNS:                                                            "
                                            + interfaceVo.getMstrOperationalMode().toUpperCase(
                                                    Locale.ENGLISH) + "/"
                                            + interfaceVo.getMstrSwitchmode().toUpperCase(
                                                    Locale.ENGLISH) + "/"
                                            + interfaceVo.getMstrOperationalMode().toUpperCase(
                                                    Locale.ENGLISH) + "\n");
                        }
                    }
                    else {
                        // Access ports choose NONEGOTIATE, " ON " or " OFF " (the last two padded
                        // with spaces) or the configured mode in the same order of checks.
                        if (interfaceVo.getMstrOperationalMode().equalsIgnoreCase("access")) {
                            if (interfaceVo.getMbSwitchPortNoNegotiate()) {
                                activeSwitch.getCliDesign().createPrompt(
                                        " TOS/TAS/TNS:                                                            "
                                                + interfaceVo.getMstrOperationalMode().toUpperCase(
                                                        Locale.ENGLISH) + "/NONEGOTIATE/"
                                                + interfaceVo.getMstrOperationalMode().toUpperCase(
                                                        Locale.ENGLISH) + "\n");
                            }
                            else if (interfaceVo.getMstrSwitchmode().equalsIgnoreCase("trunk")) {
                                activeSwitch.getCliDesign().createPrompt(
                                        " TOS/TAS/TNS:                                                            "
                                                + interfaceVo.getMstrOperationalMode().toUpperCase(
                                                        Locale.ENGLISH) + "/ ON /"
                                                + interfaceVo.getMstrOperationalMode().toUpperCase(
                                                        Locale.ENGLISH) + "\n");
                            }
                            else if (interfaceVo.getMstrSwitchmode().equalsIgnoreCase("access")) {
                                activeSwitch.getCliDesign().createPrompt(
                                        " TOS/TAS/TNS:                                                            "
                                                + interfaceVo.getMstrOperationalMode().toUpperCase(
                                                        Locale.ENGLISH) + "/ OFF /"
                                                + interfaceVo.getMstrOperationalMode().toUpperCase(
                                                        Locale.ENGLISH) + "\n");
                            }
                            else {
                                activeSwitch.getCliDesign().createPrompt(
                                        " TOS/TAS/TNS:                                                            "
                                                + interfaceVo.getMstrOperationalMode().toUpperCase(
                                                        Locale.ENGLISH) + "/"
                                                + interfaceVo.getMstrSwitchmode().toUpperCase(
                                                        Locale.ENGLISH) + "/"
                                                + interfaceVo.getMstrOperationalMode().toUpperCase(
                                                        Locale.ENGLISH) + "\n");
                            }

                        }
                        else {
                            // For any other operational mode a TOS line appears only when both
                            // ends are configured access and this port does not negotiate;
                            // otherwise the block has no TOS line.
                            if (interfaceVo.getMstrSwitchmode().equalsIgnoreCase("access")
                                    && connectedInterfaceVO.getMstrSwitchmode().equalsIgnoreCase(
                                            "access") && interfaceVo.getMbSwitchPortNoNegotiate())
                                activeSwitch.getCliDesign()
                                        .createPrompt(
                                                " TOS/TAS/TNS:                                                            ACCESS/NONEGOTIATE/ACCESS\n");
                        }
                    }

                    // Access ports show native encapsulation in the two outer fields; every other
                    // mode shows 802.1Q in all three.
                    if (interfaceVo.getMstrOperationalMode().equalsIgnoreCase("access")) {
                        activeSwitch.getCliDesign().createPrompt(
                                " TOT/TAT/TNT:                                                            NATIVE/802.1Q/NATIVE\n");
                    }
                    else {
                        activeSwitch.getCliDesign().createPrompt(
                                " TOT/TAT/TNT:                                                            802.1Q/802.1Q/802.1Q\n");
                    }

                    // The neighbour's MAC is shown only for non-access ports whose neighbour
                    // negotiates; otherwise twelve zeros are printed.
                    if (interfaceVo.getMstrOperationalMode().equalsIgnoreCase("access")) {
                        activeSwitch.getCliDesign()
                                .createPrompt(
                                        " Neighbour Address 1:                                                    000000000000\n");
                    }
                    else if (connectedInterfaceVO.getMbSwitchPortNoNegotiate()) {
                        activeSwitch.getCliDesign()
                                .createPrompt(
                                        " Neighbour Address 1:                                                    000000000000\n");
                    }
                    else {
                        activeSwitch.getCliDesign().createPrompt(
                                " Neighbour Address 1:                                                    "
                                        + connectedInterfaceVO.getMstrMAC() + "\n");
                    }

                    // The second neighbour address is always zeros.
                    activeSwitch
                            .getCliDesign()
                            .createPrompt(
                                    " Neighbour Address 2:                                                    000000000000\n");

                    // Access ports show a stopped hello timer and trunk ports show the topology's
                    // hello count, while other operational modes get no hello line. Unlike the
                    // header and mode lines, these timer and state lines pass no trailing newline
                    // to createPrompt.
                    if (interfaceVo.getMstrOperationalMode().equalsIgnoreCase("access")) {
                        activeSwitch
                                .getCliDesign()
                                .createPrompt(
                                        " Hello timer expiration (sec/state):                                     NEVER/STOPPED");
                    }
                    else {
                        if (interfaceVo.getMstrOperationalMode().equalsIgnoreCase("trunk")) {
                            // The count comes from the shared topology, so every trunk port in one
                            // call reads the same source.
                            activeSwitch
                                    .getCliDesign()
                                    .createPrompt(
                                            " Hello timer expiration (sec/state):                                     "
                                                    + topology.getHelloTimerExpireCount()
                                                    + "/RUNNING");
                        }
                    }
                    // For a trunk port with established negotiation this prints the topology's
                    // access count as RUNNING. Access ports, and trunk ports without
                    // establishment, fall to the else and print NEVER/STOPPED, while any other
                    // mode enters this branch but prints nothing. For example, a trunk/auto pair
                    // that negotiates shows the count, while a trunk port facing a no-negotiate
                    // neighbour shows NEVER/STOPPED.
                    if (!interfaceVo.getMstrOperationalMode().equalsIgnoreCase("access")
                            && (!interfaceVo.getMstrOperationalMode().equalsIgnoreCase("trunk") || estableshed)) {
                        if (interfaceVo.getMstrOperationalMode().equalsIgnoreCase("trunk")) {
                            activeSwitch
                                    .getCliDesign()
                                    .createPrompt(
                                            " Access timer expiration (sec/state):                                    "
                                                    + topology.getAccessTimerExpireCount()
                                                    + "/RUNNING");
                        }

                    }
                    else {
                        activeSwitch
                                .getCliDesign()
                                .createPrompt(
                                        " Access timer expiration (sec/state):                                    NEVER/STOPPED");
                    }

                    // Negotiate and multidrop timers are fixed at NEVER/STOPPED for every port.
                    activeSwitch
                            .getCliDesign()
                            .createPrompt(
                                    " Negotiate timer expiration (sec/state):                                 NEVER/STOPPED");

                    activeSwitch
                            .getCliDesign()
                            .createPrompt(
                                    " Multidrop timer expiration (sec/state):                                 NEVER/STOPPED");
                    // The FSM state is S1:OFF for access ports and S6:TRUNK for trunk ports; other
                    // modes print no FSM line.
                    if (interfaceVo.getMstrOperationalMode().equalsIgnoreCase("access")) {
                        activeSwitch
                                .getCliDesign()
                                .createPrompt(
                                        " FSM State:                                                              S1:OFF");
                    }
                    else {
                        if (interfaceVo.getMstrOperationalMode().equalsIgnoreCase("trunk")) {
                            activeSwitch
                                    .getCliDesign()
                                    .createPrompt(
                                            " FSM State:                                                              S6:TRUNK");
                        }
                    }

                    // Enabled is YES only when the port is trunking without being configured as
                    // trunk, such as operational trunk with configured auto or desirable. A
                    // configured trunk port, or any port that is not trunking, shows NO.
                    if (interfaceVo.getMstrOperationalMode().equalsIgnoreCase("trunk")
                            && !interfaceVo.getMstrSwitchmode()
                                    .equalsIgnoreCase("trunk")) {
                        activeSwitch
                                .getCliDesign()
                                .createPrompt(
                                        " Enabled:                                                                YES");
                    }
                    else {
                        activeSwitch.getCliDesign()
                                .createPrompt(
                                        " Enabled:                                                                NO");
                    }
                }
                if (connectedInterfaceVO != null
                        && connectedInterfaceVO.getParentDevice() instanceof Switch) {
                }

            }
        }
    }
}
