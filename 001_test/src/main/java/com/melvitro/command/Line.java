/*
 * Handles the line command by moving a router or switch into line configuration mode and recording
 * which line numbers it applies to. The constructor runs validate, which delegates to
 * validateLine, so constructing the object applies the command. validateLine asks ReadFromXmlDAO,
 * built for the topology's product version type, for the target mode and prompt, passing the query
 * tokens, the current mode and a device type letter. It stores the result on the device and sets
 * the topology prompt to hostname plus prompt. vty lines and ranges then write start and end
 * numbers to the device; console lines change the mode only.
 */
package com.melvitro.command;

import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * This class implements the Line
 *
 */
public class Line extends AncestorCommand implements Serializable{

    private final static Logger LOGGER = Logger.getLogger(Line.class.getName());

    /**
     * All effects happen here: a NumberFormatException from a bad line number propagates out of
     * the constructor, while a ClassNotFoundException from the DAO is only logged.
     */
    public Line(Device aActiveDevice, Topology aTopology) {
        this.mudActiveDevice = aActiveDevice;
        this.topology = aTopology;
        validate();
    }

    private void validate() {
        validateLine();
    }

    private void validateLine() {
        ReadFromXmlDAO readFromXmlDao;
        CommandLevels commandLevels = null;
        char deviceType;
        String[] mstrCommand;
        // The catch covers only ClassNotFoundException; it can arise only from the DAO, before any
        // setter runs, so on it the device keeps its mode and prompt.
        try {readFromXmlDao = new ReadFromXmlDAO(this.topology.getProdVersionType());
            if (this.mudActiveDevice instanceof com.melvitro.vo.Router)
            {deviceType = 'r';
                mstrCommand = this.mudActiveDevice.getCommand();
                // The debug message reads the third token, so a command reaching this branch with
                // fewer than three tokens throws ArrayIndexOutOfBoundsException here.
                LOGGER.debug("command.length = " + mstrCommand.length + " command[2] = " + mstrCommand[2]);
                // Console lines change mode and prompt but leave the range fields as they were.
                if (mstrCommand.length == 4 && "console".equalsIgnoreCase(mstrCommand[2]))
                { LOGGER.debug("command[1] = " + mstrCommand[1]);
                    commandLevels = readFromXmlDao.getModeAndPrompt(this.mudActiveDevice.getMstrQueryString(), this.mudActiveDevice.getMode(),deviceType);
                    this.mudActiveDevice.setMode(commandLevels.getMstrModeTo());
                    this.mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
                    this.topology.mstrPrompt = this.mudActiveDevice.getHostname()+ this.mudActiveDevice.getPrompt();
                }
                else if (mstrCommand.length == 4 && "vty".equalsIgnoreCase(mstrCommand[2])){
                    commandLevels = readFromXmlDao.getModeAndPrompt(this.mudActiveDevice.getMstrQueryString(), this.mudActiveDevice.getMode(),deviceType);
                    this.mudActiveDevice.setMode(commandLevels.getMstrModeTo());     this.mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
                    this.topology.mstrPrompt = this.mudActiveDevice.getHostname()+ this.mudActiveDevice.getPrompt();
                    com.melvitro.vo.Router activeDeviceRef = (com.melvitro.vo.Router) this.mudActiveDevice;
                    // A single vty line is a one-element range: "4" as the fourth token sets both
                    // start and end to 4. The number is parsed after the mode change, so a
                    // non-numeric token leaves the new mode in place when the exception escapes.
                    activeDeviceRef.setMnRangeEnd(Integer.parseInt(mstrCommand[3]));
                    activeDeviceRef.setMnRangeStart(Integer.parseInt(mstrCommand[3]));
                }  else {
                    // line range: start and end numbers
                    int rangeEnd = Integer.parseInt(mstrCommand[4]);
                    // Four tokens with a third token that is neither console nor vty also land
                    // here, and the fifth-token read above then throws.
                    int rangeStart = Integer.parseInt(mstrCommand[3]);
                    commandLevels = readFromXmlDao.getModeAndPrompt(this.mudActiveDevice.getMstrQueryString(), this.mudActiveDevice.getMode(),deviceType);
                    this.mudActiveDevice.setMode(commandLevels.getMstrModeTo());
                    this.mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
                    this.topology.mstrPrompt = this.mudActiveDevice.getHostname()+ this.mudActiveDevice.getPrompt();
                    com.melvitro.vo.Router activeDeviceRef = (com.melvitro.vo.Router) this.mudActiveDevice;
                    // Any other shape is a range, with the fourth token as start and the fifth as
                    // end, so "0" and "4" give 0 to 4. A non-numeric value throws
                    // NumberFormatException, which is not caught here, before mode and prompt are
                    // changed.
                    activeDeviceRef.setMnRangeEnd(rangeEnd);
                    activeDeviceRef.setMnRangeStart(rangeStart);

                }
            }
            else if (this.mudActiveDevice instanceof Switch)
            {deviceType = 's';
                mstrCommand = this.mudActiveDevice.getCommand();
                LOGGER.debug("command.length = " + mstrCommand.length + " command[2] = " + mstrCommand[2]);
                if (mstrCommand.length == 4 && "console".equalsIgnoreCase(mstrCommand[2]))
                {LOGGER.debug("command = " + mstrCommand[1]);   commandLevels = readFromXmlDao.getModeAndPrompt(this.mudActiveDevice.getMstrQueryString(), this.mudActiveDevice.getMode(),deviceType);
                    this.mudActiveDevice.setMode(commandLevels.getMstrModeTo());this.mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
                    this.topology.mstrPrompt = this.mudActiveDevice.getHostname()+ this.mudActiveDevice.getPrompt();
                }
                else if (mstrCommand.length == 4 && "vty".equalsIgnoreCase(mstrCommand[2])){
                    commandLevels = readFromXmlDao.getModeAndPrompt(this.mudActiveDevice.getMstrQueryString(), this.mudActiveDevice.getMode(),deviceType);
                    this.mudActiveDevice.setMode(commandLevels.getMstrModeTo());   this.mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
                    this.topology.mstrPrompt = this.mudActiveDevice.getHostname()+ this.mudActiveDevice.getPrompt();
                    Switch activeDeviceRef = (Switch) this.mudActiveDevice;
                    activeDeviceRef.setMnRangeEnd(Integer.parseInt(mstrCommand[3]));
                    activeDeviceRef.setMnRangeStart(Integer.parseInt(mstrCommand[3]));
                }  else {
                    // line range: start and end numbers
                    commandLevels = readFromXmlDao.getModeAndPrompt(this.mudActiveDevice.getMstrQueryString(), this.mudActiveDevice.getMode(),deviceType);
                    this.mudActiveDevice.setMode(commandLevels.getMstrModeTo());this.mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
                    this.topology.mstrPrompt = this.mudActiveDevice.getHostname()+ this.mudActiveDevice.getPrompt();
                    Switch activeDeviceRef = (Switch) this.mudActiveDevice;
                    // Unlike the router branch, the range numbers are parsed after mode and prompt
                    // are set. Tokens "5" and "15" give 5 to 15, while a non-numeric token throws
                    // with the switch already in the new mode.
                    activeDeviceRef.setMnRangeEnd(Integer.parseInt(mstrCommand[4]));
                    activeDeviceRef.setMnRangeStart(Integer.parseInt(mstrCommand[3]));
                }
            }

        }catch (ClassNotFoundException cnfe){
            // Logged only; the device stays as it was and the constructor returns normally.
            LOGGER.error(cnfe + cnfe.getMessage());
        }
    }

}
