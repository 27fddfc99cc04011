/*
 * Runs a privileged-mode command from inside another mode. Only command[2] is passed on as the
 * command text. It goes to a CliControler built from the device's lowercased L2P value, together
 * with mode "privmode" and device character 'r'. Routers and switches are handled; other devices
 * do nothing.
 */
package com.melvitro.command;

import com.melvitro.common.CliControler;
import com.melvitro.vo.Device;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 *
 * This class is used to implements do command
 * 
 * 
 */
public class Do extends AncestorCommand implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(Do.class.getName());

    public String strPrompt = "";

    public Do(final Device audActiveDevice, final Topology topology) {

        mudActiveDevice = audActiveDevice;
        this.topology = topology;
        validate();

    }

    public void validate() {

        if (mudActiveDevice instanceof com.melvitro.vo.Router) {

            com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
            String[] command = mudActiveDevice.getCommand();

            for (int i = 0; i < command.length; i++) {
                LOGGER.debug("command[i] = " + command[i]);
            }

            String strL2P = "";
            String strMode = "privmode";
            char deviceChar = 'r';
            // The nested command is taken from the third token only.
            String strCmdToBeExe = command[2];
            LOGGER.debug("strCmdToBeExe = " + strCmdToBeExe);

            strL2P = activeRouter.getMstrL2P().toLowerCase(Locale.ENGLISH);
            CliControler controler = new CliControler(strL2P);

            LOGGER.debug("mudActiveDevice.getPrompt() = " + mudActiveDevice.getPrompt());
            LOGGER.debug("mudActiveDevice.getMode() = " + mudActiveDevice.getMode());

            // Prompt and mode are saved before the nested command runs and restored after it, so
            // the device stays in its configuration mode.
            String strPromptTemp = mudActiveDevice.getPrompt();
            String strModeTemp = mudActiveDevice.getMode();
            try {
                // Exceptions from the nested command are logged and printed, and are not passed on
                // to the caller.
                controler.validate(strCmdToBeExe, strMode, deviceChar, topology, mudActiveDevice);
            } catch (Exception e) {
                LOGGER.error(e + e.getMessage());
                e.printStackTrace();
            }
            mudActiveDevice.setPrompt(strPromptTemp);
            mudActiveDevice.setMode(strModeTemp);



        } else if (mudActiveDevice instanceof Switch) {
            // Unlike the router branch, this path does not save and restore the prompt and mode.
            // Any mode or prompt change made by the nested command stays on the switch.
            Switch activeSwitch = (Switch) mudActiveDevice;
            String[] command = mudActiveDevice.getCommand();

            for (int i = 0; i < command.length; i++) {
                LOGGER.info("command[i] = " + command[i]);
            }

            String strL2P = "";
            String strMode = "privmode";
            char deviceChar = 'r';
            String strCmdToBeExe = command[2];
            LOGGER.info("strCmdToBeExe = " + strCmdToBeExe);

            strL2P = activeSwitch.getMstrL2P().toLowerCase(Locale.ENGLISH);
            CliControler controler = new CliControler(strL2P);


            try {
                // The call is the same as in the router branch, including mode "privmode" and
                // device character 'r'.
                controler.validate(strCmdToBeExe, strMode, deviceChar, topology, mudActiveDevice);
            } catch (Exception e) {
                LOGGER.error(e + e.getMessage());
                e.printStackTrace();
            }
        }

    }
}
