/*
 * Runs a simulated network lab: it loads routers, switches and PCs into the shared Topology
 * through CliControler and gives each device its own CLIController. It runs ARP, spanning-tree and
 * root-election setup, picks an active device, and sends output maps to the IEngineIOcontroller.
 * It also writes and reads lab archives, which are zip files holding load.xml, a lab XML entry and
 * one .txt command log per device. Static helpers expand abbreviated commands and interface names
 * and grade IPv6 answers. loadLab must run before loadDevice, because loadLab fills the topology
 * arrays and the command buffers that every device's CLIController shares.
 */
package com.melvitro.controller;

import com.melvitro.command.Spanning_tree;
import com.melvitro.common.CliControler;
import com.melvitro.common.CommandLogger;
import com.melvitro.common.CommonConstants;
import com.melvitro.common.Validate;
import com.melvitro.common.io.IEngineIOcontroller;
import com.melvitro.common.io.model.LoadLabVO;
import com.melvitro.common.io.model.OpenSaveLabVO;
import com.melvitro.common.io.model.SelectDeviceVO;
import com.melvitro.model.ReadDeviceXML;
import com.melvitro.model.ReadLoadXml;
import com.melvitro.model.TransFormFlatFileToXML;
import com.melvitro.vo.CLIDo;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.LabTree;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.simple.JSONValue;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Serializable, so every non-transient field, including the topology and the active CLI objects,
 * is part of its serialized form.
 */
public class TopologyController implements Serializable {

    /**
     * Pattern used by setTime; it gives a 24-hour timestamp down to the second.
     */
    public final String DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss";
    /**
     * Filled by setTime and copied into the topology's date during loadOnStart.
     */
    public String time = null;
    /**
     * Set with the next fields from labTreeVO at the start of loadOnStart.
     */
    private String startLabName = null;
    private String startLabSqnc = "";
    boolean blPreeConfig = false;
    private String startGradingFilePath;
    private String startInitConfigPath = "";
    /**
     * Points to the load.xml that loadSavedLab extracts from an archive into the working
     * directory; it stays null when the archive has no such entry.
     */
    public File savedLabloadFile;
    private static final Logger LOGGER = Logger.getLogger(TopologyController.class.getName());
    private ReadDeviceXML readDeviceXML = null;
    /**
     * CLI controller of the device now shown; loadFirstDevice, loadDevice and the setup loops in
     * loadOnStart replace it.
     */
    public CLIController mudCliDesign;
    /**
     * Display data for the active device, holding its prompt text, index and type character ('r',
     * 's' or 'p').
     */
    private CLIDo mudCliDo = null;
    /**
     * These three arrays hold the devices CliControler built in loadOnStart until setArrarList
     * hands them to the topology.
     */
    private Router[] musdRouter;
    private Switch[] musdSwitch;
    private Pc[] musdPc;
    private LabTree labTreeVO;
    /**
     * Set by loadLab or loadSavedLab, and used by saveLab and getSaveLabData to build the saved
     * configuration and to name the lab entry in the archive.
     */
    private String labID;
    private CliControler cliControler = new CliControler();
    private IEngineIOcontroller engineIOcontroller = null;
    /**
     * Type and index of the active device, kept in step with topology.setActiveDevice.
     */
    private char deviceType;
    private int deviceIndex = 0;
    /**
     * Every device's CLIController gets these same three buffers, so commands typed on any device
     * collect in one place; loadOnStart creates new ones for each lab.
     */
    private StringBuffer ungradedCommands = new StringBuffer();
    private StringBuffer runningConfigCommands = new StringBuffer();
    private StringBuffer startupConfigCommands = new StringBuffer();
    private Topology topology;
    /**
     * JSON object string mapping device names to command logs; setDeviceLogs reads it when a saved
     * lab is opened.
     */
    private String deviceLog;

    /**
     * defaultBehavior runs first, so readDeviceXML already exists when loadLab reads its device
     * arrays.
     */
    public TopologyController(Topology topology, IEngineIOcontroller engineIOcontroller) {
        defaultBehavior();
        this.topology = topology;
        this.engineIOcontroller = engineIOcontroller;
    }

    /**
     * @return the cliControler
     */
    public CliControler getCliControler() {
        return cliControler;
    }

    /**
     * @param cliControler the cliControler to set
     */
    public void setCliControler(CliControler cliControler) {
        this.cliControler = cliControler;
    }

    /**
     * @return the topology
     */
    public Topology getTopology() {
        return topology;
    }

    /**
     * @param topology the topology to set
     */
    public void setTopology(Topology topology) {
        this.topology = topology;
    }

    /**
     * @return the startGradingFilePath
     */
    public String getStartGradingFilePath() {
        // Built from the topology's lab id rather than from a stored field; for a lab id "L5" the
        // result is DB_PATH + "labs/L5/grade.xml".
        return CommonConstants.DB_PATH + "labs/" + topology.getLabId() + "/grade.xml";
    }

    /**
     * Must be called before loadOnStart, which reads the label, sequence, grading path and
     * init-config path from this object.
     */
    public void setLabTreeVO(LabTree labTreeVO) {
        this.labTreeVO = labTreeVO;
    }

    /**
     * Each device starts in "usermode" with prompt ">" and gets a CLIController that carries its
     * array index and type character; loadDevice later looks controllers up by that same index.
     * The VLAN switch map is replaced with an empty one on every load.
     */
    private void setArrarList() {
        /* Set Routers, Switches and Pcs from readXML */
        topology.setRouters(musdRouter);
        topology.setSwitches(musdSwitch);
        topology.setVlanSwitch(new HashMap());
        topology.setPcs(musdPc);

        /* Initialize CLI Controller for each Device */
        if (topology.getRouters() != null) {
            for (int i = 0; i < topology.getRouters().length; i++) {
                topology.getRouters()[i].setMode("usermode");
                topology.getRouters()[i].setPrompt(">");
                topology.getRouters()[i].setCliDesign(new CLIController(i, 'r', topology, engineIOcontroller));
            }
        }
        if (topology.getSwitches() != null) {
            for (int i = 0; i < topology.getSwitches().length; i++) {
                topology.getSwitches()[i].setMode("usermode");
                topology.getSwitches()[i].setPrompt(">");
                topology.getSwitches()[i].setCliDesign(new CLIController(i, 's', topology, engineIOcontroller));
            }
        }
        if (topology.getPcs() != null) {
            for (int i = 0; i < topology.getPcs().length; i++) {
                topology.getPcs()[i].setMode("usermode");
                topology.getPcs()[i].setPrompt(">");
                topology.getPcs()[i].setCliDesign(new CLIController(i, 'p', topology, engineIOcontroller));
            }
        }
    }

    /**
     * Picks the first router, then the first switch, then the first PC. The topology must hold at
     * least one device, because the last branch indexes the PC array without checking it.
     */
    private void loadFirstDevice() {
        /* Load default device on load */
        if (topology.getRouters() != null && topology.getRouters().length != 0) {
            //Make the first router the default
            mudCliDesign = topology.getRouters()[0].getCliDesign();
            // The prompt text is the hostname joined to the prompt, so a router named "R1" in user
            // mode shows "R1>".
            mudCliDo = new CLIDo(topology.getRouters()[0].getHostname() + topology.getRouters()[0].getPrompt(), 0, 'r');
            topology.setActiveDevice(0, 'r');
            deviceIndex = 0;
            deviceType = 'r';
        } else if (topology.getSwitches() != null && topology.getSwitches().length != 0) {
            //OR else make the first switch the default
            mudCliDesign = topology.getSwitches()[0].getCliDesign();
            mudCliDo = new CLIDo(topology.getSwitches()[0].getHostname() + topology.getSwitches()[0].getPrompt(), 0, 's');
            topology.setActiveDevice(0, 's');
            deviceIndex = 0;
            deviceType = 's';
        } else {
            //OR else make the first PC the default
            mudCliDesign = topology.getPcs()[0].getCliDesign();
            mudCliDo = new CLIDo(topology.getPcs()[0].getHostname() + topology.getPcs()[0].getPrompt(), 0, 'p');
            topology.setActiveDevice(0, 'p');
            deviceIndex = 0;
            deviceType = 'p';
        }
        // initComponents receives the new CLIDo before the shared buffers are attached to the
        // controller.
        mudCliDesign.initComponents(mudCliDo);
        mudCliDesign.setUngradedCommands(ungradedCommands);
        mudCliDesign.setRunningConfigCommands(runningConfigCommands, startupConfigCommands);
    }

    /**
     * When router i is telnetted into another device, the target is marked as a telnet session and
     * takes the saved mode and super command, and the CLIDo then shows the target's hostname and
     * prompt. A bad index or a missing router array is caught and logged.
     */
    public void setTelnetDevice(int i) {
        try {
            String strHostname = topology.getRouters()[i].getHostname();
            String strPrompt = topology.getRouters()[i].getPrompt();
            if (topology.getRouters()[i].getTelnettedTo() != null) {
                topology.getRouters()[i].getTelnettedTo().setBlTelnet(true);
                strHostname = topology.getRouters()[i].getTelnettedTo().getHostname();
                strPrompt = topology.getRouters()[i].getTelnettedToPrompt();
                topology.getRouters()[i].getTelnettedTo().setMode(topology.getRouters()[i].getTelnettedToMode());
                topology.getRouters()[i].getTelnettedTo().setSuperCommand(topology.getRouters()[i].getTelnettedToSuperCommand());
                mudCliDo = new CLIDo(strHostname + strPrompt, i, 'r');
            }

        } catch (Exception e) {
            LOGGER.error(e + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Makes the chosen device active and sends its screen to the engine. A devType of "s" selects
     * a switch and "r" a router; any other value is treated as a PC. devID indexes the matching
     * topology array.
     */
    public void loadDevice(SelectDeviceVO selectDevice) {
        String device = selectDevice.getDevType();
        Integer devID = selectDevice.getDevID();
        if (device.equals("s")) {
            int nSelectedIndex = devID;
            topology.setActiveDevice(nSelectedIndex, 's');
            mudCliDesign = topology.getSwitches()[devID].getCliDesign();
            mudCliDesign.setCommandOutput("");
            String strHostname = topology.getSwitches()[devID].getHostname();
            String strPrompt = topology.getSwitches()[devID].getPrompt();
            // A switch with a telnet session shows the remote device's hostname and prompt, and
            // that remote device takes the saved mode and super command.
            if (topology.getSwitches()[devID].getTelnettedTo() != null) {
                topology.getSwitches()[devID].getTelnettedTo().setBlTelnet(true);
                strHostname = topology.getSwitches()[devID].getTelnettedTo().getHostname();
                strPrompt = topology.getSwitches()[devID].getTelnettedToPrompt();
                topology.getSwitches()[devID].getTelnettedTo().setMode(topology.getSwitches()[devID].getTelnettedToMode());
                topology.getSwitches()[devID].getTelnettedTo().setSuperCommand(topology.getSwitches()[devID].getTelnettedToSuperCommand());
            }
            // A device whose CLI last asked for a password keeps showing "Password:" rather than
            // its hostname prompt.
            if (mudCliDesign.getPrevPrompt().equals("Password:")) {
                mudCliDo = new CLIDo("Password:", nSelectedIndex, 's');
            } else {
                mudCliDo = new CLIDo(strHostname + strPrompt, nSelectedIndex, 's');
            }
            deviceType = 's';
            deviceIndex = devID;
            mudCliDesign.setUngradedCommands(ungradedCommands);
            mudCliDesign.initComponents(mudCliDo);
            mudCliDesign.setRunningConfigCommands(runningConfigCommands, startupConfigCommands);
            // Focus is moved to the device's text area so typed input goes to the newly selected
            // device.
            mudCliDesign.pdDeviceTextArea.setRequestFocusEnabled(true);
            mudCliDesign.pdDeviceTextArea.requestFocus();
            mudCliDesign.pdDeviceTextArea.grabFocus();
            // The switch's own hostname and prompt, for example "\nSW1>", go into the ungraded log
            // to mark where a new device's commands start, even when a telnet target is being
            // shown.
            ungradedCommands.append("\n" + topology.getSwitches()[devID].getHostname() + topology.getSwitches()[devID].getPrompt());
            String prompt = strHostname + strPrompt;
            // The engine receives the text area's full content as "output" and the prompt line as
            // "prompt".
            Map outputMap = new HashMap<String, Object>();
            outputMap.put("output", mudCliDesign.pdDeviceTextArea.getText());

            if (mudCliDesign.getPrevPrompt().equals("Password:")) {
                outputMap.put("prompt", "Password:");
            } else {
                outputMap.put("prompt", prompt);
            }
            engineIOcontroller.sendOutput(outputMap);
        } else if (device.equals("r")) {
            // Applies the same telnet-target updates that follow, for the router at devID.
            setTelnetDevice(devID);
            int nSelectedIndex = devID;
            topology.setActiveDevice(nSelectedIndex, 'r');
            mudCliDesign = topology.getRouters()[devID].getCliDesign();
            mudCliDesign.setCommandOutput("");
            String strHostname = topology.getRouters()[devID].getHostname();
            String strPrompt = topology.getRouters()[devID].getPrompt();
            // Same telnet handling as the switch branch: the shown hostname and prompt come from
            // the remote device.
            if (topology.getRouters()[devID].getTelnettedTo() != null) {
                topology.getRouters()[devID].getTelnettedTo().setBlTelnet(true);
                strHostname = topology.getRouters()[devID].getTelnettedTo().getHostname();
                strPrompt = topology.getRouters()[devID].getTelnettedToPrompt();
                topology.getRouters()[devID].getTelnettedTo().setMode(topology.getRouters()[devID].getTelnettedToMode());
                topology.getRouters()[devID].getTelnettedTo().setSuperCommand(topology.getRouters()[devID].getTelnettedToSuperCommand());
            }
            if (mudCliDesign.getPrevPrompt().equals("Password:")) {
                mudCliDo = new CLIDo("Password:", nSelectedIndex, 'r');
            } else {
                mudCliDo = new CLIDo(strHostname + strPrompt, nSelectedIndex, 'r');
            }
            topology.setActiveDevice(nSelectedIndex, 'r');
            deviceType = 'r';
            deviceIndex = devID;
            mudCliDesign.initComponents(mudCliDo);
            mudCliDesign.setUngradedCommands(ungradedCommands);
            mudCliDesign.setRunningConfigCommands(runningConfigCommands, startupConfigCommands);
            mudCliDesign.pdDeviceTextArea.setRequestFocusEnabled(true);
            mudCliDesign.pdDeviceTextArea.requestFocus();
            mudCliDesign.pdDeviceTextArea.grabFocus();
            ungradedCommands.append("\n" + topology.getRouters()[devID].getHostname() + topology.getRouters()[devID].getPrompt());
            String prompt = strHostname + strPrompt;
            Map outputMap = new HashMap<String, Object>();

            // In lab sequence "401", when the lab is not being reloaded and the screen has no
            // "rommon" text yet, a router named R1 (case-insensitive) drops to a "rommon>" prompt
            // behind a boot text. Its command, super command and flag are cleared and its mode is
            // reset to "usermode".
            if (topology.getLabSequence().equals("401") && !topology.isReload() && !mudCliDesign.pdDeviceTextArea.getText().contains("rommon")) {
                mudCliDesign.loadpromt = prompt;
                if (!topology.getRouters()[devID].getPrompt().contains("rommon") && topology.getRouters()[devID].getHostname().equalsIgnoreCase("R1")) {
                    topology.getRouters()[devID].setCommand("");
                    String bootupMessage = "System Bootstrap, Version 15.0(lr)M15, RELEASE SOFTWARE (fcl)\n"
                            + "Technical Support: http://www.cisco.com/techsupport\n"
                            + "Copyright (c) 2011 by Cisco Systems, Inc.\n\n"
                            + "Total memory size = 512 MB - On-board = 512 MB, DIMMO = 0 MB\n"
                            + "CISCO2901/K9 platform with 524288 Kbytes of main memory\n"
                            + "Main memory is configured to 72/-l(On-board/DIMMO) bit mode with ECC enabled\n\n\n"
                            + "Readonly ROMMOM initialized\n"
                            + "program load complete, entry point: 0x80803000, size: 0x1b340\n"
                            + "program load complete, entry point: 0x80803000, size: 0x1b340\n"
                            + "program load complete, entry point: 0x80803000, size: 0x1b340\n"
                            + "program load complete, entry point: 0x80803000, size: 0x1b340\n";
                    mudCliDesign.pdDeviceTextArea.setText(bootupMessage + "\nmonitor: command \"boot\" aborted due to user interrupt\n Press ENTER to continue");
                    topology.mstrPrompt = "rommon>";
                    topology.getRouters()[devID].setSuperCommand("");
                    topology.getRouters()[devID].setSuperCommandFlag("");
                    topology.getRouters()[devID].setMode("usermode");
                    // The engine is then told the prompt is "rommon>" instead of the hostname
                    // prompt.
                    prompt = "rommon>";
                }
            }
            // On the first selection of a router, the text area is cleared down to the start-up
            // banner and the flag is set, so later selections send the text that has built up.
            if (!topology.getRouters()[devID].showInitialOutput) {
                mudCliDesign.pdDeviceTextArea.replaceRange("\nPress RETURN to get started\n", 0, mudCliDesign.pdDeviceTextArea.getDocument().getLength());
                outputMap.put("output", mudCliDesign.pdDeviceTextArea.getText());
                topology.getRouters()[devID].showInitialOutput = true;
            } else {
                outputMap.put("output", mudCliDesign.pdDeviceTextArea.getText());
            }
            if (mudCliDesign.getPrevPrompt().equals("Password:")) {
                outputMap.put("prompt", "Password:");
            } else {
                outputMap.put("prompt", prompt);
            }
            engineIOcontroller.sendOutput(outputMap);
        } else {
            // PCs have no telnet or password handling, and their output map carries only "output"
            // with no "prompt" key.
            int nSelectedIndex = devID;
            mudCliDesign = topology.getPcs()[devID].getCliDesign();
            mudCliDesign.setCommandOutput("");
            mudCliDo = new CLIDo(topology.getPcs()[devID].getHostname() + topology.getPcs()[devID].getPrompt(), nSelectedIndex, 'p');
            deviceType = 'p';
            deviceIndex = devID;
            topology.setActiveDevice(nSelectedIndex, 'p');
            mudCliDesign.initComponents(mudCliDo);
            mudCliDesign.setUngradedCommands(ungradedCommands);
            mudCliDesign.setRunningConfigCommands(runningConfigCommands, startupConfigCommands);
            // PC entries in the ungraded log put the device name before the hostname, as in
            // "\nPC1-host>".
            ungradedCommands.append("\n" + topology.getPcs()[devID].getMstrDeviceName() + "-" + topology.getPcs()[devID].getHostname() + topology.getPcs()[devID].getPrompt());
            Map outputMap = new HashMap<String, Object>();
            outputMap.put("output", mudCliDesign.pdDeviceTextArea.getText());
            engineIOcontroller.sendOutput(outputMap);
        }
    }

    /**
     * Sets up placeholder CLI objects and the XML reader so the instance can be used before any
     * lab loads.
     */
    private void defaultBehavior() {
        mudCliDo = new CLIDo();
        mudCliDesign = new CLIController();
        readDeviceXML = new ReadDeviceXML();
    }

    /**
     * Formats the current time with DATE_FORMAT_NOW into the time field.
     */
    public void setTime() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
        time = sdf.format(cal.getTime());
    }

    /**
     * Rebuilds the whole lab. It loads the devices, applies the lab's load configuration, runs
     * spanning tree and ARP setup for every device, and then shows the first device. A versionType
     * of "1" selects the first lab type and any other value the second; an optType of "savedLab"
     * also applies stored device logs.
     */
    private void loadOnStart(String defaultDevice, String versionType, String optType) throws Exception {
        int intDvcLength;
        // New buffers here keep commands from a previously loaded lab out of this one;
        // loadFirstDevice and loadDevice attach them to each controller.
        ungradedCommands = new StringBuffer();
        runningConfigCommands = new StringBuffer();
        startupConfigCommands = new StringBuffer();
        startLabName = labTreeVO.getMstrLable();
        startLabSqnc = labTreeVO.getMstrLabSqnc();
        startGradingFilePath = labTreeVO.getMstrGradingFilePath();
        startInitConfigPath = labTreeVO.getMstrInitConfigPath();
        if (versionType.equals("1")) {
            topology.setMstrLabType("icnd1");
        } else {
            topology.setMstrLabType("icnd2");
        }
        LOGGER.debug("startLabSqnc = " + startLabSqnc);
        topology.setStrLabSeq(startLabSqnc);
        // Threads left from the previous lab are stopped before CliControler builds new devices.
        topology.stopAllThreads();
        cliControler.loadLab(readDeviceXML, topology);
        musdRouter = cliControler.getRouters();
        musdSwitch = cliControler.getSwitchs();
        musdPc = cliControler.getPcs();
        /* Clear Unique Ip Address to 
         release already used Unique Ips */
        topology.getUniqueIpAddList().clear();
        setTime();
        topology.setDate(time);
        setArrarList();
        //***** ARP preconfig to handle STP commands
        if (topology.getSwitches() == null) {
            intDvcLength = 0;
        } else {
            intDvcLength = topology.getSwitches().length;
        }
        Set<String> vlanSet = new HashSet<String>();
        String strvlanID = "";
        // First spanning-tree pass over every VLAN on every switch, VLAN 1 included. The switch's
        // command is set to "spanning-tree vlan N" right before a Spanning_tree is built for that
        // switch and topology.
        for (int i = 0; i < intDvcLength; i++) {
            Validate.setARPVOtb(topology.getSwitches()[i], topology);
            Set<String> vlanID = topology.getSwitches()[i].getHashMapVlanTable().keySet();
            Iterator<String> itr = vlanID.iterator();
            while (itr.hasNext()) {
                strvlanID = itr.next();
                topology.getSwitches()[i].setCommand("spanning-tree vlan " + strvlanID);
                // vlanSet collects each VLAN id once across all switches, ready for root election
                // after the second pass.
                vlanSet.add(strvlanID);
                new Spanning_tree(topology.getSwitches()[i], topology);
            }
            mudCliDesign = topology.getSwitches()[i].getCliDesign();
        }
        //*** ARP Preconfig end

        topology.setBlPreeConfig(true);
        if (optType.equals("savedLab")) {
            topology.setOpenSavedLab(true);
            // Stored command logs are attached to devices before the load configuration is read.
            setDeviceLogs();
        } else {
            topology.setOpenSavedLab(false);
        }
        ReadLoadXml read = new ReadLoadXml();
        read.readXML(topology, engineIOcontroller);
        topology.setBlPreeConfig(false);
        if (topology.getRouters() == null) {
            intDvcLength = 0;
        } else {
            intDvcLength = topology.getRouters().length;
        }

        // Pre config for routers 
        if (intDvcLength > 0) {
            // Each router gets its ARP table, then two createPrompt calls that put the start-up
            // banner and a blank line on its screen, and then has its own preconfig flag cleared.
            for (int i = 0; i < intDvcLength; i++) {
                Validate.setARPVOtb(topology.getRouters()[i], topology);
                mudCliDesign = topology.getRouters()[i].getCliDesign();
                mudCliDesign.createPrompt("Press RETURN to get started.");
                mudCliDesign.createPrompt("");
                Router mudRouter = topology.getRouters()[i];
                mudRouter.setBlPreeconfig(false);
            }
        }
        //Pre config for switch

        if (topology.getSwitches() == null) {
            intDvcLength = 0;
        } else {
            intDvcLength = topology.getSwitches().length;
        }

        // Each port's violation flag is set to match its port-security setting: true when security
        // is on, false otherwise.
        for (int i = 0; i < intDvcLength; i++) {
            // Set the port violation flag from the port security setting
            HashMap<String, InterfaceVO> portsMap = topology.getSwitches()[i].getPorts();
            Iterator<String> iterPortKey = portsMap.keySet().iterator();
            while (iterPortKey.hasNext()) {
                InterfaceVO udTmpInterface = (InterfaceVO) portsMap.get(iterPortKey.next());
                if (!udTmpInterface.isPortSecurity()) {
                    udTmpInterface.setPortVoilationflg(false);
                } else {
                    udTmpInterface.setPortVoilationflg(true);
                }
            }

            Validate.setARPVOtb(topology.getSwitches()[i], topology);
            Set<String> vlanID = topology.getSwitches()[i].getHashMapVlanTable().keySet();
            Iterator<String> itr = vlanID.iterator();
            // Second spanning-tree pass, run after the load configuration, so VLANs added by that
            // configuration are also covered and collected.
            while (itr.hasNext()) {
                strvlanID = itr.next();
                // spanning tree populating for vlan 1 is skipped here
                if (!strvlanID.equalsIgnoreCase("1")) {
                    topology.getSwitches()[i].setCommand("spanning-tree vlan " + strvlanID);
                    vlanSet.add(strvlanID);
                    new Spanning_tree(topology.getSwitches()[i], topology);
                }
            }
            mudCliDesign = topology.getSwitches()[i].getCliDesign();
            mudCliDesign.createPrompt("Press RETURN to get started.");
            mudCliDesign.createPrompt("");
        }

        // Root election runs once per distinct VLAN id after both passes. Switches with VLANs
        // {1,10} and {1,20} lead to elections for 1, 10 and 20.
        Iterator<String> itr = vlanSet.iterator();
        while (itr.hasNext()) {
            strvlanID = itr.next();
            topology.electVlanRoot(strvlanID);
        }
        intDvcLength = topology.getPcs() == null ? 0 : topology.getPcs().length;

        // PCs only get their ARP tables set up.
        for (int i = 0; i < intDvcLength; i++) {
            Pc activePc = topology.getPcs()[i];
            Validate.setARPVOtb(topology.getPcs()[i], topology);
        }

        //*** PC Preconfig end
        loadFirstDevice();
        String s = null;
        String labID = this.labID;
    }

    /**
     * Takes the request data into the topology, builds a LabTree from the reader's device arrays
     * and the sequence, runs loadOnStart and then selects the requested device. Any failure is
     * logged and sent to the engine with sendError, using the exception text and an empty second
     * argument.
     */
    public void loadLab(LoadLabVO loadData) {
        String devType, versionType, sequence;
        Integer devID;
        try {
            devType = loadData.getDevType();
            devID = loadData.getDevID();
            versionType = loadData.getVersionType();
            sequence = loadData.getSequence();
            topology.setLabSequence(sequence);
            labID = loadData.getLabID();
            topology.setLabId(labID);
            // loadOnStart reads its label, sequence and file paths from this LabTree.
            LabTree _labTree = new LabTree("", "", "1", "", -1, -1, -1, -1, "", new ArrayList(), new ArrayList(), new ArrayList(), readDeviceXML.getRouterArray(), readDeviceXML.getSwitchArray(), readDeviceXML.getPcArray(), "Skill Builder", sequence);
            topology.setTopId(loadData.getTopID());
            setLabTreeVO(_labTree);
            loadOnStart("", versionType, loadData.getOptType());
            SelectDeviceVO selectDevice = new SelectDeviceVO();
            selectDevice.setDevID(devID);
            selectDevice.setDevType(devType);
            loadDevice(selectDevice);
            // The saved-lab flag set during loadOnStart is cleared once loading has finished.
            topology.setOpenSavedLab(false);
        } catch (Exception e) {
            e.printStackTrace();
            LOGGER.error("Error on load" + e + e.getMessage());
            engineIOcontroller.sendError(e.toString(), "");
        }
    }

    /**
     * Spreads the deviceLog JSON over the devices. Keys starting with "R" go to routers, "SW" to
     * switches and "PC" to PCs, each matched without regard to case against mstrDeviceName, and
     * only the first match gets the log. Null or empty input does nothing; malformed JSON is
     * printed and logs already applied stay.
     */
    private void setDeviceLogs() {
        String deviceLog = getDeviceLog();
        if (deviceLog == null || deviceLog.length() == 0) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(deviceLog);
            String[] deviceNames = JSONObject.getNames(jsonObject);
            if (deviceNames != null) {
                for (int i = 0; i < deviceNames.length; i++) {
                    // toJSONArray returns the values in the same order as the key array, so
                    // position i holds the log for deviceNames[i].
                    JSONArray jsonArray = jsonObject.toJSONArray(new JSONArray(deviceNames));
                    if (deviceNames[i].startsWith("R")) {
                        for (Router router : topology.getRouters()) {
                            if (deviceNames[i].equalsIgnoreCase(router.getMstrDeviceName())) {
                                router.addCliLog((String) jsonArray.get(i));
                                break;
                            }
                        }
                    }
                    if (deviceNames[i].startsWith("SW")) {
                        for (Switch switchDevice : topology.getSwitches()) {
                            if (deviceNames[i].equalsIgnoreCase(switchDevice.getMstrDeviceName())) {
                                switchDevice.addCliLog((String) jsonArray.get(i));
                                break;
                            }
                        }
                    }
                    if (deviceNames[i].startsWith("PC")) {
                        for (Pc pc : topology.getPcs()) {
                            if (deviceNames[i].equalsIgnoreCase(pc.getMstrDeviceName())) {
                                pc.addCliLog((String) jsonArray.get(i));
                                break;
                            }
                        }
                    }
                    // Every log, whatever its device prefix, is also parsed into commands. A
                    // command containing "copy tftp" has its last "~~"-separated part stored as
                    // "copy tftp flash <part>" under the device name, so "x~~y~~f.bin" becomes
                    // "copy tftp flash f.bin".
                    CommandLogger cl = new CommandLogger();
                    ArrayList<String> arrList = cl.readLogFle((String) jsonArray.get(i), topology);
                    for (String commands : arrList) {
                        if (commands.contains("copy tftp")) {
                            topology.getCopytftpCommand().put(deviceNames[i], "copy tftp flash " + commands.split("~~")[commands.split("~~").length - 1]);
                        }
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a lab archive and sends its lab id, reload flag, selected device and lab XML text to
     * the engine. Errors return before that message goes out: a missing file or a general read
     * error goes through sendError, and a zip or class-version error goes out as an "errorMsg"
     * output. Every stream and the zip file are closed quietly in finally.
     */
    public void loadSavedLab(String selectedFile) {
        String labContent = null, cliLog;
        savedLabloadFile = null;
        BufferedReader br = null;
        ZipFile zipFile = null;
        Enumeration entries;
        ZipEntry entry;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        Boolean isReload = false;
        Map<String, Object> obj = new LinkedHashMap<String, Object>();
        String selectedDevice = null;
        topology.setOpenSavedLab(true);
        try {
            zipFile = new ZipFile(selectedFile);
            entries = zipFile.entries();
            // The entry-name checks run in order: "load.xml" first, then any name starting with
            // "lab", then any ending with ".txt". A name such as "lab1.txt" is therefore read as
            // lab content.
            while (entries.hasMoreElements()) {
                /* Retrieving entry */
                entry = (ZipEntry) entries.nextElement();
                /* Write load.xml, if found */
                if (entry.getName().equals("load.xml")) {
                    isReload = true;
                    // The entry is copied 1024 bytes at a time into a file named load.xml in the
                    // working directory; isReload records that the archive held it.
                    savedLabloadFile = new File("load.xml");
                    inputStream = zipFile.getInputStream(entry);
                    outputStream = new FileOutputStream(savedLabloadFile);
                    int read = 0;
                    byte[] bytes = new byte[1024];
                    while ((read = inputStream.read(bytes)) != -1) {
                        outputStream.write(bytes, 0, read);
                    }
                    outputStream.close();
                } else if (entry.getName().startsWith("lab")) {
                    // The lab id comes from the entry name, so "lab12.xml" gives "lab12"; a
                    // load.xml attribute parsed later can replace it.
                    labID = entry.getName().replaceAll(".xml", "");
                    labContent = "";
                    String line;
                    br = new BufferedReader(new InputStreamReader(zipFile.getInputStream(entry)));
                    while ((line = br.readLine()) != null) {
                        labContent += line + "\n";
                    }
                    br.close();
                } else if (entry.getName().endsWith(".txt")) {
                    cliLog = "";
                    String line;
                    br = new BufferedReader(new InputStreamReader(zipFile.getInputStream(entry)));
                    while ((line = br.readLine()) != null) {
                        cliLog += line + "\n";
                    }
                    br.close();
                    // Load the command logs for the devices.
                    String logName = entry.getName().substring(0, entry.getName().length() - 4);
                    if (entry.getName().startsWith("SW")) {
                        for (Switch switchDevice : topology.getSwitches()) {
                            if (logName.equalsIgnoreCase(switchDevice.getMstrDeviceName())) {
                                switchDevice.addCliLog(cliLog);
                                break;
                            }
                        }
                    } else if (entry.getName().startsWith("R")) {
                        for (Router router : topology.getRouters()) {
                            if (logName.equalsIgnoreCase(router.getMstrDeviceName())) {
                                router.addCliLog(cliLog);
                                break;
                            }
                        }
                    } else if (entry.getName().startsWith("PC")) {
                        for (Pc pc : topology.getPcs()) {
                            // PC logs are matched on the display name, which is the name saveLab
                            // uses for PC entries; routers and switches use mstrDeviceName.
                            if (logName.equalsIgnoreCase(pc.getDisplayDeviceName())) {
                                pc.addCliLog(cliLog);
                                break;
                            }
                        }
                    }
                    CommandLogger cl = new CommandLogger();
                    ArrayList<String> arrList = cl.readLogFle(cliLog, topology);
                    for (String commands : arrList) {
                        if (commands.contains("copy tftp")) {
                            // The key is the entry name up to its first dot, so "R1.txt" stores
                            // under "R1", using the same "~~" rule as setDeviceLogs.
                            topology.getCopytftpCommand().put(entry.toString().substring(0, entry.getName().indexOf(".")), "copy tftp flash " + commands.split("~~")[commands.split("~~").length - 1]);
                        }

                    }
                }

            }
            if (inputStream != null) {
                inputStream.close();
            }
            zipFile.close();
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            obj.put("errorMsg", "Could not find the selected file.");
            engineIOcontroller.sendError(ex.getMessage(), "Could not open the selected file.");
            LOGGER.error(ex + " " + ex.getMessage());
            return;
        } catch (ZipException ex) {
            ex.printStackTrace();
            obj.put("errorMsg", "This file is not supported by this version of the product.");
            engineIOcontroller.sendOutput(obj);
            LOGGER.error(ex + ex.getMessage());
            return;
        } catch (InvalidClassException ex) {
            ex.printStackTrace();
            obj.put("errorMsg", "This file is not supported by this version of the product.");
            engineIOcontroller.sendOutput(obj);
            LOGGER.error(ex + ex.getMessage());
            return;
        } catch (IOException ex) {
            ex.printStackTrace();
            obj.put("errorMsg", "Error occurred while reading the selected file.");
            engineIOcontroller.sendError(ex.getMessage(), "Error occurred while reading the selected file.");
            LOGGER.error(ex + ex.getMessage());
            return;
        } finally {
            IOUtils.closeQuietly(br);
            IOUtils.closeQuietly(inputStream);
            IOUtils.closeQuietly(outputStream);
            IOUtils.closeQuietly(zipFile);
        }
        // Runs only when the archive held load.xml; its root attributes labID and selDev give the
        // lab id and selected device. Parse errors are logged and the values found so far are
        // still sent.
        if (savedLabloadFile != null) {
            try {
                SAXBuilder obBuilder = new SAXBuilder();
                // The saved lab file comes from outside; do not resolve external entities
                obBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                obBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                obBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                Document mudDocument = obBuilder.build(savedLabloadFile);
                Element rootInitConfig = mudDocument.getRootElement();
                labID = rootInitConfig.getAttributeValue("labID").toString();
                selectedDevice = rootInitConfig.getAttributeValue("selDev").toString();

            } catch (JDOMException e) {
                LOGGER.error(e + e.getMessage());
            } catch (IOException e) {
                LOGGER.error(e + e.getMessage());
            }
        }

        // The LinkedHashMap keeps these keys in insertion order. "prompt" is always empty, and
        // "content" stays null when no lab entry was found.
        obj.put("labID", labID);
        obj.put("isReload", isReload);
        obj.put("selDev", selectedDevice);
        obj.put("prompt", "");
        obj.put("content", labContent);
        engineIOcontroller.sendOutput(obj);
    }

    /**
     * Returns "load", the configuration XML from TransFormFlatFileToXML, and "deviceLogs", a JSON
     * object of name to log for each device with a non-empty log. If building the XML fails, the
     * error is logged and "load" is left out. PCs are keyed by mstrDeviceName here, and a null
     * device array counts as empty.
     */
    public HashMap<String, Object> getSaveLabData(OpenSaveLabVO savedLabVO) {
        HashMap<String, Object> savedLabObj = new HashMap<String, Object>();
        try {
            TransFormFlatFileToXML audTransFormFlatFileToXML = new TransFormFlatFileToXML();
            String config = audTransFormFlatFileToXML.createInitialConfigXML(labID, savedLabVO.getSelDev(), topology);
            savedLabObj.put("load", config);
        } catch (Exception ex) {
            ex.printStackTrace();
            LOGGER.error(ex + ex.getMessage());
        }
        org.json.simple.JSONObject deviceLogs = new org.json.simple.JSONObject();
        String deviceName, log;
        for (Router router : topology.getRouters() != null ? topology.getRouters() : new Router[0]) {
            if (router.getCliLog().length() != 0) {
                deviceName = router.getMstrDeviceName();
                log = router.getCliLog();
                deviceLogs.put(deviceName, log);
            }
        }
        for (Switch switchDevice : topology.getSwitches() != null ? topology.getSwitches() : new Switch[0]) {
            if (switchDevice.getCliLog().length() != 0) {
                deviceName = switchDevice.getMstrDeviceName();
                log = switchDevice.getCliLog();
                deviceLogs.put(deviceName, log);
            }
        }
        for (Pc pc : topology.getPcs() != null ? topology.getPcs() : new Pc[0]) {
            if (pc.getCliLog().length() != 0) {
                deviceName = pc.getMstrDeviceName();
                log = pc.getCliLog();
                deviceLogs.put(deviceName, log);
            }
        }
        savedLabObj.put("deviceLogs", deviceLogs);
        return savedLabObj;
    }

    /**
     * Writes the archive that loadSavedLab reads back. It holds load.xml with the configuration
     * XML, labID + ".xml" when content is given, and one ".txt" log per device with a non-empty
     * log. Routers and switches are named by mstrDeviceName and PCs by display name. The engine
     * gets {"success": true} or, on any exception, {"success": false}.
     */
    public void saveLab(OpenSaveLabVO savedLabVO) {
        FileOutputStream fout = null;
        ZipOutputStream zos = null;
        PrintStream configPrint = null, labPrint = null, ps = null;
        Map<String, Object> message = new LinkedHashMap<String, Object>();
        try {
            fout = new FileOutputStream(savedLabVO.getFilePath());
            zos = new ZipOutputStream(fout);
            zos.putNextEntry(new ZipEntry("load.xml"));
            configPrint = new PrintStream(zos);
            configPrint.print(new TransFormFlatFileToXML().createInitialConfigXML(labID, savedLabVO.getSelDev(), topology));
            // Each PrintStream is flushed so its text lands in the current entry before
            // putNextEntry opens the next one.
            configPrint.flush();
            if (savedLabVO.getContent() != null) {
                zos.putNextEntry(new ZipEntry(labID + ".xml"));
                labPrint = new PrintStream(zos);
                labPrint.print(savedLabVO.getContent());
                labPrint.flush();
            }
            for (Router router : topology.getRouters() != null ? topology.getRouters() : new Router[0]) {
                if (router.getCliLog().length() != 0) {
                    String gradeFileName = router.getMstrDeviceName() + ".txt";
                    ZipEntry zipEntry = new ZipEntry(gradeFileName);
                    zos.putNextEntry(zipEntry);
                    ps = new PrintStream(zos);
                    ps.print(router.getCliLog());
                    ps.flush();
                }
            }
            for (Switch switchDevice : topology.getSwitches() != null ? topology.getSwitches() : new Switch[0]) {
                if (switchDevice.getCliLog().length() != 0) {
                    String gradeFileName = switchDevice.getMstrDeviceName() + ".txt";
                    ZipEntry zipEntry = new ZipEntry(gradeFileName);
                    zos.putNextEntry(zipEntry);
                    ps = new PrintStream(zos);
                    ps.print(switchDevice.getCliLog());
                    ps.flush();
                }
            }
            for (Pc pc : topology.getPcs() != null ? topology.getPcs() : new Pc[0]) {
                if (pc.getCliLog().length() != 0) {
                    String gradeFileName = pc.getDisplayDeviceName() + ".txt";
                    ZipEntry zipEntry = new ZipEntry(gradeFileName);
                    zos.putNextEntry(zipEntry);
                    ps = new PrintStream(zos);
                    ps.print(pc.getCliLog());
                    ps.flush();
                }
            }
            zos.closeEntry();
            zos.close();
            if (configPrint != null) {
                configPrint.close();
            }
            if (labPrint != null) {
                labPrint.close();
            }
            message.put("success", true);
            engineIOcontroller.sendOutput(message);
        } catch (Exception ex) {
            ex.printStackTrace();
            message.put("success", false);
            engineIOcontroller.sendOutput(message);
            LOGGER.error(ex + ex.getMessage());
        } finally {
            IOUtils.closeQuietly(zos);
            IOUtils.closeQuietly(fout);
        }

    }

    public void setDeviceLog(String deviceLog) {
        this.deviceLog = deviceLog;
    }

    public String getDeviceLog() {
        return deviceLog;
    }

    /**
     * Grades a JSON object whose "answers" array holds activities. Only an activity of type "ipv6"
     * can score true: both addresses are expanded by Validate.getCompleteIPV6Address and compared.
     * The result maps each activity id to its boolean, for example {"a1":true}; activities without
     * an id are left out, and a parse failure returns "{}".
     */
    public String validateCommandList(String jsonObj) {
        Map<String, Boolean> obj = new LinkedHashMap<String, Boolean>();
        try {
            JSONParser parser = new JSONParser();
            org.json.simple.JSONObject jsonObject = (org.json.simple.JSONObject) parser.parse(jsonObj);
            org.json.simple.JSONArray answerArray = (org.json.simple.JSONArray) jsonObject.get("answers");
            org.json.simple.JSONObject activity;
            for (int i = 0; i < answerArray.size(); i++) {
                activity = (org.json.simple.JSONObject) answerArray.get(i);
                Boolean isCorrect = false;
                String type = "";
                // A missing "type" becomes "", which never equals "ipv6", so such an activity is
                // recorded as false.
                if (activity.get("type") != null) {
                    type = activity.get("type").toString();
                }
                String studentAnswer = activity.get("studentAnswer").toString();
                if (type.equals("ipv6")) {
                    String answer = activity.get("answer").toString();
                    String studentCommand = Validate.getCompleteIPV6Address(studentAnswer);
                    String ipv6Command = Validate.getCompleteIPV6Address(answer);
                    isCorrect = studentCommand.equals(ipv6Command);
                } 
                if (activity.get("id") != null) {
                    obj.put(activity.get("id").toString(), isCorrect);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return JSONValue.toJSONString(obj);
    }

    /**
     * Grades a list of JSON strings into one XML document, with a <results> root holding an
     * <activity type id> element per entry. IPv6 answers get a <result> child of true or false;
     * other types get none. An empty list gives a map with no "xml" key, and a parse error keeps
     * the XML built before the failing entry.
     */
    public Map validateCommandList(ArrayList<Object> commandList) {
        Map<String, Object> obj = new LinkedHashMap<String, Object>();
        Element results = new Element("results");
        Document doc = new Document(results);
        doc.setRootElement(results);
        try {
            String outputJson= "";
            for (Object jsonObj : commandList) {
                Element activity = new Element("activity");
                ArrayList<String> parsedAnswer = new ArrayList<String>();
                JSONParser parser = new JSONParser();
                Object parsedObj = parser.parse(jsonObj.toString());
                org.json.simple.JSONObject jsonObject = (org.json.simple.JSONObject) parsedObj;
                ArrayList<String> list = new ArrayList<String>();
                String studentAnswer = jsonObject.get("studentAnswer").toString();

                String correctAnswer = jsonObject.get("correctAnswer").toString();
                String type = jsonObject.get("type").toString();
                activity.setAttribute("type", jsonObject.get("activityType").toString());
                activity.setAttribute("id", jsonObject.get("activityId").toString());
                if (type.equals("ipv6")) {
                    LinkedHashMap<String, Object> obj2 = new LinkedHashMap<String, Object>();
                    // Both sides are upper-cased with the English locale and trimmed before
                    // expansion, so letter case and surrounding spaces never change the result.
                    String studentCommand = Validate.getCompleteIPV6Address(studentAnswer.toUpperCase(Locale.ENGLISH).trim());
                    String command = Validate.getCompleteIPV6Address(correctAnswer.toUpperCase(Locale.ENGLISH).trim());
                    if (studentCommand.equals(command)) {
                        activity.addContent(new Element("result").setText("true"));
                    } else {
                        activity.addContent(new Element("result").setText("false"));
                    }
                } 
                results.addContent(activity);
                // The whole document is written out again after each activity, so the final "xml"
                // value holds every activity.
                obj.put("xml", new XMLOutputter().outputString(doc));
            } 
            return obj;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * An empty string is returned as it is; otherwise the interface name is expanded, so "fa0/1"
     * becomes "fastEthernet 0/1".
     */
    public static String getInterfaceFullForm(String shortForm) {

        if (!shortForm.equals("")) {
            shortForm = getInterface(shortForm);
        }
        return shortForm;
    }

    /**
     * Turns an abbreviated answer into its full command form. A one-word answer goes to
     * autocomplete first: exactly one candidate replaces it, and several candidates leave it
     * unchanged. With no candidates, or for longer answers, the CLI parser runs on the answer and
     * its tokens are joined. Any exception is logged and the original answer is returned.
     */
    public static String getCommandFullForm(String studentAnswer, Character deviceChar, String mode, CliControler cliControler, Topology topology, Boolean isIPv6Command) {

        ArrayList<String> autoCompleteCommand = new ArrayList<String>();
        String command = "";
        try {
            if (studentAnswer.split(" ").length <= 1) {
                autoCompleteCommand = cliControler.setAutoComplete(studentAnswer, mode, deviceChar, topology);
            }
            if (autoCompleteCommand.size() == 0) {
                // An empty mode means PCs are parsed in "usermode" and other devices in
                // "privmode".
                if (mode.equals("")) {
                    if (deviceChar.equals('p')) {
                        cliControler.validate(studentAnswer, "usermode", 'p', topology, null);

                    } else {
                        cliControler.validate(studentAnswer, "privmode", deviceChar, topology, null);
                    }
                } else {
                    cliControler.validate(studentAnswer, mode, deviceChar, topology, null);
                }
                String[] commandArr = cliControler.getStrCmdArr();
                // For IPv6 grading, each token containing ":" is put into grading form with
                // Validate.getIPV6AddressForGrading; other tokens are copied as they are.
                if (isIPv6Command) {
                    String[] tempCommandArr = commandArr;
                    commandArr = new String[tempCommandArr.length];
                    for (int k = 0; k < tempCommandArr.length; k++) {
                        if (tempCommandArr[k].contains(":")) {
                            commandArr[k] = Validate.getIPV6AddressForGrading(tempCommandArr[k]);
                        } else {
                            commandArr[k] = tempCommandArr[k];
                        }
                    }
                }
                // When the third token is "range", the fourth is run through getInterface, so
                // "fa0/1" becomes "fastEthernet 0/1".
                if (commandArr.length >= 4) {
                    if (commandArr[2].equals("range")) {
                        commandArr[3] = getInterface(commandArr[3]);
                    }
                }
                if (commandArr != null) {
                    int j = 0;
                    // A leading "-" token is skipped when the tokens are joined with single
                    // spaces.
                    if (commandArr[0].equals("-")) {
                        j = 1;
                    }
                    for (int i = j; i < commandArr.length; i++) {
                        command += commandArr[i] + " ";
                    }
                    studentAnswer = command.trim();
                }

            } else if (autoCompleteCommand.size() == 1) {
                studentAnswer = autoCompleteCommand.get(0);
            }
        } catch (Exception e) {
            LOGGER.error(e + e.getMessage());
        }
        return studentAnswer;
    }

    /**
     * Splits the text at its first digit, trims the part before it, joins the two parts with one
     * space and lower-cases the result: "Fa0/1" gives "fa 0/1". With no digit, or a digit first,
     * pos stays 0 and the result starts with a space: "vlan" gives " vlan".
     */
    private static String injectSpace(String command) {
        int pos = 0;
        for (int x = 0; x < command.length(); x++) {
            char ch = command.charAt(x);
            if (Character.isDigit(ch)) {
                pos = x;
                break;
            }
        }

        String sub1 = command.substring(0, pos).trim();
        String sub2 = command.substring(pos, command.length());
        command = sub1 + " " + sub2;
        return command.toLowerCase();
    }

    /**
     * The first word is matched, ignoring case, as a prefix of gigabitEthernet, fastEthernet,
     * loopback and serial in that order, and the first match replaces it: "g0/0" gives
     * "gigabitEthernet 0/0" and "s0/0/0" gives "serial 0/0/0". A word longer than the keyword, or
     * empty, matches nothing and stays lower-cased, and the other words are joined back with
     * single spaces.
     */
    private static String getInterface(String studentAnswer) {
        String strTemp = injectSpace(studentAnswer);
        String[] strTempArr = strTemp.split("\\s");

        String gigabitEthernet = "gigabitEthernet";
        String serial = "serial";
        String loopback = "loopback";
        String fastEthernet = "fastEthernet";
        if (!strTempArr[0].equals("") && gigabitEthernet.regionMatches(true, 0, strTempArr[0], 0, strTempArr[0].length())) {
            strTempArr[0] = gigabitEthernet;
        } else if (!strTempArr[0].equals("") && fastEthernet.regionMatches(true, 0, strTempArr[0], 0, strTempArr[0].length())) {
            strTempArr[0] = fastEthernet;
        } else if (!strTempArr[0].equals("") && loopback.regionMatches(true, 0, strTempArr[0], 0, strTempArr[0].length())) {
            strTempArr[0] = loopback;
        } else if (!strTempArr[0].equals("") && serial.regionMatches(true, 0, strTempArr[0], 0, strTempArr[0].length())) {
            strTempArr[0] = serial;
        }

        studentAnswer = strTempArr[0];

        for (int j = 1; j < strTempArr.length; j++) {
            studentAnswer += " " + strTempArr[j];
        }
        return studentAnswer;
    }
}
