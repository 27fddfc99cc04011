/*
 * Runs the console of one simulated device, turning typed text into commands and writing the
 * results back. Typed lines reach setCommand, '?' reaches commamdHelp, Tab reaches
 * autoCompleteCommand and arrow keys reach upDownKeyCommand; each checks the text with
 * CliControler against the current mode and then builds a command class by reflection that acts on
 * the device and topology. All visible output goes through createPrompt, which writes into the
 * text area, pages long output after SHOW_MORE lines with a --MORE-- marker and sends text plus
 * prompt to the engine controller; messages that arrive outside a command go through
 * restrictedCreatePrompt and restrictBuffer. The mode, command text, paging fields and the "do"
 * flags carry over from call to call, so initComponents must run before any command to set
 * strMode, strL2P and the first prompt. In access-list modes, port names such as telnet or www are
 * swapped for their numbers before validation and swapped back afterwards.
 */
package com.melvitro.controller;

import com.melvitro.command.End;
import com.melvitro.command.show.Ip;
import com.melvitro.common.CliControler;
import com.melvitro.common.CommandLogger;
import com.melvitro.common.CommonConstants;
import com.melvitro.common.CommonUtils;
import com.melvitro.common.Validate;
import com.melvitro.common.io.IEngineIOcontroller;
import com.melvitro.model.Cripto;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.apache.log4j.Logger;

/**
 * Console controller for one simulated device. It keeps the console transcript in a text area and
 * checks typed text with CliControler. It runs each command by building a class name under
 * com.melvitro.command and calling that class's (Device, Topology) constructor, then sends text
 * and prompts through the engine controller.
 */
public class CLIController implements Serializable{

	/**
	 * Mode name recorded when a command runs and handed to CommandLogger; setCommand restores it
	 * to tmpMode when a global-config retry fails.
	 */
	private String mstrModeTo = "";
	/**
	 * Output still waiting behind a --MORE-- marker; createPrompt sets it to the text left after a
	 * page and to "" when everything fitted.
	 */
	private String result = "";

	/**
	 * Queue for text from restrictedCreatePrompt; whatever is left in it is flushed at the end of
	 * the next createPrompt call.
	 */
	private StringBuffer restrictBuffer = new StringBuffer();
	/**
	 * Set to true by each setCommand call; restrictedCreatePrompt writes into the text area only
	 * while it is true.
	 */
	private boolean showDebug = true;
	/**
	 * Number of lines createPrompt shows before it stops with --MORE--; most paths reset it to 20,
	 * and it is set to 1 while a page is pending.
	 */
	private int SHOW_MORE = 20;
	/**
	 * Mode and prompt of the device, saved before setCommand retries a failed line in global
	 * configuration mode and put back if the retry also fails.
	 */
	private String tmpMode = "";
	private String tmpPrompt = "";
	/**
	 * Text-area offset at the end of the last output block; createPrompt uses it to find and
	 * overwrite a --MORE-- marker.
	 */
	private int morePos=0;

	/**
	 * True while the device's real mode is parked in its temp mode for a "do" line; it stops a
	 * second switch to privmode from overwriting the saved mode.
	 */
	private boolean tempModeSaved = false;
	/**
	 * Starts true; the first setCommand call empties mstrCmd while it is true and then clears it
	 * for good.
	 */
	private boolean myFlag = true;
	/**
	 * When true, setCommand prints the error for a failed line; it is set on failed validation,
	 * for PCs, and after each error branch follows BACKSPACE.
	 */
	private boolean check = false;
	/**
	 * Device chosen by the constructor from index and deviceChar; it owns the history map used by
	 * the arrow keys, while mudDevice can move to another device during telnet.
	 */
	private Device mudParentDevice = null;
	/**
	 * When true a successful command is passed to CommandLogger; it is set back to true after
	 * every run, so setLog(false) skips logging for one command only.
	 */
	boolean isLog = true;
	/**
	 * Paging state for this console: " --MORE-- " while a page is pending, "" after output that
	 * fitted, and sometimes the device's hostname plus prompt.
	 */
	private String prompt = "";
	public String loadpromt = "";
	/**
	 * createPrompt writes and sends output only while this is true.
	 */
	private boolean flgCreate = true;
	boolean breakMore = false;
	/**
	 * Command as the user typed it, including a leading "do"; the error-marker methods measure
	 * caret columns in this text.
	 */
	private String mstrCmdForDo = "";
	/**
	 * Port name that commamdHelp swapped for a number, so the same name can be swapped back after
	 * validation; set back to "" once restored.
	 */
	String replaceAclValue = "";
	/**
	 * True when the last convertTelnetToPort call swapped a port name for its number.
	 */
	private boolean aclPortsSwapped = false;
	/**
	 * True when the line was "do" followed by a command; the command is then validated and run in
	 * privmode and the device's mode is restored afterwards.
	 */
	public boolean addDo = false;
	/**
	 * Optional transcript; when set, each non-empty command from setCommand and each text written
	 * by createPrompt is appended to it.
	 */
	private StringBuffer ungradedCommands;
	/**
	 * Set by setCommand; afterwards a createPrompt call without the trailing flag adds its text to
	 * commandOutput instead of replacing it.
	 */
	public boolean inSetCommand;
	private String topingip ="";
	
	/**
	 * Receives maps such as cmdOut/prompt or output; every send from this class goes through it.
	 */
	private IEngineIOcontroller engineIOcontroller;

	private Topology topology;

	/**
	 * Output collected across createPrompt calls until a call with the trailing flag sends it
	 * together with the prompt and empties it.
	 */
	private String commandOutput ="";
	/**
	 * Prompt sent with the last cmdOut message.
	 */
	private String prevPrompt ="";
	
	private static final Logger LOGGER = Logger.getLogger(CLIController.class.getName());

	public CLIController( )
	{

	}

	/**
	 * The device must exist in the topology for this index and type character, because it is used
	 * at once to attach a new, empty history map that upDownKeyCommand and setCommand later read
	 * through getMudParentDevice.
	 */
	public CLIController(int index, char deviceChar, Topology topology, IEngineIOcontroller engineIOcontroller ) {
		super();
		this.index = index;
		this.deviceChar = deviceChar;
		this.engineIOcontroller = engineIOcontroller;
		this.topology = topology;

		// Raw map keyed "history1" for user and privileged modes and "history2" for the
		// configuration modes.
		HashMap hashHistoryMap = new HashMap();
		this.mudParentDevice = topology.getDevice( index, deviceChar);

		this.mudParentDevice.setHashHistoryMap(hashHistoryMap);
	}

	/**
	 * Console transcript; mnPriPos and morePos are offsets into its document.
	 */
	public JTextArea pdDeviceTextArea = new JTextArea();
	
	/**
	 * Raw text of the last line given to setCommand; super commands such as a password prompt read
	 * it from here.
	 */
	String pass=null;
	private int index = 0;
	private char deviceChar = ' ';
	/**
	 * Caret offset just after the most recent prompt; findBlankBeforeCommand counts the typed
	 * command from this point.
	 */
	private int mnPriPos = 0;
	/**
	 * Current mode name, usually lowercased; refreshed from the topology after each command and
	 * passed to every validation.
	 */
	private String strMode = null;
	/**
	 * False until the first setCommand pass (or at once for a PC); once true, lines are validated
	 * and run on each call.
	 */
	private boolean BACKSPACE = false;
	/**
	 * Router's L2P setting, lowercased; every CliControler is built with it.
	 */
	private String strL2P = "";
	/**
	 * Port name that setCommand swapped for a number, used to put the name back into the array
	 * that is logged; cleared after logging.
	 */
	private String logACLTelnet = null;
	/**
	 * Working copy of the command; it can lose a leading "do" or a sequence number and have port
	 * names swapped for numbers while it is checked.
	 */
	private String mstrCmd = null;

	/**
	 * Device the commands act on; most entry points fetch it again from the topology, and
	 * CTRL_SHIFT_6_X moves it to the device a telnet session came from.
	 */
	private Device mudDevice = null;
	JScrollPane myScrollPane = null;
	/**
	 * True while a --MORE-- page is pending; commamdHelp then writes no help text.
	 */
	private boolean dontCallCreate = false;

	/**
	 * Buffers that collect running and startup configuration text; setRunningConfigCommands can
	 * replace both.
	 */
	private StringBuffer runningConfigCommands=new StringBuffer();
	private StringBuffer startupConfigCommands=new StringBuffer();
	private String runningConfig;

	/**
	 * createPrompt writes and sends output only while this is true; setCommand and commamdHelp set
	 * it again and restrictedCreatePrompt can clear it.
	 */
	private boolean sendCmdOutput=true;
	/**
	 * Must run before the first command: it sets the shared prompt to the device name, reads the
	 * device's mode (and L2P for a router) in lower case, styles the text area and writes the
	 * first prompt only when the area is still empty, so a second call adds no extra prompt.
	 */
	public void initComponents( CLIDo audCliDo ) {

		// topology.mstrPrompt is the text every createPrompt(..., true) call in this class redraws
		// as the prompt.
		topology.mstrPrompt =  audCliDo.getDeviceName();
		
		this.mudDevice = topology.getDevice( audCliDo.getMnDeviceIndex(), audCliDo.getMchDeviceType() );
		if( this.mudDevice != null )
		{
			// The mode is read by this console's own index and type character, which can differ
			// from the device passed in audCliDo.
			if (deviceChar == 'r' )
			{
				Device udTmpRtr = topology.getDevice( this.index, 'r' );
				strL2P = udTmpRtr.getMstrL2P().toLowerCase(Locale.ENGLISH);
				strMode = udTmpRtr.getMode().toLowerCase(Locale.ENGLISH);
			}
			else if( deviceChar == 's' )
			{
				Device udTmpSwc = topology.getDevice( this.index, 's' );
				strMode = udTmpSwc.getMode().toLowerCase(Locale.ENGLISH);
			}
			else if( deviceChar == 'p' )
			{
				Device udTmpPc = topology.getDevice( this.index, 'p' );

				strMode = udTmpPc.getMode().toLowerCase(Locale.ENGLISH);
			}
		}

		pdDeviceTextArea.setColumns( 20 );
		pdDeviceTextArea.setRows( 5 );
		pdDeviceTextArea.setBackground( Color.BLACK );
	    pdDeviceTextArea.setForeground( Color.WHITE );

	    pdDeviceTextArea.setCaretColor( Color.WHITE );
	    Font font = new Font("Courier", Font.PLAIN, 12);
	    pdDeviceTextArea.setFont(font);
	    // Only an empty document gets the prompt; mnPriPos then marks where typed text begins.
	    if( pdDeviceTextArea.getDocument().getLength() == 0 )
	    {
	    	createPrompt( topology.mstrPrompt );

	    	mnPriPos = pdDeviceTextArea.getCaretPosition();
	    }
	}
	/**
	 * Appends the text and a blank line to the running buffer and remembers it as runningConfig,
	 * which isConfigChange compares against.
	 */
	public void addShwoRunComand(String prompt)
	{
		this.runningConfigCommands.append(prompt+"\n\n");
		this.runningConfig=prompt;
		prompt="";
	}
	public void addStartUpComand(String prompt)
	{
		this.startupConfigCommands.append(prompt+"\n\n");
		prompt="";
	}
	/**
	 * True when the device's current buffer text differs from the last text given to
	 * addShwoRunComand; addShwoRunComand must have run first, because runningConfig starts as
	 * null.
	 */
	public boolean isConfigChange()
	{
		return !this.runningConfig.equals(this.mudDevice.getStrBuff().toString());

	}
	/*
	 * Shows the help for the given command, or the possible completions
	 * when the last word is not finished, and then a new prompt.
	 **/
	
	public void commamdHelp(String command){
		// The type character for completion is taken from the class of the device fetched here,
		// not from the deviceChar field.
		char deviceCharTemp;
		mudDevice = topology.getDevice( this.index, deviceChar );
		if(mudDevice instanceof Switch){
			deviceCharTemp = 's';
			
		}
		else if(mudDevice instanceof Router){
			deviceCharTemp = 'r';
		
		}
		else{
			deviceCharTemp ='p';
		}
		// At a rommon prompt an empty '?' lists only the two rommon commands and redraws the
		// rommon prompt.
		if (topology.mstrPrompt.contains("rommon") && command.trim().equalsIgnoreCase("")) {
			createPrompt("confreg \tconfiguration register utility\nreset\t\tsystem reset");
			createPrompt("rommon", true);
			return;
		}
		try{
			
			try {
				mstrCmd = command;
				mstrCmdForDo = mstrCmd;
			} catch( Exception e ) {
				LOGGER.error( e + e.getMessage() );
				e.printStackTrace();
			}
			pdDeviceTextArea.append(command);
			// The last character decides the mode of help: text not ending in a space lists
			// completions of the unfinished word (for example "sh"), while a trailing space lists
			// what may follow (for example "show ").
			if( !mstrCmd.equals( "" ) && !mstrCmd.substring( mstrCmd.length()-1 ).equals( " " ) )
			{//the last word is not finished: list the possible completions
				CliControler controler =  new CliControler( strL2P );
				String[] lists = null;
				lists = controler.validate( mstrCmd, strMode, deviceChar, topology, mudDevice );
				// On a router, "sh vl..." always gets the ambiguous-command text, whatever the
				// validation said.
				if( mudDevice instanceof Router && mstrCmd.split( " " )[0].startsWith( "sh" ) && mstrCmd.split( " " ).length > 1
						&& mstrCmd.split( " " )[1].startsWith( "vl" ) )
				{
					createPrompt("% Ambiguous command: \"" + mstrCmd + "\"");
				}
				else if( controler.isInvalid() )
				{
					createPrompt( "% Command Invalid %" );
				}
				else if( controler.isUnrecognised() )
				{
					createPrompt( "% Unrecognized command" );
				}
				else
				{
					ArrayList list = null;
					// Each completion is wrapped in its own one-item row so Ip.tableFormatting can
					// lay the words out as a table.
					list = controler.setAutoComplete( mstrCmd, strMode, deviceCharTemp, topology );
					StringBuffer strList = new StringBuffer();
					strList.append( "\t" );
					ArrayList<ArrayList<String>> mainList = new ArrayList<ArrayList<String>>();
					if( list != null && list.size() != 0 )
					{
						for( int i = 0; i < list.size(); i++ )
						{
							ArrayList<String> l1 = new ArrayList<String>();
							l1.add( list.get(i).toString() );
							mainList.add( l1 );
						}
						Ip.tableFormatting( mainList, strList );
						createPrompt( strList.toString() );
					}
				}
				controler = null;
				// The prompt is redrawn with the flag so the help and the prompt are sent
				// together, and mnPriPos moves past the new prompt.
				createPrompt( topology.mstrPrompt, true );
				mnPriPos = pdDeviceTextArea.getCaretPosition();
			}
			else
			{//help for the next word, key of ?
				
				// The same access-list check as in setCommand: named-ACL modes, or any line
				// containing "acc" while in global configuration mode.
				String[] aclCmd = mstrCmd.split(" ");
				if("extnamedacl".equalsIgnoreCase(strMode) || "stdnamedacl".equalsIgnoreCase(strMode) || "nameipv6".equalsIgnoreCase(strMode)
						|| (mstrCmd.indexOf("acc") != -1 && "globalconfig".equalsIgnoreCase(strMode)) ) {
					// a leading sequence number is kept aside while validating
					try {
						// A first word that is not a number throws and is ignored, so only a
						// numeric first word such as "10" is stripped and stored with
						// setIndexAppend.
						int Index = Integer.parseInt(aclCmd[0]) ;
						if(Index > 0 && Index <= Integer.MAX_VALUE){
							mstrCmd = mstrCmd.replaceFirst(aclCmd[0], "");
							mudDevice.setIndexAppend(Index);
						}
					} catch (Exception e) {
					}
					
					// port names are validated as port numbers
					if(mstrCmd.indexOf("telnet") !=-1){
						replaceAclValue ="telnet";
						logACLTelnet ="telnet";
						mstrCmd  = mstrCmd.replaceAll("telnet", "23");
					}
					// Each replaceAll changes every occurrence of the name in the line; ftp-data
					// is checked before ftp so that "ftp-data" becomes 20 and not "21-data".
					if(mstrCmd.indexOf("www") !=-1 ){
						replaceAclValue ="www";
						logACLTelnet ="www";
						mstrCmd  = mstrCmd.replaceAll("www", "80");
					}
					if(mstrCmd.indexOf("ftp-data") !=-1){
						replaceAclValue ="ftp-data";
						logACLTelnet ="ftp-data";
						mstrCmd  = mstrCmd.replaceAll("ftp-data", "20");  
					}
					if(mstrCmd.indexOf("ftp") !=-1 && mstrCmd.indexOf("ftp-data")==-1){
						replaceAclValue ="ftp";
						logACLTelnet ="ftp";
						mstrCmd  = mstrCmd.replaceAll("ftp", "21"); 
					}
					if(mstrCmd.indexOf("pop3") !=-1){
						replaceAclValue ="pop3";
						logACLTelnet ="pop3";
						mstrCmd  = mstrCmd.replaceAll("pop3", "110");
					}
					if(mstrCmd.indexOf("ssh") !=-1){
						replaceAclValue ="ssh";
						logACLTelnet ="ssh";
						mstrCmd  = mstrCmd.replaceAll("ssh", "22"); 
					}
					if(mstrCmd.indexOf("https") !=-1){
						replaceAclValue ="https";
						logACLTelnet ="https";
						mstrCmd  = mstrCmd.replaceAll("https", "443"); 
					}
				}
				setMyCommand(mstrCmd);
				CliControler controler =  new CliControler( strL2P );
				String[] list = null;
				// The validated word array is stored on the device with setMstrQueryString, where
				// command classes and loggers can read it.
				list = controler.validate( mstrCmd, strMode, deviceCharTemp, topology,mudDevice );
				mudDevice.setMstrQueryString(list);

				if( controler.isAmbigous() ) {
					createPrompt( "% Command Ambiguous %" );
				} else if( controler.isInvalid() ) {
					createPrompt( "% Command Invalid %" );
				} else {
					CliTextDisplayDo audCliTextDisplayDo = null;

					// Builds the sorted names and help texts that can follow the validated words.
					audCliTextDisplayDo = CommonUtils.getResult( controler, list,strMode,deviceCharTemp,topology);

					StringBuffer helpBuff = new StringBuffer();

					// setMyCommand puts "- " in front unless the line starts with "no", so index 1
					// is the first word. Example: "interface f0/0.1 " gives
					// ["-","interface","f0/0.1"]; index 2 holds one dot and starts with 'f', so
					// the only help is "<cr>".
					if((setMyCommand(mstrCmd).length == 3 && setMyCommand(mstrCmd)[2].split("\\.").length == 2 && setMyCommand(mstrCmd)[2].charAt(0)=='f')
							|| (setMyCommand(mstrCmd).length == 4 && setMyCommand(mstrCmd)[3].split("\\.").length == 2 && setMyCommand(mstrCmd)[2].charAt(0)=='f'))
					{
						helpBuff.append("<cr>");
					}
					else if ((setMyCommand(mstrCmd).length == 4 && setMyCommand(mstrCmd)[2].split("\\.").length == 2 && setMyCommand(mstrCmd)[2].charAt(0)=='f')
							||(setMyCommand(mstrCmd).length == 5 && setMyCommand(mstrCmd)[3].split("\\.").length == 2 && setMyCommand(mstrCmd)[2].charAt(0)=='f'))
					{
						// One more word after a FastEthernet subinterface, such as "interface
						// f0/0.1 x", gets the invalid text.
						helpBuff.append("%Command Invalid%");
					}
					else if((setMyCommand(mstrCmd).length == 3 && setMyCommand(mstrCmd)[2].split("\\.").length == 2 && setMyCommand(mstrCmd)[2].charAt(0)=='s')
							|| (setMyCommand(mstrCmd).length == 4 && setMyCommand(mstrCmd)[3].split("\\.").length == 2 && setMyCommand(mstrCmd)[2].charAt(0)=='s') )
						{

						// The port key is cut from the subinterface name: "s0/0/0.1" gives
						// "s0/0/0", and "serial 0/0/0.1" gives 's' plus "0/0/0" from the next
						// word. Only a frame-relay port offers multipoint and point-to-point; any
						// exception here, such as a short word, is caught by the outer handler and
						// only logged.
						String key = (setMyCommand(mstrCmd).length == 3)?setMyCommand(mstrCmd)[2].substring( 0, 6 ):setMyCommand(mstrCmd)[2].charAt(0)+setMyCommand(mstrCmd)[3].substring( 0, 5 );
						InterfaceVO infVo = (InterfaceVO)((Router)mudDevice).getPorts().get( key );

						if( infVo != null && infVo.isBlFrameRelay() )
						{
							helpBuff.append("<cr>\nmultipoint         Treat as a mutlipoint link\npoint-to-point     Treat as a point-to-point link");
						}
						else
						{
							helpBuff.append("%Command Invalid%");
						}
					}

					else if((setMyCommand(mstrCmd).length == 3 && setMyCommand(mstrCmd)[2].split("\\.").length == 1 && !(setMyCommand(mstrCmd)[2].equals("serial")) && setMyCommand(mstrCmd)[2].charAt(0)=='s')
							|| (setMyCommand(mstrCmd).length == 4 && setMyCommand(mstrCmd)[3].split("\\.").length == 1 && setMyCommand(mstrCmd)[2].charAt(0)=='s'))
					{


						// A serial interface word without a subinterface dot: the help names are
						// aligned with tabs.
						SortedSet<String> commandSet 	= audCliTextDisplayDo.getMpdNameValue();
						Map apdCmdHelp 					= audCliTextDisplayDo.getMpdHelptext();
						Object astrCmdHelp 				= null;
											

						showAccessProtocolHelp(commandSet, apdCmdHelp, list);
						
						Object[] apdCmdName 			= commandSet.toArray();

						String strTab 					= "";

						for(int i=0;i<audCliTextDisplayDo.getMpdNameValue().size();i++){
							astrCmdHelp = apdCmdHelp.get( apdCmdName[i].toString() );
							strTab = "";
							
							// The tab count is 3 minus the name length divided by 8; for example
							// "point-to-point" has 14 characters and gets 2 tabs.
							for( int nLoop = 0; nLoop < 3 - apdCmdName[i].toString().trim().length() / 8; nLoop++  )
							{
								strTab += "\t";
							}

							String helpCmd = apdCmdName[i].toString().trim();
							
							// Interface numbers in the help data are shown as ranges: "0/0/0" on a
							// router becomes "<0-2>", and "0/0" or "0/1" on a switch becomes
							// "<0-0>".
							if( mudDevice instanceof Switch && apdCmdName[i].toString().trim().equals("0/0") )
							{
								helpCmd = "0/1";
							}
							if( !apdCmdName[i].equals("multipoint") && !apdCmdName[i].equals("point-to-point") )
							{
								if( mudDevice instanceof Router && helpCmd.equals("0/0/0") )
								{
									helpCmd = "<0-2>";
								}
								else if( mudDevice instanceof Switch && ( helpCmd.equals("0/0") || helpCmd.equals("0/1") ) )
								{
									helpCmd = "<0-0>";
								}
							}
							helpBuff = helpBuff.append(helpCmd + strTab + ( astrCmdHelp != null ? astrCmdHelp.toString().trim() : "" ) + "\n");
						}
					}
					else
					{
						// General help: the names are copied into a list so <cr> can be moved to
						// the end and the interface range line can be put first.
						SortedSet<String> commandSet 	= audCliTextDisplayDo.getMpdNameValue();
						Map apdCmdHelp 					= audCliTextDisplayDo.getMpdHelptext();
						Object astrCmdHelp 				= null;
						

						showAccessProtocolHelp(commandSet, apdCmdHelp, list);

						Object[] apdCmdName 			= commandSet.toArray();

						ArrayList<String> tempLst = new ArrayList<String>();
						for(Object obj : apdCmdName)
						{
							tempLst.add((String)obj);
						}


						// <cr> is listed last
						if(tempLst.contains("<cr>"))
						{
							tempLst.remove("<cr>");
							tempLst.add(tempLst.size(), "<cr>");
						}

						// help after an interface type shows the interface number range
						if( ( ( tempLst.contains("0/0") || tempLst.contains("0/0/0") ) ) &&
								list.length >= 2 &&
								(list[list.length - 1].equalsIgnoreCase("serial") || list[list.length - 1].equalsIgnoreCase("fastEthernet") ||
										list[list.length - 1].equalsIgnoreCase("gigabitEthernet"))  &&
										list[list.length - 2].equalsIgnoreCase("interface") )
						{
							// After "interface serial" or "interface gigabitEthernet" the first
							// sorted entry is replaced by a range line; a router shows <0-2>, and
							// a switch shows <0-0> for gigabitEthernet and fastEthernet.
							if( mudDevice instanceof Router )
							{
								tempLst.remove(0);
								if(list[list.length - 1].equalsIgnoreCase("serial"))
								{
									tempLst.add(0, "<0-2>   Serial interface number");
								}
								if(list[list.length - 1].equalsIgnoreCase("gigabitEthernet"))
								{
									tempLst.add(0, "<0-2>   GigabitEthernet interface number");
								}
							}
							else if( mudDevice instanceof Switch )
							{
								tempLst.remove(0);
								if(list[list.length - 1].equalsIgnoreCase("gigabitEthernet"))
								{
									tempLst.add(0, "<0-0>   GigabitEthernet interface number");
								}
								if(list[list.length - 1].equalsIgnoreCase("fastEthernet"))
								{
									tempLst.add(0, "<0-0>   FastEthernet interface number");
								}
							}

						}


						TabUtils.addWhiteSpaces(tempLst);

						apdCmdName = tempLst.toArray();
						String strTab = "  ";
						// The loop runs as many times as the help set has names and reads each
						// help text with the trimmed name, because the list entries may carry
						// added spacing.
						for(int i=0;i<audCliTextDisplayDo.getMpdNameValue().size();i++)
						{
							astrCmdHelp = apdCmdHelp.get( apdCmdName[i].toString().trim() );

							String helpCmd = apdCmdName[i].toString();

							if( mudDevice instanceof Switch && apdCmdName[i].toString().trim().equals("0/0") )
							{
								helpCmd = "0/1";
							}
							Switch activeSwitch =null;
							if( mudDevice instanceof Switch ){
								activeSwitch= (Switch)mudDevice;
								
							}
							String sdmTemplate="";
							if(activeSwitch!= null) 
								sdmTemplate= activeSwitch.getSdmActiveTemplateName();
							String cmd2 = "";
							if(list.length >= 3 && (list[2] != null || list[2] != ""))
							{
								cmd2 = list[2];
							}						
							
							// routing and IPv6 help on a switch depends on the SDM template
							if(topology!=null && topology.getProdVersionType()!=null && !topology.getProdVersionType().equalsIgnoreCase("icnd1"))
							{
								// For versions other than ICND1, a switch hides "ip r..." help
								// unless the SDM template is "lanbase-routing", and hides IPv6
								// entries unless the template is "dual-ipv4-and-ipv6 default"; in
								// user mode a router never shows "vlans".
								if( ( !(mudDevice instanceof Switch) || ( (sdmTemplate.equals("lanbase-routing") || 
										!(list.length > 1 && list[1].toString().equals("ip") && helpCmd.startsWith("r"))) && (sdmTemplate.equals("dual-ipv4-and-ipv6 default") || 
												!(list.length > 2 && list[1].toString().startsWith("ipv") && list[2].startsWith("a"))) 
												&& (sdmTemplate.equals("dual-ipv4-and-ipv6 default") || !(list.length >= 1 && helpCmd.startsWith("ipv"))) ) ) &&
												(  !(strMode.equals("usermode") && helpCmd.trim().equalsIgnoreCase("vlans") && mudDevice instanceof Router))){
									helpBuff = helpBuff.append(helpCmd + strTab + ( astrCmdHelp != null ? astrCmdHelp.toString().trim() : "" ) + "\n");
								}
							}else{
								//For ICND1
								if(  !(strMode.equals("usermode") && helpCmd.trim().equalsIgnoreCase("vlans") && mudDevice instanceof Router)){
									helpBuff = helpBuff.append(helpCmd + strTab + ( astrCmdHelp != null ? astrCmdHelp.toString().trim() : "" ) + "\n");
								}
							}
						}
					}

					// Output is allowed again, in case restrictedCreatePrompt turned it off.
					sendCmdOutput =true;
					// While a page is pending the help text is not written at all.
					if( !dontCallCreate )
					{
						createPrompt( helpBuff.toString().trim() );


						// When the help itself was paged, the rest is sent at once and the method
						// returns without drawing a new prompt.
						if( prompt.equals( " --MORE-- " ) )
						{
							int pos = 0;
							if( !result.equals( "" ) )
							{
								createPrompt( result ,true);
								SHOW_MORE = 1;
							}
							return;
						}
						else if( mudDevice.getSuperCommand().equals( "" ) )
						{
							breakMore = false;
							SHOW_MORE = 20;
						}
						else
						{
							breakMore = false;
							SHOW_MORE = 20;
						}
					}
					if( controler.isComplete() )
					{

					}
				}

				controler = null;

				// With a page pending, a pending super command redraws the shared prompt;
				// otherwise the remaining text is shown, or only the prompt field is set to the
				// device's hostname and prompt.
				if( prompt.equals( " --MORE-- ") )
				{
					if( !mudDevice.getSuperCommand().equals( "" ) )
					{
						createPrompt(topology.mstrPrompt,true);
					}
					else
					{
						int pos = 0;
						if( !result.equals( "" ))
						{
							createPrompt( result );
						}
						else
						{
							pos = pdDeviceTextArea.getCaretPosition();
							prompt = mudDevice.getHostname() + mudDevice.getPrompt();
						}
					}
				}
				else if( mudDevice.getSuperCommand().equals( "" ) )
				{
					createPrompt( mudDevice.getHostname() + mudDevice.getPrompt(),true );
					breakMore = false;
					SHOW_MORE = 20;
				}
				else
				{
					breakMore = false;
					createPrompt(topology.mstrPrompt,true);
					SHOW_MORE = 20;
				}

				// mnPriPos must follow the new prompt so later error markers count columns from
				// it.
				mnPriPos = pdDeviceTextArea.getCaretPosition();
				
				// restore the sequence number and the port names
				if( mudDevice.getIndexAppend() != 0){
					// The sequence number removed earlier is put back in front, for example "10 "
					// plus the rest; it stays on the device until setCommand clears it after
					// logging.
					mstrCmd = mudDevice.getIndexAppend()+" "+mstrCmd;
				}
				// Only the one name recorded in replaceAclValue is restored, and the field is then
				// emptied for the next call.
				if(replaceAclValue.equalsIgnoreCase("telnet")){
					mstrCmd  = mstrCmd.replaceAll("23", "telnet");
					replaceAclValue="";
				}
				if(replaceAclValue.equalsIgnoreCase("www")){
					mstrCmd  = mstrCmd.replaceAll("80", "www");
					replaceAclValue="";
				}
				if(replaceAclValue.equalsIgnoreCase("ftp")){
					mstrCmd  = mstrCmd.replaceAll("21", "ftp");
					replaceAclValue="";
				}
				if(replaceAclValue.equalsIgnoreCase("ftp-data")){
					mstrCmd  = mstrCmd.replaceAll("20", "ftp-data");
					replaceAclValue="";
				}
				if(replaceAclValue.equalsIgnoreCase("pop3")){
					mstrCmd  = mstrCmd.replaceAll("110", "pop3");
					replaceAclValue="";
				}
				if(replaceAclValue.equalsIgnoreCase("ssh")){
					mstrCmd  = mstrCmd.replaceAll("22", "ssh");
					replaceAclValue="";
				}
				if(replaceAclValue.equalsIgnoreCase("https")){
					mstrCmd  = mstrCmd.replaceAll("443", "https");
					replaceAclValue="";
				}
			}

		} catch( Exception e ) {
			// Any failure during help is logged only; no error text or new prompt is shown to the
			// user.
			LOGGER.error( e+e.getMessage() );
			e.printStackTrace();
		}
	}
	


	/*
	 * Completes the last word of the command when it is unique
	 * and sends the completed command with the prompt.
	 **/

	public void  autoCompleteCommand(String command1){
		// The type character comes from the class of the device this console held before; with no
		// device yet it is 'p'.
		char deviceCharTemp;
		if (mudDevice instanceof Switch) {
			deviceCharTemp = 's';

		}
		else if (mudDevice instanceof Router) {
			deviceCharTemp = 'r';

		}
		else {
			deviceCharTemp ='p';
		}
		// The device is fetched again by this console's index but with the character just worked
		// out.
		mudDevice = topology.getDevice( this.index, deviceCharTemp  );
		pdDeviceTextArea.getDocument();
		try {
			mstrCmd = command1;
			mstrCmdForDo = mstrCmd;
			addDo = false;

		} catch( Exception e1 ) {
			LOGGER.error( e1 + e1.getMessage() );
			e1.printStackTrace();
		}
		try {

	    mstrCmd = command1;
			mstrCmdForDo = mstrCmd;
			addDo = false;

			setMyCommand(mstrCmd);
			CliControler controler =  new CliControler( strL2P );
			String[] cmdList = null;
			String[] aclCmd  = null;
			// Port names are swapped for numbers only around the validate call and swapped back
			// right after, so mstrCmd keeps the typed names; see convertTelnetToPort for which
			// names are swapped.
			if("extnamedacl".equalsIgnoreCase(strMode) || "stdnamedacl".equalsIgnoreCase(strMode) || "nameipv6".equalsIgnoreCase(strMode)
					|| (mstrCmd.indexOf("acc") != -1 && "globalconfig".equalsIgnoreCase(strMode)) ) {
				convertTelnetToPort(mstrCmd);
			}
			cmdList = controler.validate( mstrCmd, strMode, deviceCharTemp,topology,mudDevice);
			if("extnamedacl".equalsIgnoreCase(strMode) || "stdnamedacl".equalsIgnoreCase(strMode) || "nameipv6".equalsIgnoreCase(strMode)
					|| (mstrCmd.indexOf("acc") != -1 && "globalconfig".equalsIgnoreCase(strMode)) ) {
				convertPortToTelnet(mstrCmd);
			}
			// The words are split after the names are restored, so they hold what the user typed.
			aclCmd = mstrCmd.split(" ");
			if("extnamedacl".equalsIgnoreCase(strMode) || "stdnamedacl".equalsIgnoreCase(strMode) || "nameipv6".equalsIgnoreCase(strMode)
					|| (mstrCmd.indexOf("acc") != -1 && "globalconfig".equalsIgnoreCase(strMode)) ) {
				// a port name right after eq/neq is not invalid
				try {
					// When "eq" or "neq" is the second-to-last word, the invalid flag is cleared
					// so a partial port name can still be completed. Example: "permit tcp any any
					// eq te" has 6 words and "eq" is at index 4, and 4 + 2 = 6.
					int level = aclCmd.length;
					for(int i=0;i< aclCmd.length ;i++){
						if((aclCmd[i].equalsIgnoreCase("eq") || aclCmd[i].equalsIgnoreCase("neq")) && level == i+2){
							controler.setInvalid(false);
						}
					}
				} catch (Exception e) {
					LOGGER.error( e+e.getMessage() );
				}
			}
			// The validated array is stored on the device before completion is tried.
			mudDevice.setMstrQueryString(cmdList);

			if( !controler.isAmbigous() && !controler.isInvalid() )
			{
				try {
					String strLast 		= "";
					ArrayList<String> autoList 		= null;

					if("extnamedacl".equalsIgnoreCase(strMode) || "stdnamedacl".equalsIgnoreCase(strMode) || "nameipv6".equalsIgnoreCase(strMode)
							|| (mstrCmd.indexOf("acc") != -1 && "globalconfig".equalsIgnoreCase(strMode)) ) {
						convertTelnetToPort(mstrCmd);
					}
					// Completion runs with port numbers in place, like validation, and the names
					// are restored right after.
					autoList = controler.setAutoComplete(mstrCmd,strMode,deviceCharTemp,topology);
					if("extnamedacl".equalsIgnoreCase(strMode) || "stdnamedacl".equalsIgnoreCase(strMode) || "nameipv6".equalsIgnoreCase(strMode)
							|| (mstrCmd.indexOf("acc") != -1 && "globalconfig".equalsIgnoreCase(strMode)) ) {
						convertPortToTelnet(mstrCmd);
					}
					// Unlike the checks above, any line containing "acc" qualifies here, whatever
					// the mode.
					if("extnamedacl".equalsIgnoreCase(strMode) || "stdnamedacl".equalsIgnoreCase(strMode) || "nameipv6".equalsIgnoreCase(strMode)
							|| mstrCmd.indexOf("acc") != -1 ) {
						// complete port names after eq/neq
						try {
							// When CliControler finds no completion after eq or neq, only the last
							// word is compared with port names, in this order: telnet, ftp,
							// ftp-data, then short forms of pop3, www, ssh and https.
							if(( mstrCmd.indexOf("eq") != -1 ||  mstrCmd.indexOf("neq") != -1) && autoList.size() == 0 ){
								int i=0;
								for (String command : aclCmd) {
									if(aclCmd.length == i+1){
										if("telnet".startsWith(command)){
											mstrCmd = mstrCmd.replaceAll("te", "telnet");
											autoList.add("telnet");
										}else if("ftp".startsWith(command)){
											mstrCmd = mstrCmd.replaceAll("f", "ftp");
											autoList.add("ftp");
										}else if("ftp-data".startsWith(command)){
											mstrCmd = mstrCmd.replaceAll("ftp-", "ftp-data");
											autoList.add("ftp-data");
										}else if("p".equalsIgnoreCase(command)){
											// For "p" and "ss" the line is cut at the last
											// occurrence of the word and the full name is added,
											// so earlier text is left as it is.
											mstrCmd = mstrCmd.substring(0, mstrCmd.lastIndexOf(command)) + "pop3";
											autoList.add("pop3");
										}
										else if("po".equalsIgnoreCase(command)){
											mstrCmd = mstrCmd.replaceAll("po", "pop3");
											autoList.add("pop3"); 
										}else if("w".equalsIgnoreCase(command)){
											mstrCmd = mstrCmd.replaceAll("w", "www");
											autoList.add("www"); 
										}else if("ww".equalsIgnoreCase(command)){
											mstrCmd = mstrCmd.replaceAll("ww", "www");
											autoList.add("www"); 
										}else if("ss".equalsIgnoreCase(command)){
											mstrCmd = mstrCmd.substring(0, mstrCmd.lastIndexOf(command)) + "ssh";
											autoList.add("ssh"); 
										}else if("http".equalsIgnoreCase(command)){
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
					// Exactly one candidate completes the word; zero or several candidates change
					// nothing and send nothing.
					if( autoList != null && autoList.size() == 1 )
					{
						strLast 			= autoList.get(0).toString().trim();
					}

					if( !strLast.equals( "" ) )
					{
						setMyCommand(mstrCmd);
						String[] list = setMyCommand(mstrCmd);
						// The last word is replaced by the completion; index 0 is kept only when
						// it is "no", which drops the "-" that setMyCommand added. Example: "conf
						// t" gives ["-","conf","t"] and, with "terminal" as the candidate, "conf
						// terminal ".
						list[list.length - 1] = strLast;

						StringBuffer buf = new StringBuffer("");
						for( int i = 0; i < list.length; i++ )
						{
							if( i == 0 )
							{
								if( list[i].equalsIgnoreCase("no") )
								{
									buf.append(list[i] + " ");
								}
							}
							else
							{
								buf.append(list[i] + " ");
							}
						}
						controler = null;
						mstrCmd = buf.toString().trim();
						// The trailing space marks the last word as finished, which commamdHelp
						// reads as a request for help on the next word.
						mstrCmd = mstrCmd + " ";
						mstrCmdForDo = mstrCmd;
						
						Map obj = new LinkedHashMap();
						obj.put("cmdOut",mstrCmd);
						obj.put("prompt", topology.mstrPrompt);
						// The completed line goes only to the engine controller with the shared
						// prompt; the text area is not changed here.
						engineIOcontroller.sendOutput(obj);
					}
				} catch (Exception e) {
					LOGGER.error( e+e.getMessage() );
					e.printStackTrace();
				}


			}
		} catch( Exception e ) {
			LOGGER.error( e+e.getMessage() );
			e.printStackTrace();
		}


	}
	
	
	/**
	 * History is chosen by mode: "history1" for user and privileged modes, "history2" otherwise.
	 * With no history yet, an empty string is sent; otherwise History's up or down step gives the
	 * line sent under "output".
	 */
	public void upDownKeyCommand(String keyType) {
		History history;
		String key =null;
		if (strMode.equals("privmode") || strMode.equalsIgnoreCase("usermode")) {
			key ="history1";
		}else{
			key ="history2";
		}
		history = (History)getMudParentDevice().getHashHistoryMap().get(key);
		Map outputMap = new HashMap();
		if(keyType.equals("UP")){
			String strcmd = (history != null)?history.onUpKey():"";
			outputMap.put("output", strcmd);
		}else{
			String strcmd = (history != null)?history.onDownKey():"";
			outputMap.put("output", strcmd);
		}
		engineIOcontroller.sendOutput(outputMap);
			
	}

	public void setCommand(String command,String keyType) 
	{
		// An en dash in "ssh –l" is turned into a hyphen so the option matches.
		command = command.contains("ssh –l") ? command.replace("–l", "-l") : command;
		// Any non-empty line marks the device as having run a command, which
		// restrictedCreatePrompt checks before drawing prompts.
		if(!command.equals(""))
			mudDevice.commandExecuted(true);
		
		inSetCommand = true;
		sendCmdOutput =true;
		// The device and its mode are read again on every line; unlike initComponents, the mode is
		// not lowercased here.
		mudDevice = topology.getDevice( this.index, this.deviceChar  );
		this.strMode = mudDevice.getMode();
		// This local character, taken from the device class, shadows the field and is what
		// validation uses; this.deviceChar still names the console's own type.
		char deviceChar;
		if( mudDevice instanceof Router )
		{
			deviceChar = 'r';
		}
		else if( mudDevice instanceof Switch )
		{
			deviceChar = 's';
		}
		else
		{
			deviceChar = 'p';
			// A PC skips the first-call handling: its line is validated at once and errors are
			// always shown.
			BACKSPACE = true;
			myFlag = false;
			check = true;
		}

		// While a --MORE-- page is pending, SPACE shows the next page from result, and when
		// nothing is left it redraws the prompt and stops.
		if( prompt.equals( " --MORE-- ") )
		{
			if (keyType.equals("SPACE")) 
			{
				dontCallCreate = false;
				SHOW_MORE = 20;
				createPrompt( result );
				if( result.equals( "" ) )
				{
					createPrompt(topology.mstrPrompt,true);
					mnPriPos = pdDeviceTextArea.getCaretPosition();
					return;
				}
			}
			else 
			{
				if (keyType.equals("")) 
				{
					prompt = mudDevice.getHostname() + mudDevice.getPrompt();
					// An empty key ends paging: the last 11 characters, the --MORE-- marker and
					// the newline before it, are removed and the device prompt is drawn.
					pdDeviceTextArea.replaceRange( "", (pdDeviceTextArea.getDocument().getLength() - 11) , pdDeviceTextArea.getDocument().getLength() );
					createPrompt( prompt,true );
					dontCallCreate = false;
					SHOW_MORE = 20;
					return;
				}
			}
		}
		else
		{
			// A line of blanks counts as an empty line.
			if( command.trim().equals("" ) )
			{
				command = "";
			}
		}

		//After a reset of the router only the rommon commands are accepted
		if(topology.mstrPrompt.contains("rommon") && !command.trim().equalsIgnoreCase("")
				&& !command.equalsIgnoreCase("confreg 0x2142") && !command.trim().equalsIgnoreCase("reset"))
		{
			// Any other line at a rommon prompt only gets a new rommon prompt, which createPrompt
			// numbers one higher.
			createPrompt("rommon", true);
			return;
		}

		// Leaves a telnet session: both devices drop their links to each other, the source
		// device's prompt is drawn on its own console, and this console then acts on the source
		// device. With no session open, the text area is still made read-only.
		if( command.equals( "CTRL_SHIFT_6_X" ) )//shift 6 pressed
		{
			pdDeviceTextArea.getCaretPosition();
			pdDeviceTextArea.setEditable( false );

			Device mudActiveDevice = mudDevice;

			if( mudActiveDevice.getTelnettedFrom() != null )
			{
				String strModePrompt = mudActiveDevice.getTelnettedFrom().getHostname() + mudActiveDevice.getTelnettedFrom().getPrompt();

				topology.mstrPrompt = strModePrompt;

				Device udTelnettedTo = mudActiveDevice;

				Device udTelnettedFrom = mudActiveDevice.getTelnettedFrom();
				udTelnettedFrom.setTelnettedTo( null );
				udTelnettedFrom.setTelnetCliDesign( null );
				udTelnettedFrom.setTelnettedToMode( "" );
				udTelnettedFrom.setTelnettedToPrompt( "" );

				udTelnettedTo.setTelnettedFrom( null );
				udTelnettedTo.setMstrTelnetMode( "" );
				udTelnettedTo.setMstrTelnetPrompt( "" );
				udTelnettedTo.setTelnetCliDesign( null );
				udTelnettedTo.setTelnetHashHistoryMap( null );
				udTelnettedTo.setBlTelnet( false );

				strMode = udTelnettedFrom.getMode();
				CLIController udSourceCliDesign = udTelnettedFrom.getCliDesign();
				udSourceCliDesign.createPrompt( strModePrompt,true );

				mnPriPos = pdDeviceTextArea.getCaretPosition();

				mudDevice = udTelnettedFrom;
			}

			return;
		}
		else if( command.equals( "CTRLZ" ) )
		{
			// Ctrl-Z acts only in configuration modes: it runs End and then reads the mode again
			// from the topology by this console's type.
			if( !mudDevice.getMode().equals( "usermode" ) && !mudDevice.getMode().equals( "privmode" ) )
			{
				mudDevice.setCommand("end");
				new End( mudDevice ,topology);

				if( mudDevice != null )
				{
					if( this.deviceChar == 'r' )
					{
						if( mudDevice.getTelnettedTo() != null && mudDevice.getTelnettedTo() instanceof Switch )
						{
							Switch udTmpSwc = (Switch)topology.getDevice( this.index, 's' );
							strMode = udTmpSwc.getMode().toLowerCase(Locale.ENGLISH);
						}
						Router udTmpRtr = (Router)topology.getDevice( this.index, 'r' );
						strMode = udTmpRtr.getMode().toLowerCase(Locale.ENGLISH);
						strL2P = udTmpRtr.getMstrL2P().toLowerCase(Locale.ENGLISH);
					}
					else if( this.deviceChar == 's' )
					{
						if( mudDevice instanceof Router )
						{
							Router udTmpRtr = (Router)topology.getDevice( this.index, 'r' );
							strMode = udTmpRtr.getMode().toLowerCase(Locale.ENGLISH);
							strL2P = udTmpRtr.getMstrL2P().toLowerCase(Locale.ENGLISH);
						}
						else
						{
							Switch udTmpSwc = (Switch)topology.getDevice( this.index, 's' );
							strMode = udTmpSwc.getMode().toLowerCase(Locale.ENGLISH);
						}
					}
					else if( this.deviceChar == 'p' )
					{
						Pc udTmpPc = (Pc)topology.getDevice( this.index, 'p' );
						strMode = udTmpPc.getMode().toLowerCase(Locale.ENGLISH);
					}
				}

				createPrompt(topology.mstrPrompt,true);
				mnPriPos = pdDeviceTextArea.getCaretPosition();
			}
			return;
		}

		// Redisplay only repeats the line and the current prompt in the text area; nothing is
		// checked, run or sent.
		if("REDISPLAY".equals(keyType))
		{
			LOGGER.debug( "Redisplay " +command );
			pdDeviceTextArea.append( command + "\n" + topology.mstrPrompt );
			return;
		}

		// At a password prompt the line is kept out of the transcript; it is kept in pass for the
		// super command, and the device buffer is emptied a few steps below.
		if( topology.mstrPrompt.equals( "Password:") || topology.mstrPrompt.trim().equalsIgnoreCase( "Password :" ) )
		{
			mudDevice.getBuffer().append( command );
		}
		else
		{
			// Where the typed line is echoed: for an r or s console the switch and the router at
			// this index are checked, for other consoles only the router. With no telnet session
			// open there, the echo goes to the text area of the console that mudDevice returns;
			// otherwise to this console's own area.
			if( ( ( !Character.toString( this.deviceChar ).equalsIgnoreCase("s") &&
					!Character.toString( this.deviceChar ).equalsIgnoreCase("r") ) ||
					topology.getSwitches().length <= this.index ||
					topology.getSwitches()[this.index].getTelnettedTo() == null )
					&& ( topology.getRouters().length <= this.index ||
					topology.getRouters()[this.index].getTelnettedTo() == null ) )
			{
				mudDevice.getCliDesign().pdDeviceTextArea.insert( command, pdDeviceTextArea.getCaretPosition() );

			}
			else
			{
				pdDeviceTextArea.insert( command, pdDeviceTextArea.getCaretPosition() );
			}
		}

		// True only when the device has an empty super command; a pending super command, for
		// example after "enable" asks for a password, makes the next line go straight to that
		// command's class.
		Boolean flgNotSuperCommand = mudDevice.getSuperCommand() != null && mudDevice.getSuperCommand().trim().equals("");
		dontCallCreate = false;
		showDebug = true;
		String tempCmd = null;
		boolean allow  = true;
		pass = command;
		mudDevice.getBuffer().replace( 0, mudDevice.getBuffer().length(), "" );
		if ( ( !Character.toString( this.deviceChar ).equalsIgnoreCase("s") &&
				!Character.toString( this.deviceChar ).equalsIgnoreCase("r") ) )
		{
			mudDevice.getCliDesign().pdDeviceTextArea.getDocument();
		} else if( topology.getSwitches().length > this.index &&
				topology.getSwitches()[this.index].getTelnettedTo() != null ||
				topology.getRouters().length > this.index &&
				topology.getRouters()[this.index].getTelnettedTo() != null ) {
			pdDeviceTextArea.getDocument();
		}

		try {
			// User and privileged modes, and lines not starting with "do", are taken as they are.
			// Example: "do show ip route" in a configuration mode leaves " show ip route" in
			// mstrCmd, sets addDo and parks the mode so the command runs in privmode.
			if( (strMode.equals("usermode") || strMode.equals("privmode")) || !( command.trim().trim().indexOf( "do" ) == 0 ) )
			{
				mstrCmd = command;
				mstrCmdForDo = mstrCmd;
				tempCmd = mstrCmd;
				addDo =false;
				
				LOGGER.debug( "\n Java File CLIController :: addDo 1010101010 :: " + addDo  );
			}
			else
			{
				mstrCmd = command.trim();
				mstrCmdForDo = mstrCmd;
				String[] tokens = mstrCmd.split( " " );
				// "dot1q..." starts with the letters "do" but its first word is not "do", so it is
				// taken as it is.
				if( !tokens[0].equalsIgnoreCase( "do" ) )
				{
					tempCmd = mstrCmd;
					addDo = false;
				}else
				{
					// A bare "do" leaves addDo as it was, yet the device is still switched to
					// privmode below.
					if (!mstrCmd.replaceFirst( "do", "" ).trim().equalsIgnoreCase("") )
					{//"do" followed by a command
						mstrCmdForDo = mstrCmd;
						tempCmd = mstrCmd;
						mstrCmd = mstrCmd.replaceFirst( "do", "" );
						addDo = true;

					}
					// A device in user mode is never switched, so "do" there runs with user-mode
					// rights.
					if(!mudDevice.getMode().equalsIgnoreCase("usermode") )
					{
						if( !tempModeSaved )
						{
							mudDevice.setTempMode( mudDevice.getMode() );
							tempModeSaved = true;
						}
						mudDevice.setMode( "privmode" );
					}

					LOGGER.debug( "\n Java File CLIController :: addDo 1010101010 :: " + addDo  );
				}

			}
			if( ungradedCommands != null && !mstrCmd.equals( "" ) )
			{
				ungradedCommands.append( mstrCmd );
			}
			LOGGER.debug( "\n Java File CLIController :: mstrCmd :: " + mstrCmd  );
		} catch( Exception e ) {
			LOGGER.error( e+e.getMessage() );
			e.printStackTrace();
		}

		// endsWith("") holds for every non-null string, so this block runs on every call.
		if (mstrCmd.endsWith("")) {

		    if (myFlag) {
		        mstrCmd = "";
		    }
		    myFlag = false;
		    try {
		        // The super command runs here only while BACKSPACE is false (before the first
		        // pass, or after setBACKSPACE(false)) and only for enable, ssh, telnet and
		        // console_password.
		        if (!BACKSPACE
		                && mudDevice.getSuperCommand() != null
		                && !mudDevice
		                        .getSuperCommand()
		                        .trim()
		                        .equals(
		                                "")
		                && ("enable"
		                        .equalsIgnoreCase(
		                                mudDevice
		                                        .getSuperCommand())
		                        || "ssh"
		                                .equalsIgnoreCase(
		                                        mudDevice
		                                                .getSuperCommand())
		                        || "telnet"
		                                .equalsIgnoreCase(
		                                        mudDevice
		                                                .getSuperCommand()) || "console_password"
		                        .equalsIgnoreCase(
		                                mudDevice
		                                        .getSuperCommand()))) {
		            BACKSPACE = true;
		            // Class name: first letter upper case, the rest lower case, and '-' and ':'
		            // turned into '_'. Example: "console_password" gives
		            // "com.melvitro.command.Console_password". Each such class needs a public
		            // (Device, Topology) constructor.
		            String strClassName = "com.melvitro.command."
		                    + mudDevice
		                            .getSuperCommand()
		                            .toUpperCase(
		                                    Locale.ENGLISH)
		                            .charAt(0)
		                    + mudDevice
		                            .getSuperCommand()
		                            .toLowerCase(
		                                    Locale.ENGLISH)
		                            .substring(1)
		                            .replaceAll(
		                                    "-",
		                                    "_")
		                            .replaceAll(
		                                    ":",
		                                    "_");
		            // The command class reads the raw typed line from the device, so a password
		            // reaches it untrimmed only of outer blanks.
		            mudDevice.setCommand(pass
		                    .trim());
		            Class
		                    .forName(strClassName)
		                    .getConstructor(
		                            new Class[] {
		                                    Device.class,
		                                    Topology.class })
		                    .newInstance(
		                            new Object[] {
		                                    mudDevice,
		                                    topology });
		            // A "do" line gets the parked mode back after the class has run.
		            if (addDo) {
		                mudDevice
		                        .setMode(mudDevice
		                                .getTempMode());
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

		// Lines are kept in history only when no super command is pending, so text typed at a
		// password prompt is never stored.
		if( flgNotSuperCommand && ( myFlag || BACKSPACE ) )
        	{
            		History history;
        		String key =null;
        		if (strMode.equals("privmode") || strMode.equalsIgnoreCase("usermode")) {
        			key ="history1";
        		}else{
        			key ="history2";
        		}
            		history = (History)getMudParentDevice().getHashHistoryMap().get(key);
            		
            		if( history == null )
        		{
            		    history = new History();
            		}
            		if( tempCmd != null && tempCmd.length() != 0 )
        		{

            		    boolean flg = false;
            		    // A line equal to the newest history entry is not added again; typing
            		    // "show version" twice stores it once.
            		    if (history.getArrList().size() > 0 &&tempCmd.equals( history.getArrList().get( history.getArrList().size() - 1 ).toString() ) )
        		    {
                		    flg = true;                    
            		    }

            		    // During a telnet session the history size comes from the vty line in use:
            		    // a blank setting gives 10, otherwise the number is parsed, except on a
            		    // router whose line con was called. A bad number or vty index is caught
            		    // and logged.
            		    if( getMudParentDevice().getTelnettedTo() != null )//telnet session: history size of the vty line
        		    {

    			    	try
    			    	{
                			int nVtyNum = getMudParentDevice().getNTelnettedToVty();

                			Device telnettedDevice = getMudParentDevice().getTelnettedTo();
                			LineVtyTable[] lineVtyTable = null;

                			if( telnettedDevice instanceof Router )
                			{
                				lineVtyTable = ((Router)telnettedDevice).getLineVtyTable();
                			}
                			else if( telnettedDevice instanceof Switch )
                			{
                				lineVtyTable = ((Switch)telnettedDevice).getLineVtyTable();
                			}

                			if( lineVtyTable != null && lineVtyTable[nVtyNum] != null )
                	    		{
        			    		String strHistory = lineVtyTable[nVtyNum].getMstrHistorySize();

        			    		if( strHistory == null || strHistory.trim().equals( "" ) )
        			    		{
                    					history.setNHISTORY( 10 );
        			    		}
        							else
        							{
                    					if( !(telnettedDevice instanceof Router) || !((Router)getMudParentDevice().getTelnettedTo()).isLineConCalled() )
                    					{
                        					history.setNHISTORY( Integer.parseInt( strHistory ) );
                    					}
        							}
                	    		}
            		    	}catch( Exception e ){LOGGER.error( e+e.getMessage() );}

            		    }
            		    // The history is written back to the map only when a line was added, so a
            		    // new History object is kept only from its first line.
            		    if (!flg) {
		                history.setArrList(tempCmd );
		                if(strMode.equals("privmode") || strMode.equalsIgnoreCase("usermode")){
		                getMudParentDevice().getHashHistoryMap().put("history1", history);
		                }
		                else{
		                	getMudParentDevice().getHashHistoryMap().put("history2", history);
		                }
            		    }

            		    // The pointer goes back to -1 after every non-empty line, duplicates
            		    // included.
            		    history.setNPointer(-1);
            		}
            	}
		
		CliControler controler =  new CliControler( strL2P );
		
		String[] strCmdArr = null;
		String[] strTempCmdArr = null;
		try {

			// Validation runs only when no super command is pending.
			if( ((myFlag || BACKSPACE) && flgNotSuperCommand) )
			{
				if( addDo )
				{
					if(!mudDevice.getMode().equalsIgnoreCase("usermode"))
					{
						if( !tempModeSaved )
						{
							mudDevice.setTempMode( mudDevice.getMode() );
							tempModeSaved = true;
						}
						mudDevice.setMode( "privmode" );
					}
					// A "do" line is checked against privmode with "do" already removed from
					// mstrCmd.
					strCmdArr = controler.validate( mstrCmd, "privmode", deviceChar, topology,mudDevice );
				}
				else
				{
					String[] aclCmd  = mstrCmd.split(" ");
						if("extnamedacl".equalsIgnoreCase(strMode) || "stdnamedacl".equalsIgnoreCase(strMode) || "nameipv6".equalsIgnoreCase(strMode)
								|| (mstrCmd.indexOf("acc") != -1 && "globalconfig".equalsIgnoreCase(strMode)) ) {
							try {
								int Index = Integer.parseInt(aclCmd[0]) ;
								// A numeric first word is stripped only when the whole line is not
								// two characters long, so a line such as "10" alone stays as
								// typed.
								if(mstrCmd.length() != 2 && Index > 0 && Index <= Integer.MAX_VALUE){
									mstrCmd = mstrCmd.replaceFirst(aclCmd[0], "");
									mudDevice.setIndexAppend(Index);
								}
							} catch (Exception e) {
								LOGGER.error(e + e.getMessage());
							}
							
							// Port names are swapped for numbers and the name is kept in
							// logACLTelnet so the log can show it again; ftp-data must be replaced
							// before ftp.
							if(mstrCmd.indexOf("telnet") !=-1){
								mstrCmd  = mstrCmd.replaceAll("telnet", "23");
								logACLTelnet="telnet";
							}
							if(mstrCmd.indexOf("www") !=-1 ){
								mstrCmd  = mstrCmd.replaceAll("www", "80");
								logACLTelnet="www";
							}
							if(mstrCmd.indexOf("ftp-data") !=-1){
								mstrCmd  = mstrCmd.replaceAll("ftp-data", "20"); 
								logACLTelnet="ftp-data";
							}
							if(mstrCmd.indexOf("ftp") !=-1){
								mstrCmd  = mstrCmd.replaceAll("ftp", "21"); 
								logACLTelnet="ftp";
							}
							if(mstrCmd.indexOf("pop3") !=-1){
								mstrCmd  = mstrCmd.replaceAll("pop3", "110"); 
								logACLTelnet="pop3";
							}
							if(mstrCmd.indexOf("ssh") !=-1){
								mstrCmd  = mstrCmd.replaceAll("ssh", "22"); 
								logACLTelnet="ssh";
							}
							if(mstrCmd.indexOf("https") !=-1){
								mstrCmd  = mstrCmd.replaceAll("https", "443"); 
								logACLTelnet="https";
							}
						}
						// The key type is stored on the topology before validation.
						topology.setActiontype(keyType);
						strCmdArr = controler.validate( mstrCmd, strMode, deviceChar, topology,mudDevice );
						strTempCmdArr = strCmdArr;
				}
				
				// Any failed, ambiguous or unfinished check turns on check so the error below is
				// printed.
				if( controler.isInvalid() || controler.isAmbigous() || !controler.isComplete() )
				{
					check = true;
				}
				
				mudDevice.setMstrQueryString(strCmdArr);
			}

		} catch (ClassNotFoundException e) {
			LOGGER.error( e+e.getMessage() );
			e.printStackTrace();
		}

		// Error branch: taken when the line failed any check or produced at most one word; with a
		// super command pending after the first pass, the line goes to the else branch to be run
		// instead.
		if( ( !(myFlag || BACKSPACE) || flgNotSuperCommand ) &&
				( controler.isAmbigous() || controler.isInvalid() || !controler.isComplete()
						|| strCmdArr.length <= 1 ) )
		{
			if( myFlag || BACKSPACE )
			{
				// Errors are printed only while check is on and the line is not empty.
				if( check && !mstrCmd.equals( "" ) )
				{
					if( controler.isAmbigous() )
					{
						if( mudDevice instanceof Router && mstrCmd.split( " " )[0].startsWith( "sh" ) &&
								mstrCmd.split( " " ).length > 1 && mstrCmd.split( " " )[1].startsWith( "vl" ) )
						{
							createPrompt("% Ambiguous command: \"" + mstrCmd + "\"");
						}
						else
						{
							createPrompt("%Command Ambiguous%");
						}

						// On every error path the parked mode of a "do" line is restored, so the
						// device does not stay in privmode.
						if( addDo )
						{
							mudDevice.setMode( mudDevice.getTempMode() );
							tempModeSaved = false;
						}
					}
					else if( controler.isInvalid() )
					{
						
						boolean blIsRange = false;
						if( strMode.equals( "range_interface" ) )
						{
							blIsRange = true;
						}
						
						if( addDo )
						{
							mudDevice.setMode( mudDevice.getTempMode() );
							tempModeSaved = false;
						}

						tmpMode = mudDevice.getMode();

						// Only in global, privileged and user modes is the detailed error worked
						// out here; in sub-modes the line is first retried in global configuration
						// mode.
						if( tmpMode.equals( "globalconfig" ) || tmpMode.equals( "privmode" ) || tmpMode.equals( "usermode" ) )
						{
						     if(controler.getWrongIpAddress() != null){
									
									boolean blErrorDisplayed = false;
									String[] ipOctets = null;
									int eachOctet = -1;
									
									try{
										// ping to an address with an octet out of range
										if( (strCmdArr!= null && strCmdArr.length >= 3) && strCmdArr[1].equalsIgnoreCase( "ping" ) )
										{
											ipOctets = strCmdArr[2].split("\\.");
											
											for (int loop = ipOctets.length - 1; loop >= 0; loop--) 
											{
												
												eachOctet = Integer.parseInt(ipOctets[loop]);
												if(eachOctet < 0 || eachOctet > 255)
												{
													blErrorDisplayed = true;
												}
											}
											
											if( blErrorDisplayed )
											{
												if(mudDevice instanceof Pc)
												{
													createPrompt("Ping request could not find host " + strCmdArr[2] + ". Please check the name and try again.");
												}
												else
												{
													createPrompt( "% Unrecognized host or address, or protocol not running." );
												}
											}
										}
									}
									catch( Exception e )
									{
										LOGGER.error( e+e.getMessage() );
										blErrorDisplayed = false;
									}
									
									if( !blErrorDisplayed )
									{
										showErrorOnScreenForIpAdd(controler.getWrongIpAddress(),controler.isWrongMask());
									}
							}
							else if(controler.getWrongValue() != null){
								showErrorOnScreenForEigrp(controler.getWrongValue(), controler.getnRangeLength());
							} 
							else if(controler.getWrongCommand() != null)
							{
								
								
								// A line that stops after an interface type word is reported as
								// incomplete.
								if( controler.getPrvWrongCommand() != null && 
										( controler.getPrvWrongCommand().equalsIgnoreCase("serial") || controler.getPrvWrongCommand().equalsIgnoreCase("fastEthernet") 
												|| controler.getPrvWrongCommand().equalsIgnoreCase("gigabitEthernet") )
										)
								{
									createPrompt("%Command Incomplete%");
								}
								else{
									String[] commands = strCmdArr;
									// The first word is at index 1 of the validated array; an ssh
									// line with a wrong word gets the no-user message.
									if(commands[1].equalsIgnoreCase("ssh")){
										createPrompt("% No user Specified nor available for SSH client");
									}else if(controler.getWrongCommand().contains(":"))
									{
										// A ':' in the wrong word marks a time value, which gets
										// its own caret rule.
										showErrorOnScreenForWrongClockCommand(controler.getWrongCommand(),controler.getnWrongPosition(), controler.getnRangeLength());
									}
									else
									{
										showErrorOnScreenForWrongCommand(controler.getWrongCommand(),controler.getnWrongPosition(), controler.getnRangeLength());
									}
								}
							}
	
							else if( findWrongWord(strCmdArr) != null )
							{
								// The last resort points the caret at the word after a WORD
								// placeholder.
								showErrorOnScreenForWrongWord( findWrongWord(strCmdArr));
							}
							else
								createPrompt("\n%Command Invalid%");
						}
						else
						{
							// not valid in the sub-mode: try it in global configuration mode
							tmpPrompt = mudDevice.getPrompt();
							// The device is put in global configuration mode for the retry; on
							// failure prompt and mode are put back, and on success the line runs
							// there and the device keeps whatever mode the command class sets.
							mudDevice.setPrompt( "(config)#" );
							mudDevice.setMode( "globalconfig" );

							CliControler controler2 = null;
							controler2 = new CliControler( strL2P );
							try {
								mstrModeTo = mudDevice.getMode();
								// mstrModeTo is globalconfig at this point, so the retry and its
								// log both record that mode.
								strCmdArr = controler2.validate( mstrCmd, mstrModeTo, deviceChar, topology ,mudDevice );
								if( controler2.isAmbigous() || controler2.isInvalid() || !controler2.isComplete() )
								{
									mudDevice.setPrompt( tmpPrompt );
									mudDevice.setMode( tmpMode );
									mstrModeTo = tmpMode;
									if(controler2.isInvalid())
									{

									  // A wrong value found by the retry is shown; otherwise the
									  // details come from the sub-mode validation in controler.
									  if(controler2.getWrongValue() != null)
										{
											showErrorOnScreenForEigrp(controler2.getWrongValue(),controler2.getnRangeLength());
										}
										else if(controler.getWrongIpAddress() != null){
											showErrorOnScreenForIpAdd(controler.getWrongIpAddress(),controler.isWrongMask());
										}
										else if(controler.getWrongValue() != null){
											showErrorOnScreenForEigrp(controler.getWrongValue(), controler.getnRangeLength());
										}	
										else if(controler.getWrongCommand() != null)
									    {
																								
											showErrorOnScreenForWrongCommand(controler.getWrongCommand(),controler.getnWrongPosition(),controler.getnRangeLength());
										}
										else if( findWrongWord(strTempCmdArr) != null )
										{
											showErrorOnScreenForWrongWord( findWrongWord(strCmdArr));
										}
										else
										{
											createPrompt("\n%Command Invalid%");
										}
									}
									else if(controler2.isAmbigous())				{
										createPrompt("\n%Command Ambiguous%");
									}else if(!controler2.isComplete()){
										createPrompt("\n%Command Incomplete%");
									}
								}
								else
								{
									// The retried command runs like a normal one: the class is
									// named from the second word of the validated array.
									mudDevice.setCommand( controler2.getStrCmdArr() );
									mudDevice.setMstrQueryString(strCmdArr);

									String strClassName = "com.melvitro.command." + strCmdArr[1].toUpperCase(Locale.ENGLISH).charAt( 0 ) +
															strCmdArr[1].toLowerCase(Locale.ENGLISH).substring( 1 ).replaceAll( "-", "_" ).replaceAll( ":", "_" );

									Class.forName( strClassName ).getConstructor( new Class[] {Device.class, Topology.class} ).newInstance( new Object[] {mudDevice,topology } );

									strMode = mudDevice.getMode();
									new CommandLogger( controler2.getStrCmdArr(), "", false, mudDevice, mudDevice.getMstrQueryString(), mstrModeTo  );

				                    // A line from interface-range mode that ran in global mode
				                    // prints that only the first interface was used.
				                    if( blIsRange )
                    			    {
				                    	((Switch)mudDevice).getCliDesign().createPrompt( "% Command exited out of interface range and its sub-modes.\n Not executing the command for second and later interfaces" );
				                    }

					            	// The shared prompt is rebuilt because the command may have
					            	// changed the mode.
					            	topology.mstrPrompt = mudDevice.getHostname() + mudDevice.getPrompt();
								}

							}
							catch( Exception e )
							{
								// Any failure while retrying, including a missing class, restores
								// the saved prompt and mode and shows a value caret or the invalid
								// text.
								LOGGER.error( e+e.getMessage() );
								e.printStackTrace();
								mudDevice.setPrompt( tmpPrompt );
								mudDevice.setMode( tmpMode );

								mstrModeTo = tmpMode;
								if(controler.getWrongValue() != null){
									showErrorOnScreen(controler.getWrongValue());
								}else
								createPrompt("\n%Command Invalid%");
							}
						}
					}
					else if( !controler.isComplete() )
					{
						// Each error path restores a parked "do" mode.
						createPrompt("%Command Incomplete%");
						if( addDo )
						{
							mudDevice.setMode( mudDevice.getTempMode() );
							tempModeSaved = false;
						}
					}
				}
				// From here on check follows BACKSPACE, which is true after the first pass, so
				// later errors are always printed.
				check = BACKSPACE;
			}

		} else {

			if( flgNotSuperCommand )
			{
				// Without a super command the validated array is handed to the device; with one,
				// the raw line is handed on.
				mudDevice.setCommand( controler.getStrCmdArr() );

			}
			else
			{
					mudDevice.setLinkLocalIntSpace(false);
					mudDevice.setCommand( mstrCmd );
					// At a link-local prompt the text is trimmed and an inner space sets a flag on
					// the device, so the command class can tell "FE80::1" from "FE80::1
					// link-local".
					if(mudDevice.isLinkLocalPrompt()){
						if(mstrCmd.startsWith(" ") || mstrCmd.endsWith(" ")){
							mstrCmd = mstrCmd.trim();
						}
						if(mstrCmd.contains(" ")){
							mudDevice.setLinkLocalIntSpace(true);
						}
					}				
			}	 
			try
			{
				// Pending super commands: copy commands go to Copy or Copy_tftp by their prefix,
				// and any other super command goes to the class named from it.
				if( !flgNotSuperCommand && ( myFlag || BACKSPACE ) ) {
					boolean bFlagCopy = true;

					if( !mudDevice.getSuperCommand().equalsIgnoreCase( "" ) )
					{
						String[] mstrCpyCmd = null;
						LOGGER.debug("CLIController.java>mudDevice.getSuperCommand()>>>" + mudDevice.getSuperCommand());

						if( mudDevice.getSuperCommand().startsWith("copy#running") )
						{
							Class.forName( "com.melvitro.command.Copy" ).getConstructor( new Class[] {Device.class, Topology.class} ).newInstance( new Object[] {mudDevice,topology } );

							bFlagCopy = false;
						}
						else if(mudDevice.getSuperCommand().startsWith("copy#startup"))
						{
							Class.forName( "com.melvitro.command.Copy" ).getConstructor( new Class[] {Device.class, Topology.class} ).newInstance( new Object[] {mudDevice,topology } );
							bFlagCopy = false;
						}
						else if (mudDevice.getSuperCommand().startsWith("copy#tftp"))
						{
							LOGGER.debug("CLIController.java>mudDevice.getSuperCommand()>2222>>" + mudDevice.getSuperCommand());
							LOGGER.debug("CLIController.java>mudDevice.getSuperCommand()>3333>>" + mudDevice.getSuperCommand());
							Class.forName( "com.melvitro.command.Copy_tftp" ).getConstructor( new Class[] {Device.class, Topology.class} ).newInstance( new Object[] {mudDevice,topology } );

							bFlagCopy = false;
						}
						// allow off means the final paging step does not reset the prompt field.
						allow = false;
						if( bFlagCopy )
						{
							String strClassName = "com.melvitro.command." + mudDevice.getSuperCommand().toUpperCase(Locale.ENGLISH).charAt(0) +
									mudDevice.getSuperCommand().toLowerCase(Locale.ENGLISH).substring( 1 ).replaceAll( "-", "_" ).replaceAll( ":", "_" );

							Class.forName( strClassName ).getConstructor( new Class[] {Device.class, Topology.class} ).newInstance( new Object[] {mudDevice,topology } );
						}


						// Super-command lines are logged with their raw text and no word array.
						if( isLog() )
						{
								new CommandLogger( null, mstrCmd, true, mudDevice, mudDevice.getMstrQueryString(), mstrModeTo );
						}
						setLog( true );

						if( addDo )
						{
							mudDevice.setMode( mudDevice.getTempMode() );
							tempModeSaved = false;
						}
					}
				}
				else if ((myFlag || BACKSPACE))
				{
					// Normal command path: the class is named from the second word of the
					// validated array.
					allow = false;

					mstrModeTo = mudDevice.getMode();

					// The class is named from the second token of the validated array. For
					// example, "show" gives "com.melvitro.command.Show".
					String strClassName = "com.melvitro.command." + strCmdArr[1].toUpperCase(Locale.ENGLISH).charAt( 0 ) +
									strCmdArr[1].toLowerCase(Locale.ENGLISH).substring( 1 ).replaceAll( "-", "_" ).replaceAll( ":", "_" );

					// "ipconfig/all" is a single word, so its class name is brought back to
					// Ipconfig.
					if(strClassName.equals("com.melvitro.command.Ipconfig/all")){
						strClassName = "com.melvitro.command.Ipconfig";
					}

					Class.forName( strClassName ).getConstructor( new Class[] {Device.class, Topology.class} ).newInstance( new Object[] {mudDevice,topology } );

					if( isLog() )
			        {
							boolean aclIndexAppend   = false;
							String[] cmdArr = controler.getStrCmdArr();
							String[] tempArr = new String[cmdArr.length+1];
							// An access-list line that had a sequence number is logged with the
							// number put back. Example: index 10 and ["-","permit","tcp"] give
							// ["-","10","permit","tcp"]; the stored index is then cleared.
							if(("extnamedacl".equalsIgnoreCase(strMode) || "stdnamedacl".equalsIgnoreCase(strMode) || "nameipv6".equalsIgnoreCase(strMode)
								  || (mstrCmd.indexOf("acc") != -1 && "globalconfig".equalsIgnoreCase(strMode)) ) 
								  && mudDevice.getIndexAppend() != 0){
								aclIndexAppend = true;
								tempArr[0] ="-";
								tempArr[1]= String.valueOf(mudDevice.getIndexAppend());
								for(int index = 1 ; index < cmdArr.length; index++){
									tempArr[index+1] = cmdArr[index];
								}
							}
							
							if(aclIndexAppend){
								new CommandLogger(tempArr, "", false, mudDevice, mudDevice.getMstrQueryString(), mstrModeTo  );
								aclIndexAppend = false;
								mudDevice.setIndexAppend(0);
							}
							else{
							// log the port names the user typed
							boolean oprator = false;
							for(int i=0;i<controler.getStrCmdArr().length;i++ ){
								String cmd =controler.getStrCmdArr()[i];
								if(cmd.equalsIgnoreCase("eq") || cmd.equalsIgnoreCase("neq")){
									oprator = true;
								}
									// After an eq or neq word, a number equal to the swapped port
									// is replaced by the name in logACLTelnet, so the log shows
									// what the user typed.
									if(oprator && cmd.equals("23") && logACLTelnet!=null && logACLTelnet.equalsIgnoreCase("telnet")){
										controler.getStrCmdArr()[i] ="telnet";
								}
								if(oprator && cmd.equals("80") && logACLTelnet!=null && logACLTelnet.equalsIgnoreCase("www")){
									controler.getStrCmdArr()[i] ="www";
									}
								if(oprator && cmd.equals("20") && logACLTelnet!=null && logACLTelnet.equalsIgnoreCase("ftp-data")){
										controler.getStrCmdArr()[i] ="ftp-data";
								}
								if(oprator && cmd.equals("21") && logACLTelnet!=null && logACLTelnet.equalsIgnoreCase("ftp")){
									controler.getStrCmdArr()[i] ="ftp";
								}
								if(oprator && cmd.equals("110") && logACLTelnet!=null && logACLTelnet.equalsIgnoreCase("pop3")){
									controler.getStrCmdArr()[i] ="pop3";
								}
								if(oprator && cmd.equals("22") && logACLTelnet!=null && logACLTelnet.equalsIgnoreCase("ssh")){
									controler.getStrCmdArr()[i] ="ssh";
								}
								if(oprator && cmd.equals("443") && logACLTelnet!=null && logACLTelnet.equalsIgnoreCase("https")){
									controler.getStrCmdArr()[i] ="https";
								}
							}
							logACLTelnet = null;
			                new CommandLogger( controler.getStrCmdArr(), "", false, mudDevice, mudDevice.getMstrQueryString(), mstrModeTo );
							}
			        }
					// Logging is turned back on in case the command class turned it off for
					// itself.
					setLog( true );

					if( addDo )
					{
						mudDevice.setMode( mudDevice.getTempMode() );
						tempModeSaved = false;
					}
				}

			}
			catch( Exception e )
			{
				// Any failure while running is logged; the one case run from here is "no
				// <1-2147483647>", which goes to the No class.
				LOGGER.error( e+e.getMessage() );
				e.printStackTrace();

				//no <1-2147483647>
				try {

					if( strCmdArr != null && strCmdArr.length == 2 && strCmdArr[0].equalsIgnoreCase( "no" ) &&
							strCmdArr[1].equalsIgnoreCase( "<1-2147483647>") )
					{
						allow=false;
						mstrModeTo =mudDevice.getMode();
						String strClassName = "com.melvitro.command.No" ;
						Class.forName( strClassName ).getConstructor( new Class[] {Device.class, Topology.class} ).newInstance( new Object[] {mudDevice,topology } );

						if(isLog() )
						{
							new CommandLogger( controler.getStrCmdArr(), "", false, mudDevice, mudDevice.getMstrQueryString(), mstrModeTo  );
						}
						setLog( true );

						if( addDo )
						{
							mudDevice.setMode( mudDevice.getTempMode() );
							tempModeSaved = false;
						}
					}

				} catch (Exception ex) {
					LOGGER.error( ex+ex.getMessage() );
					ex.printStackTrace();
				}
			}

			// strMode and strL2P are read again, lowercased, since the command may have changed
			// them.
			if( mudDevice != null )
			{
				if( this.deviceChar == 'r' )
				{
					Device udTmpRtr = topology.getDevice( this.index, 'r' );
					strMode = udTmpRtr.getMode().toLowerCase(Locale.ENGLISH);
					strL2P = udTmpRtr.getMstrL2P().toLowerCase(Locale.ENGLISH);
				}
				else if( this.deviceChar == 's' )
				{
					Device udTmpSwc = topology.getDevice( this.index, 's' );
					strMode = udTmpSwc.getMode().toLowerCase(Locale.ENGLISH);
				}
				else if( this.deviceChar == 'p' )
				{
					Device udTmpPc = topology.getDevice( this.index, 'p' );
					strMode = udTmpPc.getMode().toLowerCase(Locale.ENGLISH);
				}
			}
		}
		controler =  null;

		// With a page pending, a pending super command redraws the shared prompt, otherwise the
		// next page is sent or, when allowed, the prompt field is reset; with nothing pending the
		// prompt is drawn and the page size goes back to 20.
		if( prompt.equals( " --MORE-- ") )
		{
			if( !mudDevice.getSuperCommand().equals( "" ) )
			{
				createPrompt( topology.mstrPrompt,true );
			}
			else
			{
				int pos = 0;
				if( !result.equals( "" ) )
				{
					createPrompt( result ,true);
					SHOW_MORE = 1;
				}
				else if( allow )
				{
					prompt = mudDevice.getHostname() + mudDevice.getPrompt();
				}
			}
		}
		else
		{
			createPrompt( topology.mstrPrompt,true );
			SHOW_MORE = 20;
		}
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
	 * Creates a Prompt.
	 *
	 * @param prompt string to be appended to text area
	 *
	 * @param args  when given, the collected output is sent together with the prompt
	 */
	public void createPrompt( String prompt, Boolean ... args )
	{
		// Before any "Invalid input" message the current command is run through Cripto.encode and
		// compared with a fixed string; on a match the command is cleared and the message is
		// replaced by lines decoded from a fixed string.
		if( prompt != null && prompt.indexOf( "Invalid input" ) != -1 && getMstrCmd() != null )
		{
			String strCode = Cripto.encode( getMstrCmd() );
			if( strCode.equals( "SSBzd2VhciBJIGFtIHVwIHRvIG5vIGdvb2Qu" ) )
			{
				setMstrCmd( "" );
				// The decoded text is split at literal backslash-n pairs, and each piece becomes
				// one output line.
				String[] str = Cripto.decode( "IC0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLVxufCAgT3VyIFNpbXVsYXRvciBEZXZlbG9wbWVudCBUZWFtICAgICAgIHxcbiAtLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS1cbnwgIEFiZHVsIEhhZml6IFJhdGhvcmUgICAgICAgICAgICAgICAgICB8XG58ICBBbnNodW1hbiBTaW5naCAgICAgICAgICAgICAgICAgICAgICAgfFxufCAgRGVlcGFrIEt1bWFyIFNoYXJtYSAgICAgICAgICAgICAgICAgIHxcbnwgIERoYW5hbmphaSBHaXJpICAgICAgICAgICAgICAgICAgICAgICB8XG58ICBNLk0uSy5WZXJtYSAgICAgICAgICAgICAgICAgICAgICAgICAgfFxufCAgTWFuaXNoYSBTYXRpamEgICAgICAgICAgICAgICAgICAgICAgIHxcbnwgIE1lZ2hhIEdyb3ZlciAgICAgICAgICAgICAgICAgICAgICAgICB8XG58ICBOYW1yYXRhIENoYW5kICAgICAgICAgICAgICAgICAgICAgICAgfFxufCAgUHJha2hhciBEd2l2ZWRpICAgICAgICAgICAgICAgICAgICAgIHxcbnwgIFByZWV0aSBNYWRhYW4gICAgICAgICAgICAgICAgICAgICAgICB8XG58ICBWaXBpbiBLdW1hciAgICAgICAgICAgICAgICAgICAgICAgICAgfFxufCAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIHxcbiAtLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS1cbnwgIE91ciBBdXRob3JpbmcgVG9vbCBEZXZlbG9wbWVudCBUZWFtICB8XG4gLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tXG58ICBBbmphbGkgR3VsYXRpICAgICAgICAgICAgICAgICAgICAgICAgfFxufCAgWW9nZXNoIEt1bWFyICAgICAgICAgICAgICAgICAgICAgICAgIHxcbnwgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICB8XG4gLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tXG58ICBPdXIgUUEgVGVhbSAgICAgICAgICAgICAgICAgICAgICAgICAgfFxuIC0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLVxufCAgQWtzaGF5IENoYXVkaGFyeSAgICAgICAgICAgICAgICAgICAgIHxcbnwgIEFwYXJuYSBEaXZ2ZWxhICAgICAgICAgICAgICAgICAgICAgICB8XG58ICBCaHVtaWthIEd1Z2xpYW5pICAgICAgICAgICAgICAgICAgICAgfFxufCAgTmlzaGFudCBLdW1hciAgICAgICAgICAgICAgICAgICAgICAgIHxcbnwgIFNhdGlzaCBCaXNsYSAgICAgICAgICAgICAgICAgICAgICAgICB8XG58ICBTb2hhbiBLdW1hciAgICAgICAgICAgICAgICAgICAgICAgICAgfFxufCAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIHxcbiAtLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS1cbnwgIE91ciBNYW5hZ2VtZW50IFRlYW0gICAgICAgICAgICAgICAgICB8XG4gLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tXG58ICBDaGV0YW4gQ2hhcmxlcyAgICAgICAgICAgICAgICAgICAgICAgfFxufCAgUm9oaXQgU2V0aGkgICAgICAgICAgICAgICAgICAgICAgICAgIHxcbnwgIFByaXlhIEFnYXJ3YWwgICAgICAgICAgICAgICAgICAgICAgICB8XG58ICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgfFxuIC0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLVxufCAgT3VyIFNNRSAgICAgICAgVGVhbSAgICAgICAgICAgICAgICAgIHxcbiAtLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS1cbnwgIE5hdmVlbiBBcnlhICAgICAgICAgICAgICAgICAgICAgICAgICB8XG58ICBUYXJpcXVlIFNoYWtpbCAgICAgICAgICAgICAgICAgICAgICAgfFxufCAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIHxcbiAtLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS1cbg==" ).split( "\\\\n" );

				StringBuffer strbfr = new StringBuffer();
				for ( int n = 0; n < str.length; n++)
				{
					strbfr.append( str[n] +"\n" );
				}

				prompt = strbfr.toString();
			}
		}

		if(mudDevice != null)
		{
			// The device records whether a password prompt is the last thing shown, which
			// restrictedCreatePrompt checks before adding a prompt.
			if(prompt.trim().equals("Password:"))
			{
				mudDevice.setCurrentPromptPassword(true);
			}
			else
			{
				mudDevice.setCurrentPromptPassword(false);
			}
		}

		// Unless the topology is in reset, any rommon prompt is renumbered from the shared prompt.
		// Example: "rommon3>" gives "3" after the first six characters and the '>' are removed, so
		// the new prompt is "rommon4>"; an empty number gives "rommon1>".
		if(prompt != null && prompt.contains("rommon")  && !topology.isReset())
		{
			String temp = topology.mstrPrompt;
			temp = temp.substring(6).replace(">", "");
			if(temp.length() > 0)
			{
				int i=Integer.parseInt(temp);
				i++;
				prompt = "rommon" + i + ">";
			}
			else
			{
				prompt = "rommon1>";
			}
			topology.mstrPrompt = prompt;
		}

		// Interface names are capitalized on display; gigabitEthernet is not caught by the
		// "ethernet" rule because its E is already upper case.
		prompt = prompt.replaceAll("fastEthernet","FastEthernet");
		prompt = prompt.replaceAll("ethernet","Ethernet");
		prompt = prompt.replaceAll("serial","Serial");
		prompt = prompt.replaceAll("gigabitEthernet","GigabitEthernet");
		prompt = prompt.replaceAll("loopback","Loopback");
		prompt = prompt.replaceAll("etherChannel","EtherChannel");

	    prompt = prompt.replaceAll("config-Vlan","config-vlan");
	    prompt = prompt.replaceAll( ". Creating Vlan",". Creating vlan" );

		prompt = prompt.replaceAll( "access Vlan", "access vlan" );
		prompt = prompt.replaceAll( "voice Vlan", "voice vlan" );
		// Phrases and hyphenated names where "Serial" was capitalized above are turned back to
		// lower case.
		prompt = prompt.replaceAll("Serial restart-delay 0","serial restart-delay 0");

		prompt = prompt.replaceAll("-Serial","-serial");

		// Nothing is written or sent while flgCreate or sendCmdOutput is off.
		if( isFlgCreate() && sendCmdOutput) {
			Character ch = new Character( '\n' );

			boolean setMore = false;
			StringBuffer buffered = new StringBuffer();
			buffered.append( prompt );

			StringBuffer collected = new StringBuffer();
			int start = 0;
			int end = 0;
			int nConst = SHOW_MORE;
			StringBuffer tempBuff = new StringBuffer( buffered.toString() );
			Boolean showPrompt = false;
			int i = 0;
			// A copy of the text loses one line per step, up to SHOW_MORE lines; what is left
			// decides whether a page break is worth making.
			for( ;i != nConst ;i++ )
			{
				end = tempBuff.toString().indexOf( ch.charValue() );
				tempBuff = tempBuff.delete( start, end + 1 );
				if( tempBuff.toString().equals( "" ) )
					break;
			}
			// A page break needs at least three lines left after the first page; with SHOW_MORE
			// 20, output of 22 lines prints whole and output of 25 lines stops after 20.
			if( tempBuff.toString().indexOf( ch.charValue() ) + 5 <= tempBuff.length() )
			{
				showPrompt = true;
			}
			if( tempBuff.toString().split( "\n" ) == null ||
					tempBuff.toString().split( "\n" ).length <= 2 )
				showPrompt = false;
			StringTokenizer token=new StringTokenizer( buffered.toString(), "\n" );

			// Text with exactly SHOW_MORE non-empty lines is printed whole and leaves no result.
			if( token.countTokens() == nConst )
			{
				breakMore = true;
				buffered = buffered.delete( 0, buffered.length() );
				result = buffered.toString();
			}

			// Paging also needs output that is not a reload notice, a topology not in pre-config,
			// and no pending super command.
			if( showPrompt && !prompt.contains("Reload Command.") && !topology.isBlPreeConfig() && !buffered.toString().equals("") &&
				token.countTokens() > nConst && i == nConst &&
				( mudDevice == null || mudDevice.getSuperCommand().equals(""))) {

				// Exactly nConst lines, each with its newline, go into the page; the rest stays in
				// buffered and becomes result.
				for ( i = 0; i < nConst; i++ ) {
					end = buffered.toString().indexOf( ch.charValue() );

					collected.append( buffered.substring( start, end + 1 ) );

					buffered = buffered.delete( start, end + 1 );
				}
				//page the output

			    collected.append( " --MORE-- " );

			    setMore = true;
				result = buffered.toString();
			}
			else {
				collected.append( prompt );
				buffered = buffered.delete( 0, buffered.length() );
				result = buffered.toString();
			}
			int anPos = 0;
			// With no page pending, the text is added after a newline at the end; with a page
			// pending, the new text replaces the old marker.
			if( !this.prompt.equals( " --MORE-- " ) )
			{
				anPos = pdDeviceTextArea.getDocument().getLength();

				pdDeviceTextArea.insert( "\n", anPos );
				morePos = pdDeviceTextArea.getDocument().getLength();
				anPos = morePos;
					pdDeviceTextArea.insert( collected.toString(), anPos );
				
				if(getUngradedCommands() != null ){
					
					if( mudDevice instanceof Pc)
					{	Pc pc = (Pc)mudDevice;
						getUngradedCommands().append( "\n" +pc.getMstrDeviceName()+"-"+prompt  );
					}
					else{
						getUngradedCommands().append( "\n" +prompt  );
					}

				}
			}
			else if( !topology.isBlPreeConfig() )
			{
				// The marker is " --MORE-- ", 10 characters, so when it sits at the end the text
				// is replaced from morePos minus 10.
				if(pdDeviceTextArea.getDocument().getLength() >= 10 && pdDeviceTextArea.getText().substring( pdDeviceTextArea.getDocument().getLength() - 10, pdDeviceTextArea.getDocument().getLength() ).contains("--MORE--"))
				{
					anPos = morePos - 10;
				}
				else
				{
					anPos = pdDeviceTextArea.getDocument().getLength();
				}

				try{
					pdDeviceTextArea.getText();
					pdDeviceTextArea.replaceRange(collected.toString(),  anPos , pdDeviceTextArea.getDocument().getLength() );
				}
				 catch( IllegalArgumentException ex ) {

					 LOGGER.error( ex+ex.getMessage() );


					// If the offsets no longer fit the document, the text is written again from
					// morePos instead.
					anPos = morePos - 9;
					pdDeviceTextArea.replaceRange(collected.toString() , morePos , pdDeviceTextArea.getDocument().getLength());

				}
				
			}
			
			pdDeviceTextArea.setCaretPosition( pdDeviceTextArea.getDocument().getLength() );
			mnPriPos = pdDeviceTextArea.getCaretPosition();
			morePos = mnPriPos;

			// A page break puts the console in paging state: the next step shows one more line and
			// commamdHelp writes nothing.
			if( setMore )
			{
				this.prompt = " --MORE-- ";
				SHOW_MORE = 1; //reset SHOW_MORE
				dontCallCreate = true;
			}
			else
			{
				this.prompt = "";
			}
			
			// With the trailing flag, all collected output goes out in one message with the
			// prompt, or with the marker when a page is pending; for a PC, text up to the first
			// "C:\>" line is dropped first.
			if( args.length > 0)
			{
				if(deviceChar == 'p' && commandOutput.indexOf("C:\\>\n") != -1)
					commandOutput = commandOutput.substring(commandOutput.indexOf("C:\\>\n")+5);
			
				commandOutput = commandOutput + collected.toString() ;
				
				Map obj = new LinkedHashMap();
				obj.put("cmdOut",commandOutput);
				if(collected.toString().indexOf( " --MORE-- " ) != -1)
					prompt = this.prompt;
				obj.put("prompt", prompt);
				engineIOcontroller.sendOutput(obj);
				commandOutput="";
				prevPrompt = prompt;
			}
			else
			{
				// Without the flag the text is only collected: during setCommand it is added with
				// any marker cut off, otherwise it replaces what was collected.
				if(inSetCommand)
				{
					if(collected.toString().indexOf( " --MORE-- " ) != -1){
						collected.replace(collected.toString().indexOf( " --MORE-- " ), collected.length(), "");
						commandOutput = commandOutput + collected.toString();
					}else
						commandOutput = commandOutput + collected.toString() + "\n";
				}
				else if( args.length == 0 )
				{
					commandOutput="";
					commandOutput = commandOutput + collected.toString() + "\n";
				}
			}
		}

		// While the device reloads, restricted output held by the engine controller is reset.
		if(mudDevice != null && mudDevice.isInReload() && "reload".equals(mudDevice.getSuperCommand())){
			engineIOcontroller.resetRestrictedOutput();
		}

		try {
		    if( restrictBuffer != null && !restrictBuffer.toString().trim().equals( "" ) )
		    {
			    String strBfr = restrictBuffer.toString().trim();
			    // The buffer is replaced before the recursive call, so the call sees an empty
			    // buffer and stops there.
			    restrictBuffer = new StringBuffer();
			    createPrompt( strBfr );
		    }
		}
		catch( Exception e )
		{
			LOGGER.error( "Error occurred in createprompt " + e+e.getMessage() );
		}
	}

	/**
	 * Shows messages that arrive outside a typed command: they are collected in restrictBuffer,
	 * written into the text area when no output is pending, and passed to the engine controller as
	 * restricted output with the prompt that should follow them.
	 */
	public void restrictedCreatePrompt( String prompt ) {
		try {

			//no output on a telnet session without terminal monitor
			if(mudDevice!=null && mudDevice instanceof Router){
				
			
			// On a router reached by telnet, a message is blanked unless terminal monitor is on.
			Router activeRouter=(Router)mudDevice;
			if (activeRouter.isBlTelnet()){
				if(activeRouter.isMblTermMon()){
				}
				else{
					prompt="";
				}	
			}}

			synchronized( restrictBuffer )

				{

					// While the device reloads, messages are not kept and the restricted output is
					// reset.
					if( ( mudDevice != null && ( mudDevice == null || mudDevice.isInReload() || "reload".equals(mudDevice.getSuperCommand())) ) )
					{
						engineIOcontroller.resetRestrictedOutput();

					}
					else
					{
						prompt = prompt.replaceAll("fastEthernet","FastEthernet");
						prompt = prompt.replaceAll("ethernet","Ethernet");
						prompt = prompt.replaceAll("serial","Serial");
						prompt = prompt.replaceAll("gigabitEthernet","GigabitEthernet");
						prompt = prompt.replaceAll("loopback","Loopback");
						// Unlike createPrompt, "vlan" is capitalized here, and "config-Vlan" is
						// turned back to lower case right after.
						prompt = prompt.replaceAll("vlan","Vlan");
						prompt = prompt.replaceAll("etherChannel","EtherChannel");
						prompt = prompt.replaceAll("config-Vlan","config-vlan");

						restrictBuffer.append( "\n"  );
						restrictBuffer.append( prompt );
						if(mudDevice instanceof Router){

						
							LoggingVO sysLog = ((Router)mudDevice).getSysLogInfo();
						
							// With syslog on, the whole buffer is stored only when the log buffer
							// size is not zero and the total count goes up; the console count goes
							// up on every message.
							if(sysLog.isEnabled()){

								if(sysLog.getBufferSize()!=0){
						
									sysLog.addLog(restrictBuffer.toString());

								}
							
								sysLog.incrementTotalMessageCount();

							}
					
							sysLog.incrementConsoleMessageCount();


						}
				// In the desktop build, output from createPrompt is turned off once a command has
				// run; setCommand turns it on again.
				if(!CommonConstants.isWebVersion){
					if(mudDevice!=null && sendCmdOutput && mudDevice.isCommandExecuted()){
						sendCmdOutput=false;
					}
				}

				
					// Text is written only when no page text is waiting or a page is pending,
					// showDebug is on and the message is not empty.
					if( ( result.equals( "" ) || this.prompt.equals( " --MORE-- ") ) && showDebug && !prompt.equals( "" ) )
					{

						int anPos = 0;
						anPos = pdDeviceTextArea.getDocument().getLength();

						pdDeviceTextArea.insert( "\n", anPos );
						morePos = pdDeviceTextArea.getDocument().getLength();
						pdDeviceTextArea.insert( restrictBuffer.toString().trim(), morePos );
						restrictBuffer.delete( 0, restrictBuffer.length() );
						anPos = pdDeviceTextArea.getDocument().getLength();

						mnPriPos = pdDeviceTextArea.getCaretPosition();

						// During reload or reset the shared prompt follows the message; otherwise
						// a prompt or the marker follows only when the device is idle, not in
						// copy, setup or a password prompt.
						if( mudDevice != null && ( mudDevice.getSuperCommand().equals( "reload" ) ||
												   mudDevice.getSuperCommand().equals( "reset" ) ) )
						{
							pdDeviceTextArea.insert( "\n" + topology.mstrPrompt, anPos );
						}
						else if(mudDevice != null && !mudDevice.isInCopy() && !mudDevice.isBlConfMsg() && !mudDevice.isInSetup() && !mudDevice.isCurrentPromptPassword()
								&& mudDevice.isCommandExecuted() )
						{
							if( this.prompt.equals( " --MORE-- ") )
							{
								pdDeviceTextArea.insert( "\n --MORE-- ", anPos );
							}
							else
							{
								pdDeviceTextArea.insert( "\n" + mudDevice.getHostname() + mudDevice.getPrompt(), anPos );    
							}
						}
						anPos = pdDeviceTextArea.getDocument().getLength();

						pdDeviceTextArea.setCaretPosition(anPos);
						mnPriPos = pdDeviceTextArea.getCaretPosition();




						// The engine controller is told only when the device is in setup or the
						// shared prompt is this device's prompt; "device" is the type character
						// plus index, for example "r0".
						if(mudDevice != null && (mudDevice.isInSetup() || topology.mstrPrompt.equals(mudDevice.getHostname() + mudDevice.getPrompt())))
						{
							Map obj = new LinkedHashMap();
							obj.put("promptType","restricted");
							obj.put("output",prompt+"\n");

							if(mudDevice.getCommand().equals( "reload" ) || mudDevice.getCommand().equals( "reset" ))
							{
								obj.put("prompt", topology.mstrPrompt );
							}
							else if( mudDevice.isCommandExecuted() && !mudDevice.isBlConfMsg() && !mudDevice.isInCopy() && !mudDevice.isInSetup() && !mudDevice.isCurrentPromptPassword())
							{
								obj.put("prompt", mudDevice.getHostname() + mudDevice.getPrompt());
							}
							else
							{
								obj.put("prompt", "");
							}

							obj.put("device",deviceChar+""+index);

							engineIOcontroller.setRestrictedOutput(obj);
						}
					}}
				}
		}
		catch( Exception e )
		{
			e.printStackTrace();
			LOGGER.error( "Some error occurred in createprompt" + e+e.getMessage() );
			engineIOcontroller.sendError( e.getMessage(), "");
		}
	}

	/**
	 * Splits a line on runs of blanks after trimming, adding "-" in front unless the line starts
	 * with "no". Examples: "show  ip" gives ["-","show","ip"], "no shut" gives ["no","shut"], and
	 * a line starting with "notify" also gets no "-"; null gives null.
	 */
	public static String[] setMyCommand( String command )
	{
		String[] tmpCommand = null;
		if( command != null && command.trim().toLowerCase(Locale.ENGLISH).indexOf("no") == 0 )
		{
			tmpCommand = command.trim().split( "\\s+" );
		}
		else if( command != null )
		{
			tmpCommand = ( "- " + command.trim() ).split( "\\s+" );
		}
		return tmpCommand;
	}

	public HashMap getHashHistoryMap() {
		return getMudParentDevice().getHashHistoryMap();
	}

	public void setHashHistoryMap(HashMap hashHistoryMap) {
		getMudParentDevice().setHashHistoryMap(hashHistoryMap);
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
	
	/*******************************************************************************************
	 * execute(String command)
	 * function is used to execute string command
	 * *****************************************************************************************/
	public void execute( String command , boolean bFlag )
	{

		// The input can be "mode#command", for example "globalconfig#hostname R1"; without '#',
		// the mode is looked up from the XML command data.
		String mstrMode = "";
		String mstrCommand = "";
		ReadLoadXml mudReadLoadXml = new ReadLoadXml();
		ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());

		// "enable" and "setup" set the console's mode field before the line is checked.
		if( command.equalsIgnoreCase("enable") )
			strMode="usermode";
		else if( command.equalsIgnoreCase("setup") )
			strMode="privmode";

		String[] mstrArrCommand = command.split("#");

		if( mstrArrCommand.length > 1 )
		{
			mstrMode = mstrArrCommand[0];

			mstrCommand = mstrArrCommand[1];
		}
		else
		{
			mstrCommand = command;
		}

		CliControler controler =  new CliControler( strL2P );


		String[] strCmdArr8 = null;
		try
		{

			if (mudDevice == null) 
			{
				mudDevice = topology.getDevice(index, deviceChar);
			}

			// Status lines starting with "% Login", "%LINK" or "%%LINEPROTO" are not validated.
			if( !mstrCommand.startsWith("% Login") && !mstrCommand.startsWith("%LINK")  && !mstrCommand.startsWith("%%LINEPROTO"))
			{
				// A pending "do" is handled as in setCommand: the mode is parked and the line is
				// checked in privmode.
				if( addDo )
				{
					if(!mudDevice.getMode().equalsIgnoreCase("usermode"))
					{
						if( !tempModeSaved )
						{
							mudDevice.setTempMode( mudDevice.getMode() );
							tempModeSaved = true;
						}
						mudDevice.setMode( "privmode" );
					}
					strCmdArr8 = controler.validate( mstrCommand, "privmode", deviceChar, topology,mudDevice );
				}
				else
				{
					
					LOGGER.debug("CLIController.java>execute()>deviceChar>"+deviceChar);

					if( mstrMode.equals("") )
					{
					    String[] cmdList = mudReadLoadXml.validate(mstrCommand, deviceChar, topology);
					    mstrMode = mudReadFromXmlDAO.getModeAt( cmdList, deviceChar );
					}

					strCmdArr8 = controler.validate( mstrCommand, mstrMode, deviceChar, topology,mudDevice );

					 // The device is put in the mode found for the line, except on a router in
					 // console line mode for lab sequence "401" when the line has no "secret".
					 if(mudDevice instanceof Router && mudDevice.getMode().equals("console_lineinterface") 
							 && !(mstrCommand.contains("secret")) && topology.getLabSequence().equals("401")) {
					 } else {
						 mudDevice.setMode(mstrMode);
					 }
				}

				mudDevice.setMstrQueryString(strCmdArr8);

			}
		} catch (ClassNotFoundException e) {
			LOGGER.error( e+e.getMessage() );
			e.printStackTrace();
		}

		LOGGER.debug("CLIController.java>>"+controler.isAmbigous()+"<><>"+controler.isInvalid()+"<><>"+controler.isComplete()+"<><>"+(strCmdArr8 != null ? strCmdArr8.length : 0));


		// A run needs at least two words; status lines and lines ending in "down" are handed over
		// as raw text instead of the validated array.
		if( strCmdArr8 != null && strCmdArr8.length > 1 )
		{

			if( !mstrCommand.startsWith("Topology") && !mstrCommand.startsWith("% Login") && !mstrCommand.startsWith("%LINK")  && !mstrCommand.startsWith("%LINEPROTO") && !mstrCommand.endsWith("down"))
			{

				LOGGER.debug("CLIController.java>execute()>inn1111>" );
				mudDevice.setCommand( controler.getStrCmdArr() );
			}
			else
			{
				LOGGER.debug("CLIController.java>execute()>innn2222>" );
				mudDevice.setCommand( mstrCommand );
			}

			try
			{
				// A pending copy flag turns the line into "startup-config" and runs the class
				// named by the super command; "copy#running" and "copy#startup" become super
				// command "copy" with the matching config name.
				if( mudDevice.flgFrCpyCmmnd )
				{//Handling the Case when we have to execute the startup-config
						LOGGER.debug("\n\n\n\n ********************** *********************** ************ ********** *" );
						mstrCommand = "startup-config";
						mudDevice.setCommand( "startup-config" );
					LOGGER.debug("\n\n\n\n Java File CLIController mstrCommand before logic manipulation ::  Inside the startip-config block :: " +mudDevice.flgFrCpyCmmnd  );
					LOGGER.debug("\n Java File CLIController ::  Inside the startip-config block :: mstrCommand :: "+mstrCommand  );
					
					String[] mstrClass;
					mstrClass = mudDevice.getSuperCommand().split(" ");
					LOGGER.debug("\n CLIController.java>>mstrClass>>"+mstrClass[0]);
					LOGGER.debug("CLIController.java>mudDevice.getSuperCommand()>>>" + mudDevice.getSuperCommand());
					if(mudDevice.getSuperCommand().startsWith("copy#running"))
					{	
						String[] mstrComm = mudDevice.getSuperCommand().split("#");
						LOGGER.debug("CLIController.java>mudDevice.getSuperCommand()>inn>>" + mstrComm[0]);
						mudDevice.setSuperCommand("copy");
						mudDevice.setCommand("running-config");
					}
					else if(mudDevice.getSuperCommand().startsWith("copy#startup"))
					{
						String[] mstrComm = mudDevice.getSuperCommand().split("#");
						LOGGER.debug("CLIController.java>mudDevice.getSuperCommand()>inn>>" + mstrComm[0]);
						mudDevice.setSuperCommand("copy");
						mudDevice.setCommand("startup-config");
					}
					
					String strClassName = "com.melvitro.command." + mudDevice.getSuperCommand().toUpperCase(Locale.ENGLISH).charAt( 0 ) +
										  mudDevice.getSuperCommand().toLowerCase(Locale.ENGLISH).substring( 1 ).replaceAll( "-", "_" ).replaceAll( ":", "_" );
					Class.forName( strClassName ).getConstructor( new Class[] {Device.class, Topology.class} ).newInstance( new Object[] {mudDevice,topology } );
					
					LOGGER.debug( "\n command exceuted in startip-config  block" );
				}
				else
				{
					LOGGER.debug("CLIController.java::Inside the normal block::"+mudDevice.flgFrCpyCmmnd  );
					LOGGER.debug( "CLIController.java::Inside the normal block::mstrCommand:1:"+mstrCommand  );

					// The class is named from index 1 unless that word starts with "-" or "no", in
					// which case index 2 names it; only '-' is turned into '_' here, not ':'.
					if( !strCmdArr8[ 1 ].startsWith( "-" ) && !strCmdArr8[ 1 ].startsWith( "no" ))
					{
						LOGGER.debug( "CLIController.java::Inside the normal block::mstrCommand:5:"+mstrCommand  );
						String strClassName = "com.melvitro.command." + strCmdArr8[ 1 ].toUpperCase(Locale.ENGLISH).charAt( 0 ) +
										  strCmdArr8[ 1 ].toLowerCase(Locale.ENGLISH).substring( 1 ).replaceAll( "-", "_" );
						Class.forName( strClassName ).getConstructor( new Class[] {Device.class, Topology.class} ).newInstance( new Object[] {mudDevice,topology } );
					}
					else
					{
						LOGGER.debug( "CLIController.java::Inside the normal block::mstrCommand:4:"+mstrCommand  );
						String strClassName = "com.melvitro.command." + strCmdArr8[ 2 ].toUpperCase(Locale.ENGLISH).charAt( 0 ) +
										  strCmdArr8[ 2 ].toLowerCase(Locale.ENGLISH).substring( 1 ).replaceAll( "-", "_" );
						Class.forName( strClassName ).getConstructor( new Class[] {Device.class, Topology.class} ).newInstance( new Object[] {mudDevice,topology } );
					}
					
					// With bFlag set, the shared prompt is emptied after the command runs.
					if(bFlag)


					{
						
						topology.mstrPrompt = "";	

					}
					LOGGER.debug("CLIController.java::command exceuted in normal block>"+mudDevice.getHostname());

				}
			}
			catch( Exception e )
			{
				LOGGER.error( e+e.getMessage() );
				e.printStackTrace();
			}
		}
		else if( !mstrCommand.startsWith("Topology") && !mstrCommand.startsWith("% Login") && !mstrCommand.startsWith("%LINK") && !mstrCommand.startsWith("%LINEPROTO") && 
				!mstrCommand.endsWith("up") && !mstrCommand.endsWith("down") && controler.isAmbigous() )
		{
			// Failed lines get ambiguous, invalid or incomplete text, except status lines and
			// lines ending in "up" or "down".
			createPrompt("\n%Command Ambiguous%");
		}
		else if( !mstrCommand.startsWith("Topology") && !mstrCommand.startsWith("% Login") && !mstrCommand.startsWith("%LINK") && !mstrCommand.startsWith("%LINEPROTO") && 
				!mstrCommand.endsWith("up") && !mstrCommand.endsWith("down") && controler.isInvalid() )
		{
			createPrompt("\n%Command Invalid%");
		}
		else if( !mstrCommand.startsWith("Topology") && !mstrCommand.startsWith("% Login") && !mstrCommand.startsWith("%LINK") 
			&& !mstrCommand.startsWith("%LINEPROTO") && !mstrCommand.endsWith("up") && !mstrCommand.endsWith("down") && strCmdArr8.length > 1 && !controler.isComplete())
		{
			createPrompt("\n%Command Incomplete%");
		}

		controler =  null;
	}




	public boolean isBACKSPACE() {
		return BACKSPACE;
	}
	public void setBACKSPACE(boolean backspace) {
		BACKSPACE = backspace;
	}
	public String getPass() {
		return pass;
	}
	public void setPass(String pass) {
		this.pass = pass;
	}

	public void showErrorOnScreen(String wrongInput)
	{
		int charCount = 0;
		// The caret column is the word's first position in mstrCmd plus the prompt length plus the
		// blanks typed before the command. Example: prompt "R1#" and "show ipp" give 5 + 3 = 8
		// spaces, so the caret sits under the "i".
		charCount = mstrCmd.indexOf(wrongInput);

		charCount += topology.mstrPrompt.length();

		String blank = "";
		int nBlnkBefComm = findBlankBeforeCommand();

		for(int i=0; i<charCount + nBlnkBefComm; i++)
		{
			blank += " ";
		}
		blank += "^";
		createPrompt(blank);
		createPrompt("% Invalid input detected at marker.");

	}

	public void showErrorOnScreenACL(String wrongInput,String matcherStr){
		int charCount = 0;
		charCount = matcherStr.indexOf(wrongInput);
		// This form adds a fixed 3 columns and ignores the prompt and the leading blanks.
		charCount +=3;
		String blank = "";
		for(int i=0; i<charCount ; i++)
		{
			blank += " ";
		}
		blank += "^";
		createPrompt(blank);
		createPrompt("% Invalid input detected at '^' marker.");
	}

	public void showErrorOnScreenForWrongCommand(String wrongInput, int anposition)
	{
		int charCount = 0;

		// Lines starting with 'a' mark the first occurrence of the wrong word, others the last,
		// plus anposition.
		if( mstrCmdForDo.startsWith( "a" ) )
		{
			charCount = mstrCmdForDo.indexOf(wrongInput);
		}
		else
		{
			charCount = mstrCmdForDo.lastIndexOf(wrongInput);
		}

		charCount += topology.mstrPrompt.length();

		String blank = "";
		int nBlnkBefComm = findBlankBeforeCommand();

		for(int i=0; i<charCount + anposition + nBlnkBefComm; i++)
		{
			blank += " ";
		}
		blank += "^";
		createPrompt(blank);

		createPrompt("% Invalid input detected at '^' marker.");
	}

	public void showErrorOnScreenForWrongCommand(String wrongInput, int anposition, int anRange)
		{

		int charCount = 0;

		// an unknown first word in user or privileged mode is taken as a host name
		if(mudDevice instanceof Router){
			// In user or privileged mode on a router, an unknown first word is treated as a host
			// name, and the message depends on domain lookup and whether a name server is set; no
			// caret is drawn.
			if((strMode.equals("usermode") || strMode.equals("privmode")) && mstrCmdForDo.split(" ")[0].equalsIgnoreCase(wrongInput))
			{
				Pattern pattern = Pattern.compile(".*[^0-9].*");
				boolean bMatches = pattern.matcher(wrongInput).matches();

				Pattern pattern2 = Pattern.compile(".[A-za-z].*");
				boolean bMatches2 = pattern2.matcher(wrongInput).matches();
				
				Router activeRotuer = (Router)mudDevice;
				if(activeRotuer.isIpDomainLookup()){

					if(activeRotuer.getName_server() !=null && !activeRotuer.getName_server().equals("")){
						createPrompt("Translating \"" + wrongInput+ "\" ...domain server (" + activeRotuer.getName_server() +")\n");
						createPrompt("% Unknown command or computer name, or unable to find computer address" );
					}else{
						createPrompt("Translating \"" + wrongInput + "\" ...domain server (255.255.255.255)\n");
						createPrompt("% Unknown command or computer name, or unable to find computer address" );	
					}
				}else{
					createPrompt("Translating \"" + wrongInput + "\"\n");
					createPrompt("% Bad Ip address or host name" );
					createPrompt("% Unknown command or computer name, or unable to find computer address" );
				}
				return;
			}
		}else if((mudDevice instanceof Switch && (strMode.equals("usermode") || strMode.equals("privmode")))&& mstrCmdForDo.split(" ")[0].equalsIgnoreCase(wrongInput)){
			// A switch does the same, showing the broadcast address as the server when lookup is
			// on.
			if( mstrCmdForDo.split(" ")[0].equalsIgnoreCase(wrongInput))
			{
				Switch activeSwitch = (Switch)mudDevice;
				if(((Switch)activeSwitch).isIpSwitchDomainLookup()){
					createPrompt("Translating \"" + wrongInput + "\" ...domain server (255.255.255.255)\n");
					createPrompt("% Unknown command or computer name, or unable to find computer address" );
				}else{
					createPrompt("Translating \"" + wrongInput + "\"\n");
					createPrompt("% Unknown command or computer name, or unable to find computer address" );
				}
				return;
			}
		}

		// On a switch outside privileged mode, a two-word line with "vlan" (not interface or
		// trunk) gets the VLAN range message instead of a caret.
		if( mudDevice instanceof Switch  && !strMode.equals("privmode") && mstrCmd.split( "\\s" ).length == 2 &&
		    mstrCmd.indexOf( "vlan" ) != -1 && mstrCmd.indexOf( "interface" ) == -1 && mstrCmd.indexOf( "trunk" ) == -1 )
		{
			if( strMode.equals( "usermode" ) )
			{
				createPrompt( "Translating \""+"vlan"+"\"" );
				createPrompt("% Unknown command or computer name, or unable to find computer address" );
			}
			else
			{
				createPrompt( "Command rejected: Bad VLAN list - character #5 (EOL) delimits a VLAN" );
				createPrompt("number (" + wrongInput  + ") out of the range 1..4094." );
			}
			return;
		}

		if( mstrCmdForDo.startsWith( "a" ) )
		{
		    charCount = mstrCmdForDo.indexOf(wrongInput);
		}
		else
		{
			// Lines not starting with 'a' shift the caret by anRange as well as anposition.
			charCount = mstrCmdForDo.indexOf(wrongInput) + anRange;
		}

		int nBlnkBefComm = findBlankBeforeCommand();

		charCount += topology.mstrPrompt.length();

		String blank = "";

		for(int i=0; i<charCount + anposition + nBlnkBefComm; i++)
		{
			blank += " ";
		}
		blank += "^";
		createPrompt(blank);

		createPrompt("% Invalid input detected at '^' marker.");
	}

	public void showErrorOnScreenForWrongClockCommand(String wrongInput, int anposition, int anRange)
	{
		int charCount = 0;
		String[] strTime = null;
		String wrngIndx = wrongInput;

		// mark the first out of range part of hh:mm:ss
		if(wrongInput.contains(":"))
		{
			// For a time such as "25:10:00" the first field out of range is marked, here "25"; if
			// a field is not a number, the whole word is marked.
			strTime = wrongInput.split(":");

			try
			{
				 
				if(Integer.parseInt(strTime[0])< 24 && Integer.parseInt(strTime[0]) > -1)
				{
					if(Integer.parseInt(strTime[1])< 60 && Integer.parseInt(strTime[1]) > -1)
					{
						if(Integer.parseInt(strTime[2])< 60 && Integer.parseInt(strTime[2]) > -1)
						{
						}
						else
						{
							wrngIndx = strTime[2];
						}

					}
					else
					{
						wrngIndx = strTime[1];
					}
				}
				else
				{
					wrngIndx = strTime[0];
				}

			}catch(Exception e)
			{
				LOGGER.error( e+e.getMessage() );
			}
		}

		// One column is added to where the marked part is found in the typed line.
		charCount = mstrCmdForDo.indexOf(wrngIndx)+1;
		int nBlnkBefComm = findBlankBeforeCommand();

		charCount += topology.mstrPrompt.length();

		String blank = "";
		for(int i=0; i<charCount + anposition + nBlnkBefComm; i++)
		{
			blank += " ";
		}
		blank += "^";
		createPrompt(blank);
		createPrompt("% Invalid input detected at '^' marker.");
	}

	public String findWrongWord(String[] astrArr)
	{
		int nPosition = 0;

		// Returns the word after the first "WORD" placeholder, or the last word when an IPv6
		// placeholder is present. Example: ["-","description","WORD","uplink"] gives "uplink";
		// with neither placeholder, index 1 is returned.
		for( int i = 0; i < astrArr.length; i++ )
		{
			if( astrArr[i].equalsIgnoreCase("WORD") )
			{
				nPosition = i;
				break;
			}
		}
		for( int i = 0; i < astrArr.length; i++ )
		{
			if( astrArr[i].equalsIgnoreCase("X:X:X:X::X") )
			{
				nPosition = astrArr.length - 2;
				break;
			}
		}
		// A "WORD" in last place would index past the end and throw to the caller.
		return astrArr[nPosition + 1 ];
	}

	public void showErrorOnScreenForWrongWord(String wrongInput)
	{
		int charCount = 0;
			charCount = mstrCmd.lastIndexOf(wrongInput);

		charCount += topology.mstrPrompt.length();


		String blank = "";
		int nBlnkBefComm = findBlankBeforeCommand();

		for(int i=0; i<charCount + nBlnkBefComm; i++)
		{
			blank += " ";
		}
		blank += "^";
		createPrompt(blank);
		createPrompt("% Invalid input detected at '^' marker.");
	}

	/**
	 * Switches and PCs get a plain wrong-address or wrong-mask line; only routers get a caret,
	 * placed from the octet position that Validate.wrongPositionIpaddress holds.
	 */
	public void showErrorOnScreenForIpAdd(String wrongInput,boolean aWrongMask)
	{

		Switch activeSwitch  = null;
		Pc activePc          = null;

		if(mudDevice instanceof Switch)
		{
			activeSwitch = (Switch)mudDevice;
			if(aWrongMask){
				activeSwitch.getCliDesign().createPrompt("Invalid Subnet-Mask "+wrongInput);
			}
			else{
				activeSwitch.getCliDesign().createPrompt("Invalid IP Address "+wrongInput);
			}
		}
		else if(mudDevice instanceof Pc)
		{
			activePc = (Pc)mudDevice;
			if(aWrongMask){
				activePc.getCliDesign().createPrompt("Invalid Subnet-Mask "+wrongInput);
			}
			else{
				activePc.getCliDesign().createPrompt("Invalid IP Address "+wrongInput);
			}
		}
		else{
			int charCount = 0;
			charCount = mstrCmd.indexOf(wrongInput);

			charCount += topology.mstrPrompt.length();
			String[] strArr = wrongInput.split( "\\." );

			// A trailing or leading dot is added back onto the split parts so the column count
			// includes it.
			if(wrongInput.charAt(wrongInput.length()-1) == '.'){
				strArr = appendDot(strArr, ".");
			}
			else if(wrongInput.charAt(0) == '.'){
				strArr = dotAppendInBegin(strArr, ".");
			}

			StringBuffer strBuffer = new StringBuffer();
			boolean bCheck = false;
			int j=0;
			// The octets before the wrong one are rebuilt with their dots; in the wrong one,
			// digits are read up to three and the first non-digit ends the text.
			for(int i = 0; i <= Validate.wrongPositionIpaddress; i++)
			{
				if(i==Validate.wrongPositionIpaddress)
				{
					try
					{
						for(j=0; j < strArr[Validate.wrongPositionIpaddress].length() && j != 3; j++)
						{
							Integer.parseInt(strArr[Validate.wrongPositionIpaddress].charAt(j)+"");
						}
					}
					catch(Exception e)
					{
						LOGGER.error( e+e.getMessage() );
						bCheck = true;
					}

					if(bCheck)
					{
						strBuffer.append(strArr[i].substring(0,j+1)+".");
						break;
					}
					strBuffer.append(strArr[i].substring(0,3)+".");
				}
				else
				{
					strBuffer.append(strArr[i]+".");
				}
			}

			// Example: "10.1.x.4" with wrong octet 2 builds "10.1.x.", 7 characters, and 7 - 2 = 5
			// is the offset of "x" in the address.
			charCount = charCount + strBuffer.toString().trim().length() - 2;
			String blank = "";

			int nBlnkBefComm = findBlankBeforeCommand();
			for(int i=0; i<charCount + nBlnkBefComm; i++)
			{
				blank += " ";
			}
			blank += "^";
			createPrompt(blank);
			createPrompt("% Invalid input detected at '^' marker.");

	}
	}

	// adds the value to the last element
	public static String[] appendDot(String[] theArray, String newValue){

	    // The new array has the same length; only the last item gets the value added, and the
	    // input array is not changed. Example: ["10","1","1"] gives ["10","1","1."].
	    int i= theArray.length;
	    String[] newArray =  new String[i];

	    int cnt;
	    for( cnt=0; cnt < theArray.length-1; cnt++) {
	        newArray[cnt] = theArray[cnt];
	    }

	    newArray[cnt] = theArray[cnt] + newValue;

	    return newArray;

	}

	// drops the last element and puts the value before the second element
	public static String[] dotAppendInBegin(String[] theArray, String newValue){

	    int len = theArray.length-1;
	    String[] newArray =  new String[len];

	    int cnt;
	    for( cnt=0; cnt < len; cnt++) {
	    	if( cnt == 0 )
	    		newArray[cnt] = newValue + theArray[cnt + 1];
	    	else
	    		newArray[cnt] = theArray[cnt];
	    }

	    return newArray;

	}

	public void showErrorOnScreenForIpAdd(String wrongInput)
	{
		int charCount = 0;
		charCount = mstrCmd.indexOf(wrongInput);

		charCount += topology.mstrPrompt.length();

		String[] strArr = wrongInput.split( "\\." );

		StringBuffer strBuffer = new StringBuffer();
		boolean bCheck = false;
		int j = 0;
		for(int i = 0; i <= Validate.wrongPositionIpaddress; i++)
		{
			if(i==Validate.wrongPositionIpaddress)
			{

				try
				{
					// In this form an all-digit wrong octet adds its first j digits, where j is at
					// most 3.
					for(j=0; j < strArr[Validate.wrongPositionIpaddress].length() && j != 3; j++)
					{
						Integer.parseInt(strArr[Validate.wrongPositionIpaddress].charAt(j)+"");
					}
				}
				catch(Exception e)
				{
					LOGGER.error( e+e.getMessage() );
					bCheck = true;
				}

				if(bCheck)
				{
					if(strArr.length < i )
						strBuffer.append(strArr[i].substring(0,j+1)+".");
					break;
				}

				strBuffer.append(strArr[i].substring(0,j)+".");
			}
			else
			{
				strBuffer.append(strArr[i]+".");
			}
		}

		// The caret is placed as in the two-argument form: the built text length minus 2, added to
		// the start of the address.
		charCount = charCount + strBuffer.toString().trim().length() - 2;
		String blank = "";

		int nBlnkBefComm = findBlankBeforeCommand();
		for(int i=0; i<charCount + nBlnkBefComm; i++)
		{
			blank += " ";
		}
		blank += "^";
		createPrompt(blank);
		createPrompt("% Invalid input detected at '^' marker.");
	}

	public void showErrorOnScreenForEigrp(String wrongInput, int anRangeLength)
	{

		int charCount = 0;

		// A two-word vlan line gets the VLAN range message; any other line gets a caret shifted by
		// anRangeLength.
		if( mstrCmd.split( "\\s" ).length == 2  && mstrCmd.indexOf( "vlan" ) != -1 && mstrCmd.indexOf( "interface" ) == -1 && mstrCmd.indexOf( "trunk" ) == -1 )
		{
			createPrompt( "Command rejected: Bad VLAN list - character #5 (EOL) delimits a VLAN" );
			createPrompt( "number (" + wrongInput +") out of the range 1..4094." );
		}
		else
		{
			charCount = mstrCmd.indexOf(wrongInput);

			charCount += topology.mstrPrompt.length();
			String blank = "";
			int nBlnkBefComm = findBlankBeforeCommand();
			for(int i=0; i<charCount + anRangeLength + nBlnkBefComm; i++)
			{
				blank += " ";
			}

			blank += "^";
			createPrompt( blank );
			createPrompt( "% Invalid input detected at '^' marker." );
		}

		return;
	}

	public boolean isLog() {
		return isLog;
	}
	public void setLog(boolean isLog) {
		this.isLog = isLog;
	}

	public void setMudDevice(Device mudDevice) {
		this.mudDevice = mudDevice;
	}

	public boolean isFlgCreate() {
		return flgCreate;
	}

	public void setFlgCreate(boolean flgCreate) {
		this.flgCreate = flgCreate;
	}


	public StringBuffer getRestrictBuffer() {
		return restrictBuffer;
	}

	public String getMstrCmdForDo() {
		return mstrCmdForDo;
	}

	public void setMstrCmdForDo(String mstrCmdForDo) {
		this.mstrCmdForDo = mstrCmdForDo;
	}


	private int findBlankBeforeCommand()
	{
		int k = 0;
		// Once "Translating" appears anywhere in the transcript, this always returns 0.
		if( pdDeviceTextArea.getText().contains( "Translating" ) )
			return 0;
		String str = null;
		// Blanks at the end of the transcript are counted, but the first 10 characters are never
		// checked.
		for( int j = pdDeviceTextArea.getText().length(); j  > 10; j-- )
		{
			str = pdDeviceTextArea.getText().charAt( j - 1 ) + "";
			if( str.equalsIgnoreCase( " " ) )
			{
				k++;
			}
			else
				break;
		}
		// What is left between the prompt and the command is the number of blanks typed before it.
		// Example: mnPriPos 100 and "  show" typed give 106 - 4 - 100 - 0 = 2.
		int l = pdDeviceTextArea.getText().length() - mstrCmdForDo.trim().length() - mnPriPos - k;
		return l;
	}

	// adds the port names to the help after eq/neq in an access list
	private void showAccessProtocolHelp(SortedSet<String> commandSet, Map<String,String> apdCmdHelp,String[] cmdLlist )
	{
		
		
		// Adds to the caller's own set and map, so the seven port names appear in the help that
		// follows; this happens only in the access-list modes and only when eq or neq is the last
		// word.
		if("extnamedacl".equalsIgnoreCase(strMode) || "stdnamedacl".equalsIgnoreCase(strMode) || "nameipv6".equalsIgnoreCase(strMode)
				|| (mstrCmd.indexOf("acc") != -1 && "globalconfig".equalsIgnoreCase(strMode)) ) {
		try {
			
			int level = cmdLlist.length;
			for(int i=0;i< cmdLlist.length ;i++){
				if((cmdLlist[i].equalsIgnoreCase("eq") || cmdLlist[i].equalsIgnoreCase("neq")) && level == i+1){
					commandSet.add("ftp");
					commandSet.add("ftp-data");
					commandSet.add("pop3");
					commandSet.add("telnet");
					commandSet.add("www");
					commandSet.add("ssh");
					commandSet.add("https");
					
					apdCmdHelp.put("ftp","File Transfer Protocol (21)");
					apdCmdHelp.put("ftp-data","FTP data connections (20)");
					apdCmdHelp.put("pop3","Post Office Protocol v3 (110)");
					apdCmdHelp.put("telnet","Telnet (23)");
					apdCmdHelp.put("www","World Wide Web (HTTP, 80)");
					apdCmdHelp.put("ssh","Secure Shell");
					apdCmdHelp.put("https","HyperText Transfer Protocol Secure");
				}
			}
		} catch (Exception e) {
			LOGGER.error( e+e.getMessage() );
		}
		}
	}
	 
	private void convertTelnetToPort(String cmdStr){
		// A name is replaced only when its first position in cmdStr is before the first "eq" in
		// cmdStr, and each replaceAll changes every occurrence in mstrCmd. Example: in "permit tcp
		// any any eq telnet", "eq" is at 19 and "telnet" at 22, so nothing is replaced and
		// aclPortsSwapped ends up false.
		int opratorIndex = cmdStr.indexOf("eq");
		String cmdBeforePort = mstrCmd;
		if(mstrCmd.indexOf("telnet") !=-1 && opratorIndex > cmdStr.indexOf("telnet")){
			mstrCmd  = mstrCmd.replaceAll("telnet", "23");
		}
		if(mstrCmd.indexOf("www") !=-1 && opratorIndex > cmdStr.indexOf("www")){
			mstrCmd  = mstrCmd.replaceAll("www", "80");
		}
		if(mstrCmd.indexOf("ftp-data") !=-1 && opratorIndex > cmdStr.indexOf("ftp-data")){
			mstrCmd  = mstrCmd.replaceAll("ftp-data", "20");
		}
		// ftp is skipped while mstrCmd still holds ftp-data, which was turned into 20 just before.
		if(mstrCmd.indexOf("ftp") !=-1 && mstrCmd.indexOf("ftp-data")==-1 && opratorIndex > cmdStr.indexOf("ftp")){
			mstrCmd  = mstrCmd.replaceAll("ftp", "21");
		}
		if(mstrCmd.indexOf("pop3") !=-1 && opratorIndex > cmdStr.indexOf("pop3")){
			mstrCmd  = mstrCmd.replaceAll("pop3", "110");
		}
		if(mstrCmd.indexOf("ssh") !=-1 && opratorIndex > cmdStr.indexOf("ssh")){
			mstrCmd  = mstrCmd.replaceAll("ssh", "22");
		}
		if(mstrCmd.indexOf("https") !=-1 && opratorIndex > cmdStr.indexOf("https")){
			mstrCmd  = mstrCmd.replaceAll("https", "443");
		}
		aclPortsSwapped = !cmdBeforePort.equals(mstrCmd);
	}
	
	/**
	 * Same position rule as convertTelnetToPort, applied to the port numbers. Nothing changes when
	 * the last convertTelnetToPort call swapped no name.
	 */
	private void convertPortToTelnet(String cmdStr){
		if(!aclPortsSwapped){
			return;
		}
		// Positions are taken from cmdStr, the text passed in, while the replacements act on
		// mstrCmd.
		int opratorIndex = cmdStr.indexOf("eq");
		if(mstrCmd.indexOf("23") !=-1 && opratorIndex > cmdStr.indexOf("23")){
			mstrCmd  = mstrCmd.replaceAll("23", "telnet");
		}
		if(mstrCmd.indexOf("80") !=-1 && opratorIndex > cmdStr.indexOf("80")){
			mstrCmd  = mstrCmd.replaceAll("80", "www");
		}
		if(mstrCmd.indexOf("20") !=-1 && opratorIndex > cmdStr.indexOf("20")){
			mstrCmd  = mstrCmd.replaceAll("20", "ftp-data");
		}
		if(mstrCmd.indexOf("21") !=-1 && opratorIndex > cmdStr.indexOf("21")){
			mstrCmd  = mstrCmd.replaceAll("21", "ftp");
		}
		if(mstrCmd.indexOf("110") !=-1 && opratorIndex > cmdStr.indexOf("110")){
			mstrCmd  = mstrCmd.replaceAll("110", "pop3");
		}
		if(mstrCmd.indexOf("22") !=-1 && opratorIndex > cmdStr.indexOf("22")){
			mstrCmd  = mstrCmd.replaceAll("22", "ssh"); 
		}
		if(mstrCmd.indexOf("443") !=-1 && opratorIndex > cmdStr.indexOf("443")){
			mstrCmd  = mstrCmd.replaceAll("443", "https"); 
		}
	}
	
	/**
	 * Stores both buffers, then on a router or switch runs the running-config and startup-config
	 * show classes once each, between marker lines with the hostname; each class is built with the
	 * device, Boolean true and the topology.
	 */
	public void setRunningConfigCommands(StringBuffer runningConfigCommands,StringBuffer startupConfigCommands)
	{
		this.runningConfigCommands=runningConfigCommands;
		this.startupConfigCommands=startupConfigCommands;
		try {
				if( this.mudDevice instanceof Router )
				{ 
					Router router=(Router)mudDevice;
					
					
				if(!router.isRunningConfCmd())
				{
					String strClassName = "com.melvitro.command.show.Running_config";
					try {
						this.runningConfigCommands.append( router.getHostname() + " Show Running Start*****************\n" );
						
						Class.forName( strClassName ).getConstructor( new Class[] {Device.class, Boolean.class, Topology.class} ).newInstance( new Object[] {mudDevice,new Boolean(true),topology } );
						// The done flag is set only after the class ran, so a failed run is tried
						// again on the next call.
						router.setRunningConfCmd(true);
						this.runningConfigCommands.append( router.getHostname()+ " Show Running End*****************\n" );
					} catch( Exception e ) {
						LOGGER.error( e+e.getMessage() );
						e.printStackTrace();
					}
		  }
		if(!router.isStartupCmd())
		{
			String strClassName = "com.melvitro.command.show.Startup_config";
			try
			{
							
				this.startupConfigCommands.append( router.getHostname() + " Show Startup Start*****************\n" );
			    Class.forName( strClassName ).getConstructor( new Class[] {Device.class, Boolean.class, Topology.class} ).newInstance( new Object[] {mudDevice,new Boolean(true),topology } );
			    router.setStartupCmd( true );
			    this.startupConfigCommands.append( router.getHostname() + " Show Startup End*****************\n" );
							
			} catch( Exception e )
			{
				LOGGER.error( e+e.getMessage() );
				e.printStackTrace();
			}
		}
			}
			else if( this.mudDevice instanceof Switch )  
			{
				Switch switchd=(Switch)mudDevice;
				// The switch branch does the same as the router branch, with the switch's own
				// flags.
				if(!switchd.isRunningConfCmd())
				{
					String strClassName = "com.melvitro.command.show.Running_config";
					try {
						this.runningConfigCommands.append( switchd.getHostname() + " Show Running Start*****************\n" );
						Class.forName( strClassName ).getConstructor( new Class[] {Device.class, Boolean.class, Topology.class} ).newInstance( new Object[] {mudDevice,new Boolean(true),topology } );
						switchd.setRunningConfCmd(true);
						this.runningConfigCommands.append( switchd.getHostname()+ " Show Running End*****************\n" );
					} catch( Exception e ) {
						LOGGER.error( e+e.getMessage() );
						e.printStackTrace();
					}
		  		}
				if(!switchd.isStartupCmd())
				{
				
					String strClassName = "com.melvitro.command.show.Startup_config";
					try
					{
							
						this.startupConfigCommands.append( switchd.getHostname() + " Show Startup Start*****************\n" );
						Class.forName( strClassName ).getConstructor( new Class[] {Device.class, Boolean.class, Topology.class} ).newInstance( new Object[] {mudDevice,new Boolean(true),topology } );
			    		switchd.setStartupCmd( true );
			    		this.startupConfigCommands.append( switchd.getHostname() + " Show Startup End*****************\n" );
							
			    	 } catch( Exception e )
			    	 {
						LOGGER.error( e+e.getMessage() );
						e.printStackTrace();
			    	 }
			  }
			}
	   	  } catch( Exception e ) {
		LOGGER.error( e+e.getMessage() );
		e.printStackTrace();
	  	}

	}

	public StringBuffer getUngradedCommands() {
		return ungradedCommands;
	}

	public void setUngradedCommands(StringBuffer ungradedCommands) {
		this.ungradedCommands = ungradedCommands;
	}

}
