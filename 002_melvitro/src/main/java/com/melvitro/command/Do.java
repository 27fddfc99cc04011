/*
 * Runs a nested command given after "do" by passing the third token of the device's current
 * command to a CliControler built from the device's lower-cased L2P string, with the mode string
 * "privmode" and device char 'r'. The constructor stores the device and topology and validates at
 * once. On a Router, the prompt and mode are captured before the nested run and restored
 * afterwards. On a Switch they are not restored. Exceptions from the nested validation are logged
 * and printed, not rethrown.
 */
package com.melvitro.command;

import com.melvitro.common.CliControler;
import com.melvitro.vo.Device;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * The "Do" class.
 */
public class Do extends AncestorCommand implements Serializable {

    /**
     * The Logger.
     */
    private static final Logger LOGGER = Logger.getLogger(Do.class.getName());

    /**
     * Constructor.
     */
    public Do(final Device audActiveDevice, final Topology topology) {
        // Fields are set before validate() because it reads both; constructing the object is what
        // runs the command.
        mudActiveDevice = audActiveDevice;
        this.topology = topology;
        validate();
    }

    /**
     * Validation of "do" command.
     */
    public void validate() {

        String strCmdToBeExe;
        String strMode;
        char deviceChar;
        if (mudActiveDevice instanceof Router) {
            Router activeRouter = (Router) mudActiveDevice;
            final String[] command = mudActiveDevice.getCommand();
            // Each token is only logged for tracing; nothing else reads this loop's output.
            for (int i = 0; i < command.length; i++) {
                LOGGER.debug("command[i] = " + command[i]);
            }
            String strL2P = "";
            strMode = "privmode";
            deviceChar = 'r';
            // Fewer than three tokens throws ArrayIndexOutOfBoundsException here, outside the try
            // block below.
            strCmdToBeExe = command[2];
            LOGGER.debug("strCmdToBeExe = " + strCmdToBeExe);
            // Lower-casing with Locale.ENGLISH keeps the controller key independent of the default
            // locale.
            strL2P = (activeRouter.getMstrL2P()).toLowerCase(Locale.ENGLISH);

            final CliControler controler = new CliControler(strL2P);
            // Prompt and mode are saved before the nested command runs and restored after it, so
            // the router stays in its configuration mode.
            String strPromptTemp = mudActiveDevice.getPrompt();
            String strModeTemp = mudActiveDevice.getMode();
            // Catching Exception lets a failing nested command still reach the prompt and mode
            // restore below.
            try {
                controler.validate(strCmdToBeExe, strMode, deviceChar, topology, mudActiveDevice);
            } catch (Exception e) {
                LOGGER.error(e + e.getMessage());
                e.printStackTrace();
            }
            LOGGER.debug("mudActiveDevice.getPrompt() = " + mudActiveDevice.getPrompt());
            LOGGER.debug("mudActiveDevice.getMode() = " + mudActiveDevice.getMode());
            // The values left by the nested command are logged before being overwritten, so the
            // log shows what it changed.
            mudActiveDevice.setPrompt(strPromptTemp);
            mudActiveDevice.setMode(strModeTemp);

        } else if (mudActiveDevice instanceof Switch) {

            Switch activeSwitch = (Switch) mudActiveDevice;
            final String[] command = mudActiveDevice.getCommand();
            for (int i = 0; i < command.length; i++) {
                LOGGER.info("command[i] = " + command[i]);
            }
            String strL2P = "";
            strMode = "privmode";
            // The switch path passes the same "privmode" and 'r' as the router path.
            deviceChar = 'r';
            strCmdToBeExe = command[2];
            LOGGER.info("strCmdToBeExe = " + strCmdToBeExe);
            strL2P = (activeSwitch.getMstrL2P()).toLowerCase(Locale.ENGLISH);

            final CliControler controler = new CliControler(strL2P);
            // Unlike the router branch, no prompt or mode is saved here, so whatever the nested
            // command sets on the switch stays.
            try {
                controler.validate(strCmdToBeExe, strMode, deviceChar, topology, mudActiveDevice);
            } catch (Exception e) {
                LOGGER.error(e + e.getMessage());
                e.printStackTrace();

            }
        }
    }

    /**
     * The strPrompt.
     */
    public String strPrompt = "";

}
