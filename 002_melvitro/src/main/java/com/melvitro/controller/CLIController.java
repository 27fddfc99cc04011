package com.melvitro.controller;

import com.melvitro.command.End;
import com.melvitro.command.show.Ip;
import com.melvitro.common.CliControler;
import com.melvitro.common.CommandLogger;
import com.melvitro.common.CommonConstants;
import com.melvitro.common.CommonUtils;
import com.melvitro.common.Validate;
import com.melvitro.common.io.IEngineIOcontroller;
import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.model.ReadLoadXml;
import com.melvitro.utility.TabUtils;
import com.melvitro.vo.CLIDo;
import com.melvitro.vo.CliTextDisplayDo;
import com.melvitro.vo.Device;
import com.melvitro.vo.History;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.LineVtyTable;
import com.melvitro.vo.LoggingVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.apache.log4j.Logger;

/**
 * Controls the command line console of a simulated device.
 */
public class CLIController implements Serializable {

	public CLIController() {
		super();
	}

	/**
	 * Looks up the device of type achDeviceType at anIndex and gives it a new, empty history map,
	 * so the up/down keys and the history code in setCommand find a map there. mudDevice stays
	 * null until initComponents or setMudDevice sets it.
	 */
	public CLIController(int anIndex, char achDeviceType, Topology audTopology, IEngineIOcontroller aIEngineIOcontroller) {
		index = anIndex;
		deviceChar = achDeviceType;
		engineIOcontroller = aIEngineIOcontroller;
		topology = audTopology;
		HashMap hashHistoryMap = new HashMap();
		mudParentDevice = topology.getDevice(index, deviceChar);
		mudParentDevice.setHashHistoryMap(hashHistoryMap);
	}

	/**
	 * Logger for this class
	 */
	private static final Logger LOGGER = Logger.getLogger(CLIController.class.getName());

	/**
	 * Text Area to display prompt displayed
	 */
	public JTextArea pdDeviceTextArea = new JTextArea();

	/**
	 * Instance of topology
	 */
	private Topology topology;

	/**
	 * String representing password of any device
	 */
	String pass = null;

	/**
	 * Index of the controlled device
	 */
	private int index = 0;

	/**
	 * Character representing type of device
	 */
	private char deviceChar = ' ';
	/**
	 * String representing mode to
	 */
	private String mstrModeTo = "";
	/**
	 * Output still waiting to be shown after a --MORE-- break
	 */
	private String result = "";
	/**
	 * Caret position after the last prompt
	 */
	private int mnPriPos = 0;
	/**
	 * String representing mode
	 */
	private String strMode = null;
	/**
	 * String represnting restrcited string
	 */
	private StringBuffer restrictBuffer = new StringBuffer();
	/**
	 * backspaace
	 */
	private boolean BACKSPACE = false;

	/**
	 * String represnting L2P
	 */
	private String strL2P = "";
	/**
	 * To diaply debug message or not
	 */
	private boolean showDebug = true;
	/**
	 * Maximum limit of lines to be displayed on console.
	 */
	private int SHOW_MORE = 20;
	/**
	 * String representing mode
	 */
	private String tmpMode = "";
	/**
	 * String representing prompt
	 */
	private String tmpPrompt = "";
	/**
	 * ACL port keyword replaced by its port number
	 */
	private String logACLTelnet = null;

	/**
	 * Document offset where the last output block began; after each createPrompt it is moved to
	 * the end of the text. The next page of a paused listing is written from 10 characters before
	 * it, which is the length of " --MORE-- ", so the page replaces the marker.
	 */
	private int morePos = 0;

	/**
	 * instance of device
	 */
	private Device mudDevice = null;

	/**
	 * Shared by setCommand and execute. Both save the current mode before moving the device to
	 * privmode for a "do" command.
	 */
	private boolean tempModeSaved = false;

	/**
	 * Starts true. The first pass through setCommand empties mstrCmd and clears this flag, and PC
	 * devices clear it at once. After that, the validate-and-run path depends on BACKSPACE.
	 */
	private boolean myFlag = true;
	/**
	 * Set when validation finds the command invalid, ambiguous or incomplete, and at once for PCs.
	 * Error messages are printed only while it is set, and after each error pass it takes the
	 * value of BACKSPACE.
	 */
	private boolean check = false;

	/**
	 * Currently active parent devie
	 */
	private Device mudParentDevice = null;

	/**
	 * When false, the next command runs without a CommandLogger entry. Each run path in setCommand
	 * sets it back to true afterwards.
	 */
	boolean isLog = true;

	/**
	 * Current prompt state, " --MORE-- " while a listing is paused
	 */
	private String prompt = "";

	public String loadpromt = "";

	/**
	 * Scroll pane of the console
	 */
	JScrollPane myScrollPane = null;

	/**
	 * True when the command was given with the "do" prefix.
	 */
	public boolean addDo = false;

	/**
	 * The command as typed, including any "do" prefix. The error markers measure columns in this
	 * string, while mstrCmd may have "do" removed or port keywords swapped.
	 */
	private String mstrCmdForDo = "";
	/**
	 * The command being handled. setCommand and the help methods rewrite it in place (the "do"
	 * prefix removed, the ACL index cut off, port keywords replaced), so it can differ from what
	 * was typed.
	 */
	private String mstrCmd = null;

	/**
	 * Optional transcript. When set, each non-empty command, and each createPrompt block written
	 * outside a paused listing, is appended to it; null turns this off.
	 */
	private StringBuffer ungradedCommands;

	/**
	 * Set by setCommand. While set, createPrompt calls without the Boolean flag add their text to
	 * commandOutput instead of replacing it.
	 */
	public boolean inSetCommand;

	private String topingip = "";
	/**
	 * Receives the maps sent out: command output with its prompt, history entries, completed
	 * commands, restricted messages and errors.
	 */
	private IEngineIOcontroller engineIOcontroller;

	/**
	 * Output gathered across createPrompt calls until a call with the Boolean flag sends it with
	 * the prompt and empties it. restrictedCreatePrompt also sends it with its message and empties
	 * it.
	 */
	private String commandOutput = "";
	/**
	 * The prompt sent with the last flagged createPrompt call.
	 */
	private String prevPrompt = "";

	public StringBuffer getRestrictBuffer() {
		return restrictBuffer;
	}

	public String getCommandOutput() {
		return commandOutput;
	}

	public void setCommandOutput(String commandOutput) {
		this.commandOutput = commandOutput;
	}

	public String getPrevPrompt() {
		return prevPrompt;
	}

	/**
	 * Sets the global prompt to the device name from audCliDo, loads mudDevice, styles the text
	 * area, and prints the first prompt only while the area is still empty, so a second call does
	 * not print the prompt again.
	 */
	public void initComponents(CLIDo audCliDo) {
		topology.mstrPrompt = audCliDo.getDeviceName();

		mudDevice = topology.getDevice(audCliDo.getMnDeviceIndex(), audCliDo.getMchDeviceType());
		if (mudDevice != null) {
			// The mode, and for routers the L2P string, are read lower case from the device this
			// controller was built for (index and deviceChar), not from the device named in
			// audCliDo.
			if (deviceChar == 'r') {
				Device udTmpRtr = topology.getDevice(index, 'r');
				strL2P = udTmpRtr.getMstrL2P().toLowerCase(Locale.ENGLISH);
				strMode = udTmpRtr.getMode().toLowerCase(Locale.ENGLISH);

			} else if (deviceChar == 's') {
				Device udTmpSwc = topology.getDevice(index, 's');
				strMode = udTmpSwc.getMode().toLowerCase(Locale.ENGLISH);
			} else if (deviceChar == 'p') {
				Device udTmpPc = topology.getDevice(index, 'p');
				strMode = udTmpPc.getMode().toLowerCase(Locale.ENGLISH);
			}
		}

		pdDeviceTextArea.setColumns(20);
		pdDeviceTextArea.setRows(5);
		pdDeviceTextArea.setBackground(Color.BLACK);
		pdDeviceTextArea.setForeground(Color.WHITE);
		pdDeviceTextArea.setCaretColor(Color.WHITE);
		Font font = new Font("Courier", Font.PLAIN, 12);
		pdDeviceTextArea.setFont(font);

		if (pdDeviceTextArea.getDocument().getLength() == 0) {
			createPrompt(topology.mstrPrompt);
			// mnPriPos marks where typed input starts; findBlankBeforeCommand and the error
			// markers measure from it.
			mnPriPos = pdDeviceTextArea.getCaretPosition();

		}
	}

	/**
	 * Appends the text plus a blank line to the running-config transcript and keeps the text as
	 * runningConfig, which isConfigChange compares with the device buffer.
	 */
	public void addShwoRunComand(String prompt) {

		runningConfigCommands.append(prompt + "\n\n");
		runningConfig = prompt;
		prompt = "";

	}

	/**
	 * Appends the text plus a blank line to the startup-config transcript.
	 */
	public void addStartUpComand(String prompt) {
		startupConfigCommands.append(prompt + "\n\n");
		prompt = "";
	}

	/**
	 * True when the device's configuration buffer differs from the text last passed to
	 * addShwoRunComand. runningConfig starts null, so that method must have run first.
	 */
	public boolean isConfigChange() {
		return !runningConfig.equals(mudDevice.getStrBuff().toString());
	}

	/**
	 * Answers a '?' help request for a partly typed command. When the text is non-empty and does
	 * not end in a space, it lists completions of the last word; otherwise it lists the words that
	 * may follow, with their help text. ACL port keywords are swapped for numbers during
	 * validation and back at the end, and the prompt is redrawn.
	 */
	public void commamdHelp(String command) {
		// deviceCharTemp is taken from the class of the reloaded device, and the second validation
		// and the help lookup use it.
		mudDevice = topology.getDevice(index, deviceChar);
		char deviceCharTemp;
		if (mudDevice instanceof Switch)
			deviceCharTemp = 's';
		else if (mudDevice instanceof Router)
			deviceCharTemp = 'r';
		else
			deviceCharTemp = 'p';
		// At a rommon prompt, an empty help request lists the two commands that prompt accepts and
		// redraws the rommon prompt. Any other text goes through the normal checks.
		if (topology.mstrPrompt.contains("rommon") && command.trim().equalsIgnoreCase("")) {
			createPrompt("confreg \tconfiguration register utility\nreset\t\tsystem reset");
			createPrompt("rommon", true);
			return;
		}

		try {
			try {

				mstrCmd = command;
				mstrCmdForDo = mstrCmd;
			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());
				e.printStackTrace();
			}

			// Echoes the typed help text into the console before the answer.
			pdDeviceTextArea.append(command);

			// Completion case: the validator is asked for the words that can complete the last
			// word typed.
			if (!mstrCmd.equals("") && !mstrCmd.substring(mstrCmd.length() - 1).equals(" ")) {
				CliControler controler = new CliControler(strL2P);
				String[] lists = controler.validate(mstrCmd, strMode, deviceChar, topology, mudDevice);
				// On a router, a command starting with "sh" whose second word starts with "vl" is
				// reported as ambiguous, whatever the validator says.
				if ((mudDevice instanceof Router) && mstrCmd.split(" ")[0].startsWith("sh") && mstrCmd.split(" ").length > 1
						&& mstrCmd.split(" ")[1].startsWith("vl"))
					createPrompt("% Ambiguous command: \"" + mstrCmd + "\"");
				else if (controler.isInvalid())
					createPrompt("% Command Invalid %");
				else if (controler.isUnrecognised())
					createPrompt("% Unrecognized command");
				else {
					// Each completion becomes a one-column row, so Ip.tableFormatting can lay them
					// out after the leading tab.
					ArrayList list = controler.setAutoComplete(mstrCmd, strMode, deviceCharTemp, topology);
					StringBuffer strList = new StringBuffer();
					strList.append("\t");
					ArrayList<ArrayList<String>> mainList = new ArrayList<ArrayList<String>>();

					if (list != null && list.size() != 0) {
						for (int i = 0; i < list.size(); i++) {
							ArrayList<String> l1 = new ArrayList<String>();
							l1.add(list.get(i).toString());

							mainList.add(l1);

						}
						Ip.tableFormatting(mainList, strList);

						createPrompt(strList.toString());
					}
				}
				controler = null;
				// The prompt is redrawn with the flag, which sends the answer with the prompt, and
				// typing resumes after it.
				createPrompt(topology.mstrPrompt, true);
				mnPriPos = pdDeviceTextArea.getCaretPosition();
			} else {
				// Next-word case. An empty command also ends up here.
				String[] aclCmd = mstrCmd.split(" ");

				// In the named ACL modes, or for a global-config command containing "acc", a
				// leading number is cut off and kept with setIndexAppend, and port keywords become
				// numbers so the validator sees port values. For example, "10 permit tcp any any
				// eq www " becomes " permit tcp any any eq 80 ".
				if (("extnamedacl".equalsIgnoreCase(strMode) || "stdnamedacl".equalsIgnoreCase(strMode)
						|| "nameipv6".equalsIgnoreCase(strMode))
						|| (mstrCmd.indexOf("acc") != -1 && "globalconfig".equalsIgnoreCase(strMode))) {

					try {
						// A first word that is not a number throws here; the exception is ignored
						// and the command is left as it is. Only a positive number is cut off.
						int Index = Integer.parseInt(aclCmd[0]);

						if (Index > 0 && Index <= Integer.MAX_VALUE) {

							mstrCmd = mstrCmd.replaceFirst(aclCmd[0], "");

							mudDevice.setIndexAppend(Index);
						}
					} catch (Exception e) {

					}
					// replaceAclValue keeps the keyword for the swap back after the output, and
					// logACLTelnet keeps it for logging. When several keywords appear, the last
					// one tested wins.
					if (mstrCmd.indexOf("telnet") != -1) {
						replaceAclValue = "telnet";
						logACLTelnet = "telnet";
						mstrCmd = mstrCmd.replaceAll("telnet", "23");
					}
					if (mstrCmd.indexOf("www") != -1) {
						replaceAclValue = "www";
						logACLTelnet = "www";
						mstrCmd = mstrCmd.replaceAll("www", "80");
					}
					if (mstrCmd.indexOf("ftp-data") != -1) {

						replaceAclValue = "ftp-data";
						logACLTelnet = "ftp-data";
						mstrCmd = mstrCmd.replaceAll("ftp-data", "20");
					}
					if ((mstrCmd.indexOf("ftp") != -1) && (mstrCmd.indexOf("ftp-data") == -1)) {
						replaceAclValue = "ftp";
						logACLTelnet = "ftp";
						mstrCmd = mstrCmd.replaceAll("ftp", "21");
					}
					if (mstrCmd.indexOf("pop3") != -1) {
						replaceAclValue = "pop3";
						logACLTelnet = "pop3";
						mstrCmd = mstrCmd.replaceAll("pop3", "110");
					}
					if (mstrCmd.indexOf("ssh") != -1) {
						replaceAclValue = "ssh";
						logACLTelnet = "ssh";
						mstrCmd = mstrCmd.replaceAll("ssh", "22");
					}
					if (mstrCmd.indexOf("https") != -1) {
						replaceAclValue = "https";
						logACLTelnet = "https";
						mstrCmd = mstrCmd.replaceAll("https", "443");
					}
				}
				setMyCommand(mstrCmd);
				CliControler controler = new CliControler(strL2P);
				String[] list = controler.validate(mstrCmd, strMode, deviceCharTemp, topology, mudDevice);
				// The validated words are stored on the device as its query string.
				mudDevice.setMstrQueryString(list);
				if (controler.isAmbigous())
					createPrompt("% Command Ambiguous %");
				else {
					if (controler.isInvalid())
						createPrompt("% Command Invalid %");
					else {
						// getResult supplies the candidate next words (getMpdNameValue) and their
						// help texts (getMpdHelptext).
						CliTextDisplayDo audCliTextDisplayDo = CommonUtils.getResult(controler, list, strMode, deviceCharTemp, topology);

						StringBuffer helpBuff = new StringBuffer();
						// setMyCommand puts "-" in front unless the command starts with "no", so
						// "interface f0/0.1" gives {"-","interface","f0/0.1"}. A dotted
						// f-interface with nothing after it, typed as one word or as two, takes
						// only <cr>.
						if (setMyCommand(mstrCmd).length == 3 && setMyCommand(mstrCmd)[2].split("\\.").length == 2
								&& setMyCommand(mstrCmd)[2].charAt(0) == 'f'
								|| (setMyCommand(mstrCmd).length == 4 && setMyCommand(mstrCmd)[3].split("\\.").length == 2
										&& setMyCommand(mstrCmd)[2].charAt(0) == 'f')) {
							helpBuff.append("<cr>");
						} else if (setMyCommand(mstrCmd).length == 4
								&& setMyCommand(mstrCmd)[2].split("\\.").length == 2
								&& setMyCommand(mstrCmd)[2].charAt(0) == 'f'
								|| (setMyCommand(mstrCmd).length == 5
										&& setMyCommand(mstrCmd)[3].split("\\.").length == 2
										&& setMyCommand(mstrCmd)[2].charAt(0) == 'f')) {
							// One word more after a dotted f-interface, for example "interface
							// fastEthernet 0/0.1 x", is reported as invalid.
							helpBuff.append("%Command Invalid%");
						} else if (setMyCommand(mstrCmd).length == 3
								&& setMyCommand(mstrCmd)[2].split("\\.").length == 2
								&& setMyCommand(mstrCmd)[2].charAt(0) == 's'
								|| (setMyCommand(mstrCmd).length == 4
										&& setMyCommand(mstrCmd)[3].split("\\.").length == 2
										&& setMyCommand(mstrCmd)[2].charAt(0) == 's')) {
							// Dotted s-interface: the ports key is the first six characters, so
							// "s0/0/0.1" gives "s0/0/0". When the name is typed as two words, the
							// key is the type's first letter plus the first five characters of the
							// number. Only a frame-relay port offers multipoint and
							// point-to-point.
							String key = null;
							if (setMyCommand(mstrCmd).length == 3) {
								key = setMyCommand(mstrCmd)[2].substring(0, 6);
							} else {
								key = setMyCommand(mstrCmd)[2].charAt(0) + setMyCommand(mstrCmd)[3].substring(0, 5);
							}
							InterfaceVO infVo = ((Router) mudDevice).getPorts().get(key);
							if (infVo != null && infVo.isBlFrameRelay()) {
								helpBuff.append(
										"<cr>\nmultipoint         Treat as a mutlipoint link\npoint-to-point     Treat as a point-to-point link");

							} else {
								helpBuff.append("%Command Invalid%");
							}

						} else if (setMyCommand(mstrCmd).length == 3
								&& setMyCommand(mstrCmd)[2].split("\\.").length == 1
								&& !setMyCommand(mstrCmd)[2].equals("serial")
								&& setMyCommand(mstrCmd)[2].charAt(0) == 's'
								|| (setMyCommand(mstrCmd).length == 4
										&& setMyCommand(mstrCmd)[3].split("\\.").length == 1
										&& setMyCommand(mstrCmd)[2].charAt(0) == 's')) {

							// Undotted s-interface: the candidate words are printed with tab
							// padding, three tabs for names under 8 characters, two for 8 to 15,
							// and so on.
							SortedSet<String> commandSet = audCliTextDisplayDo.getMpdNameValue();
							Map apdCmdHelp = audCliTextDisplayDo.getMpdHelptext();
							Object astrCmdHelp = null;

							showAccessProtocolHelp(commandSet, apdCmdHelp, list);

							Object[] apdCmdName = commandSet.toArray();

							for (int i = 0; i < audCliTextDisplayDo.getMpdNameValue().size(); i++) {

								astrCmdHelp = apdCmdHelp.get(apdCmdName[i].toString());
								String strTab = "";
								for (int nLoop = 0; nLoop < 3 - (apdCmdName[i].toString().trim().length() / 8); nLoop++) {
									strTab = strTab + "\t";
								}

								String helpCmd = apdCmdName[i].toString().trim();
								if (mudDevice instanceof Switch) {
									// Switches show port 0/0 as 0/1, and then show both 0/0 and
									// 0/1 as the range <0-0>. Routers show 0/0/0 as <0-2>.
									if (apdCmdName[i].toString().trim().equals("0/0")) {
										helpCmd = "0/1";
									}

								}

								if (!apdCmdName[i].equals("multipoint") && !apdCmdName[i].equals("point-to-point")) {
									if ((mudDevice instanceof Router) && (helpCmd.equals("0/0/0"))) {
										helpCmd = "<0-2>";
									} else if ((mudDevice instanceof Switch)
											&& (helpCmd.equals("0/0") || (helpCmd.equals("0/1")))) {
										helpCmd = "<0-0>";
									}
								}

								helpBuff = helpBuff.append((helpCmd) + strTab + ((astrCmdHelp != null)
										? (astrCmdHelp.toString().trim()) : ("")) + "\n");

							}
						} else {
							// General case: every candidate word is printed with its help text,
							// one per line.
							SortedSet<String> commandSet = audCliTextDisplayDo.getMpdNameValue();
							Map apdCmdHelp = audCliTextDisplayDo.getMpdHelptext();
							String strTab = "";
							String helpCmd = "";
							Object astrCmdHelp = null;
							showAccessProtocolHelp(commandSet, apdCmdHelp, list);
							Object[] apdCmdName = commandSet.toArray();
							ArrayList<String> tempLst = new ArrayList<String>();
							for (Object obj : apdCmdName) {
								tempLst.add((String) obj);

							}
							// <cr> is moved to the end of the list.
							if (tempLst.contains("<cr>")) {
								tempLst.remove("<cr>");
								tempLst.add(tempLst.size(), "<cr>");
							}
							// After "interface serial", "interface fastEthernet" or "interface
							// gigabitEthernet", the first entry is dropped, and for the listed
							// device and type pairs a range line takes its place, for example
							// "<0-2>   Serial interface number" on a router.
							if ((tempLst.contains("0/0") || tempLst.contains("0/0/0")) && list.length >= 2
									&& ((list[list.length - 1].equalsIgnoreCase("serial")
											|| list[list.length - 1].equalsIgnoreCase("fastEthernet")
											|| list[list.length - 1].equalsIgnoreCase("gigabitEthernet")))
									&& (list[list.length - 2].equalsIgnoreCase("interface"))) {
								if (mudDevice instanceof Router) {

									tempLst.remove(0);
									if (list[list.length - 1].equalsIgnoreCase("serial"))
										tempLst.add(0, "<0-2>   Serial interface number");
									if (list[list.length - 1].equalsIgnoreCase("gigabitEthernet"))
										tempLst.add(0, "<0-2>   GigabitEthernet interface number");
								} else if (mudDevice instanceof Switch) {

									tempLst.remove(0);
									if (list[list.length - 1].equalsIgnoreCase("gigabitEthernet"))
										tempLst.add(0, "<0-0>   GigabitEthernet interface number");
									if (list[list.length - 1].equalsIgnoreCase("fastEthernet"))
										tempLst.add(0, "<0-0>   FastEthernet interface number");
								}
							}

							// TabUtils.addWhiteSpaces is given the list for column layout, which
							// is why the help-map lookup below trims each name back.
							TabUtils.addWhiteSpaces(tempLst);

							apdCmdName = tempLst.toArray();

							for (int i = 0; i < audCliTextDisplayDo.getMpdNameValue().size(); i++) {

								astrCmdHelp = apdCmdHelp.get(apdCmdName[i].toString().trim());
								strTab = "  ";
								helpCmd = apdCmdName[i].toString();
								if (mudDevice instanceof Switch) {
									if (apdCmdName[i].toString().trim().equals("0/0")) {
										helpCmd = "0/1";
									}
								}
								Switch activeSwitch = null;
								if (mudDevice instanceof Switch) {
									activeSwitch = (Switch) mudDevice;
								}
								String sdmTemplate = "";
								if (activeSwitch != null) {
									sdmTemplate = activeSwitch.getSdmActiveTemplateName();
								}
								String cmd2 = "";
								if (list.length >= 3 && (list[2] != null || list[2] != ""))
									cmd2 = list[2];

								// When the product version type is set and is not icnd1, switch
								// entries are filtered by the active SDM template. Words starting
								// with "r" after "ip" need lanbase-routing; entries after an
								// "ipv…" word followed by an "a…" word, and words starting with
								// "ipv", need the dual-ipv4-and-ipv6 default template.
								if (topology != null && topology.getProdVersionType() != null
										&& !topology.getProdVersionType().equalsIgnoreCase("icnd1")) {
									// hide entries the active SDM template of a switch does not support
									if ((mudDevice instanceof Switch) && ((!sdmTemplate.equals("lanbase-routing")
											&& list.length > 1 && list[1].toString().equals("ip")
											&& helpCmd.startsWith("r"))
											|| (!sdmTemplate.equals("dual-ipv4-and-ipv6 default") && list.length > 2
													&& list[1].toString().startsWith("ipv")
													&& list[2].startsWith("a"))
											|| (!sdmTemplate.equals("dual-ipv4-and-ipv6 default") && list.length >= 1
													&& helpCmd.startsWith("ipv"))))
										continue;

									// A router in usermode never lists "vlans".
									if (strMode.equals("usermode") && helpCmd.trim().equalsIgnoreCase("vlans")
											&& mudDevice instanceof Router)
										continue;

									helpBuff = helpBuff.append((helpCmd) + strTab + ((astrCmdHelp != null)
											? (astrCmdHelp.toString().trim()) : ("")) + "\n");
								}

								else {
									if (strMode.equals("usermode") && helpCmd.trim().equalsIgnoreCase("vlans")
											&& mudDevice instanceof Router)
										continue;
									helpBuff = helpBuff.append((helpCmd) + strTab + ((astrCmdHelp != null)
											? (astrCmdHelp.toString().trim()) : ("")) + "\n");
								}
							}
						}

						// Turns output sending back on for this answer, since
						// restrictedCreatePrompt may have turned it off.
						sendCmdOutput = true;

						// skipped while a --MORE-- listing is pending
						if (!dontCallCreate)
						{
							// When the list overflows a page, createPrompt sets prompt to the
							// marker and keeps the rest in result. That rest is written at once
							// with the flag, so it is sent; SHOW_MORE stays 1 while another page
							// remains, and the method returns without redrawing the host prompt.
							createPrompt(helpBuff.toString().trim());
							if (prompt.equals(" --MORE-- ")) {
								int pos = 0;
								if (!result.equals(""))// some results are left so
								// display them.
								{

									createPrompt(result, true);
									SHOW_MORE = prompt.equals(" --MORE-- ") ? 1 : 20;

								}
								return;
							}
							if (mudDevice.getSuperCommand().equals("")) {
								breakMore = false;
								SHOW_MORE = 20;
							} else {
								breakMore = false;
								SHOW_MORE = 20;
							}
						}
						controler.isComplete();
					}
				}
				controler = null;
				if (prompt.equals(" --MORE-- ")) // in case "?" command has stopped
				// in the middle
				{
					// With a pending super command, only the global prompt is redrawn.
					if (!mudDevice.getSuperCommand().equals("")) {
						createPrompt(topology.mstrPrompt, true);
					} else {

						int pos = 0;
						if (!result.equals(""))// some results are left so display
						// them.
						{
							createPrompt(result);

						} else {
							pos = pdDeviceTextArea.getCaretPosition();
							// With nothing left to show, prompt goes back to the host prompt, so
							// the next output is not treated as a page.
							prompt = mudDevice.getHostname() + mudDevice.getPrompt();
						}

					}
				} else {
					// Normal end: the host prompt is redrawn with the flag, which sends the output
					// and the prompt, and paging goes back to 20 lines.
					if (mudDevice.getSuperCommand().equals("")) {
						createPrompt(mudDevice.getHostname() + mudDevice.getPrompt(), true);
						breakMore = false;
						SHOW_MORE = 20;
					} else {
						breakMore = false;
						createPrompt(topology.mstrPrompt, true);
						SHOW_MORE = 20;

					}
				}

				mnPriPos = pdDeviceTextArea.getCaretPosition();

				// The ACL index cut off earlier is put back in front of mstrCmd. The port number
				// is then swapped back to the keyword held in replaceAclValue, which is cleared
				// afterwards.
				if (mudDevice.getIndexAppend() != 0)
					mstrCmd = mudDevice.getIndexAppend() + " " + mstrCmd;

				if (replaceAclValue.equalsIgnoreCase("telnet")) {
					mstrCmd = mstrCmd.replaceAll("23", "telnet");
					replaceAclValue = "";

				}
				if (replaceAclValue.equalsIgnoreCase("www")) {
					mstrCmd = mstrCmd.replaceAll("80", "www");
					replaceAclValue = "";

				}

				if (replaceAclValue.equalsIgnoreCase("ftp")) {
					mstrCmd = mstrCmd.replaceAll("21", "ftp");
					replaceAclValue = "";

				}

				if (replaceAclValue.equalsIgnoreCase("ftp-data")) {
					mstrCmd = mstrCmd.replaceAll("20", "ftp-data");
					replaceAclValue = "";

				}
				if (replaceAclValue.equalsIgnoreCase("pop3")) {
					mstrCmd = mstrCmd.replaceAll("110", "pop3");
					replaceAclValue = "";

				}
				if (replaceAclValue.equalsIgnoreCase("ssh")) {
					mstrCmd = mstrCmd.replaceAll("22", "ssh");
					replaceAclValue = "";

				}
				if (replaceAclValue.equalsIgnoreCase("https")) {
					mstrCmd = mstrCmd.replaceAll("443", "https");
					replaceAclValue = "";

				}

			}
		} catch (Exception e) {
			// Any exception ends the help request after it is logged, with no prompt redrawn.
			LOGGER.error(e + e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * Handles tab completion. The command is validated and the validator asked for completions;
	 * when exactly one remains, the last word is replaced by it and the completed command is sent
	 * with a trailing space. With no match, several matches, or an invalid or ambiguous command,
	 * nothing is sent.
	 */
	public void autoCompleteCommand(String command1) {
		// The type letter comes from the class of the device held before the reload, so a null
		// mudDevice gives 'p'.
		char deviceCharTemp;
		if (mudDevice instanceof Switch)
			deviceCharTemp = 's';
		else if (mudDevice instanceof Router)
			deviceCharTemp = 'r';
		else
			deviceCharTemp = 'p';
		mudDevice = topology.getDevice(index, deviceCharTemp);
		pdDeviceTextArea.getDocument();
		try {
			mstrCmd = command1;
			mstrCmdForDo = mstrCmd;
			addDo = false;
		} catch (Exception e) {
			LOGGER.error(e + e.getMessage());
			e.printStackTrace();
		}
		try {
			mstrCmd = command1;
			mstrCmdForDo = mstrCmd;
			addDo = false;
			setMyCommand(mstrCmd);
			CliControler controler = new CliControler(strL2P);
			String[] cmdList = null;
			// For ACL commands, port keywords are swapped to numbers only for validation and
			// swapped back right after, so the later steps see the words as typed.
			if (("extnamedacl".equalsIgnoreCase(strMode) || "stdnamedacl".equalsIgnoreCase(strMode)
					|| "nameipv6".equalsIgnoreCase(strMode))
					|| (mstrCmd.indexOf("acc") != -1 && "globalconfig".equalsIgnoreCase(strMode))) {
				convertTelnetToPort(mstrCmd);
			}
			cmdList = controler.validate(mstrCmd, strMode, deviceCharTemp, topology, mudDevice);
			if (("extnamedacl".equalsIgnoreCase(strMode) || "stdnamedacl".equalsIgnoreCase(strMode)
					|| "nameipv6".equalsIgnoreCase(strMode))
					|| (mstrCmd.indexOf("acc") != -1 && "globalconfig".equalsIgnoreCase(strMode)))

			{
				convertPortToTelnet(mstrCmd);
			}

			// For ACL commands whose second-to-last word is eq or neq, that is, one word typed
			// after the operator, the invalid flag is cleared so completion can go on.
			String[] aclCmd = mstrCmd.split(" ");
			if (("extnamedacl".equalsIgnoreCase(strMode) || "stdnamedacl".equalsIgnoreCase(strMode)
					|| "nameipv6".equalsIgnoreCase(strMode))
					|| (mstrCmd.indexOf("acc") != -1 && "globalconfig".equalsIgnoreCase(strMode))) {
				try {

					int level = aclCmd.length;
					int i = 0;
					for (String command : aclCmd) {
						if (command.equalsIgnoreCase("eq") || command.equalsIgnoreCase("neq")) {
							if (level == i + 2)
								controler.setInvalid(false);
						}

						i++;
					}

				} catch (Exception e) {
					LOGGER.error(e + e.getMessage());
				}

			}

			mudDevice.setMstrQueryString(cmdList);

			// Invalid or ambiguous commands get no completion and no reply.
			if (controler.isAmbigous() || controler.isInvalid()) {

			} else {
				try {
					String strLast = "";
					ArrayList<String> autoList = null;
					if (("extnamedacl".equalsIgnoreCase(strMode) || "stdnamedacl".equalsIgnoreCase(strMode)
							|| "nameipv6".equalsIgnoreCase(strMode))
							|| (mstrCmd.indexOf("acc") != -1 && "globalconfig".equalsIgnoreCase(strMode))) {
						convertTelnetToPort(mstrCmd);
					}

					autoList = controler.setAutoComplete(mstrCmd, strMode, deviceCharTemp, topology);

					if (("extnamedacl".equalsIgnoreCase(strMode) || "stdnamedacl".equalsIgnoreCase(strMode)
							|| "nameipv6".equalsIgnoreCase(strMode))
							|| (mstrCmd.indexOf("acc") != -1 && "globalconfig".equalsIgnoreCase(strMode))) {
						convertPortToTelnet(mstrCmd);
					}

					// When the validator offers nothing after eq or neq, a partial port keyword in
					// the last word is completed here: "te" becomes telnet, "ww" becomes www, "ss"
					// becomes ssh. Because "ftp" is tried first, "f" and "ftp" complete to ftp,
					// and only "ftp-" reaches ftp-data.
					if (("extnamedacl".equalsIgnoreCase(strMode) || "stdnamedacl".equalsIgnoreCase(strMode)
							|| "nameipv6".equalsIgnoreCase(strMode)) || (mstrCmd.indexOf("acc") != -1)) {

						try {
							if ((mstrCmd.indexOf("eq") != -1 || mstrCmd.indexOf("neq") != -1)
									&& autoList.size() == 0) {
								int i = 0;
								for (String command : aclCmd) {
									if (aclCmd.length == i + 1) {
										if ("telnet".startsWith(command)) {
											mstrCmd = mstrCmd.replaceAll("te", "telnet");
											autoList.add("telnet");
										} else if ("ftp".startsWith(command)) {
											mstrCmd = mstrCmd.replaceAll("f", "ftp");
											autoList.add("ftp");
										} else if ("ftp-data".startsWith(command)) {
											mstrCmd = mstrCmd.replaceAll("ftp-", "ftp-data");
											autoList.add("ftp-data");
										} else if ("p".equalsIgnoreCase(command)) {
											mstrCmd = mstrCmd.substring(0, mstrCmd.lastIndexOf(command)) + "pop3";
											autoList.add("pop3");
										} else if ("po".equalsIgnoreCase(command)) {
											mstrCmd = mstrCmd.replaceAll("po", "pop3");
											autoList.add("pop3");
										} else if ("w".equalsIgnoreCase(command)) {
											mstrCmd = mstrCmd.replaceAll("w", "www");
											autoList.add("www");
										} else if ("ww".equalsIgnoreCase(command)) {
											mstrCmd = mstrCmd.replaceAll("ww", "www");
											autoList.add("www");
										} else if ("ss".equalsIgnoreCase(command)) {

											mstrCmd = mstrCmd.substring(0, mstrCmd.lastIndexOf(command)) + "ssh";
											autoList.add("ssh");
										} else if ("http".equalsIgnoreCase(command)) {

											mstrCmd = mstrCmd.replaceAll("http", "https");
											autoList.add("https");
										}

									}

									i++;
								}
							}
						} catch (Exception e) {
							LOGGER.error(e + e.getMessage());
						}
					}

					// Only a single match completes the word.
					if ((autoList != null) && (autoList.size() == 1)) {
						strLast = (autoList.get(0)).toString().trim();
					}

					if (!strLast.equals("")) {
						// The match becomes the last word; the "-" added by setMyCommand is
						// dropped, while a leading "no" is kept. For example "sh" becomes
						// {"-","show"}, which gives "show ".
						String[] list = setMyCommand(mstrCmd);
						list[list.length - 1] = strLast;

						StringBuffer buf = new StringBuffer("");
						for (int i = 0; i < list.length; i++) {
							if (i == 0) {
								if (list[i].equalsIgnoreCase("no"))
									buf.append((list[i]) + " ");
							} else {
								buf.append((list[i]) + " ");
							}
						}
						controler = null;
						mstrCmd = buf.toString().trim();

						mstrCmd = mstrCmd + " ";
						mstrCmdForDo = mstrCmd;

						// The reply map holds the completed command under cmdOut and the current
						// global prompt.
						Map obj = new LinkedHashMap();
						obj.put("cmdOut", mstrCmd);
						obj.put("prompt", topology.mstrPrompt);
						engineIOcontroller.sendOutput(obj);
						return;
					}

				} catch (Exception e) {
					LOGGER.error(e + e.getMessage());

					e.printStackTrace();

				}
			}
		} catch (Exception e) {
			LOGGER.error(e + e.getMessage());

			e.printStackTrace();
		}

	}

	/**
	 * History maps live on the parent device, which stays fixed while mudDevice can be reassigned.
	 */
	public HashMap getHashHistoryMap() {
		return getMudParentDevice().getHashHistoryMap();
	}

	public void setHashHistoryMap(HashMap hashHistoryMap) {
		getMudParentDevice().setHashHistoryMap(hashHistoryMap);
	}

	/**
	 * Sends the previous history entry for "UP", and the next one for any other key type, in an
	 * "output" map. Exec modes (privmode, usermode) use the history1 list and every other mode
	 * uses history2; with no list yet the output is empty.
	 */
	public void upDownKeyCommand(String keyType) {
		String key = null;
		if (strMode.equals("privmode") || strMode.equalsIgnoreCase("usermode")) {
			key = "history1";
		} else {
			key = "history2";
		}
		History history = (History) getMudParentDevice().getHashHistoryMap().get(key);
		Map outputMap = new HashMap();
		if (keyType.equals("UP")) {
			String strcmd = history != null ? history.onUpKey() : "";
			outputMap.put("output", strcmd);

		} else {
			String strcmd = history != null ? history.onDownKey() : "";
			outputMap.put("output", strcmd);

		}

		engineIOcontroller.sendOutput(outputMap);

	}

	public String getMstrCmd() {
		return mstrCmd;
	}

	public void setMstrCmd(String mstrCmd) {
		this.mstrCmd = mstrCmd;
	}

	public Device getMudParentDevice() {
		return mudParentDevice;
	}

	public void setMudParentDevice(Device mudParentDevice) {
		this.mudParentDevice = mudParentDevice;
	}

	/**
	 * Main entry for a typed line or key. keyType separates the paging keys (SPACE, empty),
	 * REDISPLAY and action types; command may also be CTRL_SHIFT_6_X or CTRLZ. After the early
	 * exits, the method splits off a "do" prefix, records history, then hands the line to a
	 * pending super command, or validates it and either shows the error with a '^' marker or runs
	 * and logs the command class, and finally redraws the prompt.
	 */
	public void setCommand(String command, String keyType) {

		// An en dash before "l" in "ssh –l" is turned into a hyphen, so the validator sees the
		// option.
		command = command.contains("ssh \u2013l") ? command.replace("\u2013l", "-l") : command;
		if (!command.equals("")) {

			// This uses the mudDevice from before the reload below, so mudDevice must already be
			// set when command is not empty.
			mudDevice.commandExecuted(true);
		}

		inSetCommand = true;
		sendCmdOutput = true;
		// The device and its mode are reloaded on each call. The local deviceChar declared below
		// hides the field, and this.deviceChar is used where the controller's own type matters.
		mudDevice = topology.getDevice(index, deviceChar);
		strMode = mudDevice.getMode();
		char deviceChar;
		if (mudDevice instanceof Router)
			deviceChar = 'r';
		else if (mudDevice instanceof Switch)
			deviceChar = 's';
		else {
			// Devices that are neither router nor switch start with BACKSPACE and check set and
			// myFlag cleared, so their first line is run rather than emptied.
			deviceChar = 'p';
			BACKSPACE = true;
			myFlag = false;
			check = true;
		}

		// While a listing is paused, SPACE prints the next page from result; if nothing is left,
		// the global prompt is drawn and the call ends, otherwise processing goes on with command.
		// An empty key type removes the last 11 characters (the newline and the marker) and draws
		// the host prompt.
		if (prompt.equals(" --MORE-- ")) {
			if (keyType.equals("SPACE")) {
				dontCallCreate = false;
				SHOW_MORE = 20;
				createPrompt(result);

				if (result.equals("")) {
					createPrompt(topology.mstrPrompt, true);
					mnPriPos = pdDeviceTextArea.getCaretPosition();
					return;
				}
			} else {
				if (keyType.equals("")) {
					prompt = mudDevice.getHostname() + mudDevice.getPrompt();
					int end = pdDeviceTextArea.getDocument().getLength();
					pdDeviceTextArea.replaceRange("", end - 11, end);
					createPrompt(prompt, true);
					dontCallCreate = false;
					SHOW_MORE = 20;
					return;
				}
			}
		} else {
			if (command.trim().equals("")) {
				command = "";
			}
		}
		// At a rommon prompt, only an empty line, the confreg line shown here and "reset" pass;
		// anything else just redraws the rommon prompt.
		if (topology.mstrPrompt.contains("rommon") && !command.trim().equalsIgnoreCase("")
				&& !command.equalsIgnoreCase("confreg 0x2142") && !command.trim().equalsIgnoreCase("reset")) {
			createPrompt("rommon", true);
			return;
		}

		// Break sequence: ends a telnet session by detaching both devices from each other, moving
		// the global prompt and mode to the source device, and drawing its prompt on the source
		// console. With no telnet source, the call returns at once.
		if (command.equals("CTRL_SHIFT_6_X")) {
			int end = pdDeviceTextArea.getCaretPosition();
			pdDeviceTextArea.setEditable(false);
			Device mudActiveDevice = mudDevice;

			if (mudActiveDevice.getTelnettedFrom() == null)
				return;
			String strModePrompt = mudActiveDevice.getTelnettedFrom().getHostname()
					+ mudActiveDevice.getTelnettedFrom().getPrompt();
			topology.mstrPrompt = strModePrompt;

			Device udTelnettedTo = mudActiveDevice;
			Device udTelnettedFrom = mudActiveDevice.getTelnettedFrom();
			udTelnettedFrom.setTelnettedTo(null);
			udTelnettedFrom.setTelnetCliDesign(null);

			udTelnettedFrom.setTelnettedToMode("");
			udTelnettedFrom.setTelnettedToPrompt("");
			udTelnettedTo.setTelnettedFrom(null);
			udTelnettedTo.setMstrTelnetMode("");
			udTelnettedTo.setMstrTelnetPrompt("");
			udTelnettedTo.setTelnetCliDesign(null);
			udTelnettedTo.setTelnetHashHistoryMap(null);
			udTelnettedTo.setBlTelnet(false);

			strMode = udTelnettedFrom.getMode();

			CLIController udSourceCliDesign = udTelnettedFrom.getCliDesign();
			udSourceCliDesign.createPrompt(strModePrompt, true);
			mnPriPos = pdDeviceTextArea.getCaretPosition();
			mudDevice = udTelnettedFrom;

			return;

		}

		// Ctrl+Z outside user and privileged modes runs the End command, reloads mode and L2P from
		// this controller's device, and redraws the prompt. In those two modes it does nothing.
		if (command.equals("CTRLZ")) {
			if (!(mudDevice.getMode().equals("usermode") || mudDevice.getMode().equals("privmode"))) {
				mudDevice.setCommand("end");

				End mudGC = new End(mudDevice, topology);
				if (mudDevice != null) {
					if (this.deviceChar == 'r') {
						if (mudDevice.getTelnettedTo() != null && (mudDevice.getTelnettedTo() instanceof Switch)) {
							Switch udTmpSwc = (Switch) topology.getDevice(index, 's');
							strMode = udTmpSwc.getMode().toLowerCase(Locale.ENGLISH);
						}

						Router udTmpRtr = (Router) topology.getDevice(index, 'r');
						strMode = udTmpRtr.getMode().toLowerCase(Locale.ENGLISH);
						strL2P = udTmpRtr.getMstrL2P().toLowerCase(Locale.ENGLISH);

					} else if (this.deviceChar == 's') {

						if (mudDevice instanceof Router) {
							Router udTmpRtr = (Router) topology.getDevice(index, 'r');
							strMode = udTmpRtr.getMode().toLowerCase(Locale.ENGLISH);
							strL2P = udTmpRtr.getMstrL2P().toLowerCase(Locale.ENGLISH);
						} else {
							Switch udTmpSwc = (Switch) topology.getDevice(index, 's');
							strMode = udTmpSwc.getMode().toLowerCase(Locale.ENGLISH);
						}

					} else if (this.deviceChar == 'p') {
						Pc udTmpPc = (Pc) topology.getDevice(index, 'p');
						strMode = udTmpPc.getMode().toLowerCase(Locale.ENGLISH);
					}
				}
				createPrompt(topology.mstrPrompt, true);
				mnPriPos = pdDeviceTextArea.getCaretPosition();

			}
			return;
		}

		// Reprints the command and the prompt without running it, and sends both as the reply.
		if ("REDISPLAY".equals(keyType)) {

			LOGGER.debug("Redisplay " + command);
			pdDeviceTextArea.append(command + "\n" + topology.mstrPrompt);
			Map obj = new LinkedHashMap();
			obj.put("cmdOut", command + "\n" + topology.mstrPrompt);
			obj.put("prompt", topology.mstrPrompt);
			engineIOcontroller.sendOutput(obj);
			return;
		}

		// At a password prompt, nothing is echoed; the typed text reaches the command through
		// pass. Otherwise the text is inserted at the caret.
		if (topology.mstrPrompt.equals("Password:") || topology.mstrPrompt.trim().equalsIgnoreCase("Password :")) {
			(mudDevice).getBuffer().append(command);
		} else {
			// The text goes into this controller's area when the switch at this index (for router
			// or switch consoles) or the router at this index has an open telnet session;
			// otherwise it goes into the current device's own console.
			if ((Character.toString(this.deviceChar).equalsIgnoreCase("s")
					|| Character.toString(this.deviceChar).equalsIgnoreCase("r"))
					&& ((topology.getSwitches().length > index)
							&& (topology.getSwitches()[index].getTelnettedTo() != null))
					|| ((topology.getRouters().length > index)
							&& (topology.getRouters()[index].getTelnettedTo() != null))) {
				pdDeviceTextArea.insert(command, pdDeviceTextArea.getCaretPosition());
			}

			else
				mudDevice.getCliDesign().pdDeviceTextArea.insert(command, pdDeviceTextArea.getCaretPosition());
		}
		// True when the device's super command is set but blank, so no command is pending. A null
		// super command counts as pending.
		Boolean flgNotSuperCommand = (mudDevice.getSuperCommand() != null
				&& mudDevice.getSuperCommand().trim().equals(""));
		dontCallCreate = false;
		showDebug = true;
		String tempCmd = null;

		// Cleared once a command class has run. At the end it decides whether prompt may fall back
		// to the host prompt.
		boolean allow = true;
		// The raw line, kept for a pending super command such as enable or a password prompt.
		pass = command;
		mudDevice.getBuffer().replace(0, mudDevice.getBuffer().length(), "");
		if (!Character.toString(this.deviceChar).equalsIgnoreCase("s")
				&& !Character.toString(this.deviceChar).equalsIgnoreCase("r"))
			mudDevice.getCliDesign().pdDeviceTextArea.getDocument();
		else if ((topology.getSwitches().length > index) && (topology.getSwitches()[index].getTelnettedTo() != null)
				|| ((topology.getRouters().length > index)
						&& (topology.getRouters()[index].getTelnettedTo() != null)))
			pdDeviceTextArea.getDocument();

		try {
			// Outside user and privileged modes, a first word "do" marks an exec command: "do" is
			// removed, addDo is set, the mode is saved once, and the device moves to privmode. A
			// word such as "domain" only starts with "do" and is taken as it is.
			if (!strMode.equals("usermode") && !strMode.equals("privmode") && command.trim().trim().indexOf("do") == 0)
			{

				mstrCmd = command.trim();
				mstrCmdForDo = mstrCmd;

				String[] tokens = mstrCmd.split(" ");
				if (!(tokens[0].equalsIgnoreCase("do"))) {
					tempCmd = mstrCmd;
					addDo = false;
				}

				else {

					if (!(mstrCmd.replaceFirst("do", "").trim().equalsIgnoreCase(""))) {
						mstrCmdForDo = mstrCmd;
						tempCmd = mstrCmd;
						mstrCmd = mstrCmd.replaceFirst("do", "");
						addDo = true;

					}
					// tempModeSaved makes sure tempMode is saved only once. A later "do" cannot overwrite
					// the mode to return to; tempModeSaved is cleared wherever the mode is restored.
					if (!mudDevice.getMode().equalsIgnoreCase("usermode")) {
						if (tempModeSaved == false) {
							mudDevice.setTempMode(mudDevice.getMode());
							tempModeSaved = true;
						}
						mudDevice.setMode("privmode");

					}
					LOGGER.debug("\n Java File CLIController :: addDo 1010101010 :: " + addDo);

				}

			} else {

				mstrCmd = command;
				mstrCmdForDo = mstrCmd;
				tempCmd = mstrCmd;
				addDo = false;
				LOGGER.debug("\n Java File CLIController :: addDo 1010101010 :: " + addDo);

			}
			if (ungradedCommands != null && !mstrCmd.equals(""))
			{
				ungradedCommands.append(mstrCmd);
			}

			LOGGER.debug("\n Java File CLIController :: mstrCmd :: " + mstrCmd);

		} catch (Exception e) {
			LOGGER.error(e + e.getMessage());

			e.printStackTrace();
		}

		if (mstrCmd.endsWith("")) {
			if (myFlag) {
				mstrCmd = "";
			}

			myFlag = false;
			try {
				// While BACKSPACE is still false, a pending enable, ssh, telnet or
				// console_password super command is run here, with the trimmed raw line as the
				// device's command. In either branch BACKSPACE becomes true.
				if (!BACKSPACE && (mudDevice.getSuperCommand() != null)
						&& !(mudDevice.getSuperCommand().trim().equals(""))
						&& ("enable".equalsIgnoreCase(mudDevice.getSuperCommand())
								|| "ssh".equalsIgnoreCase(mudDevice.getSuperCommand())
								|| "telnet".equalsIgnoreCase(mudDevice.getSuperCommand())
								|| "console_password".equalsIgnoreCase(mudDevice.getSuperCommand()))) {

					BACKSPACE = true;

					// The command class is named after the pending command: first letter upper
					// case, the rest lower case, '-' and ':' turned into '_'. Example:
					// "console_password" gives com.melvitro.command.Console_password.
					String strClassName = "com.melvitro.command."
							+ mudDevice.getSuperCommand().toUpperCase(Locale.ENGLISH).charAt(0)
							+ (mudDevice.getSuperCommand().toLowerCase(Locale.ENGLISH).substring(1)
									.replaceAll("-", "_").replaceAll(":", "_"));
					mudDevice.setCommand(pass.trim());

					Class commandClass = (Class.forName(strClassName));
					Class[] parameterTypes = new Class[] { Device.class, Topology.class };
					Constructor constructor = commandClass.getConstructor(parameterTypes);
					constructor.newInstance(mudDevice, topology);

					// For a "do" line, the saved mode is restored after the super command has run.
					if (addDo == true) {
						mudDevice.setMode(mudDevice.getTempMode());
						tempModeSaved = false;
					}

				} else {
					BACKSPACE = true;

				}
			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());

				e.printStackTrace();
			}

		}

		// Lines that answer a pending super command, such as a password, stay out of history
		// because flgNotSuperCommand is false then. Other non-empty lines go to history1 in exec
		// modes and history2 otherwise; a repeat of the newest entry is not stored again, and the
		// pointer is set back to -1.
		if (flgNotSuperCommand && (myFlag || BACKSPACE)) {
			String key = null;
			if (strMode.equals("privmode") || strMode.equalsIgnoreCase("usermode")) {
				key = "history1";
			} else {
				key = "history2";
			}
			History history = (History) getMudParentDevice().getHashHistoryMap().get(key);
			if (history == null)
				history = new History();
			if (tempCmd != null && tempCmd.length() != 0) {
				boolean flg = false;
				if (history.getArrList().size() > 0 && tempCmd
						.equals(history.getArrList().get(history.getArrList().size() - 1).toString()))
					flg = true;

				// While the parent device is telnetted to another device, the history length
				// follows that device's vty line setting, or 10 when the line has none. A router
				// for which line con was called keeps its length, and errors such as a missing vty
				// entry are only logged.
				if (getMudParentDevice().getTelnettedTo() != null) {
					try {
						int nVtyNum = getMudParentDevice().getNTelnettedToVty();

						Device telnettedDevice = getMudParentDevice().getTelnettedTo();

						LineVtyTable lineVtyTable[] = null;
						if ((telnettedDevice instanceof Router))
							lineVtyTable = ((Router) telnettedDevice).getLineVtyTable();
						else if ((telnettedDevice instanceof Switch))
							lineVtyTable = ((Switch) telnettedDevice).getLineVtyTable();
						if (lineVtyTable != null && lineVtyTable[nVtyNum] != null) {
							String strHistory = lineVtyTable[nVtyNum].getMstrHistorySize();
							if (strHistory != null && !strHistory.trim().equals("")) {

								if (!(telnettedDevice instanceof Router) || ((Router) telnettedDevice).isLineConCalled() == false)
									history.setNHISTORY(Integer.parseInt(strHistory));

							} else {
								history.setNHISTORY(10);
							}

						}
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());

					}
				}

				if (!flg) {
					history.setArrList(tempCmd);
					if (strMode.equals("privmode") || strMode.equalsIgnoreCase("usermode")) {
						getMudParentDevice().getHashHistoryMap().put("history1", history);
					} else {
						getMudParentDevice().getHashHistoryMap().put("history2", history);
					}

				}
				history.setNPointer(-1);
			}
		}
		String strClassName = null;
		CliControler controler = new CliControler(strL2P);
		String[] strCmdArr = null;
		String[] strTempCmdArr = null;

		try {
			// Validation runs only when no super command is pending and myFlag or BACKSPACE allows
			// it.
			if ((myFlag || BACKSPACE) && flgNotSuperCommand) {

				// A "do" command is validated in privmode, whatever the current mode.
				if (addDo) {
					if (!mudDevice.getMode().equalsIgnoreCase("usermode")) {
						if (tempModeSaved == false) {
							mudDevice.setTempMode(mudDevice.getMode());
							tempModeSaved = true;
						}
						mudDevice.setMode("privmode");
					}
					strCmdArr = controler.validate(mstrCmd, "privmode", deviceChar, topology, mudDevice);
				} else // here all mode and normal commands are checked
				{

					// Same ACL rewrite as in commamdHelp, with two differences: a line of exactly
					// two characters, such as "10", keeps its number, and only logACLTelnet
					// records the keyword, for the log entry.
					String[] aclCmd = mstrCmd.split(" ");
					if (("extnamedacl".equalsIgnoreCase(strMode) || "stdnamedacl".equalsIgnoreCase(strMode)
							|| "nameipv6".equalsIgnoreCase(strMode))
							|| (mstrCmd.indexOf("acc") != -1 && "globalconfig".equalsIgnoreCase(strMode))) {
						try {
							int Index = Integer.parseInt(aclCmd[0]);
							if (mstrCmd.length() != 2 && Index > 0 && Index <= Integer.MAX_VALUE) {

								mstrCmd = mstrCmd.replaceFirst(aclCmd[0], "");
								mudDevice.setIndexAppend(Index);
							}
						} catch (Exception e) {
							LOGGER.error(e + e.getMessage());

						}
						if (mstrCmd.indexOf("telnet") != -1) {
							mstrCmd = mstrCmd.replaceAll("telnet", "23");
							logACLTelnet = "telnet";
						}
						if (mstrCmd.indexOf("www") != -1) {
							mstrCmd = mstrCmd.replaceAll("www", "80");
							logACLTelnet = "www";
						}
						if (mstrCmd.indexOf("ftp-data") != -1) {
							mstrCmd = mstrCmd.replaceAll("ftp-data", "20");

							logACLTelnet = "ftp-data";
						}
						if (mstrCmd.indexOf("ftp") != -1) {
							mstrCmd = mstrCmd.replaceAll("ftp", "21");
							logACLTelnet = "ftp";

						}
						if (mstrCmd.indexOf("pop3") != -1) {
							mstrCmd = mstrCmd.replaceAll("pop3", "110");
							logACLTelnet = "pop3";
						}
						if (mstrCmd.indexOf("ssh") != -1) {
							mstrCmd = mstrCmd.replaceAll("ssh", "22");
							logACLTelnet = "ssh";
						}
						if (mstrCmd.indexOf("https") != -1) {
							mstrCmd = mstrCmd.replaceAll("https", "443");
							logACLTelnet = "https";
						}
					}

					topology.setActiontype(keyType);

					strCmdArr = controler.validate(mstrCmd, strMode, deviceChar, topology, mudDevice);
					strTempCmdArr = strCmdArr;

				}
				// check is set for any failed or incomplete validation, which lets the error
				// output below run.
				if (controler.isInvalid() || controler.isAmbigous() || !(controler.isComplete()))
					check = true;
				mudDevice.setMstrQueryString(strCmdArr);

			}
		} catch (ClassNotFoundException e) {
			LOGGER.error(e + e.getMessage());

			e.printStackTrace();
		}

		// Error path: taken when validation failed, the command is incomplete, or the result has
		// at most one word. It is entered while no super command is pending, or before myFlag or
		// BACKSPACE has been set.
		if ((!myFlag && !BACKSPACE || flgNotSuperCommand) && (controler.isAmbigous() || controler.isInvalid()
				|| !controler.isComplete() || strCmdArr.length <= 1)) {
			if (myFlag || BACKSPACE) {
				if (check && !mstrCmd.equals("")) {
					if (controler.isAmbigous()) {
						if ((mudDevice instanceof Router) && mstrCmd.split(" ")[0].startsWith("sh")
								&& mstrCmd.split(" ").length > 1 && mstrCmd.split(" ")[1].startsWith("vl"))
							createPrompt("% Ambiguous command: \"" + mstrCmd + "\"");
						else
							createPrompt("%Command Ambiguous%");
						if (addDo) {
							mudDevice.setMode(mudDevice.getTempMode());
							tempModeSaved = false;
						}
					} else if (controler.isInvalid()) {
						// Remembers interface range mode before the retry below may change the
						// mode.
						boolean blIsRange = false;
						if (strMode.equals("range_interface"))
							blIsRange = true;
						if (addDo) {
							mudDevice.setMode(mudDevice.getTempMode());
							tempModeSaved = false;
						}
						// An invalid command in a sub-configuration mode is retried in global
						// configuration. On success it runs there and the device stays in the new
						// mode. Otherwise the prompt and mode are restored and the retry's wrong
						// value is shown when it found one, else the first validator's error.
						tmpMode = mudDevice.getMode();
						if (!tmpMode.equals("globalconfig") && !tmpMode.equals("privmode")
								&& !tmpMode.equals("usermode")) {
							// retry the command in global configuration mode
							tmpPrompt = mudDevice.getPrompt();
							mudDevice.setPrompt("(config)#");
							mudDevice.setMode("globalconfig");
							CliControler controler2 = new CliControler(strL2P);
							try {
								mstrModeTo = mudDevice.getMode();
								strCmdArr = controler2.validate(mstrCmd, mstrModeTo, deviceChar, topology, mudDevice);
								if (!controler2.isAmbigous() && !controler2.isInvalid() && controler2.isComplete()) {
									mudDevice.setCommand(controler2.getStrCmdArr());
									mudDevice.setMstrQueryString(strCmdArr);
									// Same naming rule as for super commands, applied to
									// strCmdArr[1]; for example, "- hostname R1" loads the
									// Hostname class.
									strClassName = "com.melvitro.command."
											+ strCmdArr[1].toUpperCase(Locale.ENGLISH).charAt(0)
											+ (strCmdArr[1].toLowerCase(Locale.ENGLISH).substring(1)
													.replaceAll("-", "_").replaceAll(":", "_"));
									Class.forName(strClassName).getConstructor(Device.class, Topology.class)
											.newInstance(mudDevice, topology);
									strMode = mudDevice.getMode();
									new CommandLogger(controler2.getStrCmdArr(), "", false, mudDevice,
											mudDevice.getMstrQueryString(), mstrModeTo);
									// Leaving interface range mode this way is reported on the
									// switch console: the command ran for the first interface
									// only.
									if (blIsRange) {
										((Switch) mudDevice).getCliDesign().createPrompt(
												"% Command exited out of interface range and its sub-modes.\n Not executing the command for second and later interfaces");
									}
									topology.mstrPrompt = mudDevice.getHostname() + mudDevice.getPrompt();
								} else {
									mudDevice.setPrompt(tmpPrompt);
									mudDevice.setMode(tmpMode);
									mstrModeTo = tmpMode;
									// When the retry also fails, the error shown is the first that
									// applies: the retry's wrong value, then the first validator's
									// wrong IP address, wrong value, wrong command, a word after a
									// WORD placeholder, and otherwise a plain invalid message.
									if (controler2.isInvalid()) {
										if (controler2.getWrongValue() != null) {
											showErrorOnScreenForEigrp(controler2.getWrongValue(),
													controler2.getnRangeLength());
										} else if (controler.getWrongIpAddress() != null) {
											showErrorOnScreenForIpAdd(controler.getWrongIpAddress(),
													controler.isWrongMask());
										} else if (controler.getWrongValue() != null) {
											showErrorOnScreenForEigrp(controler.getWrongValue(),
													controler.getnRangeLength());
										} else if (controler.getWrongCommand() != null) {
											showErrorOnScreenForWrongCommand(controler.getWrongCommand(),
													controler.getnWrongPosition(), controler.getnRangeLength());
										} else if (findWrongWord(strTempCmdArr) != null) {
											showErrorOnScreenForWrongWord(findWrongWord(strCmdArr));
										} else {
											createPrompt("\n%Command Invalid%");
										}
									} else if (controler2.isAmbigous()) {
										createPrompt("\n%Command Ambiguous%");
									} else if (!controler2.isComplete()) {
										createPrompt("\n%Command Incomplete%");
									}
								}
							} catch (Exception e) {
								// A failure while loading or running the command class also
								// restores prompt and mode, then shows the first validator's wrong
								// value or a plain message.
								LOGGER.error(e + e.getMessage());
								e.printStackTrace();
								mudDevice.setPrompt(tmpPrompt);
								mudDevice.setMode(tmpMode);
								mstrModeTo = tmpMode;
								if (controler.getWrongValue() != null) {
									showErrorOnScreen(controler.getWrongValue());
								} else {
									createPrompt("\n%Command Invalid%");
								}
							}
						} else if (controler.getWrongIpAddress() != null) {
							// For "ping" with an octet outside 0..255, a host message is shown
							// instead of the marker, worded one way for PCs and another for
							// routers and switches. A non-numeric octet throws, which falls back
							// to the marker.
							boolean blErrorDisplayed = false;
							try {
								if (strCmdArr != null && strCmdArr.length >= 3
										&& strCmdArr[1].equalsIgnoreCase("ping")) {
									String[] ipOctets = strCmdArr[2].split("\\.");
									int eachOctet = -1;
									for (int loop = ipOctets.length - 1; loop >= 0; loop--) {
										eachOctet = Integer.parseInt(ipOctets[loop]);
										if (eachOctet < 0 || eachOctet > 255)
											blErrorDisplayed = true;
									}
									if (blErrorDisplayed) {
										if (mudDevice instanceof Pc)
											createPrompt("Ping request could not find host " + strCmdArr[2]
													+ ". Please check the name and try again.");
										else
											createPrompt("% Unrecognized host or address, or protocol not running.");
									}
								}
							} catch (Exception e) {
								LOGGER.error(e + e.getMessage());
								blErrorDisplayed = false;
							}
							if (!blErrorDisplayed) {
								showErrorOnScreenForIpAdd(controler.getWrongIpAddress(), controler.isWrongMask());
							}
						} else if (controler.getWrongValue() != null) {
							showErrorOnScreenForEigrp(controler.getWrongValue(), controler.getnRangeLength());
						} else if (controler.getWrongCommand() != null) {
							// A wrong word right after serial, fastEthernet or gigabitEthernet
							// means the interface number is missing, so the command is reported as
							// incomplete.
							if (controler.getPrvWrongCommand() != null
									&& (controler.getPrvWrongCommand().equalsIgnoreCase("serial")
											|| controler.getPrvWrongCommand().equalsIgnoreCase("fastEthernet")
											|| controler.getPrvWrongCommand().equalsIgnoreCase("gigabitEthernet"))) {
								createPrompt("%Command Incomplete%");
							} else {
								// For ssh, the message reports the missing user. A wrong word
								// containing ':' is treated as a clock time and marked field by
								// field.
								if (strCmdArr[1].equalsIgnoreCase("ssh")) {
									createPrompt("% No user Specified nor available for SSH client");
								} else if (controler.getWrongCommand().contains(":")) {
									showErrorOnScreenForWrongClockCommand(controler.getWrongCommand(),
											controler.getnWrongPosition(), controler.getnRangeLength());
								} else {
									showErrorOnScreenForWrongCommand(controler.getWrongCommand(),
											controler.getnWrongPosition(), controler.getnRangeLength());
								}
							}
						} else if (findWrongWord(strCmdArr) != null) {
							showErrorOnScreenForWrongWord(findWrongWord(strCmdArr));
						} else {
							createPrompt("\n%Command Invalid%");
						}
					} else if (!controler.isComplete()) {
						createPrompt("%Command Incomplete%");
						if (addDo) {
							mudDevice.setMode(mudDevice.getTempMode());
							tempModeSaved = false;
						}
					}
				}
				check = BACKSPACE;
			}
		} else {
			// Success path: the validated words, or the raw line for a pending super command,
			// become the device's command.
			if (flgNotSuperCommand) {
				mudDevice.setCommand(controler.getStrCmdArr());
			} else {
				mudDevice.setLinkLocalIntSpace(false);
				mudDevice.setCommand(mstrCmd);

				// On a link-local prompt, the trimmed line is flagged when it still contains a
				// space.
				if (mudDevice.isLinkLocalPrompt()) {
					if (mstrCmd.startsWith(" ") || mstrCmd.endsWith(" "))
						mstrCmd = mstrCmd.trim();

					if (mstrCmd.contains(" "))
						mudDevice.setLinkLocalIntSpace(true);
				}
			}

			try {
				if ((flgNotSuperCommand == false) && (myFlag || BACKSPACE)) {
					boolean bFlagCopy = true;
					// Super commands starting with copy#running or copy#startup go to the Copy
					// class, and copy#tftp goes to Copy_tftp. Any other super command is mapped to
					// a class by the naming rule.
					if (!mudDevice.getSuperCommand().equalsIgnoreCase("")) {
						String[] mstrCpyCmd = null;
						LOGGER.debug("CLIController.java>mudDevice.getSuperCommand()>>>" + mudDevice.getSuperCommand());

						if (mudDevice.getSuperCommand().startsWith("copy#running")) {

							Class.forName("com.melvitro.command.Copy").getConstructor(Device.class, Topology.class)
									.newInstance(mudDevice, topology);
							bFlagCopy = false;

						} else if (mudDevice.getSuperCommand().startsWith("copy#startup")) {

							Class.forName("com.melvitro.command.Copy").getConstructor(Device.class, Topology.class)
									.newInstance(mudDevice, topology);
							bFlagCopy = false;

						}

						else if (mudDevice.getSuperCommand().startsWith("copy#tftp")) {
							LOGGER.debug(
									"CLIController.java>mudDevice.getSuperCommand()>2222>>" + mudDevice.getSuperCommand());
							LOGGER.debug(
									"CLIController.java>mudDevice.getSuperCommand()>3333>>" + mudDevice.getSuperCommand());
							Class.forName("com.melvitro.command.Copy_tftp").getConstructor(Device.class, Topology.class)
									.newInstance(mudDevice, topology);
							bFlagCopy = false;
						}

						// A command class runs here, so the final step does not reset prompt to
						// the host prompt.
						allow = false;
						if (bFlagCopy) {
							strClassName = "com.melvitro.command."
									+ mudDevice.getSuperCommand().toUpperCase(Locale.ENGLISH).charAt(0)
									+ (mudDevice.getSuperCommand().toLowerCase(Locale.ENGLISH).substring(1)
											.replaceAll("-", "_").replaceAll(":", "_"));

							Class commandClass = (Class.forName(strClassName));
							Class[] parameterTypes = new Class[] { Device.class, Topology.class };
							Constructor constructor = commandClass.getConstructor(parameterTypes);
							constructor.newInstance(mudDevice, topology);
						}
						if (isLog()) {

							new CommandLogger(null, mstrCmd, true, mudDevice, mudDevice.getMstrQueryString(),
									mstrModeTo);
						}
						setLog(true);
						if (addDo == true) {
							mudDevice.setMode(mudDevice.getTempMode());
							tempModeSaved = false;
						}
					}
				} else if (myFlag || BACKSPACE) {
					allow = false;
					mstrModeTo = mudDevice.getMode();

					// The class is named after strCmdArr[1]. "ipconfig/all" has no class of its
					// own and uses Ipconfig.
					strClassName = "com.melvitro.command." + strCmdArr[1].toUpperCase(Locale.ENGLISH).charAt(0)
							+ (strCmdArr[1].toLowerCase(Locale.ENGLISH).substring(1).replaceAll("-", "_")
									.replaceAll(":", "_"));

					Class commandClass = (Class.forName(strClassName.equals("com.melvitro.command.Ipconfig/all")
							? "com.melvitro.command.Ipconfig" : strClassName));
					Class[] parameterTypes = new Class[] { Device.class, Topology.class };

					Constructor constructor = commandClass.getConstructor(parameterTypes);

					constructor.newInstance(mudDevice, topology);

					// An ACL line with a stored index is logged as "-", the index, then the
					// remaining words, and the index is cleared afterwards; for example
					// {"-","permit","tcp"} with index 10 is logged as {"-","10","permit","tcp"}.
					// Other lines get their port numbers turned back into keywords.
					if (isLog()) {
						boolean aclIndexAppend = false;
						String[] cmdArr = controler.getStrCmdArr(), tempArr = new String[cmdArr.length + 1];
						if (("extnamedacl".equalsIgnoreCase(strMode) || "stdnamedacl".equalsIgnoreCase(strMode)
								|| "nameipv6".equalsIgnoreCase(strMode))
								|| (mstrCmd.indexOf("acc") != -1 && "globalconfig".equalsIgnoreCase(strMode))) {
							if (mudDevice.getIndexAppend() != 0) {
								aclIndexAppend = true;
								tempArr[0] = "-";
								tempArr[1] = String.valueOf(mudDevice.getIndexAppend());

								for (int index = 1; index < cmdArr.length; index++)
									tempArr[index + 1] = cmdArr[index];

							}
						}
						if (aclIndexAppend == false) {

							// log port numbers behind eq/neq with the keyword the user typed
							boolean oprator = false;
							for (int i = 0; i < controler.getStrCmdArr().length; i++) {
								String cmd = controler.getStrCmdArr()[i];

								if (cmd.equalsIgnoreCase("eq") || cmd.equalsIgnoreCase("neq")) {
									oprator = true;
								}

								// Only words from the first eq or neq onward are checked. A number
								// is swapped back only when logACLTelnet names that keyword, so
								// "23" becomes "telnet" only when telnet was typed.
								if (oprator) {
									if (cmd.equals("23")) {
										if (logACLTelnet != null && logACLTelnet.equalsIgnoreCase("telnet")) {
											controler.getStrCmdArr()[i] = "telnet";
										}
									}

									if (cmd.equals("80")) {
										if (logACLTelnet != null && logACLTelnet.equalsIgnoreCase("www")) {
											controler.getStrCmdArr()[i] = "www";
										}
									}

									if (cmd.equals("20")) {
										if (logACLTelnet != null && logACLTelnet.equalsIgnoreCase("ftp-data")) {
											controler.getStrCmdArr()[i] = "ftp-data";
										}
									}
									if (cmd.equals("21")) {
										if (logACLTelnet != null && logACLTelnet.equalsIgnoreCase("ftp")) {
											controler.getStrCmdArr()[i] = "ftp";
										}
									}
									if (cmd.equals("110")) {
										if (logACLTelnet != null && logACLTelnet.equalsIgnoreCase("pop3")) {
											controler.getStrCmdArr()[i] = "pop3";
										}
									}
									if (cmd.equals("22")) {
										if (logACLTelnet != null && logACLTelnet.equalsIgnoreCase("ssh")) {
											controler.getStrCmdArr()[i] = "ssh";
										}
									}
									if (cmd.equals("443")) {
										if (logACLTelnet != null && logACLTelnet.equalsIgnoreCase("https")) {
											controler.getStrCmdArr()[i] = "https";
										}
									}

								}

							}

							// Cleared so the next command's log entry does not reuse it.
							logACLTelnet = null;
							new CommandLogger(controler.getStrCmdArr(), "", false, mudDevice,
									mudDevice.getMstrQueryString(), mstrModeTo);

						} else {
							new CommandLogger(tempArr, "", false, mudDevice, mudDevice.getMstrQueryString(),
									mstrModeTo);
							aclIndexAppend = false;
							mudDevice.setIndexAppend(0);
						}
					}
					setLog(true);
					if (addDo == true) {
						mudDevice.setMode(mudDevice.getTempMode());
						tempModeSaved = false;
					}
				}
			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());

				e.printStackTrace();

				// When running the class failed and the result is a bare "no" followed by the
				// <1-2147483647> placeholder, the No class is run instead.
				try {
					if (strCmdArr != null && strCmdArr.length == 2 && strCmdArr[0].equalsIgnoreCase("no")
							&& strCmdArr[1].equalsIgnoreCase("<1-2147483647>")) {
						allow = false;
						mstrModeTo = mudDevice.getMode();
						strClassName = "com.melvitro.command.No";

						Class commandClass = (Class.forName(strClassName));
						Class[] parameterTypes = new Class[] { Device.class, Topology.class };

						Constructor constructor = commandClass.getConstructor(parameterTypes);

						constructor.newInstance(mudDevice, topology);

						if (isLog()) {

							new CommandLogger(controler.getStrCmdArr(), "", false, mudDevice,
									mudDevice.getMstrQueryString(), mstrModeTo);
						}
						setLog(true);
						if (addDo == true) {
							mudDevice.setMode(mudDevice.getTempMode());
							tempModeSaved = false;
						}

					}
				} catch (Exception ex) {
					LOGGER.error(ex + ex.getMessage());

					ex.printStackTrace();
				}
			}

			// After a run, mode and L2P are reloaded from this controller's own device, since the
			// command may have changed them.
			if (mudDevice != null) {
				if (this.deviceChar == 'r') {

					Device udTmpRtr = topology.getDevice(index, 'r');
					strMode = udTmpRtr.getMode().toLowerCase(Locale.ENGLISH);
					strL2P = udTmpRtr.getMstrL2P().toLowerCase(Locale.ENGLISH);
				} else if (this.deviceChar == 's') {
					Device udTmpSwc = topology.getDevice(index, 's');
					strMode = udTmpSwc.getMode().toLowerCase(Locale.ENGLISH);
				} else if (this.deviceChar == 'p') {
					Device udTmpPc = topology.getDevice(index, 'p');
					strMode = udTmpPc.getMode().toLowerCase(Locale.ENGLISH);
				}
			}

		}
		controler = null;
		// Paused listing: the rest in result is printed with the flag. With nothing left and no
		// command class run (allow still true), prompt falls back to the host prompt.
		if (prompt.equals(" --MORE-- ")) // in case completion of more in the
		// middle
		{
			if (!mudDevice.getSuperCommand().equals("")) {
				createPrompt(topology.mstrPrompt, true);
			} else {

				int pos = 0;
				if (!result.equals("")) {
					createPrompt(result, true);
					// While more output remains, it is printed with SHOW_MORE 1.
					SHOW_MORE = prompt.equals(" --MORE-- ") ? 1 : 20;
				} else if (allow == true) {
					prompt = mudDevice.getHostname() + mudDevice.getPrompt();
				}
			}
		} else {
			// Normal end: the global prompt is drawn with the flag, which sends commandOutput and
			// the prompt, and paging goes back to 20 lines.
			createPrompt(topology.mstrPrompt, true);
			SHOW_MORE = 20;
		}

	}

	/**
	 * Writes the given text to the console, splitting long output with a
	 * --MORE-- break.
	 * 
	 * @param prompt
	 *            text to be displayed
	 */
	public void createPrompt(String prompt, Boolean... args) {

		// A final call that prints the rest of a paused listing.
		boolean restOfListing = args.length > 0 && this.prompt.equals(" --MORE-- ") && prompt != null
				&& prompt.equals(result);

		// Writes prompt to the console and, depending on the Boolean flag and on inSetCommand,
		// either sends it with a prompt or gathers it in commandOutput. Text with more than
		// SHOW_MORE lines is cut into pages. Any messages queued by restrictedCreatePrompt are
		// printed at the end.
		if (mudDevice != null) {
			// The device is told whether the text is a password prompt; restrictedCreatePrompt
			// reads this flag.
			if (prompt.trim().equals("Password:"))
				mudDevice.setCurrentPromptPassword(true);
			else
				mudDevice.setCurrentPromptPassword(false);
		}
		// Each rommon text raises the number after "rommon" in the global prompt, so "rommon3>"
		// gives "rommon4>", and a bare "rommon" gives "rommon1>". This is skipped while
		// topology.isReset() is true.
		if (prompt != null && prompt.contains("rommon") && !topology.isReset()) {
			String temp = topology.mstrPrompt;
			temp = temp.substring(6).replace(">", "");
			int i;
			int c = temp.length();
			if (c > 0) {
				i = Integer.parseInt(temp);
				i++;
				prompt = "rommon" + i + ">";
			} else {
				prompt = "rommon1>";
			}

			topology.mstrPrompt = prompt;

		}
		// Interface names and some vlan phrases get their display case, so "serial0/0" becomes
		// "Serial0/0". The next two lines put a few serial phrases back in lower case.
		prompt = prompt.replaceAll("fastEthernet", "FastEthernet").replaceAll("ethernet", "Ethernet")
				.replaceAll("serial", "Serial").replaceAll("gigabitEthernet", "GigabitEthernet")
				.replaceAll("loopback", "Loopback").replaceAll("etherChannel", "EtherChannel")
				.replaceAll("config-Vlan", "config-vlan").replaceAll(". Creating Vlan", ". Creating vlan")
				.replaceAll("access Vlan", "access vlan").replaceAll("voice Vlan", "voice vlan");

		prompt = prompt.replaceAll("Serial restart-delay 0", "serial restart-delay 0");
		prompt = prompt.replaceAll("-Serial", "-serial");

		// Text is written only while both flgCreate and sendCmdOutput are true; otherwise only the
		// queued messages at the end are handled.
		if (isFlgCreate() && sendCmdOutput) {
			Character ch = new Character('\n');
			boolean setMore = false;
			StringBuffer buffered = new StringBuffer();
			buffered.append(prompt);
			StringBuffer collected = new StringBuffer();
			int start = 0, end = 0;
			int nConst = SHOW_MORE;

			StringBuffer tempBuff = new StringBuffer(buffered.toString());
			Boolean showPrompt = false;
			int i;
			// Removes up to nConst lines from a copy to see what would follow a full page. i ends
			// below nConst only when the copy became empty first.
			for (i = 0; i != nConst; i++) {
				end = tempBuff.toString().indexOf(ch);
				tempBuff = tempBuff.delete(start, end + 1);
				if (tempBuff.toString().equals(""))
					break;
			}

			// A page break happens only when more than two lines would remain, so with SHOW_MORE
			// 20, text of up to 22 lines is printed whole.
			if (tempBuff.toString().indexOf(ch) + 5 <= tempBuff.length()) {
				showPrompt = true;
			}

			if (tempBuff.toString().split("\n") == null || tempBuff.toString().split("\n").length <= 2) {
				showPrompt = false;
			}
			// Text with exactly nConst non-empty lines is printed whole, with breakMore set and
			// result cleared.
			StringTokenizer token = new StringTokenizer(buffered.toString(), "\n");
			if (token.countTokens() == nConst) {
				breakMore = true;
				buffered = buffered.delete(0, buffered.length());
				result = buffered.toString();

			}

			// The cases below print everything at once: no useful break, a reload message,
			// preconfiguration, empty text, at most nConst non-empty lines, text that ran out
			// before a full page, or a pending super command.
			if (!showPrompt || prompt.contains("Reload Command.") || topology.isBlPreeConfig()
					|| buffered.toString().equals("") || token.countTokens() <= nConst || i != nConst
					|| (mudDevice != null && !mudDevice.getSuperCommand().equals(""))) { // all string should display on
				// console
				collected.append(prompt);
				buffered = buffered.delete(0, buffered.length());
				result = buffered.toString();
			} else {

				// Paging: nConst lines move into collected, the rest stays in result, and the
				// marker is added.
				for (i = 0; i < nConst; i++) {

					end = buffered.toString().indexOf(ch);

					collected.append(buffered.substring(start, end + 1));

					buffered = buffered.delete(start, end + 1);

				}
				collected.append(" --MORE-- ");
				setMore = true;
				result = buffered.toString();
			}

			int anPos = 0;

			// First page or plain output: a newline and the text are added at the end, and morePos
			// records where the text starts. PCs put the device name before the transcript entry.
			if (!this.prompt.equals(" --MORE-- ")) {
				anPos = pdDeviceTextArea.getDocument().getLength();
				pdDeviceTextArea.insert("\n", anPos);
				morePos = pdDeviceTextArea.getDocument().getLength();
				anPos = morePos;

				pdDeviceTextArea.insert(collected.toString(), anPos);
				if (getUngradedCommands() != null) {
					if (mudDevice instanceof Pc) {
						Pc pc = (Pc) mudDevice;

						getUngradedCommands().append("\n" + pc.getMstrDeviceName() + "-" + prompt);
					} else {
						getUngradedCommands().append("\n" + prompt);
					}
				}
			} else {
				// Next page of a listing: unless the topology is preconfiguring, the text replaces
				// the marker when it is within the last 10 characters, or is appended otherwise. A
				// bad range falls back to replacing from morePos.
				if (!topology.isBlPreeConfig()) {
					if (pdDeviceTextArea.getDocument().getLength() >= 10 && pdDeviceTextArea.getText().substring(pdDeviceTextArea.getDocument().getLength() - 10,
									pdDeviceTextArea.getDocument().getLength()).contains("--MORE--")) {
						anPos = morePos - 10;
					} else {
						anPos = pdDeviceTextArea.getDocument().getLength();
					}
					try {
						String s = pdDeviceTextArea.getText();
						pdDeviceTextArea.replaceRange(collected.toString(), anPos,
								pdDeviceTextArea.getDocument().getLength());
					} catch (IllegalArgumentException ex) {
						LOGGER.error(ex + ex.getMessage());
						anPos = morePos - 9;
						pdDeviceTextArea.replaceRange(collected.toString(), morePos,
								pdDeviceTextArea.getDocument().getLength());
					}
				}
			}
			// Caret, mnPriPos and morePos all move to the end of the text.
			pdDeviceTextArea.setCaretPosition(pdDeviceTextArea.getDocument().getLength());
			mnPriPos = pdDeviceTextArea.getCaretPosition();

			morePos = mnPriPos;

			// A new page break sets SHOW_MORE to 1 and sets dontCallCreate, which commamdHelp
			// checks; setCommand resets both.
			if (setMore) {
				this.prompt = " --MORE-- ";
				SHOW_MORE = 1;
				dontCallCreate = true;

			} else {
				this.prompt = "";
			}

			// With the Boolean flag, the gathered output is sent. For PCs, everything up to and
			// including the first "C:\>" line is dropped; the map holds cmdOut and prompt, and the
			// prompt is the marker while paging.
			if (args.length > 0) {

				// strip the "C:\>" output of a PC device
				if (deviceChar == 'p')
				{
					if (commandOutput.indexOf("C:\\>\n") != -1)
						commandOutput = commandOutput.substring(commandOutput.indexOf("C:\\>\n") + 5);
				}

				commandOutput += collected.toString();
				// When that rest fits on the page, the listing ends at the host prompt.
				if (restOfListing && !setMore) {
					commandOutput += "\n";
					createPrompt(topology.mstrPrompt, true);
					return;
				}
				Map obj = new LinkedHashMap();
				obj.put("cmdOut", commandOutput);
				if (collected.toString().indexOf(" --MORE-- ") != -1) {
					prompt = this.prompt;
				}
				obj.put("prompt", prompt);
				engineIOcontroller.sendOutput(obj);
				// commandOutput is emptied after sending, and prevPrompt keeps the prompt that was
				// sent.
				commandOutput = "";
				prevPrompt = prompt;
			} else if (inSetCommand) {
				if (collected.toString().indexOf(" --MORE-- ") != -1) {
					collected.replace(collected.toString().indexOf(" --MORE-- "), collected.length(), "");
					commandOutput += collected.toString();
				} else {
					commandOutput += (collected.toString() + "\n");
				}
			} else if (args.length == 0) {
				commandOutput = "";
				commandOutput += (collected.toString() + "\n");

			}

		}
		if (mudDevice != null && mudDevice.isInReload() && mudDevice.getSuperCommand() == "reload") {

			engineIOcontroller.resetRestrictedOutput();

		}
		// Messages queued in restrictBuffer are written now as ordinary output. The field gets a
		// new empty buffer first, so the nested call finds nothing queued.
		try {
			if (restrictBuffer != null && !restrictBuffer.toString().trim().equals("")) {
				String strBfr = restrictBuffer.toString().trim();
				restrictBuffer = new StringBuffer();
				createPrompt(strBfr);
			}
		} catch (Exception e) {
			LOGGER.error("Error occurred in createprompt " + e + e.getMessage());
		}

	}

	/**
	 * This method creates the prompt to be displayed in case som display comes
	 * like %LINK 0/m *Up or Down*etc. this is to be displayed into the console
	 * window but anytime
	 * 
	 * @param prompt
	 *            contains string to be displayed
	 */
	public void restrictedCreatePrompt(String prompt) {
		// Queues an asynchronous console message in restrictBuffer. When no paged output is
		// waiting, it shows the queue with a fresh prompt and sends it to the engine as restricted
		// output; otherwise createPrompt prints the queue at its end.
		try {
			// A router in a telnet session without terminal monitoring gets an empty text, so only
			// the syslog handling below takes place.
			if (mudDevice != null && mudDevice instanceof Router) {
				Router activeRouter = (Router) mudDevice;
				if (activeRouter.isBlTelnet() && !activeRouter.isMblTermMon()) {
					prompt = "";
				}
			}
			synchronized (restrictBuffer) {
				if (mudDevice != null) {
					// While isInReload is true, nothing is queued and the engine's restricted
					// output is reset.
					if (mudDevice == null || mudDevice.isInReload() || mudDevice.getSuperCommand() == "reload") {
						engineIOcontroller.resetRestrictedOutput();
						return;
					}
				}

				// Same display-case fixes as in createPrompt, plus "vlan" becomes "Vlan".
				prompt = prompt.replaceAll("fastEthernet", "FastEthernet").replaceAll("ethernet", "Ethernet")
						.replaceAll("serial", "Serial").replaceAll("gigabitEthernet", "GigabitEthernet")
						.replaceAll("loopback", "Loopback").replaceAll("vlan", "Vlan")
						.replaceAll("etherChannel", "EtherChannel").replaceAll("config-Vlan", "config-vlan");
				// Messages pile up in restrictBuffer, each after a newline, until they can be
				// shown.
				restrictBuffer.append("\n");
				restrictBuffer.append(prompt);
				// On routers each message counts toward the console total. With logging enabled,
				// it also counts toward the overall total, and with a non-zero buffer size
				// everything queued so far is added to the log.
				if (mudDevice instanceof Router) {
					LoggingVO sysLog = ((Router) mudDevice).getSysLogInfo();
					if (sysLog.isEnabled()) {
						if (sysLog.getBufferSize() != 0)
							sysLog.addLog(restrictBuffer.toString());

						sysLog.incrementTotalMessageCount();
					}
					sysLog.incrementConsoleMessageCount();
				}

				// On the desktop version, once a command has run, help output stays off until the
				// next setCommand or help call sets sendCmdOutput again, since the host prompt is
				// redrawn below. During a copy, setup, config message or password prompt it is not,
				// so the command's own closing prompt still goes out.
				if (!CommonConstants.isWebVersion && mudDevice != null && sendCmdOutput
						&& mudDevice.isCommandExecuted() && !mudDevice.isInCopy() && !mudDevice.isBlConfMsg()
						&& !mudDevice.isInSetup() && !mudDevice.isCurrentPromptPassword())
					sendCmdOutput = false;

				// The queue is shown now when no paged output is waiting (result empty) or a
				// listing is paused, debug output is on and the message is not empty; otherwise it
				// stays queued.
				if ((result.equals("") || this.prompt.equals(" --MORE-- ")) && showDebug && !prompt.equals("")) {
					int anPos = pdDeviceTextArea.getDocument().getLength();
					pdDeviceTextArea.insert("\n", anPos);
					morePos = pdDeviceTextArea.getDocument().getLength();

					pdDeviceTextArea.insert(restrictBuffer.toString().trim(), morePos);
					restrictBuffer.delete(0, restrictBuffer.length());

					anPos = pdDeviceTextArea.getDocument().getLength();

					mnPriPos = pdDeviceTextArea.getCaretPosition();
					// After the messages, the console gets the global prompt during reload or
					// reset, the marker while paused, or the host prompt once a command has run
					// outside copy, setup, config messages and password prompts.
					if (mudDevice != null
							&& (mudDevice.getSuperCommand().equals("reload") || mudDevice.getSuperCommand().equals("reset"))) {

						pdDeviceTextArea.insert("\n" + topology.mstrPrompt, anPos);
					} else if (mudDevice != null && !mudDevice.isInCopy()
							&& (mudDevice.isBlConfMsg() == false && !mudDevice.isInSetup())
							&& mudDevice.isCurrentPromptPassword() == false && mudDevice.isCommandExecuted()) {
						if (this.prompt.equals(" --MORE-- ")) {
							pdDeviceTextArea.insert("\n --MORE-- ", anPos);
						} else {
							pdDeviceTextArea.insert("\n" + mudDevice.getHostname() + mudDevice.getPrompt(), anPos);
						}
					}
					anPos = pdDeviceTextArea.getDocument().getLength();
					pdDeviceTextArea.setCaretPosition(anPos);
					mnPriPos = pdDeviceTextArea.getCaretPosition();
					// The message reaches the engine only during setup, or when the global prompt
					// belongs to this device. "device" is the type letter plus index, e.g. "r0".
					// The command's text printed before it goes with it, as on the console, since
					// the command's own closing prompt is no longer sent.
					if (mudDevice != null && (mudDevice.isInSetup() || topology.mstrPrompt
							.equals(mudDevice.getHostname() + mudDevice.getPrompt()))) {

						// The prompt sent is the global prompt after reload or reset, the host
						// prompt when the device is ready for a command as above, and empty
						// otherwise.
						Map obj = new LinkedHashMap();
						obj.put("promptType", "restricted");
						obj.put("output", commandOutput + prompt + "\n");
						commandOutput = "";
						if (mudDevice.getCommand().equals("reload") || mudDevice.getCommand().equals("reset")) {
							obj.put("prompt", topology.mstrPrompt);
						} else {
							if (mudDevice != null && (mudDevice.isCommandExecuted() && !mudDevice.isBlConfMsg()
									&& !mudDevice.isInCopy() && !mudDevice.isInSetup()
									&& !mudDevice.isCurrentPromptPassword())) {
								obj.put("prompt", mudDevice.getHostname() + mudDevice.getPrompt());
							} else {
								obj.put("prompt", "");
							}
						}
						obj.put("device", String.valueOf(deviceChar) + index);
						engineIOcontroller.setRestrictedOutput(obj);
					}
				}

			}
		} catch (Exception e) {
			// Errors are logged and also passed to the engine through sendError.
			e.printStackTrace();
			LOGGER.error("Some error occurred in createprompt" + e + e.getMessage());
			engineIOcontroller.sendError(e.getMessage(), "");
		}
	}

	/**
	 * Splits a command into its words. Unless the command starts with "no",
	 * a "-" is put in front as first word.
	 * 
	 * @param command
	 */
	public static String[] setMyCommand(String command) {
		// For example, "show ip route" gives {"-","show","ip","route"}, "no shutdown" gives
		// {"no","shutdown"}, and an empty command gives {"-"}.
		String[] tmpCommand = null;
		// A word that only begins with "no", such as "normal", also takes the split without "-". A
		// null command gives null.
		if (command != null && command.trim().toLowerCase(Locale.ENGLISH).indexOf("no") == 0) {

			tmpCommand = command.trim().split("\\s+");

		} else if (command != null) {
			tmpCommand = ("- " + command.trim()).split("\\s+");
		}
		return tmpCommand;
	}

	/**
	 * Runs a command given as text rather than typed, optionally as "mode#command"; without a
	 * mode, the mode is looked up from the XML command data. The device is moved to that mode, the
	 * command is validated, and when it has more than one word its class is run. Lines starting
	 * with "% Login", "%LINK" or "%%LINEPROTO" are not validated or run.
	 */
	public void execute(String command, boolean bFlag) {
		String mstrMode = "";
		String mstrCommand = "";
		ReadLoadXml mudReadLoadXml = new ReadLoadXml();
		ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());
		// enable and setup also set strMode, to usermode and privmode.
		if (command.equalsIgnoreCase("enable"))
			strMode = "usermode";
		else if (command.equalsIgnoreCase("setup"))
			strMode = "privmode";
		// For example, "globalconfig#hostname R1" gives mode globalconfig and command "hostname
		// R1".
		String[] mstrArrCommand = command.split("#");
		if (mstrArrCommand.length > 1) {
			mstrMode = mstrArrCommand[0];
			mstrCommand = (mstrArrCommand[1]);
		} else {
			mstrCommand = command;
		}
		CliControler controler = new CliControler(strL2P);
		String[] strCmdArr = null;

		try {
			if (mudDevice == null) {
				mudDevice = topology.getDevice(index, deviceChar);
			}
			if ((!mstrCommand.startsWith("% Login") && !mstrCommand.startsWith("%LINK")
					&& !mstrCommand.startsWith("%%LINEPROTO"))) {
				if (addDo) {
					if (!mudDevice.getMode().equalsIgnoreCase("usermode")) {
						if (tempModeSaved == false) {
							mudDevice.setTempMode(mudDevice.getMode());
							tempModeSaved = true;
						}
						mudDevice.setMode("privmode");
					}
					strCmdArr = controler.validate(mstrCommand, "privmode", deviceChar, topology, mudDevice);

				} else {
					LOGGER.debug("CLIController.java>execute()>deviceChar>" + deviceChar);
					if (mstrMode.equals("")) {
						String cmdList[] = mudReadLoadXml.validate(mstrCommand, deviceChar, topology);
						mstrMode = mudReadFromXmlDAO.getModeAt(cmdList, deviceChar);
					}
					strCmdArr = controler.validate(mstrCommand, mstrMode, deviceChar, topology, mudDevice);
					// A router in console_lineinterface mode keeps its mode for commands without
					// "secret" when the lab sequence is "401". In every other case the device
					// takes the new mode.
					if (mudDevice instanceof Router)
						if (mudDevice.getMode().equals("console_lineinterface") && !mstrCommand.contains("secret")
								&& topology.getLabSequence().equals("401"))
							;
						else
							mudDevice.setMode(mstrMode);
					else
						mudDevice.setMode(mstrMode);
				}

				mudDevice.setMstrQueryString(strCmdArr);
			}

		} catch (ClassNotFoundException e) {
			LOGGER.error(e + e.getMessage());

			e.printStackTrace();
		}
		LOGGER.debug("CLIController.java>>" + controler.isAmbigous() + "<><>" + controler.isInvalid() + "<><>"
				+ controler.isComplete() + "<><>" + (strCmdArr != null ? strCmdArr.length : 0));
		if (strCmdArr != null && strCmdArr.length > 1) {
			// Lines starting with Topology or %LINEPROTO, or ending in "down", are stored as the
			// raw command; other lines are stored as the validated words.
			if (!mstrCommand.startsWith("Topology") && !mstrCommand.startsWith("% Login")
					&& !mstrCommand.startsWith("%LINK") && !mstrCommand.startsWith("%LINEPROTO")
					&& !mstrCommand.endsWith("down")) {
				LOGGER.debug("CLIController.java>execute()>inn1111>");
				mudDevice.setCommand(controler.getStrCmdArr());
			} else {
				LOGGER.debug("CLIController.java>execute()>innn2222>");
				mudDevice.setCommand(mstrCommand);
			}

			try {
				// When the device's flgFrCpyCmmnd is set, the command becomes "startup-config" and
				// the pending super command runs. copy#running and copy#startup are first turned
				// into the copy super command, with running-config or startup-config as its
				// command.
				if (mudDevice.flgFrCpyCmmnd) {
					LOGGER.debug("\n\n\n\n ********************** *********************** ************ ********** *");
					mstrCommand = "startup-config";
					mudDevice.setCommand(mstrCommand);
					LOGGER.debug(
							"\n\n\n\n Java File CLIController mstrCommand before logic manipulation :: "
									+ " Inside the startip-config block :: "
									+ mudDevice.flgFrCpyCmmnd);
					LOGGER.debug("\n Java File CLIController ::  Inside the startip-config block :: mstrCommand :: "
							+ mstrCommand);
					String[] mstrClass = mudDevice.getSuperCommand().split(" ");
					LOGGER.debug("\n CLIController.java>>mstrClass>>" + mstrClass[0]);

					LOGGER.debug(
							"CLIController.java>mudDevice.getSuperCommand()>>>" + mudDevice.getSuperCommand());

					if (mudDevice.getSuperCommand().startsWith("copy#running")) {
						String mstrComm[] = mudDevice.getSuperCommand().split("#");
						LOGGER.debug("CLIController.java>mudDevice.getSuperCommand()>inn>>" + mstrComm[0]);
						mudDevice.setSuperCommand("copy");
						mudDevice.setCommand("running-config");

					} else if (mudDevice.getSuperCommand().startsWith("copy#startup")) {
						String mstrComm[] = mudDevice.getSuperCommand().split("#");
						LOGGER.debug("CLIController.java>mudDevice.getSuperCommand()>inn>>" + mstrComm[0]);
						mudDevice.setSuperCommand("copy");
						mudDevice.setCommand("startup-config");

					}
					String strClassName = "com.melvitro.command."
							+ mudDevice.getSuperCommand().toUpperCase(Locale.ENGLISH).charAt(0)
							+ (mudDevice.getSuperCommand().toLowerCase(Locale.ENGLISH).substring(1)
									.replaceAll("-", "_").replaceAll(":", "_"));

					Class commandClass = (Class.forName(strClassName));
					Class[] parameterTypes = new Class[] { Device.class, Topology.class };

					Constructor constructor = commandClass.getConstructor(parameterTypes);

					constructor.newInstance(mudDevice, topology);
					LOGGER.debug("\n command exceuted in startip-config  block");

				} else {
					LOGGER.debug("CLIController.java::Inside the normal block::" + mudDevice.flgFrCpyCmmnd);
					LOGGER.debug("CLIController.java::Inside the normal block::mstrCommand:1:" + mstrCommand);
					// Otherwise the class is named after strCmdArr[1], or after strCmdArr[2] when
					// [1] starts with "-" or "no". Unlike setCommand, ':' is not replaced here.
					if (!strCmdArr[1].startsWith("-") && !strCmdArr[1].startsWith("no")) {
						LOGGER.debug("CLIController.java::Inside the normal block::mstrCommand:5:" + mstrCommand);
						String strClassName = "com.melvitro.command."
								+ strCmdArr[1].toUpperCase(Locale.ENGLISH).charAt(0)
								+ (strCmdArr[1].toLowerCase(Locale.ENGLISH).substring(1).replaceAll("-", "_"));

						Class commandClass = (Class.forName(strClassName));
						Class[] parameterTypes = new Class[] { Device.class, Topology.class };

						Constructor constructor = commandClass.getConstructor(parameterTypes);

						constructor.newInstance(mudDevice, topology);
					} else {
						LOGGER.debug("CLIController.java::Inside the normal block::mstrCommand:4:" + mstrCommand);

						String strClassName = "com.melvitro.command."
								+ strCmdArr[2].toUpperCase(Locale.ENGLISH).charAt(0)
								+ (strCmdArr[2].toLowerCase(Locale.ENGLISH).substring(1).replaceAll("-", "_"));

						Class commandClass = (Class.forName(strClassName));
						Class[] parameterTypes = new Class[] { Device.class, Topology.class };

						Constructor constructor = commandClass.getConstructor(parameterTypes);

						constructor.newInstance(mudDevice, topology);
					}
					// bFlag empties the global prompt after the run.
					if (bFlag) {
						topology.mstrPrompt = "";
					}
					LOGGER.debug("CLIController.java::command exceuted in normal block>" + mudDevice.getHostname());
				}

			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());

				e.printStackTrace();
			}

		} else if ((!mstrCommand.startsWith("Topology") && !mstrCommand.startsWith("% Login")
				&& !mstrCommand.startsWith("%LINK") && !mstrCommand.startsWith("%LINEPROTO")
				&& !mstrCommand.endsWith("up") && !mstrCommand.endsWith("down") && controler.isAmbigous())) {
			// Ambiguous, invalid and incomplete results print a message unless the line is a
			// status text or ends in "up" or "down".
			createPrompt("\n%Command Ambiguous%");

		} else if ((!mstrCommand.startsWith("Topology") && !mstrCommand.startsWith("% Login")
				&& !mstrCommand.startsWith("%LINK") && !mstrCommand.startsWith("%LINEPROTO")
				&& !mstrCommand.endsWith("up") && !mstrCommand.endsWith("down") && controler.isInvalid())) {
			createPrompt("\n%Command Invalid%");
		} else if (!mstrCommand.startsWith("Topology") && !mstrCommand.startsWith("% Login")
				&& !mstrCommand.startsWith("%LINK") && !mstrCommand.startsWith("%LINEPROTO") && !mstrCommand.endsWith("up")
				&& !mstrCommand.endsWith("down") && strCmdArr.length > 1 && !(controler.isComplete())) {
			createPrompt("\n%Command Incomplete%");
		}
		controler = null;

	}

	/**
	 * @return the BACKSPACE
	 */

	public boolean isBACKSPACE() {
		return BACKSPACE;
	}

	/**
	 * @param backspace
	 *            the BACKSPACE to set
	 */

	public void setBACKSPACE(boolean backspace) {
		BACKSPACE = backspace;
	}

	/**
	 * Retrun password
	 * 
	 * @return the pass
	 */

	public String getPass() {
		return pass;
	}

	/**
	 * Set password
	 * 
	 * @param pass
	 *            the pass to set
	 */
	public void setPass(String pass) {
		this.pass = pass;
	}

	/**
	 * Puts '^' under the first occurrence of wrongInput. For example, with prompt "R1#" (3
	 * characters) and "show ip rout x", "x" is at index 13, which gives 16 spaces before the '^',
	 * plus the offset from findBlankBeforeCommand.
	 */
	public void showErrorOnScreen(String wrongInput) {
		int charCount = mstrCmd.indexOf(wrongInput);
		charCount = charCount + topology.mstrPrompt.length();
		String blank = "";
		int nBlnkBefComm = findBlankBeforeCommand();
		for (int i = 0; i < charCount + nBlnkBefComm; i++) {
			blank += " ";
		}
		blank += "^";
		createPrompt(blank);
		createPrompt("% Invalid input detected at '^' marker.");

	}

	/**
	 * For Extended ACL
	 *
	 */
	public void showErrorOnScreenACL(String wrongInput, String matcherStr) {
		// Marks wrongInput within matcherStr, three columns further right; the prompt length is
		// not counted.
		int charCount = matcherStr.indexOf(wrongInput);
		charCount = charCount + 3;

		String blank = "";
		for (int i = 0; i < charCount; i++) {
			blank += " ";
		}
		blank += "^";
		createPrompt(blank);
		createPrompt("% Invalid input detected at '^' marker.");

	}

	/**
	 * Marks the last occurrence of wrongInput, or the first when the typed line starts with "a";
	 * anposition moves the marker further right.
	 */
	public void showErrorOnScreenForWrongCommand(String wrongInput, int anposition) {
		int charCount = 0;

		if (mstrCmdForDo.startsWith("a"))
			charCount = mstrCmdForDo.indexOf(wrongInput);
		else
			charCount = (mstrCmdForDo.lastIndexOf(wrongInput));

		charCount = charCount + topology.mstrPrompt.length();

		String blank = "";
		int nBlnkBefComm = findBlankBeforeCommand();
		for (int i = 0; i < charCount + anposition + nBlnkBefComm; i++) {
			blank += " ";
		}
		blank += "^";
		createPrompt(blank);
		createPrompt("% Invalid input detected at '^' marker.");

	}

	/**
	 * According position of invalid mstrCmd replace the same place by this
	 * method.
	 * 
	 * @param wrongInput
	 * @param anposition
	 * @param anRange
	 */
	public void showErrorOnScreenForWrongCommand(String wrongInput, int anposition, int anRange) {
		int charCount = 0;
		if (mudDevice instanceof Router) {

			if ((strMode.equals("usermode") || strMode.equals("privmode"))
					&& mstrCmdForDo.split(" ")[0].equalsIgnoreCase(wrongInput)) {

				Pattern pattern = Pattern.compile(".*[^0-9].*");
				Matcher matcher = pattern.matcher(wrongInput);

				boolean flg = matcher.matches();
				Pattern pattern2 = Pattern.compile(".[A-za-z].*");
				matcher = pattern2.matcher(wrongInput);
				boolean flg2 = matcher.matches();

				Router activeRotuer = (Router) mudDevice;
				if (activeRotuer.isIpDomainLookup()) {
					if ((activeRotuer.getName_server() != null) && !(activeRotuer.getName_server().equals(""))) {
						createPrompt("Translating \"" + wrongInput + "\" ...domain server ("
								+ activeRotuer.getName_server() + ")\n");
						createPrompt("% Unknown command or computer name, or unable to find computer address");
						return;
					} else {
						createPrompt("Translating \"" + wrongInput + "\" ...domain server (255.255.255.255)\n");
						createPrompt("% Unknown command or computer name, or unable to find computer address");
						return;
					}

				} else {

					createPrompt("Translating \"" + wrongInput + "\"\n");
					createPrompt("% Bad Ip address or host name");
					createPrompt("% Unknown command or computer name, or unable to find computer address");
					return;
				}
			}
		} else if (mudDevice instanceof Switch) {

			if ((strMode.equals("usermode") || strMode.equals("privmode"))
					&& mstrCmdForDo.split(" ")[0].equalsIgnoreCase(wrongInput)) {
				if (mstrCmdForDo.split(" ")[0].equalsIgnoreCase(wrongInput)) {
					Switch activeSwitch = (Switch) mudDevice;
					if (activeSwitch.isIpSwitchDomainLookup()) {
						createPrompt("Translating \"" + wrongInput + "\" ...domain server (255.255.255.255)\n");
						createPrompt("% Unknown command or computer name, or unable to find computer address");
						return;
					} else {
						createPrompt("Translating \"" + wrongInput + "\"\n");
						createPrompt("% Unknown command or computer name, or unable to find computer address");
						return;
					}
				}

			}
		}

		// On a switch outside privmode, a two-word line containing vlan but not interface or trunk
		// is reported as an unknown host in usermode, and with the VLAN range message in other
		// modes.
		if (mudDevice instanceof Switch && !strMode.equals("privmode")) {
			if (mstrCmd.split("\\s").length == 2 && mstrCmd.indexOf("vlan") != -1 && mstrCmd.indexOf("interface") == -1
					&& mstrCmd.indexOf("trunk") == -1) {
				if (strMode.equals("usermode")) {
					createPrompt("Translating \"vlan\"");
					createPrompt("% Unknown command or computer name, or unable to find computer address");
					return;

				} else {
					createPrompt("Command rejected: Bad VLAN list - character #5 " + "(EOL) delimits a VLAN");
					createPrompt("number (" + wrongInput + ") out of the range 1..4094.");
					return;

				}
			}
		}
		// Marker column: the index of wrongInput in the typed line, plus anRange unless the line
		// starts with "a", plus the prompt length, anposition and the leading-blank offset.
		if (mstrCmdForDo.startsWith("a"))
			charCount = mstrCmdForDo.indexOf(wrongInput);
		else
			charCount = mstrCmdForDo.indexOf(wrongInput) + anRange;

		int nBlnkBefComm = findBlankBeforeCommand();

		charCount = charCount + topology.mstrPrompt.length();

		String blank = "";
		for (int i = 0; i < charCount + anposition + nBlnkBefComm; i++) {
			blank += " ";
		}

		blank += "^";
		createPrompt(blank);
		createPrompt("% Invalid input detected at '^' marker.");

	}

	/**
	 * Marks the invalid hour, minute or second of a clock time like 21:21:21
	 * 
	 * @param wrongInput
	 * @param anposition
	 * @param anRange
	 */
	public void showErrorOnScreenForWrongClockCommand(String wrongInput, int anposition, int anRange) {
		// For a time such as 10:75:00, the first field out of range (hours 0..23, minutes and
		// seconds 0..59) is marked, one column after its first occurrence in the typed line. When
		// a field is not numeric, the whole input is marked.
		int charCount = 0;

		String[] hhMmSs = null;
		String wrngIndx = wrongInput;
		if (wrongInput.contains(":")) {
			hhMmSs = wrongInput.split(":");
			try {
				if (!(Integer.parseInt(hhMmSs[0]) < 24) || !(Integer.parseInt(hhMmSs[0]) > -1))
					wrngIndx = hhMmSs[0];
				else if (!(Integer.parseInt(hhMmSs[1]) < 60) || !(Integer.parseInt(hhMmSs[1]) > -1))
					wrngIndx = hhMmSs[1];
				else if (!(Integer.parseInt(hhMmSs[2]) < 60) || !(Integer.parseInt(hhMmSs[2]) > -1))
					wrngIndx = hhMmSs[2];
			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());
			}
		}
		charCount = mstrCmdForDo.indexOf(wrngIndx) + 1;
		int nBlnkBefComm = findBlankBeforeCommand();
		charCount = charCount + topology.mstrPrompt.length();

		String blank = "";
		for (int i = 0; i < charCount + anposition + nBlnkBefComm; i++) {
			blank += " ";
		}
		blank += "^";
		createPrompt(blank);
		createPrompt("% Invalid input detected at '^' marker.");

	}

	/**
	 * Returns the word following a WORD placeholder, or the last word when an
	 * IPv6 address placeholder is present.
	 * 
	 * @param astrArr
	 */
	public String findWrongWord(String[] astrArr) {
		// Returns the word after the first "WORD" entry, or the last word when an X:X:X:X::X entry
		// exists. With neither, it returns astrArr[1], so {"-","x"} gives "x"; a one-element
		// array, or WORD as the last entry, throws ArrayIndexOutOfBoundsException.
		int nPosition = 0;
		for (int i = 0; i < astrArr.length; i++) {
			if (astrArr[i].equalsIgnoreCase("WORD")) {
				nPosition = i;
				break;
			}
		}
		for (int i = 0; i < astrArr.length; i++) {
			if (astrArr[i].equalsIgnoreCase("X:X:X:X::X")) {
				nPosition = astrArr.length - 2;
				break;
			}
		}
		return astrArr[nPosition + 1];
	}

	/**
	 * According position of invalid mstrCmd replace the same place by this
	 * method.
	 * 
	 * @param wrongInput
	 */
	public void showErrorOnScreenForWrongWord(String wrongInput) {
		// Marks the last occurrence of the word, with no range offset.
		int charCount = (mstrCmd.lastIndexOf(wrongInput));
		charCount = charCount + topology.mstrPrompt.length();
		String blank = "";
		int nBlnkBefComm = findBlankBeforeCommand();
		for (int i = 0; i < charCount + nBlnkBefComm; i++) {
			blank += " ";
		}
		blank += "^";
		createPrompt(blank);
		createPrompt("% Invalid input detected at '^' marker.");

	}

	/**
	 * Reports an invalid IP address or subnet mask.
	 *
	 * @param wrongInput
	 * @param aWrongMask
	 */
	public void showErrorOnScreenForIpAdd(String wrongInput, boolean aWrongMask) {
		// Switches and PCs get a plain "Invalid Subnet-Mask" or "Invalid IP Address" line on their
		// own console. Routers get a marker whose column is the start of the address plus the
		// length of the octets up to Validate.wrongPositionIpaddress, with that octet cut at its
		// first non-digit, minus 2.
		int charCount = 0;
		Switch activeSwitch = null;
		Pc activePc = null;
		if (mudDevice instanceof Switch) {
			activeSwitch = (Switch) mudDevice;
			if (aWrongMask)
				activeSwitch.getCliDesign().createPrompt("Invalid Subnet-Mask " + wrongInput);
			else
				activeSwitch.getCliDesign().createPrompt("Invalid IP Address " + wrongInput);

		} else if (mudDevice instanceof Pc) {

			activePc = (Pc) mudDevice;
			if (aWrongMask)
				activePc.getCliDesign().createPrompt("Invalid Subnet-Mask " + wrongInput);
			else
				activePc.getCliDesign().createPrompt("Invalid IP Address " + wrongInput);
		} else {
			charCount = mstrCmd.indexOf(wrongInput);
			charCount = charCount + topology.mstrPrompt.length();
			String[] strArr = wrongInput.split("\\.");

			// A trailing dot stays on the last octet, so "10.1.2." gives {"10","1","2."}.
			if (wrongInput.charAt(wrongInput.length() - 1) == '.') {
				strArr = appendDot(strArr, ".");
			} else if (wrongInput.charAt(0) == '.') {
				strArr = dotAppendInBegin(strArr, ".");
			}

			StringBuffer strBuffer = new StringBuffer();
			boolean bCheck = false;
			int j = 0;
			// For example, with wrongPositionIpaddress 2 and "10.1.3a.1", the buffer becomes
			// "10.1.3a." (8 characters). The marker then sits 6 columns into the address, under
			// the 'a'.
			for (int i = 0; i <= Validate.wrongPositionIpaddress; i++) {
				if (i == Validate.wrongPositionIpaddress) {
					try {
						for (j = 0; j < strArr[Validate.wrongPositionIpaddress].length(); j++) {
							if (j == 3)
								break;
							Integer.parseInt(new StringBuilder().append(strArr[Validate.wrongPositionIpaddress].charAt(j)).toString());
						}
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());
						bCheck = true;
					}
					if (bCheck) {
						strBuffer.append(strArr[i].substring(0, j + 1) + ".");
						break;
					} else {
						strBuffer.append(strArr[i].substring(0, 3) + ".");
						continue;
					}

				}
				strBuffer.append(strArr[i] + ".");
			}
			charCount = charCount + strBuffer.toString().trim().length() - 2;
			String blank = "";
			int nBlnkBefComm = findBlankBeforeCommand();
			for (int i = 0; i < charCount + nBlnkBefComm; i++) {
				blank += " ";
			}
			blank += "^";
			createPrompt(blank);
			createPrompt("% Invalid input detected at '^' marker.");

		}
	}

	// Appending a value at the last position.
	public static String[] appendDot(String[] theArray, String newValue) {
		// Returns a copy of the same length, with newValue added to the last element. An empty
		// array throws.
		int i = theArray.length;
		String[] newArray = new String[i];
		for (i = 0; i < theArray.length - 1; i++) {
			newArray[i] = theArray[i];
		}
		newArray[i] = theArray[i] + newValue;
		return newArray;
	}

	// Appending a value at the beginning position.

	public static String[] dotAppendInBegin(String[] theArray, String newValue) {
		// Builds an array one element shorter, whose first element is newValue joined to
		// theArray[1].
		int i = 0;
		int len = theArray.length - 1;
		String[] newArray = new String[len];
		for (i = 0; i < len; i++) {
			if (i == 0) {
				newArray[i] = newValue + theArray[i + 1];
			} else {
				newArray[i] = theArray[i];
			}
		}
		return newArray;
	}

	/**
	 * Marks the position of an invalid IP address in the command.
	 * 
	 * @param wrongInput
	 */
	public void showErrorOnScreenForIpAdd(String wrongInput) {
		// Single-argument form for any device type: the octet at Validate.wrongPositionIpaddress
		// is marked in the same way.
		int charCount = mstrCmd.indexOf(wrongInput);
		charCount = charCount + topology.mstrPrompt.length();
		String[] strArr = wrongInput.split("\\.");

		StringBuffer strBuffer = new StringBuffer();
		boolean bCheck = false;
		int j = 0;
		for (int i = 0; i <= Validate.wrongPositionIpaddress; i++) {
			if (i == Validate.wrongPositionIpaddress) {
				try {
					for (j = 0; j < strArr[Validate.wrongPositionIpaddress].length(); j++) {
						if (j == 3)
							break;
						Integer.parseInt(new StringBuilder().append(strArr[Validate.wrongPositionIpaddress].charAt(j)).toString());
					}
				} catch (Exception e) {
					LOGGER.error(e + e.getMessage());
					bCheck = true;
				}
				if (bCheck) {
					if (strArr.length >= i) {
						break;
					}
					strBuffer.append(strArr[i].substring(0, j + 1) + ".");
					break;
				} else {
					strBuffer.append(strArr[i].substring(0, j) + ".");
					continue;
				}

			}
			strBuffer.append(strArr[i] + ".");
		}
		charCount = charCount + strBuffer.toString().trim().length() - 2;
		String blank = "";
		int nBlnkBefComm = findBlankBeforeCommand();
		for (int i = 0; i < charCount + nBlnkBefComm; i++) {
			blank += " ";
		}
		blank += "^";
		createPrompt(blank);
		createPrompt("% Invalid input detected at '^' marker.");

	}

	/**
	 * According position of invalid mstrCmd replace the same place by this
	 * method.
	 * 
	 * @param wrongInput
	 * @param anRangeLength
	 */
	public void showErrorOnScreenForEigrp(String wrongInput, int anRangeLength) {
		// Marks the first occurrence of wrongInput, moved right by anRangeLength. A two-word line
		// with vlan but not interface or trunk gets the VLAN range message instead, on any device.
		int charCount = 0;

		if (!(mstrCmd.split("\\s").length == 2 && mstrCmd.indexOf("vlan") != -1 && mstrCmd.indexOf("interface") == -1
				&& mstrCmd.indexOf("trunk") == -1)) {
			charCount = mstrCmd.indexOf(wrongInput);
			charCount = charCount + topology.mstrPrompt.length();
			String blank = "";
			int nBlnkBefComm = findBlankBeforeCommand();
			for (int i = 0; i < charCount + anRangeLength + nBlnkBefComm; i++) {
				blank += " ";
			}
			blank += "^";
			createPrompt(blank);
			createPrompt("% Invalid input detected at '^' marker.");
		} else {
			createPrompt("Command rejected: Bad VLAN list - character #5 " + "(EOL) delimits a VLAN");
			createPrompt("number (" + wrongInput + ") out of the range 1..4094.");
		}
	}

	/**
	 * Checks whether logging is enabled or disabled for the currently running
	 * device.
	 * 
	 * @return true if logging is enabled, else false.
	 */
	public boolean isLog() {
		return isLog;
	}

	public void setLog(boolean isLog) {
		this.isLog = isLog;
	}

	public void setMudDevice(Device mudDevice) {
		this.mudDevice = mudDevice;
	}

	/**
	 * @return the flgCreate
	 */
	public boolean isFlgCreate() {
		return flgCreate;
	}

	/**
	 * @param bComd
	 *            the flgCreate to set
	 */
	public void setFlgCreate(boolean bComd) {
		this.flgCreate = bComd;
	}

	/**
	 * Second switch for createPrompt output, on by default.
	 */
	private boolean flgCreate = true;
	/**
	 * Set when text of exactly SHOW_MORE lines was printed whole; cleared when paging goes back to
	 * 20.
	 */
	boolean breakMore = false;

	public StringBuffer getUngradedCommands() {
		return ungradedCommands;
	}

	public void setUngradedCommands(StringBuffer ungradedCommands) {
		this.ungradedCommands = ungradedCommands;
	}

	/**
	 * @return the mstrCmdForDo
	 */
	public String getMstrCmdForDo() {
		return mstrCmdForDo;
	}

	/**
	 * @param mstrCmdForDo
	 *            the mstrCmdForDo to set
	 */
	public void setMstrCmdForDo(String mstrCmdForDo) {
		this.mstrCmdForDo = mstrCmdForDo;
	}

	/**
	 * Returns the extra columns between prompt and command: console length minus the trimmed
	 * command, mnPriPos and the trailing spaces (counted back no further than index 10). For
	 * example, mnPriPos 90 and "  show x" typed (length 98, command 6 characters) give 2. Returns
	 * 0 when "Translating" appears anywhere in the console.
	 */
	private int findBlankBeforeCommand() {
		int k = 0;
		if (pdDeviceTextArea.getText().contains("Translating"))
			return 0;

		String str = null;

		for (int j = pdDeviceTextArea.getText().length(); j > 10; j--) {
			str = "" + pdDeviceTextArea.getText().charAt(j - 1);
			if (str.equalsIgnoreCase(" ")) {
				k++;
				continue;
			} else
				break;
		}

		return pdDeviceTextArea.getText().length() - mstrCmdForDo.trim().length() - mnPriPos - k;
	}

	/**
	 * Adds the well known port keywords to the help after an eq/neq operator
	 * of an ACL.
	 * 
	 * @param commandSet
	 * @param apdCmdHelp
	 * @param cmdLlist
	 */

	private void showAccessProtocolHelp(SortedSet<String> commandSet, Map<String, String> apdCmdHelp, String[] cmdLlist) {
		// In ACL contexts, when eq or neq is the last validated word, the seven port keywords and
		// their help texts are added to the given set and map, so '?' after "eq" lists them.
		if (("extnamedacl".equalsIgnoreCase(strMode) || "stdnamedacl".equalsIgnoreCase(strMode)
				|| "nameipv6".equalsIgnoreCase(strMode))
				|| (mstrCmd.indexOf("acc") != -1 && "globalconfig".equalsIgnoreCase(strMode))) {

			try {

				int level = cmdLlist.length;
				int i = 0;
				for (String command : cmdLlist) {
					if (command.equalsIgnoreCase("eq") || command.equalsIgnoreCase("neq")) {
						if (level == i + 1) {
							commandSet.add("ftp");
							commandSet.add("ftp-data");
							commandSet.add("pop3");
							commandSet.add("telnet");
							commandSet.add("www");
							commandSet.add("ssh");
							commandSet.add("https");
							apdCmdHelp.put("ftp", "File Transfer Protocol (21)");
							apdCmdHelp.put("ftp-data", "FTP data connections (20)");
							apdCmdHelp.put("pop3", "Post Office Protocol v3 (110)");
							apdCmdHelp.put("telnet", "Telnet (23)");
							apdCmdHelp.put("www", "World Wide Web (HTTP, 80)");
							apdCmdHelp.put("ssh", "Secure Shell");
							apdCmdHelp.put("https", "HyperText Transfer Protocol Secure");
						}

					}

					i++;
				}

			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());

			}
		}

	}

	/*
	 * Method replaces port keywords like telnet by their well known port numbers
	 * 
	 */
	private void convertTelnetToPort(String cmdStr) {

		// Rewrites mstrCmd, swapping port keywords for numbers (telnet 23, www 80, ftp-data 20,
		// ftp 21, pop3 110, ssh 22, https 443). Each swap happens only when the keyword's first
		// occurrence in cmdStr comes before the first "eq" in cmdStr; cmdStr keeps the value from
		// before the swaps.
		int opratorIndex = cmdStr.indexOf("eq");
		String cmdBeforePort = mstrCmd;
		if (mstrCmd.indexOf("telnet") != -1 && opratorIndex > cmdStr.indexOf("telnet"))
			mstrCmd = mstrCmd.replaceAll("telnet", "23");
		if (mstrCmd.indexOf("www") != -1 && opratorIndex > cmdStr.indexOf("www"))
			mstrCmd = mstrCmd.replaceAll("www", "80");
		if (mstrCmd.indexOf("ftp-data") != -1 && opratorIndex > cmdStr.indexOf("ftp-data"))
			mstrCmd = mstrCmd.replaceAll("ftp-data", "20");
		if (mstrCmd.indexOf("ftp") != -1 && mstrCmd.indexOf("ftp-data") == -1 && opratorIndex > cmdStr.indexOf("ftp"))
			mstrCmd = mstrCmd.replaceAll("ftp", "21");
		if (mstrCmd.indexOf("pop3") != -1 && opratorIndex > cmdStr.indexOf("pop3"))
			mstrCmd = mstrCmd.replaceAll("pop3", "110");
		if (mstrCmd.indexOf("ssh") != -1 && opratorIndex > cmdStr.indexOf("ssh"))
			mstrCmd = mstrCmd.replaceAll("ssh", "22");
		if (mstrCmd.indexOf("https") != -1 && opratorIndex > cmdStr.indexOf("https"))
			mstrCmd = mstrCmd.replaceAll("https", "443");
		aclPortsSwapped = !cmdBeforePort.equals(mstrCmd);

	}

	/*
	 * Method replaces well known port numbers by their port keywords
	 * 
	 */

	private void convertPortToTelnet(String cmdStr) {
		// Mirror of convertTelnetToPort with the same "eq" rule. "20" is tested before "21" and
		// "22". Nothing changes when the last convertTelnetToPort call swapped no keyword.
		if (!aclPortsSwapped)
			return;
		// Positions again come from cmdStr, taken before any swap back.
		int opratorIndex = cmdStr.indexOf("eq");
		if (mstrCmd.indexOf("23") != -1 && opratorIndex > cmdStr.indexOf("23"))
			mstrCmd = mstrCmd.replaceAll("23", "telnet");
		if (mstrCmd.indexOf("80") != -1 && opratorIndex > cmdStr.indexOf("80"))
			mstrCmd = mstrCmd.replaceAll("80", "www");
		if (mstrCmd.indexOf("20") != -1 && opratorIndex > cmdStr.indexOf("20"))
			mstrCmd = mstrCmd.replaceAll("20", "ftp-data");
		if (mstrCmd.indexOf("21") != -1 && opratorIndex > cmdStr.indexOf("21"))
			mstrCmd = mstrCmd.replaceAll("21", "ftp");
		if (mstrCmd.indexOf("110") != -1 && opratorIndex > cmdStr.indexOf("110"))
			mstrCmd = mstrCmd.replaceAll("110", "pop3");
		if (mstrCmd.indexOf("22") != -1 && opratorIndex > cmdStr.indexOf("22"))
			mstrCmd = mstrCmd.replaceAll("22", "ssh");
		if (mstrCmd.indexOf("443") != -1 && opratorIndex > cmdStr.indexOf("443"))
			mstrCmd = mstrCmd.replaceAll("443", "https");
	}

	/**
	 * Transcript of running-config output; setRunningConfigCommands can replace it with a caller's
	 * buffer.
	 */
	private StringBuffer runningConfigCommands = new StringBuffer();

	/**
	 * Transcript of startup-config output; setRunningConfigCommands can replace it with a caller's
	 * buffer.
	 */
	private StringBuffer startupConfigCommands = new StringBuffer();
	/**
	 * Text last passed to addShwoRunComand; null until then.
	 */
	private String runningConfig;

	/**
	 * True when the last convertTelnetToPort call swapped a port keyword for its number.
	 */
	private boolean aclPortsSwapped = false;

	/**
	 * 
	 * @param runningConfigCommands
	 * @param startupConfigCommands
	 */
	public void setRunningConfigCommands(StringBuffer runningConfigCommands, StringBuffer startupConfigCommands) {
		// Takes over the caller's two buffers. Then, for a router or switch, it runs the show
		// running-config and show startup-config classes with a true flag, between marker lines
		// naming the host; isRunningConfCmd and isStartupCmd prevent repeats. A failure skips the
		// closing marker and the flag, so the next call tries again.
		this.runningConfigCommands = runningConfigCommands;
		this.startupConfigCommands = startupConfigCommands;
		try {
			if (mudDevice instanceof Router) {
				Router router = (Router) mudDevice;
				if (!router.isRunningConfCmd()) {
					String strClassName = "com.melvitro.command.show.Running_config";

					try {
						this.runningConfigCommands.append(router.getHostname() + " Show Running Start*****************\n");

						Class.forName(strClassName).getConstructor(Device.class, Boolean.class, Topology.class)
								.newInstance(mudDevice, new Boolean(true), topology);
						router.setRunningConfCmd(true);
						this.runningConfigCommands.append(router.getHostname() + " Show Running End*****************\n");
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());

						e.printStackTrace();
					}
				}
				if (!router.isStartupCmd()) {
					String strClassName = "com.melvitro.command.show.Startup_config";

					try {
						this.startupConfigCommands.append(router.getHostname() + " Show Startup Start*****************\n");
						Class.forName(strClassName).getConstructor(Device.class, Boolean.class, Topology.class)
								.newInstance(mudDevice, new Boolean(true), topology);
						router.setStartupCmd(true);
						this.startupConfigCommands.append(router.getHostname() + " Show Startup End*****************\n");

					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());

						e.printStackTrace();
					}
				}
			} else if (mudDevice instanceof Switch) {
				Switch switchd = (Switch) mudDevice;

				if (!switchd.isRunningConfCmd()) {
					String strClassName = "com.melvitro.command.show.Running_config";

					try {
						this.runningConfigCommands.append(switchd.getHostname() + " Show Running Start*****************\n");
						Class.forName(strClassName).getConstructor(Device.class, Boolean.class, Topology.class)
								.newInstance(mudDevice, new Boolean(true), topology);
						switchd.setRunningConfCmd(true);
						this.runningConfigCommands.append(switchd.getHostname() + " Show Running End*****************\n");
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());

						e.printStackTrace();
					}
				}
				if (!switchd.isStartupCmd()) {
					String strClassName = "com.melvitro.command.show.Startup_config";

					try {
						this.startupConfigCommands.append(switchd.getHostname() + " Show Startup Start*****************\n");
						Class.forName(strClassName).getConstructor(Device.class, Boolean.class, Topology.class)
								.newInstance(mudDevice, new Boolean(true), topology);
						switchd.setStartupCmd(true);

						this.startupConfigCommands.append(switchd.getHostname() + " Show Startup End*****************\n");

					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());

						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error(e + e.getMessage());

			e.printStackTrace();
		}
	}

	/**
	 * Set while a listing is paused, so commamdHelp leaves its answer unprinted; setCommand clears
	 * it.
	 */
	private boolean dontCallCreate = false;
	/**
	 * Keyword that commamdHelp swapped for a port number, so the number can be swapped back at its
	 * end; empty when none.
	 */
	String replaceAclValue = "";

	/**
	 * createPrompt writes only while this is true. setCommand and commamdHelp set it, and
	 * restrictedCreatePrompt may clear it.
	 */
	private boolean sendCmdOutput = true;

}
