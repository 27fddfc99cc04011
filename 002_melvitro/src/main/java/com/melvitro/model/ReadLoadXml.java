/*
 * Replays the commands stored in a lab's load XML onto the simulated devices of a Topology while
 * the topology's preconfig flag is set. readXML walks the document's device elements, resolves
 * each one to a router, switch or PC, and hands every command or nested command-set to
 * executeCommand or executeCommandSet. Those two normalize the text, call validate to match each
 * token against the candidates ReadFromXmlDAO returns level by level, merge the canonical tokens
 * with the typed values, and build the command class by reflection from token 1. validate leaves
 * its outcome in the public isAmbigous, isComplete and isInvalid flags and its typed values in
 * strCmdArr. readXML must run first because it stores the topology that the other methods pass to
 * every command constructor.
 */
package com.melvitro.model;

import com.melvitro.command.Exit;
import com.melvitro.command.Reload;
import com.melvitro.common.CommonConstants;
import com.melvitro.common.Validate;
import com.melvitro.common.io.IEngineIOcontroller;
import com.melvitro.controller.CLIController;
import com.melvitro.vo.Device;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class ReadLoadXml implements Serializable
{

	/**
	 * Declared with a void return type, so this is an ordinary method with an empty body, not a
	 * constructor; instances come from the implicit default constructor.
	 */
	public void ReadLoadXml()
	{
	}
	
	private static final Logger LOGGER = Logger.getLogger(ReadLoadXml.class.getName());
	
	/**
	 * Set by readXML and read by executeCommand and executeCommandSet as the second constructor
	 * argument of each command class, and by validate when it is passed null; it stays null until
	 * readXML runs.
	 */
	private Topology topology	= null;

	public void readXML(Topology topology,IEngineIOcontroller engineIOcontroller)
	{
		this.topology = topology;
		// Reset to false when the replay ends, also when an exception ends it.
		topology.setPreeConfig(true);
		Document mudDocument	= null;
		String mstrDeviceName1	= "";
		String mstrDeviceName2	= "";
		Device mudDevice		= null;
		String strClassName		= "";
		// Used only at the end of each router or switch to find the mode in which the final copy
		// command runs.
		ReadFromXmlDAO mudReadFromXmlDAO	= new ReadFromXmlDAO(topology.getProdVersionType());
		char chDeviceType			= 'r';
		String mstrName	= "-";
		mudDocument = topology.getLoadXMLDoc();
		// The topology's own document is used as is in the web version; under JUnit or outside the
		// web version it is replaced by a freshly parsed file.
		if(CommonConstants.isRunningJunit||!CommonConstants.isWebVersion){
			List unList  = new ArrayList();
			SAXBuilder obBuilder = new SAXBuilder();
			Document obDoc = null;
			try {
				// A saved lab replays the load.xml that openLab extracted to GRADE_PATH.
				String loadFilePath = CommonConstants.DB_PATH+"labs/"+topology.getLabId()+"/load.xml";
				if(topology.isOpenSavedLab()){
					loadFilePath = CommonConstants.GRADE_PATH+"load.xml";
				}
				mudDocument = obBuilder.build(new File(loadFilePath));
			} catch (JDOMException e) {
				// Both parse and read failures clear the preconfig flag here, because this early
				// return lies outside the try whose finally clears it.
				e.printStackTrace();
				topology.setPreeConfig(false);
				engineIOcontroller.sendError(e.toString(), "");
				return;
			} catch (IOException e) {
				e.printStackTrace();
				topology.setPreeConfig(false);
				engineIOcontroller.sendError(e.toString(), "");
				return;
			}
		}
		try {

			
			
			// Two levels of nesting: each child of the root groups device elements, and each
			// device element's name attribute picks the device while its children are the commands
			// to replay.
			Element rootInitConfig 	= mudDocument.getRootElement();
			List lInitConfig	= rootInitConfig.getChildren();
			for(int i=0; i<lInitConfig.size(); i++)
			{

				Element rowDevices	= (Element) lInitConfig.get(i);
				List lDevices		= rowDevices.getChildren();
				
				for(int j=0; j<lDevices.size(); j++)
				{

					Element rowDeviceType	= (Element) lDevices.get(j);
					// A name such as "R2" splits into prefix "R" and number "2", giving type char
					// 'r' and zero-based index 1; a non-numeric suffix throws
					// NumberFormatException, which ends the whole replay through the outer catch.
					if( rowDeviceType.getAttributeValue("name").startsWith("R"))
					{
						mstrDeviceName1	= rowDeviceType.getAttributeValue("name").substring(0, 1);
						LOGGER.debug("in router : mstrDeviceName1 = " + mstrDeviceName1);
						mstrDeviceName2	= rowDeviceType.getAttributeValue("name").substring(1, rowDeviceType.getAttributeValue("name").length());
						LOGGER.debug("in router : mstrDeviceName2 = " + mstrDeviceName2);
						chDeviceType			= mstrDeviceName1.toLowerCase(Locale.ENGLISH).charAt(0);
						mudDevice				= topology.getDevice(Integer.parseInt(mstrDeviceName2) - 1, chDeviceType);
						mudDevice.setMode("globalconfig");
						mudDevice.setFlagMacAddress(true);
						LOGGER.debug("in router : mudDevice = " + mudDevice);
					}
					else if( rowDeviceType.getAttributeValue("name").startsWith("SW"))
					{
						// Tested before the bare "S" case below, so "SW3" becomes switch type 's'
						// with index 2 and never reaches the PC lookup.
						mstrDeviceName1	= rowDeviceType.getAttributeValue("name").substring(0, 2);
						LOGGER.debug("in switch : mstrDeviceName1 = " + mstrDeviceName1);
						mstrDeviceName2	= rowDeviceType.getAttributeValue("name").substring(2, rowDeviceType.getAttributeValue("name").length());
						LOGGER.debug("in switch : mstrDeviceName2 = " + mstrDeviceName2);
						chDeviceType			= mstrDeviceName1.toLowerCase(Locale.ENGLISH).charAt(0);
						mudDevice				= topology.getDevice(Integer.parseInt(mstrDeviceName2) - 1, chDeviceType);
						mudDevice.setMode("globalconfig");
						LOGGER.debug("in switch : mudDevice = " + mudDevice);
					}
					else if( rowDeviceType.getAttributeValue("name").startsWith("PC") || rowDeviceType.getAttributeValue("name").startsWith("S")){
						// PCs and any other name starting with "S" are found by full display name
						// instead of by index; an element whose name matches no PC is skipped
						// along with all its commands.
						chDeviceType			= 'p';
						mudDevice				= null;
						for (int n = 0; n < topology.getPcs().length; n++) {
							if (topology.getPcs()[n].getDisplayDeviceName().equals(rowDeviceType.getAttributeValue("name"))) {
								mudDevice = topology.getPcs()[n];
								break;
							}
						}
						if (mudDevice == null) {
							continue;
						}
						mudDevice.setMode("usermode");
						LOGGER.debug("in pc : mudDevice = " + mudDevice);
					}
					// A name matching none of the three prefixes leaves mudDevice and chDeviceType
					// as the previous element set them. The flag records whether a config-register
					// command was replayed for this device.
					Boolean isConfigRegExec = false;
					List lDeviceType 						= rowDeviceType.getChildren();	// command and command-set
					
					LOGGER.debug("device type = " + rowDeviceType.getAttributeValue("name"));
					for(int k=0; k<lDeviceType.size(); k++)
					{

						Element rowCommand	= (Element) lDeviceType.get(k);	//	command or command-set
						if(rowCommand.getName().equalsIgnoreCase("command")){
							
							if(topology.isOpenSavedLab() && rowCommand.getAttributeValue("value").contains("config-register")){
								isConfigRegExec = true;
							}
							if(topology.isOpenSavedLab() && mudDevice instanceof Router && rowCommand.getAttributeValue("value").contains("boot system flash:")){
								// For a restored saved lab, the copy-tftp string stored under this
								// router's hostname must have at least five space-separated
								// tokens: token 3 becomes the host and token 4 the file. The entry
								// is removed, so it is applied only once per hostname.
								String copyCommand = topology.getCopytftpCommand().get(((Router)mudDevice).getHostname());
								if(copyCommand!=null && copyCommand.split(" ").length>=5){
									((Router)mudDevice).setMstrHostIpName(copyCommand.split(" ")[3]);
									((Router)mudDevice).setMstrCopyTftpFile(copyCommand.split(" ")[4]);
									((Router)mudDevice).getBootftpFiles().add(copyCommand.split(" ")[4]);
									topology.getCopytftpCommand().remove(((Router)mudDevice).getHostname());
								}
							}
							executeCommand(rowCommand, mudDevice, chDeviceType);
							// Runs after the boot command itself, so the new-file flag is set only
							// once the boot command has been executed.
							if(topology.isOpenSavedLab() && mudDevice instanceof Router && rowCommand.getAttributeValue("value").contains("boot system flash:")){
								((Router)mudDevice).setBlNewFile(true);
							}
						}else
							if(rowCommand.getName().equalsIgnoreCase("command-set"))
							{
								executeCommandSet(rowCommand, mudDevice, chDeviceType);
							}
					}
					// Only routers and switches save their config; PCs skip straight to the
					// user-mode reset below.
					if(chDeviceType == 'r' || chDeviceType == 's' ){
					
					mstrName	= "-";
					mstrName = mstrName + " " + "copy running-config startup-config";
					String[] cmdList = validate("copy running-config startup-config",chDeviceType,topology);
					String mode = mudReadFromXmlDAO.getModeAt(cmdList, chDeviceType);
					mudDevice.setMstrQueryString(cmdList);
					mudDevice.setCommand("copy running-config startup-config");
					mudDevice.setMode(mode);
					// The first letter of token 1 is uppercased, the rest lowercased and hyphens
					// turned to underscores, so "copy" gives com.melvitro.command.Copy and
					// "passive-interface" would give Passive_interface.
					strClassName = "com.melvitro.command." + cmdList[1].toUpperCase().charAt(0) + cmdList[1].toLowerCase(Locale.ENGLISH).substring(1).replaceAll("-", "_");
					Constructor Construc = Class.forName(strClassName).getConstructor(new Class[] {Device.class , Topology.class});
					Construc.newInstance(new Object[] {mudDevice,topology});
					// A second Copy instance runs with super-command "copy#running" and command
					// "startup-config" as the follow-up step of the same copy, before the device
					// is returned to user mode.
					mudDevice.setSuperCommand("copy#running");
				    mudDevice.setCommand("startup-config");
				    Construc = Class.forName("com.melvitro.command.Copy").getConstructor(new Class[] {Device.class , Topology.class});
					Construc.newInstance(new Object[] {mudDevice,topology});
					mudDevice.setMode("usermode");
					mudDevice.setPrompt(">");
					mudDevice.setSuperCommand("console_password");
					mudDevice.getCliDesign().setBACKSPACE(false);
					// Reloads the device only when a config-register command was replayed while
					// restoring a saved lab; showInitialOutput is cleared before Reload is
					// constructed.
					if(isConfigRegExec&&topology.isOpenSavedLab()){
						Router router=(Router)mudDevice;
						router.showInitialOutput=false;
						new Reload(mudDevice, false, topology);
					}
					}
					// Every device, PCs included, ends in user mode with prompt ">", whichever
					// branch runs.
					mudDevice.setMode("usermode");
					if( mudDevice instanceof Pc){
						mudDevice.setPrompt(">");
					}else{
						mudDevice.setPrompt(">");
					}
				}
			}
			// The return still runs the finally block, so the preconfig flag is cleared after
			// success as well as after any exception.
			return;
		}catch(Exception ex) {
			
			// Any exception here abandons the remaining devices; the error goes to the log and to
			// the engine IO controller.
			ex.printStackTrace();
			LOGGER.error(ex+ex.getMessage());
			engineIOcontroller.sendError(ex.toString(), "");
		}finally {
			topology.setPreeConfig(false);
		}
	}
	
	/**
	 * Replays one command-set element. Its own value runs first as a command that enters a mode,
	 * then each child runs in document order, nested sets recursing, and finally Exit is issued
	 * unless the device is in globalconfig. A failure in the set's own command is logged and the
	 * children still run.
	 */
	public void executeCommandSet(Element rowCommand, Device mudDevice, char chDeviceType) 
	{
		try
		{
			// Inserts a space before "0/" so the interface number is a separate token
			
			String strCommandRow		= rowCommand.getAttributeValue("value").replaceFirst("0/", " 0/");
			// Recording happens before validation, so even a line that fails is listed; "interface
			// Serial0/0" in globalconfig is stored as "globalconfig#interface Serial 0/0".
			mudDevice.ListObject.add(mudDevice.getMode() + "#" + strCommandRow);
			mudDevice.listStartupComm.add(mudDevice.getMode() + "#" + strCommandRow);
			
			String[] strQuery 						= validate(strCommandRow, chDeviceType,topology);
			String[] strArrCommand 					= null;
			// Text beginning with "no" is split as is; other text gets a "- " slot so token 1 is
			// the command keyword in both this array and the validated pattern. The test looks
			// only at the first two letters.
			if(strCommandRow.trim().toLowerCase(Locale.ENGLISH).indexOf("no") == 0)
			{
				strArrCommand 	= strCommandRow.trim().split("\\s+");
			}
			else
			{
				strArrCommand 	= ("- " + strCommandRow.trim()).split("\\s+");
			}
			if(strQuery != null)
			{
				if(strQuery.length >= 3)
				{
					// Interface commands are re-split after injectSpace puts a space before the
					// first digit, so "interface Serial1/0" gives tokens -, interface, Serial and
					// 1/0, matching the split pattern validate returns.
					if(strQuery[1].equalsIgnoreCase("interface"))
					{
						strCommandRow = injectSpace(strCommandRow);
						if(strCommandRow.trim().toLowerCase(Locale.ENGLISH).indexOf("no") == 0)
						{
							strArrCommand 	= strCommandRow.trim().split("\\s+");
						}
						else
						{
							strArrCommand 	= ("- " + strCommandRow.trim()).split("\\s+");
						}
					} 
				}
			}
			int nLoop=0;
			String[] strArrCommandTmp = new String[strQuery.length];
			// Builds the final command slot by slot: where the pattern holds a placeholder such as
			// WORD, A.B.C.D, 0/0 or a range like <1-100>, the typed token is kept; elsewhere the
			// pattern's canonical keyword replaces the typed abbreviation.
			for( nLoop=0; nLoop < strQuery.length ; nLoop++)
			{
				// LINE stops the loop, so nLoop marks the slot where free text begins.
				if("LINE".equals(strQuery[nLoop]))
				{
					break;
				}
				else if("WORD".equals(strQuery[nLoop]) || "A.B.C.D".equalsIgnoreCase(strQuery[nLoop]) || "MONTH".equals(strQuery[nLoop])
						|| "HH:HH:HH".equalsIgnoreCase(strQuery[nLoop]) || "HH:MM:SS".equalsIgnoreCase(strQuery[nLoop]) || "X:X:X:X::X".equalsIgnoreCase(strQuery[nLoop]) || "X:X:X:X::X/<0-128>".equalsIgnoreCase(strQuery[nLoop]) || "0/0/0".equals(strQuery[nLoop])
						|| "0/0".equals(strQuery[nLoop]) || "H.H.H".equalsIgnoreCase(strQuery[nLoop]) || ( (strQuery[nLoop].indexOf("<") == 0) && (strQuery[nLoop].indexOf("-") > 0) ))
				{
					strArrCommandTmp[nLoop] = strArrCommand[nLoop];
				}
				else
				{
					strArrCommandTmp[nLoop] = strQuery[nLoop];
				}
			}
			// True only after a LINE break: the remaining typed tokens are joined into that slot,
			// so pattern -, description, LINE with tokens -, description, to, core yields -,
			// description, "to core".
			if(nLoop != strQuery.length)
			{
				StringBuffer strBftTmp = new StringBuffer();
				for(int nLoop2 = nLoop; nLoop2<strArrCommand.length ; nLoop2++)
				{
					strBftTmp.append(strArrCommand[nLoop2] + " ");
				}
				strArrCommandTmp[nLoop] = strBftTmp.toString().trim();
			}
			strArrCommand = strArrCommandTmp;
			
			mudDevice.setMstrQueryString(strQuery);
			mudDevice.setCommand(strArrCommand);

			// Class.forName instantiation is only for load.xml and is solely used for preconfig.
			
			String strClassName = "com.melvitro.command." + mudDevice.getCommand()[1].toUpperCase(Locale.ENGLISH).charAt(0)
					+ mudDevice.getCommand()[1].toLowerCase(Locale.ENGLISH).substring(1).replaceAll("-", "_");
			try
			{
				Constructor Construc = Class.forName(strClassName).getConstructor(new Class[] {Device.class , Topology.class});
				Construc.newInstance(new Object[] {mudDevice,topology});
			}
			catch(Exception e)
			{
				LOGGER.error(e+e.getMessage());
				// When the class is missing or its constructor throws, the command is retried once
				// from globalconfig with prompt "(config)#". tmpMode and tmpPrompt are read after
				// the first attempt, so a second failure restores whatever state that attempt
				// left.
				String tmpMode 		= mudDevice.getMode();
				String tmpPrompt 	= mudDevice.getPrompt();
				mudDevice.setMode("globalconfig");
				mudDevice.setPrompt("(config)#");
				try
				{
					Constructor Construc = Class.forName(strClassName).getConstructor(new Class[] {Device.class , Topology.class});
					Construc.newInstance(new Object[] {mudDevice,topology});
				}
				catch(Exception se)
				{
					LOGGER.error(se+se.getMessage());
					mudDevice.setMode(tmpMode);
					mudDevice.setPrompt(tmpPrompt);
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			LOGGER.error(ex+ex.getMessage());
		}
		// Children run in document order even when the set's own command failed, with the same
		// device and type char.
		List lCommandSet = rowCommand.getChildren();
		for(int x=0; x<lCommandSet.size(); x++)
		{
			Element rowCommandSet	= (Element) lCommandSet.get(x);	//	command or command-set
			LOGGER.debug("command-set value 111 = " + rowCommandSet.getAttributeValue("value"));
			if(rowCommandSet.getName().equalsIgnoreCase("command"))
			{
				executeCommand(rowCommandSet, mudDevice, chDeviceType);
			}
			else
				if(rowCommandSet.getName().equalsIgnoreCase("command-set"))
				{
					executeCommandSet(rowCommandSet, mudDevice, chDeviceType);
				}
		}
		// Issues Exit to leave the mode the set's command entered, before the caller moves on to
		// the next sibling.
		if(!("globalconfig".equalsIgnoreCase(mudDevice.getMode())))
		{
			mudDevice.setCommand("exit");
			new Exit(mudDevice,topology);
		}
	}

	/**
	 * Replays a single command element: it normalizes and records the text, resolves it through
	 * validate, flags OSPF-related values as preconfigured on the router's active interface, and
	 * instantiates the matching command class. Every exception is logged and swallowed, so the
	 * caller continues with the next command.
	 */
	public void executeCommand(Element rowCommand, Device mudDevice, char chDeviceType) 
	{
		LOGGER.debug("command = " + rowCommand.getAttributeValue("value"));
		try
		{
			String strCommandRow;
			// Inserts a space before "0/" so the interface number is a separate token (except ipv6)
			if(!rowCommand.getAttributeValue("value").contains("ipv6 address"))
			{
				strCommandRow		= rowCommand.getAttributeValue("value").replaceFirst("0/", " 0/");
			}
			else
			{
				strCommandRow		= rowCommand.getAttributeValue("value");
			}
				// In ACL modes setCommand strips a leading sequence number and maps service names
				// to port numbers before recording, so both lists hold the rewritten text.
				strCommandRow = setCommand(strCommandRow,mudDevice.getMode(),mudDevice);
			mudDevice.ListObject.add(mudDevice.getMode() + "#" + strCommandRow);
			mudDevice.listStartupComm.add(mudDevice.getMode() + "#" + strCommandRow);
			String[] strQuery 						= validate(strCommandRow, chDeviceType,topology);
			String[] strArrCommand 					= null;
			if(strCommandRow.trim().toLowerCase(Locale.ENGLISH).indexOf("no") == 0)
			{
				strArrCommand 	= strCommandRow.trim().split("\\s+");
			}
			else
			{
				strArrCommand 	= ("- " + strCommandRow.trim()).split("\\s+");
			}
			// Same merge as in executeCommandSet, except that a "Hostname or A.B.C.D" slot also
			// keeps the typed token.
			int nLoop=0;
			String[] strArrCommandTmp = new String[strQuery.length];
			for( nLoop=0; nLoop < strQuery.length ; nLoop++)
			{
				if("LINE".equals(strQuery[nLoop]))
				{
					break;
				}
				else if("WORD".equals(strQuery[nLoop]) || "Hostname or A.B.C.D".equals(strQuery[nLoop]) || "A.B.C.D".equalsIgnoreCase(strQuery[nLoop]) || "MONTH".equals(strQuery[nLoop])
						|| "HH:HH:HH".equalsIgnoreCase(strQuery[nLoop]) || "HH:MM:SS".equalsIgnoreCase(strQuery[nLoop]) || "X:X:X:X::X".equalsIgnoreCase(strQuery[nLoop]) || "X:X:X:X::X/<0-128>".equalsIgnoreCase(strQuery[nLoop]) || "0/0/0".equals(strQuery[nLoop]) || "0/0".equals(strQuery[nLoop])
						|| "H.H.H".equalsIgnoreCase(strQuery[nLoop]) || ( (strQuery[nLoop].indexOf("<") == 0) && (strQuery[nLoop].indexOf("-") > 0) ))
				{
					strArrCommandTmp[nLoop] = strArrCommand[nLoop];
				}
				else
				{
					strArrCommandTmp[nLoop] = strQuery[nLoop];
				}
			}
			if(nLoop != strQuery.length)
			{
				StringBuffer strBftTmp = new StringBuffer();
				for(int nLoop2 = nLoop; nLoop2<strArrCommand.length ; nLoop2++)
				{
					strBftTmp.append(strArrCommand[nLoop2] + " ");
				}
				strArrCommandTmp[nLoop] = strBftTmp.toString().trim();
			}
			strArrCommand = strArrCommandTmp;
			
			mudDevice.setMstrQueryString(strQuery);
			mudDevice.setCommand(strArrCommand);
			
			
			Router router = null;
			if(mudDevice instanceof Router){
				router = (Router)mudDevice;
			}
			
			// Marks a bandwidth, auto-cost or ip ospf cost command on the active interface as
			// coming from preconfig; the ospf case needs exactly five tokens: -, ip, ospf, cost
			// and the value.
			String[] cmd = mudDevice.getCommand();
			if(cmd[1].equalsIgnoreCase("bandwidth")){
				router.getActiveInterface().setBandwidthPreconfig(true);
			}else if(cmd[1].equalsIgnoreCase("auto-cost")){
				router.getActiveInterface().setRefrenceBandwidtPreconfig(true);
			}else if((cmd.length==5 && cmd[1].equalsIgnoreCase("ip")) && cmd[2].equalsIgnoreCase("ospf") && cmd[3].equalsIgnoreCase("cost")){
				router.getActiveInterface().setInterfaceOspfCostPreconfig(true);
			}
			// Class.forName instantiation is only for load.xml and is solely used for preconfig.
			
			String strClassName = "com.melvitro.command." + mudDevice.getCommand()[1].toUpperCase(Locale.ENGLISH).charAt(0)
					+ mudDevice.getCommand()[1].toLowerCase(Locale.ENGLISH).substring(1).replaceAll("-", "_");
			try
			{
				Constructor Construc = Class.forName(strClassName).getConstructor(new Class[] {Device.class , Topology.class});
				Construc.newInstance(new Object[] {mudDevice,topology});
			}
			catch(Exception e)
			{
				String tmpMode 		= mudDevice.getMode();
				String tmpPrompt 	= mudDevice.getPrompt();
				mudDevice.setMode("globalconfig");
				mudDevice.setPrompt("(config)#");
				try
				{
					Constructor Construc = Class.forName(strClassName).getConstructor(new Class[] {Device.class, Topology.class});
					Construc.newInstance(new Object[] {mudDevice,topology});
				}
				catch(Exception se)
				{
					LOGGER.error(se+se.getMessage());
					mudDevice.setMode(tmpMode);
					mudDevice.setPrompt(tmpPrompt);
				}
			} 
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			LOGGER.error(ex+ex.getMessage());
		}
	}
    
    /**
     * Results of the latest validate call, reset at its start: ambiguous when a token prefixes
     * more than one candidate with no exact match, complete when <cr> was offered at the level
     * reached, invalid when some level matched nothing.
     */
    public boolean isAmbigous = false;
	public boolean isComplete = false;
	public boolean isInvalid = false;
	/**
	 * Holds the typed values aligned with the pattern validate returns, such as the actual address
	 * where the pattern says A.B.C.D.
	 */
	private String[] strCmdArr = null;
	public String[] getStrCmdArr() {
		return strCmdArr;
	}
	/**
	 * validate tokenizes the text twice, once for cmdList and once here; this element-by-element
	 * copy keeps edits to the value array apart from the pattern array.
	 */
	public void setStrCmdArr(String mstrCmd) {
		String[] tmpCommand = CLIController.setMyCommand(mstrCmd);
		strCmdArr = new String[tmpCommand.length];
		for(int i=0;i<tmpCommand.length;i++ ){
			this.strCmdArr[i] = tmpCommand[i];
		}
	}
	
	/**
	 * Inserts one space before the first digit, so "FastEthernet0/1" becomes "FastEthernet 0/1";
	 * text without digits is returned unchanged, and text starting with a digit gains a leading
	 * space.
	 */
	public String injectSpace(String command)
	{
		int pos = -1;
		for(int x=0;x<command.length();x++){
			char ch = command.charAt(x);
			if(Character.isDigit(ch))
			{
				pos = x;
				break;
			}
			
		}
		if(pos != -1)
		{
			String sub1 = command.substring(0, pos);
			String sub2 = command.substring(pos, command.length());
			command = sub1 + " " + sub2;
			return  command;
		}
		return command;
	}
	
	/**
	 * Matches the command token by token against the candidates returned for each level and
	 * returns the pattern form, with keywords in canonical spelling and values replaced by
	 * placeholders such as WORD, A.B.C.D or LINE, or null when ambiguous.
	 */
	public String[] validate(String mstrCmd, char deviceCh,Topology topology) throws ClassNotFoundException
	{
		// A null topology falls back to the one stored by readXML.
		if(topology==null){
			topology=this.topology;
		}
		ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType()); 
		String[] cmdList = CLIController.setMyCommand(mstrCmd);
		setStrCmdArr(mstrCmd);
		SortedSet set = new TreeSet();
		String query = "";
		String strCmd = null;
		String strCmp = null;
		int nlevel = -1;

		// The name of declared field i of CommandLevels is the attribute compared with token i in
		// the level queries below.
		Class c = Class.forName("com.melvitro.vo.CommandLevels");
		Field[] fields = c.getDeclaredFields();
		
		isAmbigous = false;
		isInvalid = false;
		isComplete = false;
		boolean blWord = true;
		String noFlag = "f";
		String subIntfKey = null;
		// Negated commands are looked up under mstrNo 't', all others under 'f'.
		if(cmdList[0].equals("no"))
		{
			noFlag= "t";
		}
		else
		{
			noFlag= "f";
		}
		// Keeps the final typed token before any splitting, for the last slot of the rebuilt value
		// array.
		String storeVal = cmdList[cmdList.length -1];
		
		int cmdPos	 = 0;
		int keyPos	 = 0;
		int arrayLen = 0;
		
		for(int i=0;i<cmdList.length;i++ )
		{
			// Once a level is ambiguous, later passes do nothing and the method returns null.
			if(!isAmbigous)
			{
				//Here to check for interface and controller commands, the value should follow immediately.
				// If immediately after, then CMD spaces changes such as cmdpos, keypos & array len
				
				if( (cmdList.length >= 3 && "interface".equalsIgnoreCase(cmdList[1])) || (cmdList.length >= 3 && "passive-interface".equalsIgnoreCase(cmdList[1])) )
				{
					cmdPos = 1;
					keyPos = 2;
					arrayLen = (cmdList.length == 3)?3:cmdList.length-1;
				}
				else if(cmdList.length == 5 && "interface".equalsIgnoreCase(cmdList[3]))
				{
					keyPos	 = 4;
					arrayLen = 5;
				}
				else if( (cmdList.length >= 4 && "interfaces".equalsIgnoreCase(cmdList[2]))
						||( cmdList.length == 4 && "controllers".equalsIgnoreCase(cmdList[2])  ) ||( cmdList.length == 4 && "protocols".equalsIgnoreCase(cmdList[2])  ) ) 
				{
					cmdPos = 2;
					keyPos = 3;
					arrayLen = (cmdList.length == 4)?4:cmdList.length-1;
				}
				else if( (cmdList.length >= 6) && ("route".equalsIgnoreCase(cmdList[2])) && ((cmdList[5].charAt(0) == 's') || (cmdList[5].charAt(0) == 'S') || (cmdList[5].charAt(0) == 'f') || (cmdList[5].charAt(0) == 'F') || (cmdList[5].charAt(0) == 'l') || (cmdList[5].charAt(0) == 'L') ) ) 
				{
					keyPos = 5;
					arrayLen = (cmdList.length == 6)?6:cmdList.length-1;
				}
				
				else if(cmdList.length >= 9 && "ip".equalsIgnoreCase(cmdList[1]) && "nat".equalsIgnoreCase(cmdList[2]) && "inside".equalsIgnoreCase(cmdList[3]) && "interface".equalsIgnoreCase(cmdList[7]))
				{
					keyPos	= 8;
					arrayLen = (cmdList.length == 10) ? 11 : cmdList.length + 1;  
				}
				// frame relay lmi commands
				else if(cmdList.length >= 5 && "lmi".equalsIgnoreCase(cmdList[3]))
				{
					keyPos= 4;
					arrayLen=6;
				}
				int k =1;
				if( (cmdList.length >= 3 && "interface".equalsIgnoreCase(cmdList[1]))||( cmdList.length >= 3 && "passive-interface".equalsIgnoreCase(cmdList[1])) 
						||(cmdList.length == 5 && "interface".equalsIgnoreCase(cmdList[3]) )|| (cmdList.length >= 4 && "interfaces".equalsIgnoreCase(cmdList[2]))
						 ||(cmdList.length == 4 && "controllers".equalsIgnoreCase(cmdList[2]))||(cmdList.length == 4 && "protocols".equalsIgnoreCase(cmdList[2])) || (cmdList.length >= 6) && ("route".equalsIgnoreCase(cmdList[2])) && 
						 (cmdList[5].charAt(0) == 's' || cmdList[5].charAt(0) == 'S' || cmdList[5].charAt(0) == 'f' || cmdList[5].charAt(0) == 'F' || cmdList[5].charAt(0) == 'l' || cmdList[5].charAt(0) == 'L' ) ||
						 (cmdList.length >= 9 && "ip".equalsIgnoreCase(cmdList[1]) && "nat".equalsIgnoreCase(cmdList[2]) && "inside".equalsIgnoreCase(cmdList[3]) && "interface".equalsIgnoreCase(cmdList[7]))	)
				{
					String[] temp 	= new String[2];
					// "Serial0/0.1" becomes "Serial 0/0.1", splitting into Serial and 0/0.1; the
					// dotted part is then reduced to "0/0" with subIntfKey "1".
					temp[0]			= injectSpace(cmdList[keyPos]);
					String[] temps	= temp[0].split("\\s+");
				
					
				
					// Splits off the sub-interface number after the dot
					if((temps.length == 2) && ((temps[1].split("\\.")).length == 2))
					{
						String[] dotSplit = temps[1].split("\\.");
						temps[1] = dotSplit[0];
						subIntfKey = dotSplit[1];
					}
					else if( (cmdList.length == arrayLen) && ((cmdList[keyPos].split("\\.")).length == 2) )
					{
						String[] dotSplit = cmdList[keyPos].split("\\.");
						cmdList[keyPos] = dotSplit[0];
						subIntfKey = dotSplit[1];
					}
					
					// Widens cmdList by one so the name and number take slots keyPos and keyPos+1,
					// with later tokens shifted right: -, interface, Serial0/0 becomes -,
					// interface, Serial, 0/0. The outer loop rereads cmdList.length, so the added
					// slot is visited too.
					if(temps.length == 2)
					{
						int len = cmdList.length;
						len++;
						String[] list = new String[len];
						for(int l=0;l<list.length;l++)
						{
							if(l < keyPos)
							{
								list[l] = cmdList[l];
							}
							if(l == keyPos)
							{
								list[keyPos] = temps[0];
								list[keyPos +1] = temps[1];
								l +=2;
							}
							if(l > keyPos)
							{
								if(cmdList.length-1 > keyPos){
								list[l] = cmdList[keyPos+k];
								k++;
								}

							}
						}

						cmdList = list;

						// The value array copies the split tokens except its last slot, which gets
						// storeVal, the final token as originally typed.
						strCmdArr = new String[list.length];
						for(int n=0;n<cmdList.length;n++)
						{
							if(n == cmdList.length-1)
							{
								strCmdArr[n] = storeVal;
							}
							else
							{
								strCmdArr[n] = cmdList[n];
							}
						}
						list = null;
					}
				}
				
				// Level 0 filters by device type and no-flag; each later level appends one
				// equality on token i, so the query for level i carries every token up to i and
				// returns the candidates for token i+1.
				if(i == 0)
				{
					query = query+ " mstrDevice='"
					+deviceCh+ "' and mstrNo='"+noFlag;
					query += "' and( " + "mstrL2P='"+"' or "+ "mstrL2P='";
					query += "')";

					set = (TreeSet) mudReadFromXmlDAO.performQuery(".["+query+"]",i+1);

				}		
				else
				{
					query = query+ " and " +fields[i].getName()+"='"+cmdList[i]+"'";
					set = (TreeSet) mudReadFromXmlDAO.performQuery(".["+query+"]",i+1);
				}
				int countAmb = 0;
				int countInv = 0;
				int match = 0;
				int nWordMatch	 = 0;
				int nLineMatch	 = 0;
				String strWordHoled	=null;
				int nWordPos = 0;
				int nLinePos = 0;
				// strCmd is the next typed token, or null once the input is used up.
				if( i+1< cmdList.length)
				{
					strCmd = cmdList[i+1];
				}

				// The candidates come from a TreeSet, so they are compared in sorted order, which
				// decides between a keyword and a placeholder offered at the same level.
				Iterator iter = set.iterator();
				while(iter.hasNext())
				{

					strCmp = iter.next().toString();

					// Input ended: every candidate counts, and <cr> among them marks the command
					// complete at this level.
					if( strCmd == null)
					{
						countAmb++;
						countInv ++;
						if(strCmp.equalsIgnoreCase("<cr>"))
						{
							nlevel = i;      
							isComplete = true;
						}
					}
					else if( strCmd != null && strCmd.split("\\.").length == 4 && strCmp.split("\\.").length == 4 )
					{
						// Four dot-separated parts on both sides: a valid address puts the
						// candidate's form into cmdList and keeps the typed address in strCmdArr.
						if(Validate.isABCD(strCmd))
						{
							countInv ++ ;
							cmdList[i+1] = strCmp;
							strCmdArr[i+1] = strCmd;
						}
					}
					else if( strCmd != null && strCmd.split(":").length == 3 && strCmp.split(":").length == 3 )
					{
						if(Validate.isTime(strCmd))
						{
							countInv ++;
							cmdList[i+1] = strCmp;
							strCmdArr[i+1] = strCmd;
						}
					}
					else if( strCmd != null && strCmd.split("\\.").length == 3 && strCmp.split("\\.").length == 3)
					{
						// Three dotted groups of exactly four hex digits each, such as
						// 0011.2233.4455, match an H.H.H candidate.
						String[] hexaList = strCmd.split("\\.");
						if(hexaList[0].length() == 4 && Validate.isValidHex(hexaList[0]) && hexaList[1].length() == 4 && Validate.isValidHex(hexaList[1]) && hexaList[2].length() == 4 && Validate.isValidHex(hexaList[2]))
						{
							countInv ++;
							cmdList[i+1] = strCmp;
							strCmdArr[i+1] = strCmd;
						}
					}
					else if(strCmd != null && strCmp.indexOf('<') == 0 && strCmp.split("-").length == 2)
					{
						// A range candidate like <1-100> accepts a value inside the range and ends
						// the scan for this level.
						if(Validate.isRange(strCmp, strCmd))
						{
							countInv ++;
							cmdList[i+1] = strCmp;
							strCmdArr[i+1] = strCmd;
							strCmd = null;
							break;
						}
					}
					else if(strCmp.equalsIgnoreCase("<cr>"))
					{
						// <cr> offered while tokens remain counts as valid; a later keyword
						// comparison at another level clears isComplete again.
						countInv ++;                  
						nlevel = i;
						isComplete = true;
					}
					else if( strCmd != null && strCmd.indexOf("::") != -1 && strCmp.equals("X:X:X:X::X"))
					{
						// An address starting with "::" matches only when it splits into eight
						// colon parts; otherwise this candidate is skipped and the scan continues.
						if( strCmd.indexOf("::") == 0)
						{
							if(strCmd.split(":").length ==8)
							{ 
								countInv ++;
								cmdList[i+1] = "X:X:X:X::X";
								strCmdArr[i+1] = strCmd;
								strCmd = null;
								break;
							}
							else
							{
								continue;
							}
						}
						else
						{
							countInv ++;
							cmdList[i+1] = "X:X:X:X::X";
							strCmdArr[i+1] = strCmd;
							strCmd = null;
							break;
						}                 
					}
					else if( strCmd != null && strCmd.indexOf("::") != -1 && strCmp.equals("X:X:X:X::X/<0-128>"))
					{
						if( strCmd.indexOf("::") == 0)
						{
							if(strCmd.split(":").length ==8)
							{ 
								countInv ++;
								cmdList[i+1] = "X:X:X:X::X/<0-128>";
								strCmdArr[i+1] = strCmd;
								strCmd = null;
								break;
							}
							else
							{
								continue;
							}
						}
						else
						{
							countInv ++;
							cmdList[i+1] = "X:X:X:X::X/<0-128>";
							strCmdArr[i+1] = strCmd;
							strCmd = null;
							break;
						}                 
					}
					else if( strCmd.split("/").length == 3 && strCmp.equals( "0/0/0" ) )
					{
						// Three slash parts, such as 1/0/1, match the 0/0/0 candidate and two
						// parts, such as 0/1, match 0/0; either match ends the scan.
						countInv ++;
						cmdList[i+1] = "0/0/0";
						strCmdArr[i+1] = strCmd;
						strCmd = null;
						break;
					}
					else if( strCmd.split("/").length == 2 && strCmp.equals( "0/0" ) )
					{
						countInv ++;
						cmdList[i+1] = "0/0";
						strCmdArr[i+1] = strCmd;
						strCmd = null;
						break;
					}
					else if(strCmp.equals( "WORD" ) || strCmp.equals("Hostname or A.B.C.D" ) )
					{
						// A free-text slot is remembered, not yet applied: nWordMatch becomes -1
						// only if no keyword matched before, and a later exact or prefix keyword
						// match raises it back, so a keyword wins over WORD.
						countInv ++;
						if(!strCmp.equals( "WORD" ))
						{
							blWord = false;
						}
						if(nWordMatch == 0 )
						{
							nWordMatch = -1;
						}
						strWordHoled = strCmd;
						nWordPos = i;
					}
					else if( strCmp.equals( "MONTH" ) )
					{
						if(Validate.isMonth(strCmd))
						{
							countInv++;
							cmdList[i+1] = "MONTH";
							strCmdArr[i+1] = strCmd;
						}
					}
					else if( strCmp.equals( "LINE" ) )
					{
						countInv++ ;
						nLineMatch = -1;
						nLinePos = i;
					}
					else if(strCmd != null && strCmd.length() == strCmp.length())
					{
						// A same-length comparison at a level other than the one where <cr> was
						// seen clears isComplete.
						if(nlevel != i)
						{
							isComplete = false;
						}                     
						// An exact case-insensitive match stores the candidate's spelling, so
						// typed "Interface" becomes "interface", and sets match to -1 so later
						// prefix matches at this level cannot make it ambiguous.
						if (strCmd.equalsIgnoreCase(strCmp))
						{
							cmdList[i+1] = strCmp;		// stores the camel-cased command in the array
							strCmdArr[i+1] = strCmp;
							nWordMatch++;
							nLineMatch++;
							countInv++;
							match = -1;
						}
					}

					else if(strCmd != null && strCmd.split("/").length == 1 && strCmd.length() < strCmp.length())
					{
						if(nlevel != i)
						{
							isComplete = false;
						}

						// Abbreviations: "int" expands to "interface" when that is the only
						// candidate it prefixes; a second prefixed candidate with no exact match,
						// such as "i" against interface and ip, sets isAmbigous. Candidates with
						// slashes or dots, WORD and LINE are never used for expansion.
						if( strCmp.substring(0,strCmd.length()).toString().equalsIgnoreCase(strCmd))
						{
							countAmb++;
							countInv ++;

							if(countAmb>1)
							{
								if(match != -1)
								{
									isAmbigous = true;
								}
							}                       
							if((i+1)< cmdList.length )
							{
								if(match != -1)
								{
									if(strCmp.split("/").length == 1 && strCmp.split("\\.").length == 1 && !strCmp.equalsIgnoreCase("WORD") && !strCmp.equals("LINE") )
									{
										nWordMatch++;
										nLineMatch++;
										cmdList[i+1] = strCmp;
										strCmdArr[i+1] = strCmp;
									}
								}
							}
						}
					}
				}
				// No keyword claimed the token, so the pattern slot takes WORD or "Hostname or
				// A.B.C.D" and the value slot keeps the raw token.
				if(nWordMatch == -1)
				{
					if(blWord)
					{
						cmdList[nWordPos +1] = "WORD";
					}
					else
					{
						cmdList[nWordPos +1] = "Hostname or A.B.C.D";
					}
					strCmdArr[nWordPos +1] = strWordHoled;
					nWordPos = 0;
					nWordMatch = 0;
					strWordHoled = null;
				}
				// Folds everything after the LINE position into one slot: cmdList -, description,
				// up, link becomes -, description, LINE with value "up link", and the shortened
				// cmdList ends the outer loop.
				if(nLineMatch == -1)
				{
					StringBuffer buff = new StringBuffer();
					for(int j = nLinePos+1;j<cmdList.length;j++)
					{
						buff.append(cmdList[j] +" ");
					}
					String[] temp = new String[nLinePos+2];
					for(int j = 0;j<temp.length-1;j++)
					{
						temp[j] = cmdList[j];
					}
					temp[nLinePos+1] = "LINE";
					cmdList = temp ;

					temp = new String[nLinePos+2];
					for(int j = 0;j<temp.length-1;j++)
					{
						temp[j] = strCmdArr[j];
					}
					temp[nLinePos+1] = buff.toString().trim();
					strCmdArr = temp;
					temp = null;

					nLinePos = 0;
					nLineMatch = 0;
				}
				strCmd =null;
				// A level where no candidate accepted the token marks the command invalid and
				// incomplete.
				if(countInv ==0)
				{
					isInvalid =true;
					isComplete =false;
				}
			}
		}
		// Re-appends the sub-interface number split off above
		if(subIntfKey!=null)
		{
			// Re-attaches the sub-interface number after the interface name, e.g. "0" back to "0.1".
			strCmdArr[keyPos+1] = strCmdArr[keyPos+1]+"."+subIntfKey;
		}
		
		// Even when ambiguous, strCmdArr and the flags stay set for callers to inspect.
		if(isAmbigous)
		{
			return null;
		}
		else
		{
			return cmdList;
		}
	}
	
	/**
	 * In ACL modes, or in globalconfig for text containing "acc", moves a leading positive
	 * sequence number into the device's index and swaps service names for port numbers, so "10
	 * permit tcp any any eq www" becomes " permit tcp any any eq 80" with index 10.
	 */
	String setCommand(String mstrCmd,String strMode,Device mudDevice)
	{
		String[] aclCmd = mstrCmd.split(" ");
		if(("extnamedacl".equalsIgnoreCase(strMode))||("stdnamedacl".equalsIgnoreCase(strMode))||("nameipv6".equalsIgnoreCase(strMode))||(mstrCmd.indexOf("acc")!=-1&&"globalconfig".equalsIgnoreCase(strMode))){
			
			try{
				// A non-numeric first word throws NumberFormatException, which is only logged, and
				// the text keeps that word; text exactly two characters long is never stripped.
				int Index = Integer.parseInt(aclCmd[0]);
				if(mstrCmd.length()!= 2 && (Index > 0 && Index <= Integer.MAX_VALUE)){
					mstrCmd      = mstrCmd.replaceFirst(aclCmd[0], "");
					mudDevice.setIndexAppend(Index);
				}
				
			}
			catch (Exception e) {
				LOGGER.error(e+e.getMessage());
			}
			// replaceAll swaps every occurrence, even inside longer words; ftp-data is replaced
			// before ftp, so it becomes 20 and not 21-data.
			if((mstrCmd.indexOf("telnet") != -1)){
				mstrCmd = mstrCmd.replaceAll("telnet","23");
			}
			if((mstrCmd.indexOf("www") != -1)){
				mstrCmd = mstrCmd.replaceAll("www","80");
			}
			if((mstrCmd.indexOf("ftp-data") != -1)){
				mstrCmd = mstrCmd.replaceAll("ftp-data","20");
			}
			if((mstrCmd.indexOf("ftp") != -1)){
				mstrCmd = mstrCmd.replaceAll("ftp","21");
			}
			if((mstrCmd.indexOf("pop3")!=-1)){
				mstrCmd = mstrCmd.replaceAll("pop3","110");
			}
			if((mstrCmd.indexOf("ssh")!=-1)){
				mstrCmd = mstrCmd.replaceAll("ssh","22");
			}
			if((mstrCmd.indexOf("https") != -1)){
				mstrCmd = mstrCmd.replaceAll("https", "443");
			}
		}
		return mstrCmd;
	}
}
