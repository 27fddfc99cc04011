/*
 * Runs the "configure" command on a simulated router or switch as soon as the object is built. The
 * constructor stores the device and topology and calls validate, which calls terminal with true
 * only when the command has more than two elements. terminal has two paths. On a fresh command it
 * reads the next mode and prompt from ReadFromXmlDAO, then either enters "globalconfig" or asks
 * "Configuring from terminal [terminal]?". On the next input, while the device's super command is
 * still "configure", it takes the answer to that question. Results go to topology.mstrPrompt, the
 * device's mode, prompt and super command, and, for routers, the syslog buffer.
 */
package com.melvitro.command;

import com.melvitro.common.CommonConstants;
import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.LoggingVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Locale;

import org.apache.log4j.Logger;

public class Configure extends AncestorCommand implements Serializable {
    private static final Logger LOGGER=Logger.getLogger(Configure.class.getName());
    /**
     * The constructor runs the whole command, so callers need nothing else after construction.
     */
    public Configure(Device audActiveDevice, Topology  topology){
        this.mudActiveDevice = audActiveDevice;
        this.topology = topology;
        validate();
    }

    public void validate() {
        String[] command = mudActiveDevice.getCommand();

        // Three or more elements count as a full command and skip the terminal question; one or
        // two elements lead to the question being asked.
        if (command.length > 2) {
            terminal(true);
        } else {
            terminal(false);
        }
    }

    public void terminal(boolean bFullCommand) {
        CommandLevels commandLevels = null;
        ReadFromXmlDAO mudReadFromXmlDAO;
        // Device type code passed to getModeAndPrompt: 'r' for the router branch and 's' for the
        // switch branch.
        char mDeviceTp = 'r';

        try {
            // The DAO depends on the topology's product version type and is built on every call,
            // even on the answer path, which does not use it.
            mudReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());

            if (mudActiveDevice instanceof Router) {
                Router activeRouter = (Router) mudActiveDevice;
                mDeviceTp = 'r';

                // A super command of "configure" means the previous call asked the terminal
                // question and this input is the answer. An input whose first word is "no" is
                // treated as a fresh command instead.
                if (!"no".equalsIgnoreCase(activeRouter.getCommand()[0])
                        && activeRouter.getSuperCommand().equalsIgnoreCase("configure")) {
                    String strTerm = "terminal";

                    if (activeRouter.getCommand().length > 1) {
                        // accepts any abbreviation of "terminal"
                        if (strTerm.indexOf(((String) activeRouter.getCommand()[1]).toLowerCase(Locale.ENGLISH)) == 0) {
                            if (!activeRouter.isBlConfMsg())
                                activeRouter.getCliDesign().createPrompt("Enter configuration commands, one per line."+ "End with CNTL/Z.\n");

                            topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
                            activeRouter.setSuperCommand("");
                        }
                    } else {
                        if (!activeRouter.isBlConfMsg())
                            activeRouter.getCliDesign().createPrompt("Enter configuration commands, one per line."+ "End with CNTL/Z.\n");

                        topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
                        activeRouter.setSuperCommand("");
                    }
                } else {
                    // Mode and prompt come from the XML table for the current mode and device
                    // type. If this returns null, the next line throws, and the catch below
                    // absorbs it.
                    commandLevels = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getCommand(),
                            mudActiveDevice.getMode(),mDeviceTp);
                    activeRouter.setMode(commandLevels.getMstrModeTo());
                    activeRouter.setPrompt(commandLevels.getMstrPromptTo());

                    if (bFullCommand) {
                        // A full command forces "globalconfig" over the mode read from XML, but
                        // keeps the XML prompt.
                        activeRouter.setMode("globalconfig");
                        LOGGER.debug("activeRouter.getHostname() = "+activeRouter.getHostname());
                        LOGGER.debug("activeRouter.getMode() = "+activeRouter.getMode());
                        // The web and desktop versions do the same two steps; only the order of
                        // setting the prompt and printing the banner differs.
                        if(CommonConstants.isWebVersion){
                            topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
                            if (!activeRouter.isBlConfMsg())
                                activeRouter.getCliDesign().createPrompt("Enter configuration commands, one per line."
                                        + "  End with CNTL/Z.\n");
                        }else{
                            if (!activeRouter.isBlConfMsg())
                                activeRouter.getCliDesign().createPrompt("Enter configuration commands, one per line."
                                        + "  End with CNTL/Z.\n");
                            topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
                        }
                    } else {
                        LOGGER.debug("activeRouter.getPrompt() = "+activeRouter.getPrompt());
                        // The short form asks the question and sets the super command, so the next
                        // input comes back through the answer path above.
                        topology.mstrPrompt = "Configuring from terminal [terminal]?";
                        activeRouter.setSuperCommand("configure");
                    }

                }
                // Reached after either path, including the step that only asks the question. A log
                // line is written only when syslog is enabled with a nonzero buffer size, but the
                // console message count is incremented in every case.
                LoggingVO sysLog = activeRouter.getSysLogInfo();
                if (sysLog.isEnabled() && sysLog.getBufferSize() != 0l) {

                    if (activeRouter.isBlTelnet()) {
                        String telnetIP = "";
                        // The source IP is filled in only when the device telnetted from is a
                        // Router; otherwise the parentheses stay empty.
                        if (activeRouter.getTelnettedFrom() instanceof Router) {
                            Router telnettedFrom = (Router) activeRouter.getTelnettedFrom();
                            telnetIP = telnettedFrom.getLatestIpAddress();
                        }
                        sysLog.addLog("*" + activeRouter.getLogFormattedDate() + ": %SYS-5-CONFIG_I: "
                                + "Configured from console by vty0 (" + telnetIP + ")\n");
                    } else {
                        sysLog.addLog("*" + activeRouter.getLogFormattedDate() + ": %SYS-5-CONFIG_I: "
                                + "Configured from console by console\n");
                    }
                    sysLog.incrementTotalMessageCount();
                }
                sysLog.incrementConsoleMessageCount();

            } else if (mudActiveDevice instanceof Switch) {
                // The switch branch repeats the router logic with type code 's' and does not write
                // any syslog entry.
                Switch activeSwitch = (Switch) mudActiveDevice;
                mDeviceTp = 's';
                if (!"no".equalsIgnoreCase(activeSwitch.getCommand()[0])
                        && activeSwitch.getSuperCommand().equalsIgnoreCase("configure")) {
                    String strTerm = "terminal";

                    if (activeSwitch.getCommand().length > 1) {
                        // accepts any abbreviation of "terminal"
                        if (strTerm.indexOf(((String) activeSwitch.getCommand()[1]).toLowerCase(Locale.ENGLISH)) == 0) {
                            if (!activeSwitch.isBlConfMsg())
                                activeSwitch.getCliDesign().createPrompt("Enter configuration commands, one per line."
                                        + "End with CNTL/Z.\n");

                            topology.mstrPrompt = activeSwitch.getHostname() + activeSwitch.getPrompt();
                            activeSwitch.setSuperCommand("");
                        }
                    } else {
                        if (!activeSwitch.isBlConfMsg())
                            activeSwitch.getCliDesign().createPrompt("Enter configuration commands, one per line."
                                    + "End with CNTL/Z.\n");
                        topology.mstrPrompt = activeSwitch.getHostname() + activeSwitch.getPrompt();
                        activeSwitch.setSuperCommand("");
                    }
                } else {
                    commandLevels = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getCommand(),
                            mudActiveDevice.getMode(),mDeviceTp);
                    activeSwitch.setMode(commandLevels.getMstrModeTo());
                    activeSwitch.setPrompt(commandLevels.getMstrPromptTo());

                    if (bFullCommand) {
                        activeSwitch.setMode("globalconfig");
                        LOGGER.debug("activeSwitch.getHostname() = "+activeSwitch.getHostname());
                        LOGGER.debug("activeSwitch.getMode() = "+activeSwitch.getMode());

                        if(CommonConstants.isWebVersion){
                            topology.mstrPrompt = activeSwitch.getHostname() + activeSwitch.getPrompt();
                            if (!activeSwitch.isBlConfMsg())
                                activeSwitch.getCliDesign().createPrompt(
                                        "Enter configuration commands, one per line."+ "  End with CNTL/Z.\n");
                        }else{
                            if (!activeSwitch.isBlConfMsg())
                                activeSwitch.getCliDesign().createPrompt(
                                        "Enter configuration commands, one per line."+ "  End with CNTL/Z.\n");
                            topology.mstrPrompt = activeSwitch.getHostname() + activeSwitch.getPrompt();
                        }
                    } else {
                        LOGGER.debug("activeSwitch.getPrompt() = "+activeSwitch.getPrompt());
                        topology.mstrPrompt = "Configuring from terminal [terminal]?";
                        activeSwitch.setSuperCommand("configure");
                    }

                }
            }

        } catch (Exception ex) {
            // Any exception, including a null command or a null lookup result, is only logged. The
            // device may be left with some fields already changed.
            LOGGER.error(ex + ex.getMessage());
            ex.printStackTrace();
        }

    }
}
