/*
 * Replays a lab's stored load document onto the routers, switches and PCs of a topology, feeding
 * each listed command through the same command classes the CLI uses. readXML gets the document
 * from the topology or from disk and walks its device elements, choosing a device for each. It
 * hands every command or command-set element to executeCommand or executeCommandSet, and
 * afterwards routers and switches save their running configuration. Both executors call validate,
 * which walks a command tree one level at a time through ReadFromXmlDAO queries, turning
 * abbreviations into full keywords and user values into placeholders. The executors then build the
 * device's token array and construct the matching command class by reflection. validate keeps its
 * match flags and the user's tokens in instance fields, and the executors use the topology field
 * that readXML sets, so readXML must run before them.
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

/**
 * One instance carries state from call to call: the topology from the last readXML call, and the
 * flags and user-token array from the last validate call, each overwritten by the next call.
 */
public class ReadLoadXml implements Serializable {

	public void ReadLoadXml()
	{
	}

	private static final Logger LOGGER = Logger.getLogger(ReadLoadXml.class.getName());
	/**
	 * Set at the start of readXML and passed by executeCommand and executeCommandSet to validate
	 * and to each command constructor, so those two methods depend on readXML having run first on
	 * this instance.
	 */
	private Topology topology;

	/**
	 * Replays the load document onto the topology's devices. preeConfig stays true while commands
	 * run and is cleared when the run ends, also when an exception ends it.
	 */
	public void readXML(Topology topology, IEngineIOcontroller engineIOcontroller){
		this.topology = topology;
		topology.setPreeConfig(true);
		Document mudDocument = null;	
		String mstrDeviceName1 = ""; 
		String mstrDeviceName2 = "";
		Device mudDevice = null;	
		String strClassName="";
		// Used only for the closing save on routers and switches, to look up which mode the
		// validated copy command runs in.
		ReadFromXmlDAO  mudReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());
		// Starts as 'r' and is reassigned for each device element; it selects the command tree
		// rows in validate and decides whether the closing save runs.
		char chDeviceType = 'r'; 
		String mstrName = "-";
		mudDocument=topology.getLoadXMLDoc();
		// Only JUnit and non-web runs read the file from disk; otherwise the document already
		// stored on the topology is used. If reading fails, the error is sent and nothing is
		// replayed. Saved labs read GRADE_PATH/load.xml instead of the lab folder.
		if(CommonConstants.isRunningJunit || !CommonConstants.isWebVersion){
			
			List<Object> marrQueryRet = new ArrayList<Object>();
			SAXBuilder obBuilder = new SAXBuilder();
			Document obDoc = null;
			try {
				// The lab's own load file sits under DB_PATH/labs/<labId>/load.xml, for example
				// labs/7/load.xml for lab id 7.
				String loadFilePath = CommonConstants.DB_PATH+"labs/"+topology.getLabId()+"/load.xml";
				if(topology.isOpenSavedLab()){
					loadFilePath = CommonConstants.GRADE_PATH+"/load.xml";
				}
				mudDocument = obBuilder.build(new File(loadFilePath));
				// The parsed document is stored back on the topology, so later callers that read
				// getLoadXMLDoc see the file just read.
				topology.setLoadXMLDoc(mudDocument);
			} catch (JDOMException e) {
				e.printStackTrace();
				topology.setPreeConfig(false);
				engineIOcontroller.sendError(e.toString(),"");
				return;
			} catch (IOException e) {
				e.printStackTrace();
				topology.setPreeConfig(false);
				engineIOcontroller.sendError(e.toString(),"");
				return;
			}
		
		}
	
		try {
			// Expected shape is root, then row elements, then device elements with a name
			// attribute, whose children are command or command-set elements carrying a value
			// attribute.
			Element rootInitConfig  =	mudDocument.getRootElement();
			List lInitConfig =  rootInitConfig.getChildren();
			for(int i=0;i<lInitConfig.size();i++){
				Element rowDevices = (Element)lInitConfig.get(i);
				List lDevices = rowDevices.getChildren();

				for(int j=0;j<lDevices.size();j++){
					Element rowDeviceType = (Element)lDevices.get(j);
					// A router name is "R" followed by a one-based number: "R2" gives type 'r' and
					// index 1 in topology.getDevice. A non-numeric suffix throws
					// NumberFormatException, which ends the whole replay in the outer catch.
					if(rowDeviceType.getAttributeValue("name").startsWith("R")){
						mstrDeviceName1 = rowDeviceType.getAttributeValue("name").substring(0,1);
						LOGGER.debug("in router : mstrDeviceName1 = "+mstrDeviceName1);
						mstrDeviceName2 = rowDeviceType.getAttributeValue("name").substring(1,rowDeviceType.getAttributeValue("name").length());
						LOGGER.debug("in router : mstrDeviceName2 = "+mstrDeviceName2);
						chDeviceType = mstrDeviceName1.toLowerCase(Locale.ENGLISH).charAt(0);        
						mudDevice = topology.getDevice(Integer.parseInt(mstrDeviceName2)-1, chDeviceType);         
						mudDevice.setMode("globalconfig");
						mudDevice.setFlagMacAddress(true);
						LOGGER.debug("in router : mudDevice = "+mudDevice);
					}else if(rowDeviceType.getAttributeValue("name").startsWith("SW")){
						mstrDeviceName1 = rowDeviceType.getAttributeValue("name").substring(0,2);
						LOGGER.debug("in switch : mstrDeviceName1 = "+mstrDeviceName1);
						mstrDeviceName2 = rowDeviceType.getAttributeValue("name").substring(2,rowDeviceType.getAttributeValue("name").length());
						LOGGER.debug("in switch : mstrDeviceName2 = "+mstrDeviceName2);
						chDeviceType = mstrDeviceName1.toLowerCase(Locale.ENGLISH).charAt(0);   
						mudDevice = topology.getDevice(Integer.parseInt(mstrDeviceName2)-1, chDeviceType);	          	
						mudDevice.setMode("globalconfig");
						LOGGER.debug("in switch : mudDevice = "+mudDevice);
					}else if(rowDeviceType.getAttributeValue("name").startsWith("PC") || rowDeviceType.getAttributeValue("name").startsWith("S")){
						chDeviceType = 'p';  
						mudDevice = null;
						for(int n=0; n<topology.getPcs().length; n++)
						{
							if(topology.getPcs()[n].getDisplayDeviceName().equals(rowDeviceType.getAttributeValue("name")))
							{
								mudDevice = topology.getPcs()[n];
								break;
							}
						}
						if(mudDevice == null){
							continue;
						}
						mudDevice.setMode("usermode");
						LOGGER.debug("in pc : mudDevice = "+mudDevice);
					}

					// Set when a saved lab replays a config-register command; after the save it
					// causes a Reload of the router.
					Boolean isConfigRegExec = false;
					List lDeviceType = rowDeviceType.getChildren();
					LOGGER.debug("device type = "+rowDeviceType.getAttributeValue("name"));
					for(int k=0;k<lDeviceType.size();k++){
						Element rowCommand = (Element)lDeviceType.get(k);
						if(rowCommand.getName().equalsIgnoreCase("command")){
							if(topology.isOpenSavedLab() && rowCommand.getAttributeValue("value").contains("config-register")){
								isConfigRegExec = true;
							}
							// For a boot system flash command in a saved lab, the copy tftp
							// command stored for this router's hostname supplies its host (token
							// 3) and file (token 4). It needs at least five space-separated
							// tokens, and it is removed from the map, so it is applied only once
							// per hostname.
							if(topology.isOpenSavedLab() && mudDevice instanceof Router && rowCommand.getAttributeValue("value").contains("boot system flash:")){
								String copyCommand = (String) topology.getCopytftpCommand().get(((Router)mudDevice).getHostname());
								if(copyCommand != null && copyCommand.split(" ").length >= 5){
									((Router)mudDevice).setMstrHostIpName(copyCommand.split(" ")[3]);
									((Router)mudDevice).setMstrCopyTftpFile(copyCommand.split(" ")[4]);
									((Router)mudDevice).getBootftpFiles().add(copyCommand.split(" ")[4]);
									topology.getCopytftpCommand().remove(((Router)mudDevice).getHostname());
								}
							}
							executeCommand(rowCommand,mudDevice,chDeviceType);
							// Set after the boot command has run, so the command class sees the
							// flag still unset while it executes.
							if(topology.isOpenSavedLab() && mudDevice instanceof Router && rowCommand.getAttributeValue("value").contains("boot system flash:")){
								((Router)mudDevice).setBlNewFile(true);
							}
						}
						else if(rowCommand.getName().equalsIgnoreCase("command-set")){
							executeCommandSet(rowCommand,mudDevice,chDeviceType);
						}       
					}
					
					// Only routers and switches save their configuration; PCs skip straight to the
					// mode reset below.
					if(chDeviceType == 'r' || chDeviceType == 's'){
						mstrName = "-";
						mstrName += " "+"copy running-config startup-config";                     
						String[] cmdList = ReadLoadXml.this.validate("copy running-config startup-config",chDeviceType,topology);
						String mode = mudReadFromXmlDAO.getModeAt(cmdList,chDeviceType);
						mudDevice.setMstrQueryString(cmdList);
						mudDevice.setCommand("copy running-config startup-config");
						mudDevice.setMode(mode);
						// Class names come from the second token: first letter upper, the rest
						// lower, hyphens to underscores. "copy" gives com.melvitro.command.Copy
						// and "auto-cost" gives Auto_cost. Every command class needs a (Device,
						// Topology) constructor.
						strClassName = "com.melvitro.command."+cmdList[1].toUpperCase().charAt(0)+cmdList[1].toLowerCase(Locale.ENGLISH).substring(1).replaceAll("-", "_");
					
						// The first pass runs the class named by the validated save command, with
						// the device already in the mode looked up for it.
						Class.forName(strClassName).getConstructor(new Class[]{Device.class, Topology.class}).newInstance(new Object[]{mudDevice, topology});
						
						// The second Copy instance runs after the super command and the command
						// are replaced, so it sees copy#running and startup-config rather than the
						// full save command.
						mudDevice.setSuperCommand("copy#running");
						mudDevice.setCommand("startup-config");
						
						Class.forName("com.melvitro.command.Copy").getConstructor(new Class[]{Device.class, Topology.class}).newInstance(new Object[]{mudDevice, topology});
						
						// After the save the device is left at the user prompt ">" with
						// console_password as its super command, and backspace handling is off in
						// its CLI design.
						mudDevice.setMode("usermode");
						mudDevice.setPrompt(">");
						mudDevice.setSuperCommand("console_password");
						mudDevice.getCliDesign().setBACKSPACE(false);
						
						// This cast assumes the device is a router; it runs only when a saved lab
						// replayed config-register for this device.
						if(isConfigRegExec && topology.isOpenSavedLab()){
							Router router = (Router)mudDevice;
							router.showInitialOutput = false;
							new Reload(mudDevice,false, topology);
						}
					}
					// Every device that reaches this point is returned to user mode with ">" as
					// its prompt, whatever mode its last command left it in.
					mudDevice.setMode("usermode");
					
					if(mudDevice instanceof Pc){
						mudDevice.setPrompt(">");
					}else{
						mudDevice.setPrompt(">");
					}
				}
			}
		} catch (Exception ex) {
			// Any exception, such as a missing device or an unknown command class, stops the
			// replay of all remaining devices and is reported once through sendError.
			ex.printStackTrace();
			LOGGER.error(ex+ex.getMessage());
			engineIOcontroller.sendError(ex.toString(),"");
		} finally {
			// This runs on success and on failure, so preeConfig is never left set after the
			// replay ends.
			topology.setPreeConfig(false);
		}
	}
	
	/**
	 * Runs a command that opens a submode, such as an interface, then replays its child commands
	 * in that submode and exits it. If the command is ambiguous, validate returns null and
	 * strQuery.length throws; the catch below logs that, and the children still run in whatever
	 * mode the device is in.
	 */
	public void executeCommandSet(Element rowCommand,Device mudDevice,char chDeviceType){
		
		try {
			// Only the first "0/" gets a space before it: "interface f0/1" becomes "interface f
			// 0/1".
			String strCommandRow = rowCommand.getAttributeValue("value").replaceFirst("0/", " 0/");
			// Both lists record the command tagged with the mode it was issued in, taken before
			// the command runs, for example "globalconfig#interface f 0/1".
			mudDevice.ListObject.add(mudDevice.getMode()+"#"+strCommandRow);
			mudDevice.listStartupComm.add(mudDevice.getMode()+"#"+strCommandRow);
			String[] strQuery = ReadLoadXml.this.validate(strCommandRow,chDeviceType,topology);
			String[] strArrCommand = null;
			// A leading "no" stays as token 0; any other command gets "-" as token 0. Either way
			// the keywords start at index 1, matching the layout that validate returns.
			if(strCommandRow.trim().toLowerCase(Locale.ENGLISH).indexOf("no")==0){
				strArrCommand = strCommandRow.trim().split("\\s+");
			}else{
				strArrCommand = ("- "+strCommandRow.trim()).split("\\s+");
			}
			if(strQuery != null)
				if(strQuery.length >= 3){
					String strTmp = strQuery[1]; 
					// validate splits an interface key such as "f0" into two tokens, so the user's
					// tokens are re-split at the first digit here to keep both arrays the same
					// length and aligned index by index.
					if(strTmp.equalsIgnoreCase("interface")){
						 strCommandRow = injectSpace(strCommandRow);
						 if(strCommandRow.trim().toLowerCase(Locale.ENGLISH).indexOf("no")==0){
							 strArrCommand = strCommandRow.trim().split("\\s+");
						 }else{
							 strArrCommand = ("- "+strCommandRow.trim()).split("\\s+");
						 }
					}
				}
			// The loop merges the two arrays. Placeholder slots take the user's value and keyword
			// slots take the full keyword from the query. With query [-, interface, f, 0/0], the
			// typed "int" becomes "interface".
			int nLoop = 0;
			String[] strArrCommandTmp = new String[strQuery.length];
			for(nLoop=0; nLoop < strQuery.length; nLoop++){ 
				if("LINE".equals(strQuery[nLoop])){
					break;
				}else{ 
					// A slot counts as a value slot when its query token is a known placeholder or
					// a range such as "<1-100>", which starts with "<" and has a "-" after it.
					if("WORD".equals(strQuery[nLoop]) || "A.B.C.D".equalsIgnoreCase(strQuery[nLoop]) || "MONTH".equals(strQuery[nLoop]) || "HH:HH:HH".equalsIgnoreCase(strQuery[nLoop]) || "HH:MM:SS".equalsIgnoreCase(strQuery[nLoop])
						|| "X:X:X:X::X".equalsIgnoreCase(strQuery[nLoop]) || "X:X:X:X::X/<0-128>".equalsIgnoreCase(strQuery[nLoop]) || "0/0/0".equals(strQuery[nLoop]) || "0/0".equals(strQuery[nLoop]) || "H.H.H".equalsIgnoreCase(strQuery[nLoop])  
						|| (strQuery[nLoop].indexOf("<") == 0 && strQuery[nLoop].indexOf("-") > 0)){
						strArrCommandTmp[nLoop] = strArrCommand[nLoop];
					}else{
						strArrCommandTmp[nLoop] = strQuery[nLoop];
					}
				}
			}
			// If LINE ended the loop early, every user token from that index on is joined into one
			// slot: [-, description, link, up] becomes [-, description, "link up"].
			if(nLoop != strQuery.length){
				StringBuffer strBftTmp = new StringBuffer();
				for(int nLoop2 = nLoop; nLoop2 < strArrCommand.length; nLoop2++){
					strBftTmp.append(strArrCommand[nLoop2]+" ");
				}
				strArrCommandTmp[nLoop] = strBftTmp.toString().trim();
			}
			strArrCommand = strArrCommandTmp;
			mudDevice.setMstrQueryString(strQuery);
			mudDevice.setCommand(strArrCommand);
			// The class name comes from keyword slot 1: "interface" gives Interface, and
			// "ip-helper" would give Ip_helper.
			String strClassName = "com.melvitro.command."+mudDevice.getCommand()[1].toUpperCase(Locale.ENGLISH).charAt(0)+mudDevice.getCommand()[1].toLowerCase(Locale.ENGLISH).substring(1).replaceAll("-", "_");
			try{
				Class.forName(strClassName).getConstructor(new Class[]{Device.class, Topology.class}).newInstance(new Object[]{mudDevice, topology});
			}catch(Exception e){
				LOGGER.error(e+e.getMessage());
				String tmpMode = mudDevice.getMode();
				String tmpPrompt = mudDevice.getPrompt();
				mudDevice.setMode("globalconfig");
				mudDevice.setPrompt("(config)#");
				
				try{
					Class.forName(strClassName).getConstructor(new Class[]{Device.class, Topology.class}).newInstance(new Object[]{mudDevice, topology});
				}catch(Exception se){
					LOGGER.error(se+se.getMessage());
					mudDevice.setMode(tmpMode);
					mudDevice.setPrompt(tmpPrompt);
				}
			} 
		}catch (Exception ex) {
			ex.printStackTrace();
			LOGGER.error(ex+ex.getMessage());
		} 
		// Children run after the parent command has run, so they run in the mode that command
		// entered; nested command-sets recurse.
		List lCommandSet = rowCommand.getChildren();
		for(int x=0;x<lCommandSet.size();x++){
			Element rowCommandSet = (Element)lCommandSet.get(x);
			LOGGER.debug("command-set value 111 = "+rowCommandSet.getAttributeValue("value"));
			if(rowCommandSet.getName().equalsIgnoreCase("command"))
				executeCommand(rowCommandSet,mudDevice,chDeviceType);
			else if(rowCommandSet.getName().equalsIgnoreCase("command-set"))
				executeCommandSet(rowCommandSet,mudDevice,chDeviceType);
		}
		// If the set left the device outside global configuration, one Exit steps back a level. A
		// command that never left globalconfig therefore gets no exit.
		if(!"globalconfig".equalsIgnoreCase(mudDevice.getMode())){
			mudDevice.setCommand("exit");
			new Exit(mudDevice, topology);
		}
	}
	
	/**
	 * Runs one command element on the device. It normalises the text, records it, validates it,
	 * builds the token array and constructs the command class; every exception is logged and
	 * swallowed, so one bad command does not stop the rest.
	 */
	public void executeCommand(Element rowCommand,Device mudDevice,char chDeviceType){
		LOGGER.debug("command = "+rowCommand.getAttributeValue("value"));  
		try {
			String strCommandRow;
			// IPv6 addresses are kept intact because a value such as "2001:db8::10/64" contains
			// "0/" and would be split at it.
			if(!rowCommand.getAttributeValue("value").contains("ipv6 address"))
			{
				strCommandRow = rowCommand.getAttributeValue("value").replaceFirst("0/", " 0/");
			}else{
				strCommandRow = rowCommand.getAttributeValue("value");
			}
			// Sequence numbers and port names in ACL commands are rewritten before anything is
			// recorded or validated.
			strCommandRow = setCommand(strCommandRow,mudDevice.getMode(),mudDevice);
			mudDevice.ListObject.add(mudDevice.getMode()+"#"+strCommandRow);
			mudDevice.listStartupComm.add(mudDevice.getMode()+"#"+strCommandRow);
			String[] strQuery = ReadLoadXml.this.validate(strCommandRow,chDeviceType,topology);
			String[] strArrCommand = null;
			if(strCommandRow.trim().toLowerCase(Locale.ENGLISH).indexOf("no")==0){
				strArrCommand = strCommandRow.trim().split("\\s+");
			}else{
				strArrCommand = ("- "+strCommandRow.trim()).split("\\s+");
			}
			int nLoop = 0;
			String[] strArrCommandTmp = new String[strQuery.length];
			for(nLoop=0; nLoop < strQuery.length; nLoop++){ 
				if("LINE".equals(strQuery[nLoop])){
					break;
				}else{
					if("WORD".equals(strQuery[nLoop]) || "Hostname or A.B.C.D".equals(strQuery[nLoop]) || "A.B.C.D".equalsIgnoreCase(strQuery[nLoop]) || "MONTH".equals(strQuery[nLoop]) || "HH:HH:HH".equalsIgnoreCase(strQuery[nLoop]) || "HH:MM:SS".equalsIgnoreCase(strQuery[nLoop])
							|| "X:X:X:X::X".equalsIgnoreCase(strQuery[nLoop]) || "X:X:X:X::X/<0-128>".equalsIgnoreCase(strQuery[nLoop]) || "0/0/0".equals(strQuery[nLoop]) || "0/0".equals(strQuery[nLoop]) || "H.H.H".equalsIgnoreCase(strQuery[nLoop]) 
						   || (strQuery[nLoop].indexOf("<") == 0 && strQuery[nLoop].indexOf("-") > 0)){
						strArrCommandTmp[nLoop] = strArrCommand[nLoop];
					}else{
						strArrCommandTmp[nLoop] = strQuery[nLoop];
					}
				}
			}
			if(nLoop != strQuery.length){
				StringBuffer strBftTmp = new StringBuffer();
				for(int nLoop2 = nLoop; nLoop2 < strArrCommand.length; nLoop2++){
					strBftTmp.append(strArrCommand[nLoop2]+" ");
				}
				strArrCommandTmp[nLoop] = strBftTmp.toString().trim();
			}
			strArrCommand = strArrCommandTmp;
			mudDevice.setMstrQueryString(strQuery);
			mudDevice.setCommand(strArrCommand);
			Router router = null;
			if(mudDevice instanceof Router)
				router = (Router)mudDevice;
			String cmd[] = mudDevice.getCommand();
			// For bandwidth, auto-cost and "ip ospf cost N" (five tokens including the leading
			// "-"), the router's active interface is marked as set during this replay before the
			// command class runs.
			if(cmd[1].equalsIgnoreCase("bandwidth")){
				router.getActiveInterface().setBandwidthPreconfig(true);
			}else if(cmd[1].equalsIgnoreCase("auto-cost")){
				router.getActiveInterface().setRefrenceBandwidtPreconfig(true);
			}else if(cmd.length == 5 && cmd[1].equalsIgnoreCase("ip") && cmd[2].equalsIgnoreCase("ospf") && cmd[3].equalsIgnoreCase("cost")){
				router.getActiveInterface().setInterfaceOspfCostPreconfig(true);
			}
			String strClassName = "com.melvitro.command."+mudDevice.getCommand()[1].toUpperCase(Locale.ENGLISH).charAt(0)+mudDevice.getCommand()[1].toLowerCase(Locale.ENGLISH).substring(1).replaceAll("-", "_");
			 try{
				Class.forName(strClassName).getConstructor(new Class[]{Device.class, Topology.class}).newInstance(new Object[]{mudDevice, topology});
			}catch(Exception e){
				String tmpMode = mudDevice.getMode();
				String tmpPrompt = mudDevice.getPrompt();
				mudDevice.setMode("globalconfig");
				mudDevice.setPrompt("(config)#");
				
				try{
					Class.forName(strClassName).getConstructor(new Class[]{Device.class, Topology.class}).newInstance(new Object[]{mudDevice, topology});
				}catch(Exception se){
					LOGGER.error(se+se.getMessage());
					mudDevice.setMode(tmpMode);
					mudDevice.setPrompt(tmpPrompt);
				}
			} 
		} catch (Exception ex) {
	       ex.printStackTrace();
			LOGGER.error(ex+ex.getMessage());
		}
	}
	
	/**
	 * Results of the last validate call: ambiguous means some abbreviation matched more than one
	 * keyword, complete means a <cr> ending was offered, and invalid means some level accepted no
	 * candidate.
	 */
	public boolean isAmbigous = false;
	public boolean isComplete = false;
	public boolean isInvalid = false;
	/**
	 * Property used for showing the command passed by user
	 */
	private String[] strCmdArr = null;
	/**
	 * @return  the strCmdArr
	 */
	public String[] getStrCmdArr() {
		return strCmdArr;
	}
	
	/**
	 * @param mstrCmd  the mstrCmd to set
	 */
	public void setStrCmdArr(String mstrCmd) {
		// A fresh array is filled element by element, so later writes by validate to strCmdArr
		// leave tmpCommand unchanged.
		String[] tmpCommand = CLIController.setMyCommand(mstrCmd);
		strCmdArr = new String[tmpCommand.length];
		for(int i=0;i<tmpCommand.length;i++){
			strCmdArr[i] = tmpCommand[i];
		}
	}
	
	/**
	 * This method injects the space between the letter and the numbers
	 * e.g. f0/0 with f 0/0 and s1 with s 1
	 * because the command entered in the xml file is not spaced properly	
	 * @param command
	 * @return command of form f 0/0
	 */
	public String injectSpace(String command){
		// Only the first digit starts the split: "serial0/0/0" gives "serial 0/0/0", "s1" gives "s
		// 1", and a string with no digit is returned unchanged.
		int pos = -1;
		for(int x=0;x<command.length();x++){
			char ch = command.charAt(x);
			if(Character.isDigit(ch)){
				pos = x;
				break;
			}
		}
		if(pos != -1){
			String sub1 = command.substring(0, pos);
			String sub2 = command.substring(pos, command.length());
			command = sub1+" "+sub2;
			return command;
		}
		return command;
	}

	
	/**
	 * Matches a command one token at a time against command tree rows for the device type. Level i
	 * queries the rows whose first i fields equal the tokens already matched, then picks the next
	 * token from the candidates found. The result holds the full keywords and placeholders;
	 * strCmdArr holds the user's own values at the same indexes. Returns null when ambiguous.
	 */
	public String[] validate(String mstrCmd,char deviceCh,Topology topology) throws ClassNotFoundException
	{
		// A null topology falls back to the field, which readXML sets.
		if(topology == null)
			topology = this.topology;
		ReadFromXmlDAO  mudReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());
		String[] cmdList = CLIController.setMyCommand(mstrCmd);
		setStrCmdArr(mstrCmd);
		SortedSet set = new TreeSet();
		String query = "";
		String strCmd = null;
		String strCmp = null;
		int nlevel = -1;
		// Each declared field name of CommandLevels is used as the attribute compared at that
		// level, so the order of the fields must match the token positions.
		Class c = Class.forName("com.melvitro.vo.CommandLevels");

		Field[] fields = c.getDeclaredFields();

		// The three flags are reset on every call, so they describe only the latest command.
		isAmbigous = false;
		isInvalid = false;
		isComplete = false;
		boolean blWord = true;
		String noFlag = "f";
		String subIntfKey = null;
		if(cmdList[0].equals("no") ){
			noFlag = "t";
		}else{
			noFlag = "f";
		}
		// The user's last token is saved before any interface splitting, so it can be restored as
		// the last user value if the array is rebuilt.
		String storeVal = cmdList[cmdList.length-1];
		int cmdPos = 0;
		int keyPos = 0;
		int arrayLen = 0;
		for(int i=0; i< cmdList.length; i++)
		{
			if(!isAmbigous){
				// Decides where an interface key sits. After "interface" or "passive-interface" it
				// is index 2, so [-, interface, f0/0] has keyPos 2 and arrayLen 3.
				if( (cmdList.length >= 3 && "interface".equalsIgnoreCase(cmdList[1])) || (cmdList.length >= 3 && "passive-interface".equalsIgnoreCase(cmdList[1]))){ //added for passive-interface 
					cmdPos = 1;
					keyPos = 2;
					arrayLen = cmdList.length == 3?3:cmdList.length-1;
				}else if((cmdList.length == 5 && "interface".equalsIgnoreCase(cmdList[3]))){
					keyPos = 4;
					arrayLen = 5;
				}else if((cmdList.length >= 4 && "interfaces".equalsIgnoreCase(cmdList[2])) || (cmdList.length == 4 && "controllers".equalsIgnoreCase(cmdList[2])) || (cmdList.length == 4 && "protocols".equalsIgnoreCase(cmdList[2]))){
					cmdPos = 2;
					keyPos = 3;
					arrayLen = cmdList.length == 4?4:cmdList.length-1;
				}else if(cmdList.length >= 6 && "route".equalsIgnoreCase(cmdList[2]) 
						&& (cmdList[5].charAt(0) == 's' || cmdList[5].charAt(0) == 'S' 
							|| cmdList[5].charAt(0) == 'f' || cmdList[5].charAt(0) == 'F'
							|| cmdList[5].charAt(0) == 'l' || cmdList[5].charAt(0) == 'L') ){
					keyPos = 5;
					arrayLen = cmdList.length == 6?6:cmdList.length-1;
				}else if(cmdList.length >= 9 && "ip".equalsIgnoreCase(cmdList[1]) && "nat".equalsIgnoreCase(cmdList[2]) 
						&& "inside".equalsIgnoreCase(cmdList[3]) && "interface".equalsIgnoreCase(cmdList[7])){
					keyPos = 8;
					arrayLen = cmdList.length == 10?11:cmdList.length+1;
				}else if(cmdList.length >= 5 && "lmi".equalsIgnoreCase(cmdList[3])){
					keyPos = 4;
					arrayLen = 6;	
				}
			
				int k = 1;
			
				if( (cmdList.length >= 3 && "interface".equalsIgnoreCase(cmdList[1])) || (cmdList.length >= 3 && "passive-interface".equalsIgnoreCase(cmdList[1])) //added for passive-interface
					|| (cmdList.length == 5 && "interface".equalsIgnoreCase(cmdList[3])) || (cmdList.length >= 4 && "interfaces".equalsIgnoreCase(cmdList[2])) 
					|| (cmdList.length == 4 && "controllers".equalsIgnoreCase(cmdList[2])) || (cmdList.length == 4 && "protocols".equalsIgnoreCase(cmdList[2])) 
					|| (cmdList.length >= 6 && "route".equalsIgnoreCase(cmdList[2]) && (cmdList[5].charAt(0) == 's' || cmdList[5].charAt(0) == 'S' || cmdList[5].charAt(0) == 'f' || cmdList[5].charAt(0) == 'F'|| cmdList[5].charAt(0) == 'l' || cmdList[5].charAt(0) == 'L') )
					|| (cmdList.length >= 9 && "ip".equalsIgnoreCase(cmdList[1]) && "nat".equalsIgnoreCase(cmdList[2]) && "inside".equalsIgnoreCase(cmdList[3]) && "interface".equalsIgnoreCase(cmdList[7])) )
				{					
					String[] temp = new String[2];					
					temp[0] = injectSpace(cmdList[keyPos]);
					String[] temps = temp[0].split("\\s+");
					//added for sub interface
					if(temps.length == 2 && temps[1].split("\\.").length == 2){
						String[] dotSplit = temps[1].split("\\.");
						temps[1] = dotSplit[0];
						subIntfKey = dotSplit[1];
					}else if(cmdList.length == arrayLen && cmdList[keyPos].split("\\.").length == 2){ 
						String[] dotSplit = cmdList[keyPos].split("\\.");
						cmdList[keyPos] = dotSplit[0];
						subIntfKey = dotSplit[1];
					}
					
					// Splitting the key needs one extra slot: [-, interface, f0/0] becomes [-,
					// interface, f, 0/0]. On later passes the key is just "f", which has no digit,
					// so the split happens only once.
					if(temps.length == 2)
					{
						int len = cmdList.length;
						len++; 
						String[] list = new String[len];
						for(int l=0; l<list.length; l++)
						{
							if( l < keyPos )
								list[l] = cmdList[l];

							if(l == keyPos){
								list[keyPos] = temps[0];
								list[keyPos+1] = temps[1];
								l+=2;
							}
							if(l > keyPos && cmdList.length-1 > keyPos)
							{
								list[l] = cmdList[keyPos+k];
								k++;
							}
						}
						cmdList = list; 
						strCmdArr = new String[list.length];
						for(int n=0;n<cmdList.length;n++){
							if(n == cmdList.length-1){
								strCmdArr[n] = storeVal;
							}else{
								strCmdArr[n] = cmdList[n];
							}
						}
						list = null;
					}
				}
				// Level 0 selects rows by device type and by whether the command begins with "no".
				// Each later level adds the condition that level i's field equals cmdList[i]. That
				// token is already the full keyword or placeholder from the previous level, so
				// "conf" is queried as its full keyword.
				if(i==0){
					query = query +" mstrDevice='"+deviceCh+"' and mstrNo='"+noFlag+"'"+" and( mstrL2P='"+""+"'"+
					" or mstrL2P='"+""+"')" ;
					set = (TreeSet) mudReadFromXmlDAO.performQuery(".["+query+"]",i+1);
				}
				else{
					query = query + " and "+fields[i].getName()+"="+"'"+cmdList[i]+"'";
					set = (TreeSet)mudReadFromXmlDAO.performQuery(".["+query+"]",i+1);
				}

				int countAmb =0;
				int countInv = 0;
				int match = 0;
				int nWordMatch = 0;
				int nLineMatch = 0;
				String strWordHoled= null;
				int nWordPos= 0;
				int nLinePos= 0;
				// strCmd is the token that the candidates at this level are compared with. At the
				// end of the command it stays null, so every candidate counts as valid and a <cr>
				// among them marks the command complete.
				if(i+1 < cmdList.length){
					strCmd = cmdList[i+1];
				}
				// Candidates come from a TreeSet in natural string order, so uppercase
				// placeholders such as WORD sort before lowercase keywords and an exact keyword
				// sorts before its longer extensions.
				for (Iterator iter = set.iterator(); iter.hasNext();) {
					strCmp = iter.next().toString();

					if(strCmd == null){
						countAmb ++;
						countInv ++;
						if(strCmp.equalsIgnoreCase("<cr>")){
							nlevel = i;
							isComplete = true;
						}
						continue;
					}
					// A four-part dotted token is tested against a four-part candidate, such as
					// A.B.C.D, and accepted only if it is a valid address; the candidate then
					// stands in the path and the user's value in strCmdArr.
					if(strCmd != null && strCmd.split("\\.").length == 4 && strCmp.split("\\.").length == 4){
						if(!Validate.isABCD(strCmd)){
							continue;
						}
						countInv ++;
						cmdList[i+1] = strCmp;
						strCmdArr[i+1] = strCmd;
						continue;
					}else if(strCmd != null && strCmd.split(":").length == 3 && strCmp.split(":").length == 3){
						if(!Validate.isTime(strCmd)){
							continue;
						}
						countInv ++;
						cmdList[i+1] = strCmp;
						strCmdArr[i+1] = strCmd;
						continue;
					}else if(strCmd != null && strCmd.split("\\.").length == 3 && strCmp.split("\\.").length == 3){ // added for hexa
						String[] hexaList = strCmd.split("\\.");
						if(hexaList[0].length() == 4 && Validate.isValidHex(hexaList[0]) && hexaList[1].length() == 4 && Validate.isValidHex(hexaList[1]) && hexaList[2].length() == 4 && Validate.isValidHex(hexaList[2])){
							countInv ++;
							cmdList[i+1] = strCmp;
							strCmdArr[i+1] = strCmd;
						}
						continue;
					}else if(strCmd != null && strCmp.indexOf('<') == 0 && strCmp.split("-").length == 2){
						if(!Validate.isRange(strCmp,strCmd)){
							continue;
						}
						countInv ++;
						cmdList[i+1] = strCmp;
						strCmdArr[i+1] = strCmd;
						strCmd = null;
						break;
					}else if(strCmp.equalsIgnoreCase("<cr>")){
						countInv ++;
						nlevel = i;
						isComplete = true;
						continue;
					}else if(strCmd != null && strCmd.indexOf("::") != -1 && strCmp.equals("X:X:X:X::X")){ // ipv6 address
						if(strCmd.indexOf("::") == 0 && !(strCmd.split(":").length == 8)){
							continue;
						}
						countInv ++;
						cmdList[i+1] = "X:X:X:X::X";
						strCmdArr[i+1] = strCmd;
						strCmd = null;
						break;
					}else if(strCmd != null && strCmd.indexOf("::") != -1 && strCmp.equals("X:X:X:X::X/<0-128>")){ // ipv6 prefix
						if(strCmd.indexOf("::") == 0 && !(strCmd.split(":").length == 8)){
							continue;
						}
						countInv ++;
						cmdList[i+1] = "X:X:X:X::X/<0-128>";
						strCmdArr[i+1] = strCmd;
						strCmd = null;
						break;
					}else if(strCmd.split("/").length == 3 && strCmp.equals("0/0/0")){
						countInv ++;
						cmdList[i+1] = "0/0/0";
						strCmdArr[i+1] = strCmd;
						strCmd = null;
						break;
					}else if(strCmd.split("/").length == 2 && strCmp.equals("0/0")){
						countInv ++;
						cmdList[i+1] = "0/0";
						strCmdArr[i+1] = strCmd;
						strCmd = null;
						break;
					}else if(strCmp.equals("WORD") || strCmp.equals("Hostname or A.B.C.D")){
						countInv ++;
						if(!strCmp.equals("WORD"))
							blWord = false;
						if(nWordMatch==0){
							nWordMatch = -1;
						}
						strWordHoled = strCmd;
						nWordPos = i;
						continue;
					}else if(strCmp.equals("MONTH")){
						if(Validate.isMonth(strCmd)){
							countInv ++;
							cmdList[i+1] = "MONTH";
							strCmdArr[i+1] = strCmd;
						}
						continue;
					}else if(strCmp.equals("LINE")){
						countInv ++;
						nLineMatch = -1;
						nLinePos = i;
						continue;
					}else if(strCmd != null && strCmd.length() == strCmp.length()){
						if(nlevel != i){
							isComplete = false;
						}
						if(strCmd.equalsIgnoreCase(strCmp)){
							cmdList[i+1] = strCmp;
							strCmdArr[i+1] = strCmp;
							nWordMatch++;
							nLineMatch++;
							countInv ++;
							match = -1;
						}
						continue;
					}else if(strCmd != null && strCmd.split("/").length ==1 && strCmd.length() < strCmp.length() ){  
						if(nlevel != i){
							isComplete = false;
						}
						if(strCmp.substring(0,strCmd.length()).toString().equalsIgnoreCase(strCmd)){
							countAmb ++;
							countInv ++;
							if(countAmb > 1 && match != -1)
								isAmbigous = true;
							if(i+1 < cmdList.length && match != -1 && strCmp.split("/").length == 1 && strCmp.split("\\.").length == 1 && !(strCmp.equalsIgnoreCase("WORD") || strCmp.equals("LINE"))){  
								nWordMatch++;
								nLineMatch++;
								cmdList[i+1] = strCmp;
								strCmdArr[i+1] = strCmp;
							}
						}
						continue;
					}
				}
				// With no keyword match, the placeholder replaces the token: "hostname R1" becomes
				// [-, hostname, WORD] with "R1" kept in strCmdArr.
				if(nWordMatch == -1){
					if(blWord){
						cmdList[nWordPos + 1] = "WORD";
					}else{
						cmdList[nWordPos + 1] = "Hostname or A.B.C.D";
					}
					strCmdArr[nWordPos + 1] = strWordHoled;
					nWordPos = 0;
					nWordMatch = 0;
					strWordHoled = null;
				}
				// "description link to R2" with LINE at level 1 becomes [-, description, LINE],
				// and strCmdArr ends with "link to R2". The shorter array ends the outer loop.
				if(nLineMatch == -1){
					StringBuffer buff = new StringBuffer();
					for(int j=nLinePos+1; j<cmdList.length; j++){
						buff.append(cmdList[j]+" ");
					}
					String[] temp = new String[nLinePos+2];
					for(int j=0; j<temp.length -1; j++){
						temp[j] = cmdList[j];
					}
					temp[nLinePos+1] = "LINE";
					cmdList = temp;
					temp = new String[nLinePos+2];
					for(int j=0; j<temp.length -1; j++){
						temp[j] = strCmdArr[j];
					}
					temp[nLinePos+1] = buff.toString().trim();
					strCmdArr = temp;
					temp = null;
					nLinePos = 0;
					nLineMatch = 0;
				}
				strCmd = null;
				// No accepted candidate marks the whole command invalid, but the array is still
				// returned rather than null.
				if(countInv == 0){
					isInvalid = true;
					isComplete = false;
				}
			}
		}
		// The sub-interface suffix goes back only on the user's value, for example "0/0" becomes
		// "0/0.1", while the returned path keeps "0/0".
		if(subIntfKey != null)
			strCmdArr[keyPos+1] += "."+subIntfKey;
		if(isAmbigous)
			return null;
		return cmdList;
	}
	/**
	 * Rewrites commands in named ACL modes, or global commands containing "acc", before
	 * validation. "10 permit tcp any any eq www" becomes " permit tcp any any eq 80", with 10
	 * stored through setIndexAppend. A first token that is not a number is logged and left in
	 * place.
	 */
	String setCommand(String mstrCmd,String strMode,Device mudDevice){
			String[] aclCmd = mstrCmd.split(" ");
			if("extnamedacl".equalsIgnoreCase(strMode) || "stdnamedacl".equalsIgnoreCase(strMode) || "nameipv6".equalsIgnoreCase(strMode) || (mstrCmd.indexOf("acc") != -1 && "globalconfig".equalsIgnoreCase(strMode))){
				// a leading sequence number is stripped and kept as the append index
				try{
					int Index = Integer.parseInt(aclCmd[0]);
					// The number is removed only when it is positive and the whole command is not
					// just two characters long.
					if(!(mstrCmd.length()==2) && Index >0 && Index <= Integer.MAX_VALUE){
						mstrCmd = mstrCmd.replaceFirst(aclCmd[0], "");
						mudDevice.setIndexAppend(Index);
					}
				}catch(Exception e){
					LOGGER.error(e+e.getMessage());
				}
				
				// well-known port names are replaced by their numbers
				if(mstrCmd.indexOf("telnet") != -1)
					mstrCmd = mstrCmd.replaceAll("telnet", "23");
				if(mstrCmd.indexOf("www") != -1)
					mstrCmd = mstrCmd.replaceAll("www", "80");
				// "ftp-data" is replaced before "ftp"; in the other order "ftp-data" would become
				// "21-data" instead of "20".
				if(mstrCmd.indexOf("ftp-data") != -1)
					mstrCmd = mstrCmd.replaceAll("ftp-data", "20");
				if(mstrCmd.indexOf("ftp") != -1)
					mstrCmd = mstrCmd.replaceAll("ftp", "21");
				if(mstrCmd.indexOf("pop3") != -1)
					mstrCmd = mstrCmd.replaceAll("pop3", "110");
				if(mstrCmd.indexOf("ssh") != -1)
					mstrCmd = mstrCmd.replaceAll("ssh", "22");
				if(mstrCmd.indexOf("https") != -1)
					mstrCmd = mstrCmd.replaceAll("https", "443");
			}
			return mstrCmd;
		}
}
