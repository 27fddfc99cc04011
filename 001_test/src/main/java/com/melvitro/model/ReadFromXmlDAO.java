/*
 * Loads command definitions from an XML file into a list of CommandLevels objects, filters that
 * list by product version and device, and answers JXPath queries over it. The query results become
 * sorted command-name completions with help text, or lookups of a command's mode. The static
 * contexts must exist before an instance is built, because the constructor copies one of them into
 * the instance's own context. They are made by parseCommadlist and the setters in web mode, or by
 * getPOC in native mode. Mode lookups build XPath predicates by pairing command words with the
 * declared fields of CommandLevels, quoting every word through xpathLiteral.
 */
package com.melvitro.model;

import com.melvitro.common.CommonConstants;
import com.melvitro.common.CommonUtils;
import com.melvitro.vo.CliTextDisplayDo;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.LabTree;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.jxpath.JXPathContext;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class ReadFromXmlDAO implements Serializable 
{
	/**
	 * One query context per product type, created by parseCommadlist or the setters; instances
	 * copy the reference at construction, so replacing a static context later leaves existing
	 * instances on the old one.
	 */
	static JXPathContext contextICND1;
	static JXPathContext contextICND2;
	static JXPathContext contextFULL;
	/**
	 * Built by getPOC over the list that loadLabXmlData fills, and used by every instance outside
	 * web mode or under JUnit.
	 */
	static JXPathContext nativeContext;
	/**
	 * Per-instance query target chosen once in the constructor; it stays null in web mode when the
	 * product type matches none of the three strings.
	 */
	private JXPathContext context;
	/**
	 * Shared by all instances and replaced by each loadLabXmlData call, so the list getPOC wraps
	 * is whatever the latest load produced.
	 */
	private static ArrayList						alCommLevel;
	private SortedSet mpdCmdName;// variable to store Name of the command
	private Map mpdHelpText;// variable to store Helptext of the corresponding
							// command
	private static final Logger LOGGER = Logger.getLogger(ReadFromXmlDAO.class.getName());
	private String prodType;
	public ReadFromXmlDAO(String prodType) 
	{
		// prodType must be non-null here. "CCNA" keeps contextFULL because the following
		// if/else-if matches neither other string.
		if (CommonConstants.isWebVersion && !CommonConstants.isRunningJunit) {
			if (prodType.equals("CCNA")) {
				context = contextFULL;
			}
			if (prodType.equals("ICND2")) {
				context = contextICND2;
			} else if (prodType.equals("ICND1")) {
				context = contextICND1;
			}
		} else {
			context = nativeContext;
		}
	}

	/**
	 * Replaces all three web contexts at once; call this before constructing instances or they
	 * keep the old contexts.
	 */
	public static void parseCommadlist(List<CommandLevels> commandListICND1,
			List<CommandLevels> commandListICND2,
			List<CommandLevels> commandListFull) {
		contextICND1 = JXPathContext.newContext(commandListICND1);
		contextICND2 = JXPathContext.newContext(commandListICND2);
		contextFULL = JXPathContext.newContext(commandListFull);
	}

	public static void setICND1Commadlist(List<CommandLevels> commandList) {
		contextICND1 = JXPathContext.newContext(commandList);
	}

	public static void setICND2Commadlist(List<CommandLevels> commandList) {
		contextICND2 = JXPathContext.newContext(commandList);
	}

	public static void getPOC(String prodType) {

		// The empty product type only matters for context selection; loadLabXmlData does not read
		// the instance context, so a null context is harmless here.
		ReadFromXmlDAO readFromXmlDAO = new ReadFromXmlDAO("");
		readFromXmlDAO.loadLabXmlData(CommonConstants.DB_PATH);
		nativeContext = JXPathContext.newContext(alCommLevel);
	}
	
	static SAXBuilder								obBuilder2		= new SAXBuilder();
	static Document						obDoc2			= null;
	
	/**
	 * This method will Load command.xml file and store the data in ArrayList of
	 * CommandLevel class
	 * 
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<CommandLevels>  loadLabXmlData(String assetsPath) 
	{
		int anCommandId = 0;
		int anLevel = 0;
		
		// The static list is replaced, not cleared, so a list returned by an earlier call is left
		// intact.
		alCommLevel = new ArrayList<CommandLevels>();// Arraylist to store the Different Levels of
														// command
		Map<Integer, Integer>		ahmOptionTxt	= new HashMap<Integer, Integer>();
		LabTree								objLabTree		= null;                                                 // object for class LabTree
		List<LabTree>					defaultXmlData	= new ArrayList<LabTree>();
		SAXBuilder builder = new SAXBuilder();
		CommandLevels commandLevels =null;
		Document doc = null;
		try 
		{
			// Web mode fetches the XML from a URL built from SERVER_URL and assetsPath; otherwise
			// the file under DB_PATH is read and assetsPath is not used.
			if (CommonConstants.isWebVersion && !CommonConstants.isRunningJunit) 
			{
				LOGGER.debug("Assets Path = " + assetsPath);
				doc = builder.build(CommonConstants.SERVER_URL + "/simulator/"
						+ assetsPath + "command/command.xml");
			} 
			else 
			{
				LOGGER.debug("CommonConstants.DB_PATH = " + CommonConstants.DB_PATH);
				doc = builder.build(new File(CommonConstants.DB_PATH
						+ "command/command.xml"));
			}
		}
		catch (JDOMException e) 
		{
			// Parse and I/O failures are only logged; doc stays null and the method returns the
			// new empty list.
			e.printStackTrace();
			LOGGER.error(e + e.getMessage());
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			LOGGER.error(e + e.getMessage());
		}
		Element objRootEle = null;
		List obItr = null;
		if (doc != null) 
		{
			objRootEle = doc.getRootElement();
			obItr = objRootEle.getChildren();
			// remove commands from the list that do not apply
			int iPROD_VERSION = 0;
			// A missing or non-numeric PROD_VERSION leaves the version at 0, which skips the
			// device filtering below.
			try {
				iPROD_VERSION = Integer.parseInt(CommonConstants.PROD_VERSION);
			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());
			}
			boolean addCommand = true;
			Set routerCommands = new HashSet();
			Set switchCommands = new HashSet();
			// Version 9 uses one whitelist; every other version uses the second, whose router list
			// also has "frame-relay interface-dlci". Filtering itself only runs for 9 or 10.
			if (iPROD_VERSION == 9) {
				String routerCommandE9[] = { "end", "exit", "auto-summary", "bandwidth",
						"delay", "description", "encapsulation",
						"hostname", "interface", "login", "network",
						"password", "shutdown",
						"version", "clock rate", "enable secret", "enable password",
						"ip address", "ip domain-lookup", "ip route",
						"ip subnet-zero", "line console", "line vty",
						"router rip", "router ospf", 
						"router eigrp",
						"passive-interface" };
				String switchCommandE9[] = { "end", "exit", "enable secret", "enable password",
						"hostname", "interface",
						"ip address", "ip default-gateway", "line console",
						"line vty", "login", "password", 
						"shutdown", "switchport mode"};

				routerCommands.addAll(Arrays.asList(routerCommandE9));
				switchCommands.addAll(Arrays.asList(switchCommandE9));
			} else {
				String routerCommandE10[] = {"end", "exit", "auto-summary", "bandwidth",
						"delay", "description", "encapsulation",
						"hostname", "interface", "login", "network",
						"password", "shutdown",
						"version", "clock rate", "enable secret", "enable password",
						"frame-relay interface-dlci", "ip address",  "ip domain-lookup", "ip route",
						"ip subnet-zero", "line console", "line vty",
						"router eigrp", "router rip", "router ospf", 
						"passive-interface" };
				String switchCommandE10[] = { "end", "exit", "enable secret", "enable password",
						"hostname", "interface",
						"ip address", "ip default-gateway", "line console",
						"line vty", "login", "password", 
						"shutdown", "switchport mode"};

				routerCommands.addAll(Arrays.asList(routerCommandE10));
				switchCommands.addAll(Arrays.asList(switchCommandE10));
			}
			for (int nLoop = 0; nLoop < obItr.size(); nLoop++) 
			{
				Object objTmp = obItr.get(nLoop);
				// Child entries that are not Elements are skipped.
				if (objTmp instanceof Element) 
				{
					Element objEle = (Element) objTmp;
					// The id attribute is parsed outside the try block, so a missing or
					// non-numeric id throws NumberFormatException and ends the whole load.
					anCommandId = Integer.parseInt((objEle.getAttributeValue("id")));
					
					String device = objEle.getAttributeValue("device");
					String modeAt = objEle.getAttributeValue("mode_at");
					String lvl_name_1 = objEle.getAttributeValue("lvl_name_1");
					String lvl_name_2 = objEle.getAttributeValue("lvl_name_2");
					addCommand = true;
					if (iPROD_VERSION == 9 || iPROD_VERSION == 10) 
					{
						// A switch command outside usermode and privmode is kept only if its first
						// word or its first two words are whitelisted. For example, "ip" plus
						// "default-gateway" forms "ip default-gateway", which is listed, so it is
						// kept. Other devices and those two modes are never filtered.
						if (!"p".equals(device) && !"usermode".equals(modeAt) && !"privmode".equals(modeAt) && "s".equals(device)) 
						{
							if (!switchCommands.contains(lvl_name_1)
									&& !switchCommands.contains(lvl_name_1 + " " + lvl_name_2)) 
							{
								addCommand = false;
							}
						}
						if (!"p".equals(device) && !"usermode".equals(modeAt) && !"privmode".equals(modeAt) && "r".equals(device)) 
						{
							if (!routerCommands.contains(lvl_name_1)
									&& !routerCommands.contains(lvl_name_1 + " " + lvl_name_2)) 
							{
								addCommand = false;
							}
						}
					}
					if (addCommand) {
						commandLevels= new CommandLevels(objEle);
						alCommLevel.add(commandLevels);
					}
				}
			}
		}
		return alCommLevel;
	}

	ArrayList<CommandLevels> cmdList = new ArrayList<CommandLevels>();
	
	/**
	 * Runs the XPath query and collects, for each CommandLevels match, the name and help text at
	 * the requested level. Levels outside 1 to 15 leave the set empty. A TreeSet sorts and
	 * de-duplicates names, and a later match with the same name overwrites earlier help. Both
	 * collections are recreated on every call, so results returned earlier are not changed.
	 */
	public Set performQuery(String query, int level) {
		mpdCmdName = new TreeSet();
		mpdHelpText = new HashMap();
		cmdList.clear();
		Iterator iter = context.iterate(query);

		while (iter.hasNext()) 
		{
			// Every node the query yields must be a CommandLevels or the cast throws, so queries
			// must select list items, not their properties.
			CommandLevels commandLevel = (CommandLevels) iter.next();
			switch (level) {
			case 1:
				setmpdCmd(commandLevel.getMstrCmdLevelName1(),
						commandLevel.getMstrHelp1());
				break;
			case 2:
				setmpdCmd(commandLevel.getMstrCmdLevelName2(),
						commandLevel.getMstrHelp2());
				break;
			case 3:
				setmpdCmd(commandLevel.getMstrCmdLevelName3(),
							commandLevel.getMstrHelp3());
				break;
			case 4:
				setmpdCmd(commandLevel.getMstrCmdLevelName4(),
						commandLevel.getMstrHelp4());
				break;
			case 5:
				setmpdCmd(commandLevel.getMstrCmdLevelName5(),
						commandLevel.getMstrHelp5());
				break;
			case 6:
				setmpdCmd(commandLevel.getMstrCmdLevelName6(),
						commandLevel.getMstrHelp6());
				break;
			case 7:
				setmpdCmd(commandLevel.getMstrCmdLevelName7(),
						commandLevel.getMstrHelp7());
				break;
			case 8:
				setmpdCmd(commandLevel.getMstrCmdLevelName8(),
						commandLevel.getMstrHelp8());
				break;
			case 9:
				setmpdCmd(commandLevel.getMstrCmdLevelName9(),
						commandLevel.getMstrHelp9());
				break;
			case 10:
				setmpdCmd(commandLevel.getMstrCmdLevelName10(),
						commandLevel.getMstrHelp10());
				break;
			case 11:
				setmpdCmd(commandLevel.getMstrCmdLevelName11(),
						commandLevel.getMstrHelp11());
				break;
			case 12:
				setmpdCmd(commandLevel.getMstrCmdLevelName12(),
						commandLevel.getMstrHelp12());
				break;
			case 13:
				setmpdCmd(commandLevel.getMstrCmdLevelName13(),
						commandLevel.getMstrHelp13());
				break;
			case 14:
				setmpdCmd(commandLevel.getMstrCmdLevelName14(),
						commandLevel.getMstrHelp14());
				break;
			case 15:
				setmpdCmd(commandLevel.getMstrCmdLevelName15(),
						commandLevel.getMstrHelp15());
				break;

			default:
				break;
			}
		}

		return mpdCmdName;
	}

	/**
	 * A null name would throw, because TreeSet uses natural ordering. Help is stored only when not
	 * blank, so a name without help has no map entry.
	 */
	private void setmpdCmd(String cmdLevelName, String mstrHelp) {
		mpdCmdName.add(cmdLevelName);
		if(CommonUtils.isNotNullOrBlank(mstrHelp))
		{
			mpdHelpText.put(cmdLevelName, mstrHelp);
		}
	}

	/**
	 * This method will return Command Name and help text
	 * 
	 * @param query
	 * @param level
	 */
	public CliTextDisplayDo getNameAndHelptext(String query, int level) {
		// variable to store Help text
		CliTextDisplayDo audCliTextDisplayDo = new CliTextDisplayDo();
		// Called for its side effect; the fresh set and map it leaves in the fields are handed to
		// the result object.
		performQuery(query, level);
		audCliTextDisplayDo.setMpdNameValue(mpdCmdName);
		audCliTextDisplayDo.setMpdHelptext(mpdHelpText);

		return audCliTextDisplayDo;
	}

	/**
	 * This will return mode_prompt and mode_at.
	 * 
	 * @param comands
	 * @param mode
	 * @param deviceTp
	 * @throws ClassNotFoundException
	 */
	public CommandLevels getModeAndPrompt(String comands[], String mode, char deviceTp)throws ClassNotFoundException 
	{
	

		Class c = null;
		c = Class.forName("com.melvitro.vo.CommandLevels");

		CommandLevels commandLevels = null;

		// Field i of CommandLevels names the XPath property compared with command word i. The
		// field order returned here decides which property each word is tested against.
		Field[] fields = c.getDeclaredFields();

		LOGGER.debug("command = " + comands.length);
		// The device character is placed between quotes directly; only the mode and the command
		// words pass through xpathLiteral.
		String cmd = ".[mstrModeAt=" + xpathLiteral(mode) + " and mstrDevice='" + deviceTp
				+ "'";

		// Both branches skip word 0 and pair word i with field i. With {"-","ip","address"}, field
		// 1 is compared with 'ip' and field 2 with 'address'. A one-word array adds no word
		// conditions, and an empty array throws on comands[0].
		if (comands[0].equals("-") && comands.length != 1) 
		{
			cmd += " and ";
			for (int i = 1; i < comands.length; i++) 
			{
				cmd += fields[i].getName() + "=" + xpathLiteral(comands[i]);

				if ((i + 1) != comands.length)
					cmd += " and ";

			}

		} 
		else if (!comands[0].equals("-") && comands.length != 1) 
		{
			cmd += " and ";
			for (int i = 0; i < comands.length - 1; i++) 
			{
				cmd += fields[i + 1].getName() + "=" + xpathLiteral(comands[i + 1]);
				if ((i + 1) < (comands.length - 1))
					cmd += " and ";
			}
		}
		cmd += "]";
		// getValue returns only the first matching node, so when several commands match, the
		// earlier one in list order wins.
		commandLevels = (CommandLevels) context.getValue(cmd);
		return commandLevels;

	}
	
	public String getModeAt(String comands[], char deviceTp)	throws ClassNotFoundException 
	{
		Class c = null;
		c = Class.forName("com.melvitro.vo.CommandLevels");
		Field[] fields = c.getDeclaredFields();

		// Same predicate as getModeAndPrompt but without a mode condition; only the mode_at of the
		// first match is returned.
		String cmd = ".[mstrDevice='" + deviceTp + "'";
		if (comands[0].equals("-") && comands.length != 1) 
		{
			cmd += " and ";
			for (int i = 1; i < comands.length; i++) 
			{
				cmd += fields[i].getName() + "=" + xpathLiteral(comands[i]);

				if ((i + 1) != comands.length)
					cmd += " and ";
			}
		} 
		else if (!comands[0].equals("-") && comands.length != 1) 
		{
			cmd += " and ";
			for (int i = 1; i < comands.length; i++) 
			{
				cmd += fields[i].getName() + "=" + xpathLiteral(comands[i]);
				if ((i + 1) < comands.length) cmd += " and ";
			}
		}
		cmd += "]";
		CommandLevels commandLevels = (CommandLevels) context.getValue(cmd);
		// If no command matches, commandLevels may be null and this call then throws.
		return commandLevels.getMstrModeAt();

	}
	
	public String getModeAt1(String comands[], char deviceTp)	throws ClassNotFoundException 
	{
		// A leading "no" selects commands whose mstrNo is 't'; any other first word selects 'f'.
		String noFlag = "f";if (comands[0].equals("no")) noFlag = "t";
		else noFlag = "f";
		int level=1;
		Class c = null;
		c = Class.forName("com.melvitro.vo.CommandLevels");
		Field[] fields = c.getDeclaredFields();

		String cmd = ".[mstrDevice='" + deviceTp + "'"
				+ " and mstrNo='" + noFlag + "'" + " and( " + "mstrL2P='" + ""
				+ "'" + " or mstrL2P='" + "" + "')";
		if (comands.length != 1) 
		{
			cmd += " and ";
			level = comands.length;
			// Word i is compared with field i starting at 1, so the "no" or first word itself adds
			// no condition.
			for (int i = 1; i < comands.length; i++)
			{
				cmd += fields[i].getName() + "=" + xpathLiteral(comands[i]);

				if ((i + 1) != comands.length)
					cmd += " and ";

			}
		} 	
		cmd += "]";

		CommandLevels commandLevels = (CommandLevels) context.getValue(cmd);
		
		return commandLevels.getMstrModeAt();

	}

	// Quotes a value as an XPath string literal so user input cannot alter the query
	private static String xpathLiteral(String value) {
		// A null value becomes the text "null". Text without a single quote is wrapped in single
		// quotes, and text with one but no double quote is wrapped in double quotes. Text with
		// both is split with concat: a'b"c becomes concat('a',"'",'b"c').
		String text = String.valueOf(value);
		if (text.indexOf('\'') < 0) {
			return "'" + text + "'";
		}
		if (text.indexOf('"') < 0) {
			return "\"" + text + "\"";
		}
		return "concat('" + text.replace("'", "',\"'\",'") + "')";
	}

}
