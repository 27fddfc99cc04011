/*
 * Loads a simulated network lab into a Topology, gives each router, switch and PC its own
 * CLIController, and sends the active device's console text and prompt to the IEngineIOcontroller
 * as a map. loadLab is the entry point. It records the sequence, lab id and a LabTree, then runs
 * loadOnStart and finally loadDevice for the requested device. loadOnStart builds the devices,
 * replays the initial configuration, runs spanning tree for each VLAN and elects VLAN roots.
 * loadSavedLab must run before loadLab for a saved lab, because it stores the archive's device
 * logs in deviceLog, and loadOnStart replays them. saveLab and getSaveLabData write the same data
 * back out. The static helpers expand abbreviated commands and interface names so answers can be
 * graded.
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

@SuppressWarnings({ "static-access", "serial", "unused" })
public class TopologyController implements Serializable {

	// Pattern that setTime uses to format the timestamp stored on the topology.
	public final String DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss";

	// Holds the last formatted timestamp; setTime fills it and loadOnStart copies it into
	// topology.setDate.
	public String time = null;

	private String startLabName = null;

	// Copied from the LabTree in loadOnStart and handed to topology.setStrLabSeq.
	private String startLabSqnc = "";

	boolean blPreeConfig = false;

	private String startGradingFilePath;

	private String startInitConfigPath = "";

	public File savedLabloadFile;

	private static final Logger LOGGER = Logger.getLogger(TopologyController.class.getName());

	// Created in defaultBehavior; cliControler.loadLab builds the devices from it, and loadLab
	// takes its router, switch and PC arrays for the LabTree.
	private ReadDeviceXML readDeviceXML = null;
	
	// CLIController of the device currently shown; loadFirstDevice, loadDevice and the per-device
	// loops in loadOnStart reassign it.
	public CLIController mudCliDesign;

	// Prompt text, device index and type char that are passed to initComponents of the active
	// CLIController.
	private CLIDo mudCliDo = null;
	

	// Router, switch and PC arrays taken from cliControler in loadOnStart; setDeviceArrays
	// installs them into the topology.
	private Router musdRouter[];

	private Switch musdSwitch[];

	private Pc musdPc[];

	// Must be set before loadOnStart, which reads the lab label, sequence and file paths from it;
	// loadLab builds it.
	private LabTree labTreeVO;

	// Comes from LoadLabVO in loadLab, or in loadSavedLab from a "lab..." entry name and then from
	// the labID attribute of load.xml; saveLab uses it to name the notes entry.
	private String labID;

	private CliControler cliControler = new CliControler();

	// Receives every output map and error message produced by this controller.
	private IEngineIOcontroller engineIOcontroller = null;

	// Type char of the active device: 'r', 's' or 'p'; deviceIndex is its position in the matching
	// array.
	private char deviceType;

	private int deviceIndex = 0;

	// The same buffer objects are handed to each CLIController that becomes active, so commands
	// typed on all devices collect in one place; loadOnStart replaces all three when a lab loads.
	private StringBuffer ungradedCommands = new StringBuffer();

	private StringBuffer runningConfigCommands = new StringBuffer();

	private StringBuffer startupConfigCommands = new StringBuffer();

	private Topology topology;

	// JSON object text that maps a device name to its saved CLI log; loadSavedLab fills it and
	// loadOnStart replays it.
	private String deviceLog;

	public TopologyController(Topology topology, IEngineIOcontroller engineIOcontroller) {

		// Runs before the fields are assigned, so placeholder CLIDo, CLIController and
		// ReadDeviceXML objects exist even before any lab is loaded.
		defaultBehavior();
		this.topology=topology;
		this.engineIOcontroller = engineIOcontroller;

	}

	public CliControler getCliControler() {
		return cliControler;
	}

	public void setCliControler(CliControler cliControler) {
		this.cliControler = cliControler;
	}

	public Topology getTopology() {
		return topology;
	}

	public void setTopology(Topology topology) {
		this.topology = topology;
	}

	// Ignores startGradingFilePath and builds the path from the current lab id; for lab id "L5" it
	// returns DB_PATH + "labs/L5/grade.xml".
	public String getStartGradingFilePath() {
		return CommonConstants.DB_PATH+"labs/"+this.topology.getLabId()+"/grade.xml";
	}

	public void setLabTreeVO(LabTree labTreeMasterVO) {
		this.labTreeVO = labTreeMasterVO;
	}

	// Installs the device arrays and resets the VLAN map to empty. Each device then starts in
	// usermode with prompt ">" and gets a new CLIController keyed by its array index and type
	// char. A null array is skipped.
	private void setDeviceArrays() {
		topology.setRouters(musdRouter);
		topology.setSwitches(musdSwitch);
		topology.setVlanSwitch(new HashMap<>());
		topology.setPcs(musdPc);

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

	// Makes router 0 active if there are any routers, otherwise switch 0, otherwise PC 0. When
	// both router and switch arrays are null or empty, the PC array must hold at least one device.
	// The prompt is hostname plus prompt, for example "SW1" and ">" give "SW1>".
	private void loadFirstDevice() {

		if (topology.getRouters() != null && topology.getRouters().length != 0) {
			mudCliDesign = topology.getRouters()[0].getCliDesign();
			mudCliDo = new CLIDo(topology.getRouters()[0].getHostname() + topology.getRouters()[0].getPrompt(), 0, 'r');
			topology.setActiveDevice(0, 'r');
			deviceIndex = 0;
			deviceType = 'r';
		}else if (topology.getSwitches() != null && topology.getSwitches().length != 0) {
			mudCliDesign = topology.getSwitches()[0].getCliDesign();
			mudCliDo = new CLIDo(topology.getSwitches()[0].getHostname() + topology.getSwitches()[0].getPrompt(), 0, 's');
			topology.setActiveDevice(0, 's');
			deviceIndex = 0;
			deviceType = 's';
		}else {
			mudCliDesign = topology.getPcs()[0].getCliDesign();
			mudCliDo = new CLIDo(topology.getPcs()[0].getHostname() + topology.getPcs()[0].getPrompt(), 0, 'p');
			topology.setActiveDevice(0, 'p');
			deviceIndex = 0;
			deviceType = 'p';
		}

		// initComponents runs first, and then the shared command buffers are attached to the
		// chosen controller.
		mudCliDesign.initComponents(mudCliDo);
		mudCliDesign.setUngradedCommands(ungradedCommands);
		mudCliDesign.setRunningConfigCommands(runningConfigCommands, startupConfigCommands);

	}

	// When router i has an active telnet session, marks the remote device as telnetted. It copies
	// the router's stored telnet mode and super command onto the remote device and builds mudCliDo
	// from the remote hostname and the router's telnet prompt. Any exception, such as a bad index,
	// is logged and not rethrown.
	public void setTelnetDevice(int i){
		try {
			String strHostname = topology.getRouters()[i].getHostname();
			String strPrompt = topology.getRouters()[i].getPrompt();
			if (topology.getRouters()[i].getTelnettedTo() != null) {
				topology.getRouters()[i].getTelnettedTo().setBlTelnet(true);
				strHostname = topology.getRouters()[i].getTelnettedTo().getHostname();
				strPrompt = topology.getRouters()[i].getTelnettedToPrompt();
				topology.getRouters()[i].getTelnettedTo().setMode(topology.getRouters()[i].getTelnettedToMode());
				topology.getRouters()[i].getTelnettedTo()
						.setSuperCommand(topology.getRouters()[i].getTelnettedToSuperCommand());
				mudCliDo = new CLIDo(strHostname + strPrompt, i, 'r');
			}
		} catch (Exception e) {
			LOGGER.error(e+e.getMessage());
			e.printStackTrace();
		}
	}

	// Switches the console to the device given by type "s" or "r"; any other type is treated as a
	// PC. It then sends that device's screen text, plus a prompt for switches and routers, through
	// engineIOcontroller.sendOutput.
	public void loadDevice(SelectDeviceVO selectDevice){
		String device = selectDevice.getDevType();
		Integer devID = selectDevice.getDevID();
		if (device.equals("s")) {
			int nSelectedIndex = devID;
			topology.setActiveDevice(nSelectedIndex, 's');
			mudCliDesign = topology.getSwitches()[nSelectedIndex].getCliDesign();
			mudCliDesign.setCommandOutput("");

			String strHostname = topology.getSwitches()[nSelectedIndex].getHostname();
			String strPrompt = topology.getSwitches()[nSelectedIndex].getPrompt();
			// During a telnet session the prompt shown is the remote device's hostname with the
			// switch's telnet prompt, and the remote device takes over the stored mode and super
			// command.
			if (topology.getSwitches()[nSelectedIndex].getTelnettedTo() != null) {
				topology.getSwitches()[nSelectedIndex].getTelnettedTo().setBlTelnet(true);
				strHostname = topology.getSwitches()[nSelectedIndex].getTelnettedTo().getHostname();
				strPrompt = topology.getSwitches()[nSelectedIndex].getTelnettedToPrompt();
				topology.getSwitches()[nSelectedIndex].getTelnettedTo().setMode(topology.getSwitches()[nSelectedIndex].getTelnettedToMode());
				topology.getSwitches()[nSelectedIndex].getTelnettedTo().setSuperCommand(topology.getSwitches()[nSelectedIndex].getTelnettedToSuperCommand());
			}

			// A pending "Password:" prompt on this controller is kept when the device is
			// reselected, so the user still answers it.
			if (mudCliDesign.getPrevPrompt().equals("Password:")) {
				mudCliDo = new CLIDo("Password:", nSelectedIndex, 's');
			} else {
				mudCliDo = new CLIDo(strHostname + strPrompt, nSelectedIndex, 's');
			}
			deviceType = 's';
			deviceIndex = nSelectedIndex;
			// In this switch branch the shared buffers are attached before initComponents; the
			// router and PC branches call initComponents first.
			mudCliDesign.setUngradedCommands(ungradedCommands);
			mudCliDesign.initComponents(mudCliDo);
			mudCliDesign.setRunningConfigCommands(runningConfigCommands, startupConfigCommands);

			// Moves keyboard focus to the device's text area so typing goes straight to the
			// selected console.
			mudCliDesign.pdDeviceTextArea.setRequestFocusEnabled(true);
			mudCliDesign.pdDeviceTextArea.requestFocus();
			mudCliDesign.pdDeviceTextArea.grabFocus();

			// Marks the device change in the ungraded log with the device's own hostname and
			// prompt, such as "\nSW1>", even during a telnet session.
			ungradedCommands.append("\n" + topology.getSwitches()[nSelectedIndex].getHostname()
					+ topology.getSwitches()[nSelectedIndex].getPrompt());
			String prompt = strHostname + strPrompt;

			Map outputMap = new HashMap();
			outputMap.put("output", mudCliDesign.pdDeviceTextArea.getText());
			if (mudCliDesign.getPrevPrompt().equals("Password:")) {
				outputMap.put("prompt", "Password:");
			} else {
				outputMap.put("prompt", prompt);
			}
			engineIOcontroller.sendOutput(outputMap);

		}else if (device.equals("r")){
			// Applies the telnet state first; the lines below still rebuild mudCliDo from the same
			// telnet data.
			setTelnetDevice(devID);
			int nSelectedIndex = devID;
			topology.setActiveDevice(nSelectedIndex, 'r');
			mudCliDesign = topology.getRouters()[nSelectedIndex].getCliDesign();
			mudCliDesign.setCommandOutput("");

			String strHostname = topology.getRouters()[nSelectedIndex].getHostname();
			String strPrompt = topology.getRouters()[nSelectedIndex].getPrompt();
			if (topology.getRouters()[nSelectedIndex].getTelnettedTo() != null) {
				topology.getRouters()[nSelectedIndex].getTelnettedTo().setBlTelnet(true);
				strHostname = topology.getRouters()[nSelectedIndex].getTelnettedTo().getHostname();
				strPrompt = topology.getRouters()[nSelectedIndex].getTelnettedToPrompt();
				topology.getRouters()[nSelectedIndex].getTelnettedTo().setMode(topology.getRouters()[nSelectedIndex].getTelnettedToMode());
				topology.getRouters()[nSelectedIndex].getTelnettedTo()
						.setSuperCommand(topology.getRouters()[nSelectedIndex].getTelnettedToSuperCommand());
			}

			if (mudCliDesign.getPrevPrompt().equals("Password:")) {
				mudCliDo = new CLIDo("Password:", nSelectedIndex, 'r');
			} else {
				mudCliDo = new CLIDo(strHostname + strPrompt, nSelectedIndex, 'r');
			}
			topology.setActiveDevice(nSelectedIndex, 'r');
			deviceType = 'r';
			deviceIndex = nSelectedIndex;
			mudCliDesign.initComponents(mudCliDo);
			mudCliDesign.setUngradedCommands(ungradedCommands);
			mudCliDesign.setRunningConfigCommands(runningConfigCommands, startupConfigCommands);

			mudCliDesign.pdDeviceTextArea.setRequestFocusEnabled(true);
			mudCliDesign.pdDeviceTextArea.requestFocus();
			mudCliDesign.pdDeviceTextArea.grabFocus();

			ungradedCommands.append(
					"\n" + topology.getRouters()[nSelectedIndex].getHostname() + topology.getRouters()[nSelectedIndex].getPrompt());
			String prompt = strHostname + strPrompt;
			Map outputMap = new HashMap();
			// Lab 401 starts router R1 in ROM monitor mode
			if (topology.getLabSequence().equals("401") && topology.isReload() == false
					&& !mudCliDesign.pdDeviceTextArea.getText().contains("rommon")) {
				// Keeps the normal prompt in loadpromt before the block below may replace the
				// prompt sent to the client.
				mudCliDesign.loadpromt = prompt;
				// Only R1 whose prompt does not yet contain "rommon" gets the boot text. Its
				// command, super command and flag are cleared, and both topology.mstrPrompt and
				// the prompt sent become "rommon>".
				if (topology.getRouters()[nSelectedIndex].getPrompt().contains("rommon") == false
						&& topology.getRouters()[nSelectedIndex].getHostname().equalsIgnoreCase("R1")) {
					topology.getRouters()[nSelectedIndex].setCommand("");
					String bootupMessage = "System Bootstrap, Version 15.0(lr)M15, RELEASE SOFTWARE (fcl)\n"
							+ "Technical Support: http://www.cisco.com/techsupport\n"
							+ "Copyright (c) 2011 by Cisco Systems, Inc.\n"
							+ "\n"
							+ "Total memory size = 512 MB - On-board = 512 MB, DIMMO = 0 MB\n"
							+ "CISCO2901/K9 platform with 524288 Kbytes of main memory\n"
							+ "Main memory is configured to 72/-l(On-board/DIMMO) bit mode with ECC enabled\n"
							+ "\n\n"
							+ "Readonly ROMMOM initialized\n"
							+ "program load complete, entry point: 0x80803000, size: 0x1b340\n"
							+ "program load complete, entry point: 0x80803000, size: 0x1b340\n"
							+ "program load complete, entry point: 0x80803000, size: 0x1b340\n"
							+ "program load complete, entry point: 0x80803000, size: 0x1b340\n";

					mudCliDesign.pdDeviceTextArea.setText(
							bootupMessage + "\nmonitor: command \"boot\" aborted due to user interrupt\n Press ENTER to continue");
					topology.mstrPrompt = "rommon>";
					topology.getRouters()[nSelectedIndex].setSuperCommand("");
					topology.getRouters()[nSelectedIndex].setSuperCommandFlag("");
					topology.getRouters()[nSelectedIndex].setMode("usermode");
					prompt = "rommon>";
				}
			}

			// The first time a router is shown, the whole screen is replaced by the "Press RETURN
			// to get started" text and the flag is set. Later selections send whatever text the
			// screen already holds.
			if (topology.getRouters()[nSelectedIndex].showInitialOutput == false) {
				mudCliDesign.pdDeviceTextArea.replaceRange("\nPress RETURN to get started\n", 0,
						mudCliDesign.pdDeviceTextArea.getDocument().getLength());
				outputMap.put("output", mudCliDesign.pdDeviceTextArea.getText());
				topology.getRouters()[nSelectedIndex].showInitialOutput = true;
			}else{
				outputMap.put("output", mudCliDesign.pdDeviceTextArea.getText());
			}

			if (mudCliDesign.getPrevPrompt().equals("Password:")) {
				outputMap.put("prompt", "Password:");
			} else {
				outputMap.put("prompt", prompt);
			}
			engineIOcontroller.sendOutput(outputMap);

		}else {
			// PCs have no telnet or password handling, and the map sent for them carries only
			// "output" and no "prompt".
			int nSelectedIndex = devID;

			mudCliDesign = topology.getPcs()[nSelectedIndex].getCliDesign();
			mudCliDesign.setCommandOutput("");
			mudCliDo = new CLIDo(topology.getPcs()[nSelectedIndex].getHostname() + topology.getPcs()[nSelectedIndex].getPrompt(),
					nSelectedIndex, 'p');
			deviceType = 'p';
			deviceIndex = nSelectedIndex;
			topology.setActiveDevice(nSelectedIndex, 'p');
			mudCliDesign.initComponents(mudCliDo);
			mudCliDesign.setUngradedCommands(ungradedCommands);
			mudCliDesign.setRunningConfigCommands(runningConfigCommands, startupConfigCommands);

			// PC entries in the ungraded log add the device name, for example "\nPC1-" followed by
			// the hostname and prompt.
			ungradedCommands.append("\n" + topology.getPcs()[nSelectedIndex].getMstrDeviceName() + "-"
					+ topology.getPcs()[nSelectedIndex].getHostname() + topology.getPcs()[nSelectedIndex].getPrompt());

			Map outputMap = new HashMap();
			outputMap.put("output", mudCliDesign.pdDeviceTextArea.getText());
			engineIOcontroller.sendOutput(outputMap);
		}

	}

	private void defaultBehavior() {
		mudCliDo = new CLIDo();
		mudCliDesign = new CLIController();
		readDeviceXML = new ReadDeviceXML();
	}

	// Formats the current local time with DATE_FORMAT_NOW and stores it in time.
	public void setTime() {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
		time = sdf.format(cal.getTime());

	}

	// Rebuilds the whole lab. It makes new command buffers, copies the LabTree data and loads the
	// devices through cliControler. It runs spanning tree for every switch VLAN, replays saved
	// logs and ReadLoadXml while preconfig is on, then finishes the routers, switches and PCs and
	// activates the first device.
	private void loadOnStart(String defaultDevice, String versionType, String optType) throws Exception {

		this.ungradedCommands = new StringBuffer();
		this.runningConfigCommands = new StringBuffer();
		this.startupConfigCommands = new StringBuffer();

		this.startLabName = this.labTreeVO.getMstrLable();
		this.startLabSqnc = this.labTreeVO.getMstrLabSqnc();

		this.startGradingFilePath = this.labTreeVO.getMstrGradingFilePath();
		this.startInitConfigPath = this.labTreeVO.getMstrInitConfigPath();
		// Any versionType other than "1", including "2", selects "icnd2"; a null versionType
		// throws here.
		if (versionType.equals("1")) {
			topology.setMstrLabType("icnd1");
		} else {
			topology.setMstrLabType("icnd2");
		}

		LOGGER.debug("startLabSqnc = " + startLabSqnc);
		topology.setStrLabSeq(this.startLabSqnc);
		topology.stopAllThreads();

		cliControler.loadLab(readDeviceXML, topology);

		musdRouter = cliControler.getRouters();
		musdSwitch = cliControler.getSwitchs();
		musdPc = cliControler.getPcs();
		// The topology's list of unique IP addresses is emptied so entries from a previously
		// loaded lab do not carry over.
		topology.getUniqueIpAddList().clear();
		setTime();
		topology.setDate(time);
		setDeviceArrays();
		int intDvcLength = 0;
		if (topology.getSwitches() != null) {
			intDvcLength = topology.getSwitches().length;
		}
		// Collects VLAN ids from all switches over both spanning-tree passes, so electVlanRoot
		// runs once per distinct VLAN after every switch is set up.
		Set<String> vlanSet = new HashSet<String>();
		String strvlanID = "";
		for (int i = 0; i < intDvcLength; i++) {
			Switch mudSwitch = topology.getSwitches()[i];
			Validate.setARPVOtb(mudSwitch, topology);
			Set<String> vlanID = mudSwitch.getHashMapVlanTable().keySet();
			Iterator<String> itr = vlanID.iterator();
			while (itr.hasNext()) {
				strvlanID = itr.next();
				// The switch carries the matching command, for example "spanning-tree vlan 10" for
				// VLAN "10", at the moment Spanning_tree is built from it. This first pass
				// includes VLAN 1.
				mudSwitch.setCommand("spanning-tree vlan " + strvlanID);
				vlanSet.add(strvlanID);
				new Spanning_tree(mudSwitch, topology);
			}
			this.mudCliDesign = topology.getSwitches()[i].getCliDesign();

		}

		// Preconfig stays true while saved device logs and ReadLoadXml are applied; it is cleared
		// again before the routers and switches are finished.
		topology.setBlPreeConfig(true);

		// Sets the saved-lab flag again from optType, overwriting what loadLab set. Saved logs are
		// replayed only when deviceLog is non-empty.
		if (optType.equals("savedLab") || optType.equals("Restore")) {
			topology.setOpenSavedLab(true);
			final String deviceLog = getDeviceLog();
			if (deviceLog != null && deviceLog.length() != 0) {
				final JSONObject jsonObject = new JSONObject(deviceLog);
				setDeviceLogs(jsonObject);
			}
		} else {
			topology.setOpenSavedLab(false);
		}
		

		  ReadLoadXml read = new ReadLoadXml();
		  // Runs after the saved logs are attached, with the same topology and IO controller.
		  read.readXML(topology, engineIOcontroller);
		 
		topology.setBlPreeConfig(false);
		// A null router array counts as zero routers, so the loop below is skipped.
		if(this.topology.getRouters()==null)
			 intDvcLength=0;
		 else{
			 intDvcLength = this.topology.getRouters().length;
		 }
		if (intDvcLength > 0) {

			for (int i = 0; i < intDvcLength; i++) {
				Router mudRouter = topology.getRouters()[i];


				Validate.setARPVOtb(mudRouter, topology);
				this.mudCliDesign = topology.getRouters()[i].getCliDesign();
				// Each router's screen gets the start message and then an empty prompt line.
				this.mudCliDesign.createPrompt("Press RETURN to get started.");
				this.mudCliDesign.createPrompt("");
				mudRouter.setBlPreeconfig(false);

			}
		}
		
		if(this.topology.getSwitches()==null)
			 intDvcLength=0;
		 else{
			 intDvcLength = this.topology.getSwitches().length;
		 }
		for (int i = 0; i < intDvcLength; i++) {
			Switch mudSwitch = topology.getSwitches()[i];


			HashMap<String, InterfaceVO> portsMap = mudSwitch.getPorts();
			 Iterator<String> iterPortKey = portsMap.keySet().iterator();
			 while (iterPortKey.hasNext()) {
				 InterfaceVO udTmpInterface = portsMap.get(iterPortKey.next());
				 // The violation flag of each port is made to match its port-security setting:
				 // false without security, true with it.
				 if (udTmpInterface.isPortSecurity() == false) {

					 udTmpInterface.setPortVoilationflg(false);
				 }else{
					 udTmpInterface.setPortVoilationflg(true);
				 }

			 }
			Validate.setARPVOtb(mudSwitch, topology);
			Set<String> vlanID = mudSwitch.getHashMapVlanTable().keySet();
			Iterator<String> itr = vlanID.iterator();
			while (itr.hasNext()) {
				strvlanID = itr.next();
				// The second pass skips VLAN "1" (compared ignoring case), which the first pass
				// already processed.
				if (!(strvlanID.equalsIgnoreCase("1"))) {
					mudSwitch.setCommand("spanning-tree vlan " + strvlanID);
					vlanSet.add(strvlanID);
					new Spanning_tree(mudSwitch, topology);
				}
			}
			this.mudCliDesign = topology.getSwitches()[i].getCliDesign();

			this.mudCliDesign.createPrompt("Press RETURN to get started.");
			this.mudCliDesign.createPrompt("");

		}

		// vlanSet is a HashSet, so the order in which VLAN roots are elected is unspecified.
		Iterator<String> itr = vlanSet.iterator();
		while (itr.hasNext()) {
			strvlanID = itr.next();
			topology.electVlanRoot(strvlanID);
		}
		
		intDvcLength = topology.getPcs() == null ? 0 : topology.getPcs().length;

		for (int i = 0; i < intDvcLength; i++) {
			Pc activePc = topology.getPcs()[i];
			Validate.setARPVOtb(topology.getPcs()[i], topology);
		}

		// Activates the first device only after every device is configured; loadLab then switches
		// to the device that was requested.
		loadFirstDevice();

	    String s = null;
	    String labId = labID;

	}
	// Catches any failure in loading, logs it and reports it with sendError, using the exception
	// text and an empty message.
	public void loadLab(LoadLabVO loadData){
		try {
			String devType=loadData.getDevType();
			Integer devID=loadData.getDevID();

			String versionType=loadData.getVersionType();
			String sequence=loadData.getSequence();
			topology.setLabSequence(sequence);
			this.labID=loadData.getLabID();
			this.topology.setLabId(labID);
			// The LabTree carries the sequence and the device arrays of readDeviceXML, which
			// loadOnStart reads.
			LabTree _labTree = new LabTree("", "", "1", "", -1, -1, -1, -1, "",
    				new ArrayList(), new ArrayList(), new ArrayList(),
    				this.readDeviceXML.getRouterArray(), this.readDeviceXML.getSwitchArray(), this.readDeviceXML.getPcArray(),"Skill Builder",sequence);
			topology.setTopId(loadData.getTopID());
			this.setLabTreeVO(_labTree);
			// Only a restored lab in the desktop version is opened as a saved lab
			if(!CommonConstants.isWebVersion && "Restore".equals(loadData.getOptType())){
				topology.setOpenSavedLab(true);
			}else {
				topology.setOpenSavedLab(false);
			}
			// loadOnStart sets the saved-lab flag again from optType: "savedLab" or "Restore" give
			// true and anything else gives false.
			loadOnStart("",versionType,loadData.getOptType());
			
			// After the lab loads, the requested device is selected so its console is sent to the
			// client.
			SelectDeviceVO selectDevice=new SelectDeviceVO();
			selectDevice.setDevID(devID);
			selectDevice.setDevType(devType);
			loadDevice(selectDevice);
		} catch (Exception e) {
			e.printStackTrace();
			LOGGER.error("Error on load"+e+e.getMessage());
			 engineIOcontroller.sendError(e.toString(),"");
		}
		
	}
	// Gives each saved log to the device whose name matches the key, ignoring case. Keys starting
	// with "R" go to routers, "SW" to switches and "PC" to PCs. A JSONException is printed and
	// ends the loop, so later names are skipped.
	private void setDeviceLogs(final JSONObject jsonObject){
		try {
			final String[] deviceNames = JSONObject.getNames(jsonObject);
			if (deviceNames != null) {
				for (int i = 0; i < deviceNames.length; i++) {
					// toJSONArray lists the values in the order of deviceNames, so element i is
					// the log for deviceNames[i]; the array is rebuilt on every pass.
					final JSONArray jsonArray = jsonObject.toJSONArray(new JSONArray(deviceNames));
					if(deviceNames[i].startsWith("R")){
						for (final Router router : topology.getRouters()) {
							if (deviceNames[i].equalsIgnoreCase(router.getMstrDeviceName())) {
								router.addCliLog((String) jsonArray.get(i));
								break;
							}
						}
					}
					if(deviceNames[i].startsWith("SW")){
						for (final Switch switchDevice : topology.getSwitches()) {
							if (deviceNames[i].equalsIgnoreCase(switchDevice.getMstrDeviceName())) {
								switchDevice.addCliLog((String) jsonArray.get(i));
								break;
							}
						}
					}
					if(deviceNames[i].startsWith("PC")){
						for (final Pc pc : topology.getPcs()) {
							if (deviceNames[i].equalsIgnoreCase(pc.getMstrDeviceName())) {
								pc.addCliLog((String) jsonArray.get(i));
								break;
							}
						}
					}
					CommandLogger cl = new CommandLogger();
					ArrayList<String> arrList = cl.readLogFle(((String) jsonArray.get(i)), topology);

					for (final String commands : arrList) {
						// The last "~~"-separated field of a logged copy command is saved per
						// device name, so "a~~b~~c" is stored as "copy tftp flash c".
						if (commands.contains("copy tftp")) {

							topology.getCopytftpCommand().put(deviceNames[i],
									"copy tftp flash " + commands.split("~~")[commands.split("~~").length - 1]);
						}
					}
				}
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		
		
	}
	// Reads a saved-lab zip and sends one map with labID, isReload, selDev, an empty prompt, the
	// notes content and activities. If opening or reading the archive fails, it sends only the
	// error and returns early.
	public void loadSavedLab(String selectedFile){
		String labContent = null;
		String labActivities=null;
		File loadFile = null;
		Boolean isReload=false;
		Map<String, Object> obj = new LinkedHashMap<String, Object>();
		String selectedDevice=null;
		topology.setOpenSavedLab(true);
		InputStream is = null;
		OutputStream os = null;
		JSONObject deviceLogs = new JSONObject();
		ZipFile audZipFile = null;
		try {

			audZipFile = new ZipFile(selectedFile);
			Enumeration zipFileEntries = audZipFile.entries();

			while (zipFileEntries.hasMoreElements()) {

				ZipEntry entry = (ZipEntry) zipFileEntries.nextElement();
				
				// load.xml is copied to GRADE_PATH + "load.xml" and later parsed. It falls through
				// the else-if chain below, since its name neither starts with "lab" nor ends with
				// ".txt".
				if (entry.getName().equals("load.xml")) {
					isReload = true;
					File file = new File(CommonConstants.GRADE_PATH);
					// mkdir creates only the last directory level, so the parent of GRADE_PATH
					// must already exist.
					if (!file.exists() || !file.isDirectory()) {
						file.mkdir();
					}
					loadFile = new File(CommonConstants.GRADE_PATH + "load.xml");
					is = audZipFile.getInputStream(entry);
					os = new FileOutputStream(loadFile);
					int read = 0;
					byte[] bytes = new byte[1024];
					// Copies the entry in 1024-byte chunks until read returns -1.
					while ((read = is.read(bytes)) != -1) {
						os.write(bytes, 0, read);
					}
					os.close();
				}
				if (entry.getName().equals("activities.txt")) {
					labActivities ="";
					BufferedReader br = new BufferedReader(new InputStreamReader(audZipFile.getInputStream(entry)));
					String line;
					while((line = br.readLine()) != null){                  
						// Reading line by line ends every line, the last one included, with "\n"
						// whatever line endings the file used.
						labActivities +=line+"\n"; 
					}
					br.close();
				}else if (entry.getName().startsWith("lab")) {
					// replaceAll treats ".xml" as a regular expression, so its dot matches any
					// character.
					labID = entry.getName().replaceAll(".xml", "");
					labContent = "";
					BufferedReader br = new BufferedReader(new InputStreamReader(audZipFile.getInputStream(entry)));
					String line;
					while((line = br.readLine()) != null){                  
						labContent +=line+"\n"; 
					}
					br.close();
				}else if (entry.getName().endsWith(".txt")) {
					is = audZipFile.getInputStream(entry);
	                String deviceName = entry.getName().replace(".txt", "");
	                // Every remaining ".txt" entry is a device log keyed by its file name without
	                // ".txt", for example "R1.txt" gives "R1".
	                String deviceLogs1 = IOUtils.toString(is);
	                try {
						deviceLogs.put(deviceName, deviceLogs1);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					CommandLogger cl = new CommandLogger();
					ArrayList<String> arrList = cl.readLogFle(deviceLogs1, topology);

					for (String commands : arrList) {
						if (commands.contains("copy tftp")) {

							// Unlike setDeviceLogs, which fills the topology's map, this stores
							// the copy command in the static CommonConstants.copytftpCommand,
							// keyed by the entry name up to its first dot.
							CommonConstants.copytftpCommand.put(entry.toString().substring(0, entry.getName().indexOf(".")),
									"copy tftp flash " + commands.split("~~")[commands.split("~~").length - 1]);
						}
					}
				}
			}
			// deviceLog changes only when the archive held at least one device log, so an archive
			// without logs leaves the earlier value in place.
			if(deviceLogs.length()>0){
				this.setDeviceLog(deviceLogs.toString());
			}
			// is refers only to the last stream opened from the archive; the finally block closes
			// it again quietly along with os and the zip.
			if (is != null) {
				is.close();
			}
			audZipFile.close();

		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
			// FileNotFoundException and IOException are sent with sendError, while the zip and
			// class-version errors below are sent as an "errorMsg" entry through sendOutput.
			obj.put("errorMsg", "Could not find the selected file.");
			engineIOcontroller.sendError(ex.getMessage(),"Could not open the selected file.");
			LOGGER.error(ex+" "+ex.getMessage());
			return;
		} catch (ZipException ex) {
			ex.printStackTrace();
			obj.put("errorMsg", "This file is not supported by this version of the product.");
			engineIOcontroller.sendOutput(obj);
			LOGGER.error(ex+ex.getMessage());
			return;
		} catch (InvalidClassException ex) {
			ex.printStackTrace();
			obj.put("errorMsg", "This file is not supported by this version of the product.");
			engineIOcontroller.sendOutput(obj);
			LOGGER.error(ex+ex.getMessage());
			return;
		} catch (IOException ex) {
			ex.printStackTrace();
			obj.put("errorMsg", "Error occurred while reading the selected file.");
			engineIOcontroller.sendError(ex.getMessage(),"Error occurred while reading the selected file.");
			LOGGER.error(ex+ex.getMessage());
			return;
		} finally {
			IOUtils.closeQuietly(is);
			IOUtils.closeQuietly(os);
			if (audZipFile != null) {
				try {
					audZipFile.close();
				} catch (IOException e) {
					LOGGER.error(e+e.getMessage());
				}
			}
		}
		
		if (loadFile != null) {
			try {
				// Read the init config file into a Document
				SAXBuilder obBuilder = new SAXBuilder();
				// External general and parameter entities and external DTD loading are turned off
				// before the extracted file is parsed.
				obBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
				obBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				obBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				// The root element must carry labID and selDev attributes: getAttributeValue
				// returns null when one is missing, and calling toString on it throws.
				Document mudDocument = obBuilder.build(loadFile);
				Element rootInitConfig = mudDocument.getRootElement();
				// get the root element and set the labid and selected device
				// for
				// this lab
				this.labID = rootInitConfig.getAttributeValue("labID").toString();
				selectedDevice = rootInitConfig.getAttributeValue("selDev").toString();
				topology.setLoadXMLDoc(mudDocument);
			} catch (JDOMException e) {
				LOGGER.error(e+e.getMessage());
			} catch (IOException e) {
				LOGGER.error(e+e.getMessage());
			}
		}
		// isReload is true only when the archive contained load.xml; content and activities are
		// null when their entries were absent.
		obj.put("labID", labID);
		obj.put("isReload", isReload);
		obj.put("selDev", selectedDevice);
		obj.put("prompt", "");
		obj.put("content", labContent);
		obj.put("activities",labActivities);
		engineIOcontroller.sendOutput(obj);
	}
	// Writes a zip whose entries depend on optType. Any type except "notes" writes load.xml.
	// "notes" and "both" write the notes as labID + ".xml". "grade" also writes one "<device>.txt"
	// per non-empty CLI log. Activities are written whenever they are not equal to "".
	public void saveLab(OpenSaveLabVO savedLabVO){
		String deviceName=null;
		String selDev=savedLabVO.getSelDev();
		Map<String, Object> message = new LinkedHashMap<String, Object>();
		FileOutputStream fout = null;
		ZipOutputStream zos = null;
		try {
			fout = new FileOutputStream(savedLabVO.getFilePath());
			zos = new ZipOutputStream(fout);
			ZipEntry zipEntry;
			PrintStream Configps = null;

			if (!(savedLabVO.getOptType().equals("notes"))) {
				zipEntry = new ZipEntry("load.xml");
				zos.putNextEntry(zipEntry);
				Configps = new PrintStream(zos);
				TransFormFlatFileToXML audTransFormFlatFileToXML = new TransFormFlatFileToXML();

				// The initial configuration XML is built from the current topology and selDev, and
				// loadSavedLab later reads it back from load.xml.
				String config = audTransFormFlatFileToXML.createInitialConfigXML(this.labID, selDev, topology);
				Configps.print(config);
			}

			PrintStream fps = null;
			
			if(savedLabVO.getOptType().equals("notes")||savedLabVO.getOptType().equals("both")){
				String labcontent = savedLabVO.getContent();
				if (labcontent != null) {
					// loadSavedLab treats an entry as notes only when its name starts with "lab",
					// so the notes come back only if labID starts that way.
					zipEntry = new ZipEntry(labID + ".xml");
					zos.putNextEntry(zipEntry);
					fps = new PrintStream(zos);
					fps.print(labcontent);
				}
			}
			
			if (savedLabVO.getOptType().equals("grade")) {
					for (final Router router : topology.getRouters() != null ? topology.getRouters() : new Router[0]) {
						if (router.getCliLog().length() != 0) {
							deviceName = router.getMstrDeviceName();

							final String log = router.getCliLog();

							zipEntry = new ZipEntry(deviceName + ".txt");
							zos.putNextEntry(zipEntry);
							// getBytes uses the platform's default charset, which then decides how
							// the log is encoded in the archive.
							final byte data[] = log.toString().getBytes();
							zos.write(data, 0, data.length);
						}
					}

					for (final Switch switchDevice : topology.getSwitches() != null ? topology.getSwitches() : new Switch[0]) {
						if (switchDevice.getCliLog().length() != 0) {
							deviceName = switchDevice.getMstrDeviceName();

							final String log = switchDevice.getCliLog();

							zipEntry = new ZipEntry(deviceName + ".txt");
							zos.putNextEntry(zipEntry);
							final byte data[] = log.toString().getBytes();
							zos.write(data, 0, data.length);
						}
					}

					for (final Pc pc : topology.getPcs() != null ? topology.getPcs() : new Pc[0]) {
						if (pc.getCliLog().length() != 0) {
							deviceName = pc.getMstrDeviceName();

							final String log = pc.getCliLog();

							zipEntry = new ZipEntry(deviceName + ".txt");
							zos.putNextEntry(zipEntry);
							final byte data[] = log.toString().getBytes();
							zos.write(data, 0, data.length);
						}
					}
				
			} 
			PrintStream labActivities=null;
			if(!savedLabVO.getActivities().equals("")){
				// The activities are stored as JSON text in activities.txt, which loadSavedLab
				// returns to the client as-is.
				String activties=savedLabVO.getActivities().toJSONString();
				zipEntry = new ZipEntry("activities.txt");
				zos.putNextEntry(zipEntry);
				labActivities = new PrintStream(zos);
				labActivities.print(activties);
			}

			// putNextEntry has already closed each earlier entry; this closes the last one
			// written.
			zos.closeEntry();
			if(Configps!=null){
				// Closing a PrintStream also closes the zip stream under it; the later close calls
				// and closeQuietly in finally have no further effect.
				Configps.close();
			}
			if(fps!=null){
				fps.close();
			}
			zos.close();
			// The client receives only a success flag: true here, and false when any exception is
			// caught below.
			message.put("success", true);
			engineIOcontroller.sendOutput(message);

		} catch (Exception ex) {
			ex.printStackTrace();
			message.put("success", false);
			engineIOcontroller.sendOutput(message);
			LOGGER.error(ex+ex.getMessage());
		} finally {
			IOUtils.closeQuietly(zos);
			IOUtils.closeQuietly(fout);
		}
	}
	// Returns the data of a "grade" save without writing a file: "load" holds the initial config
	// XML and is left out if building it throws; "deviceLogs" maps device name to log for
	// non-empty logs only.
	public HashMap<String, Object>  getSaveLabData(OpenSaveLabVO savedLabVO){
		String deviceName=null;
		String selDev=savedLabVO.getSelDev();
		HashMap<String, Object> savedLabObj=new HashMap<String, Object>();
		
		try {
			TransFormFlatFileToXML audTransFormFlatFileToXML = new TransFormFlatFileToXML();
			String config = audTransFormFlatFileToXML.createInitialConfigXML(this.labID, selDev, topology);
			savedLabObj.put("load", config);
			
		} catch (Exception ex) {
			ex.printStackTrace();
			LOGGER.error(ex+ex.getMessage());
		}
		// Device names are map keys, so two devices with the same name leave only the later log.
		final org.json.simple.JSONObject deviceLogs = new org.json.simple.JSONObject();
		for (final Router router : topology.getRouters() != null ? topology.getRouters() : new Router[0]) {
			if (router.getCliLog().length() != 0) {
				deviceName = router.getMstrDeviceName();
				final String log = router.getCliLog();
				deviceLogs.put(deviceName, log);
			}
		}
		for (final Switch switchDevice : topology.getSwitches() != null ? topology.getSwitches() : new Switch[0]) {
			if (switchDevice.getCliLog().length() != 0) {
				deviceName = switchDevice.getMstrDeviceName();
				final String log = switchDevice.getCliLog();
				deviceLogs.put(deviceName, log);
			}
		}
		for (final Pc pc : topology.getPcs() != null ? topology.getPcs() : new Pc[0]) {
			if (pc.getCliLog().length() != 0) {
				deviceName = pc.getMstrDeviceName();
				final String log = pc.getCliLog();
				deviceLogs.put(deviceName, log);
			}
		}
		savedLabObj.put("deviceLogs", deviceLogs);
		
	return savedLabObj;	
	}
	public void setDeviceLog(String deviceLog){
		this.deviceLog = deviceLog;
	}
	public String getDeviceLog(){
		return deviceLog;
	}
	// Parses JSON with an "answers" array and returns a JSON object that maps each activity id to
	// whether it is correct. Only type "ipv6" can be true, when the expanded studentAnswer equals
	// the expanded answer. Activities without an id are left out. On a ParseException it returns
	// the results gathered so far, which may be "{}".
	public String validateCommandList(String jsonObj){
		Map<String, Boolean> obj = new LinkedHashMap<String, Boolean>();
		try {
			JSONParser parser = new JSONParser();
			org.json.simple.JSONObject jsonObject =(org.json.simple.JSONObject) parser.parse(jsonObj);
			org.json.simple.JSONArray answerArray = (org.json.simple.JSONArray) jsonObject.get("answers");
			for (int i = 0; i < answerArray.size(); i++) {
				org.json.simple.JSONObject activity = (org.json.simple.JSONObject) answerArray.get(i);
				Boolean isCorrect = false;
				String type="";
				if(activity.get("type") != null){
					type=activity.get("type").toString();
				}
				
				// Each activity must have a studentAnswer; without one, toString on null throws,
				// and that is not caught here.
				String studentAnswer=activity.get("studentAnswer").toString();
				if(type.equals("ipv6")){
					String answer = activity.get("answer").toString();
					String studentCommand=Validate.getCompleteIPV6Address(studentAnswer);
					String ipv6Command=Validate.getCompleteIPV6Address(answer);
					isCorrect=studentCommand.equals(ipv6Command)?true:false;
				}
				
				if(activity.get("id") != null){
					obj.put(activity.get("id").toString(),isCorrect);
				}
				
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return JSONValue.toJSONString(obj);
	}
	// Builds XML of the form <results><activity type
	// id><result>true|false</result></activity>…</results>, one element for each JSON string in
	// the list. A result element is added only for "ipv6" activities.
	public Map validateCommandList(ArrayList<Object> commandList) {
		Map<String, Object> obj = new LinkedHashMap<String, Object>();
		org.jdom.Element results = new org.jdom.Element("results");
		org.jdom.Document doc = new org.jdom.Document(results);
		doc.setRootElement(results);
		try {

			String outputJson="";
			for (Object jsonObj : commandList) {
				org.jdom.Element activity = new org.jdom.Element("activity");
				
				ArrayList<String> autoCompleteCommand = new ArrayList<String>();
				org.json.simple.parser.JSONParser parser = new org.json.simple.parser.JSONParser();
				org.json.simple.JSONObject jsonObject =(org.json.simple.JSONObject) parser.parse(jsonObj.toString());
				autoCompleteCommand = new ArrayList<String>();
	
				String studentAnswer;
				String correctAnswer;
				String type;
				
				studentAnswer=jsonObject.get("studentAnswer").toString();
				correctAnswer=jsonObject.get("correctAnswer").toString();
				type=(jsonObject.get("type").toString());
				activity.setAttribute("type", jsonObject.get("activityType").toString());
				activity.setAttribute("id", jsonObject.get("activityId").toString());
				
				if (type.equals("ipv6")) {
					Map<String, String> result = new LinkedHashMap<String, String>();
					// Both answers are uppercased with the English locale and trimmed before
					// expansion, so differences in letter case or surrounding spaces do not affect
					// the result.
					String studentCommand = Validate.getCompleteIPV6Address(studentAnswer.toUpperCase(Locale.ENGLISH).trim());
					String command = Validate.getCompleteIPV6Address(correctAnswer.toUpperCase(Locale.ENGLISH).trim());
					if (studentCommand.equals(command)) {
						activity.addContent(new org.jdom.Element("result").setText("true"));
					} else {
						activity.addContent(new org.jdom.Element("result").setText("false"));
					}
				} 
				results.addContent(activity);
				// "xml" is rewritten after every activity, so it holds the whole document so far.
				// An empty list leaves the map without an "xml" key, and a ParseException keeps
				// the XML up to the last activity that parsed.
				obj.put("xml", (new XMLOutputter()).outputString(doc));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return obj;
	}
	// An empty string is returned unchanged; anything else goes through getInterface, so "Gi0/0"
	// becomes "gigabitEthernet 0/0".
	public static String getInterfaceFullForm(String shortForm){
		if(!shortForm.equals(""))
			shortForm=getInterface(shortForm);
		return shortForm;
	}
	// Expands a typed answer to its full command form. A one-word answer with exactly one
	// autocomplete match becomes that match; with several matches it is returned unchanged.
	// Otherwise the answer is validated in the given mode, or with an empty mode in usermode for
	// PCs and privmode for other devices, and the full tokens are joined with single spaces. On
	// any exception the answer is returned as it was.
	public static String getCommandFullForm(String studentAnswer,  Character deviceChar, String mode, CliControler cliControler, Topology topology, Boolean isIPv6Command){
		ArrayList<String> autoCompleteCommand = new ArrayList<String>();
		String command = "";
		try {
			if (studentAnswer.split(" ").length <= 1) 
				autoCompleteCommand = cliControler.setAutoComplete(studentAnswer, mode, deviceChar, topology);
			
			if (autoCompleteCommand.size() == 0) {
				if (mode.equals(""))
					if (deviceChar.equals('p'))
						cliControler.validate(studentAnswer, "usermode", 'p', topology,null);
					else
						cliControler.validate(studentAnswer, "privmode", deviceChar, topology,null);
				else
					cliControler.validate(studentAnswer, mode, deviceChar, topology,null);
				String[] commandArr = cliControler.getStrCmdArr();
				// For IPv6 commands, each token that contains ':' is replaced by Validate's
				// grading form of the address; other tokens are kept.
				if(isIPv6Command){
					String[] tempCommandArr=commandArr;
					commandArr = new String[tempCommandArr.length];
					for(int k=0;k<tempCommandArr.length;k++){
						if(tempCommandArr[k].contains(":"))
							commandArr[k] = Validate.getIPV6AddressForGrading(tempCommandArr[k]);
						else
							commandArr[k] = tempCommandArr[k];
					}
				}
				// In a range command the fourth token is expanded: "fa0/1" becomes "fastEthernet
				// 0/1".
				if (commandArr.length >= 4) {
					if (commandArr[2].equals("range")){
						commandArr[3] = getInterface(commandArr[3]);
					}
				}
				if (commandArr != null) {
					int j = 0;
					// A leading "-" token is dropped from the rebuilt command.
					if (commandArr[0].equals("-"))
						j = 1;
					for (; j < commandArr.length; j++) {
						command += commandArr[j] + " ";
					}
					studentAnswer = command.trim();
				}
			} else if (autoCompleteCommand.size() == 1) {
				studentAnswer = autoCompleteCommand.get(0);
			}
		} catch (Exception e) {
			LOGGER.error(e+e.getMessage());
		}
		return studentAnswer;
	}
	// Inserts a space before the first digit and lowercases the result, so "Gi0/0" gives "gi 0/0".
	// With no digit pos stays 0, so "Serial" gives " serial". A digit at index 0 gives a leading
	// space too, so "0/1" gives " 0/1".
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
	// Replaces an abbreviated interface name with its full name by case-insensitive prefix match.
	// The checks run in order: gigabitEthernet, fastEthernet, loopback, serial. "g" gives
	// gigabitEthernet and "f" gives fastEthernet, while a word longer than every full name is
	// kept. The other tokens stay lowercase, so "Fa0/1" gives "fastEthernet 0/1".
	private static String getInterface(String studentAnswer){
		String strTemp = injectSpace(studentAnswer); // to inject space
		String[] strTempArr = strTemp.split("\\s");
		String gigabitEthernet = "gigabitEthernet";
		String serial = "serial";
		String loopback = "loopback";
		String fastEthernet = "fastEthernet";
		// An empty first token, as with " serial" from an input without digits, matches no name,
		// and the input comes back lowercased with a leading space.
		if (!strTempArr[0].equals("") && gigabitEthernet.regionMatches(true, 0, strTempArr[0], 0, strTempArr[0].length())) {
			strTempArr[0] = gigabitEthernet;
		} else if (!strTempArr[0].equals("") && fastEthernet.regionMatches(true, 0, strTempArr[0], 0, strTempArr[0].length())) {
			strTempArr[0] = fastEthernet;
		} else if (!strTempArr[0].equals("") && loopback.regionMatches(true, 0, strTempArr[0], 0, strTempArr[0].length())) {
			strTempArr[0] = loopback;
		} else if (!strTempArr[0].equals("") && serial.regionMatches(true, 0, strTempArr[0], 0, strTempArr[0].length())) {
			strTempArr[0] = serial;
		} 
		studentAnswer  = strTempArr[0];
		for (int j = 1; j < strTempArr.length; j++) {
			studentAnswer += " " + strTempArr[j];
		}
		return studentAnswer;
	}
}
