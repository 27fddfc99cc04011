/*
 * Loads the lab command definitions from command.xml into CommandLevels objects and answers
 * lookups over them through JXPath. The static contexts are built first, by getPOC for the native
 * build or by parseCommadlist and the set methods for the web build. Each instance binds one of
 * them in its constructor, so a context must exist before construction. performQuery and
 * getNameAndHelptext fill per-instance name and help maps for CLI help. The getMode methods build
 * an XPath predicate from command tokens and return the first matching CommandLevels.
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

/**
 * Class: ReadFromXmlDAO Description: This class is used for parsing command.xml
 * file.
 */
public class ReadFromXmlDAO implements Serializable {

	/**
	 * Shared by every instance; the constructor copies one of these references, so replacing a
	 * list later does not affect instances already built.
	 */
	static JXPathContext contextICND1;

	static JXPathContext contextICND2;

	static JXPathContext contextFULL;

	static JXPathContext nativeContext;

	private JXPathContext context;

	/**
	 * Static, so getPOC can read the list that loadLabXmlData filled on a temporary instance; each
	 * load replaces it with a new list.
	 */
	private static ArrayList alCommLevel;

	/**
	 * Sorted, duplicate-free command names from the last performQuery; rebuilt on every call.
	 */
	private SortedSet mpdCmdName;

	/**
	 * Maps a command name to its help text, holding only non-blank help; rebuilt on every call.
	 */
	private Map mpdHelpText;

	private static final Logger LOGGER = Logger
			.getLogger(ReadFromXmlDAO.class.getName());

	private String prodType;

	/**
	 * Constructor: ReadFromXmlDAO. Selects the command context for the given
	 * product type, or the native context outside the web version.
	 */
	public ReadFromXmlDAO(String prodType) {
		// Web build (outside JUnit) picks a list by product type; if none of the three names
		// match, context stays null and later queries fail.
		if (CommonConstants.isWebVersion && !CommonConstants.isRunningJunit) {
			if (prodType.equals("CCNA"))
				context = contextFULL;
			if (prodType.equals("ICND2"))
				context = contextICND2;
			else if (prodType.equals("ICND1")) {
				context = contextICND1;
			}
		} else
			context = nativeContext;
	}

	/**
	 * Method: parseCommadlist Desc: builds the query contexts for the ICND1,
	 * ICND2 and full command lists.
	 */
	public static void parseCommadlist(List<CommandLevels> commandListICND1,
			List<CommandLevels> commandListICND2,
			List<CommandLevels> commandListFull) {

		// Must run before instances are created in the web build, since the constructor reads
		// these contexts.
		contextICND1 = JXPathContext.newContext(commandListICND1);
		contextICND2 = JXPathContext.newContext(commandListICND2);
		contextFULL = JXPathContext.newContext(commandListFull);
	}

	/**
	 * Replaces only the ICND1 context; existing instances keep their old one.
	 */
	public static void setICND1Commadlist(List<CommandLevels> commandList) {
		contextICND1 = JXPathContext.newContext(commandList);
	}

	public static void setICND2Commadlist(List<CommandLevels> commandList) {
		contextICND2 = JXPathContext.newContext(commandList);
	}

	/**
	 * Method: getPOC Desc: loads command.xml from the local path and builds
	 * the native query context from it.
	 */
	public static void getPOC(String prodType) {

		// The empty product type is ignored outside the web build, where the constructor takes
		// nativeContext.
		ReadFromXmlDAO readFromXmlDAO = new ReadFromXmlDAO("");

		readFromXmlDAO.loadLabXmlData(CommonConstants.DB_PATH);

		// Wraps the list just stored in the static alCommLevel, so this must follow
		// loadLabXmlData.
		nativeContext = JXPathContext.newContext(alCommLevel);

	}

	static SAXBuilder obBuilder2 = new SAXBuilder();

	static Document obDoc2 = null;

	/**
	 * Method: loadLabXmlData Desc: reads command.xml and returns the commands
	 * allowed for the current product version.
	 * 
	 * @param String
	 * @return ArrayList<CommandLevels>
	 */
	public ArrayList<CommandLevels> loadLabXmlData(String assetsPath) {
		int anCommandId = 0;
		int anLevel = 0;
		// Reset before parsing, so a failed load leaves an empty list rather than the previous
		// one.
		alCommLevel = new ArrayList<CommandLevels>();
		final Map<String, LabTree> labXmlMap = new HashMap<String, LabTree>();
		LabTree objLabTree = null;
		final ArrayList alCommLev = new ArrayList();
		SAXBuilder obBuilder = new SAXBuilder();
		// do not resolve external entities
		obBuilder.setFeature(
				"http://xml.org/sax/features/external-general-entities", false);
		obBuilder.setFeature(
				"http://xml.org/sax/features/external-parameter-entities", false);
		CommandLevels commandLevels = null;
		Document obDoc = null;
		try {

			// to get command.xml from server
			if (CommonConstants.isWebVersion
					&& !CommonConstants.isRunningJunit) {
				LOGGER.debug("Assets Path = " + assetsPath);

				// Web mode fetches the file over HTTP from SERVER_URL, using assetsPath as a path
				// segment.
				obDoc = obBuilder.build(CommonConstants.SERVER_URL
						+ "/simulator/" + assetsPath + "command/command.xml");

			} else {

				// to get command.xml from local system
				LOGGER.debug("CommonConstants.DB_PATH = "
						+ CommonConstants.DB_PATH);
				// Local mode always reads from DB_PATH and ignores assetsPath.
				obDoc = obBuilder.build(new File(CommonConstants.DB_PATH
						+ "command/command.xml"));
			}

		} catch (final JDOMException e) {
			// Parse and I/O errors are only logged; obDoc stays null and the method returns the
			// empty list.
			e.printStackTrace();
			LOGGER.error(e + e.getMessage());
		} catch (final IOException e) {
			e.printStackTrace();
			LOGGER.error(e + e.getMessage());
		}
		Element objRootEle = null;
		List obItr = null;

		if (obDoc != null) {
			objRootEle = obDoc.getRootElement();
			obItr = objRootEle.getChildren();
			int iPROD_VERSION = 0;

			// An unparsable PROD_VERSION leaves 0, which skips the version 9/10 filter below and
			// keeps every command.
			try {
				iPROD_VERSION = Integer.parseInt(CommonConstants.PROD_VERSION);
			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());
			}

			boolean addCommand = true;

			final Set routerCommands = new HashSet();
			final Set switchCommands = new HashSet();

			// Version 9 lists; the else lists, used for version 10 and all others, add
			// "frame-relay interface-dlci" for routers.
			if (iPROD_VERSION == 9) {
				routerCommands
						.addAll(Arrays
								.asList(new String[] { "end",
										"exit",
										"auto-summary",
										"bandwidth",
										"delay",
										"description",
										"encapsulation",
										"hostname",
										"interface",
										"login", "network",
										"password",
										"shutdown",
										"version",
										"clock rate",
										"enable secret",
										"enable password",
										"ip address",
										"ip domain-lookup",
										"ip route",
										"ip subnet-zero",
										"line console",
										"line vty",
										"router rip",
										"router ospf",
										"router eigrp",
										"passive-interface"
								}));

				switchCommands
						.addAll(Arrays
								.asList(new String[] { "end",
										"exit",
										"enable secret",
										"enable password",
										"hostname",
										"interface",
										"ip address",
										"ip default-gateway",
										"line console",
										"line vty",
										"login",
										"password",
										"shutdown",
										"switchport mode"

								}));
			} else {
				routerCommands
						.addAll(Arrays
								.asList(new String[] { "end",
										"exit",
										"auto-summary",
										"bandwidth",
										"delay",
										"description",
										"encapsulation",
										"hostname",
										"interface",
										"login", "network",
										"password",
										"shutdown",
										"version",
										"clock rate",
										"enable secret",
										"enable password",
										"frame-relay interface-dlci",
										"ip address",
										"ip domain-lookup",
										"ip route",
										"ip subnet-zero",
										"line console",
										"line vty",
										"router eigrp",
										"router rip",
										"router ospf",
										"passive-interface"
								}));

				switchCommands
						.addAll(Arrays
								.asList(new String[] { "end",
										"exit",
										"enable secret",
										"enable password",
										"hostname",
										"interface",
										"ip address",
										"ip default-gateway",
										"line console",
										"line vty",
										"login",
										"password",
										"shutdown",
										"switchport mode"

								}));
			}
			// element Tags
			final String strId = "id";
			final String strCmdLevelName1 = "lvl_name_1";
			final String strCmdLevelName2 = "lvl_name_2";
			final String strDevice = "device";
			final String strModeAt = "mode_at";

			// Only Element children of the root are read; text or comment nodes are skipped.
			for (int nLoop = 0; nLoop < obItr.size(); nLoop++) {

				final Object objTmp = obItr.get(nLoop);
				if (objTmp instanceof Element) {
					final Element objEle = (Element) objTmp;

					// Every element needs a numeric id attribute; a missing or non-numeric id
					// throws NumberFormatException out of this method.
					anCommandId = Integer
							.parseInt(objEle.getAttributeValue(strId));

					final String device = objEle.getAttributeValue(strDevice);
					final String modeAt = objEle.getAttributeValue(strModeAt);
					final String lvl_name_1 = objEle
							.getAttributeValue(strCmdLevelName1);
					final String lvl_name_2 = objEle
							.getAttributeValue(strCmdLevelName2);

					addCommand = true;

					// versions 9 and 10 keep only the listed configuration
					// commands for switches and routers
					if (iPROD_VERSION == 9
							|| iPROD_VERSION == 10) {
						// Commands for device "p" and commands in usermode or privmode are always
						// kept; only the remaining switch and router commands are checked against
						// the lists.
						if (!"p".equals(device)
								&& !"usermode".equals(modeAt)
								&& !"privmode".equals(modeAt)) {

							// A command passes if either its first level or its first two levels
							// joined by a space are listed, e.g. lvl_name_1 "ip" and lvl_name_2
							// "address" give "ip address", which is in the switch list.
							if ("s".equals(device)
									&& !switchCommands.contains(lvl_name_1)
									&& !switchCommands.contains(lvl_name_1
											+ " " + lvl_name_2)) {
								addCommand = false;
							}

							if ("r".equals(device)
									&& !routerCommands.contains(lvl_name_1)
									&& !routerCommands.contains(lvl_name_1
											+ " " + lvl_name_2)) {
								addCommand = false;
							}
						}
					}

					// Kept elements are turned into CommandLevels in document order.
					if (addCommand) {
						commandLevels = new CommandLevels(objEle);
						alCommLevel.add(commandLevels);
					}

				}
			}
		}

		return alCommLevel;
	}

	ArrayList<CommandLevels> cmdList = new ArrayList<CommandLevels>();

	/**
	 * Method: performQuery Desc: collects the command names and help texts of
	 * the given level for the commands matching the query.
	 * 
	 * @param String, int
	 * 
	 * @return Set
	 */
	public Set performQuery(String query, int level) {
		// Fresh collections each call, so objects handed out earlier by getNameAndHelptext keep
		// their own copies.
		mpdCmdName = new TreeSet();
		mpdHelpText = new HashMap();
		cmdList.clear();
		// The query is evaluated against whichever context the constructor bound; each result is
		// cast to CommandLevels.
		final Iterator iter = context.iterate(query);

		while (iter.hasNext()) {

			// this is what you get from JXPath
			final CommandLevels commandLevel = (CommandLevels) iter.next();

			// Level picks which of the 15 name/help pairs to collect; a level outside 1 to 15
			// yields an empty set.
			switch (level) {
			case 1:
				setmpdCmd(commandLevel.getMstrCmdLevelName1(), commandLevel
						.getMstrHelp1());
				break;
			case 2:
				setmpdCmd(commandLevel.getMstrCmdLevelName2(), commandLevel
						.getMstrHelp2());
				break;
			case 3:
				setmpdCmd(commandLevel.getMstrCmdLevelName3(), commandLevel
						.getMstrHelp3());
				break;
			case 4:
				setmpdCmd(commandLevel.getMstrCmdLevelName4(), commandLevel
						.getMstrHelp4());
				break;
			case 5:
				setmpdCmd(commandLevel.getMstrCmdLevelName5(), commandLevel
						.getMstrHelp5());
				break;
			case 6:
				setmpdCmd(commandLevel.getMstrCmdLevelName6(), commandLevel
						.getMstrHelp6());
				break;
			case 7:
				setmpdCmd(commandLevel.getMstrCmdLevelName7(), commandLevel
						.getMstrHelp7());
				break;
			case 8:
				setmpdCmd(commandLevel.getMstrCmdLevelName8(), commandLevel
						.getMstrHelp8());
				break;
			case 9:
				setmpdCmd(commandLevel.getMstrCmdLevelName9(), commandLevel
						.getMstrHelp9());
				break;
			case 10:
				setmpdCmd(commandLevel.getMstrCmdLevelName10(), commandLevel
						.getMstrHelp10());
				break;
			case 11:
				setmpdCmd(commandLevel.getMstrCmdLevelName11(), commandLevel
						.getMstrHelp11());
				break;
			case 12:
				setmpdCmd(commandLevel.getMstrCmdLevelName12(), commandLevel
						.getMstrHelp12());
				break;
			case 13:
				setmpdCmd(commandLevel.getMstrCmdLevelName13(), commandLevel
						.getMstrHelp13());
				break;
			case 14:
				setmpdCmd(commandLevel.getMstrCmdLevelName14(), commandLevel
						.getMstrHelp14());
				break;
			case 15:
				setmpdCmd(commandLevel.getMstrCmdLevelName15(), commandLevel
						.getMstrHelp15());
				break;

			}

		}
		return mpdCmdName;
	}

	/**
	 * Method: setmpdCmd Desc: stores the command name and its help text.
	 * 
	 * @param String
	 *            , String
	 */
	private void setmpdCmd(String cmdleveName, String strHelp) {
		// Duplicate names collapse in the TreeSet; a later match with non-blank help overwrites
		// the earlier help text.
		mpdCmdName.add(cmdleveName);
		if (CommonUtils.isNotNullOrBlank(strHelp))
			mpdHelpText.put(cmdleveName, strHelp);

	}

	/**
	 * Method: xpathLiteral Desc: returns the given value as an XPath string
	 * literal.
	 * 
	 * @param String
	 * @return String
	 */
	private static String xpathLiteral(String value) {
		// A null value becomes the text "null" here.
		final String text = String.valueOf(value);
		// Example: abc gives 'abc'; it's has a single quote but no double quote, so it gives
		// "it's".
		if (text.indexOf('\'') < 0) {
			return "'" + text + "'";
		}
		if (text.indexOf('"') < 0) {
			return "\"" + text + "\"";
		}
		// Both quote kinds present: a'b"c splits on single quotes into a and b"c, giving
		// concat('a', "'", 'b"c').
		final StringBuilder sb = new StringBuilder("concat(");
		final String[] parts = text.split("'", -1);
		for (int i = 0; i < parts.length; i++) {
			if (i > 0) {
				sb.append(", \"'\", ");
			}
			sb.append('\'').append(parts[i]).append('\'');
		}
		return sb.append(')').toString();
	}

	/**
	 * Method: getNameAndHelptext Desc: this method collects command names and
	 * help texts according to level and query
	 * 
	 * @param String, int
	 * @return CliTextDisplayDo
	 * 
	 */
	public CliTextDisplayDo getNameAndHelptext(String query, int level) {

		// Fills mpdCmdName and mpdHelpText, which are then handed to the display object as they
		// are.
		performQuery(query, level);

		final CliTextDisplayDo audCliTextDisplayDo = new CliTextDisplayDo();
		audCliTextDisplayDo.setMpdNameValue(mpdCmdName);
		audCliTextDisplayDo.setMpdHelptext(mpdHelpText);

		return audCliTextDisplayDo;

	}

	/**
	 * Method: getModeAndPrompt Desc:this method will return command according
	 * to given string
	 * 
	 * @param String
	 *            [], String, char
	 * @return CommandLevels
	 * @throws ClassNotFoundException
	 */
	public CommandLevels getModeAndPrompt(String[] comands, String mode,
			char deviceTp) throws ClassNotFoundException {

		// Command tokens are paired with CommandLevels fields by position: token i is compared to
		// the i-th declared field.
		Class c = Class.forName("com.melvitro.vo.CommandLevels");
		CommandLevels commandLevels = null;
		Field[] fields;
		fields = c.getDeclaredFields();
		LOGGER.debug("command = " + comands.length);
		// The mode goes through xpathLiteral; deviceTp is a single char placed inside single
		// quotes.
		String cmd = ".[mstrModeAt=" + xpathLiteral(mode) + " and mstrDevice='" + deviceTp
				+ "'";
		// In both branches token 0 is not matched; tokens 1 onward go to fields 1 onward. Example:
		// {"-","ip","address"} appends " and <field1>='ip' and <field2>='address'".
		if (comands[0].equals("-") && comands.length != 1) {
			cmd += " and ";
			for (int i = 1; i < comands.length; i++) {
				cmd += fields[i].getName() + "=" + xpathLiteral(comands[i]);
				if ((i + 1) != comands.length) {
					cmd += " and ";
				}

			}
		} else if (!comands[0].equals("-") && comands.length != 1) {
			cmd += " and ";
			// Index i runs from 0, so token i+1 pairs with field i+1 and the last token is reached
			// at i = length-2.
			for (int i = 0; i < comands.length - 1; i++) {

				cmd += fields[i + 1].getName() + "=" + xpathLiteral(comands[i + 1]);
				if (i + 1 < (comands.length - 1)) {
					cmd += " and ";
				}

			}
		}

		cmd += "]";

		// Returns the first CommandLevels matching the whole predicate; a single-token array
		// matches on mode and device only.
		commandLevels = (CommandLevels) context.getValue(cmd);

		return commandLevels;
	}

	/**
	 * Method: getModeAt Desc:this method will return Mode at String of command
	 * 
	 * @param String
	 *            [], char
	 * @return String
	 * @throws ClassNotFoundException
	 */
	public String getModeAt(String[] comands, char deviceTp)
			throws ClassNotFoundException {
		Class c = Class.forName("com.melvitro.vo.CommandLevels");

		Field[] fields;
		fields = c.getDeclaredFields();
		// Same predicate as getModeAndPrompt without the mode condition.
		String cmd = ".[mstrDevice='" + deviceTp + "'";
		if (comands[0].equals("-") && comands.length != 1) {
			cmd += " and ";
			for (int i = 1; i < comands.length; i++) {
				cmd += fields[i].getName() + "=" + xpathLiteral(comands[i]);
				if ((i + 1) != comands.length) {
					cmd += " and ";
				}

			}
		} else if (!comands[0].equals("-") && comands.length != 1) {
			cmd += " and ";
			// Starts at 1 so token 0 is skipped; " and " is added between terms but not after the
			// last.
			for (int i = 1; i < comands.length; i++) {

				cmd += fields[i].getName() + "=" + xpathLiteral(comands[i]);
				if (i + 1 < comands.length) {
					cmd += " and ";
				}
			}
		}

		cmd += "]";
		CommandLevels commandLevels = (CommandLevels) context.getValue(cmd);
		// Reads the mode from the first match only.
		return commandLevels.getMstrModeAt();
	}

	/**
	 * Method: getModeAt1 Desc:this method will return Mode at String of command
	 * 
	 * @param String
	 *            [], char
	 * @return String
	 * @throws ClassNotFoundException
	 */
	public String getModeAt1(String[] comands, char deviceTp)
			throws ClassNotFoundException {

		// A leading "no" token selects entries whose mstrNo is "t"; all other commands match "f".
		String noFlag = "f";
		if (comands[0].equals("no")) {
			noFlag = "t";
		} else {
			noFlag = "f";
		}
		int level = 1;
		Class c = Class.forName("com.melvitro.vo.CommandLevels");

		Field[] fields;
		fields = c.getDeclaredFields();
		// Besides device and the no flag, entries must also meet the mstrL2P condition built here.
		String cmd = ".[mstrDevice='" + deviceTp + "' and mstrNo='" + noFlag
				+ "'" + " and( mstrL2P='" + "'" + " or " + "mstrL2P='"
				+ "')";
		// Only multi-token commands add token terms; a single token matches on device, no flag and
		// mstrL2P alone.
		if (comands.length != 1) {
			cmd += " and ";
			level = comands.length;
			for (int i = 1; i < comands.length; i++) {
				// Token i pairs with field i by position, as in getModeAt, so for "no shutdown"
				// the second token is compared to field 1.
				cmd += fields[i].getName() + "=" + xpathLiteral(comands[i]);
				if ((i + 1) != comands.length) {
					cmd += " and ";
				}
			}
		}
		cmd += "]";

		CommandLevels commandLevels = (CommandLevels) context.getValue(cmd);
		return commandLevels.getMstrModeAt();
	}

}
